/*
 * MyBatis mapper for information messages: list and count, bulk insert, and field updates by ID
 * list. Removal works in two steps: updates set deleteflag (per hospital) or status (per
 * examination), and deleteInformations later removes every row with either flag set.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysInformationInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysInformationMapper {

    List<SysInformationInfo> getInfomations(Map<String, Object> params);

    public int countInfomations(Map<String, Object> params);

    int addInformations(@Param("infos") List<SysInformationInfo> infos);

    /**
     * Marks every message of the hospital as deleted; the rows stay until deleteInformations runs.
     */
    @Update("update sys_information_info set deleteflag=1 where hospitalID=#{hospitalID}")
    public int deleteInformationByHospitalID(@Param("hospitalID") String hospitalID);

    public int updateInformationByIDs(@Param("r") SysInformationInfo info, @Param("ids") List<String> ids);

    /**
     * Sets status true rather than removing rows, so the messages stay stored until
     * deleteInformations removes them.
     */
    @Update("update sys_information_info set status=true where examineID=#{examineID}")
    public int deleteInfomationByExamineID(@Param("examineID") String examineID);

    /**
     * Hard delete across all hospitals of every row that either flag update has marked.
     */
    @Delete("delete from sys_information_info where status=true or deleteflag=true ")
    public int deleteInformations();
}
