/*
 * Covers department records for a hospital: paged and unpaged listings, lookups by ID, name or
 * other properties, code generation, and add, change and remove. Each write exists in two forms:
 * one takes a parameter map with the entity or code, and one takes only the entity or code.
 */
package com.daltelin.service.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.models.sys.vo.SysDepartmentManagerVo;

import java.util.List;
import java.util.Map;

public interface SysDepartmentManagerService {
    /**
     * Paged list sized through the Pager; countDepartmentManager gives the total for the same
     * hospital ID.
     */
    List<SysDepartmentManagerVo> getDepartmentManager(String hospitalID, Pager pager);

    /**
     * Unpaged variant that takes only the hospital ID and returns the same Vo type.
     */
    List<SysDepartmentManagerVo> getDepartmentManagerTree(String hospitalID);
    SysDepartmentManager  getDepartmentManagerByID(String departmentID);


    /**
     * 创建科室编码
     * @param hospitalID
     * @return
     */
    SysDepartmentManager createDepCode(String hospitalID);

    /**
     * Count for the same hospital ID that getDepartmentManager pages over.
     */
    int countDepartmentManager(String hospitalID);

    Boolean isExistDepartmentManager(Map<String, Object> paramMap);

    /**
     * Both insert forms take the boolean isExistPage as well as the entity.
     */
    void insert(Map<String, Object> paramMap, SysDepartmentManager sysDepartmentManager ,boolean isExistPage);

    void update(Map<String, Object> paramMap, SysDepartmentManager sysDepartmentManager);

    void delete(Map<String, Object> paramMap, String depCode);

    void insertDepartmentManager(SysDepartmentManager sysDepartmentManager, boolean isExistPage);

    void updateDepartmentManager(SysDepartmentManager  sysDepartmentManager);

    void  deleteDepartmentManager(String depCode);

    /* 获取所有科室信息 */
    List<SysDepartmentManager> initDepartment();

    List<SysDepartmentManager> findDepartmentByName(Map<String, Object> paramMap);

    /**
     * Takes a dateType string alongside props and returns a single department, not a list.
     */
    SysDepartmentManager findDepartmentByProps(String hospitalID, String props, String dateType);

    SysDepartmentManager getDepartmentManagerByName(String depName);
}
