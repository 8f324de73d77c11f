package com.daltelin.models.djcop;

public class ExamRequestCommon {
}
