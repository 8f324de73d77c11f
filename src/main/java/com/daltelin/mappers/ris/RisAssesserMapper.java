/*
 * Manages assessors and assessment detail rows through MyBatis. Assessors are listed, inserted as
 * a list and deleted per hospital, while details tied to an assess ID are added as a list, flagged
 * deleted and read back. getMajorAssesser picks only an on-duty, non-deleted assessor and caps the
 * result with limit 1, so several on-duty matches still yield one row without error.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisAssessDetail;
import com.daltelin.models.ris.RisAssesser;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface RisAssesserMapper {
    List<RisAssesser> getAllAssesser(@Param("hospitalID") String hospitalID);

    int insertAssesser(@Param("list") List<RisAssesser> list);

    List<RisAssesser> getAssesser(@Param("hospitalID") String hospitalID);

    int deleteAssesser(@Param("hospitalID") String hospitalID);

    //    单独获取一个人员信息
    @Select("select * from ris_assesser where HospitalID = #{hospitalID} and deleteFlag = 0 and systemID=#{systemID} and isDuty=1 limit 1")
    RisAssesser getMajorAssesser(@Param("hospitalID") String hospitalID, @Param("systemID") String systemID);

    int addRisAssessDetail(@Param("details") List<RisAssessDetail> details, @Param("assessID") String assessID);

    /**
     * Soft delete: rows get deleteFlag=1 and stay in the table, and getRisAssessDetails then skips
     * them because it reads only deleteflag=0.
     */
    @Update("update ris_assess_detail set deleteFlag=1 where assessID=#{assessID}")
    int deleteRisAssessDetail(@Param("assessID") String assessID);

    @Select("select * from ris_assess_detail where assessID=#{assessID} and deleteflag=0 ")
    List<RisAssessDetail> getRisAssessDetails(@Param("assessID") String assessID);

    /**
     * Returns one object, so more than one non-deleted match for the same user and hospital makes
     * MyBatis throw TooManyResultsException.
     */
    @Select("select * from ris_assesser where userID=#{userID} and hospitalID=#{hospitalID} and deleteflag=0 ")
    RisAssesser getRisAssesserByUserID(@Param("userID") String userID, @Param("hospitalID") String hospitalID );
}
