/*
 * Keeps stayInsu priorities per system and hospital in sys_priority_set, with paged reads of
 * active rows, a single lookup, insert, hard delete and a partial update.
 */
package com.daltelin.mappers.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysPrioritySet;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysPrioritySetMapper {

	/**
	 * Returns only rows with state 1 and deleteFlag 0, highest sort first. LIMIT skip,limit with a
	 * skip of 20 and a limit of 10 returns the 21st to 30th rows.
	 */
	@Select("select * from sys_priority_set where systemID=#{m.systemID} and  hospitalID=#{m.hospitalID} "
			+ "and state=1 and deleteFlag=0 order by sort desc limit #{pager.skip},#{pager.limit}")
	List<SysPrioritySet> getPrioritySets(@Param("m") Map<String, Object> params, @Param("pager") Pager pager);
	
	/**
	 * The map key must be spelled StayInsuID. If more than one active row matches, the
	 * single-result call fails.
	 */
	@Select("select * from sys_priority_set where systemID=#{m.systemID} and StayInsuID = #{m.StayInsuID}  and  hospitalID=#{m.hospitalID} "
			+ "and state=1 and deleteFlag=0")
	SysPrioritySet getPrioritySet(@Param("m") Map<String, Object> params);

	@Insert("insert into sys_priority_set(ID, SystemID, HospitalID, DepartmentID," +
			"StayInsuID, StayInsu, Priority, Sort, State, DeleteFlag) " +
			"select #{p.id},#{p.systemID},#{p.hospitalID},#{p.departmentID}," +
			"#{p.stayInsuID},#{p.stayInsu},#{p.priority},ifnull(max(sort)+1,0),1,0 from sys_priority_set")
	int insertPrioritySet(@Param("p") SysPrioritySet p);

	@Delete("delete from sys_priority_set where id=#{id}")
	void deletePrioritySet(@Param("id") String id);

	/**
	 * Changes only priority, stayInsuID and stayInsu. Sort, state and the system and hospital keys
	 * keep their stored values.
	 */
	@Update("update sys_priority_set set priority=#{priority},stayInsuID=#{stayInsuID},stayInsu=#{stayInsu} where id=#{id}")
	void updatePrioritySet(SysPrioritySet m);

	int countSysPrioritySet(Map<String, Object> params);
}
