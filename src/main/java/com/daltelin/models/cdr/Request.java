package com.daltelin.models.cdr;

public class Request<T> {
}
