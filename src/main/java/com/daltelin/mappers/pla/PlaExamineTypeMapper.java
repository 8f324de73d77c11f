/*
 * MyBatis mapper for PlaExamineType rows: key-based CRUD plus a filtered list and a count. A
 * per-system read returns the types as BaseExamineType objects.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.base.BaseExamineType;
import com.daltelin.models.pla.PlaExamineType;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaExamineTypeMapper {
    List<PlaExamineType> loadExamineType(Map<String,Object> params);

    int getExamineTypeCount(Map<String,Object> params);

    /**
     * Takes a system ID and returns BaseExamineType objects rather than PlaExamineType records.
     */
    List<BaseExamineType> initPlaExamineType(String systemID);

    int deleteByPrimaryKey(String id);

    int insert(PlaExamineType record);

    int insertSelective(PlaExamineType record);

    PlaExamineType selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaExamineType record);

    int updateByPrimaryKey(PlaExamineType record);
}
