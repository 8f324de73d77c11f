/*
 * Handles the self-service client's web-service calls for the RIS system. XML requests that carry
 * a ParamInput element are parsed into maps to register, delete, query or advance an examination
 * and to render report PDFs, and queue status is answered in JSON. Registration resolves hospital
 * and department by name, builds patient and study objects through initVo, turns names into
 * dictionary IDs with initRisStudyInfoID and initPart, takes or skips a pre-created queue number,
 * saves the study and announces the new work state through the rabbit service. Report generation
 * picks a Jasper template for each study and fills a parameter map from the study, the patient,
 * report images (putReportImageMap), doctor images (buildImageMaps) and a QR-code URL from
 * encryptByPublickey. Most endpoints catch their own exceptions and return a result whose code is
 * mostly "0" on error, "1" on success and "2" for a refused or empty request.
 */
package com.daltelin.service.webservice.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eimageglobal.rsa.util.RSAUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.WorkState;
import com.daltelin.mappers.ris.RisReportImageMapper;
import com.daltelin.models.PatientInfo;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.ris.RisReportImage;
import com.daltelin.models.ris.RisScanInfo;
import com.daltelin.models.ris.RisStudyExaminePart;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.RisStudyInfoEx;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisStudyInfoListVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.models.sys.SysExamineItem;
import com.daltelin.models.sys.SysExamineRoom;
import com.daltelin.models.sys.SysPreCreateQueueNO;
import com.daltelin.models.sys.SysTemplateBind;
import com.daltelin.models.sys.SysUserInfo;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.models.ws.ResultObject;
import com.daltelin.service.pla.PlaHospitalManagerService;
import com.daltelin.service.ris.RisExamRoomForShootService;
import com.daltelin.service.sys.SysDepDataDicValueService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysDepartmentManagerService;
import com.daltelin.service.sys.SysExamineBodyPartService;
import com.daltelin.service.sys.SysExamineItemService;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysHospitalManagerService;
import com.daltelin.service.sys.SysQueueListService;
import com.daltelin.service.sys.SysRabbitService;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.service.sys.SysTemplateBindService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.service.sys.SysWorkStateService;
import com.daltelin.service.webservice.SelfClientService;
import com.daltelin.support.exception.ServiceException;
import com.daltelin.utils.BaseDepartmentUtil;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.Dom4jXMLDocUtils;
import com.daltelin.utils.FileToBase64;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.PinYinUtil;
import com.daltelin.utils.PrintToPdfUtil;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

import top.torbedor.service.RisStudyInfoService;
import top.torbedor.service.RisStudyProcessService;

@Service
@RefreshScope
public class SelfClientServiceImpl implements SelfClientService {

    private static final Logger logger = LoggerFactory.getLogger(SelfClientServiceImpl.class);

    /**
     * Base address for the report links built in generatePDF. It is joined directly to relative
     * paths such as sys/webrisPdf/, so it has to carry its own trailing separator.
     */
    @Value("${ris.url}")
    private String url;

    private final SysHospitalManagerService sysHospitalManagerService;
    private final SysDepartmentManagerService sysDepartmentManagerService;
    private final SysExamineBodyPartService sysExamineBodyPartService;
    private final RisStudyInfoService risStudyInfoService;
    private final RisStudyProcessService risStudyProcessService;
    private final SysQueueListService sysQueueListService;
    private final SysExamineTypeService sysExamineTypeService;
    private final SysStayInsuService sysStayInsuService;
    private final SysTemplateBindService sysTemplateBindService;
    private final SysExamineItemService sysExamineItemService;
    private final SysExamineRoomService sysExamineRoomService;
    private final SysDepDataDicValueService sysDepDataDicValueService;
    private final SysUserInfoService sysUserInfoService;
    private final SysRabbitService sysRabbitService;
    private final RisExamRoomForShootService risExamRoomForShootService;
    private final SysDepParaService sysDepParaService;
    private final PlaHospitalManagerService plaHospitalManagerService;

    /**
     * Injected into the field after construction, unlike the constructor-injected services, so it
     * can be used only once the bean is fully built. generatePDF reads report images through it.
     */
    @Resource
    private RisReportImageMapper risReportImageMapper;

    private final SysWorkStateService sysWorkStateService;

    /**
     * Spring passes each service by type, so the parameter order, which differs from the field
     * order, carries no meaning.
     */
    public SelfClientServiceImpl(
            SysExamineBodyPartService sysExamineBodyPartService,
            SysHospitalManagerService sysHospitalManagerService,
            SysDepartmentManagerService sysDepartmentManagerService,
            SysDepDataDicValueService sysDepDataDicValueService,
            SysRabbitService sysRabbitService,
            RisExamRoomForShootService risExamRoomForShootService,
            RisStudyInfoService risStudyInfoService,
            RisStudyProcessService risStudyProcessService,
            SysQueueListService sysQueueListService,
            SysUserInfoService sysUserInfoService,
            SysExamineTypeService sysExamineTypeService,
            SysStayInsuService sysStayInsuService,
            SysTemplateBindService sysTemplateBindService,
            SysExamineItemService sysExamineItemService,
            SysExamineRoomService sysExamineRoomService,
            SysWorkStateService sysWorkStateService, SysDepParaService sysDepParaService,
            PlaHospitalManagerService plaHospitalManagerService) {
        this.sysExamineBodyPartService = sysExamineBodyPartService;
        this.sysHospitalManagerService = sysHospitalManagerService;
        this.sysDepartmentManagerService = sysDepartmentManagerService;
        this.sysDepDataDicValueService = sysDepDataDicValueService;
        this.sysRabbitService = sysRabbitService;
        this.risExamRoomForShootService = risExamRoomForShootService;
        this.risStudyInfoService = risStudyInfoService;
        this.risStudyProcessService = risStudyProcessService;
        this.sysQueueListService = sysQueueListService;
        this.sysUserInfoService = sysUserInfoService;
        this.sysExamineTypeService = sysExamineTypeService;
        this.sysStayInsuService = sysStayInsuService;
        this.sysTemplateBindService = sysTemplateBindService;
        this.sysExamineItemService = sysExamineItemService;
        this.sysExamineRoomService = sysExamineRoomService;
        this.sysWorkStateService = sysWorkStateService;
        this.sysDepParaService = sysDepParaService;
        this.plaHospitalManagerService = plaHospitalManagerService;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String risAutoRegiste(String xml) throws Exception {
        logger.info("请求插入检查信息操作开始,请求xml文件为:" + xml);
        try {
            // The same map is later handed to initVo, so the keys put into it below (systemID,
            // patientName, hospitalID, departmentID and the new examineID) become properties of
            // the patient, study and extension objects.
            Map<String , Object> map = Dom4jXMLDocUtils.parsingStringXMLElement(xml, "ParamInput");
            logger.info("xmltomap" + JSONObject.toJSONString(map));
            //系统id（RIS）
            String systemID = SystemID.RIS.name();
            map.put("systemID" , systemID);
            // String.valueOf turns an absent key into the text "null" rather than a null
            // reference. The same holds for every field read below.
            String examineID = String.valueOf(map.get("examineID"));
            if (StringUtil.isEmpty(examineID)) {
                return Dom4jXMLDocUtils.generateStringXML("0" , "检查流水号不能为空");
            }
            String hospitalName = String.valueOf(map.get("hospitalName"));//院区名称
            String departmentName = String.valueOf(map.get("departmentName"));//科室名称
            String hisID = String.valueOf(map.get("hisID"));
            String hisExamineID = String.valueOf(map.get("hisExamineID"));
             String subExaminePart = String.valueOf(map.get("subExaminePart"));
            String prefixQueueNo = String.valueOf(map.get("prefixQueueNo"));
            String queueNo = String.valueOf(map.get("queueNo"));
            String queueTime = String.valueOf(map.get("queueTime"));
            String examineTime = String.valueOf(map.get("examineTime"));
            String afternoonExam = String.valueOf(map.get("afternoonExam"));
            String chineseName = String.valueOf(map.get("chineseName"));      //患者名字
            String isDeveloped = String.valueOf(map.get("isDeveloped"));   //是否增强
            String examinePartCount = String.valueOf(map.get("examinePartCount"));  //部位拍片数量
            String stayInsu = String.valueOf(map.get("stayInsu"));      //就诊医保
            String examineType = String.valueOf(map.get("examineType"));   //检查类别
            String regExamineRoom = String.valueOf(map.get("regExamineRoom"));   //登记检查室

            // The pinyin form of the Chinese name is stored as patientName before initVo copies
            // the map.
            map.put("patientName" , PinYinUtil.getPinyin(chineseName));

            //打印上面参数
            logger.info("此次操作病历号为:" + hisID + ",申请单号为:" + hisExamineID + ",检查部位:" + subExaminePart);

            // Hospital and department are matched by name. If either lookup fails, the call ends
            // with code "0" before anything is written.
            BaseHospital baseHospital = this.sysHospitalManagerService.findBaseHospitalByName(hospitalName);
            if (baseHospital == null) {
                logger.info("请求插入检查信息操作结束,结果为：不存在相应院区信息.");
                return Dom4jXMLDocUtils.generateStringXML("0" , "不存在相应院区信息");
            }
            String hospitalID = baseHospital.getId();
            map.put("hospitalID" , hospitalID);
            //查出科室信息
            List<SysDepartmentManager> sysDepartmentManagers = this.sysDepartmentManagerService.findDepartmentByName(
                    MapBuilder.with("hospitalID" , baseHospital.getId()).and("depName" , departmentName).and("systemID" , systemID).build());
            if (sysDepartmentManagers == null || sysDepartmentManagers.size() == 0) {
                logger.info("请求插入检查信息操作结束,结果为：不存在相应科室信息.");
                return Dom4jXMLDocUtils.generateStringXML("0" , "不存在相应科室信息");
            }
            // When several departments share the name, the first one returned is used.
            String departmentID = sysDepartmentManagers.get(0).getId();
            map.put("departmentID" , departmentID);

            //用UUID生成唯一的examineID
            map.put("examineID" , StringUtil.generationUUID());

            PatientAndRisStudyIVo vo = initVo(map);
            PatientInfo patient = vo.getPatient();
            RisStudyInfoVo study = vo.getStudy();
            study.setCop_examineID(examineID);
            study.setPartName(subExaminePart);
            // Integer.parseInt throws on an absent or non-numeric value, including the text
            // "null", and the outer catch turns that into code "0".
            study.setIsDeveloped(Integer.parseInt(isDeveloped));
            study.setExaminePartCount(Integer.parseInt(examinePartCount));

            // Must run after partName, isDeveloped and examinePartCount are set, because initPart
            // reads all three when it builds the part list.
            initRisStudyInfoID(study);

            RisStudyInfoEx studyEx = study.getStudyEx();

            //初始化其他参数
            int workState = WorkState.RESERVED.getIndex();


            //添加检查信息，先验证检查条目是否已经存在
            boolean isExistPart = this.risStudyInfoService.validationPart(vo);
            if (isExistPart) {
                logger.info("请求插入检查信息操作结束,结果为:该条信息已登记.");
                return Dom4jXMLDocUtils.generateStringXML("2" , "该条信息已登记，无需重复登记！");
            } else {
                Map<String , Object> queueNO = Maps.newHashMap();
                // A caller-supplied queue number is taken as sent. For example, examineTime 08:30
                // becomes queueTime + " 08:30:00". queueTime is not reformatted on this path, so
                // it must already be in yyyy-MM-dd form for the parse in the inner try.
                if (StringUtil.isValid(queueNo)) {
                    studyEx.setAfternoonExam(StringUtil.isValid(afternoonExam)? Integer.valueOf(Integer.parseInt(afternoonExam)) : null);
                    studyEx.setPrefixQueueNO(prefixQueueNo);
                    studyEx.setQueueNO(queueNo);
                    examineTime = queueTime + " " + examineTime + ":00";
                } else {
                    // Without a queue number, the stay insurance, examine room and examine type
                    // are resolved by name so that a pre-created number can be looked up.
                    String stayInsuId = sysStayInsuService.getSysStayInsusByProps(SystemID.RIS.name(), hospitalID, stayInsu);
                    SysExamineRoom sysExamineRoom = sysExamineRoomService.getSysExamineRoom(hospitalID,
                            examineType, regExamineRoom);
                    String examineRoomId = sysExamineRoom.getId();
                    String examineTypeId = sysExamineTypeService.getExamineTypeByProps(SystemID.RIS.name(), hospitalID, examineType);
                    // Epoch milliseconds at midnight of the queue day, passed as startTime to the
                    // queue-list call.
                    Long startTime = DateUtil.stringDate2Millis(DateUtil.formatData(queueTime) + " 00:00:00" ,
                            "yyyy-MM-dd HH:mm:ss");

                    // Its return value is not used. It runs before the number lookup below,
                    // filtered by room, type, insurance, hospital, system and day.
                    sysQueueListService.getSysPreCreateQueueList(MapBuilder.with("examineRoomID" , examineRoomId)
                            .and("examineTypeID" , examineTypeId).and("stayInsuID" , stayInsuId)
                            .and("hospitalID" , hospitalID).and("systemID" , systemID).
                                    and("startTime" , startTime).and("queueTime" , queueTime).build());
                    // Looks up a number by prefix and by queueTime and examineTime as received,
                    // before either of them is reformatted.
                    SysPreCreateQueueNO queue =
                            sysQueueListService.getSysPreCreateQueueNO(MapBuilder.with("prefixQueueNo" ,
                                    prefixQueueNo).and("queueTime" ,
                                    queueTime).and("examineTime" , examineTime).build());
                    // A found number is flagged as used and locked through updateQueueNumber. Its
                    // prefix, number, IDs and reserve flag are copied into the extension, and
                    // examineTime is rebuilt from the formatted date so the later parse accepts
                    // it.
                    if (queue != null) {
                        queueNO.put("usedFlag" , 1);
                        queueNO.put("lockFlag" , 1);
                        queueTime = DateUtil.formatData(queueTime);
                        examineTime = queueTime + " " + examineTime + ":00";
                        queueNO.put("id" , queue.getId());
                        queueNO.put("queueListID" , queue.getQueueListID());
                        this.sysQueueListService.updateQueueNumber(queueNO);

                        studyEx.setAfternoonExam(StringUtil.isValid(afternoonExam)? Integer.valueOf(Integer.parseInt(afternoonExam)) : null);
                        studyEx.setIsResever(queue.getReserveFlag());
                        studyEx.setPrefixQueueNO(queue.getPrefixQueueNO());
                        studyEx.setQueueID(queue.getId());
                        studyEx.setQueueListID(queue.getQueueListID());
                        studyEx.setQueueNO(queue.getQueueNO());

                    } else {
                        //reset examineTime
                        examineTime = DateUtil.getDateTime();
                        workState = WorkState.REGISTRATION_COMPLETE.getIndex();
                    }
                }
                try {

                    // examineDT is stored as epoch milliseconds in text form. A parse failure here
                    // lands in the inner catch, which marks the transaction rollback-only.
                    studyEx.setExamineDT(String.valueOf(DateUtil.string2Date(examineTime , "yyyy-MM-dd HH:mm:ss").getTime()));
                    study.setWorkState(workState);
                    study.setStudyEx(studyEx);
                    // Runs only when a register name was sent and the department parameter
                    // PAYSYNCHRONIZE equals "1". The name is then looked up through an HTTP GET to
                    // pay/getPayUserByUsername, and the returned user's id becomes recommendID. A
                    // null parse result leaves recommendID untouched.
                    if (StringUtil.isValid(study.getRegister())) {
                        String registerSynchronize = sysDepParaService.getValueByParaCode(
                                SystemDepParam.PAYSYNCHRONIZE.getCode() , hospitalID , departmentID ,
                                systemID);
                        if ("1".equals(registerSynchronize)) {
                            String result;
                            result = HttpClientUtil
                                    .doGet("pay/getPayUserByUsername" ,
                                            MapBuilder.with("username" , study.getRegister()).build() ,
                                            "UTF-8" , 2);
                            BaseUserInfo info = (BaseUserInfo) JSON.parseObject(result , BaseUserInfo.class);
                            if (info != null) {
                                study.setRecommendID(info.getId());
                            }
                        }
                    }

                    // These fixed values are set after the pay lookup. The lookup above therefore
                    // uses the submitted name, while the saved study and the work-state message
                    // below carry the fixed register.
                    study.setRegisterID("mirth");
                    study.setRegister("mirth");

                    vo.setPatient(patient);
                    vo.setStudy(study);

                    // addRisStudyInfo returns the stored object, and the work-state message is
                    // built from its study rather than from the local one.
                    vo = this.risStudyInfoService.addRisStudyInfo(vo , 1);
                    RisStudyInfoVo risStudyInfo = vo.getStudy();

                    WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo();
                    workStateChangeVo.setExamineID(risStudyInfo.getExamineID());
                    workStateChangeVo.setSystemID(risStudyInfo.getSystemID());
                    workStateChangeVo.setWorkState(risStudyInfo.getWorkState());
                    workStateChangeVo.setHospitalID(risStudyInfo.getHospitalID());
                    workStateChangeVo.setDepartmentID(risStudyInfo.getDepartmentID());
                    workStateChangeVo.setUserID(risStudyInfo.getRegisterID());
                    workStateChangeVo.setUserName(risStudyInfo.getRegister());
                    workStateChangeVo.setReason("登记检查");
                    // A failed rabbit push is only logged, so the registration still commits and
                    // the caller still gets code "1".
                    try {
                        sysRabbitService.examineSender(workStateChangeVo);
                    } catch (Exception e) {
                        logger.info("rabbit消息推送失败");
                    }

                    logger.info("请求插入检查信息操作结束,结果为：操作成功.");
                    return Dom4jXMLDocUtils.generateStringXML("1" , "操作成功");
                } catch (Exception e) {
                    logger.info("请求插入检查信息操作结束,异常信息：" , e);
                    // Needed because the exception is swallowed here. Without it, Spring would
                    // commit whatever addRisStudyInfo had written, since no exception leaves the
                    // method.
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    return Dom4jXMLDocUtils.generateStringXML("0" , "数据异常，请仔细核查");
                }
            }

        } catch (Exception e) {
            // Covers parsing, lookup, duplicate-check and queue-number errors raised before the
            // inner try, and answers code "0".
            logger.info("请求插入检查信息操作结束,异常信息：" , e);
            return Dom4jXMLDocUtils.generateStringXML("0" , "数据异常，请仔细核查");
        }
    }

    /**
     * Turns the study's names into dictionary IDs. Parts, examine item and registration room are
     * resolved only when the examine type name maps to an ID for this system and hospital. Stay
     * insurance, the diagnosis flag and the requesting office and doctor are filled in either way.
     */
    private void initRisStudyInfoID(RisStudyInfoVo info) {
        String systemID = info.getSystemID();
        String hospitalID = info.getHospitalID();
        // 检查类型ID
        String examineTypeID = this.sysExamineTypeService.getExamineTypeByProps(systemID , hospitalID,info.getExamineType());
        if (StringUtil.isValid(examineTypeID)) {
            info.setExamineTypeID(examineTypeID);
            // 部位初始化
            List<RisStudyExaminePart> part = this.initPart(info , systemID , examineTypeID, hospitalID);
            info.setPart(part);

            // 检查项初始化
            if (StringUtil.isValid(info.getExamineItem())) {
                // The item is matched on system, hospital, department, type name and item name. No
                // match leaves examineItemID unset.
                SysExamineItem sysExamineItem = this.sysExamineItemService.selectExamineItem(systemID, hospitalID,
                        info.getDepartmentID(),info.getExamineType(),info.getExamineItem());
                if (sysExamineItem != null) {
                    info.setExamineItemID(sysExamineItem.getId());
                }
            }
            //检查室
            if (StringUtil.isValid(info.getRegExamineRoom())) {
                // The room is matched by hospital, type name and room name. No match leaves
                // regExamineRoomID unset.
                SysExamineRoom room = this.sysExamineRoomService.getSysExamineRoom(hospitalID, info.getExamineType(),
                        info.getRegExamineRoom());
                if (room != null) {
                    info.setRegExamineRoomID(room.getId());
                }
            }
        }
        //就诊医保
        info.setStayInsuID(this.sysStayInsuService.getSysStayInsusByProps(systemID , hospitalID , info.getStayInsu()));

        //诊断信息初始化
        info.setHasCaseDiagnosis(Constants.INT_ZERO);

        // 申请科室
        Map<String , Object> map = MapBuilder.with("hospitalID" , hospitalID).and("departmentID" , info.getDepartmentID()).
                and("systemID" , systemID).build();
        if (StringUtils.isNotBlank(info.getReqOffice())) {
            map.put("depDataDicValueName" , info.getReqOffice());
            map.put("depTypeCode" , "reqOffice");
            String reqOfficeID = this.sysDepDataDicValueService.insert(map);
            info.setReqOfficeID(reqOfficeID);
        }
        // 申请医生
        if (StringUtils.isNotBlank(info.getReqDoctor())) {
            map.put("depDataDicValueName" , info.getReqDoctor());
            map.put("depTypeCode" , "reqDoctor");
            String reqDoctorID = this.sysDepDataDicValueService.insert(map);
            info.setReqDoctorID(reqDoctorID);
        }
    }

    /**
     * Builds one part row for each dictionary match of the '^'-separated names in partName,
     * queried with isParent 1. When the lookup returns nothing, a single row is made from the raw
     * partName string and the request's examinePartCount and isDeveloped. That fallback runs only
     * when nothing matched: for "A^B", a lookup that returns a row for A alone yields one row, and
     * B is not added. An empty or invalid partName yields an empty list.
     */
    private List<RisStudyExaminePart> initPart(RisStudyInfoVo info , String systemID , String examineTypeID, String hospitalID) {
        String subExaminePart = info.getPartName();
        logger.info("初始化部位 hospitalID: {} , examineTypeID: {}, systemID: {}, subExaminePart: {} " ,
                hospitalID,examineTypeID,systemID,subExaminePart);

        List<RisStudyExaminePart> result = Lists.newArrayList();

        if (StringUtil.isValid(subExaminePart)) {
            // The caret is escaped because split takes a regular expression, where a bare ^
            // matches only the start of the input. For example, "A^B" becomes ["A", "B"].
            String[] names = subExaminePart.split("\\^");

            List<SysExamineBodyPart> partIDs = this.sysExamineBodyPartService.getExamineBodyPartBySpell(MapBuilder.with("subExamineParts" , names).and("systemID" ,
                    systemID).and("examineTypeID" , examineTypeID).and("hospitalID",hospitalID).and("isParent", 1).build());
            //部位信息存在
            if (partIDs != null && partIDs.size() > 0) {
                for (SysExamineBodyPart sysExamineBodyPart : partIDs) {
                    RisStudyExaminePart risStudyExaminePart = new RisStudyExaminePart();
                    risStudyExaminePart.setTopExaminePartID(sysExamineBodyPart.getParentPartID());
                    risStudyExaminePart.setTopExaminePart(sysExamineBodyPart.getParentPartName());
                    risStudyExaminePart.setSubExaminePartID(sysExamineBodyPart.getId());
                    risStudyExaminePart.setSubExaminePart(sysExamineBodyPart.getPartName());
                    // splitePartCount comes from the dictionary entry here, while the fallback row
                    // uses the request's examinePartCount.
                    risStudyExaminePart.setSplitePartCount(sysExamineBodyPart.getSpliteCount());
                    //是否增强
                    if (sysExamineBodyPart.getIsDeveloped() == 1) {
                        risStudyExaminePart.setIsDeveloped(1);
                    }
                    result.add(risStudyExaminePart);
                }
            } else {
                //部位字典中查不到时，直接使用传入的部位信息
                RisStudyExaminePart risStudyExaminePart = new RisStudyExaminePart();
                //子部位名称
                risStudyExaminePart.setSubExaminePart(info.getPartName());
                //景别（多部位摄影时为多部位的数量）
                risStudyExaminePart.setSplitePartCount(info.getExaminePartCount());

                //是否增强
                if (info.getIsDeveloped() == 1) {
                    risStudyExaminePart.setIsDeveloped(1);
                }
                //部位实体插入
                result.add(risStudyExaminePart);
            }
        }
        return result;
    }

    /**
     * Copies the one request map into three beans (patient, study and extension) and links them
     * together. Any copy error becomes a ServiceException, which risAutoRegiste's outer catch
     * answers with code "0".
     */
    private PatientAndRisStudyIVo initVo(Map<String, Object> map) {
        PatientAndRisStudyIVo vo = new PatientAndRisStudyIVo();
        RisStudyInfoEx studyEx = new RisStudyInfoEx();
        PatientInfo patient = new PatientInfo();
        RisStudyInfoVo study = new RisStudyInfoVo();

        try {
            patient = (PatientInfo) CommonUtils.mapToObject(map, patient);
            study = (RisStudyInfoVo) CommonUtils.mapToObject(map, study);
            studyEx  = (RisStudyInfoEx) CommonUtils.mapToObject(map, studyEx);
        } catch (Exception e) {
            logger.info("传参有误." , e);
            throw new ServiceException("传参有误");
        }
        study.setStudyEx(studyEx);
        vo.setPatient(patient);
        vo.setStudy(study);
        return vo;
    }

    @Override
    @Transactional
    public String risExamineDelete(String xml) throws Exception {
        logger.info("删除登记信息,xml为:" + xml);
        try {
            Map<String , Object> map = Dom4jXMLDocUtils.parsingStringXMLElement(xml , "ParamInput");
            String examineID = String.valueOf(map.get("examineID"));
            // The object gets only the new work state and the examine ID before it is passed to
            // updateStudyInfo.
            RisStudyInfoVo risStudyInfoVo = new RisStudyInfoVo();
            risStudyInfoVo.setWorkState(WorkState.DELETE_CHECKED.getIndex());
            List<RisStudyInfoListVo> vos = this.risStudyInfoService.
                    getStudyInfoByCOPExamineID(MapBuilder.with("cop_examineID" , examineID).build());
            if (vos != null && vos.size() == 1) {
                RisStudyInfoListVo info = vos.get(0);
                if (WorkState.REPORT_WRITE_COMPLETE.getIndex() <= info.getWorkState()) {
                    //已经写完的报告不能删除
                    return Dom4jXMLDocUtils.generateStringXML("2" , "您不能删除书写完成的报告!");
                }
                risStudyInfoVo.setExamineID(info.getExamineID());
                risStudyInfoService.updateStudyInfo(risStudyInfoVo);

                WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo();
                workStateChangeVo.setExamineID(info.getExamineID());
                workStateChangeVo.setSystemID(SystemID.RIS.name());
                workStateChangeVo.setWorkState(WorkState.DELETE_CHECKED.getIndex());
                workStateChangeVo.setHospitalID(info.getHospitalID());
                // The change is reported under the fixed user "1"/"admin", because the request
                // carries no user.
                workStateChangeVo.setUserID("1");
                workStateChangeVo.setUserName("admin");
                workStateChangeVo.setReason("删除检查");
                // Unlike in registration, a failed push here reaches the catch below, which marks
                // the state update for rollback and answers code "0".
                this.sysRabbitService.examineSender(workStateChangeVo);

                String result = Dom4jXMLDocUtils.generateStringXML("1" , "操作成功");
                logger.info("删除登记检查信息操作结束,结果为：操作成功.");
                return result;
            }
            return Dom4jXMLDocUtils.generateStringXML("0" , "查不到值,操作失败！");
        } catch (Exception e) {
            logger.info("删除登记检查信息操作结束,异常信息：" , e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return Dom4jXMLDocUtils.generateStringXML("0" , "数据异常，请仔细核查");
        }
    }

    @Override
    public String risExamineQuery(String xml) throws Exception {
        StringBuilder examineMessage = new StringBuilder();
        try {
            Map<String , Object> map = Dom4jXMLDocUtils.parsingStringXMLElement(xml,"ParamInput");
            String systemID = SystemID.RIS.dirName();
            //查出医院信息
            String hospitalName = String.valueOf(map.get("hospitalName"));//院区名称
            String departmentName = String.valueOf(map.get("departmentName"));//科室名称
            BaseHospital baseHospital = this.sysHospitalManagerService.findBaseHospitalByName(hospitalName);
            if (baseHospital == null) {
                String result = Dom4jXMLDocUtils.generateStringXML("0" , "不存在相应院区信息");
                logger.info("请求插入检查信息操作结束,结果为：不存在相应院区信息.");
                return result;
            }
            map.put("hospitalID" , baseHospital.getId());
            //查出科室信息
            List<SysDepartmentManager> sysDepartmentManagers = this.sysDepartmentManagerService.findDepartmentByName(
                    MapBuilder.with("hospitalID" , baseHospital.getId()).and("depName" , departmentName).and("systemID" , systemID).build());
            if (sysDepartmentManagers == null || sysDepartmentManagers.size() == 0) {
                logger.info("请求插入检查信息操作结束,结果为：不存在相应科室信息.");
                return Dom4jXMLDocUtils.generateStringXML("0" , "不存在相应科室信息");
            }
            map.put("departmentID" , sysDepartmentManagers.get(0).getId());
            List<RisStudyInfoListVo> vos = this.risStudyInfoService.getStudyInfoByCOPExamineID(map);
            if (vos.size() <= 0) {
                logger.info("请求查询检查信息操作结束,结果为：暂无相应的检查信息.");
                return Dom4jXMLDocUtils.generateStringXML("2" , "暂无相应的检查信息");
            }
            for (RisStudyInfoListVo vo : vos) {
                // Each study becomes one ExamineRegister element. Text values are XML-escaped,
                // while the numeric work state is appended as it is.
                examineMessage.append("<ExamineRegister>").append("<HisID>" + StringEscapeUtils.escapeXml10(vo.getHisID()) + "</HisID>")
                        .append("<HisExamineID>" + StringEscapeUtils.escapeXml10(vo.getHisExamineID()) + "</HisExamineID>")
                        .append("<ExaminePart>" + StringEscapeUtils.escapeXml10(vo.getPartName()) + "</ExaminePart>")
                        .append("<ExamineState>" + vo.getWorkState() + "</ExamineState>")
                        .append("</ExamineRegister>");
            }
            logger.info("请求查询检查信息操作结束,结果为：操作成功.");
            return Dom4jXMLDocUtils.generateStringXML("success" , "操作成功!" , examineMessage.toString());
        } catch (Exception e) {
            logger.info("查询登记检查信息操作结束,异常信息：" , e);
            return Dom4jXMLDocUtils.generateStringXML("0" , "数据异常，请仔细核查");
        }
    }

    @Override
    public String generatePDF(String xml) {
        try {
            Map<String , Object> map = Dom4jXMLDocUtils.parsingStringXMLElement(xml , "ParamInput");
            String examineID = String.valueOf(map.get("examineID"));
            String hisID = String.valueOf(map.get("hisID"));
            String hisExamineID = String.valueOf(map.get("hisExamineID"));
            // An absent hisExamineID arrives as the text "null" from String.valueOf. It is cleared
            // so that the lookup below gets an empty string instead.
            if ("null".equals(hisExamineID) || StringUtils.isBlank(hisExamineID)) {
                hisExamineID = "";
            }
            String systemID = SystemID.RIS.dirName();
            List<ResultObject> results = Lists.newArrayList();
            // At least one of the three identifiers must be valid; otherwise the answer holds one
            // code "2" entry.
            if (!StringUtil.isValid(examineID) && !StringUtil.isValid(hisExamineID) && !StringUtil.isValid(hisID)) {
                logger.info("失败信息：请输入检查流水号!");
                results.add(new ResultObject("2" , "请输入检查流水号或病历号或申请单号!" , "" , ""));
            } else {
                List<RisStudyProcessVo> vos = risStudyProcessService.getStudyProcessVoListByProps(MapBuilder.with("examineID" ,
                        examineID).and("hisID" , hisID).and("hisExamineID" , hisExamineID).build());
                // A null or empty lookup result leaves results empty, so the answer contains no
                // entries.
                if (vos != null && vos.size() > 0) {
                    for (RisStudyProcessVo vo : vos) {
                        // Any of the three emergency locks blocks printing and preview, but only
                        // for that study.
                        if (vo.getRegisteLock() == 1 || vo.getShootLock() == 1 || vo.getReportLock() == 1) {
                            ResultObject result = new ResultObject("2" , "紧急锁定情况下,不允许打印或预览操作，请解除锁定才允许操作!" , "" , "");
                            results.add(result);
                            continue;
                        }

                        String examineTypeID = vo.getExamineTypeID();
                        int reportType = 0;
                        int templateType = 0;
                        Map<String , Object> props = MapBuilder.with("systemID" , systemID).and("hospitalID" , vo.getHospitalID()).
                                and("departmentID" , vo.getDepartmentID()).build();
                        Map<String, Object> parameterMap = Maps.newHashMap();
                        // A study without an audit end time gets the temporary-report template
                        // (templateType 1).
                        if (StringUtil.isEmpty(vo.getAuditEnd())) {
                            //临时报告
                            templateType = 1;
                        }
                        List<RisReportImage> reportImageList =
                                risReportImageMapper.getRisReportImageByExamineID(
                                vo.getExamineID());

                        // Report images switch reportType to 1 and are passed to the template as
                        // imagePath1..N, with imageCount set to N. reportKind is always given the
                        // same value as reportType.
                        int count = reportImageList.size();
                        if (count > 0) {
                            reportType = 1;
                            props.put("imageCount" , count);
                            putReportImageMap(parameterMap , reportImageList);
                        }
                        props.put("reportType" , reportType);
                        props.put("reportKind" , reportType);
                        props.put("templateType" , templateType);
                        String bindName = "";
                        // A template bound to the study wins. Otherwise one is picked from the
                        // department's bindings by emergency status (stay insurance containing
                        // "急诊"), whether a consultation doctor is present, templateType and
                        // examine type.
                        if (StringUtils.isNotBlank(vo.getTemplateBindId())) {
                            SysTemplateBind templateBind =
                                    sysTemplateBindService.getTemplateBind(vo.getTemplateBindId());
                            bindName = templateBind.getFileID();
                        }
                        if (StringUtils.isBlank(bindName)) {
                            List<SysTemplateBind> temps = this.sysTemplateBindService.getTemplateBinds(props);
                            boolean isEmergency = vo.getStayInsu().contains("急诊");
                            boolean isConsulte = StringUtil.isValid(vo.getConDoctorID());

                            bindName = this.sysTemplateBindService.getFileBindName(temps , isEmergency , isConsulte , templateType , examineTypeID);
                        }
                        logger.info("bindName: {}" , bindName);

                        File file = new File(ResourceUtil.getDjsaasFileDir() + "/jsper/" + bindName + ".jasper");
                        if(!file.exists()) {
                            results.add(new ResultObject("2" , "模板文件未设置对路径!" , "" , ""));
                            continue;
                        }

                        PatientAndRisStudyIVo studyIVo = this.risStudyInfoService.getRisStudyInfo(vo.getExamineID());
                        RisStudyInfoVo study = studyIVo.getStudy();
                        PatientInfo patient = studyIVo.getPatient();
                        // Bean properties are merged in the order process record, study, patient,
                        // on top of the image paths already in the map.
                        parameterMap = CommonUtils.bean2Map(parameterMap , vo);
                        parameterMap = CommonUtils.bean2Map(parameterMap , study);
                        parameterMap = CommonUtils.bean2Map(parameterMap , patient);

                        // The QR builder receives a copy taken before the doctor images are added.
                        // The URL it returns goes to the template as webChatImgUrl.
                        Map<String, Object> encryptMap = Maps.newHashMap();
                        encryptMap.putAll(parameterMap);
                        //微信二维码扫描网址
                        String webChatImgUrl = encryptByPublickey(encryptMap);
                        parameterMap.put("webChatImgUrl", webChatImgUrl);

                        buildImageMaps(parameterMap , vo);

                        List<String> pdfFileNames = Lists.newArrayList();

                        try {
                            // buildBaseFile returns one name for each rendered file, and toPdf
                            // merges them all into <first name>.pdf. The loop then adds one entry
                            // per name: each shares the merged PDF's URL but has its own image
                            // URL, and each repeats the HISAPPLYMETHOD check and status push with
                            // the same merged PDF. For example, three names give three result
                            // entries and up to three status pushes.
                            pdfFileNames = ResourceUtil.buildBaseFile(bindName, parameterMap, vo, Constants.INT_ZERO);
                            logger.info("pdfFileName:"+pdfFileNames);

                            PrintToPdfUtil.toPdf(pdfFileNames,pdfFileNames.get(0)+".pdf");

                            for (int i = 0; i < pdfFileNames.size(); i++) {
                                String pdfFileName = pdfFileNames.get(i);
                                // pdf地址
                                String pdfUrl = url + "sys/webrisPdf/" + pdfFileNames.get(0) + ".pdf/" + RisScanInfo.Type.TEXTREPORT.ordinal();
                                RisScanInfo info = new RisScanInfo();
                                info.setId(pdfFileNames.get(0) + ".pdf");
                                info.setRbType(RisScanInfo.Type.TEXTREPORT.ordinal());

                                // Local path of the merged PDF, which is read for the base64
                                // content of the status message.
                                String resourceFilePath = info.getResourceFilePath(pdfFileNames.get(0) + ".pdf");
                                logger.info("resourceFilePath: {}" , resourceFilePath);
                                // HIS系统申请查看报告标识
                                String hisApplyMethod = this.sysDepParaService.getValueByParaCode(
                                        SystemDepParam.HISAPPLYMETHOD.getCode(), vo.getHospitalID(),
                                        vo.getDepartmentID(), systemID);
                                // When the department parameter HISAPPLYMETHOD is anything other
                                // than "1", the merged PDF is sent base64-encoded with the current
                                // work state and the writing doctor through sysWorkStateService.
                                if (!"1".equals(hisApplyMethod)) {
                                    WorkStateChangeVo workStateChangeVo = new WorkStateChangeVo(vo.getExamineID(),
                                            vo.getWorkState(),
                                            vo.getHospitalID(), vo.getDepartmentID(), SystemID.RIS.dirName(),
                                            vo.getWriteDoctorID(), vo.getWriteDoctor(),
                                            WorkState.getName(vo.getWorkState()),
                                            FileToBase64.encodeBase64File(resourceFilePath));
                                    sysWorkStateService.mirthExamStatusChange(workStateChangeVo);
                                }
                                // 拼装图像访问地址
                                String jpgUrl = url + "sys/webrisImg/" + pdfFileName;

                                results.add(new ResultObject("1" , "生成成功" , pdfUrl , jpgUrl));
                            }
                        } catch (Exception e) {
                            logger.info("生成报告文件失败,异常信息：" , e);
                            results.add(new ResultObject("0" , "生成失败" , "" , ""));
                        }
                    }
                }
            }
            return Dom4jXMLDocUtils.generateStringBufferXML(results);
        } catch (Exception e) {
            logger.info("生成报告信息操作结束,异常信息：" , e);
            return Dom4jXMLDocUtils.generateStringBufferXML(Lists.newArrayList(new ResultObject("0" ,
                    "数据异常，请仔细核查" , "" , "")));
        }
    }


    /**
     * Numbers the image paths from 1 in list order. Two images give imagePath1 and imagePath2,
     * which matches the imageCount of 2 set by the caller.
     */
    private void putReportImageMap(Map<String , Object> parameterMap ,
                                   List<RisReportImage> reportImageList) {
        for (int i = 0; i < reportImageList.size(); i++) {
            RisReportImage risReportImage = reportImageList.get(i);
            String filePath = ResourceUtil.getWPacsImg(risReportImage.getImageUrl());
            parameterMap.put("imagePath" + (i + 1) , filePath);
        }
    }

    @Override
    public String risExamineAdvance(String xml) throws Exception {
        logger.info("提前检查,xml为:" + xml);
        try {
            Map<String , Object> map = Dom4jXMLDocUtils.parsingStringXMLElement(xml , "ParamInput");
            String examineID = String.valueOf(map.get("examineID"));
            String username = String.valueOf(map.get("username"));

            String hospitalID = "";
            String departmentID = "";
            String userID = "";
            String fullname = "";

            if (StringUtil.isValid(examineID)) {
                //根据用户名字查到用户id
                SysUserInfo userInfo = this.sysUserInfoService.getSysUserByUsername(username);
                if (userInfo == null) {
                    username = "admin";
                    userInfo = this.sysUserInfoService.getSysUserByUsername(username);
                }
                hospitalID = userInfo.getHospitalID();
                departmentID = userInfo.getDepartmentID();
                userID = userInfo.getId();
                fullname = userInfo.getFullName();
                this.risExamRoomForShootService.updateExamineProcessForStart(MapBuilder.with("examineID" , examineID).and("userID" , userID)
                        .and("fullname" , fullname).and("hospitalID" , hospitalID).and("departmentID" , departmentID).build());

                logger.info("请求提前检查操作结束,结果为：操作成功.");
                return Dom4jXMLDocUtils.generateStringXML("1" , "操作成功!");
            } else {
                logger.info("失败信息：请输入检查流水号!");
                // This branch builds its answer through generateStringBufferXML with four
                // arguments, unlike the success and error branches.
                return Dom4jXMLDocUtils.generateStringBufferXML("2" , "请输入检查流水号!" , "" , "");
            }
        } catch (Exception e) {
            logger.info("提前检查信息操作结束,异常信息：" , e);
            return Dom4jXMLDocUtils.generateStringXML("0" , "数据异常，请仔细核查");
        }
    }

    @Override
    public String encryptByPublickey(Map<String, Object> params) {
        logger.info("获取到的交易参数为："+ JSONArray.toJSON(params).toString());
        // Reads hospitalID first and falls back to the key hospitalId.
        String hospitalID = MapUtils.getString(params, "hospitalID") != null ? MapUtils.getString(params,
                "hospitalID") : MapUtils.getString(params, "hospitalId");
        // 检查HIS院区ID
        String hospitalId = this.sysDepParaService.getValueByParaCode(SystemDepParam.QRCODEHOSPITALID.getCode(),
                hospitalID, MapUtils.getString(params, "departmentID"), SystemID.RIS.name());
        if (StringUtils.isBlank(hospitalId)){
            hospitalId = this.plaHospitalManagerService.getHospitalCode(hospitalID);
        }
        // 患者ID
        String patientId = MapUtils.getString(params, "patientID");
        // 检查编号
        String accessNumber = MapUtils.getString(params, "accessionNumber");
        if (StringUtils.isBlank((patientId)) && StringUtils.isBlank(accessNumber)) {
            throw new ServiceException("患者ID、检查编号至少有一个不为空！");
        }
        if (StringUtils.isBlank(hospitalId)) {
            throw new ServiceException("医院编号不能为空！");
        }

        String publicKey = this.sysDepParaService.getValueByParaCode(SystemDepParam.QRCODEPUBLICKEY.getCode(), hospitalID ,
                MapUtils.getString(params, "departmentID") , SystemID.RIS.name());
        logger.info("publicKey:" + publicKey);
        String param = "";

        String isQRcodeEncrypt = this.sysDepParaService.getValueByParaCode(SystemDepParam.ISQRCODEENCRYPT.getCode(), hospitalID ,
                MapUtils.getString(params, "departmentID"), SystemID.RIS.name());
        if (StringUtil.isValid(isQRcodeEncrypt) && "1".equals(isQRcodeEncrypt)) {
            try {
                //服务提供者ID
                String providerId = this.sysDepParaService.getValueByParaCode(SystemDepParam.QRCODEPROVIDERID.getCode() , hospitalID ,
                        MapUtils.getString(params, "departmentID"), SystemID.RIS.name());
                logger.info("providerId为：" + providerId);
                //待公钥加密的明文
                logger.info("hospitalId:" + hospitalId + ",time=" + DateUtil.getNowLongTime() + ",patientId="
                        + patientId + ",accessNumber=" + accessNumber);
                // The current time is read twice, once for the log and once for the plaintext, so
                // the logged time can differ from the encrypted one.
                String key = RSAUtils.encryptByPublicKey("hospitalId=" + hospitalId + "&time="
                        + DateUtil.getNowLongTime() + "&patientId=" + patientId + "&accessNumber=" + accessNumber, publicKey);
                logger.info("生成的key为：" + key);
                param = "providerId=" + providerId + "&p=" + key;// 生成的字符串
                logger.info("生成的param为：" + param);
            } catch (Exception e) {
                logger.info("公钥生成密文失败了！");
                logger.info(e.getMessage());
                e.printStackTrace();
            }
        }

        logger.info("URL拼接、取参数中的url地址.begin");
        logger.info("hospitalId：" + hospitalId);
        // 二维码网址前缀
        String webChatImgUrl = this.sysDepParaService.getValueByParaCode(SystemDepParam.QRCODEENCRYPTURL.getCode(),
                hospitalID, MapUtils.getString(params, "departmentID"), SystemID.RIS.name());
        logger.info("webChatImgUrl:" + webChatImgUrl);
        webChatImgUrl += param;
        logger.info("最终拼接后的URL为：" + webChatImgUrl);
        logger.info("URL拼装.end");
        return webChatImgUrl;
    }


    @Override
    public String GetQueueInfo(String message) {
        logger.info("获取门诊队列排队信息的交易参数为："+ message);

        JSONObject resultObject = new JSONObject();
        try {
            JSONObject paramJson = JSONObject.parseObject(message);
            paramJson.getString("HospId");
            JSONArray outpatientIdArray = paramJson.getJSONArray("OutpatientIds");
            paramJson.getJSONArray("SeqNos");
            paramJson.getJSONArray("ExtParams");
            JSONObject pageInfo = paramJson.getJSONObject("PageInfo");

            Map<String, Object> map = Maps.newHashMap();
            // Defaults to page 1 of 100 rows. A PageInfo object replaces both values, and a field
            // missing from it leaves that value null.
            Integer page = 1;//当前页
            Integer pageSize = 100;//一页的数据条数
            if(pageInfo!=null){
                page = pageInfo.getInteger("PageNo");
                pageSize = pageInfo.getInteger("PageSize");
            }else{
                pageInfo = new JSONObject(); //新建一个
            }
            // The query window runs from the start to the end of the current day, as DateUtil
            // computes them.
            String startTime = DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis() , "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtil.timeMillis2String(DateUtil.getCurrentEndMillis() , "yyyy-MM-dd HH:mm:ss");
            Pager pager = Pager.create(page, pageSize, 1);

            JSONArray QueInfoArray = new JSONArray();
            if(outpatientIdArray.size() <= 0){
                resultObject.put("Message", "患者门诊id集合不能为空！");
                resultObject.put("Code", 1);
                return resultObject.toJSONString();
            }
            JSONObject ExtItems = null;
            int pageTotal = 0;
            // The IDs are joined with commas into one outPatientNos filter.
            String arrayToString = StringUtil.jsonArrayToString(outpatientIdArray, ",");
            map.put("systemID",SystemID.RIS.name());
            map.put("examineStartTime",startTime);
            map.put("examineEndTime",endTime);
            JSONObject ExtItems2 = null;

            // 按门诊号集合查询
            map.put("outPatientNos",arrayToString);
            // 检查信息
            List<RisStudyInfoListVo> risStudyInfoList = this.risStudyInfoService.getRisStudyInfoList(map,pager);

            for(int i = 0; i < risStudyInfoList.size(); i++) {
                JSONObject QueInfoObject = new JSONObject();
                RisStudyInfoListVo risStudyInfoListVo = risStudyInfoList.get(i);

                String QueNo = risStudyInfoListVo.getQueueNoStr();
                // The same map is reused for every study. These three keys are overwritten on each
                // pass and also feed getCheckingStudyInfo below.
                map.put("prefixQueueNo",risStudyInfoListVo.getPrefixQueueNo());
                map.put("examineId", risStudyInfoListVo.getExamineID());
                map.put("queueNo",risStudyInfoListVo.getQueueNo());
                int queueWaitCount = this.risStudyInfoService.getQueueWaitCount(map);

                QueInfoObject.put("QueNo",QueNo);
                QueInfoObject.put("QueCount",queueWaitCount);

                //获取检查中的患者信息
                List<RisStudyInfoListVo> checkingStudyInfos = this.risStudyInfoService.getCheckingStudyInfo(map);
                if(checkingStudyInfos.size()<=0){
                    QueInfoObject.put("CurNo",null);
                    QueInfoObject.put("CurPatient",null);
                }else{
                    // When several studies are in progress, the last one in the returned list is
                    // shown as current.
                    RisStudyInfoListVo checkingStudyInfo = checkingStudyInfos.get(checkingStudyInfos.size()-1);
                    QueInfoObject.put("CurNo",checkingStudyInfo.getQueueNoStr());
                    QueInfoObject.put("CurPatient",checkingStudyInfo.getChineseName());
                }
                // The full study record supplies the state, department and room, and
                // BaseDepartmentUtil turns the department ID into its name.
                RisStudyInfo risStudyInfo = this.risStudyInfoService.getStudyInfoByID(risStudyInfoListVo.getExamineID());
                //设置检查状态
                int QueStatus = 1;
                // Status 2 means in progress: a work state from CHECKING up to, but not including,
                // SHOOT_COMPLETE. Every other state, before or after that range, gives 1.
                if(WorkState.CHECKING.getIndex() <= risStudyInfo.getWorkState() && risStudyInfo.getWorkState() < WorkState.SHOOT_COMPLETE.getIndex()){
                    QueStatus = 2;
                }else{
                    QueStatus = 1;
                }
                QueInfoObject.put("QueStatus", QueStatus);

                //科室Id
                QueInfoObject.put("DeptId", risStudyInfo.getDepartmentID());
                //科室名称
                QueInfoObject.put("DeptName", BaseDepartmentUtil.getDepNameByID(risStudyInfo.getDepartmentID()));
                //检查室Id
                QueInfoObject.put("RoomId", risStudyInfo.getExamineRoomID());
                //检查室名称
                QueInfoObject.put("RoomName", risStudyInfo.getExamineRoom());

                // The technician shown as the doctor comes from the study's process record.
                RisStudyProcessVo risStudyProcessVo = this.risStudyProcessService.getStudyProcessVoByExamineID(risStudyInfoListVo.getExamineID());
                //检查医生id
                QueInfoObject.put("DrId", risStudyProcessVo.getTechnicianID());
                QueInfoObject.put("DrName", risStudyProcessVo.getTechnician());

                QueInfoObject.put("ExtItems", ExtItems2);
                // Total counts the rows on this page and is rewritten on each pass, so it stays
                // unset when no study is found. TotalCnt below is the number of requested
                // outpatient IDs, not the number of studies.
                pageTotal ++;
                pageInfo.put("Total",pageTotal);
                QueInfoArray.add(QueInfoObject);
            }

            pageInfo.put("TotalCnt",outpatientIdArray.size());
            resultObject.put("QueInfos",QueInfoArray);
            resultObject.put("ExtItems", ExtItems);
            resultObject.put("PageInfo", pageInfo);
            resultObject.put("Message", "执行成功");
            resultObject.put("Code", 0);

        } catch (Exception e) {
            resultObject.put("Message", "系统出错！");
            resultObject.put("Code", -1);
            e.printStackTrace();
        }
        return resultObject.toJSONString();
    }

    /**
     * Adds a user image path for each doctor or register ID present on the process record, keyed
     * by role (preWriteDoctorImage, writeDoctorImage and so on). An absent ID leaves its key out.
     * The map is changed in place and also returned, and generatePDF relies on the in-place
     * change.
     */
    private Map<String, Object> buildImageMaps(Map<String, Object> param , RisStudyProcessVo vo) {
        if (StringUtil.isValid(vo.getPreWriteDoctorID())) {
            param.put("preWriteDoctorImage" , this.sysUserInfoService.getUserImagePath(vo.getPreWriteDoctorID()));
        }
        if (StringUtil.isValid(vo.getWriteDoctorID())) {
            param.put("writeDoctorImage" , this.sysUserInfoService.getUserImagePath(vo.getWriteDoctorID()));
        }
        if (StringUtil.isValid(vo.getAuditDoctorID())) {
            param.put("auditDoctorImage" , this.sysUserInfoService.getUserImagePath(vo.getAuditDoctorID()));
        }
        if (StringUtil.isValid(vo.getReviseDoctorID())) {
            param.put("reviseDoctorImage" , this.sysUserInfoService.getUserImagePath(vo.getReviseDoctorID()));
        }
        if (StringUtil.isValid(vo.getConDoctorID())) {
            // The consultation doctor's key is spelled cConDoctorImage.
            param.put("cConDoctorImage" , this.sysUserInfoService.getUserImagePath(vo.getConDoctorID()));
        }
        if (StringUtil.isValid(vo.getReviseReqDoctorID())) {
            param.put("reviseReqDoctorImage" , this.sysUserInfoService.getUserImagePath(vo.getReviseReqDoctorID()));
        }
        if (StringUtil.isValid(vo.getReqDoctorID())) {
            param.put("reqDoctorImage" , this.sysUserInfoService.getUserImagePath(vo.getReqDoctorID()));
        }
        if (StringUtil.isValid(vo.getRegisterID())) {
            // 登记人图片
            param.put("registerImage" , this.sysUserInfoService.getUserImagePath(vo.getRegisterID()));
        }

        return param;
    }
}
