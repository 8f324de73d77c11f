package com.daltelin.models.sys;

public class SysMaterialIO implements java.io.Serializable {
}
