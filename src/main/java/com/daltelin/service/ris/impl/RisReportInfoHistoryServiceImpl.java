/*
 * Stores and reads report-info history for examinations, along with records of users grabbing a
 * report. Every method delegates directly to RisReportInfoHistoryMapper and returns its result
 * unchanged, with no checks of its own.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisReportInfoHistoryMapper;
import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.models.ris.RisUserGrapReportRecord;
import com.daltelin.service.ris.RisReportInfoHistoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisReportInfoHistoryServiceImpl implements RisReportInfoHistoryService {
    @Autowired
    private RisReportInfoHistoryMapper risReportInfoHistoryMapper;


    /**
     * The whole list goes to the mapper in one call, and the single int it returns is passed back
     * as is.
     */
    @Override
    public int addReportInfoHistoryList(List<RisReportInfoHistory> reportInfoHistories) {
        return risReportInfoHistoryMapper.addReportInfoHistoryList(reportInfoHistories);
    }

    /**
     * The work status comes before the examination ID here, which is the reverse of the order
     * RisProcessHistoryService uses.
     */
    @Override
    public RisReportInfoHistory getReport(Integer workStatus, String examineID) {
        return risReportInfoHistoryMapper.getReport(workStatus, examineID);
    }

    @Override
    public List<RisReportInfoHistory> getRisReportInfoHistoryList(String examineID) {
        return risReportInfoHistoryMapper.getRisReportInfoHistoryList(examineID);
    }

    /**
     * User grab records live behind the same mapper as report history, not behind a separate one.
     */
    @Override
    public int addUserGrapRecord(RisUserGrapReportRecord risUserGrapReportRecord) {
        return risReportInfoHistoryMapper.addUserGrapRecord(risUserGrapReportRecord);
    }
}
