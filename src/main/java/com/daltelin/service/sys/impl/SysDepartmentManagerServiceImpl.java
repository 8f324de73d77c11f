/*
 * Manages department records, passing reads straight to the mapper and deriving a PACS flag from
 * the system ID on every insert and update. Most writes finish by calling initDepartment. That
 * method reloads every department and stores the list in Redis under "redis_department" with no
 * expiry. findDepartmentByProps searches only that cached list, so it sees a change only after the
 * list has been rebuilt. The insert, update and delete methods that take a user map first store
 * the username and department name under "redis_log:<username>", one value for each placeholder in
 * their SystemServiceLog description.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.commons.Pager;
import com.daltelin.mappers.sys.SysDepartmentManagerMapper;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.models.sys.vo.SysDepartmentManagerVo;
import com.daltelin.service.sys.SysDepartmentManagerService;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysDepartmentManagerServiceImpl implements SysDepartmentManagerService {
    @Autowired
    private SysDepartmentManagerMapper sysDepartmentManagerMapper;

    @Override
    public List<SysDepartmentManagerVo> getDepartmentManager(String hospitalID, Pager pager) {
        return sysDepartmentManagerMapper.getDepartmentManager(hospitalID, pager);
    }

    @Override
    public List<SysDepartmentManagerVo> getDepartmentManagerTree(String hospitalID) {
        return sysDepartmentManagerMapper.getDepartmentManagerTree(hospitalID);
    }

    @Override
    public SysDepartmentManager getDepartmentManagerByID(String id) {
        return sysDepartmentManagerMapper.getDepartmentManagerByID(id);
    }

    @Override
    public SysDepartmentManager createDepCode(String depCode) {
        return sysDepartmentManagerMapper.createDepCode(depCode);
    }

    @Override
    public int countDepartmentManager(String hospitalID) {
        return sysDepartmentManagerMapper.countDepartmentManager(hospitalID);
    }

    /**
     * True only when the mapper returns a non-empty list, so a null result and an empty result
     * both give false.
     */
    @Override
    public Boolean isExistDepartmentManager(Map<String, Object> props) {
        List<SysDepartmentManager> sysDepartmentManagers = sysDepartmentManagerMapper.isExistDepartmentManager(props);
        if (sysDepartmentManagers != null && sysDepartmentManagers.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    @SystemServiceLog(description = "用户{0}新增了科室 {1}")
    public void insert(Map<String, Object> user, SysDepartmentManager record, boolean toInit) {
        // The match is exact and case-sensitive against six system IDs. For example, "RIS" gives
        // ISPACS_YES, while "ris", any other value or null gives ISPACS_NO.
        if ("RIS".equals(record.getSystemID()) || "UIS".equals(record.getSystemID()) || "EIS".equals(record.getSystemID()) || "ECG".equals(record.getSystemID()) || "PIS".equals(record.getSystemID()) || "OCT".equals(record.getSystemID())) {
            record.setIsPACS(Constants.ISPACS_YES);
        } else {
            record.setIsPACS(Constants.ISPACS_NO);
        }
        // Each insert gets a fresh UUID, replacing any id the caller already set.
        record.setId(StringUtil.generationUUID());
        // The user map must hold a non-null "username"; otherwise toString throws a
        // NullPointerException before anything is written.
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), record.getDepartmentName()));
        sysDepartmentManagerMapper.insertDepartmentManager(record);

        // With toInit false the cached department list is not rebuilt, so findDepartmentByProps
        // will not find the new record until initDepartment runs again.
        if (toInit)
            initDepartment();
    }

    @Override
    @SystemServiceLog(description = "用户{0}修改了科室 {1}")
    public void update(Map<String, Object> user, SysDepartmentManager record) {
        if ("RIS".equals(record.getSystemID()) || "UIS".equals(record.getSystemID()) || "EIS".equals(record.getSystemID()) || "ECG".equals(record.getSystemID()) || "PIS".equals(record.getSystemID()) || "OCT".equals(record.getSystemID())) {
            record.setIsPACS(Constants.ISPACS_YES);
        } else {
            record.setIsPACS(Constants.ISPACS_NO);
        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), record.getDepartmentName()));
        sysDepartmentManagerMapper.updateDepartmentManager(record);
        // Unlike insert, update always rebuilds the cache, so the changed record is searchable
        // right away.
        initDepartment();
    }

    @Override
    @SystemServiceLog(description = "用户{0}删除了科室 {1}")
    public void delete(Map<String, Object> user, String id) {

        // The record is read before it is deleted, because its name is needed for the log entry.
        // An id with no record makes getDepartmentManagerName throw.
        SysDepartmentManager record = sysDepartmentManagerMapper.getDepartmentManagerByID(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), record.getDepartmentName()));
        sysDepartmentManagerMapper.deleteDepartmentManager(id);
        initDepartment();
    }

    /**
     * Same steps as insert, but with no log entry written to Redis.
     */
    @Override
    public void insertDepartmentManager(SysDepartmentManager record, boolean toInit) {
        if ("RIS".equals(record.getSystemID()) || "UIS".equals(record.getSystemID()) || "EIS".equals(record.getSystemID()) || "ECG".equals(record.getSystemID()) || "PIS".equals(record.getSystemID()) || "OCT".equals(record.getSystemID())) {
            record.setIsPACS(Constants.ISPACS_YES);
        } else {
            record.setIsPACS(Constants.ISPACS_NO);
        }
        record.setId(StringUtil.generationUUID());
        sysDepartmentManagerMapper.insertDepartmentManager(record);

        if (toInit)
            initDepartment();
    }

    @Override
    public void updateDepartmentManager(SysDepartmentManager record) {
        if ("RIS".equals(record.getSystemID()) || "UIS".equals(record.getSystemID()) || "EIS".equals(record.getSystemID()) || "ECG".equals(record.getSystemID()) || "PIS".equals(record.getSystemID()) || "OCT".equals(record.getSystemID())) {
            record.setIsPACS(Constants.ISPACS_YES);
        } else {
            record.setIsPACS(Constants.ISPACS_NO);
        }
        sysDepartmentManagerMapper.updateDepartmentManager(record);
        initDepartment();
    }

    @Override
    public void deleteDepartmentManager(String id) {
        sysDepartmentManagerMapper.deleteDepartmentManager(id);
        initDepartment();
    }

    /**
     * Replaces the whole cached list with a fresh query result and returns that same list.
     */
    @Override
    public List<SysDepartmentManager> initDepartment() {
        List<SysDepartmentManager> ls = sysDepartmentManagerMapper.initDepartment();
        RedisUtil.setNoExpiry("redis_department", (Serializable) ls);
        return ls;
    }

    @Override
    public List<SysDepartmentManager> findDepartmentByName(Map<String, Object> props) {
        // Runs the same mapper query as isExistDepartmentManager but returns the matching rows.
        return sysDepartmentManagerMapper.isExistDepartmentManager(props);
    }

    @Override
    public SysDepartmentManager findDepartmentByProps(String hospitalID, String depName, String systemID) {
        // Returns the first cached entry whose hospitalID, depName and systemID all equal the
        // arguments. A missing cache, an empty cache or no match gives null; the database is never
        // queried here.
        if (RedisUtil.getNoExpiry("redis_department") != null) {
            List<SysDepartmentManager> list = (List<SysDepartmentManager>) RedisUtil.getNoExpiry("redis_department");
            if (list != null && list.size() > 0) {
                for (SysDepartmentManager m : list) {
                    if (m.getHospitalID().equals(hospitalID) && m.getDepName().equals(depName) && m.getSystemID().equals(systemID)) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public SysDepartmentManager getDepartmentManagerByName(String systemName) {
        return sysDepartmentManagerMapper.getDepartmentManagerByName(systemName);
    }
}
