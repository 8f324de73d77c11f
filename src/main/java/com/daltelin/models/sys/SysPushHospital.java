package com.daltelin.models.sys;

public class SysPushHospital implements java.io.Serializable {
}
