package com.daltelin.models.dw.core;

public class ReturnValue<T> {
}
