package com.daltelin.models.sys.vo;

public class SysExamineTypeAndPartVo implements java.io.Serializable {
}
