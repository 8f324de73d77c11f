/*
 * Inherits every field from RisStudyDisease and adds none.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.models.ris.RisStudyDisease;

/**
 * 疾病报卡查询结果
 */
public class RisStudyDiseaseVo extends RisStudyDisease {

	private static final long serialVersionUID = 1L;

}
