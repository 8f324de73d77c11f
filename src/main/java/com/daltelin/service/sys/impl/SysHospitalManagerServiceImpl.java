/*
 * Hospital lookups that read the hospital list cached under the key redis_hospital and build a
 * tree from it with BaseHospitalUtil. The tree, flattened-subtree and name lookups return null
 * when the cache has no entry or an empty list. Only the lower-hospital lookup goes to the
 * database mapper.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.pla.PlaHospitalManagerMapper;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.service.sys.SysHospitalManagerService;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.RedisUtil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SysHospitalManagerServiceImpl implements SysHospitalManagerService {
	
	@Resource
	private PlaHospitalManagerMapper plaHospitalManagerMapper;

	@Override
	public List<BaseHospital> getHospitalTreeList(String hospitalID) {
		// Unchecked cast: the cached value must be a List of BaseHospital, or a ClassCastException
		// follows when it is used.
		List<BaseHospital> list=(List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
		if(list!=null&&list.size()>0){
			return BaseHospitalUtil.setRootNodeTree(list, hospitalID);
		}
		// Null, not an empty list, when the cache has nothing.
		return null;
	}

	@Override
	public List<BaseHospital> getMyLowerHospital(String hospitalID) {
		List<BaseHospital> list=(List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
		if(list!=null&&list.size()>0){
			// Builds the tree rooted at hospitalID, then flattens it, so the result holds that
			// hospital and what sits under it in one list.
			List<BaseHospital> resultList=BaseHospitalUtil.setRootNodeTree(list, hospitalID);
			if(resultList!=null&&resultList.size()>0){
				return BaseHospitalUtil.treeToList(resultList);
			}
		}else{
			return null;
		}
		return null;
	}

	@Override
	public BaseHospital findBaseHospitalByName(String hospitalName) {
		if(RedisUtil.getNoExpiry("redis_hospital") != null){
			List<BaseHospital> list=(List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
			if(list!=null&&list.size()>0){
					for(BaseHospital h : list){
						// Exact, case-sensitive name match; the first hospital with that name is
						// returned.
						if(h.getHospitalName().equals(hospitalName)){
							return h;
						}
					}
			}
		}
		return null;
	}

	@Override
	public List<BaseHospital> getLowerHospital(String hospID) {
		// Reads from the database instead of the cache, so results can differ from the cache-based
		// lookups.
		return plaHospitalManagerMapper.getLowerHospital(hospID);
	}
}
