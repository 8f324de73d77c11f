/*
 * MyBatis mapper for BaseAreaManager rows: single-record CRUD by primary key plus region lookups.
 * The province, city and town loaders walk the region tree one level at a time. Each child loader
 * takes its parent's ID, so callers go province, then city, then town.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.base.BaseAreaManager;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PlaAreaManagerMapper {
    int deleteByPrimaryKey(String id);

    int insert(BaseAreaManager record);

    int insertSelective(BaseAreaManager record);

    BaseAreaManager selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(BaseAreaManager record);

    int updateByPrimaryKey(BaseAreaManager record);

    /**
     * Top level of the region tree; the returned IDs feed loadCity.
     */
    List<BaseAreaManager> loadProvince();

    List<BaseAreaManager> loadCity(String provinceId);

    List<BaseAreaManager> loadTown(String cityId);

    /**
     * Hospital-side version of the province, city and town chain, with the same parent-ID hand-off
     * as loadProvince, loadCity and loadTown.
     */
    List<BaseAreaManager> loadHospitalProvince();

    List<BaseAreaManager> loadHosptialCity(String provinceId);

    List<BaseAreaManager> loadhosptialTown(String cityId);

    /**
     * Paged list with filters in the map; getAreaManagerCount takes the same map for the total.
     */
    List<BaseAreaManager> loadAreaManagers(Map<String, Object> params);

    int getAreaManagerCount(Map<String, Object> params);

    List<BaseAreaManager> loadHospitalAreaManagers(Map<String, Object> params);

    int getHospitalAreaManagerCount(Map<String, Object> params);
}
