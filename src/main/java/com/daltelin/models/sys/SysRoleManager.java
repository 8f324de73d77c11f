package com.daltelin.models.sys;

public class SysRoleManager implements java.io.Serializable {
}
