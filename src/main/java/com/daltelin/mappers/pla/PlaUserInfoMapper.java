/*
 * Backs user account handling with MyBatis. It looks users up by id, by user name or by a
 * parameter map, lists and counts them with one map, and writes and updates pla_userinfo rows. It
 * also keeps their role links in pla_user_related_role.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.pla.vo.PlaRoleAndUserVo;
import com.daltelin.models.pla.vo.PlaUserInfoVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface PlaUserInfoMapper {
    @Select("select * from pla_userinfo where id=#{id}")
    public BaseUserInfo getPlaUserById(@Param("id") String id);

    public BaseUserInfo getPlaUserByUsername(String userName);

    public BaseUserInfo getPlaUserByParams(Map<String, Object> params);

    /**
     * The userName column is bound from the username property, so the Vo must expose it under that
     * exact name; the caller supplies the id.
     */
    @Insert("insert into pla_userinfo (ID,systemID,fullName,userName,nameAbbr,JobNumber,password,Sex,InputMethod,Phone,ShortPhone,ForeverState,StartDate,EndDate,State,Resume,HospitalID,eMail) values (#{id}, #{systemID}, #{fullName}, #{username}, #{nameAbbr}, #{jobNumber}, #{password}, #{sex}, #{inputMethod}, #{phone}, #{shortPhone}, #{foreverState}, #{startDate}, #{endDate}, #{state}, #{resume}, #{hospitalID}, #{eMail})")
    public int insert2PlaUserInfo(PlaUserInfoVo userInfoVo);

    public List<PlaUserInfoVo> getPlaUserInfos(Map<String, Object> params);

    public int countPlaUserInfos(Map<String, Object> params);

    /**
     * Despite the Delete annotation this runs an UPDATE that sets state to 0, so the row stays in
     * the table and only its state changes.
     */
    @Delete("update pla_userinfo set  state=0 where id=#{id}")
    public void deleteUserInfo(@Param("id") String id);

    /**
     * Removes every role link of one user across all systems, since systemID is not part of the
     * condition.
     */
    @Delete("delete from pla_user_related_role where userInfoID=#{userId}")
    public int deleteUserRelatedRoleByUserId(@Param("userId") String userId);
    @Delete("delete from pla_user_related_role where id=#{id}")
    public int deleteUserRelatedRoleById(@Param("id") String id);

    /**
     * Counts links matching user, role and system together; a result above zero means that link
     * exists, and insert2UserRelatedRole itself performs no such check.
     */
    @Select("select count(0) from pla_user_related_role where userInfoID=#{userId} and roleId=#{roleId} and systemID=#{systemID}")
    public int countUserRelatedRoleByParams(@Param("userId") String userId,@Param("roleId") String roleId,@Param("systemID") String systemID);
    /**
     * The link id is supplied by the caller, and systemID goes into the systemId column.
     */
    @Insert("insert into pla_user_related_role(id,systemId,userInfoId,roleId) values(#{id},#{systemID},#{userId},#{roleId}) ")
    public int insert2UserRelatedRole(@Param("id") String id,@Param("userId") String userId,@Param("roleId") String roleId,@Param("systemID") String systemID);
    public int updateUserInfo(PlaUserInfoVo userInfo);
    /**
     * Returns every link of one user within one system, mapped as PlaRoleAndUserVo rows.
     */
    @Select("select * from pla_user_related_role where userInfoId=#{userId} and systemID=#{systemID}")
    public List<PlaRoleAndUserVo> getUserRelatedRoleIdsByUserIdAndSystemId(@Param("userId") String userId,@Param("systemID") String systemID);
    /**
     * Only the id and password properties of the object are read; its other fields are ignored.
     */
    @Update("update pla_userinfo set password=#{password} where id=#{id}")
    public int updateUserInfoPassword(BaseUserInfo baseUserInfo);
}
