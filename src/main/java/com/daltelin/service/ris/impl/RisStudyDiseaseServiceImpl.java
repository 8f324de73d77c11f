/*
 * Queries and edits study disease records and case reports through RisStudyDiseaseMapper. List and
 * count queries take the same props filter map, so a page of results and its total can be
 * requested with identical criteria. The single-record methods keep primary-key names while
 * calling the mapper's delete, insertSelective and updateByPrimaryKeySelective.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisStudyDiseaseMapper;
import com.daltelin.models.ris.RisStudyDisease;
import com.daltelin.models.ris.vo.RisStudyDiseaseVo;
import com.daltelin.service.ris.RisStudyDiseaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisStudyDiseaseServiceImpl implements RisStudyDiseaseService {

    @Autowired
    private RisStudyDiseaseMapper risStudyDiseaseMapper;

    @Override
    public List<RisStudyDisease> loadRisStudyDisease(Map<String, Object> props) {
        return risStudyDiseaseMapper.loadRisStudyDisease(props);
    }

    @Override
    public int getRisStudyDiseaseCount(Map<String, Object> props) {
        return risStudyDiseaseMapper.getRisStudyDiseaseCount(props);
    }

    @Override
    public List<RisStudyDiseaseVo> getCaseReport(Map<String, Object> props) {
        return risStudyDiseaseMapper.getCaseReport(props);
    }

    @Override
    public int getCaseReportCount(Map<String, Object> props) {
        return risStudyDiseaseMapper.getCaseReportCount(props);
    }

    /**
     * Existence is derived from the same count query that getRisStudyDiseaseCount uses, so props
     * filters mean the same in both. For example, a count of 0 gives false and a count of 3 gives
     * true.
     */
    @Override
    public boolean checkRisStudyDiseaseExistByParas(Map<String, Object> props) {
        int count = risStudyDiseaseMapper.getRisStudyDiseaseCount(props);
        if (count == 0)
            return false;
        return true;
    }

    /**
     * The mapper method is named delete rather than deleteByPrimaryKey but takes the same ID.
     */
    @Override
    public int deleteByPrimaryKey(String id){
        return risStudyDiseaseMapper.delete(id);
    };

    /**
     * Insert and update both go through the mapper's selective variants, not a full-record write.
     */
    @Override
    public int insert(RisStudyDisease record){
        return risStudyDiseaseMapper.insertSelective(record);
    };

    @Override
    public RisStudyDisease selectByPrimaryKey(String id){
        return risStudyDiseaseMapper.selectByPrimaryKey(id);
    };

    @Override
    public int updateByPrimaryKey(RisStudyDisease record) {
        return risStudyDiseaseMapper.updateByPrimaryKeySelective(record);
    }
}
