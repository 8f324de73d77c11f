package com.daltelin.models.sys;

public class SysTemplateClass implements java.io.Serializable {
}
