package com.daltelin.models.sys;

public class SysStatItem implements java.io.Serializable {
}
