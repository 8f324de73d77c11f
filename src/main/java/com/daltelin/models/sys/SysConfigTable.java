/*
 * Per-user column layout for one field of a table in a system: display name, width, visibility,
 * ordering, fixed, sorting and alignment flags. The eight-argument constructor generates a new id
 * and fills defaults, visible 1 and every other flag 0. The nine- and ten-argument constructors
 * call it first and then override isSort, and also fieldVisible in the ten-argument case. The
 * no-argument constructor leaves every field null for setter-based filling.
 */
package com.daltelin.models.sys;

import com.daltelin.utils.StringUtil;

import java.io.Serializable;

public class SysConfigTable implements Serializable {
    /**
     * Declared explicitly so the serialized form stays compatible when fields or methods change.
     */
    private static final long serialVersionUID = -8017266896202658129L;

    private String id;

    /**
     * 系统名称缩写
     */
    private String systemID;

    /**
     * 表名缩写
     */
    private String tableName;

    /**
     * 字段名缩写
     */
    private String fieldName;

    /**
     * 字段显示名称
     */
    private String displayName;

    /**
     * 字段显示宽度
     */
    private Integer displayWidth;

    /**
     * 字段是否可见
     */
    private Integer fieldVisible;

    /**
     * 字段显示顺序
     */
    private String fieldOrder;

    /**
     * 字段排序
     */
    private Integer displayOrder;

    /**
     * 字段是否固定
     */
    private Integer isFixed;

    /**
     * 是否可排序
     */
    private Integer isSort;

    /**
     * 是否升序
     */
    private Integer sortType;

    /**
     * 对齐方式
     */
    private Integer alignType;

    /**
     * 用户ID
     */
    private String userID;


    /**
     * No id is generated here, unlike in the other constructors, so callers must set the id
     * themselves.
     */
    public SysConfigTable() {

    }

    /**
     * 拆分构造方法
     *
     * @param systemID     系统ID
     * @param tableName    表名
     * @param fieldName    字段名
     * @param displayName  显示名
     * @param displayWidth 宽度
     * @param fieldOrder   显示顺序
     * @param displayOrder 字段排序
     * @param userID       用户ID
     */
    public SysConfigTable(String systemID,
                          String tableName,
                          String fieldName,
                          String displayName,
                          Integer displayWidth,
                          String fieldOrder,
                          Integer displayOrder,
                          String userID) {
        // A fresh id is made on every construction, so two objects built from the same arguments
        // still have different ids.
        this.id = StringUtil.generationUUID();
        this.systemID = systemID;
        this.tableName = tableName;
        this.fieldName = fieldName;
        this.displayName = displayName;
        this.displayWidth = displayWidth;
        // Starts the column as visible; only the ten-argument constructor or setFieldVisible
        // changes this.
        this.fieldVisible = 1;
        this.fieldOrder = fieldOrder;
        this.displayOrder = displayOrder;
        // isFixed, sortType, alignType and isSort all start at 0 when they are not given.
        this.isFixed = 0;
        this.sortType = 0;
        this.alignType = 0;
        this.isSort = 0;
        this.userID = userID;
    }

    /**
     * 拆分构造方法
     *
     * @param systemID     系统ID
     * @param tableName    表名
     * @param fieldName    字段名
     * @param displayName  显示名
     * @param displayWidth 宽度
     * @param fieldOrder   显示顺序
     * @param displayOrder 字段排序
     * @param userID       用户ID
     * @param isSort       是否排序
     */
    public SysConfigTable(String systemID,
                          String tableName,
                          String fieldName,
                          String displayName,
                          Integer displayWidth,
                          String fieldOrder,
                          Integer displayOrder,
                          String userID,
                          Integer isSort) {
        // The override runs after the delegated defaults; passing null leaves isSort null instead
        // of the default 0.
        this(systemID, tableName, fieldName, displayName, displayWidth, fieldOrder, displayOrder, userID);
        this.isSort = isSort;
    }

    /**
     * 拆分构造方法
     *
     * @param systemID     系统ID
     * @param tableName    表名
     * @param fieldName    字段名
     * @param displayName  显示名
     * @param displayWidth 宽度
     * @param fieldOrder   显示顺序
     * @param displayOrder 字段排序
     * @param userID       用户ID
     * @param isSort       是否排序
     * @param fieldVisible 是否可见
     */
    public SysConfigTable(String systemID, String tableName, String fieldName, String displayName, Integer displayWidth,
                          String fieldOrder, Integer displayOrder, String userID, Integer isSort, Integer fieldVisible) {
        // A null fieldVisible replaces the default 1 with null, and the same holds for isSort.
        this(systemID, tableName, fieldName, displayName, displayWidth, fieldOrder, displayOrder, userID);
        this.isSort = isSort;
        this.fieldVisible = fieldVisible;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(Integer displayWidth) {
        this.displayWidth = displayWidth;
    }

    public Integer getFieldVisible() {
        return fieldVisible;
    }

    public void setFieldVisible(Integer fieldVisible) {
        this.fieldVisible = fieldVisible;
    }

    public String getFieldOrder() {
        return fieldOrder;
    }

    public void setFieldOrder(String fieldOrder) {
        this.fieldOrder = fieldOrder;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(Integer isFixed) {
        this.isFixed = isFixed;
    }

    public Integer getIsSort() {
        return isSort;
    }

    public void setIsSort(Integer isSort) {
        this.isSort = isSort;
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public Integer getAlignType() {
        return alignType;
    }

    public void setAlignType(Integer alignType) {
        this.alignType = alignType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
