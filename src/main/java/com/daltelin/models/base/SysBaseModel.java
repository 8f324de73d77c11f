package com.daltelin.models.base;

public class SysBaseModel implements java.io.Serializable {
  public SysBaseModel(){}
  public SysBaseModel(String hospitalID){}
}
