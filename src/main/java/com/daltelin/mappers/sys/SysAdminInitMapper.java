/*
 * Seeds an administrator: a sys_userinfo row, a sys_user_related_role row linking the user to a
 * role, and sys_role_related_menu rows granting that role every undeleted, active RIS menu in
 * sys_menu_manager. The role link and the menu grant work on the same role only when both are
 * passed the same roleID.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysUserInfo;
import com.daltelin.models.sys.vo.SysRoleAndUserVo;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * In insertAdminRoleRelatedMenu, each grant ID is the current time as 14 digits (yyyyMMddHHmmss)
 * followed by the menu's id. Each grant row gets selected 1, sort 1, state 1 and deleteflag 0.
 */
@Mapper
public interface SysAdminInitMapper {

    /*
    * 插入管理员数据
    * */
    @Insert("insert into sys_userinfo(id,systemID,hospitalID,fullname,password,username) " +
            "values (#{u.id},#{u.systemID},#{u.hospitalID},#{u.fullName},#{u.password},#{u.username} ) ")
    int insertAdmin(@Param("u") SysUserInfo userInfo);

    /*
    * 插入用户关联角色
    * */
    @Insert("insert into sys_user_related_role (ID, SystemID, UserInfoID, RoleID) VALUES (#{r.id},#{r.systemID},#{r.userInfoID},#{r.roleID})")
    int insertAdminRelatedRole(@Param("r") SysRoleAndUserVo sysRoleAndUserVo);

    /*
    * 插入角色拥有的所有功能菜单
    * */
    @Insert("insert into sys_role_related_menu(id,systemid,roleid,menuid,selected,sort,state,deleteflag) " +
            "select CONCAT(DATE_FORMAT(NOW(),'%Y%m%d%H%i%s'),id),systemId,#{roleID},id,1,1,1,0 " +
            "from sys_menu_manager " +
            "where deleteflag=0 and state=1 and systemID='RIS' ")
    int insertAdminRoleRelatedMenu(@Param("roleID") String roleID);
}
