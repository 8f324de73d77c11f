/*
 * Reads and inserts sys_dblink rows, which hold a database URL, user name and password for each
 * hospital, system and type.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysDBLink;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysDBLinkMapper {

    /**
     * Returns one row, and MyBatis throws if several rows share hospitalID, systemID and type. A
     * null type matches nothing under SQL equality.
     */
    @Select("select * from sys_dblink where hospitalID=#{hospitalID} and systemID=#{systemID} and type=#{type}")
    SysDBLink getSysDBLinkByHospitalID(@Param("hospitalID") String hospitalID,@Param("systemID") String systemID, @Param("type") Integer type);

    @Insert("insert into sys_dblink(id,hospitalID,systemID,dBLinkURL,dBUserName,dBPassWord,type)" +
            "values (#{id},#{hospitalID},#{systemID},#{dBLinkURL},#{dBUserName},#{dBPassWord},#{type})")
    void insertSysDBLink(SysDBLink sysDBLink);
}
