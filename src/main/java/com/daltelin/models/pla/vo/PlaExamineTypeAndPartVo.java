package com.daltelin.models.pla.vo;

public class PlaExamineTypeAndPartVo {
}
