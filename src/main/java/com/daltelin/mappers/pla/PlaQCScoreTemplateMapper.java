/*
 * MyBatis mapper for QC score templates: sort-value read, lookup by ID, insert, a paged list with
 * a matching count, update, a soft delete, and filtered existence and view-object reads.
 */
package com.daltelin.mappers.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.base.BaseQCScoreTemplateVo;
import com.daltelin.models.pla.PlaQCScoreTemplate;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface PlaQCScoreTemplateMapper {

    /**
     * Gives 0 when the table is empty, since a null MAX is replaced by 0.
     */
    @Select("SELECT if(MAX(Sort) is null,0,MAX(Sort))  Sort  FROM pla_qc_score_template")
    int getMaxSort();

    @Select("SELECT *  FROM pla_qc_score_template where id = #{id}")
    PlaQCScoreTemplate getPlaQCScoreTemplateByID(String id);

    int insertPlaQCScoreTemplate(PlaQCScoreTemplate record);

    /**
     * The template is bound as p for filters and the pager as pager; countPlaQCScoreTemplate takes
     * the same p to give the total.
     */
    List<PlaQCScoreTemplate> getPlaQCScoreTemplates(@Param("p")PlaQCScoreTemplate template, @Param("pager") Pager pager);

    int countPlaQCScoreTemplate(@Param("p")PlaQCScoreTemplate template);

    int updatePlaQCScoreTemplate(PlaQCScoreTemplate template);

    /**
     * Though it carries a Delete annotation, the statement is an update: the row stays and
     * DeleteFlag becomes 1.
     */
    @Delete("update pla_qc_score_template set DeleteFlag = 1 where ID = #{id}")
    int deletePlaQCScoreTemplateById(@Param("id")String id);

    int checkQCScoreTemplateExistByParas(Map<String, Object> params);

    List<BaseQCScoreTemplateVo> getQCScoreTemplateVo(Map<String, Object> params);
}
