/*
 * MyBatis mapper for print info records. A list and its count share one parameter map, and the
 * remaining methods handle a single record by its string key.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RISPrintInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RISPrintInfoMapper {
    public List<RISPrintInfo> getRISPrintInfo(Map<String, Object> map);
    public int getRISPrintInfoCount(Map<String ,Object> map);
    int deleteByPrimaryKey(String id);

    int insert(RISPrintInfo record);

    int insertSelective(RISPrintInfo record);

    RISPrintInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(RISPrintInfo record);

    int updateByPrimaryKey(RISPrintInfo record);

}
