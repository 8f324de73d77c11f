/*
 * Maintains contrast agents in three levels: a main record, its types, and each type's params.
 * Default flags are kept on main records and on params. Reads and counts go straight to the
 * mapper, with paging passed as a Pager. Writes run in Spring transactions. Deleting an agent
 * clears params, then types, then the main record. The main-record writes and the param update run
 * a default-flag update before saving their own row whenever isDefault equals
 * Constants.IS_DEFAULT_YES. New types and params get UUID ids from StringUtil, and a new type's
 * name is taken from a data dictionary value.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.commons.Constants;
import com.daltelin.commons.Pager;
import com.daltelin.mappers.pla.PlaContrastAgentMapper;
import com.daltelin.mappers.pla.PlaSysDataDicValueMapper;
import com.daltelin.models.pla.PlaContrastAgentInfo;
import com.daltelin.models.pla.PlaContrastParam;
import com.daltelin.models.pla.PlaContrastType;
import com.daltelin.models.pla.PlaSysDataDicValue;
import com.daltelin.models.pla.vo.PlaContrastAgentTypeAndParamVo;
import com.daltelin.service.pla.PlaContrastAgentService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaContrastAgentServiceImpl implements PlaContrastAgentService {

    @Autowired
    private PlaContrastAgentMapper plaContrastAgentMapper;
    
    @Autowired
    private PlaSysDataDicValueMapper plaSysDataDicValueMapper;
    
    /**
     * 获取影像增强剂主表列表
     * @param systemID
     * @param pager
     * @return
     */
	@Override
	public List<PlaContrastAgentInfo> getPlaContrastAgentInfo(String systemID,Pager pager) {
		return plaContrastAgentMapper.getPlaContrastAgentInfo(systemID,pager);
	}

	/**
	 * 获取影像增强剂主表总数
	 * @param systemID
	 * @return
	 */
	@Override
	public int countPlaContrastAgentInfo(String systemID) {
		return plaContrastAgentMapper.countPlaContrastAgentInfo(systemID);
	}

	/**
     * 获取影像增强剂类型、参数表列表
     * @param pager
     * @return
     */
	@Override
	public List<PlaContrastAgentTypeAndParamVo> getPlaContrastAgentTypeAndParam(String conAgentID, Pager pager) {
		return plaContrastAgentMapper.getPlaContrastAgentTypeAndParam(conAgentID, pager);
	}

	/**
	 * 获取影像增强剂总数
	 * @return
	 */
	@Override
	public int countPlaContrastAgentTypeAndParam(String conAgentID) {
		return plaContrastAgentMapper.countPlaContrastAgentTypeAndParam(conAgentID);
	}



	/**
	 * 删除主表、类型表及其对应参数表
	 * @param id
	 * @return
	 */
	@Transactional
	@Override
	public void deletePlaContrastAgentInfo(String id) {
		// Children go first: the params of each type, then the types under this agent id, then the
		// agent row itself. A null or empty type list skips straight to the type and agent
		// deletes, and a runtime exception rolls back every delete together.
		List<PlaContrastType> lists = plaContrastAgentMapper.getPlaContrastAgentTypeByConAgentId(id);
		if(lists != null && lists.size() > 0){
			for(PlaContrastType p : lists){
				plaContrastAgentMapper.deletePlaContrastAgentParam(p.getId());
			}
		}
		plaContrastAgentMapper.deletePlaContrastAgentType(id);
		plaContrastAgentMapper.deletePlaContrastAgentInfo(id);
	}

	/**
     * 新增影像增强剂主表
     * @param plaContrastAgentInfo
     */
	@Transactional
	@Override
	public int insertPlaContrastAgentInfo(PlaContrastAgentInfo plaContrastAgentInfo) {
		// The code is set to the string 0 before every insert, replacing any value the caller
		// supplied.
		plaContrastAgentInfo.setConAgentCode("0");
		// The default update runs before the insert, so it affects only rows that already exist
		// and never the one being added.
		if(plaContrastAgentInfo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
			plaContrastAgentMapper.updatePlaContrastAgentInfoIsDefault();
		}
		return plaContrastAgentMapper.insertPlaContrastAgentInfo(plaContrastAgentInfo);
	}

	/**
     * 更新影像增强剂主表信息
     * @param plaContrastAgentInfo
     */
	@Transactional
	@Override
	public void updatePlaContrastAgentInfo(PlaContrastAgentInfo plaContrastAgentInfo) {
		// Same order as insert: the default update runs first, then this record is written with
		// its own isDefault value.
		if(plaContrastAgentInfo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
			plaContrastAgentMapper.updatePlaContrastAgentInfoIsDefault();
		}
		plaContrastAgentMapper.updatePlaContrastAgentInfo(plaContrastAgentInfo);
	}
	
	/**
     * 删除影像增强剂参数信息
     * @param id
     * @return
     */
	@Transactional
	@Override
	public void deletePlaContrastAgentParam(String id) {
		// When this lookup returns exactly one param, that param's type is deleted along with it.
		// For example, one row with conAgentTypeID T removes the param and type T, while two rows
		// run only the param delete. A null result deletes nothing.
		List<PlaContrastParam> lists = plaContrastAgentMapper.getPlaContrastAgentParamById(id);
		if(lists != null){
			plaContrastAgentMapper.deletePlaContrastAgentParamById(id);
			if(lists.size() == 1){
				plaContrastAgentMapper.deletePlaContrastAgentTypeById(lists.get(0).getConAgentTypeID());
			}
		}
	}

	/**
	 * 判断主表名称是否存在
	 * @param props
	 * @return
	 */
	@Override
	public boolean isExistPlaContrastAgentInfo(Map<String, Object> props) {
		// True for any non-empty result; a null or empty list gives false.
		List<PlaContrastAgentInfo> list = plaContrastAgentMapper.isExistPlaContrastAgentInfo(props);
		if(list != null && list.size() > 0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 判断类型下参数是否有默认
	 * @param props
	 * @return
	 */
	@Override
	public boolean isDefaultPlaContrastAgentParam(Map<String, Object> props) {
		List<PlaContrastParam> list = plaContrastAgentMapper.isDefaultPlaContrastAgentParam(props);
		if(list != null && list.size() > 0){
			return true;
		}else{
			return false;
		}
	}



	/**
	 * 修改增强剂参数信息
	 * @param plaContrastParam
	 * @return
	 */
	@Transactional
	@Override
	public void updatePlaContrastAgentParam(PlaContrastParam plaContrastParam) {
		if(plaContrastParam.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
			// The default update is scoped to this param's type id and runs before the param
			// itself is saved.
			plaContrastAgentMapper.updatePlaContrastAgentParamIsDefault(plaContrastParam.getConAgentTypeID());
		}
		plaContrastAgentMapper.updatePlaContrastAgentParam(plaContrastParam);
	}

	/**
	 * 新增增强剂类型和参数
	 * @param vo
	 */
	@Transactional
	@Override
	public void insertPlaContrastAgentParam(PlaContrastAgentTypeAndParamVo vo) {
		String typeId = "";
		// A valid existing type id is reused as is. Otherwise a new type is built under the agent
		// and inserted before the param that refers to it.
		if(StringUtil.isValid(vo.getConAgentTypeID())){
			typeId = vo.getConAgentTypeID();
		}else{ //不存在类型 创建类型
			 typeId = StringUtil.generationUUID();
			PlaContrastType type = new PlaContrastType();
			type.setConAgentID(vo.getConAgentID());
			type.setId(typeId);
			PlaSysDataDicValue pV =plaSysDataDicValueMapper.selectByPrimaryKey(vo.getConAgentTypeDicID());
			// The type name comes from the dictionary value. If no value matches the dictionary
			// id, the literal type* is stored instead.
			if(pV != null ){
				type.setConAgentType(pV.getDataDicValueName());
			}else{
				type.setConAgentType("type*");
			}
			type.setConAgentTypeDicID(vo.getConAgentTypeDicID());
			if(vo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
				plaContrastAgentMapper.updatePlaContrastAgentParamIsDefault(vo.getConAgentTypeID());
			}
			plaContrastAgentMapper.insertPlaContrastAgentType(type);
		}
		//创建参数
		PlaContrastParam param = new PlaContrastParam();
		param.setIsDefault(vo.getIsDefault());
		param.setId(StringUtil.generationUUID());
		param.setConAgentParam(vo.getConAgentParam());
		param.setConAgentTypeID(typeId);
		if(vo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
			plaContrastAgentMapper.updatePlaContrastAgentParamIsDefault(vo.getConAgentTypeID());
		}
		plaContrastAgentMapper.insertPlaContrastAgentParam(param);
	}

	/**
	 * 根据条件判断类型是否存在
	 * @param props
	 * @return
	 */
	@Override
	public List<PlaContrastType> getPlaContrastType(Map<String, Object> props) {
		// Returns the matching types rather than a boolean, so callers can test for an empty list
		// or read the rows.
		return plaContrastAgentMapper.isExistPlaContrastAgentType(props);
	}

	/**
     * 获取影像增强剂主表列表
     * @param systemID 所属系统ID
     * @return
     */
	@Override
	public List<PlaContrastAgentInfo> getContrastAgentInfo(String systemID) {
		return plaContrastAgentMapper.getContrastAgentInfo(systemID);
	}

	/**
     * 获取影像增强剂参数列表
     */
	@Override
	public List<PlaContrastParam> getContrastParam() {
		return plaContrastAgentMapper.getContrastParam();
	}

	/**
     * 获取影像增强剂类型列表
     */
	@Override
	public List<PlaContrastType> getContrastType() {
		return plaContrastAgentMapper.getContrastType();
	}
	
}
