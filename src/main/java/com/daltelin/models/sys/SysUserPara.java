package com.daltelin.models.sys;

public class SysUserPara implements java.io.Serializable {
}
