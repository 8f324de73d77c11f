package com.daltelin.models.sys;

public class SysSplitePartParam implements java.io.Serializable {
}
