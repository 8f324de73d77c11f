/*
 * Maintains roles in sys_role_manager and their links to rights and users. Roles are read paged
 * with a count, by filter map, by ID, by a list of IDs, or through a user's role links. They are
 * written with insert, update and delete calls. Role-to-right links are deleted per role and
 * inserted as a list, and user links can be cleared per role.
 */
package com.daltelin.mappers.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysRoleManager;
import com.daltelin.models.sys.SysRoleRelatedRight;
import com.daltelin.models.sys.vo.SysRoleManagerVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysRoleManagerMapper {

	List<SysRoleManagerVo> selectRole(@Param("role") SysRoleManagerVo role,
			@Param("pager") Pager pager);

	int countRole(@Param("role") SysRoleManagerVo role);

	/**
	 * Returns one above the highest Sort, or 1 when the table is empty.
	 */
	@Select("SELECT ifnull(MAX(Sort),0)+1 Sort  FROM sys_role_manager")
	int getMaxSort();

	int addRoleMananger(SysRoleManagerVo role);

	int insertRoleAndRight(List<SysRoleRelatedRight> list);

	int deleteRoleAndRight(@Param("roleID") String roleID);

	int updateRole(SysRoleManagerVo role);

	int deleteRole(String id);

	/**
	 * The argument is a role ID, not a user ID. Every user link to that role is removed.
	 */
	@Delete("delete from sys_user_related_role where RoleID=#{roleID}")
	int deleteUserRelatedRoleByUserId(@Param("roleID") String id);
	
	/**
	 * Matches roleName as a substring, so 'adm' finds 'Sysadmin', among non-deleted roles of one
	 * hospital and state. Rows are ordered first by where SystemID appears in the fixed code
	 * string: PLA is at position 1 and RIS at 5. A SystemID not in the string gives 0 and sorts
	 * first. Rows are then ordered by sort.
	 */
	@Select("select id,SystemID,roleName from sys_role_manager where DeleteFlag = 0 and hospitalID = #{roleDesc.hospitalID} and State = #{roleDesc.state} "
			+ "and roleName like concat('%',#{roleDesc.roleName},'%') order by  INSTR('PLA,RIS,UIS,EIS,ECG,OCT,PIS,CIS,OTH',SystemID) asc,sort asc")
	List<SysRoleManager> getRoleManagers(@Param("roleDesc") Map<String,Object> roleDesc);

	/**
	 * Returns the hospital's roles that have the same exact name and deleteFlag but a different
	 * id. An empty list means no other role uses that name.
	 */
	@Select("select * from sys_role_manager where roleName = #{roleDesc.roleName} and deleteFlag = #{roleDesc.deleteFlag} and hospitalID = #{roleDesc.hospitalID} "
			+ "and id != #{roleDesc.id} ")
	List<SysRoleManager> checkRoleManagers(@Param("roleDesc") Map<String,Object> roleDesc);

	@Select("select count(1) from sys_role_manager where hospitalID=#{hospitalID} and systemID=#{systemID} and DeleteFlag=0 ")
    int countRoleManagerByParam(@Param("hospitalID") String hospitalID, @Param("systemID") String systemID);

	/**
	 * Every column comes from the argument, including sort, state and deleteFlag. Nothing gets a
	 * default here.
	 */
	@Insert("insert into sys_role_manager(id,systemID,hospitalID,roleName,roledesc,sort,state,deleteFlag) values(#{p.id},#{p.systemID},#{p.hospitalID},#{p.roleName},#{p.roleDesc},#{p.sort},#{p.state},#{p.deleteFlag})")
    int InsertRoleMananger(@Param("p") SysRoleManager roleManager);

    /**
     * There is no deleteFlag or state filter, so deleted and inactive roles are included.
     */
    @Select("select * from sys_role_manager where hospitalID=#{hospitalID} and systemID=#{systemID}")
	List<SysRoleManager> getRoleManagersByParam(@Param("hospitalID") String hospitalID, @Param("systemID") String systemID);

	@Select("select * from sys_role_manager where id=#{id} ")
	SysRoleManager getRoleManagersByID(@Param("id") String roleId);

	List<SysRoleManager> getRoleInfos(List<String> roleIds);

	/**
	 * Joins the user's role links to roles and keeps those in the given hospital and system.
	 */
	@Select("select r.* from sys_user_related_role,sys_role_manager r where roleID=r.id and r.hospitalID=#{hospitalID}" +
			" and r.systemID=#{systemID} and userInfoID=#{userInfoID}")
	List<SysRoleManager> getRoleManagersByUserInfos(@Param("hospitalID") String hospitalID, @Param("systemID") String systemID, @Param("userInfoID") String userID);
}
