package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisExpenseManager;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 其他统计Mapper
 */
@Mapper
public interface RisOtherManagerMapper {

	//------------------------------------------- 报告修订记录 --------------------------------
	/**
	 * 报告修订记录
	 */
	List<RisExpenseManager> getReportRevision(Map<String, Object> params);
	
	//------------------------------------------- 患者流程记录 --------------------------------
	/**
	 * 患者流程记录
	 */
	List<RisExpenseManager> getPatientFlow(Map<String, Object> params);

}
