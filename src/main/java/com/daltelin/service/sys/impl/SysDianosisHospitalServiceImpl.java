/*
 * Manages a hospital's diagnosis-hospital links, its assist-hospital examine-type assignments and
 * its push-hospital examine types, all through SysDianosisHospitalMapper. Examine types sit on a
 * diagnosis-hospital row as caret-joined ID and name strings. loadSysDianosisHospital splits them
 * into lists, while insert and updateByPrimaryKey rebuild them from the selected IDs against the
 * examine-type list cached in Redis. The audited writes first stage the acting username and
 * hospital name in Redis under a per-user key, and insert and delete also call remote pay/
 * endpoints whose failures are only logged. Assist and push assignments are stored one row per
 * examine type, replaced by delete-then-insert and folded back into one object with a type list on
 * read.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.SystemID;
import com.daltelin.mappers.sys.SysDianosisHospitalMapper;
import com.daltelin.models.base.BaseAssistHospital;
import com.daltelin.models.base.BaseExamineType;
import com.daltelin.models.base.SysBaseModel;
import com.daltelin.models.sys.SysAssistHospital;
import com.daltelin.models.sys.SysDianosisHospital;
import com.daltelin.models.sys.SysPushHospital;
import com.daltelin.service.sys.SysDianosisHospitalService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysDianosisHospitalServiceImpl implements SysDianosisHospitalService {
    private Log logger = LogFactory.getLog(SysDianosisHospitalServiceImpl.class);
    @Autowired
    private SysDianosisHospitalMapper sysDianosisHospitalMapper;

    /**
     * Turns each row's caret-joined examineTypeID and examineType strings into list fields, so
     * "1^3" becomes ["1", "3"]. The two strings are split independently, so the lists pair up only
     * as far as they were written in matching order.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<SysDianosisHospital> loadSysDianosisHospital(Map<String, Object> props) {
        List<SysDianosisHospital> list = sysDianosisHospitalMapper.loadList(props);
        for (int i = 0; i < list.size(); i++) {
            List<String> selectExamineTypeID = Lists.newArrayList();
            List<String> selectExamineType = Lists.newArrayList();
            SysDianosisHospital sysDianosisHospital = list.get(i);
            String examineTypeID = sysDianosisHospital.getExamineTypeID();
            String examineType = sysDianosisHospital.getExamineType();
            // The caret is a regex anchor, hence the escape. An empty stored string splits into a
            // one-element list holding "".
            String[] arr = examineTypeID.split("\\^");
            String[] arr1 = examineType.split("\\^");
            for (int j = 0; j < arr.length; j++) {
                String examTID = arr[j];
                selectExamineTypeID.add(examTID);
            }
            for (int j = 0; j < arr1.length; j++) {
                String examT = arr1[j];
                selectExamineType.add(examT);
            }

            sysDianosisHospital.setSelectExamineTypeID(selectExamineTypeID);
            sysDianosisHospital.setSelectExamineType(selectExamineType);
        }
        return list;
    }

    @Override
    public int getSysDianosisHospitalCount(Map<String, Object> props) {
        return sysDianosisHospitalMapper.getListCount(props);
    }

    /**
     * Reuses the full list query as an existence test, so any filter loadList accepts works here.
     * A null or empty result gives false.
     */
    @Override
    public boolean checkSysDianosisHospitalExistByParas(Map<String, Object> props) {
        List<SysDianosisHospital> list = sysDianosisHospitalMapper.loadList(props);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads the row first only for its hospital name. The two-item list stored under
     * redis_log:<username> lines up with the {0} and {1} placeholders of the annotation
     * description.
     */
    @SystemServiceLog(description = "用户{0}删除了诊断医院{1}")
    @Override
    public int deleteByPrimaryKey(Map<String, Object> user, String id) {
        SysDianosisHospital sysDianosisHospital = sysDianosisHospitalMapper.selectByPrimaryKey(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
                Lists.newArrayList(user.get("username"), sysDianosisHospital.getAssHospitalName()));
        // The remote delete runs before the local one and any exception is logged and swallowed,
        // so the local row is deleted even when the remote call fails.
        try {
            HttpClientUtil.doGet("pay/deleteAssHospital",
                    MapBuilder.with("id", id).build(), "UTF-8", 2);
        } catch (Exception e) {
            logger.info("删除计费系统诊断医院失败", e);
        }
        return sysDianosisHospitalMapper.delete(id);
    }

    /**
     * Rebuilds the stored examine-type strings from the selected IDs, stages the audit entry,
     * tries the remote sync, then inserts locally.
     */
    @SystemServiceLog(description = "用户{0}添加了诊断医院{1}")
    @Transactional
    @SuppressWarnings("unchecked")
    @Override
    public int insert(Map<String, Object> user, SysDianosisHospital record) {
        List<String> selectExamineTypeID = record.getSelectExamineTypeID();
        List<BaseExamineType> baseExamineTypes = (List) RedisUtil.getNoExpiry("redis_examine_type");
        StringBuilder examineType = new StringBuilder();
        StringBuilder examineTypeID = new StringBuilder();
        // Walks the cached examine types, not the selection, so output follows cache order and
        // selected IDs absent from the cache are dropped. With cache [1 CT, 2 MR, 3 DR] and
        // selection [3, 1], the result is "CT^DR" and "1^3".
        for (int i = 0; i < baseExamineTypes.size(); i++) {
            BaseExamineType baseExamineType = baseExamineTypes.get(i);
            if (selectExamineTypeID.contains(baseExamineType.getId())) {
                examineType.append(baseExamineType.getExamineType()).append("^");
                examineTypeID.append(baseExamineType.getId()).append("^");
            }
        }
        // Both builders gain a segment together, so checking one length is enough to strip the
        // trailing caret from both. With no match, both stay empty.
        if (examineType.length() > 0) {
            examineType.deleteCharAt(examineType.length() - 1);
            examineTypeID.deleteCharAt(examineTypeID.length() - 1);
        }
        record.setExamineType(examineType.toString());
        record.setExamineTypeID(examineTypeID.toString());
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
                Lists.newArrayList(user.get("username"), record.getAssHospitalName()));

        try {
            // id and hospitalID are put explicitly after flattening, so they override whatever
            // bean2Map produced for those keys in the posted body.
            Map<String, Object> map = CommonUtils.bean2Map(record);
            map.put("id", record.getId());
            map.put("hospitalID", record.getHospitalID());
            HttpClientUtil.doPost("pay/insertAssHospital", map, "UTF-8", 2);
        } catch (Exception e) {
            logger.info("同步计费系统诊断医院失败", e);
        }
        // The local insert runs after the remote sync attempt, whose failure is only logged.
        return sysDianosisHospitalMapper.insertSelective(record);
    }

    @Override
    public SysDianosisHospital selectByPrimaryKey(String id) {
        return sysDianosisHospitalMapper.selectByPrimaryKey(id);
    }

    /**
     * Same examine-type rebuild as insert (cache order, unknown IDs dropped) and the same audit
     * staging, but with no remote call.
     */
    @SystemServiceLog(description = "用户{0}修改了诊断医院{1}")
    @Transactional
    @Override
    @SuppressWarnings("unchecked")
    public int updateByPrimaryKey(Map<String, Object> user, SysDianosisHospital record) {

        List<String> selectExamineTypeID = record.getSelectExamineTypeID();
        List<BaseExamineType> baseExamineTypes = (List) RedisUtil.getNoExpiry("redis_examine_type");
        StringBuilder examineType = new StringBuilder();
        StringBuilder examineTypeID = new StringBuilder();
        for (int i = 0; i < baseExamineTypes.size(); i++) {
            BaseExamineType baseExamineType = baseExamineTypes.get(i);
            if (selectExamineTypeID.contains(baseExamineType.getId())) {
                examineType.append(baseExamineType.getExamineType()).append("^");
                examineTypeID.append(baseExamineType.getId()).append("^");
            }
        }
        if (examineType.length() > 0) {
            examineType.deleteCharAt(examineType.length() - 1);
            examineTypeID.deleteCharAt(examineTypeID.length() - 1);
        }
        record.setExamineType(examineType.toString());
        record.setExamineTypeID(examineTypeID.toString());
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
                Lists.newArrayList(user.get("username"), record.getAssHospitalName()));

        return sysDianosisHospitalMapper.updateByPrimaryKeySelective(record);
    }

    /**
     * Replaces the assist-hospital assignment for one systemID, hospitalID and assHospitalID
     * triple, storing one row per selected examine type.
     */
    @Transactional
    @Override
    public int updateAssistHospitalInfo(SysAssistHospital sysAssistHospital) {
        // Old rows are deleted before validation. A call with no examine types, or with workState
        // or remoteAudit null or 0, therefore clears the assignment and returns 0.
        sysDianosisHospitalMapper.deleteSysAssistHospital(sysAssistHospital.getSystemID(), sysAssistHospital.getHospitalID(), sysAssistHospital.getAssHospitalID());
        List<String> selectExamineType = sysAssistHospital.getSelectExamineType();
        if (selectExamineType == null
                || selectExamineType.size() == 0
                || sysAssistHospital.getWorkState() == null
                || sysAssistHospital.getWorkState() == 0
                || sysAssistHospital.getRemoteAudit() == null
                || sysAssistHospital.getRemoteAudit() == 0) {
            return 0;
        }
        // A name that StringUtil.isValid rejects is filled from BaseHospitalUtil by the assist
        // hospital ID before it is copied into every inserted row.
        if (!StringUtil.isValid(sysAssistHospital.getAssHospitalName())) {
            sysAssistHospital.setAssHospitalName(BaseHospitalUtil.getHospitalNameByID(sysAssistHospital.getAssHospitalID()));
        }
        for (int i = 0; i < selectExamineType.size(); i++) {
            String examineType = selectExamineType.get(i);
            // Each type is checked just before its insert, so a hit throws ControllerException
            // after rows for earlier types in this loop were already inserted.
            if (sysDianosisHospitalMapper.checkSysAssistHospital(sysAssistHospital.getSystemID(), sysAssistHospital.getHospitalID(), sysAssistHospital.getAssHospitalID(), examineType) > 0) {
                throw new ControllerException("检查类型" + examineType + "已在别家协助医院中设置");
            }
            // The same object is reused for each type with a fresh UUID, so types [CT, MR] insert
            // two rows that share all other fields.
            sysAssistHospital.setId(StringUtil.generationUUID());
            sysAssistHospital.setExamineType(examineType);
            sysDianosisHospitalMapper.insertSysAssistHospital(sysAssistHospital);
        }
        // Returns 0 on success as well as on the early exit.
        return 0;
    }

    /**
     * Rows are one per examine type and are folded into the first row, which keeps the shared
     * fields and gains the list of all types. No rows gives an empty object rather than null.
     */
    @Override
    public SysAssistHospital getAssistHospitalInfo(String systemID, String hospitalID, String assHospitalID) {
        List<SysAssistHospital> list = sysDianosisHospitalMapper.getSysAssistHospital(systemID, hospitalID, assHospitalID);
        if (list != null && list.size() > 0) {
            List<String> selectExamineType = Lists.newArrayList();
            for (int i = 0; i < list.size(); i++) {
                SysAssistHospital sysAssistHospital = list.get(i);
                selectExamineType.add(sysAssistHospital.getExamineType());
            }
            SysAssistHospital assistHospital = list.get(0);
            assistHospital.setSelectExamineType(selectExamineType);
            return assistHospital;
        }
        return new SysAssistHospital();
    }

    @Override
    public List<SysAssistHospital> getSysAssistHospitalByExamineTypeAndWorkState(String hospitalID, String examineType, Integer workState) {
        return sysDianosisHospitalMapper.getSysAssistHospitalByExamineTypeAndWorkState(hospitalID, examineType, workState);
    }

    @Override
    public List<BaseAssistHospital> getAllAssistHospital() {
        return sysDianosisHospitalMapper.getAllAssistHospital();
    }

    /**
     * Groups all diagnosis-hospital rows by hospital name. A null or empty query result returns an
     * empty map.
     */
    @Override
    public Map<String, List<SysDianosisHospital>> initDianosisHospital() {
        Map<String, List<SysDianosisHospital>> map = Maps.newHashMap();
        List<SysDianosisHospital> list = sysDianosisHospitalMapper.initDianosisHospital();
        if (list == null || list.size() == 0) {
            return map;
        }
        map = list.stream().collect(Collectors.groupingBy(SysBaseModel::getHospitalName));
        return map;
    }

    @Override
    public List<SysDianosisHospital> getObjectHospital(String hospitalID) {
        return sysDianosisHospitalMapper.getObjectHospital(hospitalID);
    }

    /**
     * Always returns a one-element list. Existing push rows (one per examine type) are folded into
     * the first with their types collected. When there are none, a placeholder carrying the
     * hospital ID, its looked-up name and the RIS system ID is returned.
     */
    @Override
    public List<SysPushHospital> getPushHospital(Map<String, Object> build) {
        List<SysPushHospital> list = sysDianosisHospitalMapper.getPushHospital(build);
        List<SysPushHospital> sysPushHospitalList = new ArrayList<>();
        String hospitalId = String.valueOf(build.get("hospitalID"));
        if (list != null && list.size() > 0) {
            List<String> selectExamineType = Lists.newArrayList();
            for (int i = 0; i < list.size(); i++) {
                SysPushHospital sysPushHospital = list.get(i);
                selectExamineType.add(sysPushHospital.getExamineType());
            }
            SysPushHospital sysPushHospital = list.get(0);
            sysPushHospital.setExamineTypeList(selectExamineType);
            // The name is looked up from the hospitalID in the query props, not taken from the
            // row.
            sysPushHospital.setHospitalName(BaseHospitalUtil.getHospitalNameByID(hospitalId));
            sysPushHospitalList.add(sysPushHospital);
        } else {
            SysPushHospital sysPushHospital = new SysPushHospital();
            sysPushHospital.setHospitalID(hospitalId);
            sysPushHospital.setHospitalName(BaseHospitalUtil.getHospitalNameByID(hospitalId));
            sysPushHospital.setSystemID(SystemID.RIS.name());
            sysPushHospitalList.add(sysPushHospital);
        }
        return sysPushHospitalList;
    }

    /**
     * Replaces the push examine types for a hospital and system by delete-then-insert, one row per
     * type with a fresh UUID. A null or empty list skips both steps, so existing rows are kept
     * rather than cleared.
     */
    @Transactional
    @Override
    public void updatePushHospital(SysPushHospital sysPushHospital) {
        List<String> examineTypeList = sysPushHospital.getExamineTypeList();
        if (examineTypeList != null && examineTypeList.size() > 0) {
            sysDianosisHospitalMapper.deleteSysPushHospital(sysPushHospital.getHospitalID(), sysPushHospital.getSystemID());
            for (int i = 0; i < examineTypeList.size(); i++) {
                sysPushHospital.setId(StringUtil.generationUUID());
                sysPushHospital.setExamineType(examineTypeList.get(i));
                sysDianosisHospitalMapper.insertSysPushHospital(sysPushHospital);
            }
        }
    }
}
