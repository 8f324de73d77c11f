package com.daltelin.service.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.pla.PlaHospitalManager;
import com.daltelin.models.pla.vo.PlaHospitalManagerVo;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：医院管理操作服务接口
 */
public interface PlaHospitalManagerService {

	/**
	 * 描述：新增
	 * @param userId
	 * @param loginId
	 * @param hospitalManager
	 */
	void insert(String userId, String loginId, PlaHospitalManager hospitalManager);

	/**
	 * 描述：获取医院信息
	 * @param mapParam
	 * @return
	 */
	List<PlaHospitalManagerVo> findPlaHospitals(Map<String, Object> mapParam);
	
	/**
	 * 描述：获取系统编码列表
	 * @param paramMap
	 * @param queryMapParam
	 * @return
	 */
	Map<String, Object> findSysHospitals(Map<String, Object> paramMap, Map<String,Object> queryMapParam);

	
	/**
	 * 描述：医院树菜单
	 * @param paramMap
	 * @return
	 */
	List<PlaHospitalManagerVo> getHospitalTreeList(Map<String, Object> paramMap);

	/**
	 * 描述：获取列表
	 * @return
	 */
	List<PlaHospitalManager> getPageValues(String keyword, Pager pager);

	/**
	 * 描述：删除数据
	 * @param id
	 */
	void delete(String id);

	/**
	 * 描述：修改数据
	 * @param hospitalManager
	 */
	void update(PlaHospitalManager hospitalManager);

	/**
	 * 描述：根据主键获取数据
	 * @param id
	 * @return
	 */
	PlaHospitalManager selectByPrimaryKey(String id);

	/**
	 * 描述：获取医院总数
	 * @param paramMap
	 * @return
	 */
	int getHospitalCount(Map<String, Object> paramMap);
	
	/**
	 * 描述：根据条件判断名称是否存在
	 * @param paramMap
	 * @return
	 */
	boolean checkHospitalExistByParas(Map<String, Object> paramMap);

	/**
	 * 描述：初始化基础医院信息表
	 */
	List<BaseHospital> initPlaHospital();

	/**
	 * Maps a hospital name to its code, so the name serves as the lookup key. The result for an
	 * unknown name is left to the implementation.
	 */
	String getHospitalCode(String hospitalName);
}
