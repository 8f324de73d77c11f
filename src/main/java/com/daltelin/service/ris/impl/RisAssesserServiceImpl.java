/*
 * Manages assessors per hospital and the assessment details kept under an assessID. Most methods
 * pass their arguments straight to the mapper. insertAssesser replaces a hospital's whole assessor
 * set in one transaction by deleting the old rows and batch-inserting the new ones with fresh ids.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisAssesserMapper;
import com.daltelin.models.ris.RisAssessDetail;
import com.daltelin.models.ris.RisAssesser;
import com.daltelin.service.ris.RisAssesserService;
import com.daltelin.utils.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RisAssesserServiceImpl implements RisAssesserService {

    @Autowired
    private RisAssesserMapper assesserMapper;

    @Override
    public List<RisAssesser> getAllAssesser(String hospitalID) {
        return assesserMapper.getAllAssesser(hospitalID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltelin.service.ris.RisAssesserService#insertAssesser(java.util.List)
     */
    @Override
    @Transactional
    public void insertAssesser(List<RisAssesser> risAssessers) {
        // A null or empty list does nothing, so the hospital's existing assessors remain.
        if ((risAssessers != null) && (risAssessers.size() > 0)) {
            // The hospital is taken from the first element only, and all of that hospital's
            // assessors are deleted. The other elements are assumed to belong to the same
            // hospital.
            this.assesserMapper.deleteAssesser(risAssessers.get(0).getHospitalID());
            // New UUIDs replace any ids the caller set. If the batch insert throws, the
            // transaction also rolls back the delete.
            risAssessers.forEach(r -> r.setId(StringUtil.generationUUID()));
            this.assesserMapper.insertAssesser(risAssessers);
        }
    }

    @Override
    public List<RisAssesser> getAssesser(String hospitalID) {
        return assesserMapper.getAssesser(hospitalID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltelin.service.ris.RisAssesserService#getMajorAssesser(java.lang.String,
     * java.lang.String)
     */
    @Override
    public RisAssesser getMajorAssesser(String hospitalID, String systemID) {
        return this.assesserMapper.getMajorAssesser(hospitalID, systemID);
    }

    @Override
    public List<RisAssessDetail> getRisAssessDetails(String assessID) {
        return assesserMapper.getRisAssessDetails(assessID);
    }

    @Override
    public void addRisAssessDetail(List<RisAssessDetail> details, String assessID) {
        // The details are written under the given assessID instead of any assess ID they carry
        // themselves.
        assesserMapper.addRisAssessDetail(details, assessID);
    }

    @Override
    public int deleteRisAssessDetail(String assessID) {
        return assesserMapper.deleteRisAssessDetail(assessID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltelin.service.ris.RisAssesserService#getRisAssesserByUserID(java.lang.
     * String, java.lang.String)
     */
    @Override
    public RisAssesser getRisAssesserByUserID(String userID, String hospitalID) {
        return this.assesserMapper.getRisAssesserByUserID(userID, hospitalID);
    }
}
