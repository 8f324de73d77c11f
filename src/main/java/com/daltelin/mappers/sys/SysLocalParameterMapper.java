/*
 * MyBatis mapper for per-machine local parameters, keyed by system, hospital and MAC address.
 * Besides the usual list, count, insert and update methods, it clears the default-workstation flag
 * for a machine and reads the workstation that still has the flag.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysLocalParameter;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysLocalParameterMapper {

    List<SysLocalParameter> getSysLocalParameterMapperList(Map<String, Object> params);

    int getSysLocalParameterCount(Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(SysLocalParameter localParameter);

    int insertSelective(SysLocalParameter localParameter);

    SysLocalParameter selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysLocalParameter localParameter);

    int updateByPrimaryKeyWithBLOBs(SysLocalParameter localParameter);

    int updateByPrimaryKey(SysLocalParameter localParameter);

    /**
     * Sets DefaultWorkStation to 0 on every row for this system, hospital and MAC, so that one row
     * can then be marked as the default. Rows with the same MAC in other hospitals keep their
     * flag.
     */
    @Update("UPDATE sys_local_parameter SET DefaultWorkStation=0 WHERE SystemID=#{systemID} and HospitalID=#{hospitalID} AND MACAddress=#{mACAddress} ")
    int updateDefaultWorkStation(@Param("systemID")String systemID, @Param("hospitalID") String hospitalID, @Param("mACAddress")  String macAddress);

    /**
     * Does not filter by hospital, and returns one value: it is null when no row has the flag, and
     * MyBatis fails when more than one row for this system and MAC has it set.
     */
    @Select("SELECT WorkStation FROM sys_local_parameter WHERE SystemID=#{systemID} and MACAddress=#{mACAddress} AND DefaultWorkStation=1;")
    Integer getDefaultWorkStationByMACAddress(@Param("systemID") String systemID, @Param("mACAddress") String macAddress);
}
