/*
 * Department-level data-dictionary type record: an owner value, group, code, name, parent code and
 * parent ID on top of the shared base model. The setters for group, code and parent code trim
 * surrounding whitespace and pass null through. The name and parent ID are stored exactly as
 * given.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

public class SysDepDataDic extends SysBaseModel{
	private static final long serialVersionUID = 7270501752382591873L;
	/**
    * 挂接该数据字典的对象
    */
   private Integer depTypeBelong;

   /**
    * 部门数据字典所属分组
    */
   private String depTypeGroup;

   /**
    * 部门数据字典类型编码
    */
   private String depTypeCode;

   /**
    * 部门数据字典类型名称
    */
   private String depTypeName;

   /**
    * 部门数据字典父码
    */
   private String depTypeParent;
   /**
    * 部门数据字典父码id
    */
   private String depTypeParentID;

   public String getDepTypeParentID() {
	return depTypeParentID;
   }

   /**
    * Not trimmed, unlike setDepTypeParent, so " 12 " is stored with its spaces.
    */
   public void setDepTypeParentID(String depTypeParentID) {
	this.depTypeParentID = depTypeParentID;
   }

  
public Integer getDepTypeBelong() {
       return depTypeBelong;
   }

   public void setDepTypeBelong(Integer depTypeBelong) {
       this.depTypeBelong = depTypeBelong;
   }

   public String getDepTypeGroup() {
       return depTypeGroup;
   }

   public void setDepTypeGroup(String depTypeGroup) {
       this.depTypeGroup = depTypeGroup == null ? null : depTypeGroup.trim();
   }

   public String getDepTypeCode() {
       return depTypeCode;
   }

   /**
    * Trims before storing, so " CT " is stored as "CT"; null stays null instead of failing.
    */
   public void setDepTypeCode(String depTypeCode) {
       this.depTypeCode = depTypeCode == null ? null : depTypeCode.trim();
   }

   public String getDepTypeParent() {
       return depTypeParent;
   }

   public void setDepTypeParent(String depTypeParent) {
       this.depTypeParent = depTypeParent == null ? null : depTypeParent.trim();
   }

   public String getDepTypeName() {
       return depTypeName;
   }

   /**
    * Stored untrimmed, so leading and trailing spaces in the name are kept.
    */
   public void setDepTypeName(String depTypeName) {
       this.depTypeName = depTypeName;
   }
}
