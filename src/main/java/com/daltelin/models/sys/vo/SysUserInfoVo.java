package com.daltelin.models.sys.vo;

public class SysUserInfoVo implements java.io.Serializable {
}
