package com.daltelin.models.sys;

public class SysReportPost implements java.io.Serializable {
}
