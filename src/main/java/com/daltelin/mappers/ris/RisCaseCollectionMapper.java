/*
 * Keeps case collection records through MyBatis: soft delete, insert, lookup and update by ID, a
 * filtered count and list over one map, and a lookup of live entries for one examination.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisCaseCollection;
import com.daltelin.models.ris.vo.RisCaseCollectionVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface RisCaseCollectionMapper {
    /**
     * Soft delete: the row is kept with DeleteFlag=1, which getCaseCollectionByExamineID filters
     * out.
     */
    @Update("update ris_case_collection set DeleteFlag = 1 where ID = #{id}")
    int deleteRisCaseCollection(@Param("id") String id);

    int insertRisCaseCollection(RisCaseCollection record);

    RisCaseCollection selectRisCaseCollectionByID(String id);

    int updateRisCaseCollection(RisCaseCollection record);

    int countCaseCollection(Map<String,Object> map);

    List<RisCaseCollectionVo> getCaseCollection(Map<String, Object> map);

    /**
     * One examination can hold several collections, so this returns a list, which is empty when
     * none are live.
     */
    @Select("SELECT * FROM ris_case_collection WHERE ExamineID=#{examineID} AND DeleteFlag=0")
    List<RisCaseCollection> getCaseCollectionByExamineID(@Param(value = "examineID") String examineID);
}
