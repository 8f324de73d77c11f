/*
 * Read-only reporting queries for the statistics pages: income, requesting office, requesting
 * doctor, inpatient fees, zero-fee registrations, requisition details, examined parts, rooms,
 * technicians, reading workload and remote consultation. Many statistics come as a list query plus
 * an Export variant that takes the same parameter type and returns the same row type. The three
 * annotated queries read the configuration tables sys_stat_dimension, sys_stat_item and
 * sys_stat_total. Each keeps rows with needStat = 1 that match systemID, hospitalID, departmentID
 * and statType, taken from RisExpenseManagerParam properties, and returns the configured field
 * names as a String array. Only the item query is ordered, by Sort.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.models.ris.RisRemoteDiagnosis;
import com.daltelin.models.ris.RisReqManager;
import com.daltelin.models.ris.vo.RisStudyProcessVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * 收入统计Mapper
 */
@Mapper
public interface RisExpenseManagerMapper {

	//------------------------------------------- 收入统计 --------------------------------
	/**
	 * 收入统计
	 */
	List<RisExpenseManager> getFeesStat(Map<String, Object> params);

	/**
	 * 收入统计导出
	 */
	List<RisExpenseManager> getFeesStatExport(Map<String, Object> params);

	//------------------------------------------- 申请单位统计 --------------------------------
	/**
	 * 申请单位统计
	 */
	List<RisExpenseManager> getReqOfficeStat(Map<String, Object> params);

	/**
	 * 申请单位统计导出
	 */
	List<RisExpenseManager> getReqOfficeStatExport(Map<String, Object> params);

	//------------------------------------------- 送检医生工作量统计 --------------------------------
	/**
	 * 送检医生工作量统计
	 */
	List<RisExpenseManager> getReqDoctorStat(Map<String, Object> params);

	/**
	 * Export variant of the requesting-doctor workload statistic, taking the same Map filters as
	 * getReqDoctorStat.
	 */
	List<RisExpenseManager> getReqDoctorStatExport(Map<String, Object> params);

	//------------------------------------------- 住院病人费用统计 --------------------------------
	/**
	 * 住院病人费用统计
	 */
	List<RisExpenseManager> getStayInsuStat(Map<String, Object> params);

	/**
	 * Export variant of the inpatient fee statistic, taking the same Map filters as
	 * getStayInsuStat.
	 */
	List<RisExpenseManager> getStayInsuStatExport(Map<String, Object> params);

	//------------------------------------------- 零费用登记 --------------------------------
	/**
	 * 零费用登记
	 */
	List<RisStudyProcessVo> getZeroFeesStat(RisExpenseManagerParam risExpenseManagerParam);

	//------------------------------------------- 申请单查询 --------------------------------
	/**
	 * 申请单查询
	 */
	List<RisStudyProcessVo> getFeesDetail(Map<String, Object> params);

	//------------------------------------------- 统计维度字段 --------------------------------
	@Select("select dimensionField from sys_stat_dimension where needStat = 1 and  SystemID = #{systemID} " +
			"and hospitalID = #{hospitalID} and departmentID =#{departmentID} and statType=#{statType}")
	String[] getStatDimension(RisExpenseManagerParam risExpenseManagerParam);

	//------------------------------------------- 统计项目字段 --------------------------------
	@Select("select itemField from sys_stat_item where needStat = 1 and  SystemID = #{systemID} " +
			"and hospitalID = #{hospitalID} and departmentID =#{departmentID} and statType=#{statType} order by Sort")
	String[] getStatItem(RisExpenseManagerParam risExpenseManagerParam);

	//------------------------------------------- 统计合计字段 --------------------------------
	@Select("select totalField from sys_stat_total where needStat = 1 and  SystemID = #{systemID} " +
			"and hospitalID = #{hospitalID} and departmentID =#{departmentID} and statType=#{statType}")
	String[] getStatTotal(RisExpenseManagerParam risExpenseManagerParam);

	//------------------------------------------- 用户工作统计 --------------------------------
	/**
	 * 检查部位工作量统计
	 */
	List<RisExpenseManager> getExamPartsWork(RisExpenseManagerParam risExpenseManagerParam);

	/**
	 * Export variant of the exam-part workload statistic; like getExamPartsWork it takes
	 * RisExpenseManagerParam rather than a Map.
	 */
	List<RisExpenseManager> getExamPartsWorkExport(RisExpenseManagerParam risExpenseManagerParam);

	/**
	 * 检查室工作量统计
	 */
	List<RisExpenseManager> getExamRoomWork(Map<String, Object> params);

	/**
	 * Export variant of the exam-room workload statistic, taking the same Map filters as
	 * getExamRoomWork.
	 */
	List<RisExpenseManager> getExamRoomWorkExport(Map<String, Object> params);

	/**
	 * 检查技师工作统计
	 */
	List<RisExpenseManager> getTechnicianWork(Map<String, Object> params);

	/**
	 * Export variant of the technician workload statistic, taking the same Map filters as
	 * getTechnicianWork.
	 */
	List<RisExpenseManager> getTechnicianWorkExport(Map<String, Object> params);

	/**
	 * 部位统计
	 */
	List<RisExpenseManager> getExaminePartStat(RisExpenseManagerParam risExpenseManagerParam);

	/**
	 * Export variant of the part statistic, taking the same RisExpenseManagerParam as
	 * getExaminePartStat.
	 */
	List<RisExpenseManager> getExaminePartStatExport(RisExpenseManagerParam risExpenseManagerParam);

	/**
	 * 医生阅片工作量
	 */
	List<RisExpenseManager> getDoctorWorkLoad(RisExpenseManagerParam risExpenseManagerParam);

	/**
	 * 远程会诊统计
	 */
	List<RisRemoteDiagnosis> getRemoteDiagnosis(RisExpenseManagerParam risExpenseManagerParam);

	/**
	 * Returns per-record remote consultation rows; the same parameter object can be given to
	 * getRemoteDiagnosisDetailCount to get the matching total.
	 */
	List<RisRemoteDiagnosis> getRemoteDiagnosisDetail(RisExpenseManagerParam risExpenseManagerParam);

	/**
	 * Returns RisReqManager rows instead of RisExpenseManager, filtered by a Map.
	 */
	List<RisReqManager> getReqExamWork(Map<String, Object> params);

	/**
	 * Returns an int count for the same RisExpenseManagerParam that getRemoteDiagnosisDetail
	 * takes.
	 */
	int getRemoteDiagnosisDetailCount(RisExpenseManagerParam risExpenseManagerParam);

}
