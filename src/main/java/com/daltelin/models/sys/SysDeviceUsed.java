package com.daltelin.models.sys;

public class SysDeviceUsed implements java.io.Serializable {
}
