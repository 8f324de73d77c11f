/*
 * Manages a three-level hierarchy of examination body parts, the split parts under each body part,
 * and the parameters under each split, all persisted through mapper calls. Before a body part is
 * written, its examine type, examine item and film spec names are copied onto it from their
 * lookups by id. Each method that takes a user map first writes a list of names to Redis under the
 * key "redis_log:" plus the username, and only then calls the mapper. Deleting a body part clears
 * its splits' dependent rows, then the splits, its child parts and finally the part itself. Most
 * other methods pass their query straight to the mapper and return its result.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.mappers.sys.SysExamParameterMapper;
import com.daltelin.mappers.sys.SysExamineBodyPartMapper;
import com.daltelin.mappers.sys.SysExamineItemMapper;
import com.daltelin.mappers.sys.SysExamineTypeMapper;
import com.daltelin.models.base.BaseSysDataDicValue;
import com.daltelin.models.sys.SysExamParameter;
import com.daltelin.models.sys.SysExamPartSplit;
import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.models.sys.SysExamineItem;
import com.daltelin.models.sys.SysExamineType;
import com.daltelin.models.sys.SysSplitePartParam;
import com.daltelin.models.sys.vo.SysExamineBodyPartVo;
import com.daltelin.models.sys.vo.SysExamineBodyVo;
import com.daltelin.models.sys.vo.SysExaminePartAndChildPartsVo;
import com.daltelin.models.sys.vo.SysExaminePartVo;
import com.daltelin.models.sys.vo.SysExamineTypeAndPartVo;
import com.daltelin.service.sys.SysExamineBodyPartService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysExamineBodyPartServiceImpl implements SysExamineBodyPartService {

    /**
     * Resolves examineTypeID to the type name that addExamineBodyPart, addSysExamineBodyPart and
     * updateExamineBodyPart copy onto the body part.
     */
    @Autowired
    private SysExamineTypeMapper sysExamineTypeMapper;

    @Autowired
    private SysExamineBodyPartMapper sysExamineBodyPartMapper;

    @Autowired
    private SysExamineItemMapper sysExamineItemMapper;

    @Autowired
    private SysExamParameterMapper sysExamParameterMapper;

    /**
     * Supplies the "RISFilmSpecification" dictionary, whose entries map a filmSpecID to the
     * filmSpec name stored on the body part.
     */
    @Autowired
    private SysPlaDataDicService sysPlaDataDicService;

    /**
     * Inserts a body part without the Redis log entry that addSysExamineBodyPart writes; the
     * denormalizing steps are the same. It runs in one transaction, so by Spring's default a
     * runtime exception from any lookup or the insert rolls back the whole call.
     */
    @Transactional
    @Override
    public String addExamineBodyPart(SysExamineBodyPart sysExamineBodyPart) {
        // The examine type is looked up unconditionally and its name is read straight away, so
        // examineTypeID must name an existing type.
        SysExamineType type = sysExamineTypeMapper.selectByPrimaryKey(sysExamineBodyPart.getExamineTypeID());
        sysExamineBodyPart.setExamineType(type.getExamineType());
        // The item lookup only runs for a valid examineItemID; an id with no matching row sets
        // examineItem to null rather than keeping any value the caller sent.
        if(StringUtil.isValid(sysExamineBodyPart.getExamineItemID())){
            SysExamineItem sysExamineItem = sysExamineItemMapper.selectByPrimaryKey(sysExamineBodyPart.getExamineItemID());
            sysExamineBodyPart.setExamineItem(sysExamineItem == null ? null : sysExamineItem.getExamineItem());
        }
        if(StringUtil.isValid(sysExamineBodyPart.getFilmSpecID())){
            List<BaseSysDataDicValue> dataDicValues = sysPlaDataDicService.queryPlaDataDic("RISFilmSpecification");
            // "type*" is the value kept when no dictionary entry matches. The loop has no break,
            // so if several entries share the id, the last one wins. Example: filmSpecID "A"
            // against entries [{id "B"}, {id "A", name "N"}] ends with filmSpec "N"; against [{id
            // "B"}] it stays "type*".
            sysExamineBodyPart.setFilmSpec("type*");
            if(dataDicValues != null && dataDicValues.size() > 0){
                for(int i = 0; i < dataDicValues.size(); i++){
                    if(sysExamineBodyPart.getFilmSpecID().equals(dataDicValues.get(i).getId())){
                        sysExamineBodyPart.setFilmSpec(dataDicValues.get(i).getName());
                    }
                }
            }

        }
        sysExamineBodyPartMapper.addExamineBodyPart(sysExamineBodyPart);
        // The id is read after the insert, so whatever id the object holds once the mapper returns
        // is what the caller gets.
        return sysExamineBodyPart.getId();
    }

    /**
     * Unlike the parameter add, any id the caller sent is always replaced by a fresh UUID before
     * the insert.
     */
    @Override
    public String addExamPartSplit(SysExamPartSplit sysExamPartSplit) {
        sysExamPartSplit.setId(StringUtil.generationUUID());
        sysExamineBodyPartMapper.addExamPartSplit(sysExamPartSplit);
        return sysExamPartSplit.getId();
    }

    @Override
    public String addSpliteExamPartParam(SysSplitePartParam sysSplitePartParam) {
        // The parameter definition is looked up by paramNameID. When it is found, its name and
        // unit overwrite the caller's values; when it is missing, the caller's paramName and
        // paramUnit are inserted unchanged.
        SysExamParameter param = sysExamParameterMapper.selectByPrimaryKey(sysSplitePartParam.getParamNameID());
        if(param != null) {
            sysSplitePartParam.setParamName(param.getExamParamName());
            sysSplitePartParam.setParamUnit(param.getExamParamUnit());

        }
        // A caller-supplied id is kept. Only a blank id gets a generated UUID.
        if(StringUtils.isBlank(sysSplitePartParam.getId())){
            sysSplitePartParam.setId(StringUtil.generationUUID());
        }
        sysExamineBodyPartMapper.addSpliteExamPartParam(sysSplitePartParam);
        return sysSplitePartParam.getId();
    }
    /**
     * Same denormalizing steps as addExamineBodyPart, plus a Redis entry holding the username and
     * the part name. These two values match the {0} and {1} placeholders of the log description.
     */
    @SystemServiceLog(description = "用户{0}新增了检查部位 {1}")
    @Transactional
    @Override
    public String addSysExamineBodyPart(Map<String,Object> user,SysExamineBodyPart sysExamineBodyPart) {
        SysExamineType type = sysExamineTypeMapper.selectByPrimaryKey(sysExamineBodyPart.getExamineTypeID());
        sysExamineBodyPart.setExamineType(type.getExamineType());
        if(StringUtil.isValid(sysExamineBodyPart.getExamineItemID())){
            SysExamineItem sysExamineItem = sysExamineItemMapper.selectByPrimaryKey(sysExamineBodyPart.getExamineItemID());
            sysExamineBodyPart.setExamineItem(sysExamineItem == null ? null : sysExamineItem.getExamineItem());
        }
        if(StringUtil.isValid(sysExamineBodyPart.getFilmSpecID())){
            List<BaseSysDataDicValue> dataDicValues = sysPlaDataDicService.queryPlaDataDic("RISFilmSpecification");
            sysExamineBodyPart.setFilmSpec("type*");
            if(dataDicValues != null && dataDicValues.size() > 0){
                for(int i = 0; i < dataDicValues.size(); i++){
                    if(sysExamineBodyPart.getFilmSpecID().equals(dataDicValues.get(i).getId())){
                        sysExamineBodyPart.setFilmSpec(dataDicValues.get(i).getName());
                    }
                }
            }

        }
        // The Redis key depends only on the username, so each logged call replaces that user's
        // previous entry. The entry is written before the insert, so it is already set if the
        // insert then throws. A missing "username" in the user map throws here, before anything is
        // inserted.
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysExamineBodyPart.getPartName()));
        sysExamineBodyPartMapper.addExamineBodyPart(sysExamineBodyPart);
        return sysExamineBodyPart.getId();
    }

    /**
     * The parent body part must exist. Without it, the call throws before an id is assigned or
     * anything is logged. The Redis list holds the username, the parent part name and the new
     * split's name, for placeholders {0} to {2}.
     */
    @SystemServiceLog(description = "用户{0}在检查部位 {1} 中拆分了 {2}")
    @Override
    public String addSysExamPartSplit(Map<String,Object> user,SysExamPartSplit sysExamPartSplit) {
        SysExamineBodyPart sysExamineBodyPart = sysExamineBodyPartMapper.getSysExamineBodyPartByID(sysExamPartSplit.getPartID());
        if(sysExamineBodyPart == null){
            throw new ControllerException("数据有误！");
        }
        sysExamPartSplit.setId(StringUtil.generationUUID());
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysExamineBodyPart.getPartName(),sysExamPartSplit.getSplitePartName()));
        sysExamineBodyPartMapper.addExamPartSplit(sysExamPartSplit);
        return sysExamPartSplit.getId();
    }

    /**
     * Rejects a second parameter with the same paramNameID under one split. The check is skipped
     * when paramNameID is not valid, so parameters without one are never treated as duplicates.
     */
    @SystemServiceLog(description = "用户{0}在拆分部位 {1} 中添加了参数 {2}")
    @Override
    public String addSysSpliteExamPartParam(Map<String,Object> user,SysSplitePartParam sysSplitePartParam) {
        if (StringUtil.isValid(sysSplitePartParam.getParamNameID()) && existSysSplitePartParam(MapBuilder.with("splitePartID", sysSplitePartParam.getSplitePartID()).and("paramNameID", sysSplitePartParam.getParamNameID()).build())) {
            throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "同一个拆分部位,参数名称重复!");
        }
        // Name and unit are filled in before the split lookup, so the logged paramName is the
        // resolved one whenever the parameter definition exists.
        SysExamParameter param = sysExamParameterMapper.selectByPrimaryKey(sysSplitePartParam.getParamNameID());
        if(param != null) {
            sysSplitePartParam.setParamName(param.getExamParamName());
            sysSplitePartParam.setParamUnit(param.getExamParamUnit());

        }
        if(StringUtils.isBlank(sysSplitePartParam.getId())){
            sysSplitePartParam.setId(StringUtil.generationUUID());
        }
        // The split is checked after the id is assigned but before the Redis write and the insert.
        // An unknown splitePartID throws, and nothing is stored.
        SysExamPartSplit sysExamPartSplit =  sysExamineBodyPartMapper.getSysExamPartSplitByID(sysSplitePartParam.getSplitePartID());
        if(sysExamPartSplit == null){
            throw new ControllerException("数据有误！");
        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysExamPartSplit.getSplitePartName(),sysSplitePartParam.getParamName()));
        sysExamineBodyPartMapper.addSpliteExamPartParam(sysSplitePartParam);
        return sysSplitePartParam.getId();
    }


    /**
     * From here to the end, the query methods return the mapper result directly; how the props
     * keys are interpreted lives in the mapper.
     */
    @Override
    public List<SysExamineTypeAndPartVo> getExamineTypeAndPartVoList(Map<String, Object> props) {
        return sysExamineBodyPartMapper.getExamineTypeAndPartVoList(props);
    }

    @Override
    public List<SysExamineBodyPartVo> getParentPartTree(Map<String, Object> props) {
        return sysExamineBodyPartMapper.getParentPartTree(props);
    }

    @Override
    public List<SysExamineBodyPartVo> getParentPartTreeWithShortCut(Map<String, Object> props) {
        return sysExamineBodyPartMapper.getParentPartTreeWithShortCut(props);
    }
    /**
     * Runs in one transaction, so the part's splits, their dependent rows, child parts and the
     * part itself are removed together or not at all when a runtime exception occurs.
     */
    @SystemServiceLog(description = "用户{0}删除了检查部位 {1}")
    @Transactional
    @Override
    public void deleteExamineBodyPartById(Map<String,Object> user,String id) {
        //同时删除检查检查部位拆分
        List<SysExamPartSplit> lists = sysExamineBodyPartMapper.getAllSysExamPartSplitsByPartId(id);
        for(SysExamPartSplit pps:lists){
            deleteExamPartSplitBySplitePartId(pps.getId());
        }
        // The part is read before any part row is deleted, because its name is needed for the log
        // entry. The name is read without a null check, so the id must belong to an existing part.
        SysExamineBodyPart sysExamineBodyPart = sysExamineBodyPartMapper.getSysExamineBodyPartByID(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysExamineBodyPart.getPartName()));

        deleteExamPartSplitByPartId(id);
        // Removes the rows whose parentPartID is this part; only direct children are matched by
        // this call.
        sysExamineBodyPartMapper.deleteExamineBodyPartByparentPartID(id);
        sysExamineBodyPartMapper.deleteExamineBodyPartById(id);
    }

    @Override
    public List<SysExamPartSplit> getAllSysExamPartSplitsByPartId(String id) {
        return sysExamineBodyPartMapper.getAllSysExamPartSplitsByPartId(id);
    }


    /**
     * The split is read first to reach its parent part for the log entry. Its dependent rows are
     * deleted by splite-part id before the split row itself, mirroring the order used when a whole
     * part is deleted.
     */
    @SystemServiceLog(description = "用户{0}在检查部位 {1} 中删除了拆分部位 {2}")
    @Transactional
    @Override
    public void deleteExamPartSplitById(Map<String,Object> user,String id) {
        SysExamPartSplit sysExamPartSplit = sysExamineBodyPartMapper.getSysExamPartSplitByID(id);
        SysExamineBodyPart sysExamineBodyPart = sysExamineBodyPartMapper.getSysExamineBodyPartByID(sysExamPartSplit.getPartID());
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysExamineBodyPart.getPartName(),sysExamPartSplit.getSplitePartName()));
        sysExamineBodyPartMapper.deleteExamPartSplitBySplitePartId(id);
        sysExamineBodyPartMapper.deleteExamPartSplitById(id);
    }

    /**
     * Deletes splits by their parent part id, without logging; deleteExamineBodyPartById relies on
     * this.
     */
    @Override
    public void deleteExamPartSplitByPartId(String partID) {
        sysExamineBodyPartMapper.deleteExamPartSplitByPartId(partID);
    }

    /**
     * The parameter and its split are both read before the delete so that their names can go into
     * the log entry. Both reads are used without null checks, so the id must belong to an existing
     * parameter whose split still exists.
     */
    @SystemServiceLog(description = "用户{0}在拆分部位 {1} 中删除了参数 {2}")
    @Override
    public void deleteSplitePartParamById(Map<String,Object> user,String id) {
        SysSplitePartParam sysSplitePartParam = sysExamineBodyPartMapper.getSysSplitePartParamByID(id);
        SysExamPartSplit sysExamPartSplit =  sysExamineBodyPartMapper.getSysExamPartSplitByID(sysSplitePartParam.getSplitePartID());
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysExamPartSplit.getSplitePartName(),sysSplitePartParam.getParamName()));
        sysExamineBodyPartMapper.deleteSplitePartParamById(id);
    }

    @Override
    public void deleteExamPartSplitBySplitePartId(String splitePartID) {
        sysExamineBodyPartMapper.deleteExamPartSplitBySplitePartId(splitePartID);
    }
    /**
     * Repeats the type, item and film spec denormalizing used on insert, so changing an id also
     * updates the stored name. Example: a new filmSpecID with no dictionary match stores "type*".
     */
    @SystemServiceLog(description = "用户{0}修改了检查部位 {1}")
    @Override
    public void updateExamineBodyPart(Map<String,Object> user,SysExamineBodyPart sysExamineBodyPart) {
        SysExamineType type = sysExamineTypeMapper.selectByPrimaryKey(sysExamineBodyPart.getExamineTypeID());
        sysExamineBodyPart.setExamineType(type.getExamineType());
        if(StringUtil.isValid(sysExamineBodyPart.getExamineItemID())){
            SysExamineItem sysExamineItem = sysExamineItemMapper.selectByPrimaryKey(sysExamineBodyPart.getExamineItemID());
            sysExamineBodyPart.setExamineItem(sysExamineItem == null ? null : sysExamineItem.getExamineItem());
        }
        if(StringUtil.isValid(sysExamineBodyPart.getFilmSpecID())){
            List<BaseSysDataDicValue> dataDicValues = sysPlaDataDicService.queryPlaDataDic("RISFilmSpecification");
            sysExamineBodyPart.setFilmSpec("type*");
            if(dataDicValues != null && dataDicValues.size() > 0){
                for(int i = 0; i < dataDicValues.size(); i++){
                    if(sysExamineBodyPart.getFilmSpecID().equals(dataDicValues.get(i).getId())){
                        sysExamineBodyPart.setFilmSpec(dataDicValues.get(i).getName());
                    }
                }
            }

        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysExamineBodyPart.getPartName()));
        sysExamineBodyPartMapper.updateExamineBodyPart(sysExamineBodyPart);
    }

    /**
     * The parent part is looked up only for its name in the log entry. The split is then updated
     * with the fields the caller sent.
     */
    @SystemServiceLog(description = "用户{0}修改了部位 {1} 中 {2} 拆分部位")
    @Override
    public void updateExamPartSplit(Map<String,Object> user,SysExamPartSplit sysExamPartSplit) {
        SysExamineBodyPart sysExamineBodyPart = sysExamineBodyPartMapper.getSysExamineBodyPartByID(sysExamPartSplit.getPartID());
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysExamineBodyPart.getPartName(),sysExamPartSplit.getSplitePartName()));
        sysExamineBodyPartMapper.updateExamPartSplit(sysExamPartSplit);
    }

    /**
     * The duplicate check also passes the parameter's own id in the lookup map, which the add path
     * does not. The same error as on add is thrown when the count is above zero.
     */
    @SystemServiceLog(description = "用户{0}修改了拆分部位 {1} 中 {2} 参数")
    @Override
    public void updateSplitePartParam(Map<String,Object> user,SysSplitePartParam sysSplitePartParam) {
        if (StringUtil.isValid(sysSplitePartParam.getParamNameID()) && existSysSplitePartParam(MapBuilder.with("splitePartID", sysSplitePartParam.getSplitePartID()).and("id",sysSplitePartParam.getId()).and("paramNameID", sysSplitePartParam.getParamNameID()).build())) {
            throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "同一个拆分部位,参数名称重复!");
        }
        // Name and unit are refreshed from the parameter definition only when it exists; otherwise
        // the caller's values are written.
        SysExamParameter param = sysExamParameterMapper.selectByPrimaryKey(sysSplitePartParam.getParamNameID());
        if(param != null) {
            sysSplitePartParam.setParamName(param.getExamParamName());
            sysSplitePartParam.setParamUnit(param.getExamParamUnit());

        }
        SysExamPartSplit sysExamPartSplit =  sysExamineBodyPartMapper.getSysExamPartSplitByID(sysSplitePartParam.getSplitePartID());
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysExamPartSplit.getSplitePartName(),sysSplitePartParam.getParamName()));
        sysExamineBodyPartMapper.updateSplitePartParam(sysSplitePartParam);
    }

    @Override
    public void saveSpliteExamPartParam(Map<String,Object> user,List<SysSplitePartParam> sysSplitePartParamList) {
        if(sysSplitePartParamList == null || sysSplitePartParamList.isEmpty()) {
            return;
        }
        sysSplitePartParamList.forEach(sysSplitePartParam -> {
            if(StringUtils.isBlank(sysSplitePartParam.getId())) {
                addSysSpliteExamPartParam(user,sysSplitePartParam);
            }else {
                updateSplitePartParam(user,sysSplitePartParam);
            }
        });
    }

    @Override
    public int countSysExamineBodyParts(Map<String, Object> props) {
        return sysExamineBodyPartMapper.countSysExamineBodyParts(props);
    }

    @Override
    public int countSysExamPartSplits(String partID) {
        return sysExamineBodyPartMapper.countSysExamPartSplits(partID);
    }

    @Override
    public int countSysSplitePartParams(String splitePartID) {
        return sysExamineBodyPartMapper.countSysSplitePartParams(splitePartID);
    }

    @Override
    public List<SysExaminePartVo> getSysExamineBodyParts(Map<String, Object> props) {
        return sysExamineBodyPartMapper.getSysExamineBodyParts(props);
    }

    @Override
    public List<SysExamPartSplit> getSysExamPartSplits(String partID, Pager pager) {
        return sysExamineBodyPartMapper.getSysExamPartSplits(partID, pager);
    }

    @Override
    public List<SysSplitePartParam> getSysSplitePartParams(String splitePartID, Pager pager) {
        return sysExamineBodyPartMapper.getSysSplitePartParams(splitePartID, pager);
    }

    /**
     * The three exist checks turn the mapper count into a boolean: any count above zero gives
     * true, and zero gives false.
     */
    @Override
    public boolean existExamPartSplit(Map<String, Object> props) {
        return sysExamineBodyPartMapper.countSysExamPartSplitByNameAndPartID(props) > 0 ? true : false;
    }

    @Override
    public boolean existSysSplitePartParam(Map<String, Object> props) {
        return sysExamineBodyPartMapper.countSysSplitePartParamByParamNameIDAndSplitePartID(props) > 0 ? true : false;
    }

    @Override
    public boolean existExamineBodyPart(Map<String, Object> props) {
        return sysExamineBodyPartMapper.countSysExamineBodyPartByExamTypeAndName(props) > 0 ? true : false;
    }

    @Override
    public List<SysExaminePartAndChildPartsVo> getExaminePartAndChildParts(String systemID, String examineTypeID, String hospitalID) {
        return sysExamineBodyPartMapper.getExaminePartAndChildParts(systemID, examineTypeID, hospitalID);
    }

    @Override
    public SysExamineBodyVo getSysExamineBodyVoByID(String id) {
        return sysExamineBodyPartMapper.getSysExamineBodyVoByID(id);
    }

    @Override
    public List<SysExamineBodyPart> getSysExamineBodyPart(String systemID, String hospitalID,String departmentID) {
        return sysExamineBodyPartMapper.getSysExamineBodyPartList( systemID,  hospitalID,departmentID);
    }

    /**
     * A null examineItem is replaced before the query, so the mapper never receives null for that
     * argument; every other argument is passed as given.
     */
    @Override
    public SysExamineBodyPart getSysExamineBodyPart(String systemID, String hospitalID, String departmentID,String examineType,String examineItem, String partName) {
        if(examineItem == null) {
            examineItem = "";
        }
        return sysExamineBodyPartMapper.getSysExamineBodyPart( systemID,  hospitalID,departmentID,examineType,examineItem,partName);
    }

    @Override
    public SysExamPartSplit getSysExamPartSplit(String partID, String splitePartName) {
        return sysExamineBodyPartMapper.getSysExamPartSplit( partID, splitePartName);
    }

    @Override
    public SysSplitePartParam getSysSplitePartParam(String splitePartID, String paramName) {
        return sysExamineBodyPartMapper.getSysSplitePartParam(splitePartID, paramName);
    }

    /**
     * Plain insert with none of the lookups or logging of addExamineBodyPart, so the examineType,
     * examineItem and filmSpec fields are stored as the caller set them.
     */
    @Override
    public String insertExamineBodyPart(SysExamineBodyPart sysExamineBodyPart) {
        sysExamineBodyPartMapper.addExamineBodyPart(sysExamineBodyPart);
        return sysExamineBodyPart.getId();
    }

    /**
     * Inserts the whole list in one mapper call and returns a fixed empty string, not any of the
     * ids.
     */
    @Override
    public String insertExamineBodyPartList(List<SysExamineBodyPart> sysExamineBodyPartList) {
        sysExamineBodyPartMapper.insertExamineBodyPartList(sysExamineBodyPartList);
        return "";
    }

    /**
     * Passes only the system, hospital and department scope; which rows change and how is decided
     * by the mapper query.
     */
    @Override
    public void updateBodyParentID(String systemID, String hospitalID,String departmentID) {
        sysExamineBodyPartMapper.updateBodyParentID(systemID, hospitalID, departmentID);
    }

    @Override
    public int getSysExamineBodyPartCount(String systemID, String hospitalID,String departmentID) {
        return sysExamineBodyPartMapper.getSysExamineBodyPartCount(systemID, hospitalID,departmentID);
    }

    @Override
    public List<String> getSysExamineBodyPartIDsByNames(Map<String, Object> props) {
        return sysExamineBodyPartMapper.getSysExamineBodyPartIDsByNames(props);
    }

    @Override
    public List<SysExamineBodyPart> getExamineBodyPartBySpell(Map<String, Object> props) {
        return sysExamineBodyPartMapper.getExamineBodyPartBySpell(props);
    }

    /**
     * Loads the non-parent parts of one hospital and department through the spell query, then keys
     * them by part name.
     */
    @Override
    public   Map<String,SysExamineBodyPart> getSysExamineBodyPartMap(String hospitalID,String departmentID) {
        List<SysExamineBodyPart> list = sysExamineBodyPartMapper.getExamineBodyPartBySpell(MapBuilder.with("hospitalID", hospitalID).and("isParent",false).and("departmentID",departmentID).build());
        Map<String,SysExamineBodyPart>  map = Maps.newHashMap();
        // Parts that share a part name collapse to one entry, and the one that comes later in the
        // query result replaces the earlier one. An empty result gives an empty map.
        for (SysExamineBodyPart  part :list){
            map.put(part.getPartName(),part);
        }
        return map;
    }

}
