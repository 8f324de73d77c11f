/*
 * Queues a call for an examination. insertCallInfo checks department parameters and the study's
 * work state, builds the call text from a configured format, and saves the call record by insert
 * or update. It then marks the study as called and waiting to be shot. The other methods pass
 * their arguments straight to the call mapper.
 */
package com.daltelin.service.ris.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.WorkState;
import com.daltelin.mappers.ris.RisStudyInfoCallMapper;
import com.daltelin.models.ris.RisStudyInfoCall;
import com.daltelin.models.ris.RisStudyInfoEx;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.service.ris.RisStudyInfoCallService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import top.torbedor.service.RisStudyInfoService;

@Service
public class RisStudyInfoCallServiceImpl implements RisStudyInfoCallService {

    private static final Log logger = LogFactory.getLog(RisStudyInfoCallServiceImpl.class);

    @Autowired
    private RisStudyInfoCallMapper risStudyInfoCallMapper;

    @Autowired
    private SysDepParaService sysDepParaService;

    @Autowired
    private RisStudyInfoService risStudyInfoService;
    
    
    @Override
    public void insertCallInfo(Map<String, Object> prop) {

    	
    	// 获取系统的参数
    	String isCallout = sysDepParaService.getValueByParaCode("IsCallout", 
    			(String)prop.get("hospitalID"), (String)prop.get("departmentID"),SystemID.RIS.name());
    	
    	String emergencytreatmentCallout = sysDepParaService
    			.getValueByParaCode("EmergencytreatmentCallout", 
    					(String)prop.get("hospitalID"), (String)prop.get("departmentID"),(String)prop.get("systemID"));
    	
    	String hangupCallout = sysDepParaService
    			.getValueByParaCode("hangupCallout", 
    					(String)prop.get("hospitalID"), (String)prop.get("departmentID"),(String)prop.get("systemID"));
    	
    	// The call record is loaded before the calling switch is checked, so a missing record
    	// throws even when calling is disabled.
    	RisStudyInfoCall risStudyInfoCall = risStudyInfoCallMapper.getCallInfoByExamineID(
    			String.valueOf(prop.get("examineID")));
    	if(risStudyInfoCall == null)  throw new ControllerException("数据库数据不合法！");

    	if(!"1".equals(isCallout))
    		throw new ControllerException("叫号功能没开启！");
    	
    	// Only when EmergencytreatmentCallout is "0" do studies whose stayInsu contains 急诊, 卒中 or
    	// 创伤 get refused. Any other value, including null, lets them be called.
    	if("0".equals(emergencytreatmentCallout)
    			&& risStudyInfoCall.getStayInsu().indexOf("急诊")
    			 != -1 )
    		throw new ControllerException("急诊不呼叫");
    	
    	if("0".equals(emergencytreatmentCallout)
    			&& risStudyInfoCall.getStayInsu().indexOf("卒中")
    			!= -1 ) 
    		throw new ControllerException("卒中不呼叫");
    	
    	if("0".equals(emergencytreatmentCallout)
    			&& risStudyInfoCall.getStayInsu().indexOf("创伤")
    			!= -1 ) 
    		throw new ControllerException("创伤不呼叫");
    	
    	// With hangupCallout "0", a study in the CHECK_THE_HANG state is refused.
    	if("0".equals(hangupCallout)
    			&& WorkState.CHECK_THE_HANG.getIndex()
    			== risStudyInfoCall.getWorkState())
    		throw new ControllerException("挂起不呼叫");
    	

		String examineID = prop.get("examineID").toString();
      	PatientAndRisStudyIVo risStudyInfo = risStudyInfoService.getRisStudyInfo(examineID);

      	logger.info("------------目前状态----------------- " + risStudyInfo.getStudy().getWorkState());
      	// Compares work state indices numerically: any state past WAITING_SHOOT is refused except
      	// RESHOOT. So a reshoot can be called again, and it is set back to WAITING_SHOOT below.
      	if(risStudyInfo.getStudy().getWorkState() > WorkState.WAITING_SHOOT.getIndex() 
      			&& risStudyInfo.getStudy().getWorkState() != WorkState.RESHOOT.getIndex())
      		throw new ControllerException("检查已经开始或者已经完成，不需要再次呼叫！");

    	
    	// 获取叫号信息格式
    	String callInfoFormat = sysDepParaService.getValueByParaCode(SystemDepParam.CALLINFOFORMAT.getCode(), 
    			(String)prop.get("hospitalID"), (String)prop.get("departmentID"), SystemID.RIS.name());
    
    	
    	// 转换为MAP
    	Map<String, Object> callInfoMap  = (Map<String, Object>) 
    			 JSONObject.parseObject(JSONObject.toJSONString(risStudyInfoCall), 
                 new TypeReference<Map<String, Object>>() {}, new Feature[0]);

    	
    	// 转换前缀
    	String queueNo = String.valueOf(callInfoMap.get("prefixQueueNo")) 
    			+ String.valueOf(callInfoMap.get("queueNo"));
    	
    	callInfoMap.put("queueNo", StringUtil.formatQueueNo(queueNo));
    	
    
    	String callMessage = StringUtil.formatMapToString(callInfoFormat, callInfoMap);
    
    	risStudyInfoCall.setCallMessage(callMessage);

        // Records are keyed by examine ID: an existing one is overwritten, otherwise a new one is
        // inserted.
        RisStudyInfoCall oldRisStudyInfoCall = risStudyInfoCallMapper
                .selectByPrimaryKey(risStudyInfoCall.getExamineID());
        if(oldRisStudyInfoCall != null) {
            risStudyInfoCallMapper.updateByPrimaryKey(risStudyInfoCall);
        } else {
            risStudyInfoCallMapper.insert(risStudyInfoCall);
        }
        
        // 保存检查信息

        RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
        // Only haveCall and workState are set on the study update, marking the examination as
        // called and waiting.
        RisStudyInfoEx risStudyInfoEx = new RisStudyInfoEx();
        risStudyInfoEx.setExamineID(examineID);
        risStudyInfoEx.setHaveCall(1);
        risStudyInfoVo.setExamineID(examineID);
        risStudyInfoVo.setStudyEx(risStudyInfoEx);
        risStudyInfoVo.setWorkState(WorkState.WAITING_SHOOT.getIndex());
        risStudyInfoService.updateStudyInfo(risStudyInfoVo);
    }

    /**
     *
     * 描述：根据检查ID删除叫号信息
     *
     * @param examineID
     */
    @Override
    public void deleteCallInfo(String examineID) {
        // Removes the call record of the given examination through the mapper.
        risStudyInfoCallMapper.deleteCallInfoByExamineId(examineID);
        
    }

    @Override
    public RisStudyInfoCall getCallInfoByProp(Map<String, Object> build) {
        // The map's keys act as query filters for the mapper.
        return risStudyInfoCallMapper.getCallInfoByProp(build);
    }

    @Override
    public void deleteCallInfoBeforeToday(String currentBegin) {
        // The cut-off value is passed to the mapper as given.
        risStudyInfoCallMapper.deleteCallInfoBeforeToday(currentBegin);
    }

	@Override
	public List<RisStudyInfoCall> getShootingList() {
		// Returns the mapper's shooting list unchanged.
		return risStudyInfoCallMapper.getShootingList();
	}
}
