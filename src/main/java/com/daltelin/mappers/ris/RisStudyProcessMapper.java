/*
 * Maps examination workflow rows in ris_study_process, plus queries that join them with study,
 * patient and report-image data. Paged queries come in pairs: a list query and a count query that
 * take the same parameter object. For the Fuse and display feeds, list queries fetch examinations
 * and per-examination updates set fuseFlag or displayFlag to 1; returnFlag is set the same way.
 * The Fuse detail query inner-joins ris_Study_Info, Patient_Info and ris_study_process on PUID and
 * ExamineID. An examination missing its patient or process row therefore yields null.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.display.DisplayExamineInfo;
import com.daltelin.models.fuse.vo.FuseStudyInfoVO;
import com.daltelin.models.ris.RisQuickReportParam;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.RisStudyProcessParam;
import com.daltelin.models.ris.vo.RisReportsVo;
import com.daltelin.models.ris.vo.RisStudyProcessVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * @description：(工作流程)
 */
@Mapper
public interface RisStudyProcessMapper {

	/**
	 * Returns the affected row count, which is 0 when the id matches nothing.
	 */
	public int deleteRisStudyProcess(String id);

	/**
	 * Returns the inserted row count, 1 for a single successful insert.
	 */
	public int addStudyProcess(RisStudyProcess risStudyProcess);

	/**
	 * Returns null when no row matches, as MyBatis does for a single-object result with zero rows.
	 */
	public RisStudyProcess selectByPrimaryKey(String examineId);

	/**
	 * Returns the affected row count; 0 means no process row matched the record's key.
	 */
	public int updateRisStudyProcess(RisStudyProcess risStudyProcess);

	public int updateRisStudyProcessList(RisStudyProcess risStudyProcess);

	/**
	 * List side of a paged query. countRisStudyProcess takes the same parameter type and needs the
	 * same filter values so the total matches these rows.
	 */
	public List<RisStudyProcessVo> getRisStudyProcess(RisStudyProcessParam studyProcess);

	/**
	 * Total for the filters of getRisStudyProcess. Paging values in the parameter object should
	 * not change the count.
	 */
	public int countRisStudyProcess(RisStudyProcessParam param);
	/**
	 * @description：(快速报告下医嘱列表查询)
	 * @Title getQuickReport
	 * @param： @param param
	 * @return List<RisStudyProcessVo>
	 * @throws
	 */
	public List<RisStudyProcessVo> getQuickReport(RisQuickReportParam param);
	/**
	 * @description：(快速报告下医嘱条数查询)
	 * @Title countQuickReport
	 * @param： @param param
	 * @return int
	 * @throws
	 */
	public int countQuickReport(RisQuickReportParam param);

	/**
	 * Single-object result: null when no row matches. If several rows match, MyBatis throws
	 * TooManyResultsException rather than picking one.
	 */
	public RisStudyProcessVo getStudyProcessVoByExamineID(String examineID);
	/**
	 * @description：(根据检查号获取信息 (患者信息)  快速报告下修改患者信息)
	 * @Title getStudyProcessVoAndInfoByExamineID
	 * @param： @param examineID
	 * @return RisStudyProcessVo
	 * @throws
	 */
	public RisStudyProcessVo getStudyProcessVoAndInfoByExamineID(String examineID);
	
	/**
	 * Returns how many rows the update touched, so 0 shows the examination had no matching process
	 * row.
	 */
	public int updateRisStudyProcessTime(RisStudyProcess risStudyProcess);

	/**
	 * 获取报告图像数量
	 * 
	 * @param examineID
	 * @return
	 */
	@Select("select count(0) from ris_report_image where examineID =#{examineID} and deleteFlag=0 ")
	int countRisStudyImages(@Param("examineID") String examineID);

	/**
	 * 通过自定义sql查询
	 * 
	 * @param params
	 * @return
	 */
	public List<RisStudyProcess> getRisStudyProcessByProps(Map<String, Object> params);

	/**
	 * 获取FuseFlag列表
	 * @return
	 */
	public List<FuseStudyInfoVO> getFuseStudyInfoList();

	/**
	 * 根据检查号获取Fuse检查信息
	 * @param examineID
	 * @return
	 */
	 @Select("select 'RIS' systemID,p.puid,p.company,p.address,p.hisID,p.patientIdentity,p.patientName,p.birthDate," +
			"p.allergic,p.chineseName,p.patientSex,  p.married,p.phone,p.identityCard,s.ExamineID,s.hospitalID hospitalName,s.departmentID departmentName," +
			"pathologyNO,patientID,insuranceCardNo,  age,ageUnit,patientType,insuKind,hisExamineID,accessionNumber,outPatientNo,inPatientNo," +
			"area,bedNO,examineType,examineItem,examineFees,  chargeFlag,modality,workState,regTime,register,imageState,stayInsu," +
			"examinePartCount,examineDT,examineRoom,writeDoctor technician,writeDoctor,  WriteStart writeDT,WriteEnd auditDT,auditDoctor," +
			"findings,diagnosis,isMasculine,partName examinePart,writeHospital,auditHospital,reqDoctor,  reqOffice,printFlag,urgentReport," +
			"prefixQueueNo,queueNo,queueSort,Priority   from ris_Study_Info s,Patient_Info p,ris_study_process r  where s.PUID = p.PUID " +
			"and s.ExamineID=r.ExamineID and s.ExamineID =#{examineID}")
	public FuseStudyInfoVO getFuseStudyInfo(@Param("examineID")String examineID);

	/**
	 * 修改Fuse标志为1（已传送）
	 * @param examineID
	 * @return
	 */
	@Update("update ris_study_process set fuseFlag = 1 where examineID =#{examineID}")
	public int updateFuseStudyInfoList(String examineID);

	/**
	 * 获取displayFlag列表
	 * @return
	 */
	public List<DisplayExamineInfo> getDisplayExamineInfoList();
	/**
	 * 修改displayFlag标志为1（已传送）
	 * @param examineID
	 * @return
	 */
	@Update("update ris_study_process set displayFlag = 1 where examineID =#{examineID}")
	public int updateDisplayFlag(String examineID);

	/**
	 * 查询是否接收报告
	 * @param params
	 * @return
	 */
	public List<RisReportsVo> getWhetherReceiveReports(Map<String, Object> params);


	/**
	 * 修改returnFlag标志为1（已返回）
	 * @param examineID
	 * @return
	 */
	@Update("update ris_study_process set returnFlag = 1 where examineID =#{examineID}")
	int updateReturnFlag(String examineID);

	/**
	 * 根据条件查询检查医嘱信息 通过自定义sql
	 * 
	 * @param params
	 * @return
	 */
	public List<RisStudyProcessVo> getStudyProcessVoListByProps(Map<String, Object> params);
	/**
	 * 根据HIS号查询工作流程信息
	 * @param hisID
	 * @return List<RisStudyProcessVo>
	 */
	public List<RisStudyProcessVo> getRisStudyProcessVoByHisID(@Param("hisID")String hisID);
	
	/**
	 * 查询外送记录(外送申请单 外送记录查询)
	 * 
	 * @param params
	 * @return
	 */
	public List<RisStudyProcessVo> getRisStudyProcessOutSide(Map<String, Object> params);

	/**
	 * Returns one string, or null when the query yields no row.
	 */
	String getmergerExamineIDStr(@Param("mergerExamineID") String mergerExamineID);

	/**
	 * The map must hold the keys roomId and examineID. A missing examineID binds NULL, and
	 * ExamineID=NULL matches no row, so nothing is updated.
	 */
	@Update("UPDATE ris_study_process SET room_id=#{roomId} WHERE ExamineID=#{examineID}")
	void updateAssistDiagnosis(Map<String, Object> params);

	/**
	 * Count side of the pair with getRisStudyProcessUnWrite. It uses the same RisStudyProcessParam
	 * as the general process list.
	 */
	int countRisStudyProcessUnWrite(RisStudyProcessParam param);

	/**
	 * Rows for the same filters counted by countRisStudyProcessUnWrite; give both calls identical
	 * parameters.
	 */
	List<RisStudyProcessVo> getRisStudyProcessUnWrite(RisStudyProcessParam param);
}
