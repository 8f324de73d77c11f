/*
 * Records report CA history entries by handing each one to the mapper's generic insert; no read or
 * update path is offered here.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisReportCAHistoryMapper;
import com.daltelin.models.ris.vo.RisReportCAHistory;
import com.daltelin.service.ris.RisReportCAHistoryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisReportCAHistoryServiceImpl implements RisReportCAHistoryService {

    private final static Logger logger = LoggerFactory.getLogger(RisReportCAHistoryServiceImpl.class);


    @Autowired
    private RisReportCAHistoryMapper risReportCAHistoryMapper;

    /**
     * No result is returned, so callers learn of a failed insert only through an exception the
     * mapper throws.
     */
    @Override
    public void addRisReportCAHistory(RisReportCAHistory risReportCAHistory) {
        risReportCAHistoryMapper.insert(risReportCAHistory);
    }
}
