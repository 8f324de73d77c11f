package com.daltelin.models.sys.vo;

public class SysUserVo implements java.io.Serializable {
}
