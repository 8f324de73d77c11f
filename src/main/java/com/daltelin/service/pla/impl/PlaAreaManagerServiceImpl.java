/*
 * Serves province, city and town area records from a mapper, passing single-row create, read,
 * update and delete calls straight through. The list lookups are cached in Redis through
 * RedisUtil. Each cached read tries its key first and queries the mapper only when that read
 * returns null, then stores the mapper result under the same key. An empty list is not null, so it
 * is cached too. The two left-menu methods build a three-level tree, attaching each province's
 * cities and each city's towns with setList, and cache the whole tree under a single key.
 */
package com.daltelin.service.pla.impl;

import com.google.common.collect.Lists;
import com.daltelin.mappers.pla.PlaAreaManagerMapper;
import com.daltelin.models.base.BaseAreaManager;
import com.daltelin.service.pla.PlaAreaManagerService;
import com.daltelin.utils.RedisUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlaAreaManagerServiceImpl implements PlaAreaManagerService {

    @Autowired
    private PlaAreaManagerMapper plaAreaManagerMapper;
	
	@Override
    public int deleteByPrimaryKey(String id){
      
		return plaAreaManagerMapper.deleteByPrimaryKey(id);
    }
    
	@Override
    public int insert(BaseAreaManager record){
    	return plaAreaManagerMapper.insert(record);
    }
    
	@Override
    public int insertSelective(BaseAreaManager record){
    	return plaAreaManagerMapper.insertSelective(record);
    }
    
	@Override
    public BaseAreaManager selectByPrimaryKey(String id){
    	return plaAreaManagerMapper.selectByPrimaryKey(id);
    }
    
	@Override
    public int updateByPrimaryKeySelective(BaseAreaManager record){
    	return plaAreaManagerMapper.updateByPrimaryKeySelective(record);
    }
    
	@Override
    public int updateByPrimaryKey(BaseAreaManager record){
    	return plaAreaManagerMapper.updateByPrimaryKey(record);
    }

	@Override
	public List<BaseAreaManager> loadProvince() {
		List<BaseAreaManager> result = Lists.newArrayList();
		// Only a null read counts as a miss. The cast checks only that the stored object is a
		// List; the element type is not checked at runtime.
		result = (List<BaseAreaManager>)RedisUtil.getNoExpiry("redis_province_key");
		if(result == null){
			result = plaAreaManagerMapper.loadProvince();
			RedisUtil.setNoExpiry("redis_province_key",(Serializable)result);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<BaseAreaManager> loadCity(String postCode) {
		List<BaseAreaManager> result = Lists.newArrayList();
	    // The key is the prefix joined to postCode, so each parent code gets its own cache entry:
	    // postCode 110000 gives redis_city_key110000. A null postCode becomes the text null in the
	    // key.
	    result = (List<BaseAreaManager>)RedisUtil.getNoExpiry("redis_city_key"+postCode);
		if(result == null){
			result = plaAreaManagerMapper.loadCity(postCode);
			RedisUtil.setNoExpiry("redis_city_key"+postCode,(Serializable)result);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<BaseAreaManager> loadTown(String postCode) {
		List<BaseAreaManager> result = Lists.newArrayList();
		result = (List<BaseAreaManager>)RedisUtil.getNoExpiry("redis_town_key"+postCode);
		if(result == null){
			result = plaAreaManagerMapper.loadTown(postCode);
			RedisUtil.setNoExpiry("redis_town_key"+postCode,(Serializable)result);
		}
		return result;
	}

	/**加载左侧菜单树集合**/
	@SuppressWarnings("unchecked")
	@Override
	public List<BaseAreaManager> loadLeftAreaManager() {
		List<BaseAreaManager> resultList = Lists.newArrayList();
		resultList = (List<BaseAreaManager>)RedisUtil.getNoExpiry("redis_area_left_menu_key");
		if(resultList == null){
			//加载省
			resultList = plaAreaManagerMapper.loadProvince();
			// Building the tree takes one loadCity query per province and one loadTown query per
			// city, so 1 + P + C queries in all. For example, 3 provinces with 10 cities between
			// them take 14 queries.
			for (BaseAreaManager plaAreaManager : resultList) {
				//加载市
				List<BaseAreaManager> cityList = plaAreaManagerMapper.loadCity(plaAreaManager.getPostCode());
				for (BaseAreaManager plaAreaManager2 : cityList) {
					//加载县区
					List<BaseAreaManager> townList = plaAreaManagerMapper.loadTown(plaAreaManager2.getPostCode());
					plaAreaManager2.setList(townList);
				}
				plaAreaManager.setList(cityList);
			}
			// The tree is cached only after every level is attached, so the stored object carries
			// its full city and town lists.
			RedisUtil.setNoExpiry("redis_area_left_menu_key",(Serializable)resultList);
		}
		return resultList;
	}

	/**加载区域统计**/
	@Override
	public List<BaseAreaManager> loadAreaManagers(Map<String, Object> props) {
		return plaAreaManagerMapper.loadAreaManagers(props);
	}
	
	/**获取医院区域个数**/
	@Override
	public int getHospitalAreaManagerCount(Map<String, Object> props) {
		return plaAreaManagerMapper.getHospitalAreaManagerCount(props);
	}

	/**医院区域左侧菜单栏**/
	@Override
	@SuppressWarnings("unchecked")
	public List<BaseAreaManager> loadLeftHospotalMenu() {
		List<BaseAreaManager> resultList = Lists.newArrayList();
		// A miss is handed to initHospitalLeftMenu, which both builds the tree and writes it under
		// this same key.
		resultList = (List<BaseAreaManager>)RedisUtil.getNoExpiry("redis_hospital_left_menu_key");
		if(resultList == null){
			resultList = this.initHospitalLeftMenu();
		}
		return resultList;
	}

	@Override
	public List<BaseAreaManager> initHospitalLeftMenu() {
		//加载省
		List<BaseAreaManager> resultList = plaAreaManagerMapper.loadHospitalProvince();
		// Null entries are dropped so that getPostCode is not called on them below. Stepping i
		// back rechecks the element that shifted into the freed slot. For example, [A, null, null,
		// B] becomes [A, null, B] at i=1, then i returns to 1 and the next null goes, leaving [A,
		// B].
		for (int i = 0; i < resultList.size(); i++) {
			if(resultList.get(i) == null) {
				resultList.remove(i);
				i--;
			}
		}
		for (BaseAreaManager plaAreaManager : resultList) {
			//加载市
			List<BaseAreaManager> cityList = plaAreaManagerMapper.loadHosptialCity(plaAreaManager.getPostCode());
			for (BaseAreaManager plaAreaManager2 : cityList) {
				//加载县区
				List<BaseAreaManager> townList = plaAreaManagerMapper.loadhosptialTown(plaAreaManager2.getPostCode());
				plaAreaManager2.setList(townList);
			}
			plaAreaManager.setList(cityList);
		}
		// The cache entry is written every time, so calling this method directly replaces whatever
		// hospital tree was cached before.
		RedisUtil.setNoExpiry("redis_hospital_left_menu_key",(Serializable)resultList);
		return resultList;
	}

	/**获取区域统计条数**/
	@Override
	public int getAreaManagerCount(Map<String, Object> props) {
		return plaAreaManagerMapper.getAreaManagerCount(props);
	}

	/**医院列表**/
	@Override
	public List<BaseAreaManager> loadHospitalAreaManagers(Map<String, Object> props) {
		return plaAreaManagerMapper.loadHospitalAreaManagers(props);
	}
}
