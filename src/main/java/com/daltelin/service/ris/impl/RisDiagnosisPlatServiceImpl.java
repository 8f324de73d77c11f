/*
 * Read-only pass-through: the caller's property map goes unchanged to RisDiagnosisPlatMapper, once
 * to fetch the matching examination list rows and once to count them, with nothing added or
 * filtered here.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisDiagnosisPlatMapper;
import com.daltelin.models.ris.RisExamineList;
import com.daltelin.service.ris.RisDiagnosisPlatService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisDiagnosisPlatServiceImpl implements RisDiagnosisPlatService {

    @Autowired
    private RisDiagnosisPlatMapper risDiagnosisPlatMapper;

    @Override public List<RisExamineList> getRisExamineListByProp(Map<String, Object> prop) {
        return risDiagnosisPlatMapper.getRisExamineListByProp(prop);
    }

    @Override
    public Integer getRisExamineListCountByProp(Map<String, Object> prop) {
        return risDiagnosisPlatMapper.getRisExamineListCountByProp(prop);
    }
}
