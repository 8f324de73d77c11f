/*
 * Reads and writes word base records, either by Integer primary key or through a
 * SysWordbaseExample that holds the filter conditions.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysWordbase;
import com.daltelin.models.sys.SysWordbaseExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysWordbaseMapper {

    long countByExample(SysWordbaseExample example);

    int deleteByExample(SysWordbaseExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(SysWordbase record);

    int insertSelective(SysWordbase record);

    List<SysWordbase> selectByExample(SysWordbaseExample example);

    SysWordbase selectByPrimaryKey(Integer id);

    /**
     * The record and the example are bound as "record" and "example", so the mapped SQL refers to
     * their properties under those prefixes.
     */
    int updateByExampleSelective(@Param("record") SysWordbase record, @Param("example") SysWordbaseExample example);

    int updateByExample(@Param("record") SysWordbase record, @Param("example") SysWordbaseExample example);

    int updateByPrimaryKeySelective(SysWordbase record);

    int updateByPrimaryKey(SysWordbase record);
}
