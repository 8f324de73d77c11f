/*
 * Stores per-user table layout settings in sys_config_table. Template rows have SystemID PLA and
 * no user. getInitConfigTables reads them so they can be written for a user through
 * insertConfigTables. A user's rows for one table and system are fetched and deleted as one set.
 * getTableInfos reads varchar column metadata from information_schema.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.models.sys.SysTableInfo;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 表格配置
 */
@Mapper
public interface SysConfigTableMapper {
    /**
     * IFNULL makes both a NULL and an empty UserID count as a template row.
     */
    @Select(" SELECT * FROM sys_config_table WHERE SystemID='PLA' AND IFNULL(UserID,'')=''")
    List<SysConfigTable> getInitConfigTables();

    int insertConfigTables(List<SysConfigTable> entities);

    int updateConfigTable(SysConfigTable configTable);

    @Select(" SELECT * FROM sys_config_table WHERE SystemID=#{systemID} AND UserID=#{userID} and tableName=#{tableName} ")
    List<SysConfigTable> getConfigTable(@Param("userID") String userID, @Param("tableName") String tableName, @Param("systemID") String systemID);

    /**
     * Removes every row for the user, table and system, so the set can then be rewritten through
     * insertConfigTables.
     */
    @Delete("delete from sys_config_table WHERE SystemID=#{systemID} AND UserID=#{userID} and tableName=#{tableName} ")
    void deleteConfigTable(@Param("userID") String userID, @Param("tableName") String tableName, @Param("systemID") String systemID);

    /**
     * Has no WHERE clause, so it empties the whole table, template rows included.
     */
    @Delete("delete from sys_config_table")
    void deleteAllConfigTable();

    /**
     * Returns only varchar columns of the given schema. The column aliases map onto SysTableInfo
     * properties.
     */
    @Select("select table_name tableName,column_name columnName," +
            "character_maximum_length columnLength,column_comment columnComment," +
            "is_nullable isNullable,data_type dataType " +
            " from information_schema.COLUMNS where data_type='varchar' and table_schema=#{tableSchema}")
    List<SysTableInfo> getTableInfos(String tableSchema);
}
