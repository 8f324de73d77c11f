/*
 * MyBatis mapper for report write templates: filtered listing with a count, a bulk reset of the
 * default flag, and key-based CRUD.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.pla.PlaWriteTemplate;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface PlaWriteTemplateMapper {
    List<PlaWriteTemplate> loadPlaWriteTemplate(Map<String, Object> map);
    int getPlaWriteTemplateCount(Map<String, Object> map);

    /**
     * Sets DefaultTemplate to 0 for all templates sharing the given SystemID and ExamineTypeID,
     * and returns how many rows changed, which is 0 when none match.
     */
    @Update("UPDATE pla_write_template SET DefaultTemplate = 0 WHERE SystemID = #{systemID} AND ExamineTypeID = #{examineTypeID}")
    int updateWriteTemlateDefaultTemplate(@Param("examineTypeID") String examineTypeID,@Param("systemID") String systemID);

    int deleteByPrimaryKey(String id);

    int insert(PlaWriteTemplate record);

    int insertSelective(PlaWriteTemplate record);

    PlaWriteTemplate selectByPrimaryKey(String Id);

    int updateByPrimaryKeySelective(PlaWriteTemplate record);

    int updateByPrimaryKey(PlaWriteTemplate record);
}
