package com.daltelin.models.sys;

public class SysStatDimension implements java.io.Serializable {
}
