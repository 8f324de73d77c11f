/*
 * MyBatis mapper for PlaExamParameter rows: key-based CRUD plus a filtered, paged list and a
 * matching count.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.pla.PlaExamParameter;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaExamParameterMapper {
    /**
     * Use the same params map with getExamParameterCount so list and total share one filter.
     */
    List<PlaExamParameter> loadExamParameter(Map<String, Object> params);

    int getExamParameterCount(Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(PlaExamParameter record);

    int insertSelective(PlaExamParameter record);

    PlaExamParameter selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaExamParameter record);

    int updateByPrimaryKey(PlaExamParameter record);
}
