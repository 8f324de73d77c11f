/*
 * Manages sys_local_resource rows through primary-key insert, select, update and delete, a
 * map-filtered list, and a delete keyed on four identifying columns.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysLocalResource;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysLocalResourceMapper {
	
	
	int deleteByPrimaryKey(String id);

    int insert(SysLocalResource record);

    int insertSelective(SysLocalResource record);

    SysLocalResource selectByPrimaryKey(String id);

	List<SysLocalResource> getSysLocalResourceList(Map<String, Object> map);

    int updateByPrimaryKeySelective(SysLocalResource record);

    int updateByPrimaryKey(SysLocalResource record);

    /**
     * Removes only rows whose system, hospital, department and MAC address all match. A null
     * argument makes its test = NULL, which matches nothing, so nothing is deleted. The parameter
     * name mACAddress binds to the macAddress column.
     */
    @Delete("DELETE FROM sys_local_resource " +
            "WHERE systemID = #{systemID} " +
            "AND hospitalID= #{hospitalID} " +
            "AND departmentID = #{departmentID} " +
            "AND macAddress = #{mACAddress}")
    int deleteLocalResource(@Param("systemID") String systemID,
                            @Param("hospitalID")String hospitalID,
                            @Param("departmentID")String departmentID,
                            @Param("mACAddress")String mACAddress);
}
