/*
 * Keeps the workflow history of an examination and moves its process state forward, mostly by
 * passing each call straight to RisProcessHistoryMapper. The one combined method writes a history
 * row, updates the study info through RisStudyInfoService and updates the study process row. It
 * runs these in a single transaction, so they commit or roll back together. The lookups all take
 * an examination ID plus a work state, apart from getPreHistory, which takes no arguments.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.commons.Pager;
import com.daltelin.mappers.ris.RisProcessHistoryMapper;
import com.daltelin.mappers.ris.RisStudyInfoMapper;
import com.daltelin.mappers.ris.RisStudyProcessMapper;
import com.daltelin.models.ris.RisCancelReport;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.service.ris.RisProcessHistoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import top.torbedor.service.RisStudyInfoService;

@Service
public class RisProcessHistoryServiceImpl implements RisProcessHistoryService {

    @Autowired
    private RisProcessHistoryMapper risProcessHistoryMapper;

    @Autowired
    private RisStudyInfoService risStudyInfoService;

    @Autowired
    private RisStudyInfoMapper risStudyInfoMapper;

    @Autowired
    private RisStudyProcessMapper risStudyProcessMapper;

    @Override
    @Transactional
    public int insertReportInfoHistoryAndUpdateReportInfo(final RisProcessHistory risProcessHistory,
                                                          final RisStudyInfoVo risStudyInfoVo, final RisStudyProcess risStudyProcess,
                                                          final boolean toInsertHistory) {
        // When toInsertHistory is false, neither the history row nor the study info is touched and
        // only the process row is updated.
        if (toInsertHistory) {
            risProcessHistoryMapper.insertRisProcessHistory(risProcessHistory);
            risStudyInfoService.updateStudyInfo(risStudyInfoVo);
        }
        // The returned int comes only from the process update; the results of the history insert
        // and the study-info update are discarded.
        return risStudyProcessMapper.updateRisStudyProcess(risStudyProcess);
    }

    @Override
    public List<RisProcessHistory> getRisProcessHistory(String examineID, Pager pager) {
        return risProcessHistoryMapper.getRisProcessHistory(examineID, pager);
    }

    @Override
    public int insertRisProcessHistory(RisProcessHistory risProcessHistory) {
        return risProcessHistoryMapper.insertRisProcessHistory(risProcessHistory);
    }

    @Override
    public RisProcessHistory getPreWorkState(String examineID, int workState) {
        return risProcessHistoryMapper.getPreWorkState(examineID, workState);
    }

    @Override
    public RisProcessHistory getReviseWorkState(String examineID, int workState) {
        return risProcessHistoryMapper.getReviseWorkState(examineID, workState);
    }

    @Override
    public RisProcessHistory getHistory(String examineID, int workState) {
        return risProcessHistoryMapper.getHistory(examineID, workState);
    }

    @Override
    public int insertRisCancelReport(RisCancelReport riscancelreport) {
        return risProcessHistoryMapper.insertRisCancelReport(riscancelreport);
    }

    @Override
    public RisProcessHistory getPreHistory() {
        return risProcessHistoryMapper.getPreHistory();
    }

    /**
     * The mapper's result is dropped, so callers cannot tell how many rows changed.
     */
    @Override
    public void updateRisProcessHistory(RisProcessHistory curProcessHistory) {
        risProcessHistoryMapper.updateRisProcessHistory(curProcessHistory);
    }

}
