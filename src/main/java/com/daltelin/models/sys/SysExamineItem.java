package com.daltelin.models.sys;

public class SysExamineItem implements java.io.Serializable {
}
