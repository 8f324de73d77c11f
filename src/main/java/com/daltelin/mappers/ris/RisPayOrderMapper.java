package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisPayOrder;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 内部转单mapper
 */
@Mapper
public interface RisPayOrderMapper {
	
	/**
	 * 获取原医院名&&内部转单
	 */
	@Select("SELECT s.ExamineID as examineID,s.recommendID registerID,s.HospitalID as originHospitalName,s.ExamineType as examineType, s.ExamineItem as examineItem,p.WriteHospital as writeHospitalID,p.AuditHospital as auditHospitalID, "
	+ "p.WritePayOrderID as writePayOrderID, p.AuditPayOrderID as auditPayOrderID, p.servicePayOrderID as servicePayOrderID,  p.WriteHospital as writeHospital,p.AuditHospital as auditHospital "
	+ ",s.hospitalID as hospitalID,s.DepartmentID as departmentID FROM ris_study_info s, ris_study_process p WHERE s.ExamineID=p.ExamineID  AND s.ExamineID=#{examineID}")
	public RisPayOrder getRisPayOrderByExamineID(@Param("examineID") String examineID);
	
	/**
	 * 医技转单单ID
	 */
	@Update("UPDATE ris_study_process SET WritePayOrderID=#{writePayOrderID} WHERE ExamineID=#{examineID}")
	public void updateWritePayOrderID(@Param("examineID") String examineID, @Param("writePayOrderID") String writePayOrderID);
	
	/**
	 * 住院转单ID
	 */
	@Update("UPDATE ris_study_process SET AuditPayOrderID=#{auditPayOrderID} WHERE ExamineID=#{examineID}")
	public void updateAuditPayOrderID(@Param("examineID") String examineID, @Param("auditPayOrderID") String auditPayOrderID);
	
	/**
	 * 服务转单ID
	 */
	@Update("UPDATE ris_study_process SET servicePayOrderID=#{servicePayOrderID} WHERE ExamineID=#{examineID}")
	public void updateServicePayOrderID(@Param("examineID") String examineID, @Param("servicePayOrderID") String servicePayOrderID); 
	
}
