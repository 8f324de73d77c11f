/*
 * Records and reads the contrast agent use for one examination, converting between six named
 * parameter fields on RisConAgentUsedVo (speed, dose, anaphylaxis and three delay times) and a
 * list of typed parameter rows. Reading turns stored rows back into those fields. Saving turns
 * each non-blank field into a row, and first finds or creates the matching agent, type and value
 * entries through SysContrastAgentService, so these dictionary entries grow as new values are
 * entered. A save replaces all parameter rows of the record inside one transaction.
 * updateRisContrastDefault uses the same find-or-create helpers to mark entries as defaults.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.ris.RisConAgentUsedMapper;
import com.daltelin.models.base.BaseSysDataDicValue;
import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.ris.RisConAgentUseParam;
import com.daltelin.models.ris.vo.RisConAgentUsedVo;
import com.daltelin.models.ris.vo.RisContrastParamVo;
import com.daltelin.models.sys.SysContrastAgentInfo;
import com.daltelin.models.sys.SysContrastParam;
import com.daltelin.models.sys.SysContrastType;
import com.daltelin.service.ris.RisConAgentUsedService;
import com.daltelin.service.sys.SysContrastAgentService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 造影剂使用Service
 */
@Service
public class RisConAgentUsedServiceImpl implements RisConAgentUsedService {

    @Autowired
    protected RisConAgentUsedMapper conAgentUsedMapper;

    @Autowired
    protected SysContrastAgentService sysContrastAgentService;

    @Autowired
    protected SysPlaDataDicService sysPlaDataDicService;

    @Autowired
    protected SysUserInfoService sysUserInfoService;

    @Override
    public RisConAgentUsedVo getRisConAgentUsed(String examineID) {
        RisConAgentUsedVo conAgentUsedVo = conAgentUsedMapper.getRisConAgentUsed(examineID);

        if(conAgentUsedVo == null || StringUtils.isBlank(conAgentUsedVo.getId())) {
            conAgentUsedVo = new RisConAgentUsedVo();
            conAgentUsedVo.setId(StringUtil.generationUUID());
            conAgentUsedVo.setDeleteFlag(1);
        } else {
        	List<RisConAgentUseParam> conAgentUseParams = conAgentUsedVo.getParam();
            if(conAgentUseParams != null && conAgentUseParams.size() > 0) {
            	for(RisConAgentUseParam conAgentUseParam : conAgentUseParams) {
            		String typeID = conAgentUseParam.getConAgentTypeID();
            		String type = conAgentUseParam.getConAgentType();
            		String param = conAgentUseParam.getConAgentParam();
            		
            		if(conAgentUseParam.getConAgentType().equals(RisConAgentUsedVo.Type.speed.getName())) {
            			conAgentUsedVo.setSpeedParam(param);
                        conAgentUsedVo.setSpeedTypeID(typeID);
                        conAgentUsedVo.setSpeedType(type);                      
            		} else if(conAgentUseParam.getConAgentType().equals(RisConAgentUsedVo.Type.dose.getName())) {
            			conAgentUsedVo.setDoseParam(param);
                        conAgentUsedVo.setDoseTypeID(typeID);
                        conAgentUsedVo.setDoseType(type);    
            		} else if(conAgentUseParam.getConAgentType().equals(RisConAgentUsedVo.Type.anaphylaxis.getName())) {
            			conAgentUsedVo.setAnaphylaxisParam(param);
                        conAgentUsedVo.setAnaphylaxisTypeID(typeID);
                        conAgentUsedVo.setAnaphylaxisType(type);  
            		} else if(conAgentUseParam.getConAgentType().equals(RisConAgentUsedVo.Type.delayTimeOne.getName())) {
            			conAgentUsedVo.setDelayTimeOneParam(param);
                        conAgentUsedVo.setDelayTimeOneTypeID(typeID);
                        conAgentUsedVo.setDelayTimeOneType(type);  
            		} else if(conAgentUseParam.getConAgentType().equals(RisConAgentUsedVo.Type.delayTimeTwo.getName())) {
            			conAgentUsedVo.setDelayTimeTwoParam(param);
                        conAgentUsedVo.setDelayTimeTwoTypeID(typeID);
                        conAgentUsedVo.setDelayTimeTwoType(type);  
            		} else if(conAgentUseParam.getConAgentType().equals(RisConAgentUsedVo.Type.delayTimeThree.getName())) {
            			conAgentUsedVo.setDelayTimeThreeParam(param);
                        conAgentUsedVo.setDelayTimeThreeTypeID(typeID);
                        conAgentUsedVo.setDelayTimeThreeType(type);  
            		}
            	}
            }
            // The row list is cleared after flattening, so callers see only the named fields, and
            // updateRisConAgentUsed rebuilds the list from those fields.
            conAgentUsedVo.setParam(null);
        }
        return conAgentUsedVo;
    }

    /**
     * 新增/修改造影剂
     * @param conAgentUsedVo
     */
    @Override
    @Transactional
    public void updateRisConAgentUsed(RisConAgentUsedVo conAgentUsedVo) {

        // The id has to exist before any rows are built, because each row stores it as its owning
        // record id.
        if(StringUtils.isBlank(conAgentUsedVo.getId())) {
            conAgentUsedVo.setId(StringUtil.generationUUID());
        }
        String id = conAgentUsedVo.getId();

        // getParamList appends into this list, so it must exist before the six calls below.
        if(conAgentUsedVo.getParam() == null) {
            conAgentUsedVo.setParam(Lists.newArrayList());
        }

        // The first user whose full name matches gives nurseID. With no match, whatever nurseID
        // the caller sent is kept.
        List<BaseUserInfo> user = sysUserInfoService.getSysUserByFullName(conAgentUsedVo.getNurse());
        if (user!=null && user.size()>0){
            conAgentUsedVo.setNurseID(user.get(0).getId());
        }

        // Shared lookup key for all six parameters. getParamList overwrites its type and param on
        // every call, so only system, hospital and agent name stay fixed.
        RisContrastParamVo contrastParamVo = new RisContrastParamVo();
        contrastParamVo.setHospitalID(conAgentUsedVo.getHospitalID());
        contrastParamVo.setSystemID(conAgentUsedVo.getSystemID());
        contrastParamVo.setConAgentName(conAgentUsedVo.getConAgentName());
        
		// A row is added only for a non-blank field. For example, with speed "2.5" and dose "80"
		// set and the other four blank, the list gains two rows, typed speed and dose.
		String param = conAgentUsedVo.getSpeedParam();
		String type = RisConAgentUsedVo.Type.speed.getName();
		this.getParamList(param, type, contrastParamVo, conAgentUsedVo);

		param = conAgentUsedVo.getDoseParam();
		type = RisConAgentUsedVo.Type.dose.getName();
		this.getParamList(param, type, contrastParamVo, conAgentUsedVo);

		param = conAgentUsedVo.getAnaphylaxisParam();
		type = RisConAgentUsedVo.Type.anaphylaxis.getName();
		this.getParamList(param, type, contrastParamVo, conAgentUsedVo);

		param = conAgentUsedVo.getDelayTimeOneParam();
		type = RisConAgentUsedVo.Type.delayTimeOne.getName();
		this.getParamList(param, type, contrastParamVo, conAgentUsedVo);

		param = conAgentUsedVo.getDelayTimeTwoParam();
		type = RisConAgentUsedVo.Type.delayTimeTwo.getName();
		this.getParamList(param, type, contrastParamVo, conAgentUsedVo);

		param = conAgentUsedVo.getDelayTimeThreeParam();
		type = RisConAgentUsedVo.Type.delayTimeThree.getName();
		this.getParamList(param, type, contrastParamVo, conAgentUsedVo);
	
        // Old rows are deleted after the new list is built and before it is inserted. A save with
        // all six fields blank therefore leaves the record with no parameter rows.
        conAgentUsedMapper.deleteRisContrastAgentParam(id);
 
        // Found or created by updateConAgentName, by the same system, hospital and name key it
        // uses for the parameter rows.
        SysContrastAgentInfo sysContrastAgentInfo =
            this.updateConAgentName(contrastParamVo, Constants.IS_DEFAULT_NO);
            
        // The record refers to the agent entry by its id rather than by its name.
        conAgentUsedVo.setConAgentID(sysContrastAgentInfo.getId());
        // Insert or update is chosen by re-reading by examination id, not by record id. An update
        // happens only when the re-read gives a non-null param list; otherwise the VO is inserted.
        RisConAgentUsedVo conAgentUsed = conAgentUsedMapper.getRisConAgentUsed(conAgentUsedVo.getExamineID());
        if (conAgentUsed==null || conAgentUsed.getParam()==null){
            conAgentUsedMapper.addRisConAgentUsed(conAgentUsedVo);
        } else {
            conAgentUsedMapper.updateConAgentUsed(conAgentUsedVo);
            }
        conAgentUsedMapper.addRisContrastAgentParam(conAgentUsedVo.getParam());
    }
    
    /**
     * Builds one row for the given type and appends it to conAgentUsedVo's list. Before that,
     * updateParam registers the value as non-default. The row's type ID is the "typeID" entry of
     * the returned map, which is the type's dictionary id, not the SysContrastType id.
     */
    private void getParamList(String param, String type, RisContrastParamVo contrastParamVo, RisConAgentUsedVo conAgentUsedVo) {
    	
		if(StringUtils.isNotBlank(param)) {
			contrastParamVo.setType(type);
			contrastParamVo.setParam(param);
			Map<String, Object> map = this.updateParam(contrastParamVo, Constants.IS_DEFAULT_NO);
    		RisConAgentUseParam conAgentUseParam = new RisConAgentUseParam();
    		conAgentUseParam.setId(StringUtil.generationUUID());
    		conAgentUseParam.setConAgentParam(param);
    		conAgentUseParam.setConAgentType(type);
    		conAgentUseParam.setConAgentTypeID(map.get("typeID").toString());   			
			conAgentUseParam.setConAgentUsedID(conAgentUsedVo.getId());
    		conAgentUsedVo.getParam().add(conAgentUseParam);
		}
    }
    

    @Override
    @Transactional
    public void deleteRisContrastAgentInfo(String id) {
        // Parameter rows go before the record they belong to. Both deletes share one transaction,
        // so a runtime failure in either rolls back both.
        conAgentUsedMapper.deleteRisContrastAgentParam(id);
        conAgentUsedMapper.deleteRisContrastAgentInfo(id);
    }

    /**
     * With a blank param, only the agent entry is marked default and null is returned. Otherwise
     * updateParam marks the value as default and returns its map. On that path the agent entry is
     * not set to default, because updateParam always passes the non-default flag for it.
     */
    @Override
    @Transactional
    public Map<String, Object> updateRisContrastDefault(RisContrastParamVo contrastParamVo) {

        if(StringUtils.isBlank(contrastParamVo.getParam())) {
            this.updateConAgentName(contrastParamVo, Constants.IS_DEFAULT_YES);
            return null;
        }
        return this.updateParam(contrastParamVo, Constants.IS_DEFAULT_YES);
    }

    /**
     * Looks up the agent by system, hospital and name, with the third key passed as null. A
     * missing agent is created enabled and not deleted, with the given flag. An existing one is
     * updated only for the YES flag, so NO never clears a default.
     */
    private SysContrastAgentInfo updateConAgentName(RisContrastParamVo contrastParamVo, Integer isDefault) {

        SysContrastAgentInfo sysContrastAgentInfo =
            sysContrastAgentService.getSysContrastAgentInfoByInfo(contrastParamVo.getSystemID(), contrastParamVo.getHospitalID(), null, contrastParamVo.getConAgentName());

        if(sysContrastAgentInfo == null || StringUtils.isBlank(sysContrastAgentInfo.getId())) {
            sysContrastAgentInfo = new SysContrastAgentInfo();
            sysContrastAgentInfo.setId(StringUtil.generationUUID());
            sysContrastAgentInfo.setSystemID(contrastParamVo.getSystemID());
            sysContrastAgentInfo.setHospitalID(contrastParamVo.getHospitalID());
            sysContrastAgentInfo.setConAgentName(contrastParamVo.getConAgentName());
            sysContrastAgentInfo.setIsDefault(isDefault);
            sysContrastAgentInfo.setState(Constants.STATUS_ENABLE);
            sysContrastAgentInfo.setDeleteFlag(Constants.DELETED_NO);
            sysContrastAgentService.insertContrastAgentInfo(sysContrastAgentInfo);
        } else {
            if(Constants.IS_DEFAULT_YES == isDefault) {
                sysContrastAgentInfo.setIsDefault(isDefault);
                sysContrastAgentService.updateContrastAgentInfo(sysContrastAgentInfo);
            }
        }
        return sysContrastAgentInfo;
    }

    /**
     * Works down from agent to type to value. The agent is ensured as non-default, then the type
     * is found under it by type name, then the value under that type by exact text. Only the value
     * row gets the caller's isDefault flag. The map returns the agent id and name, the type name,
     * and the type's dictionary id under typeID.
     */
    private Map<String, Object> updateParam(RisContrastParamVo contrastParamVo, Integer isDefault) {
        SysContrastAgentInfo sysContrastAgentInfo = this.updateConAgentName(contrastParamVo, Constants.IS_DEFAULT_NO);

        SysContrastType sysContrastType =
            sysContrastAgentService.getSysContrastAgentType(sysContrastAgentInfo.getId(), contrastParamVo.getType());

        if(sysContrastType == null || StringUtils.isBlank(sysContrastType.getId())) {
            sysContrastType = new SysContrastType();
            sysContrastType.setId(StringUtil.generationUUID());
            sysContrastType.setConAgentID(sysContrastAgentInfo.getId());
            sysContrastType.setConAgentType(contrastParamVo.getType());
            //获取字典表
            List<BaseSysDataDicValue> bV = sysPlaDataDicService.queryPlaDataDic("contrastAgentParamType");
            // This placeholder stays when no contrastAgentParamType entry has a name equal to the
            // type. The loop does not stop at a match, so with duplicate names the last one wins.
            sysContrastType.setConAgentTypeDicID("type*");
            if (bV!=null && bV.size()>0){
                for (int i=0;i<bV.size();i++){
                    if (sysContrastType.getConAgentType().equals(bV.get(i).getName())){
                        sysContrastType.setConAgentTypeDicID(bV.get(i).getId());
                    }
                }
            }
            sysContrastAgentService.insertSysContrastAgentType(sysContrastType);
        }

        SysContrastParam sysContrastParam =
            sysContrastAgentService.getSysContrastAgentParam(sysContrastType.getId(), contrastParamVo.getParam());

        // A value seen for the first time is stored with the caller's flag. An existing value can
        // only be raised to YES, never lowered.
        if(sysContrastParam == null || StringUtils.isBlank(sysContrastParam.getId())) {
            sysContrastParam = new SysContrastParam();
            sysContrastParam.setId(StringUtil.generationUUID());
            sysContrastParam.setConAgentTypeID(sysContrastType.getId());
            sysContrastParam.setConAgentParam(contrastParamVo.getParam());
            sysContrastParam.setIsDefault(isDefault);
            sysContrastAgentService.insertContrastAgentParam(sysContrastParam);
        } else {
            if(isDefault == Constants.IS_DEFAULT_YES) {
                sysContrastParam.setIsDefault(isDefault);
                sysContrastAgentService.updateContrastAgentParam(sysContrastParam);
            }
        }
        return MapBuilder.with("id", sysContrastAgentInfo.getId())
            .and("name", sysContrastAgentInfo.getConAgentName())
            .and("type",sysContrastType.getConAgentType())
            .and("typeID", sysContrastType.getConAgentTypeDicID())
            .build();
    }

}
