/*
 * Gives access to case collection records through the mapper: delete, insert, lookup by id,
 * update, and filtered count and listing driven by a caller-supplied map.
 * getCaseCollectionByExamineID is the only method with its own logic. It reduces the mapper's list
 * for an examination to a single record.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisCaseCollectionMapper;
import com.daltelin.models.ris.RisCaseCollection;
import com.daltelin.models.ris.vo.RisCaseCollectionVo;
import com.daltelin.service.ris.RisCaseCollectionService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisCaseCollectionServiceImpl implements RisCaseCollectionService {

    @Autowired
    private RisCaseCollectionMapper risCaseCollectionMapper;

    @Override
    public int deleteRisCaseCollection(String id) {
        return this.risCaseCollectionMapper.deleteRisCaseCollection(id);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltelin.service.ris.RisCaseCollectionService
     * #insertRisCaseCollection(com.daltelin
     * .models.ris.RisCaseCollection)
     */
    @Override
    public int insertRisCaseCollection(RisCaseCollection record) {
        return this.risCaseCollectionMapper.insertRisCaseCollection(record);
    }

    @Override
    public RisCaseCollection selectRisCaseCollection(String id) {
        return this.risCaseCollectionMapper.selectRisCaseCollectionByID(id);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltelin.service.ris.RisCaseCollectionService
     * #updateRisCaseCollection(com.daltelin
     * .models.ris.RisCaseCollection)
     */
    @Override
    public int updateRisCaseCollection(RisCaseCollection record) {
        return this.risCaseCollectionMapper.updateRisCaseCollection(record);
    }

    @Override
    public int countCaseCollection(Map<String, Object> map) {
        return this.risCaseCollectionMapper.countCaseCollection(map);
    }

    @Override
    public List<RisCaseCollectionVo> getCaseCollection(Map<String, Object> map) {
        return this.risCaseCollectionMapper.getCaseCollection(map);
    }

    @Override
    public RisCaseCollection getCaseCollectionByExamineID(String examineID) {
        // Several collections can share an examineID. Only the first element the mapper returns is
        // used, and null is returned when the list is null or empty, so callers must check for
        // null.
        List<RisCaseCollection> list = this.risCaseCollectionMapper.getCaseCollectionByExamineID(examineID);
        if ((list != null) && (list.size() > 0)) {
            return list.get(0);
        }
        return null;
    }

}
