/*
 * MyBatis mapper for temporary user rows. loadPlaStayInsu and getPlaStayInsuCount take the same
 * filter map for a list and its size, and the rest are single-record operations on a string key.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.pla.PlaStayInsu;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaStayInsuMapper {
    //临时用户列表
    List<PlaStayInsu> loadPlaStayInsu(Map<String, Object> map);
    int getPlaStayInsuCount(Map<String, Object> map);

    int deleteByPrimaryKey(String id);

    int insert(PlaStayInsu record);

    int insertSelective(PlaStayInsu record);

    PlaStayInsu selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaStayInsu record);

    int updateByPrimaryKey(PlaStayInsu record);
}
