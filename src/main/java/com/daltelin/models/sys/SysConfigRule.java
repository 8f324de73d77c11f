package com.daltelin.models.sys;

public class SysConfigRule implements java.io.Serializable {
}
