package com.daltelin.service.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaContrastAgentInfo;
import com.daltelin.models.pla.PlaContrastParam;
import com.daltelin.models.pla.PlaContrastType;
import com.daltelin.models.pla.vo.PlaContrastAgentTypeAndParamVo;

import java.util.List;
import java.util.Map;

/**
 * Contrast agent operations across three tables: agent info, agent parameters and agent types.
 * Each paged query takes a filter plus a Pager and has a count method taking the same filter.
 * Lists and totals must use identical filter values for paging to agree.
 * insertPlaContrastAgentParam takes the combined type-and-parameter view.
 * updatePlaContrastAgentParam takes a plain parameter record.
 */
public interface PlaContrastAgentService {
	/**
	 * 描述：条件模糊查询造影剂信息
	 * @param contrastAgentName
	 * @param pager
	 * @return List<PlaContrastAgentInfo>
	 */
	List<PlaContrastAgentInfo> getPlaContrastAgentInfo(String contrastAgentName, Pager pager);
	/**
	 * 描述：根据条件模糊查询造影剂条数
	 * @param contrastAgentName
	 * @return int
	 */
	int countPlaContrastAgentInfo(String contrastAgentName);
	/**
	 * 描述：根据条件加载造影剂关联其他表及自身信息
	 * @param contrastAgentType
	 * @param pager
	 * @return List<PlaContrastAgentTypeAndParamVo>
	 */
	List<PlaContrastAgentTypeAndParamVo> getPlaContrastAgentTypeAndParam(String contrastAgentType, Pager pager);
	/**
	 * 描述：根据条件模糊查询造影剂中的条数
	 * @param contrastAgentType
	 * @return int
	 */
	int countPlaContrastAgentTypeAndParam(String contrastAgentType);
	/**
	 * 描述：根据主键删除造影剂信息表数据
	 * @param id
	 */
	void deletePlaContrastAgentInfo(String id);
	/**
	 * 描述：新增造影剂信息表
	 * @param plaContrastAgentInfo
	 * @return int
	 */
	int insertPlaContrastAgentInfo(PlaContrastAgentInfo plaContrastAgentInfo);
	/**
	 * 描述：新增造影剂参数表数据
	 * @param plaContrastAgentTypeAndParamVo
	 */
	void insertPlaContrastAgentParam(PlaContrastAgentTypeAndParamVo plaContrastAgentTypeAndParamVo);
	/**
	 * 描述：修改造影剂信息表
	 * @param plaContrastAgentInfo
	 */
	void updatePlaContrastAgentInfo(PlaContrastAgentInfo plaContrastAgentInfo);
	/**
	 * 描述：修改造影剂参数表数据
	 * @param plaContrastParam
	 */
	void updatePlaContrastAgentParam(PlaContrastParam plaContrastParam);
	/**
	 * 描述：删除造影剂参数表数据
	 * @param id
	 */
	void deletePlaContrastAgentParam(String id);
	/**
	 * 描述：根据条件判断名称是否存在
	 * @param paramMap
	 * @return
	 */
	boolean isExistPlaContrastAgentInfo(Map<String,Object> paramMap);
	/**
	 * 描述：根据条件判断是否为默认造影剂参数
	 * @param paramMap
	 * @return
	 */
	boolean isDefaultPlaContrastAgentParam(Map<String,Object> paramMap);
	/**
	 * 描述：获取造影剂类型表信息
	 * @param paramMap
	 * @return List<PlaContrastType>
	 */
	List<PlaContrastType> getPlaContrastType(Map<String,Object> paramMap);
	/**
	 * 描述：获取造影剂信息表信息
	 * @param id
	 * @return List<PlaContrastAgentInfo>
	 */
	List<PlaContrastAgentInfo> getContrastAgentInfo(String id);
	/**
	 * 描述：获取造影剂参数表信息
	 * @return List<PlaContrastParam>
	 */
	List<PlaContrastParam> getContrastParam();
	/**
	 * 描述：获取基础造影剂类型表信息
	 * @return List<PlaContrastType>
	 */
	List<PlaContrastType>  getContrastType();
}
