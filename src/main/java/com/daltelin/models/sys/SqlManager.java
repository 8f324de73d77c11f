package com.daltelin.models.sys;

public class SqlManager implements java.io.Serializable {
}
