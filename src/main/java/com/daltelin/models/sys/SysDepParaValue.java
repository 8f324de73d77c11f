package com.daltelin.models.sys;

public class SysDepParaValue implements java.io.Serializable {
}
