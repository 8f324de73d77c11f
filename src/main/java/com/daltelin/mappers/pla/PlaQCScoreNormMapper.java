/*
 * MyBatis mapper for QC score norms: a sort-value read, insert, a paged list with a count by
 * template, update and deletes by an ID string.
 */
package com.daltelin.mappers.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaQCScoreNorm;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface PlaQCScoreNormMapper {

    /**
     * Returns 0 on an empty table because the null maximum is replaced, so max plus one gives 1
     * for the first row.
     */
    @Select("SELECT if(MAX(Sort) is null,0,MAX(Sort))  Sort  FROM pla_qc_score_norm")
    int getMaxSort();

    int insert(PlaQCScoreNorm record);

    /**
     * Rows for one score template, paged with the bound pager; count takes the same template ID.
     */
    List<PlaQCScoreNorm> select(@Param("qcScoreTemplateID") String qcScoreTemplateID,@Param("pager") Pager pager);

    int count(@Param("qcScoreTemplateID") String qcScoreTemplateID,@Param("pager") Pager pager);

    int update(PlaQCScoreNorm record);

    int deleteBatch(String ids);

    int delete(String ids);
}
