package com.daltelin.models.sys.vo;

public class SysRoleManagerVo implements java.io.Serializable {
}
