/*
 * Manages follow-up detail records for an examination and keeps the per-examination summary row in
 * step with them. The insert and update methods first find the summary by examineID and copy
 * phone, track items, finish flag and result from the incoming detail. They then write the detail,
 * all inside one transaction. The remaining methods pass straight through to the detail mapper.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.ris.RisTrackDetailMapper;
import com.daltelin.mappers.ris.RisTrackInfoMapper;
import com.daltelin.models.ris.RisTrackDetail;
import com.daltelin.models.ris.RisTrackInfo;
import com.daltelin.models.ris.vo.RisTrackDetailVo;
import com.daltelin.service.sys.RisTrackDetailService;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RisTrackDetailServiceImpl implements RisTrackDetailService {

    @Autowired
    private RisTrackDetailMapper risTrackDetailMapper;

    @Autowired
    private RisTrackInfoMapper risTrackInfoMapper;

    @Override
    public RisTrackDetailVo selectByExamineID(String examineID) {
        return risTrackDetailMapper.selectByExamineID(examineID);
    }

    @Override
    public RisTrackDetail selectRisTrackDetailByExamineID(String examineID) {
        return risTrackDetailMapper.selectRisTrackDetailByExamineID(examineID);
    }

    @Override
    public int delete(String examineID) {
        return risTrackDetailMapper.delete(examineID);
    }

    @Override
    public int deleteById(String id) {
        return risTrackDetailMapper.deleteById(id);
    }

    /**
     * Writes the summary before the detail so that, within one transaction, a failure on either
     * write rolls back both.
     */
    @Override
    @Transactional
    public int insert(RisTrackDetailVo record) {
        // At most one summary per examination is assumed: the lookup is by examineID, and an
        // existing row is updated rather than duplicated.
        RisTrackInfo risTrackInfo =  this.risTrackInfoMapper.selectByExamineID(record.getExamineID());
        if(risTrackInfo!=null){
            risTrackInfo.setPhone(record.getPhone());
            risTrackInfo.setTrackItemList(record.getTrackItemList());
            risTrackInfo.setFinishFlag(record.getFinishFlag());
            risTrackInfo.setTrackResult(record.getTrackResult());
            this.risTrackInfoMapper.updateByPrimaryKeySelective(risTrackInfo);
        }else{
            // 根据回访信息
            RisTrackInfo trackInfo = new RisTrackInfo();
            // A fresh UUID serves as the primary key, so the summary id is unrelated to the detail
            // id.
            trackInfo.setId(StringUtil.generationUUID());
            trackInfo.setExamineID(record.getExamineID());
            trackInfo.setRecorder(record.getTracker());
            trackInfo.setRecorderID(record.getTrackerID());
            trackInfo.setDeleteFlag(Constants.DELETED_NO);
            trackInfo.setPhone(record.getPhone());
            trackInfo.setTrackItemList(record.getTrackItemList());
            trackInfo.setFinishFlag(record.getFinishFlag());
            trackInfo.setTrackResult(record.getTrackResult());
            trackInfo.setRecordTime(DateUtil.date2String(new Date(),""));
            this.risTrackInfoMapper.insertSelective(trackInfo);
        }
        // The returned count is only the detail insert; the summary write does not affect it.
        return risTrackDetailMapper.insertSelective(record);
    }

    @Override
    public RisTrackDetailVo selectByPrimaryKey(String id) {
        return risTrackDetailMapper.selectByPrimaryKey(id);
    }

    /**
     * Unlike insert, this never creates a summary; if none exists for the examineID, only the
     * detail is updated.
     */
    @Override
    @Transactional
    public int updateByPrimaryKey(RisTrackDetailVo record) {
        RisTrackInfo risTrackInfo =  this.risTrackInfoMapper.selectByExamineID(record.getExamineID());
        if(risTrackInfo!=null){
            risTrackInfo.setPhone(record.getPhone());
            risTrackInfo.setTrackItemList(record.getTrackItemList());
            risTrackInfo.setFinishFlag(record.getFinishFlag());
            risTrackInfo.setTrackResult(record.getTrackResult());
            this.risTrackInfoMapper.updateByPrimaryKeySelective(risTrackInfo);
        }
        return risTrackDetailMapper.updateByPrimaryKeySelective(record);
    }

}
