package com.daltelin.service.pla;

import com.daltelin.models.pla.PlaExamineItem;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：检查项目
 */
public interface PlaExamineItemService {

	/**
	 * 描述：分页查询获取PlaExamineItem
	 * @param paramMap
	 * @return
	 */
	List<PlaExamineItem> loadPlaExamineItem(Map<String, Object> paramMap);

	/**
	 * 描述：分页查询获取PlaExamineItem总数量
	 * @param paramMap
	 * @return
	 */
	int getPlaExamineItemCount(Map<String, Object> paramMap);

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
     * @param examineItem
     * @return
     */
    int insert(String userId, String loginId, PlaExamineItem examineItem);

    /**
     * 描述：根据主键获取
     * @param id
     * @return
     */
    PlaExamineItem selectByPrimaryKey(String id);

    /**
     * 描述：根据记录信息修改记录
     * @param examineItem
     * @return
     */
    int updateByPrimaryKey(PlaExamineItem examineItem);

    /**
     * 描述：根据条件判断名称是否存在
     * @param paramMap
     * @return
     */
    boolean checkExamineItemExistByParas(Map<String, Object> paramMap);

}
