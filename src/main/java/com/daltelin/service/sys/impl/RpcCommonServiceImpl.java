/*
 * Calls a remote SOAP scheduling service for examination bookings. Each method builds an XML
 * request, then reads the endpoint URL from the department parameter DJCOPURL for the request's
 * hospital and department under the RIS system. It invokes one operation through
 * WebServiceUtils.axis2RPCInvoke and inspects BaseResult/ResultCode in the reply. The two query
 * methods throw ControllerException carrying ResultDesc on failure. The cancel and advance methods
 * return either "success" or ResultDesc.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.models.ExamRequestInfo;
import com.daltelin.models.djcop.DjcopXmlInfo;
import com.daltelin.service.sys.RpcCommonService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.Dom4jXMLDocUtils;
import com.daltelin.utils.WebServiceUtils;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @类说明： 远程接口调用（SOAP）
 */
@Service
public class RpcCommonServiceImpl implements RpcCommonService {

    private Log logger = LogFactory.getLog(RpcCommonServiceImpl.class);

    /**
     * The namespace shared by all four remote operations.
     */
    private final String namespaceURI = "http://webservice.djsoft.com/";

    @Autowired
    private SysDepParaService sysDepParaService;

    @Override
    public Map<String,Object> getSuggestResourceExamineInfo(ExamRequestInfo examRequestInfo){
        logger.info("远程调用方法开始......");
        Map<String,Object> map = Maps.newHashMap();
        logger.info("hospitalID:"+examRequestInfo.getHospitalID()+",departmentName:"+examRequestInfo.getDepartmentName());
        DjcopXmlInfo djcopXmlInfo = new DjcopXmlInfo(examRequestInfo);
        String xml = Dom4jXMLDocUtils.getSuggestResourceXml(djcopXmlInfo);
        // The endpoint is configured per hospital and department, so a missing parameter leaves no
        // URL for the call.
        String paraCode = this.sysDepParaService.getValueByParaCode(SystemDepParam.DJCOPURL.getCode(),
                examRequestInfo.getHospitalID(),examRequestInfo.getDepartmentID(),SystemID.RIS.name());
        String resultXml = WebServiceUtils.axis2RPCInvoke(paraCode,"scheduleExamine",new Object[]{xml},namespaceURI,new Class[]{String[].class});
        // Any ResultCode other than "error" counts as success here, so an unexpected code still
        // goes on to parse ExamRequestInfo.
        if (!Dom4jXMLDocUtils.parsingStringXMLElement(resultXml.toString(), "BaseResult","ResultCode").equals("error")) {
            map = Dom4jXMLDocUtils.parsingStringXMLElement(resultXml.toString(), "ExamRequestInfo");
        }else{
            throw new ControllerException(Dom4jXMLDocUtils.parsingStringXMLElement(resultXml.toString(), "BaseResult","ResultDesc"));
        }
        return map;
    }

    @Override
    public List<Map<String,Object>> getReserveSuccessScheduleInfo(Map<String, Object> props){
        List<Map<String,Object>> list = Lists.newArrayList();
        String xml = Dom4jXMLDocUtils.getXmlByMap(props, "ParamInput");
        // String.valueOf turns an absent map key into the text "null" rather than throwing.
        String paraCode = this.sysDepParaService.getValueByParaCode(SystemDepParam.DJCOPURL.getCode(),
                String.valueOf(props.get("hospitalID")),String.valueOf(props.get("departmentID")),SystemID.RIS.name());
        String resultXml = WebServiceUtils.axis2RPCInvoke(paraCode,"scheduleExamine",new Object[]{xml},namespaceURI,new Class[]{String[].class});
        // This check is stricter than the others: only an exact "success" is accepted, and any
        // other code throws with ResultDesc.
        if (Dom4jXMLDocUtils.parsingStringXMLElement(resultXml.toString(), "BaseResult","ResultCode").equals("success")) {
            list = Dom4jXMLDocUtils.parsingStringXMLElementList(resultXml.toString(), "ScheduleInfoList");
        }else{
            throw new ControllerException(Dom4jXMLDocUtils.parsingStringXMLElement(resultXml.toString(), "BaseResult","ResultDesc"));
        }
        return list;
    }

    @Override
    public String cancelScheduleInfo(Map<String, Object> props){
        logger.info("远程取消预约 examineID:"+props.get("examineID"));
        String xml = Dom4jXMLDocUtils.buildDJCOPXml(props);
        String paraCode = this.sysDepParaService.getValueByParaCode(SystemDepParam.DJCOPURL.getCode(),
                String.valueOf(props.get("hospitalID")),String.valueOf(props.get("departmentID")),SystemID.RIS.name());
        logger.info("paraCode:"+paraCode);
        String resultXml = WebServiceUtils.axis2RPCInvoke(paraCode,"cancelSchedule",new Object[]{xml},namespaceURI,new Class[]{String[].class});
        if(! Dom4jXMLDocUtils.parsingStringXMLElement(resultXml.toString(), "BaseResult","ResultCode").equals("error")){
            return "success";
        }
        return Dom4jXMLDocUtils.parsingStringXMLElement(resultXml.toString(), "BaseResult","ResultDesc");
    }

    @Override
    public String aheadScheduleInfo(Map<String, Object> props){
        logger.info("提前检查 examineID:"+props.get("examineID"));
        String xml = Dom4jXMLDocUtils.buildDJCOPXml(props);
        String paraCode = this.sysDepParaService.getValueByParaCode(SystemDepParam.DJCOPURL.getCode(),
                String.valueOf(props.get("hospitalID")),String.valueOf(props.get("departmentID")),SystemID.RIS.name());
        String resultXml = WebServiceUtils.axis2RPCInvoke(paraCode,"aheadSchedule",new Object[]{xml},namespaceURI,new Class[]{String[].class});
        if(! Dom4jXMLDocUtils.parsingStringXMLElement(resultXml.toString(), "BaseResult","ResultCode").equals("error")){
            return "success";
        }
        return Dom4jXMLDocUtils.parsingStringXMLElement(resultXml.toString(), "BaseResult","ResultDesc");
    }

}
