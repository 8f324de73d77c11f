/*
 * Exchanges XML command messages with a Mirth web service for exam requests, exam status changes,
 * pathology results, billing and call-screen notices. Each public method follows the same order: a
 * private builder turns the caller's map into a Command document with a Root header and a
 * ParamInput body, WebServiceUtils.axis2RPCInvoke sends it to the acceptMessage operation, and the
 * reply string is checked for ResultCode. The two list methods take Success replies through
 * parseXml and copy each record element into model objects. The class holds no state besides its
 * logger, so the methods can be called in any order.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.models.mirth.MirthPatient;
import com.daltelin.models.mirth.MirthStudy;
import com.daltelin.models.mirth.PathologyInfo;
import com.daltelin.models.mirth.vo.CallScreenVo;
import com.daltelin.models.mirth.vo.MirthPatientVo;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers only. Every public method takes the service endpoint URL plus a parameter map,
 * and its XML builder reads keys from that map. A key that is missing becomes an empty element or
 * a fixed default.
 */
public class MirthUtils {
	/**
	 * getExamRequestInfoList logs the raw reply only when debug is enabled, because records can be
	 * large.
	 */
	private static Logger logger = LoggerFactory.getLogger(MirthUtils.class);
	
	/**
	 * 
	* @Title: getExamRequestInfoList 
	* @Description: 调用Mirth引擎获取患者申请列表
	* @param endpoint Mirth地址url
	* @param map mirth请求参数
	* @throws Exception
	* @return List<MirthPatientVo>    返回类型 
	 */
	public static List<MirthPatientVo> getExamRequestInfoList(String endpoint,Map<String,Object> map) throws Exception{
		// This list is returned as it stands, so an empty reply or any ResultCode other than
		// Success gives an empty list rather than null.
		List<MirthPatientVo> resultList = Lists.newArrayList();
		// These are declared once but replaced with fresh objects for each record, so no two list
		// entries share a patient, study or vo.
		MirthPatient patient = null;
		MirthPatientVo data = null;
		MirthStudy study = null;

		String localPart = "acceptMessage"; //服务
		// Builds the GetExamRequestInfo command, unless the map's commandID names a different one.
		String param = getExamRequestInfoXML(map);
		logger.info("获取申请单列表Mirth url: {}",endpoint);
		logger.info("获取申请单列表Mirth param 请求参数:"+param);
		String namespaceURI="http://ws.connectors.connect.mirth.com/";
		Class[] opReturnType=new Class[]{String[].class};
		// Sends the command as the single argument of acceptMessage in the Mirth connector
		// namespace, and gets back the reply as XML text.
		String result = WebServiceUtils.axis2RPCInvoke(endpoint, localPart, new Object[]{param}, namespaceURI, opReturnType);
		if(logger.isDebugEnabled()) {
			logger.debug("result {}", result);
		}
		// An empty reply means no records, so callers get the empty list and not an exception.
		if("".equals(result)) {
			logger.info("获取申请单信息时webservice返回XML为空");
			return resultList;
		}
		// Only ResultCode under BaseResult is checked here. ResultDesc is not read, so a failure
		// reason is dropped and the method still returns an empty list.
		String resultCode = Dom4jXMLDocUtils.parsingStringXMLElement(result, "BaseResult", "ResultCode");
		if(resultCode.equals("Success")){
			// The reply is parsed a second time into a full tree so the records can be walked.
			Document document  = parseXml(result);
			Element rootElement = document.getRootElement();
			// Records sit two levels below the root: list elements first, then record elements
			// inside them. The map's outList and outBean keys rename these levels; with neither
			// set, the path is ExamRequestInfoList then ExamRequestInfo. Every matching list
			// element is read, so records from several lists are joined in document order.
			Iterator<?> rootIterator = rootElement.elementIterator(map.get("outList")==null?"ExamRequestInfoList":map.get("outList").toString());
			while(rootIterator.hasNext()){
				Element itElement = (Element)rootIterator.next();
				Iterator<?> iterator = itElement.elementIterator(map.get("outBean")==null?"ExamRequestInfo":map.get("outBean").toString());
				while(iterator.hasNext()){
					Element element  =  (Element)iterator.next();
					data = new MirthPatientVo();
					study = new MirthStudy();
					patient = new MirthPatient();
					
					//列表参数转换为实体
					//---------病人信息-----------
					patient.setChineseName(element.elementTextTrim("PatientName"));
					patient.setPatientName(element.elementTextTrim("NameSpell"));
					// The Sex text is turned into an integer code by CommonUtils.patientSexInt.
					patient.setPatientSex(CommonUtils.patientSexInt(element.elementTextTrim("Sex")));
					// A BirthDate that fails StringUtil.isValid is stored as null instead of its
					// raw text.
					patient.setBirthdate(StringUtil.isValid(element.elementTextTrim("BirthDate"))?element.elementTextTrim("BirthDate"):null);
					patient.setAddress(element.elementTextTrim("Address"));
					patient.setMarried(element.elementTextTrim("MaritalStatus"));
					patient.setIdentityCard(element.elementTextTrim("IdentityCardNO"));
					patient.setPhone(element.elementTextTrim("ContactPhoneNO"));
					patient.setPatientIdentity(element.elementTextTrim("Occupation"));
					patient.setCompany(element.elementTextTrim("CompanyUnit"));
					patient.setAllergic(element.elementTextTrim("AdverseReaction"));
					//---------study信息----------
					study.setPatientID(element.elementTextTrim("PatientID"));
					study.setMotherName(element.elementTextTrim("MotherName"));
					// Age and AgeUnit are kept as two separate strings, and no number is parsed
					// from them.
					study.setAge(element.elementTextTrim("Age"));
					study.setAgeUnit(element.elementTextTrim("AgeUnit"));
					study.setNation(element.elementTextTrim("Nation"));
					study.setCitizenship(element.elementTextTrim("Citizenship"));
					// PregnancyFlag is parsed only when StringUtil.isValid passes. A value that is
					// not a decimal integer, such as Y, makes Integer.parseInt throw
					// NumberFormatException, which ends the whole call rather than skipping this
					// one record.
					study.setPregnancyFlag(StringUtil.isValid(element.elementTextTrim("PregnancyFlag"))?Integer.valueOf(Integer.parseInt(String.valueOf(element.elementTextTrim("PregnancyFlag")))):null);
					study.setHealthCardNo(element.elementTextTrim("HealthCardNO"));
					study.setHomePhoneNo(element.elementTextTrim("HomePhoneNO"));
					study.setEmail(element.elementTextTrim("Email"));
					study.setPostalcode(element.elementTextTrim("Postalcode"));
					study.setInsuKind(element.elementTextTrim("InsuranceType"));
					study.setInsuranceCardNo(element.elementTextTrim("InsuranceCardNO"));
					study.setVisitID(element.elementTextTrim("VisitID"));
					study.setStayInsu(element.elementTextTrim("StayInsu"));
					study.setPatientType(element.elementTextTrim("PatientType"));
					study.setHisID(element.elementTextTrim("HisID"));
					study.setOutPatientNo(element.elementTextTrim("OutPatientNO"));
					study.setInPatientNo(element.elementTextTrim("InPatientNO"));
					study.setCardType(element.elementTextTrim("CardType"));
					study.setCardNo(element.elementTextTrim("CardNO"));
					study.setAdmitDeptID(element.elementTextTrim("AdmitDeptID"));
					study.setAdmitDeptName(element.elementTextTrim("AdmitDeptName"));
					study.setDeptID(element.elementTextTrim("DeptID"));
					study.setDeptName(element.elementTextTrim("DeptName"));
					study.setArea(element.elementTextTrim("Area"));
					study.setBedNo(element.elementTextTrim("BedNO"));
					study.setHisExamineID(element.elementTextTrim("HisExamineID"));
					study.setExamineType(element.elementTextTrim("ExamineType"));
					study.setExaminePartID(element.elementTextTrim("ExaminePartID"));
					study.setExaminePart(element.elementTextTrim("ExaminePart"));
					study.setReqDoctorID(element.elementTextTrim("ReqDoctorID"));
					study.setReqDoctor(element.elementTextTrim("ReqDoctor"));
					study.setReqDoctorPhone(element.elementTextTrim("ReqDoctorPhone"));
					study.setReqOfficeID(element.elementTextTrim("ReqOfficeID"));
					study.setReqOffice(element.elementTextTrim("ReqOffice"));
					study.setRequestedDT(element.elementTextTrim("RequestedDT"));
					study.setReason(element.elementTextTrim("Reason"));
					study.setAttention(element.elementTextTrim("Attention"));
					study.setSymptom(element.elementTextTrim("Symptom"));
					study.setComplain(element.elementTextTrim("MedicalRecord"));//(病例)
					study.setClinicDiagnose(element.elementTextTrim("ClinicDiagnosis"));
					study.setInfectionName(element.elementTextTrim("InfectionName"));
					study.setFastingFlag(element.elementTextTrim("FastingFlag"));
					study.setTransportationMode(element.elementTextTrim("TransportationMode"));
					study.setSpecimenID(element.elementTextTrim("SpecimenID"));
					study.setSpecimenName(element.elementTextTrim("SpecimenName"));
					study.setSpecimenType(element.elementTextTrim("SpecimenType"));
					study.setSpecimenSource(element.elementTextTrim("SpecimenSource"));
					study.setCollectorID(element.elementTextTrim("CollectorID"));
					study.setCollectorName(element.elementTextTrim("CollectorName"));
					study.setCollectionDept(element.elementTextTrim("CollectionDept"));
					study.setCollectionMethod(element.elementTextTrim("CollectionMethod"));
					study.setCollectionVolume(element.elementTextTrim("CollectionVolume"));
					
					study.setObservationDeptID(element.elementTextTrim("ObservationDeptID")); // 医生所在科室ID
					study.setObservationDeptName(element.elementTextTrim("ObservationDeptName")); // 医生所在科室名称
					
					study.setPrivacyLevel(element.elementTextTrim("PrivacyLevel"));
					// Charges is stored as examineFees, with null in place of text that fails
					// StringUtil.isValid.
					study.setExamineFees(StringUtil.isValid(element.elementTextTrim("Charges"))?element.elementTextTrim("Charges"):null);
					study.setPayments(element.elementTextTrim("Payments"));
					// PaymentsFlag becomes chargeFlag: 0 when StringUtil.isEmpty holds, otherwise
					// its integer value. So 1 gives 1, and a non-numeric flag throws
					// NumberFormatException.
					study.setChargeFlag(StringUtil.isEmpty(element.elementTextTrim("PaymentsFlag"))?0:Integer.parseInt(element.elementTextTrim("PaymentsFlag").toString()));
					study.setFilmNeed(element.elementTextTrim("FilmNeed"));
					study.setScheduleFlag(element.elementTextTrim("ScheduleFlag"));
					study.setScheduleID(element.elementTextTrim("ScheduleID"));
					study.setScheduleResourceName(element.elementTextTrim("ScheduleResourceName"));
					study.setScheduleStartDate(element.elementTextTrim("ScheduleStartDate"));
					study.setScheduleEndDate(element.elementTextTrim("ScheduleEndDate"));
					study.setScheduleNotice(element.elementTextTrim("ScheduleNotice"));
					study.setScheduleOperatorID(element.elementTextTrim("ScheduleOperatorID"));
					study.setScheduleOperatorName(element.elementTextTrim("ScheduleOperatorName"));
					study.setHospitalName(element.elementTextTrim("HospitalName"));
					study.setSystemID(element.elementTextTrim("SystemID"));
					study.setDepartmentName(element.elementTextTrim("DepartmentName"));
					// map.get("outBean")+"" turns a missing key into the text null, so the default
					// bean name gives 2. Only an outBean equal to PatientInfo gives 1.
					study.setRegisterMode("PatientInfo".equals(map.get("outBean")+"")?"1":"2");//注册方式:1:PatientInfo;2:其他
					// Stores the record's HisID and HisExamineID in a separate map on the vo,
					// under the keys hisID and hisExamineID.
					data.setRisEMRBackList(MapBuilder.with("hisID", element.elementTextTrim("HisID")).and("hisExamineID",element.elementTextTrim("HisExamineID")).build());
					data.setPatient(patient);
					data.setStudy(study);
					resultList.add(data);
				}
			}
		}
		return resultList;
	}
	
	/**
	 * 
	* @Title: updateExamStatusChange 
	* @Description: 调用Mirth引擎更新检查状态
	* @param endpoint
	* @param map
	* @return Map<String,Object>    
	 */
	public static Map<String,Object> updateExamStatusChange(String endpoint, Map<String,Object> map) throws Exception{
		// Follows the same round trip as examBilling, but the body comes from
		// geteExamStatusChangeXML.
		String localPart = "acceptMessage"; //服务
		// The status-change XML, whose CommandID defaults to ExamStatusChange.
		String param = geteExamStatusChangeXML(map);
		String namespaceURI="http://ws.connectors.connect.mirth.com/";
		Class[] opReturnType=new Class[]{String[].class};
		
		String result = WebServiceUtils.axis2RPCInvoke(endpoint, localPart, new Object[]{param}, namespaceURI, opReturnType);
		// An empty reply is turned into a Fail map, so callers see the same two keys, resultCode
		// and resultDesc, as on a normal reply.
		if("".equals(result)) {
			logger.info("webservice返回XML为空");
			return MapBuilder.with("resultCode", "Fail").and("resultDesc", "webservice返回XML为空").build();
		}
		// ResultCode and ResultDesc are passed back without checking, so the caller decides what a
		// code other than Success means.
		String resultCode = Dom4jXMLDocUtils.parsingStringXMLElement(result, "BaseResult", "ResultCode");
		String resultDesc = Dom4jXMLDocUtils.parsingStringXMLElement(result, "BaseResult", "ResultDesc");
		return MapBuilder.with("resultCode", resultCode).and("resultDesc", resultDesc).build();
	}
	
	/**
	 * Fetches pathology results as a list of PathologyInfo. The request is built by
	 * geteExamStatusChangeXML, so the map must carry a commandID to send anything other than
	 * ExamStatusChange. That builder also writes pathologyNO, hisID, dateBegin and dateEnd. An
	 * empty reply returns null, while a non-Success code returns an empty list, so callers must
	 * handle both.
	 */
	public static List<PathologyInfo> getPathologyInfo(String endpoint, Map<String,Object> map) throws Exception{
		String localPart = "acceptMessage"; //服务
		String param = geteExamStatusChangeXML(map);
		logger.info("入参"+param);
		String namespaceURI="http://ws.connectors.connect.mirth.com/";
		List<PathologyInfo> ls = Lists.newArrayList();
		Class[] opReturnType=new Class[]{String[].class};
		
		String result = WebServiceUtils.axis2RPCInvoke(endpoint, localPart, new Object[]{param}, namespaceURI, opReturnType);
		if("".equals(result)) {
			logger.info("webservice返回XML为空");
			return null;
		}
		String resultCode = Dom4jXMLDocUtils.parsingStringXMLElement(result, "BaseResult", "ResultCode");
		
		if(resultCode.equals("Success")){
			Document document  = parseXml(result);
			Element rootElement = document.getRootElement();
			// Walks from the root to PathologyInfoList and then to PathologyInfo. Unlike
			// getExamRequestInfoList, these names are fixed and cannot be changed through the map.
			Iterator<?> rootIterator = rootElement.elementIterator("PathologyInfoList");
			while(rootIterator.hasNext()){
				Element itElement = (Element)rootIterator.next();
				Iterator<?> iterator = itElement.elementIterator("PathologyInfo");
				while(iterator.hasNext()){
					Element element  =  (Element)iterator.next();
					PathologyInfo data = new PathologyInfo();
					// Each field is copied as trimmed text with no conversion, so Sex and Age stay
					// strings here and no parse can throw.
					data.setPathologyNO(element.elementTextTrim("PathologyNO"));
					data.setMedRecNO(element.elementTextTrim("MedRecNO"));
					data.setName(element.elementTextTrim("Name"));
					data.setSex(element.elementTextTrim("Sex"));
					data.setAge(element.elementTextTrim("Age"));
					data.setAgeUnit(element.elementTextTrim("AgeUnit"));
					data.setImageSight(element.elementTextTrim("ImageSight"));
					data.setImageDiagnosis(element.elementTextTrim("ImageDiagnosis"));
					data.setResultRemark(element.elementTextTrim("ResultRemark"));
					data.setResultDate(element.elementTextTrim("ResultDate"));
					ls.add(data);
				}
			}
		}
		return ls;
	}
	
	/**
	 * 
	* @Title: examBilling 
	* @Description: 调用Mirth引擎发送检查计费
	* @param endpoint
	* @param map
	* @throws Exception
	* @return Map<String,Object>    
	 */
	public static Map<String,Object> examBilling(String endpoint, Map<String,Object> map) throws Exception{
		// Sends ExamBilling, and reads the reply the same way as updateExamStatusChange, looking
		// for ResultCode and ResultDesc under BaseResult.
		String localPart = "acceptMessage"; //服务
		String param = getExamBillingXML(map);
		System.out.println("---------------param: "+param);
		String namespaceURI="http://ws.connectors.connect.mirth.com/";
		Class[] opReturnType=new Class[]{String[].class};
		
		String result = WebServiceUtils.axis2RPCInvoke(endpoint, localPart, new Object[]{param}, namespaceURI, opReturnType);
		if("".equals(result)) {
			logger.info("webservice返回XML为空");
			return MapBuilder.with("resultCode", "Fail").and("resultDesc", "webservice返回XML为空").build();
		}
		String resultCode = Dom4jXMLDocUtils.parsingStringXMLElement(result, "BaseResult", "ResultCode");
		String resultDesc = Dom4jXMLDocUtils.parsingStringXMLElement(result, "BaseResult", "ResultDesc");
		return MapBuilder.with("resultCode", resultCode).and("resultDesc", resultDesc).build();
	}
	
	/**
	 * 
	* @Title: examStatusChange 
	* @Description: 调用Mirth引擎发送检查状态变更
	* @param endpoint
	* @param map
	* @throws Exception
	* @return Map<String,Object>    
	 */
	public static Map<String,Object> examStatusChange(String endpoint, Map<String,Object> map) throws Exception{
		String localPart = "acceptMessage"; //服务
		// Uses ExamStatusChangeXML, not geteExamStatusChangeXML. Its CommandID is fixed, and its
		// body adds the examine, write and audit times and doctors plus base64.
		String param = ExamStatusChangeXML(map);
		String namespaceURI="http://ws.connectors.connect.mirth.com/";
		Class[] opReturnType=new Class[]{String[].class};
		
		String result = WebServiceUtils.axis2RPCInvoke(endpoint, localPart, new Object[]{param}, namespaceURI, opReturnType);
		if("".equals(result)) {
			logger.info("webservice返回XML为空");
			return MapBuilder.with("resultCode", "Fail").and("resultDesc", "webservice返回XML为空").build();
		}
		// Reads ResultCode and ResultDesc through parsingStringXMLElementA with the element name
		// alone, not the BaseResult parent that the other senders pass.
		String resultCode = Dom4jXMLDocUtils.parsingStringXMLElementA(result, "ResultCode");
		String resultDesc = Dom4jXMLDocUtils.parsingStringXMLElementA(result, "ResultDesc");
		return MapBuilder.with("resultCode", resultCode).and("resultDesc", resultDesc).build();
	}
	
	/**
	 * Sends a CallScreen command built from the CallScreenVo in the map. It returns the reply's
	 * ResultCode and ResultDesc, or a Fail map when the reply is empty.
	 */
	public static Map<String,Object> getCallForShoot(String endpoint, Map<String,Object> map) throws Exception{
		String localPart = "acceptMessage"; //服务
		String param = callScreenXML(map);
		logger.info(param);
		String namespaceURI = "http://ws.connectors.connect.mirth.com/";
		Class[] opReturnType = new Class[]{String[].class};
		String result = WebServiceUtils.axis2RPCInvoke(endpoint, localPart, new Object[]{param}, namespaceURI, opReturnType);
		if("".equals(result)) {
			logger.info("webservice返回XML为空");
			return MapBuilder.with("resultCode", "Fail").and("resultDesc", "webservice返回XML为空").build();
		}
		// Uses the same name-only lookup as examStatusChange.
		String resultCode = Dom4jXMLDocUtils.parsingStringXMLElementA(result, "ResultCode");
		String resultDesc = Dom4jXMLDocUtils.parsingStringXMLElementA(result, "ResultDesc");
		return MapBuilder.with("resultCode", resultCode).and("resultDesc", resultDesc).build();
	}
	
	// 解析返回XML, 不加载外部实体
	private static Document parseXml(String text) throws Exception {
		// The features must be set before read, because they apply when parsing starts. The third
		// one also stops an external DTD named in a DOCTYPE from being fetched. If the SAX parser
		// does not recognize a feature, setFeature throws, and that exception passes up to the
		// list methods.
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new StringReader(text));
	}

	// 转义XML文本内容中的特殊字符
	private static String escapeXml(Object value) {
		// String.valueOf turns null into the text null. The builders replace null with an empty
		// string or a default first, so a missing value becomes an empty element instead.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		// Each character is looked at once, so text that already holds &amp; is escaped again to
		// &amp;amp;. For example, a<b & c becomes a&lt;b &amp; c.
		for (char c : text.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 
	* @Title: getExamRequestInfoXML 
	* @Description: 设置XML参数值
	* @param map
	* @return String    返回类型 
	 */
	private static String getExamRequestInfoXML(Map<String,Object> map) {
		// Builds the query command: Root carries the header and ParamInput carries the search
		// filters. Every key missing from the map becomes an empty element, so each tag is always
		// written.
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<Command>");
			xml.append("<Root>");
				// A commandID in the map replaces the default GetExamRequestInfo, and the reply
				// parser then finds records under the names given by outList and outBean.
				xml.append("<CommandID>"+escapeXml(map.get("commandID")==null?"GetExamRequestInfo":map.get("commandID"))+"</CommandID>");
				xml.append("<SysID>"+escapeXml(map.get("sysID")==null?"":map.get("sysID"))+"</SysID>");
				xml.append("<HospitalID>"+escapeXml(map.get("hospitalID")==null?"":map.get("hospitalID"))+"</HospitalID>");
				xml.append("<IPAddress>"+escapeXml(map.get("ipAddress")==null?"":map.get("ipAddress"))+"</IPAddress>");
				xml.append("<ComputerName>"+escapeXml(map.get("computerName")==null?"":map.get("computerName"))+"</ComputerName>");
			xml.append("</Root>");
			xml.append("<ParamInput>");
				xml.append("<HisID>"+escapeXml(map.get("hisID")==null?"":map.get("hisID"))+"</HisID>");
				xml.append("<HisExamineID>"+escapeXml(map.get("hisExamineID")==null?"":map.get("hisExamineID"))+"</HisExamineID>");
				xml.append("<CardNO>"+escapeXml(map.get("cardNO")==null?"":map.get("cardNO"))+"</CardNO>");
				xml.append("<CardType>"+escapeXml(map.get("cardType")==null?"":map.get("cardType"))+"</CardType>");
				xml.append("<StayInsu>"+escapeXml(map.get("stayInsu")==null?"":map.get("stayInsu"))+"</StayInsu>");
				xml.append("<ChargeFlag>"+escapeXml(map.get("chargeFlag")==null?"":map.get("chargeFlag"))+"</ChargeFlag>");
				xml.append("<ScheduleFlag>"+escapeXml(map.get("scheduleFlag")==null?"":map.get("scheduleFlag"))+"</ScheduleFlag>");
				// The requested date range is passed on as given, and no date format is checked
				// here.
				xml.append("<RequestedDateBegin>"+escapeXml(map.get("requestedDateBegin")==null?"":map.get("requestedDateBegin"))+"</RequestedDateBegin>");
				xml.append("<RequestedDateEnd>"+escapeXml(map.get("requestedDateEnd")==null?"":map.get("requestedDateEnd"))+"</RequestedDateEnd>");
			xml.append("</ParamInput>");
		xml.append("</Command>");
		return xml.toString();
	}
	

	/**
	 * 
	* @Title: geteExamStatusChangeXML 
	* @Description: 设置Mirth参数XML
	* @param map
	* @return String    返回类型 
	 */
	private static String geteExamStatusChangeXML(Map<String,Object> map) {
		// Shared by updateExamStatusChange and getPathologyInfo, so it carries fields for both:
		// status, reason and report text for a status change, and pathologyNO, hisID and a date
		// range for a pathology query.
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<Command>");
			xml.append("<Root>");
				// A commandID in the map is the only way to send a command other than
				// ExamStatusChange through this builder.
				xml.append("<CommandID>"+escapeXml(map.get("commandID")==null?"ExamStatusChange":map.get("commandID"))+"</CommandID>");
				xml.append("<SysID>"+escapeXml(map.get("sysID")==null?"":map.get("sysID"))+"</SysID>");
				xml.append("<IPAddress>"+escapeXml(map.get("ipAddress")==null?"":map.get("ipAddress"))+"</IPAddress>");
				xml.append("<ComputerName>"+escapeXml(map.get("computerName")==null?"":map.get("computerName"))+"</ComputerName>");
			xml.append("</Root>");
			xml.append("<ParamInput>");
				xml.append("<HisExamineID>"+escapeXml(map.get("hisExamineID")==null?"":map.get("hisExamineID"))+"</HisExamineID>");//HIS检查号
				xml.append("<ExamineType>"+escapeXml(map.get("examineType")==null?"":map.get("examineType"))+"</ExamineType>");
				xml.append("<StayInsu>"+escapeXml(map.get("stayInsu")==null?"":map.get("stayInsu"))+"</StayInsu>");
				xml.append("<OrganizationID>"+escapeXml(map.get("organizationID")==null?"":map.get("organizationID"))+"</OrganizationID>");
				xml.append("<ExamStatus>"+escapeXml(map.get("examStatus")==null?"":map.get("examStatus"))+"</ExamStatus>");//检查状态
				xml.append("<TransactionTime>"+escapeXml(map.get("transactionTime")==null?"":map.get("transactionTime"))+"</TransactionTime>");//交易时间（状态变动的时间）
				xml.append("<Reason>"+escapeXml(map.get("reason")==null?"":map.get("reason"))+"</Reason>");
				xml.append("<ImageSight>"+escapeXml(map.get("imageSight")==null?"":map.get("imageSight"))+"</ImageSight>");
				xml.append("<ImageDiagnosis>"+escapeXml(map.get("imageDiagnosis")==null?"":map.get("imageDiagnosis"))+"</ImageDiagnosis>");
				xml.append("<UserID>"+escapeXml(map.get("userID")==null?"":map.get("userID"))+"</UserID>");
				xml.append("<UserName>"+escapeXml(map.get("userName")==null?"":map.get("userName"))+"</UserName>");
				xml.append("<PathologyNO>"+escapeXml(map.get("pathologyNO")==null?"":map.get("pathologyNO"))+"</PathologyNO>");
				xml.append("<HisID>"+escapeXml(map.get("hisID")==null?"":map.get("hisID"))+"</HisID>");
				xml.append("<StayInsu>"+escapeXml(map.get("stayInsu")==null?"":map.get("stayInsu"))+"</StayInsu>");
				xml.append("<DateBegin>"+escapeXml(map.get("dateBegin")==null?"":map.get("dateBegin"))+"</DateBegin>");
				xml.append("<DateEnd>"+escapeXml(map.get("dateEnd")==null?"":map.get("dateEnd"))+"</DateEnd>");
			xml.append("</ParamInput>");
		xml.append("</Command>");
		return xml.toString();
	}
	
	/**
	 * 
	* @Title: getExamBillingXML 
	* @Description: 设置检查计费XML参数
	* @param map
	* @return String    
	 */
	private static String getExamBillingXML(Map<String,Object> map) {
		// Unlike the two builders above, CommandID is fixed to ExamBilling, and any commandID in
		// the map is ignored.
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<Command>");
			xml.append("<Root>");
				xml.append("<CommandID>ExamBilling</CommandID>");
				xml.append("<SysID>"+escapeXml(map.get("sysID")==null?"":map.get("sysID"))+"</SysID>");
				xml.append("<IPAddress>"+escapeXml(map.get("ipAddress")==null?"":map.get("ipAddress"))+"</IPAddress>");
				xml.append("<ComputerName>"+escapeXml(map.get("computerName")==null?"":map.get("computerName"))+"</ComputerName>");
			xml.append("</Root>");
			xml.append("<ParamInput>");
				xml.append("<HisExamineID>"+escapeXml(map.get("hisExamineID")==null?"":map.get("hisExamineID"))+"</HisExamineID>");//HIS检查号
				xml.append("<StayInsu>"+escapeXml(map.get("stayInsu")==null?"":map.get("stayInsu"))+"</StayInsu>");
				xml.append("<BillFlag>"+escapeXml(map.get("billFlag")==null?"":map.get("billFlag"))+"</BillFlag>");
				xml.append("<BillingDate>"+escapeXml(map.get("billingDate")==null?"":map.get("billingDate"))+"</BillingDate>");
				xml.append("<OperatorID>"+escapeXml(map.get("operatorID")==null?"":map.get("operatorID"))+"</OperatorID>");
				xml.append("<OperatorName>"+escapeXml(map.get("operatorName")==null?"":map.get("operatorName"))+"</OperatorName>");
				xml.append("<ExamBillingItemInfoList>");	
				xml.append("</ExamBillingItemInfoList>");
			xml.append("</ParamInput>");
		xml.append("</Command>");
		return xml.toString();
	}

	
	/**
	 * 
	* @Title: ExamStatusChangeXML 
	* @Description: 设置检查状态变更XML参数
	* @param map
	* @return String    
	 */
	private static String ExamStatusChangeXML(Map<String,Object> map) {
		// Uses the same header as getExamBillingXML with a fixed CommandID. The body adds the
		// examine, write and audit steps with their doctors and times.
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<Command>");
			xml.append("<Root>");
				xml.append("<CommandID>ExamStatusChange</CommandID>");
				xml.append("<SysID>"+escapeXml(map.get("sysID")==null?"":map.get("sysID"))+"</SysID>");
				xml.append("<IPAddress>"+escapeXml(map.get("ipAddress")==null?"":map.get("ipAddress"))+"</IPAddress>");
				xml.append("<ComputerName>"+escapeXml(map.get("computerName")==null?"":map.get("computerName"))+"</ComputerName>");
			xml.append("</Root>");
			xml.append("<ParamInput>");
				xml.append("<HisExamineID>"+escapeXml(map.get("hisExamineID")==null?"":map.get("hisExamineID"))+"</HisExamineID>");//HIS检查号
				xml.append("<ExamineID>"+escapeXml(map.get("examineID")==null?"":map.get("examineID"))+"</ExamineID>");
				xml.append("<ExamineType>"+escapeXml(map.get("examineType")==null?"":map.get("examineType"))+"</ExamineType>");
				xml.append("<PatientType>"+escapeXml(map.get("patientType")==null?"":map.get("patientType"))+"</PatientType>");
				xml.append("<StayInsu>"+escapeXml(map.get("stayInsu")==null?"":map.get("stayInsu"))+"</StayInsu>");
				xml.append("<OrganizationID>"+escapeXml(map.get("organizationID")==null?"":map.get("organizationID"))+"</OrganizationID>");
				xml.append("<ExamStatus>"+escapeXml(map.get("examStatus")==null?"":map.get("examStatus"))+"</ExamStatus>");//检查状态
				xml.append("<TransactionTime>"+escapeXml(map.get("transactionTime")==null?"":map.get("transactionTime"))+"</TransactionTime>");//交易时间（状态变动的时间）
				xml.append("<Reason>"+escapeXml(map.get("reason")==null?"":map.get("reason"))+"</Reason>");
				xml.append("<ImageSight>"+escapeXml(map.get("imageSight")==null?"":map.get("imageSight"))+"</ImageSight>");
				xml.append("<ImageDiagnosis>"+escapeXml(map.get("imageDiagnosis")==null?"":map.get("imageDiagnosis"))+"</ImageDiagnosis>");
				xml.append("<UserID>"+escapeXml(map.get("userID")==null?"":map.get("userID"))+"</UserID>");
				xml.append("<UserName>"+escapeXml(map.get("userName")==null?"":map.get("userName"))+"</UserName>");
				xml.append("<ExamineTime>"+escapeXml(map.get("examineTime")==null?"":map.get("examineTime"))+"</ExamineTime>");
				xml.append("<ExamineDoctor>"+escapeXml(map.get("examineDoctor")==null?"":map.get("examineDoctor"))+"</ExamineDoctor>");
				xml.append("<WriteTime>"+escapeXml(map.get("writeTime")==null?"":map.get("writeTime"))+"</WriteTime>");
				xml.append("<WriteDoctor>"+escapeXml(map.get("writeDoctor")==null?"":map.get("writeDoctor"))+"</WriteDoctor>");
				xml.append("<AuditTime>"+escapeXml(map.get("auditTime")==null?"":map.get("auditTime"))+"</AuditTime>");
				xml.append("<AuditDoctor>"+escapeXml(map.get("auditDoctor")==null?"":map.get("auditDoctor"))+"</AuditDoctor>");
				// base64 is escaped like any other value. The standard base64 alphabet has no
				// character that escapeXml changes, so a base64 value passes through unchanged.
				xml.append("<base64>"+escapeXml(map.get("base64")==null?"":map.get("base64"))+"</base64>");
			xml.append("</ParamInput>");
		xml.append("</Command>");
		return xml.toString();
	}
	
	private static String callScreenXML(Map<String,Object> map) {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<Command>");
			xml.append("<Root>");
				xml.append("<CommandID>CallScreen</CommandID>");
				// SysID defaults to RIS here, while the other builders leave it empty.
				xml.append("<SysID>"+escapeXml(map.get("sysID")==null?"RIS":map.get("sysID"))+"</SysID>");
				xml.append("<IPAddress>"+escapeXml(map.get("ipAddress")==null?"":map.get("ipAddress"))+"</IPAddress>");
				xml.append("<ComputerName>"+escapeXml(map.get("computerName")==null?"":map.get("computerName"))+"</ComputerName>");
			xml.append("</Root>");
			xml.append("<ParamInput>");
				// The map must hold a CallScreenVo under callScreenVo. A null there makes toString
				// throw NullPointerException, and another type throws ClassCastException. The
				// toString output goes into ParamInput without escapeXml, so it is inserted as
				// markup exactly as returned.
				CallScreenVo callScreenVo = (CallScreenVo) map.get("callScreenVo");
				xml.append(callScreenVo.toString());
			xml.append("</ParamInput>");
		xml.append("</Command>");
		return xml.toString();
	}
}
