package com.daltelin.models.base;

public class LockObject implements java.io.Serializable {
}
