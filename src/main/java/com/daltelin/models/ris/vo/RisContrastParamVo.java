package com.daltelin.models.ris.vo;

public class RisContrastParamVo {
}
