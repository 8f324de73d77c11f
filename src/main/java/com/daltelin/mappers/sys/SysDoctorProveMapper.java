/*
 * Stores doctor certification applications in sys_doctor_prove and the audit decisions on them in
 * sys_doctor_prove_record. Recording a decision and changing the application's state are separate
 * calls, insertSysDoctorProveRecord and updateSysDoctorProveState, so doing both takes two
 * statements. Reading an application by user also brings back the remark of its newest record.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysDoctorProve;
import com.daltelin.models.sys.SysDoctorProveRecord;
import com.daltelin.models.sys.vo.SysDoctorProveVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 医师认证
 */
@Mapper
public interface SysDoctorProveMapper {

    int insertSysDoctorProve(SysDoctorProve doctorProve);

    int updateSysDoctorProve(SysDoctorProve doctorProve);

    /**
     * Returns only a non-deleted application, or null when there is none. applyDT comes back
     * already formatted as year-month-day hour:minute:second text, and remark comes from the
     * record with the latest auditDT for that user.
     */
    @Select("SELECT userID,phone,identityNum,identityFrontUrl,identityBackUrl,iddress,practiceCerUrl,qualificationCerUrl," +
            "titleCer,titleCerUrl,DATE_FORMAT(applyDT,'%Y-%m-%d %H:%i:%s') as applyDT,state,deleteFlag," +
            " examineTypes,(SELECT remark FROM sys_doctor_prove_record WHERE userID=a.userID ORDER BY auditDT DESC LIMIT 1) AS remark FROM sys_doctor_prove a " +
            "WHERE userID=#{userID} AND deleteFlag=0 ")
    SysDoctorProve getSysDoctorProveByUserID(@Param(value = "userID") String userID);

    List<SysDoctorProveVo> getSysDoctorProve(Map<String, Object> maps);

    int getSysDoctorProveCount(Map<String, Object> maps);

    /**
     * auditDT is set by the database with now(), so any auditDT carried on p is not used.
     */
    @Insert("INSERT INTO sys_doctor_prove_record(id,userID,reviewerID,reviewer,auditDT,state,remark) " +
            " VALUES(#{p.id},#{p.userID},#{p.reviewerID},#{p.reviewer},now(),#{p.state},#{p.remark}) ")
    int insertSysDoctorProveRecord(@Param(value = "p") SysDoctorProveRecord p);

    /**
     * Sets state on every sys_doctor_prove row for the user, whether or not it is flagged deleted.
     */
    @Update("UPDATE sys_doctor_prove SET state=#{state} WHERE userID=#{userID} ")
    int updateSysDoctorProveState(@Param(value = "userID") String userID, @Param(value = "state") int state);

    /**
     * 获取认证状态为1的医师列表
     */
    @Select("SELECT a.id as userID,a.HospitalID,a.DepartmentID,a.DepartmentName,a.FullName,IFNULL(b.state,0) as state,DATE_FORMAT(applyDT,'%Y-%m-%d %H:%i:%s') as applyDT," +
            " b.examineTypes  FROM sys_userinfo a  LEFT JOIN sys_doctor_prove b ON a.ID=b.userID  WHERE b.state=1 ")
    List<SysDoctorProveVo> getSysDoctorProveVoList();
}
