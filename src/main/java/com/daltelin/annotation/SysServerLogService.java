/*
 * Declares the storage operations for ServerLog entries: listing and counting rows filtered by a
 * property map, plus insert, read, update and delete of single rows by id.
 */
package com.daltelin.annotation;

import java.util.List;
import java.util.Map;

public interface SysServerLogService{

    List<ServerLog> getServerLog(Map<String,Object>  serveLog);

    int getServerLogCount(Map<String,Object>  serveLog);

    int deleteByPrimaryKey(String logID);

    int insert(ServerLog record);

    int insertSelective(ServerLog record);

    ServerLog selectByPrimaryKey(String logID);

    int updateByPrimaryKeySelective(ServerLog record);

    int updateByPrimaryKey(ServerLog record);

}
