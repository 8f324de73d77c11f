/*
 * Reads and edits users in sys_userinfo and their role links in sys_user_related_role. User
 * deletion is soft, setting DeleteFlag to 1, but removing a role link deletes the row. Role links
 * are keyed by user, role and system, so countUserRelatedRoleByParams can report whether a link
 * already exists before insert2UserRelatedRole adds it with an ID the caller supplies. Several
 * lookups, such as getSysUserById and getSysUserByFullName, do not filter on DeleteFlag, so they
 * also return deleted users.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.sys.SysUserInfo;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.models.sys.vo.SysRoleAndUserVo;
import com.daltelin.models.sys.vo.SysUserInfoVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * Methods without SQL here take their statements from the mapper's other configuration; for those
 * with a map, the key names are set by that SQL.
 */
@Mapper
public interface SysUserInfoMapper {
    //根据用户id获取用户信息
    @Select("select * from sys_userinfo where id=#{id}")
    SysUserInfoVo getSysUserById(@Param("id") String id);

    //根据用户名获取SysUserInfo对象
    SysUserInfo getSysUserByUsername(String username);

    /**
     * openId and username are bound by name for the mapped SQL.
     */
    SysUserInfo getSysUserByPlatUser(@Param("openId") String openId, @Param("username") String username);

    //根据用户id获取权限信息
    List<SysRightInfoVo> getSysUserSelectRight(String id);

    //新增一个用户
    int insert2SysUserInfo(SysUserInfoVo sysUserInfoVo);

    //根据where条件获取Authorize.当前系统.用户列表
    List<SysUserInfoVo> getSysUserInfos(Map<String, Object> params);

    //根据where条件获取Authorize.当前系统.用户列表
    List<BaseUserInfo> getBaseUserInfos(Map<String, Object> params);

    /**
     * Returns full SysUserInfo rows, while getSysUserInfos returns view objects built from the
     * same kind of filter map.
     */
    List<SysUserInfo> getSysUserInfosByHospital(Map<String, Object> params);

    //根据where条件获取Authorize.权限项.用户列表
    List<String> getUserByJob(Map<String, Object> params);

    //根据条件获取系统用户列表  用于下拉列表
    //根据where条件获取Authorize.当前系统.用户列表
    List<SysUserInfo> getSysUserInfoList(Map<String, Object> params);

    /**
     * This is a soft delete: the row and its role links stay in place, so
     * deleteUserRelatedRoleByUserId must be called as well to remove the links.
     */
    @Update("UPDATE sys_userinfo set DeleteFlag=1 where id=#{id}")
    void deleteUserInfo(@Param("id") String id);

    //删除权限列表
    @Delete("delete from sys_user_related_role where userInfoID=#{userId}")
    int deleteUserRelatedRoleByUserId(@Param("userId") String userId);

    /**
     * Removes a single link row by its own ID, while deleteUserRelatedRoleByUserId removes all of
     * a user's links across every system.
     */
    @Delete("delete from sys_user_related_role where id=#{id}")
    int deleteUserRelatedRoleById(@Param("id") String id);

    //统计用户角色关联数量
    @Select("select count(0) from sys_user_related_role where userInfoID=#{userId} and roleId=#{roleId} and systemID=#{systemID}")
    int countUserRelatedRoleByParams(@Param("userId") String userId, @Param("roleId") String roleId, @Param("systemID") String systemID);

    //添加用户角色
    @Insert("insert into sys_user_related_role(id,systemId,userInfoId,roleId) values(#{id},#{systemID},#{userId},#{roleId}) ")
    int insert2UserRelatedRole(@Param("id") String id, @Param("userId") String userId, @Param("roleId") String roleId, @Param("systemID") String systemID);

    //更新用户个人信息
    int updateUserInfo(SysUserInfoVo sysUserInfoVo);

    //根据用户 系统id 获取角色id
    @Select("select * from sys_user_related_role where userInfoId=#{userId} and systemID=#{systemID}")
    List<SysRoleAndUserVo> getUserRelatedRoleIdsByUserIdAndSystemId(@Param("userId") String userId, @Param("systemID") String systemID);

    /**
     * Writes the password property as given, so any encoding has to happen before this call.
     */
    @Update("update sys_userinfo set password=#{password} where id=#{id}")
    int updateUserInfoPassword(SysUserInfoVo sysUserInfoVo);

    /**
     * Updates both display settings together; as they are int, neither can be left unchanged by
     * passing null.
     */
    @Update("update sys_userinfo set showOwnWT=#{showOwnWT} ,fontSize=#{fontSize} where id=#{id}")
    int updateUserShowOwnWT(@Param("id") String id, @Param("showOwnWT") int showOwnWT, @Param("fontSize") int fontSize);

    //根据条件获取用户实体
    BaseUserInfo getSysUserByParams(Map<String, Object> params);

    //根据fullname获取user对象
    @Select("select * from sys_userinfo where fullName=#{fullName}")
    List<BaseUserInfo> getSysUserByFullName(String fullName);

    /**
     * Returns strings rather than user rows.
     */
    List<String> getSysUserInfosDup(Map<String, Object> params);

    /**
     * Takes its filter, including the menu code, from the map.
     */
    List<SysUserInfo> getSysUserInfoByMenuCode(Map<String, Object> params);

    /**
     * Returns null when no user has this ID.
     */
    @Select("SELECT FullName FROM sys_userinfo WHERE ID=#{id}")
    String getUserFullNameByID(@Param("id") String id);

    /**
     * Counts every user of the hospital, including those with DeleteFlag 1.
     */
    @Select("select count(1) from sys_userinfo WHERE hospitalID=#{hospitalID} ")
    int getUserCountByHospitalID(@Param("hospitalID") String hospitalID);

    /**
     * Matches only users that are not deleted, and LIMIT 1 keeps one row when several users in a
     * hospital share a full name.
     */
    @Select("SELECT * FROM sys_userinfo WHERE HospitalID=#{hospitalID} AND FullName=#{fullName} AND DeleteFlag=0 LIMIT 1")
    String getUserIDByFullNameAndHospitalID(@Param("hospitalID") String hospitalID, @Param("fullName") String fullName);

    //更新签名图片和ca信息
    @Update("update sys_userinfo set SignImage=#{signImage}, CANumber = #{caNumber}  where id=#{id}")
    void updateUserCaInfo(SysUserInfoVo userInfoVo);

    /**
     * The parameters are bound as "username" and "platformId" for the mapped SQL.
     */
    SysUserInfo getSysUserByOpenId(@Param("username") String username, @Param("platformId") String platformId);
}
