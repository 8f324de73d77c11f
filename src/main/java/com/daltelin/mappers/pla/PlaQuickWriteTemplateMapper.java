/*
 * MyBatis mapper for quick-write template rows. A filtered list and its count take the same
 * parameter map, and the other methods insert, read, update or delete one record by its string
 * key.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.pla.PlaQuickWriteTemplate;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaQuickWriteTemplateMapper {
    List<PlaQuickWriteTemplate> loadPlaQuickWriteTemplate(Map<String, Object> map);
    int getPlaQuickWriteTemplateCount(Map<String, Object> map);
    int deleteByPrimaryKey(String id);

    int insert(PlaQuickWriteTemplate record);

    int insertSelective(PlaQuickWriteTemplate record);

    PlaQuickWriteTemplate selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaQuickWriteTemplate record);

    int updateByPrimaryKey(PlaQuickWriteTemplate record);
}
