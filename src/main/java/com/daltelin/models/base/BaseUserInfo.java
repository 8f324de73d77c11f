package com.daltelin.models.base;

public class BaseUserInfo implements java.io.Serializable {
}
