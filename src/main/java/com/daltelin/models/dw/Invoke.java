package com.daltelin.models.dw;

public class Invoke {
}
