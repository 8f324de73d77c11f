/*
 * Declares two parallel sets of operations, one for SysFilmQualityControl records and one for
 * SysProcessingMachineControl records, each deleting by a String id. Each set pairs a list query
 * with a count query that take the same Map type, so a paged screen can pass one filter map to
 * both calls.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysFilmQualityControl;
import com.daltelin.models.sys.SysProcessingMachineControl;

import java.util.List;
import java.util.Map;

public interface SysFilmQualityControlService {
	int insertFilmQualityControl(SysFilmQualityControl filmControl);
	int deleteFilmQualityControl(String id);
	int updateFilmQualityControl(SysFilmQualityControl filmControl);
	List<SysFilmQualityControl> getFilmQualityControlList(Map<String, Object> param);
	int getFilmQualityControlListCount(Map<String, Object> param);

	int insertProcessingMachineControl(SysProcessingMachineControl machineControl);
	int deleteProcessingMachineControl(String id);
	int updateProcessingMachineControl(SysProcessingMachineControl machineControl);
	List<SysProcessingMachineControl> getProcessingMachineControlList(Map<String, Object> param);
	int getProcessingMachineControlListCount(Map<String, Object> param);
}
