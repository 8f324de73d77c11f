/*
 * Manages contrast agents, the type items under each agent and the parameters under each type
 * item, mostly by passing calls straight to SysContrastAgentMapper. Rows link downward by ID: a
 * type item carries conAgentID and a parameter carries conAgentTypeID. Deletion therefore removes
 * parameters before their type item and agent, and inserting a parameter can first create its
 * missing type item. When a row is saved as default, the matching isDefault reset on the mapper
 * runs before the write. Methods that take a user map also store the user name and the affected
 * name under redis_log:<username>, matching the {0} and {1} slots of their @SystemServiceLog
 * descriptions; the variants without a user skip that entry.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.mappers.sys.SysContrastAgentMapper;
import com.daltelin.mappers.sys.SysSysDataDicValueMapper;
import com.daltelin.models.base.BaseSysDataDicValue;
import com.daltelin.models.ris.vo.RisConAgentUsedVo;
import com.daltelin.models.sys.SysContrastAgentInfo;
import com.daltelin.models.sys.SysContrastParam;
import com.daltelin.models.sys.SysContrastType;
import com.daltelin.models.sys.vo.SysContrastAgentTypeAndParamVo;
import com.daltelin.service.sys.SysContrastAgentService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *造影剂、造影剂参数service服务层实现类
 *
 */
@Service
public class SysContrastAgentServiceImpl implements SysContrastAgentService {

    @Autowired
    private SysContrastAgentMapper sysContrastAgentMapper;

    @Autowired
    private SysSysDataDicValueMapper sysSysDataDicValueMapper;
    
    /**
     * Used only to read the contrastAgentParamType dictionary when a new type item is named.
     */
    @Autowired
	private SysPlaDataDicService sysPlaDataDicService;//系统管理-字典


    /**
     * 根据systemID、hospitalID、分页获取造影剂列表
     */
    @Override
    public List<SysContrastAgentInfo> getSysContrastAgentInfo(String systemID, String hospitalID, Pager pager) {
        return this.sysContrastAgentMapper.getSysContrastAgentInfo(systemID, hospitalID, pager);
    }

    @Override
    public List<SysContrastAgentInfo> selectSysContrastAgentInfo(Map<String,Object> map) {
        return this.sysContrastAgentMapper.selectSysContrastAgentInfo(map);
    }

    /**
     * 根据systemID、hospitalID获取造影剂个数
     */
    @Override
    public int countSysContrastAgentInfo(String systemID, String hospitalID) {
        return this.sysContrastAgentMapper.countSysContrastAgentInfo(systemID, hospitalID);
    }

    /**
     * 根据造影剂ID、分页获取造影剂里面项和参数
     */
    @Override
    public List<SysContrastAgentTypeAndParamVo> getSysContrastAgentTypeAndParam(String conAgentID, Pager pager) {
        return this.sysContrastAgentMapper.getSysContrastAgentTypeAndParam(conAgentID, pager);
    }

    @Override
    public Map<String, Object> selectSysContrastAgentTypeAndParam(Map<String, Object> map) {
        // Parameters are grouped only when the lookup finds exactly one agent. No match, or
        // several matches, falls through to the all-empty result below.
        List<SysContrastAgentInfo> agentInfos=this.sysContrastAgentMapper.getContrastAgentID(map);
        if(agentInfos!=null && agentInfos.size()==1) {
        	List<SysContrastAgentTypeAndParamVo> ls=sysContrastAgentMapper.selectSysContrastAgentTypeAndParam(agentInfos.get(0).getId());
        	List<SysContrastAgentTypeAndParamVo> speed=Lists.newArrayList();
        	List<SysContrastAgentTypeAndParamVo> dose=Lists.newArrayList();
        	List<SysContrastAgentTypeAndParamVo> anaphylaxis=Lists.newArrayList();
        	List<SysContrastAgentTypeAndParamVo> delayTimeOne=Lists.newArrayList();
        	List<SysContrastAgentTypeAndParamVo> delayTimeTwo=Lists.newArrayList();
        	List<SysContrastAgentTypeAndParamVo> delayTimeThree=Lists.newArrayList();
        	
        	if(ls != null && ls.size()>=0) {
        		
        		// Each row goes into the first list whose RisConAgentUsedVo.Type name equals its
        		// conAgentType, and continue skips the remaining checks. Rows with any other type
        		// name are left out of the result.
        		for(SysContrastAgentTypeAndParamVo l:ls) {
        			
        			if(l.getConAgentType().equals(RisConAgentUsedVo.Type.speed.getName())) {
        				speed.add(l);
        				continue;
        			}
        			if(l.getConAgentType().equals(RisConAgentUsedVo.Type.dose.getName())) {
        				dose.add(l);
        				continue;
        			}
        			if(l.getConAgentType().equals(RisConAgentUsedVo.Type.anaphylaxis.getName())) {
        				anaphylaxis.add(l);
        				continue;
        			}
        			if(l.getConAgentType().equals(RisConAgentUsedVo.Type.delayTimeOne.getName())) {
        				delayTimeOne.add(l);
        				continue;
        			}
        			if(l.getConAgentType().equals(RisConAgentUsedVo.Type.delayTimeTwo.getName())) {
        				delayTimeTwo.add(l);
        				continue;
        			}
        			if(l.getConAgentType().equals(RisConAgentUsedVo.Type.delayTimeThree.getName())) {
        				delayTimeThree.add(l);
        				continue;
        			}
        		}
        	}
        	
        	// Both return paths build the same six keys, so callers can read speed, dose,
        	// anaphylaxis and the three delay lists for any input.
        	return 	MapBuilder.with("speed", speed).and("dose", dose).
        			and("anaphylaxis", anaphylaxis).
        			and("delayTimeOne",delayTimeOne).
        			and("delayTimeTwo", delayTimeTwo).
        			and("delayTimeThree", delayTimeThree).build();
        	
        }
        
        return 	MapBuilder.with("speed", Lists.newArrayList()).and("dose",Lists.newArrayList()).
	        	and("anaphylaxis", Lists.newArrayList()).
	        	and("delayTimeOne",Lists.newArrayList()).
	        	and("delayTimeTwo", Lists.newArrayList()).
	        	and("delayTimeThree", Lists.newArrayList()).
	        	build();
    }

    /**
     * 根据造影剂ID获取里面项和参数个数
     */
    @Override
    public int countSysContrastAgentTypeAndParam(String conAgentID) {
        return this.sysContrastAgentMapper.countSysContrastAgentTypeAndParam(conAgentID);
    }

    /**
     * 根据confAgentID删除造影剂
     */
    @Override
    @SystemServiceLog(description = "用户{0}删除了造影剂 {1}")
    @Transactional
    public void deleteSysContrastAgentInfo(Map<String, Object> user, String id) {
        // Children are removed before their parents: the parameters of each type item first, then
        // the type items, then the agent.
        List<SysContrastType> lists = sysContrastAgentMapper.getSysContrastAgentTypeByConAgentId(id);
        if (lists != null && lists.size() > 0){
            for (SysContrastType p : lists){
               this.sysContrastAgentMapper.deleteSysContrastAgentParam(p.getId());
            }
        }
        this.sysContrastAgentMapper.deleteSysContrastAgentType(id);
        // The agent is read before it is deleted, so its name is still available for the log
        // entry.
        SysContrastAgentInfo sysContrastAgentInfo = sysContrastAgentMapper.getSysContrastAgentInfoByID(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysContrastAgentInfo.getConAgentName()));
        this.sysContrastAgentMapper.deleteSysContrastAgentInfo(id);
    }


    @Override
    @SystemServiceLog(description = "用户{0}新增造影剂 {1}")
    @Transactional
    public int insertSysContrastAgentInfo(Map<String,Object> user,SysContrastAgentInfo contrastAgentInfo) {
        // Every new agent is stored with code "0", whatever the caller set.
        contrastAgentInfo.setConAgentCode("0");
        // The default reset is scoped by hospitalID and systemID and runs before the insert, so it
        // cannot touch the row being added.
        if (contrastAgentInfo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
            sysContrastAgentMapper.updateSysContrastAgentInfoIsDefault(
                    MapBuilder.with("hospitalID", contrastAgentInfo.getHospitalID()).
                            and("systemID", contrastAgentInfo.getSystemID()).
                            build()
            );
        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), contrastAgentInfo.getConAgentName()));
        return this.sysContrastAgentMapper.insertSysContrastAgentInfo(contrastAgentInfo);
    }



    /**
     * Same steps as insertSysContrastAgentInfo, but with no user argument, no redis log entry and
     * no transaction annotation.
     */
    @Override
    public int insertContrastAgentInfo(SysContrastAgentInfo contrastAgentInfo) {
		contrastAgentInfo.setConAgentCode("0");
        if (contrastAgentInfo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
            sysContrastAgentMapper.updateSysContrastAgentInfoIsDefault(
                    MapBuilder.with("hospitalID", contrastAgentInfo.getHospitalID()).
                            and("systemID", contrastAgentInfo.getSystemID()).
                            build()
            );
        }
        return this.sysContrastAgentMapper.insertSysContrastAgentInfo(contrastAgentInfo);
	}

	/**
     * 根据confAgentID来跟新造影剂信息
     */
    @Override
    @SystemServiceLog(description = "用户{0}修改了造影剂 {1}")
    @Transactional
    public void updateSysContrastAgentInfo(Map<String, Object> user, SysContrastAgentInfo contrastAgentInfo) {
        // The reset runs before the update, so the submitted isDefault for this agent is written
        // last.
        if (contrastAgentInfo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
            sysContrastAgentMapper.updateSysContrastAgentInfoIsDefault(
                    MapBuilder.with("hospitalID", contrastAgentInfo.getHospitalID()).
                            and("systemID", contrastAgentInfo.getSystemID()).
                            build()
            );
        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), contrastAgentInfo.getConAgentName()));
        sysContrastAgentMapper.updateSysContrastAgentInfo(contrastAgentInfo);
    }


    /**
     * Same steps as updateSysContrastAgentInfo, but with no user argument and no redis log entry.
     */
    @Override
    @Transactional
    public void updateContrastAgentInfo(SysContrastAgentInfo contrastAgentInfo) {
        if (contrastAgentInfo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
            sysContrastAgentMapper.updateSysContrastAgentInfoIsDefault(
                    MapBuilder.with("hospitalID", contrastAgentInfo.getHospitalID()).
                            and("systemID", contrastAgentInfo.getSystemID()).
                            build()
            );
        }
        sysContrastAgentMapper.updateSysContrastAgentInfo(contrastAgentInfo);
		
	}

	/**
    	 * 1.删除造影剂参数以后，如果该造影剂下面只有它一个参数，那么删除构影剂参数以后，也要删除他的造影剂里面项
     */
    @Override
    @SystemServiceLog(description = "用户{0}删除了造影剂参数 {1}")
    @Transactional
	 public void deleteSysContrastAgentParam(Map<String, Object> user, String id) {
        // Two separate mapper queries use the same id. The list decides whether the parent type
        // item is deleted too, and the single row supplies the parameter text for the log entry.
        List<SysContrastParam> lists = sysContrastAgentMapper.getSysContrastAgentParamById(id);
        SysContrastParam sysContrastParam = sysContrastAgentMapper.getSysContrastAgentParamByID(id);
        if (lists != null){
            RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysContrastParam.getConAgentParam()));
            this.sysContrastAgentMapper.deleteSysContrastAgentParamById(id);
            // When the list holds exactly one parameter, that parameter's conAgentTypeID is used
            // to delete its type item after the parameter itself is gone.
            if (lists.size() == 1){
                this.sysContrastAgentMapper.deleteSysContrastAgentTypeById(lists.get(0).getConAgentTypeID());
            }
        }
    }

    @Override
    public boolean isExistSysContrastAgentInfo(Map<String, Object> props) {
        List<SysContrastAgentInfo> list = this.sysContrastAgentMapper.isExistSysContrastAgentInfo(props);
        // Existence means the mapper returned at least one row; a null or empty list gives false.
        if (list != null && list.size() > 0){
            return  true;
        }
        return  false;
    }

    @Override
    public boolean isDefaultSysContrastAgentParam(Map<String, Object> props) {
        // True only when the mapper returns at least one matching default parameter row.
        List<SysContrastParam> list = this.sysContrastAgentMapper.isDefaultSysContrastAgentParam(props);
        if (list != null && list.size() > 0)
            return true;
        return false;
    }

    /**
     * 修改造影剂参数；如果该参数为默认的，先取消同一造影剂里面项下其他参数的默认
     * @param user
     * @param contrastParam
     */
    @Override
    @SystemServiceLog(description = "用户{0}修改了造影剂参数 {1}")
    public void updateSysContrastAgentParam(Map<String, Object> user, SysContrastParam contrastParam) {
        // Defaults under the parameter's type item are reset before saving, so the update's own
        // flag is applied after the reset.
        if (contrastParam.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
            sysContrastAgentMapper.updateSysContrastAgentParamIsDefault(contrastParam.getConAgentTypeID());
        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), contrastParam.getConAgentParam()));
        this.sysContrastAgentMapper.updateSysContrastAgentParam(contrastParam);
    }

    @Override
    public void updateContrastAgentParam(SysContrastParam contrastParam) {
        // Same steps as updateSysContrastAgentParam, but with no user argument and no redis log
        // entry.
        if (contrastParam.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
            sysContrastAgentMapper.updateSysContrastAgentParamIsDefault(contrastParam.getConAgentTypeID());
        }
        this.sysContrastAgentMapper.updateSysContrastAgentParam(contrastParam);
	}

	/**
     * 1.增加造影剂的参数。 《confAgentType -- 根据传递过来的confAgentTypeDicID去解析》。
     * 2.如果这个 confAgentParam 是默认的话，需要把同一个造影剂里面项下其他参数的默认去掉。
     * @param user
     * @param vo
     */
    @Override
    @SystemServiceLog(description = "用户{0}新增了造影剂参数 {1}")
    @Transactional
    public void insertSysContrastAgentParam(Map<String, Object> user, SysContrastAgentTypeAndParamVo vo) {
        // typeId becomes the caller's conAgentTypeID when StringUtil.isValid accepts it. Otherwise
        // it becomes a fresh UUID for a type item created in this branch.
        String typeId = "";
        if (StringUtil.isValid(vo.getConAgentTypeID())){
            typeId = vo.getConAgentTypeID();
        }else {
            typeId = StringUtil.generationUUID();
            SysContrastType type = new SysContrastType();
            type.setConAgentID(vo.getConAgentID());
            type.setId(typeId);
            List<BaseSysDataDicValue> bV =  sysPlaDataDicService.queryPlaDataDic("contrastAgentParamType");
            // The name stays "type*" unless a dictionary entry's id equals conAgentTypeDicID. The
            // loop has no break, so if several entries match, the last one wins.
            type.setConAgentType("type*");

            if(bV!=null && bV.size()>0) {
            	for(int i=0;i<bV.size();i++) {
            		if(vo.getConAgentTypeDicID().equals(bV.get(i).getId())) {
            			type.setConAgentType(bV.get(i).getName());
            		}
            	}
            }
            type.setConAgentTypeDicID(vo.getConAgentTypeDicID());
            if (vo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
                sysContrastAgentMapper.updateSysContrastAgentParamIsDefault(vo.getConAgentTypeID());
            }
            // The new type item is inserted before the parameter that references it through
            // typeId.
            sysContrastAgentMapper.insertSysContrastAgentType(type);
        }

        // The parameter always gets a new UUID and is attached to typeId, whether that type item
        // already existed or was just inserted above.
        SysContrastParam param = new SysContrastParam();
        param.setIsDefault(vo.getIsDefault());
        param.setId(StringUtil.generationUUID());
        param.setConAgentParam(vo.getConAgentParam());
        param.setConAgentTypeID(typeId);
        if (vo.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
            sysContrastAgentMapper.updateSysContrastAgentParamIsDefault(vo.getConAgentTypeID());
        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), param.getConAgentParam()));
        sysContrastAgentMapper.insertSysContrastAgentParam(param);
    }


    @Override
    public List<SysContrastType> getSysContrastType(Map<String, Object> props) {
        // Returns the type items found by the mapper's existence query for the given properties,
        // not just a yes/no answer.
        return this.sysContrastAgentMapper.isExistSysContrastAgentType(props);
    }

	@Override
	public SysContrastAgentInfo getSysContrastAgentInfoByInfo(String systemID, String hospitalID, String departmentID,
			String conAgentName) {
		return sysContrastAgentMapper.getSysContrastAgentInfoByInfo(systemID, hospitalID, departmentID, conAgentName);
	}

	@Override
	public SysContrastParam getSysContrastAgentParam(String conAgentTypeID, String conAgentParam) {
		return sysContrastAgentMapper.getSysContrastAgentParam(conAgentTypeID, conAgentParam);
	}

	@Override
	public SysContrastType getSysContrastAgentType(String conAgentID, String conAgentType) {
		return sysContrastAgentMapper.getSysContrastAgentType(conAgentID, conAgentType);
	}

	@Override
	public int insertSysContrastAgentType(SysContrastType contrastType) {
		
		return sysContrastAgentMapper.insertSysContrastAgentType(contrastType);
	}


    @Override
    public int insertContrastAgentParam(SysContrastParam contrastParam) {
        // The default reset runs before the insert, so it cannot touch the new parameter row.
        if (contrastParam.getIsDefault() == Constants.IS_DEFAULT_YES.intValue()){
            sysContrastAgentMapper.updateSysContrastAgentParamIsDefault(contrastParam.getConAgentTypeID());
        }
        return sysContrastAgentMapper.insertSysContrastAgentParam(contrastParam);
	}

	@Override
	public int getSysContrastAgentInfoCount(String systemID, String hospitalID, String departmentID) {
		return sysContrastAgentMapper.getSysContrastAgentInfoCount(systemID, hospitalID, departmentID);
	}

}
