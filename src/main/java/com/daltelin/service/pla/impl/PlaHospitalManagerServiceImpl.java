/*
 * Service for hospitals that checks for duplicates and creates each hospital together with an
 * admin account, handles delete and update, and answers list, tree and paged queries. Every
 * insert, delete and update ends in updateHospitalRedis, which reloads the cached hospital list
 * and the area service's hospital menus after the database write. Parent links drive two rules: a
 * hospital takes its top-level id from its parent, and a hospital that still has lower hospitals
 * cannot be deleted.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.SystemID;
import com.daltelin.mappers.pla.PlaHospitalManagerMapper;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.pla.PlaHospitalManager;
import com.daltelin.models.pla.vo.PlaHospitalManagerVo;
import com.daltelin.models.pla.vo.PlaUserInfoVo;
import com.daltelin.service.pla.PlaAreaManagerService;
import com.daltelin.service.pla.PlaHospitalManagerService;
import com.daltelin.service.pla.PlaSysDataDicValueService;
import com.daltelin.service.pla.PlaUserInfoService;
import com.daltelin.service.sys.SysAdminInitService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.support.exception.ObjectAlreadyExistException;
import com.daltelin.utils.PlaHospitalManagerUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlaHospitalManagerServiceImpl implements PlaHospitalManagerService {
    
    @Autowired
	private PlaHospitalManagerMapper plaHospitalManagerMapper;
    
    @Autowired
	private PlaAreaManagerService plaAreaManagerService;
    
    @Autowired
	private PlaSysDataDicValueService plaSysDataDicValueService;
    
    @Autowired
	private PlaUserInfoService plaUserInfoService;
    
    @Autowired
	private PasswordEncoder encoder;
    
    @Autowired
	private SysAdminInitService sysAdminInitService;
    
	@Override
	@SystemServiceLog(description = "参数配置service,insertAdmin2UserInfo:用户{0}新建了院区{1}")
	@Transactional
	public void insert(String hospitalName, String username, PlaHospitalManager plaHospitalManager) {
		// 校验医院编码和名称是否已存在
		boolean isExist = true;
		
		// Code and name are checked separately and only against hospitals not flagged deleted, so
		// a deleted hospital's code or name can be reused; either clash throws ControllerException
		// before anything is written.
		isExist = checkHospitalExistByParas(MapBuilder.with("hospitalCode", plaHospitalManager.getHospitalCode()).and("deleteFlag", Constants.DELETED_NO).build());
		if (isExist) {
			throw new ControllerException("医院编码" + plaHospitalManager.getHospitalCode() + " 已存在！");
		}
		
		isExist = checkHospitalExistByParas(MapBuilder.with("hospitalName", plaHospitalManager.getHospitalName()).and("deleteFlag", Constants.DELETED_NO).build());
		if (isExist) {
			throw new ControllerException("医院名称" + plaHospitalManager.getHospitalName() + " 已存在！");
		}
		
		// The id is generated before the admin account is created because the admin record stores
		// this hospital id.
		plaHospitalManager.setId(StringUtil.generationUUID());
		
		String adminID = createHoapitalAdmin(plaHospitalManager.getId(), plaHospitalManager.getHospitalCode());

		plaHospitalManager.setSuperUserID(adminID);
		
		// The grade text is looked up from the grade id through the data dictionary service before
		// saving.
		plaHospitalManager.setHospitalGrade(plaSysDataDicValueService.getDataDicValue(plaHospitalManager.getHospitalGradeID()));
		
		plaHospitalManager.setDeleteFlag(Constants.DELETED_NO);
		
		plaHospitalManager.setState(Constants.STATUS_ENABLE);
		
		try {
			// A hospital inherits its parent's top-level id: if parent P has top-level T, the new
			// hospital also gets T. With no matching parent, the field keeps the caller's value.
			PlaHospitalManager plaHospitalManager2=plaHospitalManagerMapper.selectByPrimaryKey(plaHospitalManager.getHighLevelHospitalID());
			if(plaHospitalManager2!=null){
				plaHospitalManager.setTopLevelHospitalID(plaHospitalManager2.getTopLevelHospitalID());
			}
			plaHospitalManagerMapper.insertSelective(plaHospitalManager);
			updateHospitalRedis();
		} catch (ObjectAlreadyExistException e) {
			throw new ControllerException("该院区 "+plaHospitalManager.getHospitalName() +" 已存在！");
		}
	}

	/**
	 * 新建管理员信息
	 * @param hospitalID
	 * @return
	 */
	private String createHoapitalAdmin(String hospitalID,String hospitalCode){
		// The admin's username and full name are admin followed by the hospital code, so code H01
		// gives adminH01. The password is a fixed initial value encoded with the injected
		// PasswordEncoder.
		PlaUserInfoVo admin = new PlaUserInfoVo();
		admin.setId(StringUtil.generationUUID());
		admin.setSystemID(SystemID.PLA.name());
		admin.setHospitalID(hospitalID);
		admin.setFullName("admin"+hospitalCode);
		admin.setUsername("admin"+hospitalCode);
		admin.setState(Constants.STATUS_ENABLE);
		admin.setPassword(encoder.encode("88888888"));
		plaUserInfoService.insertAdmin2UserInfo(admin);
		return admin.getId();
	}
	
	@Override
	public List<PlaHospitalManagerVo> findPlaHospitals(Map<String, Object> props) {
		return plaHospitalManagerMapper.findPlaHospitals(props);
	}

	@Override
	public Map<String, Object> findSysHospitals(Map<String, Object> props, Map<String, Object> map) {
		// subList applies the caller's filters, while allList holds every hospital not flagged
		// deleted. The util picks the lower hospitals out of allList using map, then combines them
		// with subList through getTheSameHospital.
		List<PlaHospitalManagerVo> subList = plaHospitalManagerMapper.findPlaHospitals(props);
		List<PlaHospitalManagerVo> allList = plaHospitalManagerMapper.findPlaHospitals(MapBuilder.with("deleteFlag", Constants.DELETED_NO).build());
		List<PlaHospitalManagerVo> lowerList = PlaHospitalManagerUtil.getLowerHospital(allList, map);
		List<PlaHospitalManagerVo> rList = PlaHospitalManagerUtil.getTheSameHospital(lowerList, subList);
		List<PlaHospitalManagerVo> pList = PlaHospitalManagerUtil.paging(rList, map);
		// count is the size of rList before paging, while data holds only the page cut from it
		// according to map.
		return MapBuilder.with("count", rList.size()).and("data", pList).build();
	}
	
	@Override
	public List<PlaHospitalManager> getPageValues(String HospitalName, Pager pager) {
		return plaHospitalManagerMapper.getPageValues(HospitalName, pager);
	}

	@Override
	@Transactional
	public void delete(String id) {
		// Deletion is refused while the mapper counts any lower hospital under this id, so
		// children have to be removed before their parent.
		int lowerCount = plaHospitalManagerMapper.getLowerHospitalCount(id);
		if(lowerCount>0){
			throw new ControllerException("该院区存在下级院区，删除失败！");
		}
		
		plaHospitalManagerMapper.delete(id);
		updateHospitalRedis();
	}

	@Override
	public void update(PlaHospitalManager plaHospitalManager) {
		// Applies the same parent rule as insert: the top-level id is re-read from the parent on
		// each update, so moving a hospital under another parent picks up that parent's top level.
		PlaHospitalManager plaHospitalManager2=plaHospitalManagerMapper.selectByPrimaryKey(plaHospitalManager.getHighLevelHospitalID());
		if(plaHospitalManager2!=null){
			plaHospitalManager.setTopLevelHospitalID(plaHospitalManager2.getTopLevelHospitalID());
		}
		plaHospitalManagerMapper.updateByPrimaryKeySelective(plaHospitalManager);
		updateHospitalRedis();
	}
	
	@Override
	public int getHospitalCount(Map<String, Object> props) {
		return plaHospitalManagerMapper.getHospitalCount(props);
	}

	@Override
	public boolean checkHospitalExistByParas(Map<String, Object> props) {
		// Returns true when the mapper returns any hospital for props; a null or empty list means
		// none.
		List<PlaHospitalManagerVo> list = plaHospitalManagerMapper.loadPlaHospitals(props);
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	@Override
	public List<PlaHospitalManagerVo> getHospitalTreeList(Map<String, Object> props) {
		List<PlaHospitalManagerVo> list = plaHospitalManagerMapper.loadPlaHospitals(props);
		return PlaHospitalManagerUtil.setRootNodeTree(list, props);
	}

	@Override
	public List<BaseHospital> initPlaHospital() {
		List<BaseHospital> baseHospital = plaHospitalManagerMapper.initPlaHospital();
		// Cached under the fixed key redis_hospital with no expiry. The list must be Serializable,
		// or the cast throws ClassCastException.
		RedisUtil.setNoExpiry("redis_hospital", (Serializable) baseHospital);
		return baseHospital; 
	}

	@Override
	public String getHospitalCode(String auditHospitalId) {
		return plaHospitalManagerMapper.getHospitalCode(auditHospitalId);
	}
	
	/**
	 * Called after each insert, delete and update; it refreshes the hospital cache first, then the
	 * area service's hospital menu data.
	 */
	public void updateHospitalRedis(){
		initPlaHospital();
    	plaAreaManagerService.initHospitalLeftMenu();
    	plaAreaManagerService.loadLeftHospotalMenu();
	}

	@Override
	public PlaHospitalManager selectByPrimaryKey(String id) {
		return plaHospitalManagerMapper.selectByPrimaryKey(id);
	}


}
