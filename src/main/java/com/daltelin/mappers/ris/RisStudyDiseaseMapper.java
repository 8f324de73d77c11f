/*
 * Defines MyBatis operations on examination disease records. It covers key-based insert, read and
 * update of one row, a delete that only flags the row, and map-filtered list queries that each
 * come with a count query over the same parameter map.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisStudyDisease;
import com.daltelin.models.ris.vo.RisStudyDiseaseVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface RisStudyDiseaseMapper {
	int deleteByPrimaryKey(String id);

	int insert(RisStudyDisease record);

	int insertSelective(RisStudyDisease record);

	RisStudyDisease selectByPrimaryKey(String id);

	int updateByPrimaryKeySelective(RisStudyDisease record);

	int updateByPrimaryKey(RisStudyDisease record);

	/**
	 * Soft delete: the row stays in RIS_Study_Disease with DeleteFlag set to 1. The returned count
	 * is the number of rows matched, so 0 means no row had that id.
	 */
	@Update("update RIS_Study_Disease set DeleteFlag=1 where id=#{id}")
	int delete(@Param("id") String id);

	List<RisStudyDisease> loadRisStudyDisease(Map<String, Object> params);

	int getRisStudyDiseaseCount(Map<String, Object> params);

	public List<RisStudyDiseaseVo> getCaseReport(Map<String, Object> params);

	public int getCaseReportCount(Map<String, Object> params);
}
