/*
 * Records device usage registrations in sys_device_used, with insert, delete, update, count,
 * listing and lookup by id. The count and listing methods both take a SysDeviceUsed object as
 * their argument.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysDeviceUsed;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysDeviceUsedMapper {

    //新增设备使用记录登记
    @Insert("insert into sys_device_used(ID,systemID,hospitalID,departmentID,examineRoomID,examineRoom,deviceID,deviceName,deviceState,coilQuantity," +
            "temperature,humidity,hePressure,heCompressRatio, compressRatioClock,Recorder,recordTime,usedTime," +
            "Remark,Sort,deleteFlag) select #{id},#{systemID},#{hospitalID}," +
            "#{departmentID},#{examineRoomID},#{examineRoom},#{deviceID},#{deviceName},#{deviceState},#{coilQuantity},#{temperature},#{humidity}," +
            "#{hePressure},#{heCompressRatio},#{compressRatioClock},#{recorder},#{recordTime}," +
            "#{usedTime},#{remark},ifnull(max(sort)+1,0),0 from sys_device_used")
    int addSysDeviceUsed(SysDeviceUsed sysDeviceUsed);


    //删除设备使用记录登记
    int deleteSysDeviceUsed(String id);

    //修改设备使用记录登记
    int updateSysDeviceUsed(SysDeviceUsed sysDeviceUsed);

    //查询设备使用记录登记数量
    int countSysDeviceUsed(SysDeviceUsed sysDeviceUsed);

    //查询设备使用记录登记
    List<SysDeviceUsed> querySysDeviceUsed(SysDeviceUsed sysDeviceUsed);

    //通过id查询设备使用记录登记
    @Select("select * from sys_device_used where id = #{id}")
    SysDeviceUsed getSysDeviceUsedByID(@Param(value = "id") String id);
}
