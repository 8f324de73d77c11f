package com.daltelin.service.pla;

import com.daltelin.models.base.BaseExamineType;
import com.daltelin.models.pla.PlaExamineType;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：检查种类
 */
public interface PlaExamineTypeService {

	/**
	 * 描述：分页查询获取PlaExamineType
	 * @param paramMap
	 * @return
	 */
	List<PlaExamineType> loadExamineType(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaExamineType总数量
	 * @param paramMap
	 * @return
	 */
	int getExamineTypeCount(Map<String, Object> paramMap);

	/**
	 * 描述：根据主键删除
	 * @param userId
	 * @param loginId
	 * @param id
	 */
    int deleteByPrimaryKey(String userId, String loginId, String id);

    /**
     * 描述：新增
     * @param userId
     * @param loginId
     * @param examineType
     * @return
     */
    int insert(String userId, String loginId, PlaExamineType examineType);

    /**
     * 描述：根据主键获取
     * @param id
     * @return
     */
    PlaExamineType selectByPrimaryKey(String id);

    /**
     * 描述：根据记录信息修改记录
     * @param examineType
     * @return
     */
    int updateByPrimaryKey(PlaExamineType examineType);

    /**
     * 描述：根据条件判断名称是否存在
     * @param paramMap
     * @return
     */
    boolean checkExamineTypeExistByParas(Map<String, Object> paramMap);

    /**
     * 描述：初始化基础检查数据
     * @param parentId
     * @return
     */
	List<BaseExamineType> initPlaExamineType(String parentId);

}
