package com.daltelin.models.sys;

public class SysMaterialManager implements java.io.Serializable {
}
