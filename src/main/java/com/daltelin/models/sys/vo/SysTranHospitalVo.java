package com.daltelin.models.sys.vo;

public class SysTranHospitalVo implements java.io.Serializable {
}
