package com.daltelin.models.base;

public class BaseSysDataDicValue implements java.io.Serializable {
}
