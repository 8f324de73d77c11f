/*
 * MyBatis mapper for PlaCommonSign rows: key-based CRUD plus a filtered list and a count.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.pla.PlaCommonSign;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaCommonSignMapper {
    /**
     * Pass the same params map to getPlaCommonSignCount so the page and its total agree.
     */
    List<PlaCommonSign> loadPlaCommonSign(Map<String, Object> params);

    int getPlaCommonSignCount(Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(PlaCommonSign record);

    int insertSelective(PlaCommonSign record);

    PlaCommonSign selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaCommonSign record);

    int updateByPrimaryKey(PlaCommonSign record);
}
