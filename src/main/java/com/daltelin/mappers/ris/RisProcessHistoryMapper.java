package com.daltelin.mappers.ris;

import com.daltelin.commons.Pager;
import com.daltelin.models.ris.RisCancelReport;
import com.daltelin.models.ris.RisProcessHistory;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 流程历史记录Mapper
 */
@Mapper
public interface RisProcessHistoryMapper {
	
	/**
	 * 添加流程历史
	 */
	@Insert("insert into ris_process_history (ID, ExamineID, WorkState, DoctorID, DoctorName,"
			+ "ProcessTime, ProcessContent, ReMark)"
			+ "values (#{p.id}, #{p.examineID}, #{p.workState}, #{p.doctorID}, #{p.doctorName},"
			+ "#{p.processTime}, #{p.processContent}, #{p.remark})")
	int insertRisProcessHistory(@Param("p")RisProcessHistory input);
	
	/**
	 * 获取流程历史
	 */
	@Select("select * from ris_process_history where examineID=#{examineID} order by ProcessTime desc limit #{pager.skip},#{pager.limit}")
	List<RisProcessHistory> getRisProcessHistory(@Param("examineID") String examineID,@Param("pager") Pager pager);
	
	/**
	 * 获取上一个状态
	 */
	@Select("select * from ris_process_history where  examineID=#{examineID} and workState < #{workState} order by processTime desc limit 1")
	RisProcessHistory getPreWorkState(@Param("examineID") String examineID,@Param("workState") int workState);
	
	/**
	 * 判断是否是重写报告
	 */
	@Select("select * from ris_process_history where  examineID=#{examineID} and workState != #{workState} order by processTime desc limit 1")
	RisProcessHistory getReviseWorkState(@Param("examineID") String examineID,@Param("workState") int workState);
	
	/**
	 * 添加作废通知单
	 */
	@Insert("insert into ris_cancel_report(id,regUserID,regHospitalID,receiveUserID,receiveHospitalID,examineID,cancelReason,createTime) "
			+ "values(#{r.id},#{r.regUserID},#{r.regHospitalID},#{r.receiveUserID},#{r.receiveHospitalID},#{r.examineID},#{r.cancelReason},#{r.createTime})")
	int insertRisCancelReport(@Param("r")RisCancelReport input);
	
	/**
	 * 获取上一个流程
	 */
	@Select("select * from ris_process_history order by processTime desc limit 1")
	RisProcessHistory getPreHistory();
	
	/**
	 * 改变流程
	 */
	@Update("update ris_process_history set  WorkState = #{workState} where ID = #{id}")
	void updateRisProcessHistory(RisProcessHistory input);
	
	/**
	 * 获取历史状态根据状态
	 */
	@Select("select * from ris_process_history where  examineID=#{examineID} and workState = #{workState} order by processTime desc limit 1")
	RisProcessHistory getHistory(@Param("examineID") String examineID,@Param("workState") int workState);
	
}
