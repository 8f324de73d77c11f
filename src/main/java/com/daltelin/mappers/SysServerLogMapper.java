/*
 * MyBatis mapper for the sys_server_log table. Each log row carries system, hospital and
 * department IDs, log type, event time, user, IP address and a description. The insert and
 * insertSelective methods carry their SQL as annotations. The list and count methods take the same
 * filter map so a caller can page the log and report its total.
 */
package com.daltelin.mappers;

import com.daltelin.annotation.ServerLog;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysServerLogMapper {
    /**
     * Filter keys come from the map. Pass the same map to getServerLogCount so the total matches
     * the rows listed.
     */
    List<ServerLog> getServerLog(Map<String, Object> map);

    int getServerLogCount(Map<String, Object> map);

    int deleteByPrimaryKey(String id);

    /**
     * The caller must set the ID; the statement binds #{id} and does not generate a key.
     */
    @Insert("insert into sys_server_log (ID, SystemID, HospitalID, DepartmentID, LogType,EventTime, UserInfoID, UserName,IPAddress, Description)" +
            "values (#{id}, #{systemID}, #{hospitalID}, #{departmentID}, #{logType},#{eventTime}, #{userInfoID}, #{userName}, #{ipAddress}, #{description})")
    int insert(ServerLog record);

    /**
     * Runs the same statement as insert, so all ten columns are written whether or not the
     * record's fields are null.
     */
    @Insert("insert into sys_server_log (ID, SystemID, HospitalID, DepartmentID, LogType,EventTime, UserInfoID, UserName,IPAddress, Description)" +
            "values (#{id}, #{systemID}, #{hospitalID}, #{departmentID}, #{logType},#{eventTime}, #{userInfoID}, #{userName}, #{ipAddress}, #{description})")
    int insertSelective(ServerLog record);

    ServerLog selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(ServerLog record);

    int updateByPrimaryKey(ServerLog record);
}
