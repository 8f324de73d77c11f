package com.daltelin.models.sys;

public class SysDepPara implements java.io.Serializable {
}
