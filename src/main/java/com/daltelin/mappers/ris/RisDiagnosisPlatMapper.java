/*
 * Lists examinations matching a parameter map through MyBatis and counts them with the same map,
 * returning the count as an Integer.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisExamineList;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RisDiagnosisPlatMapper {

    public List<RisExamineList> getRisExamineListByProp(Map<String, Object> map);

    public Integer getRisExamineListCountByProp(Map<String, Object> map);

}
