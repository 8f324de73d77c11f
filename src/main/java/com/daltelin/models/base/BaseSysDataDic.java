package com.daltelin.models.base;

public class BaseSysDataDic implements java.io.Serializable {
}
