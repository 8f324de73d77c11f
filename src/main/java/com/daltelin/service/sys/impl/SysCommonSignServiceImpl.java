/*
 * Provides create, read, update and delete for common symbols, plus scoped lookups and counts.
 * Before deleting, inserting or updating through the user-aware methods, it stores a two-item list
 * under the Redis key "redis_log:" followed by the username. The list holds the username and the
 * symbol name, matching the {0} and {1} placeholders in each SystemServiceLog description.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.mappers.sys.SysCommonSignMapper;
import com.daltelin.models.sys.SysCommonSign;
import com.daltelin.service.sys.SysCommonSignService;
import com.daltelin.utils.RedisUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysCommonSignServiceImpl implements SysCommonSignService {

    @Autowired
    private SysCommonSignMapper sysCommonSignMapper;

    @Override
    public List<SysCommonSign> loadSysCommonSign(Map<String, Object> props) {
        return sysCommonSignMapper.loadSysCommonSign(props);
    }

    @Override
    public int getSysCommonSignCount(Map<String, Object> props) {
        return sysCommonSignMapper.getSysCommonSignCount(props);
    }

    /**
     * Reuses the list query with the same filters, returning true when at least one row matches
     * and false for a null or empty result.
     */
    @Override
    public boolean checkSysCommonSignExistByParas(Map<String, Object> props) {
        List<SysCommonSign> list = sysCommonSignMapper.loadSysCommonSign(props);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    @SystemServiceLog(description = "用户{0}删除了常用符号{1}")
    public int deleteByPrimaryKey(Map<String, Object> user, String id) {
        // Only the id is given, so the record is loaded first to get the symbol name for the log
        // entry.
        SysCommonSign sysCommonSign = sysCommonSignMapper.selectByPrimaryKey(id);
        // There is one key per username with no expiry, so each logged action replaces that user's
        // previous entry.
        RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"),sysCommonSign.getSignName()));
        return sysCommonSignMapper.delete(id);
    }

    @Override
    @SystemServiceLog(description = "用户{0}新增了常用符号{1}")
    public int insert(Map<String, Object> user, SysCommonSign record) {
        RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"),record.getSignName()));
        return sysCommonSignMapper.insertSelective(record);
    }

    /**
     * Inserts without writing the Redis log entry, unlike insert.
     */
    @Override
    public int insertSysCommonSign(SysCommonSign record) {
        return sysCommonSignMapper.insertSelective(record);
    }

    @Override
    public SysCommonSign selectByPrimaryKey(String id) {
        return sysCommonSignMapper.selectByPrimaryKey(id);
    }

    @Override
    @SystemServiceLog(description = "用户{0}修改了常用符号{1}")
    public int updateByPrimaryKey(Map<String, Object> user, SysCommonSign record) {
        RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"),record.getSignName()));
        return sysCommonSignMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public SysCommonSign getSysCommonSign(String systemID, String hospitalID, String departmentID, String examineType, String signName) {
        return sysCommonSignMapper.getSysCommonSign(systemID,hospitalID,departmentID,examineType,signName);
    }

    @Override
    public int getSysCommonsSignCount(String systemID, String hospitalID, String departmentID) {
        return sysCommonSignMapper.getSysCommonsSignCount(systemID,hospitalID,departmentID);
    }

}
