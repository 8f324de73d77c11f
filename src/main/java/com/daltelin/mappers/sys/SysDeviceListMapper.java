/*
 * Maps device records in sys_device_list for MyBatis. It covers insert, delete, filtered listing
 * with a matching count, update and lookup by id. getEquipList and countEquipList both accept a
 * parameter Map, so one filter set can serve a page and its total.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysDeviceList;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * deleteEquipList removes the row outright rather than flagging it. insertEquipList copies every
 * field from p and fixes State at 1 and DeleteFlag at 0. It sets Sort to one above the largest
 * sort in the whole table with ifnull(max(sort)+1,0): an empty table gives 0, and a highest sort
 * of 4 gives 5.
 */
@Mapper
public interface SysDeviceListMapper {

    //删除设备
    @Delete("delete from sys_device_list where id=#{id}")
    int deleteEquipList(String id);

    //新增设备
    @Insert("insert into sys_device_list(ID, SystemID, HospitalID, DepartmentID, ExamineTypeID, ExamineType, DeviceCode, DeviceName, " +
            "   DeviceAbbName, WealthID, DeviceMode, DeviceTypeID, DeviceType, DeviceState, ExamineRoomID," +
            "    ExamineRoom, SetupDate, FactoryID, Factory, Price, MainEquipFlag, Remark, Sort, State," +
            "DeleteFlag) " +
            "select #{p.id},#{p.systemID},#{p.hospitalID},#{p.departmentID},#{p.examineTypeID},#{p.examineType},#{p.deviceCode},#{p.deviceName},#{p.deviceAbbName},#{p.wealthID}," +
            "#{p.deviceMode},#{p.deviceTypeID},#{p.deviceType},#{p.deviceState},#{p.examineRoomID},#{p.examineRoom},#{p.setupDate},#{p.factoryID},#{p.factory}," +
            "#{p.price},#{p.mainEquipFlag},#{p.remark},ifnull(max(sort)+1,0),1,0 " +
            "from sys_device_list")
    int insertEquipList(@Param("p") SysDeviceList equipList);

    //分页查询设备
    List<SysDeviceList> getEquipList(Map<String, Object> params);

    //统计设备数量
    int countEquipList(Map<String, Object> params);

    //修改设备
    int updateEquipList(SysDeviceList equipList);


    //通过id查询设备
    @Select("select * from sys_device_list where id = #{id}")
    SysDeviceList getSysDeviceListByID(@Param(value = "id") String id);
}
