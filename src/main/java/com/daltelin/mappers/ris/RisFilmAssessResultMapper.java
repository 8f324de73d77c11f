/*
 * Stores reject-film assessment results and the waste detail rows under them.
 * addRisFilmAssessResult always inserts an assessment with deleteFlag 0. Detail rows in
 * ris_waste_detail are keyed by assessID: they are added as a batch, soft-deleted by setting
 * deleteFlag=1, and read back only when deleteflag=0. If new details are added without first
 * calling deleteRisWasteDetail for that assessID, both the old and the new rows are returned.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisFileAssessParam;
import com.daltelin.models.ris.RisWasteDetail;
import com.daltelin.models.ris.vo.RisFilmAssessResultVo;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 废片评结果Mapper
 */
@Mapper
public interface RisFilmAssessResultMapper {

	/**
	 * Returns the total matching a RisFileAssessParam, so one filter object can drive both this
	 * count and getFilmAssessResultVo.
	 */
	int countFilmAssessResultVo(RisFileAssessParam fileAssessParam);

	/**
	 * Returns the assessment rows for the same RisFileAssessParam filter that the count uses.
	 */
	List<RisFilmAssessResultVo> getFilmAssessResultVo(RisFileAssessParam fileAssessParam);

	/**
	 * 添加废片信息
	 */
	int addRisWasteDetail(@Param("details") List<RisWasteDetail> details,@Param("assessID") String assessID);

	/**
	 * 根据废片评ID删除所有的废片详细信息
	 */
	@Update("update ris_waste_detail set deleteFlag=1 where assessID=#{assessID}")
	int deleteRisWasteDetail(@Param("assessID") String assessID);

	/**
	 * 根据废片评ID获取所有的废片详细信息
	 */
	@Select("select * from ris_waste_detail where assessID=#{assessID} and deleteflag=0 ")
	List<RisWasteDetail> getRisWasteDetails(@Param("assessID") String assessID);

	/**
	 * 根据申请ID查询废片评信息
	 */
	RisFilmAssessResultVo getOneFilmAssessResultVo(@Param("examineID") String examineID, @Param("id") String id);

	/**
	 * 新增废片信息
	 */
	@Insert("insert into ris_film_assess_result(id, examineID, systemID, hospitalID, departmentID, assessType, assessLevel, assessScroe, excellentQuantity, goodQuantity, failQuantity" +
	", wasteQuantity, assesserID, assessTime, assesser, evaContent, partakeAssesserID, partakeAssesser, isCorrect, deleteFlag) values(#{id},#{examineID}, #{systemID}, #{hospitalID}" +
	", #{departmentID}, #{assessType}, #{assessLevel}, #{assessScroe}, #{excellentQuantity}, #{goodQuantity}, #{failQuantity}, #{wasteQuantity},#{assesserID}" +
	", #{assessTime}, #{assesser}, #{evaContent},#{partakeAssesserID}, #{partakeAssesser}, #{isCorrect}, 0)")
	int addRisFilmAssessResult(RisFilmAssessResultVo filmAssessResult);

	/**
	 * 根据废片评ID更新废片信息
	 */
	int updateRisFilmAssessResult(RisFilmAssessResultVo filmAssessResult);


}
