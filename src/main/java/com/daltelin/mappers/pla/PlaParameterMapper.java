/*
 * MyBatis mapper for PlaParameter rows: key-based CRUD plus a filtered list and a count.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.pla.PlaParameter;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaParameterMapper {
    /**
     * Pass the same params map to getPlaParameterCount so list and total agree.
     */
    List<PlaParameter> loadPlaParameter(Map<String, Object> params);

    int getPlaParameterCount(Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(PlaParameter record);

    int insertSelective(PlaParameter record);

    PlaParameter selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaParameter record);

    int updateByPrimaryKey(PlaParameter record);
}
