/*
 * Service over the track-info mapper that passes examine IDs and records straight through and
 * returns the mapper's int results for writes. Inserts and updates go through the mapper's
 * selective variants, and only delete runs inside a Spring transaction.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisTrackDetailMapper;
import com.daltelin.mappers.ris.RisTrackInfoMapper;
import com.daltelin.models.ris.RisTrackInfo;
import com.daltelin.service.ris.RisTrackInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RisTrackInfoServiceImpl implements RisTrackInfoService {
    @Autowired
    private RisTrackInfoMapper risTrackInfoMapper;
    
    @Autowired
    private RisTrackDetailMapper risTrackDetailMapper;
    
    @Override
    @Transactional
    public int delete(String examineID) {
    	return risTrackInfoMapper.delete(examineID);
    }

    @Override
    public int insert(RisTrackInfo record) {
        return risTrackInfoMapper.insertSelective(record);
    }
    
    @Override
    public RisTrackInfo selectByExamineID(String examineID) {
        return risTrackInfoMapper.selectByExamineID(examineID);
    }

	/**
	 * Maps to updateByPrimaryKeySelective on the mapper, matching insert's use of insertSelective.
	 */
	@Override
	public int updateByPrimaryKey(RisTrackInfo record) {
		return risTrackInfoMapper.updateByPrimaryKeySelective(record);
	}
	
}
