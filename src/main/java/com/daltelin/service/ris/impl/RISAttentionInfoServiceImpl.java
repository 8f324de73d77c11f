/*
 * Keeps the attention records attached to an examination. Listing and counting pass the caller's
 * filter map straight to the mapper, and deleting only sets a delete flag on the row. Insert and
 * update both stamp the recorder from a user map, the record time and the level text looked up
 * from the data dictionary. saveAttentionInfoList sends each record to insert or update depending
 * on whether it already has an id. updateAttenInfoExamineID moves a batch of records to one
 * examination and work state inside a single transaction.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.commons.Constants;
import com.daltelin.commons.WorkState;
import com.daltelin.mappers.ris.RISAttentionInfoMapper;
import com.daltelin.mappers.ris.RisStudyInfoMapper;
import com.daltelin.models.ris.RISAttentionInfo;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.service.ris.RISAttentionInfoService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RISAttentionInfoServiceImpl implements RISAttentionInfoService {

    @Autowired
    private RISAttentionInfoMapper risAttentionInfoMapper;

    @Autowired
    private RisStudyInfoMapper risStudyInfoMapper;

    @Autowired
    private SysPlaDataDicService sysPlaDataDicService;

    @Override
    public List<RISAttentionInfo> loadRISAttentionInfo(Map<String, Object> props) {
        return this.risAttentionInfoMapper.getRISAttentionInfoList(props);
    }

    @Override
    public int getRISAttentionInfoCount(Map<String, Object> props) {
        return this.risAttentionInfoMapper.getListCount(props);
    }

    @Override
    public int deleteByPrimaryKey(String id) {
        // Soft delete: the full row is read, its delete flag is set to DELETED_YES, and it is
        // written back, so the row stays in the table.
        RISAttentionInfo risAttentionInfo = this.risAttentionInfoMapper.selectByPrimaryKey(id);
        risAttentionInfo.setDeleteFlag(Constants.DELETED_YES);
        return this.risAttentionInfoMapper.updateByPrimaryKeySelective(risAttentionInfo);
    }

    @Override
    public int insert(RISAttentionInfo risAttentionInfo, Map<String, Object> user) {
        // A fresh UUID always replaces whatever id the caller set. Because the object is changed
        // in place, the caller can read the new id afterwards.
        risAttentionInfo.setId(StringUtil.generationUUID());
        risAttentionInfo.setDeleteFlag(Constants.DELETED_NO);
        // The user map must carry "userId" and "userName". MapUtils.getString yields null for a
        // missing key or a null map, so the recorder fields are then left null.
        risAttentionInfo.setRecorderID(MapUtils.getString(user, "userId"));
        risAttentionInfo.setRecorder(MapUtils.getString(user, "userName"));
        // 查字典值
        risAttentionInfo.setItemsLevel(sysPlaDataDicService.getDataValueByID(risAttentionInfo.getItemsLevelID()));
        risAttentionInfo.setRecordTime(DateUtil.getDateTime());
        // 查看该标本id是否为预约的检查
        RisStudyInfo risStudyInfo = this.risStudyInfoMapper.getStudyInfoByID(risAttentionInfo.getExamineID());
        // If no study exists for the examineID, the record starts as RESERVED. Otherwise it copies
        // the study's current work state so the note matches the examination's progress.
        if (risStudyInfo == null) {
            risAttentionInfo.setWorkState(WorkState.RESERVED.getIndex());
        }
        else {
            risAttentionInfo.setWorkState(risStudyInfo.getWorkState());
        }
        return this.risAttentionInfoMapper.insertSelective(risAttentionInfo);
    }

    @Override
    public List<RISAttentionInfo> saveAttentionInfoList(List<RISAttentionInfo> risAttentionInfoList,
            Map<String, Object> user,
            String examineID) {
        // 保存当前医嘱信息
        if ((risAttentionInfoList != null) && (!risAttentionInfoList.isEmpty())) {
            // An empty id marks a new record. Since insert writes generated ids into these same
            // objects, the returned list carries the ids of the newly inserted rows. A null or
            // empty list is returned unchanged.
            risAttentionInfoList.stream().forEach(r -> {
                // 没有id的为新记录,有id的已在数据库中
                if (StringUtil.isEmpty(r.getId())) {
                    insert(r, user);
                }
                else {
                    updateByPrimaryKey(r, user);
                }
            });
        }
        return risAttentionInfoList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.daltelin.service.ris.RISAttentionInfoService#
     * selectByPrimaryKey(java.lang.String)
     */
    @Override
    public RISAttentionInfo selectByPrimaryKey(String id) {
        return this.risAttentionInfoMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKey(RISAttentionInfo risAttentionInfo, Map<String, Object> user) {
        // 记录录入人
        risAttentionInfo.setRecorderID(MapUtils.getString(user, "userId"));
        risAttentionInfo.setRecorder(MapUtils.getString(user, "userName"));
        // 查字典值
        risAttentionInfo.setItemsLevel(sysPlaDataDicService.getDataValueByID(risAttentionInfo.getItemsLevelID()));
        risAttentionInfo.setRecordTime(DateUtil.getDateTime());
        return this.risAttentionInfoMapper.updateByPrimaryKeySelective(risAttentionInfo);
    }

    @Override
    @Transactional
    public void updateAttenInfoExamineID(Map<String, Object> props) {
        // "workState" must be present as an Integer. A missing value fails at unboxing, and a
        // different type fails at the cast.
        String examineID = (String) props.get("examineID");
        int workState = (Integer) props.get("workState");
        @SuppressWarnings("unchecked")
        List<String> list = (List<String>) props.get("list");
        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                // A new object holding only id, examineID and workState is sent to the selective
                // update, so the other columns of each record are left alone.
                RISAttentionInfo risAttentionInfo = new RISAttentionInfo();
                risAttentionInfo.setId(list.get(i));
                risAttentionInfo.setExamineID(examineID);
                risAttentionInfo.setWorkState(workState);
                // Runs inside the @Transactional boundary, so if one update throws a runtime
                // exception, all the updates in the list roll back together.
                this.risAttentionInfoMapper.updateByPrimaryKeySelective(risAttentionInfo);
            }
        }

    }

}
