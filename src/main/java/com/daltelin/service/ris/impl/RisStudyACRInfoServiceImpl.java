/*
 * Gives insert, list-by-examination, update and delete access to study ACR info records. Each
 * method passes its argument straight to the matching RisStudyACRInfoMapper call and returns that
 * call's int or list unchanged.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisStudyACRInfoMapper;
import com.daltelin.models.ris.RisStudyACRInfo;
import com.daltelin.service.ris.RisStudyACRInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisStudyACRInfoServiceImpl implements RisStudyACRInfoService {
    @Autowired
    private RisStudyACRInfoMapper studyACRInfoMapper;

    @Override
    public int insertStudyACRInfo(RisStudyACRInfo record) {
        return studyACRInfoMapper.insertStudyACRInfo(record);
    }

    /**
     * An examination can have several ACR records, so a list is returned rather than one record.
     */
    @Override
    public List<RisStudyACRInfo> getStudyACRInfo(String examineID) {
        return studyACRInfoMapper.getStudyACRInfo(examineID);
    }

    @Override
    public int updateStudyACRInfo(RisStudyACRInfo record) {
        return studyACRInfoMapper.updateStudyACRInfo(record);
    }

    /**
     * Deletion is by record ID, not by examination ID.
     */
    @Override
    public int deleteStudyACRInfo(String id) {
        return studyACRInfoMapper.deleteStudyACRInfo(id);
    }
}
