/*
 * MyBatis mapper for sys_dep_data_dic_value rows. It has a paged list with a count, reads and
 * writes by ID, and a list of value strings chosen by a filter map.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysDepDataDicValue;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysDepDataDicValueMapper {

    List<SysDepDataDicValue> loadList(java.util.Map<String, Object> params);

    int getListCount(java.util.Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    /**
     * Unlike deleteByPrimaryKey, this keeps the row and only sets DeleteFlag to 1.
     */
    @Update("UPDATE sys_dep_data_dic_value SET DeleteFlag=1 WHERE ID=#{id}")
    int delete(@Param("id") String id);

    int insert(SysDepDataDicValue sysDepDataDicValue);

    int insertSelective(SysDepDataDicValue sysDepDataDicValue);

    SysDepDataDicValue selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysDepDataDicValue sysDepDataDicValue);

    int updateByPrimaryKey(SysDepDataDicValue sysDepDataDicValue);

    List<String> getDataDicValues(java.util.Map<String, Object> params);
}
