/*
 * Sets up work states, returns a BaseSysDataDicValue list of states for a user id, and handles a
 * WorkStateChangeVo with a boolean result.
 */
package com.daltelin.service.sys;

import com.daltelin.models.base.BaseSysDataDicValue;
import com.daltelin.models.sys.vo.WorkStateChangeVo;

import java.util.List;

public interface SysWorkStateService {
	void initWorkState();
	
	List<BaseSysDataDicValue> getWorkState(String user_id);
	
	boolean mirthExamStatusChange(WorkStateChangeVo vo);
}
