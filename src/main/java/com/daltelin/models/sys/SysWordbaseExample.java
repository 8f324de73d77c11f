package com.daltelin.models.sys;

public class SysWordbaseExample implements java.io.Serializable {
}
