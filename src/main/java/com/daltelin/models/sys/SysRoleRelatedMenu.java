package com.daltelin.models.sys;

public class SysRoleRelatedMenu implements java.io.Serializable {
}
