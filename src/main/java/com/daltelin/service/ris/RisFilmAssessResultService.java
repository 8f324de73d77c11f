/*
 * Handles film quality assessment results. Count and list share one RisFileAssessParam for paging,
 * a single result is fetched by examine ID plus a check type code, and quality-control score
 * templates come from a parameter map.
 */
package com.daltelin.service.ris;

import com.daltelin.models.base.BaseQCScoreTemplateVo;
import com.daltelin.models.ris.RisFileAssessParam;
import com.daltelin.models.ris.vo.RisFilmAssessResultVo;

import java.util.List;
import java.util.Map;

public interface RisFilmAssessResultService {

	/**
	 * Pairs with getFilmAssessResultVo on the same param to page the list.
	 */
	int countFilmAssessResultVo(RisFileAssessParam params);

	List<RisFilmAssessResultVo> getFilmAssessResultVo(RisFileAssessParam params);

	/**
	 * @方法说明：新增评估详情
	 * */
	void addFilmAssessResult(RisFilmAssessResultVo assessResultVo);

	/**
	 * @方法说明：查看评估详情(0代表查看我的评估，1代表查看别人的评估，2代表码名---》只能看自己的评估时使用)
	 * */
	RisFilmAssessResultVo getOneFilmAssessResultVo(String examineID, String checkType);
	
	/**
	 * @方法说明：修改评估详情
	 * */
	void updateFilmAssessResult(RisFilmAssessResultVo assessResultVo);

	/**
	 * @方法说明：获取质控的模板
	 * */
	List<BaseQCScoreTemplateVo> getQCScoreTemplates(Map<String, Object> params);
	
	
}
