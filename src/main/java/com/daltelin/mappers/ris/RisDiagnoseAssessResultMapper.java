/*
 * Stores diagnosis assessment results through MyBatis. A count and a list share one
 * RisDiagnoseAssessParam filter, and single results are fetched by exam ID and id. New results are
 * inserted, and statistics come from the same parameter type.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisDiagnoseAssessParam;
import com.daltelin.models.ris.vo.RisDiagnoseAssessResultVo;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RisDiagnoseAssessResultMapper {

    int countDiagnoseAssessResultVo(RisDiagnoseAssessParam param);

    List<RisDiagnoseAssessResultVo> getDiagnoseAssessResultVo(RisDiagnoseAssessParam param);

    RisDiagnoseAssessResultVo getOneDiagnoseAssessResultVo(@Param("examineID") String examineID,@Param("id") String id);

/**
 * deleteFlag is written as 0 and assessTime comes from the object rather than the database clock.
 * The properties assessScroe and writeScroe must exist under exactly those names on the Vo.
 */
@Insert("insert into RIS_Diagnose_Assess_Result(ID, examineID, assessLevel,assessScroe,writeScroe, auditQuantity, imageQuantity, finalQuantity, remark, assesserID, assesser, assessTime, deleteFlag) " +
        "values(#{id},#{examineID}, #{assessLevel},#{assessScroe}, #{writeScroe}, #{auditQuantity}, #{imageQuantity}, #{finalQuantity}, #{remark}, #{assesserID}, #{assesser}, #{assessTime},0)")
            int addRisDiagnoseAssessResult(RisDiagnoseAssessResultVo risDiagnoseAssessResultVo);

       /**
        * Takes the same Vo as the insert, but its statement is mapped outside this annotation set.
        */
       int updateRisDiagnoseAssessResult(RisDiagnoseAssessResultVo risDiagnoseAssessResultVo);

       List<RisDiagnoseAssessResultVo> getDiagnoseAssessStatistics(RisDiagnoseAssessParam param);
}
