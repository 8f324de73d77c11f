/*
 * MyBatis mapper for sys_dep_para_value rows. It reads and writes by ID and looks up value rows by
 * parameter code and value.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysDepParaValue;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysDepParaValueMapper {

    List<SysDepParaValue> loadList(java.util.Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(SysDepParaValue sysDepParaValue);

    int insertSelective(SysDepParaValue sysDepParaValue);

    SysDepParaValue selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysDepParaValue sysDepParaValue);

    int updateByPrimaryKey(SysDepParaValue sysDepParaValue);

    /**
     * LIMIT 1 caps the list at one row, and an empty list means no match. With no ORDER BY, which
     * of several matches comes back is not fixed.
     */
    @Select("SELECT pv.* " +
            "FROM sys_dep_para_value pv LEFT JOIN sys_dep_para p ON pv.ParaID=p.ID " +
            "WHERE p.ParaCode = #{paraCode} AND pv.ParaValue= #{paraValue} limit 1")
    List<SysDepParaValue> getSysDepParaValue(@Param("paraCode") String paraCode,
                                             @Param("paraValue") String paraValue);
}
