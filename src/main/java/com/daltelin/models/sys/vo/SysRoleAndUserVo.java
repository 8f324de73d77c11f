package com.daltelin.models.sys.vo;

public class SysRoleAndUserVo implements java.io.Serializable {
}
