package com.daltelin.models.sys.vo;

public class SysExamineBodyPartVo implements java.io.Serializable {
}
