/*
 * Pairs a check against a RisExpenseManagerParam with a Map-based read and a void update of stat
 * values.
 */
package com.daltelin.service.sys;

import com.daltelin.models.ris.RisExpenseManagerParam;

import java.util.Map;

public interface SysStatService {
	void verificationStatItem(RisExpenseManagerParam param);
	
	Map<String, Object> getStat(Map<String, Object> params);
	
	void updateStat(Map<String, Object> params);
}
