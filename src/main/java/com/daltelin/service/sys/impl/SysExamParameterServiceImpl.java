/*
 * Manages exam parameters through SysExamParameterMapper: lists, counts, existence checks, lookups
 * and writes. The audited write methods first store the username and parameter name in Redis under
 * a redis_log:<username> key, matching the {0} and {1} placeholders of their log descriptions, and
 * then call the mapper. insertSysExamParameter writes the same row without that staging or the
 * audit annotation.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.mappers.sys.SysExamParameterMapper;
import com.daltelin.models.sys.SysExamParameter;
import com.daltelin.service.sys.SysExamParameterService;
import com.daltelin.utils.RedisUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysExamParameterServiceImpl implements SysExamParameterService {
    @Autowired
    private SysExamParameterMapper sysExamParameterMapper;

    @Override
    public List<SysExamParameter> loadExamParameter(Map<String, Object> props) {
        return sysExamParameterMapper.loadList(props);
    }

    @Override
    public int getExamParameterCount(Map<String, Object> props) {
        return sysExamParameterMapper.getListCount(props);
    }

    /**
     * Reuses the list query as an existence test. It gives true when at least one row matches the
     * props and false for a null or empty result.
     */
    @Override
    public boolean checkExamineParameterExistByParas(Map<String, Object> props) {
        List<SysExamParameter> list = sysExamParameterMapper.loadList(props);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public int getSort() {
        return sysExamParameterMapper.getSort();
    }

    /**
     * Loads the row only to put its parameter name into the audit entry before the delete.
     */
    @SystemServiceLog(description = "用户{0}删除了检查参数 {1}")
    @Override
    public int deleteByPrimaryKey(Map<String, Object> user, String id) {
        SysExamParameter sysExamParameter = sysExamParameterMapper.selectByPrimaryKey(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
                Lists.newArrayList(user.get("username"), sysExamParameter.getExamParamName()));
        return sysExamParameterMapper.delete(id);
    }

    @SystemServiceLog(description = "用户{0}新增了检查参数 {1}")
    @Override
    public int insert(Map<String, Object> user, SysExamParameter record) {
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
                Lists.newArrayList(user.get("username"), record.getExamParamName()));
        return sysExamParameterMapper.insertSelective(record);
    }

    /**
     * Same selective insert as insert, but without the audit annotation or Redis staging.
     */
    @Override
    public int insertSysExamParameter(SysExamParameter record) {
        return sysExamParameterMapper.insertSelective(record);
    }

    @Override
    public SysExamParameter selectByPrimaryKey(String id) {
        return sysExamParameterMapper.selectByPrimaryKey(id);
    }

    @SystemServiceLog(description = "用户{0}修改了检查参数 {1}")
    @Override
    public int updateByPrimaryKey(Map<String, Object> user, SysExamParameter record) {
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
                Lists.newArrayList(user.get("username"), record.getExamParamName()));
        return sysExamParameterMapper.updateByPrimaryKeySelective(record);
    }

    /**
     * A null examineItem is passed to the mapper as an empty string, so null and empty item
     * lookups query the same value.
     */
    @Override
    public SysExamParameter selectExamParameter(String systemID, String hospitalID, String departmentID,
                                                String examineType, String examineItem, String examParamName) {
        if (examineItem == null)
            examineItem = "";
        return sysExamParameterMapper.selectExamParameter(systemID, hospitalID, departmentID, examineType, examineItem, examParamName);
    }

    /**
     * Counts parameters by system, hospital and department only, with no type, item or name
     * filter.
     */
    @Override
    public int getExamParametersCount(String systemID, String hospitalID, String departmentID) {

        return sysExamParameterMapper.getExamParametersCount(systemID, hospitalID, departmentID);
    }
}
