/*
 * Reads the wdid value stored on department, hospital and user rows, updates it through a
 * caller-built statement, and lists department and user info.
 */
package com.daltelin.mappers.wd;

import com.daltelin.models.wd.DepartmentInfo;
import com.daltelin.models.wd.UserInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

//这个类用来 办证平台的连接
@Mapper
public interface WDMapper {

    List<DepartmentInfo> getDepartmentInfoList();
    List<UserInfo> getUserInfoList();

    /**
     * Only wdid is bound as a parameter; sql and sqlWhere are pasted into the text as given, so
     * sql "UPDATE Sys_UserInfo SET wdid =" with sqlWhere "WHERE id = 'a'" sets wdid on that user.
     */
    @Update("${map.sql} #{map.wdid} ${map.sqlWhere}")
    int updateWdId(@Param("map") Map<String, Object> map);

    /**
     * Each wdid lookup returns Long, which is null when no row matches or the column is null.
     */
    @Select("select wdid from Sys_DepartmentManager where id = #{depId}")
    Long getWdIdByDepId(String depId);

    @Select("select wdid from pla_hospital_manager where id = #{hospitalID}")
    Long getWdIdByHospitalID(String hospitalID);


    @Select("select wdid from Sys_UserInfo where id = #{userId}")
    Long getWdIdByUserId(String userId);
}
