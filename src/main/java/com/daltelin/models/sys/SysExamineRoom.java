package com.daltelin.models.sys;

public class SysExamineRoom implements java.io.Serializable {
}
