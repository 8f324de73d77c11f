/*
 * Declares area-management operations: key-based CRUD on BaseAreaManager, cascading province, city
 * and town lookups, map-driven paged queries with matching counts for areas and hospitals, and
 * left-tree and initialization loaders.
 */
package com.daltelin.service.pla;

import com.daltelin.models.base.BaseAreaManager;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：区域管理操作服务接口
 */
public interface PlaAreaManagerService {
	
    /**
     * The single-record methods below take either a String primary key or a whole BaseAreaManager
     * record, and each returns an int or the record.
     */
    int deleteByPrimaryKey(String id);

    int insert(BaseAreaManager record);

    int insertSelective(BaseAreaManager record);

    BaseAreaManager selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(BaseAreaManager record);

    int updateByPrimaryKey(BaseAreaManager record);
    
    /**
     * loadProvince takes no key, while loadCity and loadTown each take an areaId.
     */
    List<BaseAreaManager> loadProvince();

    List<BaseAreaManager> loadCity(String areaId);

    List<BaseAreaManager> loadTown(String areaId);

    /**
     * 描述：左侧树操作，获取所有父区域为0的区域
     * @return
     */
    List<BaseAreaManager> loadLeftAreaManager();

    /**
     * 描述：根据查询参数获取区域信息
     * @param paramMap
     * @return
     */
	List<BaseAreaManager> loadAreaManagers(Map<String, Object> paramMap);
	
	/**
	 * 描述：获取区域个数
	 * @param map
	 * @return
	 */
	int getAreaManagerCount(Map<String, Object> map);

	/**
	 * 描述：根据查询参数获取医院
	 * @param paramMap
	 * @return
	 */
	List<BaseAreaManager> loadHospitalAreaManagers(Map<String, Object> paramMap);

	/**
	 * 描述：根据查询参数获取医院区域总个数
	 * @param paramMap
	 * @return
	 */
	int getHospitalAreaManagerCount(Map<String, Object> paramMap);
	
	/**
	 * 描述：左侧树操作，获取所有父区域为0的医院区域
	 * @return
	 */
	List<BaseAreaManager> loadLeftHospotalMenu();

	/**
	 * 描述：初始化管理平台中区域表数据
	 */
	List<BaseAreaManager> initHospitalLeftMenu();
}
