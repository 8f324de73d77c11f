package com.daltelin.models;

public class PayInputParam {
}
