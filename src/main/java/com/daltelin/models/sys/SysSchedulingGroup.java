package com.daltelin.models.sys;

public class SysSchedulingGroup implements java.io.Serializable {
}
