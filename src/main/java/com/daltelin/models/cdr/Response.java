package com.daltelin.models.cdr;

public class Response<T> {
}
