package com.daltelin.models.sys.vo;

public class SysExaminePartAndChildPartsVo implements java.io.Serializable {
}
