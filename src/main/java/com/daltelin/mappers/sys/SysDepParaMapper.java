/*
 * MyBatis mapper for parameters in sys_dep_para, whose values sit in sys_dep_para_value and are
 * linked by ParaID. List and count share one filter map. getValueByParaCode resolves a single
 * value from a map.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysDepPara;
import com.daltelin.models.sys.vo.SysDepParaVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysDepParaMapper {

    List<SysDepParaVo> loadList(java.util.Map<String, Object> params);

    /**
     * Each row comes back as a map from column name to value rather than as a typed object.
     */
    List<java.util.Map<String, Object>> getDepPara(java.util.Map<String, Object> params);

    int getListCount(java.util.Map<String, Object> params);

    int deleteByPrimaryKey(String id);

    int insert(SysDepPara sysDepPara);

    int insertSelective(SysDepPara sysDepPara);

    SysDepPara selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysDepPara sysDepPara);

    int updateByPrimaryKey(SysDepPara sysDepPara);

    String getValueByParaCode(java.util.Map<String, Object> params);

    /**
     * Returns each parameter group of the system once.
     */
    @Select("select ParaGroup from sys_dep_para where SystemID = #{systemID} GROUP BY ParaGroup")
    List<String> getSysParameter(@Param("systemID") String systemID);

    /**
     * Map keys are read through the p prefix, as in #{p.paraCode}. Counts values equal to
     * paraValue held under both another hospital and another department, so a value in the same
     * hospital but another department is not counted. The filter on p makes the LEFT JOIN act as
     * an inner join.
     */
    @Select("SELECT COUNT(1) " +
            "FROM sys_dep_para_value pv LEFT JOIN sys_dep_para p ON pv.ParaID=p.ID " +
            "WHERE p.ParaCode = #{p.paraCode} AND pv.HospitalID != #{p.hospitalID} AND pv.DepartmentID != #{p.departmentID} AND pv.ParaValue= #{p.paraValue} ")
    int checkSysParameterExistByParas(@Param("p") java.util.Map<String, Object> params);
}
