package com.daltelin.models.sys;

public class SysTableInfo implements java.io.Serializable {
}
