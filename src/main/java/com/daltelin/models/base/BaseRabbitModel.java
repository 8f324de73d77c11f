package com.daltelin.models.base;

public class BaseRabbitModel implements java.io.Serializable {
}
