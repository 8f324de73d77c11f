/*
 * Provides BaseHospital lookups: a tree list per user id, lower-level hospitals for one hospital
 * id through two methods, and a single match by name.
 */
package com.daltelin.service.sys;

import com.daltelin.models.base.BaseHospital;

import java.util.List;

public interface SysHospitalManagerService {
	public List<BaseHospital> getHospitalTreeList(String userId);
	public List<BaseHospital> getMyLowerHospital(String id);

	public BaseHospital findBaseHospitalByName(String hospitalName);
	public List<BaseHospital> getLowerHospital(String hospitalId);
}
