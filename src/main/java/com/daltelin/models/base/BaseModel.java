package com.daltelin.models.base;

public class BaseModel implements java.io.Serializable {
}
