/*
 * Stores numbering configurations in sys_number_config and their rules in sys_config_rule. A
 * config is inserted on its own, and its rules go in through a separate batch call.
 * deleteSysNumberConfig removes only the config row, so its rules must be cleared with
 * deleteSysRuleByConfigId.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysConfigRule;
import com.daltelin.models.sys.SysNumberConfig;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysNumberConfigMapper {

	public List<SysNumberConfig> getSysNumberConfigs(Map<String, Object> params);

	/**
	 * A single INSERT ... SELECT over the same table. It sets sort to max(sort)+1, or 0 when the
	 * table is empty, so a max of 4 gives 5. hasMaxValue starts one step below startNumber: a
	 * start of 100 with a step of 5 stores 95. State is set to 1 and DeleteFlag to 0.
	 */
	@Insert("insert into sys_number_config(ID, SystemID, HospitalID, DepartmentID, ExamineTypeID,"
			+ "ExamineType, ExamineItemID, ExamineItem, ConfigName, NumberType,"
			+ "ConfigType, StartNumber, FormatLength, IncreaseStep, hasMaxValue, CreateTime,"
			+ " FormatResult, Sort, State, DeleteFlag) "
			+ " select #{p.id},#{p.systemID},#{p.hospitalID},#{p.departmentID},#{p.examineTypeID},#{p.examineType},"
			+ "#{p.examineItemID},#{p.examineItem},#{p.configName},#{p.numberType},#{p.configType},#{p.startNumber},"
			+ "#{p.formatLength},#{p.increaseStep},#{p.startNumber}-#{p.increaseStep},#{p.createTime},"
			+ "#{p.formatResult},ifnull(max(sort)+1,0),1,0 from sys_number_config")
	int insertSysNumberConfig(@Param("p") SysNumberConfig p);

	int insertRules(@Param("rules") List<SysConfigRule> rules);

	@Delete("delete from sys_number_config where id=#{id}")
	int deleteSysNumberConfig(@Param("id") String id);

	@Delete("delete from sys_config_rule where id=#{id}")
	void deleteSysRuleById(@Param("id") String id);

	void updateSysNumberConfig(SysNumberConfig value);

	void updateSysConfigRule(SysConfigRule rule);

	int countSysNumberConfig(Map<String, Object> params);

	@Delete("delete from sys_config_rule where configId=#{configId}")
	void deleteSysRuleByConfigId(@Param("configId") String configId);

	/**
	 * Expects a map with the keys hasMaxValue, createTime and id. Only those two columns change,
	 * on the row with that id.
	 */
	@Update("update sys_number_config set hasMaxValue=#{p.hasMaxValue},createTime=#{p.createTime} where id=#{p.id}")
	void updateSysNumberConfigMaxValue(@Param("p") Map<String, Object> params);

}
