package com.daltelin.mappers.ris;

import com.daltelin.models.mirth.CallScreen;
import com.daltelin.models.mirth.vo.CallScreenVo;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.vo.RisPatientForShootVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 检查室显示工作流程Mapper
 */
@Mapper
public interface RisExamRoomForShootMapper {
	
	/**
	 * 获取检查室工作列表
	 */
	List<RisPatientForShootVo> getWaitForShootList(Map<String,Object> params);
	
	/**
	 * 根据ID获取患者信息
	 */
	RisPatientForShootVo getRisPatientForShootVoWithNoValue(Map<String,Object> params);
	
	/**
	 * 更改申请项目当前检查室
	 */
	@Update("UPDATE ris_study_info SET ExamineRoom = #{examineRoom}, ExamineRoomID = #{examineRoomID} WHERE ExamineID=#{examineID}")
	public void updateExamineRoom(@Param("examineID") String examineID,@Param("examineRoomID") String examineRoomID,@Param("examineRoom") String examineRoom);
	
	/**
	 * 根据患者ID,检查项目ID,检查室ID获取检查申请项目
	 */
	List<RisStudyInfo> getStudyInfo(Map<String,Object> params);
	
	/**
	 * 更改排序
	 */
	@Update("UPDATE ris_study_info SET QueueSort=#{queueSort} WHERE ExamineID=#{examineID}")
	public void updateExamineSort(@Param("examineID") String examineID,@Param("queueSort") long queueSort);
	
	/**
	 * 获取已完成检查工作列表（已登记+已Ӗ到+已拍片+已报告+已完成）
	 */
	List<RisPatientForShootVo> getCompleteShootList(Map<String,Object> params);
	
	/**
	 * 获取已完成检查工作列表（已登记+已Ӗ到+已拍片+已报告+已完成）
	 */
	int getCompleteShootListCount(Map<String,Object> params);
	
	/**
	 * 获取已交班检查工作列表（已登记+已Ӗ到+已拍片+已交班）
	 */
	List<RisPatientForShootVo> getHandOnShootList(Map<String,Object> params);
	
	/**
	 * 获取已交班检查工作列表（已登记+已Ӗ到+已拍片+已交班）
	 */
	int getHandOnShootListCount(Map<String,Object> params);
	
	/**
	 * 获取检查室工作列表（满足顺序条件以前）
	 */
	@Select("SELECT QueueSort as sort FROM  ris_study_info s where s.WorkState BETWEEN 1010 and 2041  AND s.WorkState not in(1110,1120,2001,2020) "
			+ "and s.ExamineRoomID = #{examineRoomID}  and s.ExamineDT BETWEEN #{startTime} and #{endTime} ORDER BY QueueSort,ExamineDT limit #{postion} ")
	List<Long> getExamineSortList(@Param("examineRoomID") String examineRoomID, @Param("examineID") String examineID, @Param("postion") int position, @Param("startTime") String startTime, @Param("endTime") String endTime);
	
	/**
	 * 获取检查室工作列表（满足顺序条件只后）
	 */
	@Select("SELECT QueueSort as sort FROM  ris_study_info s where s.WorkState BETWEEN 1010 and 2041 AND  s.WorkState not in(1110,1120,2001,2020) and s.examineRoomID = #{examineRoomID}  "
			+ "and s.ExamineDT BETWEEN #{startTime} and #{endTime}  AND s.QueueSort > (SELECT queueSort FROM RIS_Study_Info WHERE examineID=#{examineID})  ORDER BY s.QueueSort, s.ExamineDT limit #{postion} ")
	List<Long> getAfterExamineSortList(@Param("examineRoomID") String examineRoomID, @Param("examineID") String examineID, @Param("postion") int position, @Param("startTime") String startTime, @Param("endTime") String endTime);
	
	/**
	 * 获取检查室工作列表（满足顺序条件只前）
	 */
	@Select("SELECT QueueSort as sort FROM ris_study_info s where s.WorkState BETWEEN 1010 and 2041  AND s.WorkState not in(1110,1120,2001,2020) "
			+ "and s.ExamineRoomID = #{examineRoomID}  and s.ExamineDT BETWEEN #{startTime} and #{endTime}  AND s.QueueSort < (SELECT queueSort FROM RIS_Study_Info WHERE examineID=#{examineID})  "
			+ "ORDER BY s.QueueSort desc, s.ExamineDT desc limit #{postion} ")
	List<Long> getBeforeExamineSortList(@Param("examineRoomID") String examineRoomID, @Param("examineID") String examineID, @Param("postion") int position, @Param("startTime") String startTime, @Param("endTime") String endTime);
	
	/**
	 * 获取要排队的orderNO序号
	 */
	@Select("SELECT QueueSort as sort FROM RIS_Study_Info WHERE ExamineID=#{examineID}")
	long getExamineSort(@Param("examineID") String examineID);
	
	/**
	 * 获取叫号屏患者信息通过检查ID
	 */
	@Select("SELECT s.WorkState,s.examineID,s.accessionNumber,p.patientName,p.chineseName,IFNULL(p.patientSex,0) as patientSex,s.age,s.ageUnit,s.examineType,s.partName examinePart,s.ExamineItem,s.ExamineRoom,s.stayInsu,s.ReqDoctor as examineDoctor, IFNULL(CONCAT(s.PrefixQueueNo,s.QueueNo),'') queueNO,IFNULL(s.AfternoonExam,0) as aorM FROM ris_study_info s,patient_info p where s.PUID = p.PUID AND s.MergeFlag = 0 and s.ExamineID=#{examineID}")
	CallScreenVo getCallScreenVoByExamineID(@Param("examineID") String examineID);
	
	/**
	 * 获取叫号屏患者信息
	 */
	List<CallScreen> getCallScreen(Map<String,Object> params);

}
