/*
 * Runs role queries against pla_role_manager through MyBatis. selectRole and countRole share one
 * role filter, and the count takes no pager. getMaxSort yields MAX(Sort)+1, so an empty table
 * gives 0+1 = 1 through ifnull. checkRoleManagers matches an exact name and delete flag while
 * skipping the row whose id is passed. getRoleManagers instead does a substring match on roles
 * whose DeleteFlag is 0.
 */
package com.daltelin.mappers.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaRoleManager;
import com.daltelin.models.pla.vo.PlaRoleManagerVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface PlaRoleManagerMapper {
//  查询角色权限表
    public List<PlaRoleManagerVo> selectRole(@Param("role") PlaRoleManagerVo roleManager, @Param("pager") Pager pager);
    public int countRole(@Param("role") PlaRoleManagerVo roleManager);
//  获取角色最大序号
    @Select("SELECT ifnull(MAX(Sort),0)+1 Sort  FROM pla_role_manager")
    int getMaxSort();

    public int insert(PlaRoleManagerVo record);
    public int update(PlaRoleManagerVo record);
    public int delete(String ids);
// 根据角色描述同时获取角色id
    @Select("select * from pla_role_manager where DeleteFlag = 0 and roleName like concat('%',#{roleDesc},'%')")
    public List<PlaRoleManager> getRoleManagers(@Param("roleDesc") String roleDesc);
// 根据角色名称检测角色是否存在
    @Select("select * from pla_role_manager where roleName = #{roleDesc.roleName} and deleteFlag = #{roleDesc.deleteFlag} and id != #{roleDesc.id} ")
    public List<PlaRoleManager> checkRoleManagers(@Param("roleDesc") Map<String, Object> roleDesc);
}
