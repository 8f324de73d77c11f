/*
 * Manages template categories and soft-deletes them without orphaning their templates. Before a
 * category is marked deleted, its write templates are moved to a "其他" category in the same part,
 * and that category is created first if none exists. Read methods pass the filter map straight to
 * the mapper. Each write method stores a two-element list (acting username, category name) under a
 * per-user "redis_log:" key, matching the {0} and {1} placeholders of its SystemServiceLog
 * description.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysTemplateClassMapper;
import com.daltelin.mappers.sys.SysWriteTemplateMapper;
import com.daltelin.models.sys.SysTemplateClass;
import com.daltelin.service.sys.SysTemplateClassService;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysTemplateClassServiceImpl implements SysTemplateClassService {
    @Autowired
    private SysTemplateClassMapper sysTemplateClassMapper;
    @Autowired
    private SysWriteTemplateMapper sysWriteTemplateMapper;

    @Override
    public List<SysTemplateClass> loadSysTemplateClass(Map<String, Object> props) {
        return sysTemplateClassMapper.loadSysTemplateClass(props);
    }

    @Override
    public int getSysTemplateClassCount(Map<String, Object> props) {
        return sysTemplateClassMapper.getSysTemplateClassCount(props);
    }

    @Override
    public boolean checkSysTemplateClassExistByParas(Map<String, Object> props) {
        // Reuses the listing query, so any filter that loadSysTemplateClass accepts works here; a
        // null or empty result gives false.
        List<SysTemplateClass> list = sysTemplateClassMapper.loadSysTemplateClass(props);
        if (list != null && list.size() > 0) return true;
        return false;
    }

    @Override
    @SystemServiceLog(description = "用户{0}删除了模板分类 {1}")
    public int deleteByPrimaryKey(Map<String, Object> user, String id) {
        SysTemplateClass sysTemplateClass = sysTemplateClassMapper.selectByPrimaryKey(id);
        // An unknown id returns 0 affected rows and touches neither the templates nor Redis.
        if (sysTemplateClass == null) return 0;
        //其他不能删除
        if (sysTemplateClass.getTemplateName().equals("其他")) {
            // The "其他" category is the target that templates move into, so deleting it is refused
            // with 0.
            return 0;
        }
        //查询改目录下是否存在“其他”的目录，将模板移动至“其他”
        List<SysTemplateClass> list = sysTemplateClassMapper.loadSysTemplateClass(
                MapBuilder.with("deleteFlag", Constants.DELETED_NO).and("partID", sysTemplateClass.getPartID()).and("templateName", "其他").build());
        String otherID = new String();
        // The lookup filters on deleteFlag, so a soft-deleted "其他" is never reused; if several
        // active ones exist, only the first is used.
        if (list.size() > 0) {
            SysTemplateClass templateClass = list.get(0);
            otherID = templateClass.getId();
        } else {
            // No active "其他" category exists in this part, so a new enabled one is created with
            // the deleted category's partID and templateBelong.
            SysTemplateClass newTemClass = new SysTemplateClass();
            newTemClass.setId(StringUtil.generationUUID());
            newTemClass.setPartID(sysTemplateClass.getPartID());
            newTemClass.setDeleteFlag(Constants.DELETED_NO);
            newTemClass.setState(Constants.STATUS_ENABLE);
            newTemClass.setTemplateName("其他");
            newTemClass.setTemplateBelong(sysTemplateClass.getTemplateBelong());
            //拿到模板分类类型中现有总数并加1，成为新分类的排序参数
            int count = getSysTemplateClassCount(MapBuilder.with("partID", sysTemplateClass.getPartID()).build());
            // The count filter passes only partID, and the new category sorts after it; for
            // example, 4 matching rows give the new category sort 5.
            count++;
            newTemClass.setSort(count);
            sysTemplateClassMapper.insertSelective(newTemClass);
            otherID = newTemClass.getId();
        }
        // Templates must be moved before the category is flagged deleted. Every template linked to
        // id is relinked to otherID.
        sysWriteTemplateMapper.updateWriteTemlateClassRealtedID(id, otherID);
        // This is a soft delete. The row stays and only deleteFlag changes, and the selective
        // update below persists it and returns the affected row count.
        sysTemplateClass.setDeleteFlag(Constants.DELETED_YES);
        // The user map must hold a "username" entry; toString on a missing entry throws before the
        // delete is written.
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysTemplateClass.getTemplateName()));//日志写redis
        return sysTemplateClassMapper.updateByPrimaryKeySelective(sysTemplateClass);
    }

    @Override
    @SystemServiceLog(description = "用户{0}新增了模板分类 {1}")
    public int insert(Map<String, Object> user, SysTemplateClass record) {
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), record.getTemplateName()));//日志写redis
        return sysTemplateClassMapper.insertSelective(record);
    }

    @Override
    public SysTemplateClass selectByPrimaryKey(String id) {
        return sysTemplateClassMapper.selectByPrimaryKey(id);
    }

    @Override
    @SystemServiceLog(description = "用户{0}修改了模板分类 {1}")
    public int updateByPrimaryKey(Map<String, Object> user, SysTemplateClass record) {
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), record.getTemplateName()));//日志写redis
        return sysTemplateClassMapper.updateByPrimaryKeySelective(record);
    }
}
