package com.daltelin.models.base;

public class BaseAreaManager implements java.io.Serializable {
}
