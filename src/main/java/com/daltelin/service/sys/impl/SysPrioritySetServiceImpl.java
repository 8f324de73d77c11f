/*
 * Passes priority settings between callers and SysPrioritySetMapper unchanged, with paging handled
 * by the mapper through Pager. existSysPrioritySet uses the same count query as
 * countSysPrioritySet and reports whether it matched at least one row. getPrioritySet returns
 * whatever single row the mapper selects for the filter.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.commons.Pager;
import com.daltelin.mappers.sys.SysPrioritySetMapper;
import com.daltelin.models.sys.SysPrioritySet;
import com.daltelin.service.sys.SysPrioritySetService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysPrioritySetServiceImpl implements SysPrioritySetService {

    @Autowired
    private SysPrioritySetMapper sysPrioritySetMapper;

    @Override
    public List<SysPrioritySet> getPrioritySets(Map<String, Object> props,Pager pager) {
        return sysPrioritySetMapper.getPrioritySets(props,pager);
    }

    @Override
    public int insertPrioritySet(SysPrioritySet priority) {
        return sysPrioritySetMapper.insertPrioritySet(priority);
    }

    @Override
    public void deletePrioritySet(String id) {
        sysPrioritySetMapper.deletePrioritySet(id);
    }

    @Override
    public void updatePrioritySet(SysPrioritySet priority) {
        sysPrioritySetMapper.updatePrioritySet(priority);
    }

    /**
     * True when the count for the filter is above zero.
     */
    @Override
    public boolean existSysPrioritySet(Map<String, Object> props) {
        return sysPrioritySetMapper.countSysPrioritySet(props) > 0 ? true : false;
    }

    @Override
    public int countSysPrioritySet(Map<String, Object> props) {
        return sysPrioritySetMapper.countSysPrioritySet(props);
    }

    @Override
    public SysPrioritySet getPrioritySet(Map<String, Object> props) {
        return sysPrioritySetMapper.getPrioritySet(props);
    }
}
