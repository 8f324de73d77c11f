package com.daltelin.models.sys;

public class SysDoctorProveRecord implements java.io.Serializable {
}
