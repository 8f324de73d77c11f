package com.daltelin.mappers.ris;

import com.daltelin.commons.Pager;
import com.daltelin.models.PatientInfo;
import com.daltelin.models.djcop.DjcopAndStudyInfo;
import com.daltelin.models.ris.RISAttentionInfo;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisCountExamineRoomVo;
import com.daltelin.models.ris.vo.RisStudyInfoListVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface RisStudyInfoMapper {

	/**
	 * 添加工作流程数据
	 * 
	 * @param id
	 * @return
	 */
	int addStudyProcess(List<String> id);

	/**
	 * 添加流程历史记录
	 * 
	 * @param processHistorys
	 * @return
	 */
	int addProcessHistory(List<Map<String, Object>> processHistorys);

	/**
	 * 获取病例信息
	 * 
	 * @param params
	 * @return
	 */
	@Select("SELECT DISTINCT p.*,s.age,s.ageUnit,s.patientID,s.hisID FROM patient_info p left join ris_study_info s on s.puID = p.puID WHERE p.chineseName = #{p.chineseName} and p.hospitalID = #{p.hospitalID}")
	List<PatientInfo> getPatientInfo(@Param("p") Map<String, Object> params);

	/**
	 * 条件查询检查医嘱列表
	 * 
	 * @param params
	 * @param pager
	 * @return
	 */
	List<RisStudyInfoListVo> getRisStudyInfoList(@Param("p") Map<String, Object> params,
			@Param("pager") Pager pager);

	/**
	 * 条件查询检查医嘱列表的，记录数
	 *
	 * @param params
	 * @return
	 */
	int countRisStudyInfo(@Param("p") Map<String, Object> params);

	/**
	 * 添加检查医嘱
	 * 
	 * @param risStudyInfos
	 * @return
	 */
	int addStudyInfo(List<RisStudyInfoVo> risStudyInfos);

	/**
	 * 
	 * 修改检查医嘱
	 * 
	 * @param risStudyInfoVo
	 * @return
	 */
	int updateStudyInfo(RisStudyInfoVo risStudyInfoVo);


	/**
	 * 
	 * 拼接修改检查医嘱
	 * 
	 * @param risStudyInfo
	 * @return
	 */
	@Update("UPDATE RIS_Study_Info set medicalRecord=concat(ifnull(medicalRecord,''),#{medicalRecord}) where  ExamineID=#{examineID} ")
	int updateStudyInfoRecord(RisStudyInfo risStudyInfo);
	

	/**
	 * 
	 * 修改检查医嘱列表
	 * 
	 * @param risStudyInfoVo
	 * @return
	 */
	int updateStudyInfoList(RisStudyInfoVo risStudyInfoVo);

	/**
	 * 根据检查号查询检查医嘱
	 * 
	 * @param id
	 * @return
	 */
	@Select("SELECT * from ris_study_info where MergeFlag = 0 and ExamineID = #{id} limit 1")
	RisStudyInfo getStudyInfoByID(@Param("id") String id);
	
	/**
	 * 根据检查号查询工作流程
	 * 
	 * @param id
	 * @return
	 */
	@Select("SELECT * from ris_study_process where MergeFlag = 0 and ExamineID = #{id} limit 1")
	RisStudyInfo getRisStudyProcessByID(@Param("id") String id);

	/**
	 * 根据检查号查询已删除的有效检查
	 * 
	 * @param id
	 * @return
	 */
	@Select("SELECT * from ris_study_info where MergeFlag = 0 and WorkState = 1000 and ExamineID = #{id} limit 1")
	RisStudyInfo getStudyInfoDelByID(@Param("id") String id);

	/**
	 * 根据DJcopExamineID查询检查医嘱
	 * 
	 * @param examineID
	 * @return
	 */
	@Select("SELECT * from ris_study_info where MergeFlag = 0 and cop_examineID = #{examineID} limit 1")
	RisStudyInfo getStudyInfoByDJCopExamineID(@Param("examineID") String examineID);

	/**
	 * 根据检查号 获取医嘱
	 * 
	 * @param examineID
	 * @return
	 */
	public PatientAndRisStudyIVo getRisStudyInfo(String examineID);
	/**
	 * @description：(根据检查号，获取检查列表详细信息(诊站写报告  ...接诊调用))
	 * @Title getRisStudyTrack
	 * @param： @param examineID
	 * @param： @return
	 * @return PatientAndRisStudyIVo
	 * @throws
	 */
	public PatientAndRisStudyIVo getRisStudyTrack(String examineID);

	/**
	 * 获取检查列表
	 * 
	 * @param params
	 * @param pager
	 * @return
	 */
	List<RisStudyInfoListVo> getRISStudyList(@Param("p") Map<String, Object> params,
			@Param("pager") Pager pager);
	/**
	 * @description：(获取检查列表行数) 
	 * @Title countRISStudyList
	 * @param： @param params
	 * @param： @return
	 * @return int
	 * @throws
	 */
	int countRISStudyList(@Param("p") Map<String, Object> params);

	/**
	 * 获取关注信息列表
	 * 
	 * @param examineID
	 * @return
	 */
	@Select("select id, examineID, attContent, itemsLevelID, itemsLevel, workState, recorderID, recorder,DATE_FORMAT(recordTime,'%Y-%m-%d %H:%i:%s') recordTime , deleteFlag from ris_attention_info where deleteFlag= 0 and examineID = #{examineID}")
	List<RISAttentionInfo> selectRISAttentionInfo(String examineID);

	/**
	 * 获取检查过程记录
	 * 
	 * @param examineID
	 * @return
	 */
	@Select("select id, examineID, workState, doctorID, doctorName, processTime, processContent, remark from ris_process_history where examineID = #{examineID} order by processTime desc")
	List<RisProcessHistory> selectRisProcessHistory(String examineID);

	/**
	 * 报告回退记录
	 * 
	 * @param examineID
	 * @return
	 */
	@Select("select id, examineID, workState, doctorID, doctorName,DATE_FORMAT(processTime,'%Y-%m-%d %H:%i:%s')  processTime, findings, findingsFS, diagnosis, diagnosisFS, remark from ris_report_info_history where examineID = #{examineID} order by processTime desc")
	List<RisReportInfoHistory> selectRisReportInfoHistory(String examineID);

	/**
	 * 修改申请信息--检查时间(一般为预约时间)
	 * 
	 * @param examineID
	 * @param examineDT
	 * @return
	 */
	@Update("update ris_study_info set examineDT=#{examineDT} where examineID=#{examineID}")
	int updateStudyInfoExamineDT(@Param("examineID") String examineID,@Param("examineDT") String examineDT);

	/**
	 * 修改工作流程状态
	 * 
	 * @param examineID
	 * @param workState
	 * @return
	 */
	@Update("update ris_study_info set WorkState=#{workState} where examineID=#{examineID}")
	int updateStudyInfoWorkState(@Param("examineID") String examineID, @Param("workState") Integer workState);

	/**
	 * 修改工作留存状态
	 * 
	 * @param examineID
	 * @param returnPreminumFlag
	 * @return
	 */
	@Update("update ris_study_info set returnPreminumFlag=#{returnPreminumFlag} where examineID=#{examineID}")
	int updateStudyReturnPreminumFlag(@Param("examineID") String examineID, @Param("returnPreminumFlag") Integer returnPreminumFlag);
	/**
	 * @description：(检查统计查询)
	 * @Title getRisCountExamineRoom
	 * @param： @param hospitalID
	 * @param： @param startTime
	 * @param： @param endTime
	 * @param： @return
	 * @return List<RisCountExamineRoomVo>
	 * @throws
	 */
	List<RisCountExamineRoomVo> getRisCountExamineRoom(@Param("hospitalID") String hospitalID,
			@Param("startTime") String startTime,
			@Param("endTime") String endTime);
	/**
	 * @description：(根据条件获取病例列表)
	 * @Title getPatientList
	 * @param： @param params
	 * @param： @return
	 * @return List<RisStudyInfoListVo>
	 * @throws
	 */
	List<RisStudyInfoListVo> getPatientList(@Param("p") Map<String, Object> params);
	/**
	 * @description：(根据条件获取病例总条数)
	 * @Title countPatientList
	 * @param： @param params
	 * @param： @return
	 * @return int
	 * @throws
	 */
	int countPatientList(@Param("p") Map<String, Object> params);
	
	/**
	 * Unlike getStudyInfoByDJCopExamineID, which returns at most one unmerged row, this returns a
	 * list chosen by the keys in params.
	 */
	public List<RisStudyInfoListVo> getStudyInfoByCOPExamineID(Map<String, Object> params);

	/**
	 * 插入DJCOP检查
	 * @param djcopAndStudyInfo
	 */
	@Insert("insert into ris_study_info_djcop(examineID,cop_examineID,hospitalName,departmentName,hisID,hisExamineID,mergerHisExamineID) values(#{examineID},#{cop_examineID},#{hospitalName},#{departmentName},#{hisID},#{hisExamineID},#{mergerHisExamineID})")
	public void insertStudyInfoAndDjcop(DjcopAndStudyInfo djcopAndStudyInfo);
	/**
	 * 获取DJCOP检查
	 * @param examineID
	 * @return
	 */
	@Select("select * from ris_study_info_djcop where examineID=#{examineID}")
	public DjcopAndStudyInfo getDjcopAndStudyInfo(@Param("examineID")String examineID);
	
	/**
	 * 根据条件获取检查医嘱列表
	 * @return
	 */
	public List<RisStudyInfo> getRisStudyInfoByProps(Map<String, Object> params);
	/**
	 * 修改检查项目影像张数
	 * @param examineID
	 * @param imageCount
	 * @return
	 */
	@Update("UPDATE ris_study_info set ImageCount=#{imageCount} WHERE ExamineID = #{examineID}")
	int updateStudyImageCount(@Param("examineID") String examineID,@Param("imageCount") Integer imageCount);

	/**
	 * 将检查删除项复制到ris_study_info_del中
	 * @param examineID
	 * @return
	 */
	@Insert("insert into ris_study_info_del select * from ris_study_info where examineID=#{examineID}")
	int insertStudyInfoDel(@Param("examineID") String examineID);

	/**
	 * 修改检查状态为1000(删除)
	 * @param examineID
	 * @return
	 */
	@Delete("update ris_study_info set WorkState = 1000 where examineID=#{examineID}")
	int deleteStudyInfo(@Param("examineID") String examineID);


	/**
	 * 查询检查医嘱数据
	 * @return
	 */
	List<RisStudyInfo> queryStudyInfo();

	/**
	 * room_id comes from ris_study_process, and the room_id > 0 filter drops studies with no
	 * process row, so the left join acts as an inner one. Each map carries examineID, roomId and
	 * workState. There is no hospital or date limit.
	 */
	@Select("select d.examineID,room_id as roomId,a.workState from ris_study_info a " +
			"left join ris_study_process d on d.ExamineID=a.ExamineID  where room_id > 0")
	List<Map<String, Object>> selectExamineId();

	//推送报告赋值PublishFlag等为0
	void updateReportInfo(Map<String, Object> params);

	/**
	 * Puts the report back in the unpublished state: publishFlag becomes 0 and the publish time
	 * and path are cleared for every row with this examineID.
	 */
	@Update("update ris_study_info set publishFlag=0 , publishTime = null,publishPath = null where examineID=#{examineID}")
	void pushStatusReset(String examineID);
	
	/**
	 *  预检查 根据身份证判断该病例是否已经存在
	 * @param identityCard 身份证
	 * @return 
	 */
	@Select("select * from patient_info where IdentityCard=#{identityCard}")
	PatientInfo risPreCheck(String identityCard);
	
	/**
	 * 通过检查号更改病理号
	 * @param params
	 */
	void updateStudyReqInfo(Map<String, Object> params);

	/**
	 * 检查等待病例数
	 * @param params
	 * @return
	 */
	int getQueueWaitCount(Map<String, Object> params);

	/**
	 *
	 * 获取检查中检查单
	 * @param params
	 * @return
	 */
	List<RisStudyInfoListVo> getCheckingStudyInfo(Map<String, Object> params);
	/**
	 * @description：(自动同步推送检查类型查询)
	 * @Title getAutoPushExamineList
	 * @param： @param hospitalID
	 * @return List<String>
	 * @throws
	 */
	@Select("select ExamineType from sys_push_hospital where HospitalID = #{hospitalID} and SystemID = 'RIS' ")
	List<String> getAutoPushExamineList(@Param("hospitalID") String hospitalID);
}
