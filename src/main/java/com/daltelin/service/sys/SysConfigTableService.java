package com.daltelin.service.sys;

import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.models.sys.SysTableInfo;

import java.util.List;

/**
 * Settings are addressed by hospital and table ID, and field order is read as a String but written
 * as an int.
 */
public interface SysConfigTableService {
    /**
     * 获取配置表配置信息
     * @param hospitalId
     * @param tableName
     * @return
     */
    List<SysConfigTable> getConfigTable(String hospitalId,String tableId,String tableName);

    /**
     * 获取某表某个字段的配置信息
     * @param hospitalId
     * @param tableId
     * @param fieldId
     * @return
     */
    String getConfigTableFieldOrder(String hospitalId, String tableId, String fieldId);

    /**
     *  表配置顺序保存
     * @param hospitalId
     * @param tableId
     * @param preFieldId
     * @param currentFieldId
     * @param order
     */
    void updateConfigTableFieldOrder(String hospitalId, String tableId, String preFieldId, String currentFieldId ,int order);

    /**
     *  表配置初始化
     * @param sysConfigTables
     */
    void updateConfigTable(List<SysConfigTable> sysConfigTables);

    /**
     *  表配置初始化
     * @param hospitalId
     * @param tableId
     * @param fieldId
     */
    void updateConfigTableInit(String hospitalId,String tableId,String fieldId);

    /**
     * No hospital or table is passed in.
     */
    void initConfigTable();

    /**
     * Table info is selected by name alone.
     */
    List<SysTableInfo> initTableInfo(String name);
}
