/*
 * Saves and reads diagnosis assessment results with their detail rows, and builds assessment
 * statistics. On the VO, details travel as a map from score template ID to detail list. Saving
 * passes each list to risAssesserService under the result's id, and reading regroups stored
 * details into the same map. An update replaces all details of a result rather than merging them.
 * Statistics fold result rows with sumDiag into an overall total that holds per-hospital totals,
 * each holding per-department totals.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.mappers.ris.RisDiagnoseAssessResultMapper;
import com.daltelin.models.ris.RisAssessDetail;
import com.daltelin.models.ris.RisDiagnoseAssessParam;
import com.daltelin.models.ris.vo.RisDiagnoseAssessResultVo;
import com.daltelin.service.ris.RisAssesserService;
import com.daltelin.service.ris.RisDiagnoseAssessResultService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RisDiagnoseAssessResultServiceImpl implements RisDiagnoseAssessResultService {
    @Autowired
    private RisDiagnoseAssessResultMapper risDiagnoseAssessResultMapper;
    @Autowired
    private RisAssesserService risAssesserService;

    @Override
    public int countDiagnoseAssessResultVo(RisDiagnoseAssessParam param) {
        return risDiagnoseAssessResultMapper.countDiagnoseAssessResultVo(param);
    }

    @Override
    public List<RisDiagnoseAssessResultVo> getDiagnoseAssessResultVo(RisDiagnoseAssessParam param) {
        return risDiagnoseAssessResultMapper.getDiagnoseAssessResultVo(param);
    }

    @Override
    @Transactional
    public void addDiagnoseAssessResult(RisDiagnoseAssessResultVo vo) {
        String assessID=StringUtil.generationUUID();
        vo.setId(assessID);
        risDiagnoseAssessResultMapper.addRisDiagnoseAssessResult(vo);
        addRisAssessDetail(vo);
    }

    /**
     * Skips a null map and empty lists. The map key is not passed on; only the lists and the
     * result id reach risAssesserService.
     */
    private void addRisAssessDetail(RisDiagnoseAssessResultVo vo) {
        if (vo.getDetail()!=null){
            for(Map.Entry<String, List<RisAssessDetail>> entry: vo.getDetail().entrySet()){
                List<RisAssessDetail> details=entry.getValue();
                if (details!=null && details.size()>0){
                    risAssesserService.addRisAssessDetail(details,vo.getId());
                }
            }
        }
    }

    @Override
    public RisDiagnoseAssessResultVo getOneDiagnoseAssessResultVo(String examineID, String id) {
        RisDiagnoseAssessResultVo vo= risDiagnoseAssessResultMapper.getOneDiagnoseAssessResultVo(examineID,id);
        if (vo!=null && StringUtil.isValid(vo.getId())){
            List<RisAssessDetail> details=risAssesserService.getRisAssessDetails(vo.getId());
            Map<String, List<RisAssessDetail>> detail= Maps.newHashMap();
             List<String> qcScoreTemplateIDs= Lists.newArrayList();
             List<String> qcScoreNormIDs= Lists.newArrayList();
            if (details!=null && details.size()>0){
                details.stream().forEach(r-> qcScoreNormIDs.add(r.getQcScoreNormID()));

               // Collectors.groupingBy throws NullPointerException on a null key, so every detail
               // needs a template ID here.
               details.stream().collect(Collectors.groupingBy(RisAssessDetail::getQcScoreTemplateID
                        , Collectors.toList())).forEach(
                        (qcScoreTemplateID,list)->{
                            qcScoreTemplateIDs.add(qcScoreTemplateID);
                            detail.put(qcScoreTemplateID,list);
                        }
               );
            }
            vo.setDetail(detail);
            vo.setQcScoreTemplateIDs(qcScoreTemplateIDs);
            vo.setQcScoreNormIDs(qcScoreNormIDs);
        }
        return vo;
    }

    @Override
    @Transactional
    public void updateDiagnoseAssessResult(RisDiagnoseAssessResultVo vo) {
        // All details are deleted and then re-added from the VO, so details left out of the VO are
        // removed. The result id must already be set.
        risAssesserService.deleteRisAssessDetail(vo.getId());
        risDiagnoseAssessResultMapper.updateRisDiagnoseAssessResult(vo);
        addRisAssessDetail(vo);
    }

    @Override
    public RisDiagnoseAssessResultVo getDiagnoseAssessStatistics(RisDiagnoseAssessParam param) {
        param.setIsAssess(1);
        List<RisDiagnoseAssessResultVo> ls= risDiagnoseAssessResultMapper.getDiagnoseAssessStatistics(param);
        List<RisDiagnoseAssessResultVo> result= Lists.newArrayList();
        RisDiagnoseAssessResultVo data= new RisDiagnoseAssessResultVo();
        if (ls!=null && ls.size()>0){

            // The third argument of reduce is used only by parallel streams. These streams are
            // sequential, so sumDiag is applied to every row in turn, starting from an empty VO.
            data= ls.stream().reduce(data,(u,t)->u.sumDiag(t),(u,t)->u);

            ls.stream().collect(Collectors.groupingBy(RisDiagnoseAssessResultVo::getHospitalIDNotNull,Collectors.toList()))
                    .forEach(
                            (hospitalID,listByHospital)->{

                                RisDiagnoseAssessResultVo em= new RisDiagnoseAssessResultVo();
                                em= listByHospital.stream().reduce(em,(u,t)->u.sumDiag(t),(u,t)->u);

                                List<RisDiagnoseAssessResultVo> result2=Lists.newArrayList();
                                // Departments are grouped from the hospital total's data list
                                // after folding. One folded VO per department then replaces that
                                // list.
                                em.getData().stream()
                                        .collect(Collectors.groupingBy(RisDiagnoseAssessResultVo::getDepartmentIdNotNull, Collectors.toList()))
                                        .forEach(
                                                (departmentId,listByDepartment)->{
                                                    RisDiagnoseAssessResultVo em2= new RisDiagnoseAssessResultVo();
                                                    em2= listByDepartment.stream().reduce(em2,(u,t)->u.sumDiag(t),(u,t)->u);

                                                    result2.add(em2);

                                                }
                                        );
                                em.setData(result2);
                                result.add(em);
                            }
                    );

        }

       // The overall total's data becomes the per-hospital list, giving total, then hospitals,
       // then departments. With no rows the result is an empty VO with an empty data list.
       data.setData(result);
        return data;
    }


}
