/*
 * Manages three tables for assisted diagnosis between hospitals. sys_dianosis_hospital pairs a
 * HospitalID with an AssHospitalID, sys_assist_hospital holds per-examine-type settings keyed by
 * system, hospital and assisting hospital, and sys_push_hospital holds examine types per hospital
 * and system. Pair rows are soft-deleted through deleteFlag, while assist and push rows are
 * deleted outright. initDianosisHospital and getObjectHospital read only pairs with state 1 and
 * deleteFlag 0, while getAllAssistHospital reads every row. getObjectHospital returns the other
 * member of each pair from either side: with pairs (H1,H2) and (H3,H1), asking for H1 gives H2 and
 * H3, both in the HospitalID property.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.base.BaseAssistHospital;
import com.daltelin.models.sys.SysAssistHospital;
import com.daltelin.models.sys.SysDianosisHospital;
import com.daltelin.models.sys.SysPushHospital;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysDianosisHospitalMapper {

    /*协助诊断医院管理*/
    List<SysDianosisHospital> loadList(Map<String, Object> maps);

    /**
     * Takes a filter Map, like loadList.
     */
    int getListCount(Map<String, Object> maps);

    int deleteByPrimaryKey(String id);

    /**
     * Soft delete: the row stays and only deleteFlag becomes 1, so the readers that require
     * deleteFlag=0 stop seeing it.
     */
    @Update("update sys_dianosis_hospital set deleteFlag=1 where id=#{id} ")
    int delete(@Param(value = "id") String id);

    int insert(SysDianosisHospital record);

    int insertSelective(SysDianosisHospital record);

    SysDianosisHospital selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysDianosisHospital record);

    int updateByPrimaryKey(SysDianosisHospital record);

    /*协助医院配置*/
    @Insert("INSERT INTO sys_assist_hospital(ID,SystemID,HospitalID,ExamineType,AssHospitalID,AssHospitalName,WorkState,RemoteAudit) " +
            "VALUES(#{p.id},#{p.systemID},#{p.hospitalID},#{p.examineType},#{p.assHospitalID},#{p.assHospitalName},#{p.workState},#{p.remoteAudit})")
    int insertSysAssistHospital(@Param(value = "p") SysAssistHospital p);

    /**
     * Removes every assist row for the system, hospital and assisting-hospital triple, the same
     * key getSysAssistHospital reads by.
     */
    @Delete("DELETE FROM sys_assist_hospital WHERE HospitalID=#{hospitalID} AND AssHospitalID=#{assHospitalID} AND SystemID=#{systemID}")
    int deleteSysAssistHospital(@Param(value = "systemID") String systemID, @Param(value = "hospitalID") String hospitalID, @Param(value = "assHospitalID") String assHospitalID);

    @Select("SELECT * FROM sys_assist_hospital WHERE HospitalID=#{hospitalID} AND AssHospitalID=#{assHospitalID} AND SystemID=#{systemID}")
    List<SysAssistHospital> getSysAssistHospital(@Param(value = "systemID") String systemID, @Param(value = "hospitalID") String hospitalID, @Param(value = "assHospitalID") String assHospitalID);

    /**
     * Counts rows for the same system, hospital and examine type that belong to a different
     * assisting hospital. For example, if hospital H already uses assistant A for type CT,
     * checking assistant B for CT returns 1, while checking A itself returns 0.
     */
    @Select("SELECT count(1) FROM sys_assist_hospital WHERE HospitalID=#{hospitalID} AND AssHospitalID!=#{assHospitalID} AND SystemID=#{systemID} AND ExamineType=#{examineType}")
    int checkSysAssistHospital(@Param(value = "systemID") String systemID, @Param(value = "hospitalID") String hospitalID, @Param(value = "assHospitalID") String assHospitalID, @Param(value = "examineType") String examineType);

    /**
     * Only rows with RemoteAudit above 0 are returned. workState must match exactly, and a null
     * workState matches nothing, since SQL = with NULL is never true.
     */
    @Select("SELECT * FROM sys_assist_hospital WHERE HospitalID=#{hospitalID} AND ExamineType=#{examineType} AND WorkState=#{workState} AND RemoteAudit > 0 ")
    List<SysAssistHospital> getSysAssistHospitalByExamineTypeAndWorkState(@Param(value = "hospitalID") String hospitalID,
                                                                          @Param(value = "examineType") String examineType, @Param(value = "workState") Integer workState);

    /*获取所有辅助诊断医院 */
    @Select("select id,hospitalID,assHospitalID,assHospitalName,assPostCode from sys_dianosis_hospital")
    List<BaseAssistHospital> getAllAssistHospital();

    /**
     * Only pairs with state 1 and deleteFlag 0 are read, and only three columns fill each object.
     */
    @Select("select hospitalID,assHospitalID,assHospitalName from sys_dianosis_hospital where state = 1 and deleteFlag = 0")
    List<SysDianosisHospital> initDianosisHospital();

    /*获取对方医院*/
    @Select("SELECT CASE WHEN (HospitalID=#{hospitalID}) THEN AssHospitalID ELSE HospitalID END AS HospitalID FROM sys_dianosis_hospital WHERE " +
            "(HospitalID =#{hospitalID} OR AssHospitalID =#{hospitalID} ) AND DeleteFlag=0 AND State=1")
    List<SysDianosisHospital> getObjectHospital(@Param(value = "hospitalID") String hospitalID);

    /*推送医院配置*/
    List<SysPushHospital> getPushHospital(Map<String, Object> maps);

    /**
     * Clears every push row for the hospital and system at once, so calling it before
     * insertSysPushHospital replaces the configuration instead of adding to it.
     */
    @Delete("DELETE FROM sys_push_hospital WHERE HospitalID=#{hospitalID} AND SystemID=#{systemID}")
    void deleteSysPushHospital(@Param(value = "hospitalID") String hospitalID, @Param(value = "systemID") String systemID);

    /**
     * Writes one row per examine type, so a configuration with several types needs one call per
     * type.
     */
    @Insert("INSERT INTO sys_push_hospital (ID, SystemID, HospitalID, ExamineType) VALUES (#{p.id}, #{p.systemID}, #{p.hospitalID}, #{p.examineType})")
    int insertSysPushHospital(@Param(value = "p") SysPushHospital p);

}
