/*
 * Manages the body parts examined in a study, the split parts under each body part, and the
 * parameters recorded for each split part, all through MyBatis-style mappers. The two read methods
 * for split parts and parameters work on first read: when nothing is stored yet, they copy rows
 * from the system templates (or, for parameters, a fixed default set), insert them, and return
 * them, so later reads just return what is stored. updateExaminePart first fills in each incoming
 * part with initPart. It then clears the examination's parts and re-applies them, updating
 * existing rows or inserting new ones. getPartParamer flattens nested part trees with treeTolist
 * for display.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.ris.RisSpliteExamPartParamMapper;
import com.daltelin.mappers.ris.RisStudyExaminePartMapper;
import com.daltelin.mappers.ris.RisStudySplitePartMapper;
import com.daltelin.mappers.sys.SysExamineBodyPartMapper;
import com.daltelin.models.ris.RisSpliteExamPartParam;
import com.daltelin.models.ris.RisStudyExaminePart;
import com.daltelin.models.ris.RisStudySplitePart;
import com.daltelin.models.ris.vo.RisStudyExaminePartVo;
import com.daltelin.models.sys.SysExamPartSplit;
import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.models.sys.SysSplitePartParam;
import com.daltelin.models.sys.vo.SysExamineBodyVo;
import com.daltelin.service.ris.RisStudyExaminePartService;
import com.daltelin.service.sys.SysExamineBodyPartService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RisStudyExaminePartServiceImpl implements RisStudyExaminePartService {

    @Autowired
    private RisStudyExaminePartMapper risStudyExaminePartMapper;
    @Autowired
    private RisStudySplitePartMapper risStudySplitePartMapper;
    @Autowired
    private RisSpliteExamPartParamMapper risSpliteExamPartParamMapper;
    @Autowired
    private SysExamineBodyPartMapper sysExamineBodyPartMapper;
    @Autowired
    private SysExamineBodyPartService sysExamineBodyPartService;

    @Override
    public List<RisStudyExaminePart> getRisStudyExaminePart(String examineID) {
        // Returns the mapper's rows for the examination unchanged.
        return risStudyExaminePartMapper.selectStudyPartByID(examineID);
    }

    @Override
    @Transactional
    public List<RisStudySplitePart> getRisStudySplitePartList(String studyPartDetailID) {

        // A missing study part gives null rather than an empty list, so callers must handle both
        // results.
        RisStudyExaminePart risStudyExaminePart = risStudyExaminePartMapper
                .selectStudyPartByStudyPartDetailID(studyPartDetailID);
        if (risStudyExaminePart == null) return null;

        List<RisStudySplitePart> risStudySpliteParts = Lists.newArrayList();
        risStudySpliteParts = risStudySplitePartMapper.getRisStudySplitePartList(studyPartDetailID);

        // Rows that are already stored are returned as they are. Because the rows generated below
        // are inserted, each later call for the same study part returns here.
        if(risStudySpliteParts.size() > 0) return risStudySpliteParts;

        // 如果检查部位子分类的ID为空，则返回空
        if (risStudyExaminePart.getSubExaminePartID() == null) return null;

        // The system body part is looked up by the study part's sub part ID, and its split
        // templates are read with that system part's own ID.
        SysExamineBodyPart sysExamineBodyPart = sysExamineBodyPartMapper
                .getSysExamineBodyPartByID(risStudyExaminePart.getSubExaminePartID());
        if (sysExamineBodyPart == null) return null;

        List<SysExamPartSplit> sysExamPartSplits = sysExamineBodyPartMapper
                .getAllSysExamPartSplitsByPartId(sysExamineBodyPart.getId());

        if(sysExamPartSplits.size() > 0) {

            for(SysExamPartSplit sysExamPartSplit : sysExamPartSplits) {
                // 根据系统拆分部位生成检查拆分部位
                RisStudySplitePart risStudySplitePart = new RisStudySplitePart();

                // Each generated row gets a fresh UUID and copies the top and sub part names and
                // IDs from the study part, so every split row carries its parent part's context.
                risStudySplitePart.setId(StringUtil.generationUUID());
                risStudySplitePart.setStudyPartDetailID(studyPartDetailID);

                risStudySplitePart.setTopExaminePart(risStudyExaminePart.getTopExaminePart());
                risStudySplitePart.setTopExaminePartID(risStudyExaminePart.getTopExaminePartID());

                risStudySplitePart.setSubExaminePart(risStudyExaminePart.getSubExaminePart());
                risStudySplitePart.setSubExaminePartID(risStudyExaminePart.getSubExaminePartID());

                // splitePartID links the row back to its system template.
                // getRisSpliteExamPartParamList later uses this link to copy template parameters.
                risStudySplitePart.setSplitePartID(sysExamPartSplit.getId());
                risStudySplitePart.setSplitePartName(sysExamPartSplit.getSplitePartName());
                risStudySplitePart.setDeleteFlag(Constants.DELETED_NO);

                risStudySpliteParts.add(risStudySplitePart);
            }

        }

        // Nothing is inserted when the system part has no split templates, and the empty list is
        // returned. The batch insert runs inside the transaction.
        if(risStudySpliteParts.size() > 0) {
            risStudySplitePartMapper.insertStudySplitePart(risStudySpliteParts);
        }

        return risStudySpliteParts;
    }

    @Override
    public int insertStudySplitePart(String studyPartDetailID, String splitePartName) {

        RisStudyExaminePart risStudyExaminePart = risStudyExaminePartMapper
                .selectStudyPartByStudyPartDetailID(studyPartDetailID);
        if (risStudyExaminePart == null) {
            return 0;
        }

        // Rejects a name that already exists for this study part. This is the same count query
        // updateStudySplitePart uses, except an empty ID is passed here where the update passes
        // the row's own ID.
        if (risStudySplitePartMapper.getRisStudySplitePart("", studyPartDetailID, splitePartName) > 0) {
            throw new ControllerException("拆分部位已存在！");
        }

        List<RisStudySplitePart> risStudySpliteParts = Lists.newArrayList();
        RisStudySplitePart risStudySplitePart = new RisStudySplitePart();

        // A manually added split part has no splitePartID. Its parameters therefore come from the
        // default set in getRisSpliteExamPartParamList.
        risStudySplitePart.setId(StringUtil.generationUUID());
        risStudySplitePart.setStudyPartDetailID(studyPartDetailID);

        risStudySplitePart.setTopExaminePart(risStudyExaminePart.getTopExaminePart());
        risStudySplitePart.setTopExaminePartID(risStudyExaminePart.getTopExaminePartID());

        risStudySplitePart.setSubExaminePart(risStudyExaminePart.getSubExaminePart());
        risStudySplitePart.setSubExaminePartID(risStudyExaminePart.getSubExaminePartID());

        risStudySplitePart.setSplitePartName(splitePartName);
        risStudySplitePart.setDeleteFlag(Constants.DELETED_NO);
        risStudySpliteParts.add(risStudySplitePart);

        // Returns the mapper's insert result, or 0 when the study part is missing, before any
        // duplicate check.
        return risStudySplitePartMapper.insertStudySplitePart(risStudySpliteParts);
    }

    @Override
    public int deleteStudySplitePart(String id) {
        return risStudySplitePartMapper.deleteStudySplitePart(id);
    }

    @Override
    public int updateStudySplitePart(String id, String splitePartName) {
        // The row is loaded first so the duplicate check can be limited to its own study part.
        RisStudySplitePart risStudySplitePart = risStudySplitePartMapper.getRisStudySplitePartListByID(id);
        if (risStudySplitePart == null) {
            throw new ControllerException("拆分部位未读取！");
        }
        // Passes the row's own ID along with the new name. A non-zero count aborts before the
        // update.
        if (risStudySplitePartMapper.getRisStudySplitePart(id, risStudySplitePart.getStudyPartDetailID(), splitePartName)
                > 0) {

            throw new ControllerException("拆分部位已存在！");
        }
        return risStudySplitePartMapper.updateStudySplitePartByID(id, splitePartName);
    }

    @Override
    @Transactional
    public List<RisSpliteExamPartParam> getRisSpliteExamPartParamList(String studySplitePartID) {

        List<RisSpliteExamPartParam> risSpliteExamPartParams = Lists.newArrayList();
        // Stored parameters are returned as they are, so generation happens only while none exist
        // for the split part.
        risSpliteExamPartParams = risSpliteExamPartParamMapper.getRisSpliteExamPartParamList(studySplitePartID);

        if (risSpliteExamPartParams != null
                && risSpliteExamPartParams.size() > 0) return risSpliteExamPartParams;

        // 1.获取拆分部位
        RisStudySplitePart risStudySplitePart = risStudySplitePartMapper
                .getRisStudySplitePartListByID(studySplitePartID);
        // Unlike getRisStudySplitePartList, a missing split part throws instead of returning null.
        if (risStudySplitePart == null) {
            throw new ControllerException("拆分部位未读取！");
        }

        // 2.若系统拆分部位存在时，则获取系统部位参数
        if(risStudySplitePart.getSplitePartID() != null) {

            List<SysSplitePartParam> sysSplitePartParams = sysExamineBodyPartMapper
                    .getSysSplitePartParamsBySplitePartID(risStudySplitePart.getSplitePartID());

            if(sysSplitePartParams != null
                    && sysSplitePartParams.size() > 0) {

                for (SysSplitePartParam sysSplitePartParam : sysSplitePartParams) {

                    // Arguments in order: new UUID, the template parameter's ID (later used as
                    // paramID by updateExaminePartParamDefaultValue), the split part ID, then the
                    // name, unit and value copied from the template.
                    RisSpliteExamPartParam risSpliteExamPartParam = new RisSpliteExamPartParam(
                            StringUtil.generationUUID(),
                            sysSplitePartParam.getId(),
                            studySplitePartID,
                            sysSplitePartParam.getParamName(),
                            sysSplitePartParam.getParamUnit(),
                            sysSplitePartParam.getParamValue());

                    risSpliteExamPartParams.add(risSpliteExamPartParam);
                }

                risSpliteExamPartParamMapper.insertSpliteExamPartParam(risSpliteExamPartParams);

                return risSpliteExamPartParams;
            }
        }

        // Fallback when there is no splitePartID or the template has no parameters: five
        // parameters with a null paramID and a null value. Two of them share the name 剂量 and
        // differ only by unit (mA and mAs).
        RisSpliteExamPartParam param1 = new RisSpliteExamPartParam(
                StringUtil.generationUUID(),
                null,
                studySplitePartID,
                "电压",
                "kV",
                null);
        risSpliteExamPartParams.add(param1);

        RisSpliteExamPartParam param2 = new RisSpliteExamPartParam(
                StringUtil.generationUUID(),
                null,
                studySplitePartID,
                "欧乃派克",
                "ml",
                null);
        risSpliteExamPartParams.add(param2);

        RisSpliteExamPartParam param3 = new RisSpliteExamPartParam(
                StringUtil.generationUUID(),
                null,
                studySplitePartID,
                "剂量",
                "mA",
                null);
        risSpliteExamPartParams.add(param3);


        RisSpliteExamPartParam param4 = new RisSpliteExamPartParam(
                StringUtil.generationUUID(),
                null,
                studySplitePartID,
                "泛影葡胺",
                "ml",
                null);
        risSpliteExamPartParams.add(param4);

        RisSpliteExamPartParam param5 = new RisSpliteExamPartParam(
                StringUtil.generationUUID(),
                null,
                studySplitePartID,
                "剂量",
                "mAs",
                null);
        risSpliteExamPartParams.add(param5);
        // The default set is persisted at once, so the next call returns it from the first check.
        risSpliteExamPartParamMapper.insertSpliteExamPartParam(risSpliteExamPartParams);

        return risSpliteExamPartParams;
    }

    @Override
    @Transactional
    public int updateSpliteExamPartParam(List<RisSpliteExamPartParam> risSpliteExamPartParams) {
        // Each parameter is updated on its own. The method returns 1 whatever the row counts are,
        // and throws on a null or empty list. The transaction rolls back earlier updates if a
        // later one fails.
        if (risSpliteExamPartParams != null && risSpliteExamPartParams.size() > 0) {
            for (RisSpliteExamPartParam risSpliteExamPartParam : risSpliteExamPartParams) {
                risSpliteExamPartParamMapper.updateSpliteExamPartParam(risSpliteExamPartParam);
            }
            return 1;
        } else {
            throw new ControllerException("数据库数据不合法！");
        }
    }

    @Override
    @Transactional
    public int updateExaminePartParamDefaultValue(List<RisSpliteExamPartParam> risSpliteExamPartParams) {
        // Writes each value back into the system template parameter named by paramID, so it
        // becomes the default for parameters generated later. A single null paramID, as the
        // default set has, throws and rolls back the whole batch. An empty list returns 0, whereas
        // updateSpliteExamPartParam throws.
        if (risSpliteExamPartParams != null && risSpliteExamPartParams.size() > 0) {
            for (RisSpliteExamPartParam risSpliteExamPartParam : risSpliteExamPartParams) {
                if(risSpliteExamPartParam.getParamID() == null){
                    throw new ControllerException("数据库数据不合法！");
                }
                sysExamineBodyPartMapper.updateSplitePartParamByID(risSpliteExamPartParam.getParamID(),risSpliteExamPartParam.getParamValue());
            }
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    @Transactional
    public int updateExaminePart(List<RisStudyExaminePart> partList) {

        if (partList != null && partList.size() > 0) {

            // The examine ID of the first element is applied to every part. initPart runs before
            // the delete, so its system lookups happen first.
            initPart(partList, partList.get(0).getExamineID());

            // The examination's existing part rows are handled by deleteStudyExaminePart before
            // any incoming part is applied.
            risStudyExaminePartMapper.deleteStudyExaminePart(partList.get(0).getExamineID());

            List<RisStudyExaminePart> list = Lists.newArrayList();


            // Each part is first offered to updateStudyExaminePartUnDelete, keyed by examine ID
            // and sub part name. Only parts for which that call touched no row are queued. For
            // example, with three incoming parts of which one matches, two are batch inserted.
            for (int i = 0; i < partList.size(); i++) {
                RisStudyExaminePart part = partList.get(i);
                if (risStudyExaminePartMapper.updateStudyExaminePartUnDelete(
                        part.getExamineID(), part.getSubExaminePart()) == 0) {

                    list.add(part);
                }
            }

            if (list.size() > 0) {
                risStudyExaminePartMapper.insertStudyExaminePart(list);
            }

            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Mutates the list's elements in place: each gets a new studyPartDetailID, the given examine
     * ID, the not-deleted flag and a split count.
     */
    public void initPart(List<RisStudyExaminePart> risStudyExamineParts, String examineID) {

        for (int i=0;i < risStudyExamineParts.size();i++) {
            RisStudyExaminePart risStudyExaminePart = risStudyExamineParts.get(i);
            risStudyExaminePart.setStudyPartDetailID(StringUtil.generationUUID());
            risStudyExaminePart.setExamineID(examineID);
            risStudyExaminePart.setDeleteFlag(Constants.DELETED_NO);

            //设定默认拆分部位为1
            risStudyExaminePart.setSplitePartCount(Constants.INT_ONE);

            // With a blank sub part ID, no lookup is made and the client's top and sub part values
            // are kept.
            if(StringUtils.isNotBlank(risStudyExaminePart.getSubExaminePartID())){
                SysExamineBodyVo sysExamineBodyVo = sysExamineBodyPartService
                        .getSysExamineBodyVoByID(risStudyExaminePart.getSubExaminePartID());

                // A lookup result whose ID is null is treated like no result, and the part keeps
                // its incoming values apart from the defaults set above.
                if (sysExamineBodyVo != null
                        && sysExamineBodyVo.getId() != null) {

                    risStudyExaminePart.setTopExaminePartID(sysExamineBodyVo.getParentPartID());
                    risStudyExaminePart.setTopExaminePart(sysExamineBodyVo.getParentPartName());

                    risStudyExaminePart.setSubExaminePartID(sysExamineBodyVo.getId());
                    risStudyExaminePart.setSubExaminePart(sysExamineBodyVo.getPartName());

                    //设定拆分部位数为系统部位拆分部位数
                    risStudyExaminePart.setSplitePartCount(sysExamineBodyVo.getSpliteCount());

                    // isDeveloped is copied only when the system value is 1. Otherwise the
                    // incoming value stays.
                    if(sysExamineBodyVo.getIsDeveloped() == 1){
                        risStudyExaminePart.setIsDeveloped(sysExamineBodyVo.getIsDeveloped());
                    }
                }
            }

            risStudyExamineParts.set(i, risStudyExaminePart);
        }
    }

    @Override
    public Map<String, Object> getPartParamer(String examineID) {
        // Two trees are read for the same examination: the study's recorded parameters (list) and
        // the system template parameters (detail). Both are flattened with the same examine type.
        List<RisStudyExaminePartVo> list = risSpliteExamPartParamMapper.getRisPartParamer(examineID);
        List<RisStudyExaminePartVo> detail = risSpliteExamPartParamMapper.getSysPartParamer(examineID);
        String examineType = risSpliteExamPartParamMapper.getExamineTypeByExamineID(examineID);

        // Either map value may be null when its tree is empty, because treeTolist returns null in
        // that case.
        return MapBuilder.with("list",treeTolist(list,examineType))
                .and("detail",treeTolist(detail,examineType)).build();
    }

    /**
     * 把树转为集合显示
     * @param list
     * @param examineType
     * @return 展开后的集合，列表为空时返回null
     */
    private List<RisStudyExaminePartVo> treeTolist(List<RisStudyExaminePartVo> list,String examineType) {
        // Walks three levels: part, then split part, then parameter, emitting the deepest node
        // present on each branch. For example, a part with two split parts, the first holding
        // three parameters and the second none, yields 3 parameter rows plus 1 split row, 4 in
        // all. Emitted nodes are mutated in place: ancestor names are copied down and partList is
        // set to null on split and part rows.
        List<RisStudyExaminePartVo> rList = Lists.newArrayList();

        if(list != null && list.size() > 0) {
            for(int i=0; i< list.size(); i++) {
                RisStudyExaminePartVo risStudyExaminePartVo = list.get(i);
                if(risStudyExaminePartVo.getPartList() != null && risStudyExaminePartVo.getPartList().size() > 0) {
                    List<RisStudyExaminePartVo> spliteList = risStudyExaminePartVo.getPartList();
                    for(int j=0; j< spliteList.size(); j++) {
                        RisStudyExaminePartVo risStudyExaminePartVo2 = spliteList.get(j);

                        if (risStudyExaminePartVo2.getPartList() != null && risStudyExaminePartVo2.getPartList().size() > 0) {
                            List<RisStudyExaminePartVo> paramList = risStudyExaminePartVo2.getPartList();
                            for (int k=0;k< paramList.size();k++) {
                                RisStudyExaminePartVo risStudyExaminePartVo3 = paramList.get(k);
                                risStudyExaminePartVo3.setExamineType(examineType);
                                risStudyExaminePartVo3.setExaminePart(risStudyExaminePartVo.getExaminePart());
                                risStudyExaminePartVo3.setSplitePartName(risStudyExaminePartVo2.getSplitePartName());
                                rList.add(risStudyExaminePartVo3);
                            }
                        } else {
                            risStudyExaminePartVo2.setExamineType(examineType);
                            risStudyExaminePartVo2.setExaminePart(risStudyExaminePartVo.getExaminePart());
                            risStudyExaminePartVo2.setPartList(null);
                            rList.add(risStudyExaminePartVo2);
                        }
                    }
                } else {
                    risStudyExaminePartVo.setExamineType(examineType);
                    risStudyExaminePartVo.setPartList(null);
                    rList.add(risStudyExaminePartVo);
                }
            }
            return rList;
        }

        // A null or empty input gives null, not the empty list created above.
        return null;
    }

    @Override
    public List<SysExamineBodyPart> getSysExamineBodyPartCodeAndPartName(String[] hISCode) {
        // Passes the code array straight to the mapper.
        return risSpliteExamPartParamMapper.getSysExamineBodyPartCodeAndPartName(hISCode);
    }

    @Override
    public void updateSysExamineBodyPartHISCode(String[] id, String hISCode) {
        // Applies the given code to every ID in the array via a single mapper call.
        risSpliteExamPartParamMapper.updateSysExamineBodyPartHISCode(id,hISCode);
    }
}
