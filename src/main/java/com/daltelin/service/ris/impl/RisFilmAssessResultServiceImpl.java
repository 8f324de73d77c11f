/*
 * Saves, reloads and updates film assessment results, each stored as a main record plus child rows
 * for scoring details and waste-film details, all keyed by the result's id. Saving and updating
 * run in one transaction, so the main record and its child rows are written together. Reading a
 * result either rebuilds its details grouped by score template, or, when no result has been saved
 * yet, fills in the major assessor for the hospital and system. QC score templates are read from
 * the Redis cache, or from the init-data client when the cache is empty, then filtered by the
 * caller's properties.
 */
package com.daltelin.service.ris.impl;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.client.pla.InitDataClient;
import com.daltelin.commons.InitDataEnum;
import com.daltelin.mappers.ris.RisFilmAssessResultMapper;
import com.daltelin.models.base.BaseQCScoreTemplateVo;
import com.daltelin.models.ris.RisAssessDetail;
import com.daltelin.models.ris.RisAssesser;
import com.daltelin.models.ris.RisFileAssessParam;
import com.daltelin.models.ris.vo.RisFilmAssessResultVo;
import com.daltelin.service.ris.RisAssesserService;
import com.daltelin.service.ris.RisFilmAssessResultService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RisFilmAssessResultServiceImpl implements RisFilmAssessResultService {

    @Autowired
    private RisFilmAssessResultMapper risFilmAssessResultMapper;
    @Autowired
    private RisAssesserService risAssesserService;
    @Resource
    private InitDataClient initDataClient;


    @Override
    public int countFilmAssessResultVo(RisFileAssessParam param) {
        return risFilmAssessResultMapper.countFilmAssessResultVo(param);
    }

    @Override
    public List<RisFilmAssessResultVo> getFilmAssessResultVo(RisFileAssessParam param) {
        return risFilmAssessResultMapper.getFilmAssessResultVo(param);
    }

    @Override  @Transactional
    public void addFilmAssessResult(RisFilmAssessResultVo vo) {
        // The id is generated here and set on the value object before any insert, because the
        // detail rows and waste rows written next all reference this same id.
        String assessID = StringUtil.generationUUID();
        vo.setId(assessID);
        risFilmAssessResultMapper.addRisFilmAssessResult(vo);
        addRisAssessDetail(vo);
        // Waste details are optional: a null or empty list writes no waste rows.
        if(vo.getWaste()!=null && vo.getWaste().size()>0){
            risFilmAssessResultMapper.addRisWasteDetail(vo.getWaste(),assessID);
        }
    }

    /**
     * 添加评片明细
     * @param vo
     */
    private void addRisAssessDetail(RisFilmAssessResultVo vo){
        // Each map entry holds the scoring options chosen for one template; a null map, or a null
        // or empty list, is skipped, so an assessment with no details still saves.
        if(vo.getDetail() != null) {
            for (Map.Entry<String, List<RisAssessDetail>> entry : vo.getDetail().entrySet()) {
                List<RisAssessDetail> details = entry.getValue();
                if (details != null && details.size() > 0) {
                    //批量添加评片明细的评分选项
                    risAssesserService.addRisAssessDetail(details, vo.getId());
                }
            }
        }
    }


    @Override
    public RisFilmAssessResultVo getOneFilmAssessResultVo(String examineID, String id) {
        RisFilmAssessResultVo vo = risFilmAssessResultMapper.getOneFilmAssessResultVo(examineID,id);
        // A valid id means a saved assessment exists, so its details are loaded and reshaped for
        // the caller; otherwise the mapper returned only the examination context.
        if(StringUtil.isValid(vo.getId())){
            List<RisAssessDetail> details = risAssesserService.getRisAssessDetails(vo.getId());
            Map<String, List<RisAssessDetail>> detail = Maps.newHashMap();
            List<String> qcScoreTemplateIDs = Lists.newArrayList();
            List<String> qcScoreNormIDs = Lists.newArrayList();
            if(details!=null && details.size()>0){
                details.stream().forEach((r)->{qcScoreNormIDs.add(r.getQcScoreNormID());});
                // Example: details under templates T1, T1 and T2 give detail {T1: two items, T2:
                // one item}, two template ids and three norm ids; template ids follow HashMap
                // order, while norm ids keep detail order.
                details.stream().collect(Collectors.groupingBy(RisAssessDetail::getQcScoreTemplateID, Collectors.toList()))
                        .forEach((qcScoreTemplateID,list)->{
                            qcScoreTemplateIDs.add(qcScoreTemplateID);
                            detail.put(qcScoreTemplateID,list);
                        });
            }
            vo.setDetail(detail);
            vo.setQcScoreTemplateIDs(qcScoreTemplateIDs);
            vo.setQcScoreNormIDs(qcScoreNormIDs);
        }else{
            // With no saved result, the assessor defaults to the major assessor configured for the
            // examination's hospital and system.
            RisAssesser risAssesser = risAssesserService.getMajorAssesser(vo.getHospitalID(),vo.getSystemID());
            vo.setAssesserID(risAssesser.getUserID());
            vo.setAssesser(risAssesser.getFullName());
        }
        return vo;
    }

    @Override @Transactional
    public void updateFilmAssessResult(RisFilmAssessResultVo vo) {
        // Update replaces the child rows: old details and waste rows are deleted first, then the
        // submitted ones are inserted, so entries the user removed disappear and kept ones are not
        // duplicated; the transaction rolls the deletes back if a later step fails.
        risAssesserService.deleteRisAssessDetail(vo.getId());
        //废片
        risFilmAssessResultMapper.deleteRisWasteDetail(vo.getId());
        risFilmAssessResultMapper.updateRisFilmAssessResult(vo);
        addRisAssessDetail(vo);
        if(vo.getWaste()!=null && vo.getWaste().size()>0){
            risFilmAssessResultMapper.addRisWasteDetail(vo.getWaste(),vo.getId());
        }
    }

    @Override
    public List<BaseQCScoreTemplateVo> getQCScoreTemplates(Map<String,Object> props) {
        // The cached list is read first; only when it is missing or empty are the templates
        // fetched from the init-data service for the requested systemID.
        List<BaseQCScoreTemplateVo> list = (List<BaseQCScoreTemplateVo>) RedisUtil.getNoExpiry("redis_qc_score_template");
        if(list == null || list.size()==0){
            RestResponse<JSONArray> restResponse = initDataClient.initData("INIT_DATA_KEY",InitDataEnum.QCSCORETEMPLATE.toString(),(String)props.get("systemID"));
            list = JSONArray.parseArray(restResponse.getData().toString(),BaseQCScoreTemplateVo.class);
        }
        if(list!=null && list.size()>0){
            // Templates must match systemID, and examineType and qcScoreType only when those
            // properties are valid; for example, systemID S with an empty examineType keeps every
            // S template of the given qcScoreType.
            list=list.stream().filter((r)->r.getSystemID().equals(props.get("systemID"))
                    && (!StringUtil.isValid((String)props.get("examineType")) || r.getExamineType().equals((String)props.get("examineType")))
                    && (!StringUtil.isValid(String.valueOf(props.get("qcScoreType"))) || r.getQcScoreType().equals(props.get("qcScoreType"))))
                    .collect(Collectors.toList());
        }
        return list;

    }

}
