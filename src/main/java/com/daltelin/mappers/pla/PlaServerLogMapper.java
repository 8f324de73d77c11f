/*
 * Stores and reads system log entries in pla_server_log through MyBatis: a filtered list with its
 * count, plus single-record operations on a string key.
 */
package com.daltelin.mappers.pla;

import com.daltelin.annotation.ServerLog;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaServerLogMapper {
    // 系统日志
    List<ServerLog> getServerLog(Map<String, Object> map);
    int getServerLogCount(Map<String, Object> map);


    // 系统日志增删改查
    int deleteByPrimaryKey(String id);

    /**
     * EventTime comes from the database's NOW(), not from the record, so the stored time is the
     * moment the row is inserted.
     */
    @Insert("insert into pla_server_log (ID, SystemID, LogType,EventTime, UserInfoID, UserName,IPAddress, Description)"
            + "values (#{id}, #{systemID}, #{logType},NOW(), #{userInfoID}, #{userName}, #{ipAddress}, #{description})")
    int insert(ServerLog record);

    /**
     * Runs the same statement as insert: every listed column is written, null fields included, and
     * EventTime again comes from NOW().
     */
    @Insert("insert into pla_server_log (ID, SystemID, LogType,EventTime, UserInfoID, UserName,IPAddress, Description)"
            + "values (#{id}, #{systemID}, #{logType},NOW(), #{userInfoID}, #{userName}, #{ipAddress}, #{description})")
    int insertSelective(ServerLog record);

    ServerLog selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(ServerLog record);

    int updateByPrimaryKey(ServerLog record);
}
