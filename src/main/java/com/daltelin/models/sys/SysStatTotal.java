package com.daltelin.models.sys;

public class SysStatTotal implements java.io.Serializable {
}
