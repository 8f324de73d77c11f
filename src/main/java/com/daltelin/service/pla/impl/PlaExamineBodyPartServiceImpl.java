/*
 * Service for examine body parts, their split sub-parts and the parameters attached to each split,
 * mostly passing calls straight to PlaExamineBodyPartMapper. The add methods fill in display names
 * from the type, item, data dictionary and parameter mappers before inserting, so callers need
 * only supply ids. Deleting a part walks down the hierarchy inside one transaction: first the rows
 * keyed by each split id, then the splits, then the child parts, then the part itself. The exist
 * methods turn mapper counts into booleans for duplicate checks.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Pager;
import com.daltelin.mappers.pla.PlaExamParameterMapper;
import com.daltelin.mappers.pla.PlaExamineBodyPartMapper;
import com.daltelin.mappers.pla.PlaExamineItemMapper;
import com.daltelin.mappers.pla.PlaExamineTypeMapper;
import com.daltelin.mappers.pla.PlaSysDataDicValueMapper;
import com.daltelin.models.pla.PlaExamParameter;
import com.daltelin.models.pla.PlaExamPartSplit;
import com.daltelin.models.pla.PlaExamineBodyPart;
import com.daltelin.models.pla.PlaExamineType;
import com.daltelin.models.pla.PlaSplitePartParam;
import com.daltelin.models.pla.PlaSysDataDicValue;
import com.daltelin.models.pla.vo.PlaExaminePartAndChildPartsVo;
import com.daltelin.models.pla.vo.PlaExamineTypeAndPartVo;
import com.daltelin.service.pla.PlaExamineBodyPartService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaExamineBodyPartServiceImpl implements PlaExamineBodyPartService {
    @Autowired
    private PlaExamineBodyPartMapper plaExamineBodyPartMapper;
    @Autowired
    private PlaExamineTypeMapper plaExamineTypeMapper;
    @Autowired
    private PlaExamineItemMapper plaExamineItemMapper;
    @Autowired
    private PlaSysDataDicValueMapper plaSysDataDicValueMapper;
    @Autowired
    private PlaExamParameterMapper plaExamParameterMapper;

    @Override
    @Transactional
    public String addExamineBodyPart(PlaExamineBodyPart plaExamineBodyPart) {
        // The examine type id must resolve to a row, because the type name is read from the result
        // without a null check.
        PlaExamineType type = plaExamineTypeMapper.selectByPrimaryKey(plaExamineBodyPart.getExamineTypeID());
        plaExamineBodyPart.setExamineType(type.getExamineType());
        // The item and film spec names are looked up only when their ids pass StringUtil.isValid;
        // otherwise those fields keep whatever the caller set.
        if (StringUtil.isValid(plaExamineBodyPart.getExamineItemID())) {
            plaExamineBodyPart.setExamineItem(plaExamineItemMapper.selectByPrimaryKey(plaExamineBodyPart.getExamineItemID()).getExamineItem());
        }
        if (StringUtil.isValid(plaExamineBodyPart.getFilmSpecID())) {
            PlaSysDataDicValue pV = plaSysDataDicValueMapper.selectByPrimaryKey(plaExamineBodyPart.getFilmSpecID());
            if (pV != null) {
                plaExamineBodyPart.setFilmSpec(pV.getDataDicValueName());
            } else {
                plaExamineBodyPart.setFilmSpec("fileSpec*");
            }
        }
        plaExamineBodyPartMapper.addExamineBodyPart(plaExamineBodyPart);
        // No id is assigned in this method, so the returned id is whatever the object holds after
        // the mapper insert.
        return plaExamineBodyPart.getId();
    }

    @Override
    public String addExamPartSplit(PlaExamPartSplit plaExamPartSplit) {
        // As with parts, no id is set here; the caller gets back whatever id the split holds once
        // the insert is done.
        plaExamineBodyPartMapper.addExamPartSplit(plaExamPartSplit);
        return plaExamPartSplit.getId();
    }

    @Override
    public String addSpliteExamPartParam(PlaSplitePartParam plaSplitePartParam) {
        // Unlike a split, a parameter always gets a fresh UUID here, which overwrites any id the
        // caller set.
        plaSplitePartParam.setId(StringUtil.generationUUID());
        PlaExamParameter param = plaExamParameterMapper.selectByPrimaryKey(plaSplitePartParam.getParamNameID());
        // Name and unit are copied from the parameter definition; when the id matches no
        // definition, the record is still inserted with the caller's own values.
        if (param != null) {
            plaSplitePartParam.setParamName(param.getExamParamName());
            plaSplitePartParam.setParamUnit(param.getExamParamUnit());
        }
        plaExamineBodyPartMapper.addSpliteExamPartParam(plaSplitePartParam);
        return plaSplitePartParam.getId();
    }

    @Override
    public List<PlaExamineTypeAndPartVo> getExamineTypeAndPartVoList(String systemID) {
        return plaExamineBodyPartMapper.getExamineTypeAndPartVoList(systemID);
    }

    /**
     * 删除部位
     *
     * @param id
     */
    @Override
    @Transactional
    public void deleteExamineBodyPartById(String id) {
        // The splits are read before anything is deleted, because their ids are needed to remove
        // the rows keyed by split id and could not be found once the splits are gone.
        List<PlaExamPartSplit> lists = plaExamineBodyPartMapper.getAllPlaExamPartSplitsByPartId(id);
        for (PlaExamPartSplit pps : lists) {
            // These calls on this reach the methods directly rather than through the Spring proxy,
            // so they run inside this method's transaction, and a failure at any step rolls all of
            // them back.
            deleteExamPartSplitBySplitePartId(pps.getId());
        }
        deleteExamPartSplitByPartId(id);
        // Child parts that point at this part as their parent are removed before the part row
        // itself.
        plaExamineBodyPartMapper.deleteExamineBodyPartByparentPartID(id);
        plaExamineBodyPartMapper.deleteExamineBodyPartById(id);
    }

    /**
     * 删除分部位
     *
     * @param id
     */
    @Override
    @Transactional
    public void deleteExamPartSplitById(String id) {
        // Rows keyed by the split id are deleted first and the split row after them, both in one
        // transaction.
        plaExamineBodyPartMapper.deleteExamPartSplitBySplitePartId(id);
        plaExamineBodyPartMapper.deleteExamPartSplitById(id);
    }

    /**
     * 删除分部位（根据父部位id）
     *
     * @param partID
     */
    @Override
    public void deleteExamPartSplitByPartId(String partID) {
        plaExamineBodyPartMapper.deleteExamPartSplitByPartId(partID);
    }

    /**
     * 删除分部位参数
     *
     * @param id
     */
    @Override
    public void deleteSplitePartParamById(String id) {
        plaExamineBodyPartMapper.deleteSplitePartParamById(id);
    }

    /**
     * 删除分部位参数
     *
     * @param splitePartID
     */
    @Override
    public void deleteExamPartSplitBySplitePartId(String splitePartID) {
        plaExamineBodyPartMapper.deleteExamPartSplitBySplitePartId(splitePartID);
    }

    /**
     * 修改部位
     *
     * @param plaExamineBodyPart
     */
    @Override
    public void updateExamineBodyPart(PlaExamineBodyPart plaExamineBodyPart) {
        plaExamineBodyPartMapper.updateExamineBodyPart(plaExamineBodyPart);
    }

    /**
     * 修改分部位
     *
     * @param plaExamPartSplit
     */
    @Override
    public void updateExamPartSplit(PlaExamPartSplit plaExamPartSplit) {
        plaExamineBodyPartMapper.updateExamPartSplit(plaExamPartSplit);
    }

    /**
     * 修改分部位参数
     *
     * @param plaSplitePartParam
     */
    @Override
    public void updateSplitePartParam(PlaSplitePartParam plaSplitePartParam) {
        plaExamineBodyPartMapper.updateSplitePartParam(plaSplitePartParam);
    }

    /**
     * 统计部位数量
     *
     * @param props
     * @return
     */
    @Override
    public int countPlaExamineBodyParts(Map<String, Object> props) {
        return plaExamineBodyPartMapper.countPlaExamineBodyParts(props);
    }

    /**
     * 统计分部位数量
     *
     * @param partID
     * @return
     */
    @Override
    public int countPlaExamPartSplits(String partID) {
        return plaExamineBodyPartMapper.countPlaExamPartSplits(partID);
    }

    /**
     * 统计分部位参数数量
     *
     * @param splitePartID
     * @return
     */
    @Override
    public int countPlaSplitePartParams(String splitePartID) {
        return plaExamineBodyPartMapper.countPlaSplitePartParams(splitePartID);
    }

    /**
     * 查询部位列表
     *
     * @param props
     * @return
     */
    @Override
    public List<PlaExamineBodyPart> getPlaExamineBodyParts(Map<String, Object> props) {
        return plaExamineBodyPartMapper.getPlaExamineBodyParts(props);
    }

    /**
     * 分页查询分部位列表
     *
     * @param partID
     * @return
     */
    @Override
    public List<PlaExamPartSplit> getPlaExamPartSplits(String partID, Pager pager) {
        return plaExamineBodyPartMapper.getPlaExamPartSplits(partID, pager);
    }

    /**
     * 分页查询分部位参数列表
     *
     * @param splitePartID
     * @return
     */
    @Override
    public List<PlaSplitePartParam> getPlaSplitePartParams(String splitePartID, Pager pager) {
        return plaExamineBodyPartMapper.getPlaSplitePartParams(splitePartID, pager);
    }

    /**
     * 检验分部位是否存在
     *
     * @param props
     * @return
     */
    @Override
    public boolean existExamPartSplit(Map<String, Object> props) {
        // Any count above zero counts as a match; the caller sets which keys in props the query
        // filters on.
        return plaExamineBodyPartMapper.countPlaExamPartSplitByNameAndPartID(props) > 0;
    }

    /**
     * 检验分部位参数是否存在
     *
     * @param props
     * @return
     */
    @Override
    public boolean existPlaSplitePartParam(Map<String, Object> props) {
        return plaExamineBodyPartMapper.countPlaSplitePartParamByParamNameIDAndSplitePartID(props) > 0;
    }

    /**
     * 检验部位是否存在
     *
     * @param props
     * @return
     */
    @Override
    public boolean existExamineBodyPart(Map<String, Object> props) {
        return plaExamineBodyPartMapper.countPlaExamineBodyPartByExamTypeAndName(props) > 0;
    }

    @Override
    public List<PlaExaminePartAndChildPartsVo> getExaminePartAndChildParts(String systemID, String examineTypeID) {
        return plaExamineBodyPartMapper.getExaminePartAndChildParts(systemID, examineTypeID);
    }

    /**
     * 获取所有分部位
     *
     * @return
     */
    @Override
    public List<PlaExamPartSplit> getAllPlaExamPartSplits() {
        return plaExamineBodyPartMapper.getAllPlaExamPartSplits();
    }

    /**
     * 获取所有分部位参数
     *
     * @return
     */
    @Override
    public List<PlaSplitePartParam> getAllPlaSplitePartParams() {
        return plaExamineBodyPartMapper.getAllPlaSplitePartParams();
    }
}
