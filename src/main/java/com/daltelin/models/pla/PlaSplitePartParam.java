package com.daltelin.models.pla;

public class PlaSplitePartParam {
}
