package com.daltelin.models.sys.vo;

public class SysDoctorProveVo implements java.io.Serializable {
}
