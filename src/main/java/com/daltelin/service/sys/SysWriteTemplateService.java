/*
 * Declares the service contract for write templates: listing and counting by a property map, an
 * existence check, two tree views, create, read, update and delete, sort changes, and lookups
 * scoped by system, hospital and department. The delete, insert and update variants that take a
 * user map receive the acting user alongside the record, while insertSysWriteTemplate takes only
 * the record.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysWriteTemplate;
import com.daltelin.models.sys.vo.WriteTemplateLeftTreeVo;

import java.util.List;
import java.util.Map;

public interface SysWriteTemplateService {

    List<SysWriteTemplate> loadSysWriteTemplate(Map<String, Object> props);

    int getSysWriteTemplateCount(Map<String, Object> props);

    boolean checkSysWriteTemplateExistByParas(Map<String, Object> props);

    List<WriteTemplateLeftTreeVo> getWriteTemplateLeftTree(Map<String, Object> props);

    List<WriteTemplateLeftTreeVo> getWriteTemplateHeadTree(Map<String, Object> props);

    int deleteByPrimaryKey(Map<String, Object> user, String id);

    int insert(Map<String, Object> user, SysWriteTemplate record);

    int insertSysWriteTemplate(SysWriteTemplate record);

    SysWriteTemplate selectByPrimaryKey(String id);

    void updateWriteTemplateSort(String id, String sort);

    int updateByPrimaryKey(Map<String, Object> user, SysWriteTemplate record);

    /**
     * Finds a single template by the full scope plus examination type and template name.
     */
    SysWriteTemplate getSysWriteTemplateByInfo(String systemID, String hospitalID, String departmentID, String examineType, String templateName);

    /**
     * Counts templates within one system, hospital and department scope.
     */
    int getSysWriteTemplatesCount(String systemID, String hospitalID, String departmentID);

}
