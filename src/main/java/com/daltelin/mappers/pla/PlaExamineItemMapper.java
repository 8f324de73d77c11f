/*
 * MyBatis mapper for PlaExamineItem rows: key-based CRUD plus a filtered list and a count.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.pla.PlaExamineItem;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaExamineItemMapper {
    /**
     * Pass the same params map to getPlaExamineItemCount so list and total agree.
     */
    List<PlaExamineItem> loadPlaExamineItem(Map<String, Object> params);

    int getPlaExamineItemCount(Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(PlaExamineItem record);

    int insertSelective(PlaExamineItem record);

    PlaExamineItem selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaExamineItem record);

    int updateByPrimaryKey(PlaExamineItem record);
}
