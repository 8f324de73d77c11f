/*
 * Exposes workload and fee statistics. Most figures come as a RisExpenseManager built from a
 * RisExpenseManagerParam, and each of these is paired with an Export method that returns a
 * Map<String, Object> for the same filter. Zero-fee statistics, fee detail and remote diagnosis
 * return lists instead, and fee detail alone takes a raw map. The two RisReqManager methods give
 * workload for a single request or a single examined part.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.models.ris.RisRemoteDiagnosis;
import com.daltelin.models.ris.RisReqManager;
import com.daltelin.models.ris.vo.RisStudyProcessVo;

import java.util.List;
import java.util.Map;

public interface RisExpenseManagerService {

	/**
	 * Fee statistics by type. Its twin getFeesStatExport takes the same RisExpenseManagerParam and
	 * returns a map, as every other Export method below does for its own statistic.
	 */
	RisExpenseManager getFeesStat(RisExpenseManagerParam params);

	/**
	 * @方法说明：看病人费用统计按类型导出
	 * */
	Map<String, Object> getFeesStatExport(RisExpenseManagerParam params);

	/**
	 * 方法说明：科室工作量
	 * */
	RisExpenseManager getReqOfficeStat(RisExpenseManagerParam params);

	// 科室工作量
	Map<String, Object> getReqOfficeStatExport(RisExpenseManagerParam params);

	/**
	 * 方法说明：申请医师工作量
	 * */
	RisExpenseManager getReqDoctorStat(RisExpenseManagerParam param);

	// 申请医师工作量
	Map<String, Object> getReqDoctorStatExport(RisExpenseManagerParam params);

	 /**
	 * 方法说明：滞留保险统计
	 * */
	RisExpenseManager getStayInsuStat(RisExpenseManagerParam params);

	// 滞留保险统计 
	Map<String, Object> getStayInsuStatExport(RisExpenseManagerParam params);

	// 0费用统计
	List<RisStudyProcessVo> getZeroFeesStat(RisExpenseManagerParam params);

	/**
	 * 方法说明：费用明细
	 * */
	List<RisStudyProcessVo> getFeesDetail(Map<String, Object> params);

	/**
	 * 方法说明：检查部位工作量统计
	 * */
	RisExpenseManager getExamPartsWork(RisExpenseManagerParam params);

	// 检查部位工作量统计-导出
	Map<String, Object> getExamPartsWorkExport(RisExpenseManagerParam params);

	/**
	 * 方法说明：检查室工作量
	 * */
	RisExpenseManager getExamRoomWork(RisExpenseManagerParam params);

	// 检查室工作量 导出
	Map<String, Object> getExamRoomWorkExport(RisExpenseManagerParam params);

	/**
	 * 方法说明：技师工作量
	 */
	RisExpenseManager getTechnicianWork(RisExpenseManagerParam params);

	// 技师工作量导出
	Map<String, Object> getTechnicianWorkExport(RisExpenseManagerParam params);

	/**
	 * 方法说明：各检查项目（部位）统计
	 */
	RisExpenseManager getExaminePartStat(RisExpenseManagerParam params);

	// 各检查项目（部位）统计 导出
	Map<String, Object> getExaminePartStatExport(RisExpenseManagerParam params);

	/**
	 * 方法说明：医生工作量
	 */
	RisExpenseManager getDoctorWorkLoad(RisExpenseManagerParam params);

	// 医生工作量导出
	Map<String, Object> getDoctorWorkLoadExport(RisExpenseManagerParam params);
	
	// 远程诊断统计
	List<RisRemoteDiagnosis> getRemoteDiagnosis(RisExpenseManagerParam params);
	
	/**
	 * 方法说明：远程诊断统计 详细
	 */
	List<RisRemoteDiagnosis> getRemoteDiagnosisDetail(RisExpenseManagerParam params);
	/**
	 * Counts the rows of getRemoteDiagnosisDetail for the same RisExpenseManagerParam, so the two
	 * together give paged detail lists.
	 */
	int getRemoteDiagnosisDetailCount(RisExpenseManagerParam params);
	
	/**
	 * 方法说明：单个申请开单的工作量封装参数
	 */
	RisReqManager getReqExamWork(RisExpenseManagerParam params);

	/**
	 * 方法说明：单个检查项目统计
	 */
	RisReqManager getReqExamPartWork(RisExpenseManagerParam params);
}
