/*
 * Lists, counts and edits template class records, both by a filter map and by primary key.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysTemplateClass;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysTemplateClassMapper {
    List<SysTemplateClass> loadSysTemplateClass(Map<String, Object> params);
    int getSysTemplateClassCount(Map<String, Object> params);
    
    int deleteByPrimaryKey(String id);

    int insert(SysTemplateClass record);

    int insertSelective(SysTemplateClass record);

    SysTemplateClass selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysTemplateClass record);

    int updateByPrimaryKey(SysTemplateClass record);
}
