package com.daltelin.models.sys;

public class SysLocalResource implements java.io.Serializable {
}
