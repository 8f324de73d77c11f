package com.daltelin.models.sys;

public class SysVoiceManager implements java.io.Serializable {
}
