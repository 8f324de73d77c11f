/*
 * Runs scheduled maintenance and push jobs for the RIS system. Nightly jobs reset number
 * configurations, clear pre-created queue numbers, temporary files and call records, and flush
 * image counts from Redis into study records. Frequent jobs unlock queue numbers held too long and
 * request report PDFs. Some Redis key prefixes are shared between methods:
 * "spring:session:config_number_no:" is read by reInitConfigNumber and pruned by
 * removeCreQueueNumber. "redis_pacs_image_count:" is written by updateRedisImageCount and drained
 * by upExamineImgCount. Methods without @Scheduled run only when another component calls them.
 */
package com.daltelin.job;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ReportState;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.WorkState;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.display.DisplayExamineInfo;
import com.daltelin.models.fuse.vo.FuseStudyInfoVO;
import com.daltelin.models.ris.RisImageManager;
import com.daltelin.models.ris.RisScanInfo;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.vo.RisReportsVo;
import com.daltelin.models.sys.SysNumberConfig;
import com.daltelin.models.sys.SysPreCreateQueueNO;
import com.daltelin.models.wpacs.WPacsStudys;
import com.daltelin.models.wpacs.WpacsImageCount;
import com.daltelin.service.ris.RisImageManagerService;
import com.daltelin.service.ris.RisStudyInfoCallService;
import com.daltelin.service.ris.RisStudyInfoExService;
import com.daltelin.service.ris.RisWpacsService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysInformationService;
import com.daltelin.service.sys.SysNumberConfigService;
import com.daltelin.service.sys.SysQueueListService;
import com.daltelin.service.webservice.SelfClientService;
import com.daltelin.socket.handler.SocketSessionHandler;
import com.daltelin.utils.BaseDepartmentUtil;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.Dom4jXMLDocUtils;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.WebUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

import top.torbedor.service.RisStudyInfoService;
import top.torbedor.service.RisStudyProcessService;

/**
 * @desc 定时器
 */
@Component
@RefreshScope
public class TimerTask {
	private static Logger logger = LoggerFactory.getLogger(TimerTask.class);

	@Autowired
	private SysNumberConfigService  sysNumberConfigService;
	@Autowired
	private RisStudyInfoExService risStudyInfoExService;
	@Autowired
	private SysQueueListService sysQueueListService;
	@Autowired
	private RisStudyProcessService risStudyProcessService;
	@Autowired
	private RisImageManagerService risImageManagerService;
	@Autowired
	private RisStudyInfoService risStudyInfoService;
	@Autowired
	private SysDepParaService sysDepParaService;
	@Autowired
	private SocketSessionHandler handler;
	@Autowired
	private RisWpacsService risWpacsService;
	@Autowired
	private SysInformationService sysInformationService;
	@Autowired
	private SelfClientService selfClientService;
	@Autowired
	private RisStudyInfoCallService risStudyInfoCallService;

	@Value("${fuse.flag}")
	private boolean FUSE_FLAG;
	/**
	 * addFuseStudyInfoVO appends "upload" directly to this value, so it needs a trailing slash, as
	 * the default has.
	 */
	@Value("${file.url:http://127.0.0.1:6003/}")
	private String FILE_URL;
	@Value("${fuse.url}")
	private String FUSE_URL;

	/**
	 * Decides whether sendExamine pushes to the display platform.
	 */
	@Value("${display.flag}")
	private boolean DISPLAY_FLAG;
	/**
	 * "display/addExamineInfo" is appended directly, so a trailing slash is needed.
	 */
	@Value("${display.url}")
	private String DISPLAY_URL;

	/**
	 * 重置号码配置的最大值为起始值-步长（Redis中已有对应值时取该值）
	 */
	@Scheduled(cron = "5 0 0 * * ?")
	private void reInitConfigNumber (){
		// Runs daily at 00:00:05, just after midnight, so the day-of-year and day-of-month checks
		// below see the new date.
		logger.info("开始重置号码配置,时间："+ DateUtil.getDateTime());
		//获取RIS的号码配置数据
		List<SysNumberConfig> list = sysNumberConfigService.getSysNumberConfigs(MapBuilder.with("systemID",SystemID.RIS.name()).build());
		for(SysNumberConfig config:list){
			boolean re = false;
			int day = 0;
			String formatResult=config.getFormatResult();
			String pattern ="";
			// configType 2 resets every day. Type 0 resets only when the day of year is 1, and
			// type 1 only on the first of the month. Any other type leaves day at 0 and is never
			// reset.
			if(config.getConfigType()==2){
				re=true;
			}else if(config.getConfigType()==0){
				day = DateUtil.getDayOfYear();
			}else if(config.getConfigType()==1){
				day = DateUtil.getDayOfMonth();
			}
			if(day == 1){
				re=true;
			}
			if(re){
				// The longest pattern must be tested first, because "yyyyMMdd" also contains
				// "yyyyMM", "yyyy", "yyMMdd" and "yy". Testing "yy" first would pick the wrong
				// date part.
				if(formatResult.contains("yyyyMMdd")){
					pattern = "yyyyMMdd";
				}else if(formatResult.contains("yyyyMM")){
					pattern = "yyyyMM";
				}else if(formatResult.contains("yyyy")){
					pattern = "yyyy";
				}else if(formatResult.contains("yyMMdd")){
					pattern = "yyMMdd";
				}else if(formatResult.contains("yyMM")){
					pattern = "yyMM";
				}else if(formatResult.contains("yy")){
					pattern = "yy";
				}
				// The key is the prefix, then the config id, then the current date in the chosen
				// pattern. For example, id 7 with "yyMM" appends the two-digit year and month to
				// "…:7".
				String dataKey ="spring:session:config_number_no:"+config.getId()+DateUtil.getDateTime(pattern);
				// Stores the maximum one step below the start. For example, start 100 with step 2
				// stores 98.
				Integer startNumber=config.getStartNumber()-config.getIncreaseStep(); //开始值-步长
				// A value already cached in Redis under today's key wins over the computed one. It
				// must be an Integer for the cast.
				if(RedisUtil.getNoExpiry(dataKey)!=null) //已存在
					startNumber = (Integer)RedisUtil.getNoExpiry(dataKey);
				sysNumberConfigService.updateSysNumberConfigMaxValue(MapBuilder.with("id",config.getId()).and("createTime",DateUtil.getDateTime()).and("hasMaxValue",startNumber).build());
			}
		}
		logger.info("结束重置号码配置,时间："+ DateUtil.getDateTime()+";数量:"+list.size());
	}

	/**
	 * 清空过期的预约号码
	 */
	@Scheduled(cron = "0 5 2 * * ?")
	private void removeCreQueueNumber (){
		logger.info("开始清空预约号,时间："+ DateUtil.getDateTime());
		// This is yesterday's date as yyyyMMdd, from an offset of -1 day. Only Redis keys ending
		// in exactly that string are removed. Keys built with "yyyyMM" or "yy" patterns don't
		// match and stay.
		String dateStr=DateUtil.getNextStrDate("", -1, "yyyyMMdd");
		sysQueueListService.deleteSysPreCreateQueueNOsByTime(dateStr);
		List<String> keys=RedisUtil.getHeadRedisKeys("spring:session:config_number_no:");
		for(String key : keys){
			if(key.endsWith(dateStr)){
				RedisUtil.del(key);
			}
		}
		logger.info("结束清空预约号,时间："+ DateUtil.getDateTime());
		// Runs after the queue cleanup in the same 02:05 job.
		sysInformationService.deleteInformations();  //消息通知
	}

	/**
	 * 上午的检查改为下午检查
	 */
	@Scheduled(cron = "0 0 12 * * ?")
	private void updateToAfternoonStudy (){
		// Runs daily at noon, once morning exams are over.
		logger.info("上午的检查改为下午检查,时间："+ DateUtil.getDateTime());
		risStudyInfoExService.updateAfterExam();
	}

	/**
	 * 在每天2:30 删除临时文件
	 */
	@Scheduled(cron = "0 30 2 * * ?")
	private void removeAndCrePreQueueNumber (){
		// Runs daily at 02:30 and empties three directories under the file root. The log reports
		// the sum of the three delete counts.
		logger.info("*************************** 删除临时文件***************************");
		int count= ResourceUtil.deleteFilesOfDir(ResourceUtil.getDjsaasFileDir()+"/"+ RisScanInfo.Type.TEMPORARY_IMG.dirName());
		int count2=ResourceUtil.deleteFilesOfDir(ResourceUtil.getDjsaasFileDir()+"/"+ RisScanInfo.Type.TEXTREPORT.dirName());
		int count3=ResourceUtil.deleteFilesOfDir(ResourceUtil.getDjsaasFileDir()+"/zip");
		logger.info("总计删除:"+(count+count2+count3)+"个文件！");
	}

	/**
	 * 分配的排队号码，锁定五分钟内没有确定检查，要自动解锁，以便让别的患者分配到此改号码
	 */
	@Scheduled(fixedRate = 180000)
	public void unlockQueueNumber() {
		// Runs every 180000 ms (3 minutes), so a lock can live up to about 5 + 3 = 8 minutes
		// before it is released.
		List<String> keys=RedisUtil.getHeadRedisKeys("spring:session:queue_number_locked:");
		if(keys!=null&&keys.size()>0){
			logger.info("开始解锁未使用的排队号......");
			int count=0;
			for(String key:keys){
				// Each value under this prefix must be a SysPreCreateQueueNO.
				SysPreCreateQueueNO no=(SysPreCreateQueueNO) RedisUtil.getNoExpiry(key);
				// Checks the five-minute window from the lock start time. Entries that fail the
				// check are force-unlocked by id, and only those are counted.
				if(!DateUtil.addMinThanCurrent(no.getLockStratTime(), 5)){
					sysQueueListService.forcedUnlockedQueue(no.getId());
					count++;
				}
			}
			logger.info("解锁排队号结束，总计解锁个数为:"+count);
		}
	}

	/**
	 * 发送检查信息到展示平台
	 */
	public void sendExamine(){
		if(FUSE_FLAG){
		}
		// The display push depends on display.flag. Returning expired delivery reports below runs
		// whatever the flags are.
		if(DISPLAY_FLAG){
			sendExamineInfoToDisplay();
		}
		//退回过期未操作的申请单
		rebackOutDateDeliveryReport();
	}
	/**
	 * 发送普通消息给医生是否有检查可看
	 */
	public void sendView(){
		sendWhetherReceiveReports();
	}
	/**
	 * 根据pacs推送的检查更新redis中的影像数
	 */
	public void updateImageCount(){
		// Feeds each PACS study, one at a time, into the per-examine Redis aggregate.
		List<WPacsStudys> list = risWpacsService.getWPacsStudys();
		if(list!=null&&list.size()>0){
			for (int i = 0; i < list.size(); i++) {
				WPacsStudys wPacsStudys = list.get(i);
				updateRedisImageCount(wPacsStudys);
			}
		}
	}
	/*redis的key:redis_pacs_image_count:examineID*/
	private void updateRedisImageCount(WPacsStudys wPacsStudys) {
		// Studies with no image record for their UID are ignored, and nothing is written to Redis
		// for them.
		RisImageManager risImageManager = risImageManagerService.getTheNewImageInfoByStuUID(wPacsStudys.getStuUID());
		if(risImageManager!=null){
			// One aggregate per examine ID holds every study UID seen for it and their summed
			// image count.
			WpacsImageCount wpacsImageCount =(WpacsImageCount)RedisUtil.getNoExpiry("redis_pacs_image_count:" +risImageManager.getExamineID());
            if(wpacsImageCount!=null&&wpacsImageCount.getStudys()!=null&&wpacsImageCount.getStudys().size()>0){
            	boolean bing=false;
				for (int i = 0; i < wpacsImageCount.getStudys().size(); i++) {
                	WPacsStudys studys = wpacsImageCount.getStudys().get(i);
                	// Replaces the old count with the new one. For example, total 30 with this
                	// study at 10 and a new value of 12 gives 30 - 10 + 12 = 32.
                	if(studys.getStuUID().equals(wPacsStudys.getStuUID())){ //如果已存在当前stuUID，则用新的影像数替换旧的
						wpacsImageCount.setImageCount(wpacsImageCount.getImageCount()- studys.getImgCount()+wPacsStudys.getImgCount());
						wpacsImageCount.getStudys().get(i).setImgCount(wPacsStudys.getImgCount());
						bing=true;
						break;
					}
				}
				// A new UID is appended and its count added to the total.
				if(!bing){//不存在
					wpacsImageCount.getStudys().add(wPacsStudys); //则累加该检查的影像数
					wpacsImageCount.setImageCount(wpacsImageCount.getImageCount()+wPacsStudys.getImgCount());
				}
			}else{//如果不存在，则全部新增。并做默认操作
            	 // Also used when the key exists but its study list is empty. That older object
            	 // and its count are then replaced.
            	 wpacsImageCount= new WpacsImageCount();
				 wpacsImageCount.setExamineID(risImageManager.getExamineID());
				 wpacsImageCount.setImageCount(wPacsStudys.getImgCount());
				 wpacsImageCount.setStudys(Lists.<WPacsStudys>newArrayList());
				 wpacsImageCount.getStudys().add(wPacsStudys);
			}
			// The timestamp is refreshed on every write. upExamineImgCount flushes only aggregates
			// left untouched for an hour.
			wpacsImageCount.setTimeStamp(System.currentTimeMillis());
            RedisUtil.setNoExpiry("redis_pacs_image_count:" +risImageManager.getExamineID(), wpacsImageCount);
		}

	}

	/**
	 * 每天凌晨1点更新一次影像数到统计表
	 */
	@Scheduled(cron = "0 0 1 * * ?")
	public void upExamineImgCount(){
		// Runs daily at 01:00.
		List<String> keys=RedisUtil.getHeadRedisKeys("redis_pacs_image_count:");
		for(String key : keys){
			WpacsImageCount wpacsImageCount= (WpacsImageCount) (RedisUtil.getNoExpiry(key));
			// 1000*60*60 = 3,600,000 ms, one hour. More recent aggregates wait for the next night.
			// Deleting the key after saving means the next PACS update starts a fresh total.
			if(wpacsImageCount!=null&&(System.currentTimeMillis()- wpacsImageCount.getTimeStamp()>1000*60*60)) {
				risStudyInfoService.updateStudyImageCount(wpacsImageCount.getExamineID(), wpacsImageCount.getImageCount());
				RedisUtil.del(key);
			}
		}
	}

	/**
	 * 对申请机构与检查机构不同的检查发起书写请求并指定审核机构
	 */
	public void sendRisStudyInfoWriteAndAudit(){
		// The cached hospital list must be present under "redis_hospital", because its size is
		// read with no null check.
		logger.info("每60分钟书写请求并且审核");
		List<BaseHospital> list= (List<BaseHospital>) RedisUtil.getNoExpiry("redis_hospital");
		List<String> hospitals=Lists.newArrayList();
		for(int i=0;i<list.size();i++){
			hospitals.add(list.get(i).getId());
		}
		List<RisStudyInfo> infos = risStudyInfoService.getRisStudyInfoByProps(MapBuilder.with("hospitals",hospitals).build());
		if(infos!=null&&infos.size()>0){
			for(RisStudyInfo info : infos){
                // Only studies whose requesting office differs from the performing hospital get a
                // request. reqOfficeID must be non-null for equals.
                if (!info.getReqOfficeID().equals(info.getHospitalID())){
                    RisStudyProcess risStudyInfoVo=new RisStudyProcess();
                    //发起自动书写申请
                    risStudyInfoVo.setExamineID(info.getExamineID());
                    risStudyInfoVo.setReviseReqDoctorID(info.getRegisterID());
                    risStudyInfoVo.setReviseReqDoctor(info.getRegister());
                    risStudyInfoVo.setWorkState(WorkState.WRITE_REQUEST.getIndex());
                    risStudyInfoVo.setDoctorID(info.getRegisterID());
                    risStudyInfoVo.setDoctorName(info.getRegister());
                    risStudyInfoVo.setProcessContent("书写请求");
                    risStudyInfoVo.setReportState(ReportState.REPORT_APPLYED.getIndex());
                    // The requesting institution becomes both the writing and the auditing
                    // hospital. The registrar is recorded as the requesting and acting doctor.
                    risStudyInfoVo.setWriteHospitalID(info.getReqOfficeID());
                    String hospitalName =BaseHospitalUtil.getHospitalNameByID(info.getReqOfficeID());
                    risStudyInfoVo.setWriteHospital(hospitalName);
                    risStudyInfoVo.setAuditHospitalID(info.getReqOfficeID());
                    risStudyInfoVo.setAuditHospital(hospitalName);
                    risStudyProcessService.updateRisStudyProcessAndWorkStateAndPay(risStudyInfoVo,info.getHospitalID(),info.getDepartmentID(),0);
                }
			}
		}
	}


	/**
	 * For each pending fuse record, the process is rendered to JPEG (type -1) and each path is
	 * uploaded. Flags for process and image availability are set, the hospital ID is swapped for
	 * its name, the record is posted as JSON and then marked sent. An exception skips the rest of
	 * that record, leaving it unmarked, and processing goes on with the next one.
	 */
	private void addFuseStudyInfoVO(){
		List<FuseStudyInfoVO> fuseStudyInfoVOs=risStudyProcessService.getFuseStudyInfoList();
		if(fuseStudyInfoVOs ==null||fuseStudyInfoVOs.size()==0){
			return;
		}
		fuseStudyInfoVOs.stream().forEach(r->{
			try {
				//先保存流程到Jpeg格式（type为-1）
				Map<String, Object> map = MapBuilder.with("examineID", r.getExamineID()).and("hospitalID", r.getHospitalName()).and("systemID", r.getSystemID()).and("type", -1).build();
				List<String> jpegPaths=risStudyProcessService.printOrPreviewRisStudyProcessCase(map);  //返回Jpeg路径
				r.setExamineProcessFlag(0);
				// Only the last path decides the result. With paths [a, ""], pdfPath is a's
				// uploaded location but the flag ends at 0.
				for(String jpegPath:jpegPaths){
					if(StringUtils.isNotBlank(jpegPath)){
						jpegPath = HttpClientUtil.uploadFileWithHttpMime(FILE_URL + "upload", jpegPath);
						r.setPdfPath(jpegPath);
						r.setExamineProcessFlag(1);
					}else{
						r.setExamineProcessFlag(0);
					}
				}
				RisImageManager risImageManager = risImageManagerService.getTheNewImageInfo(r.getExamineID());
				if (risImageManager == null){
					r.setExamineImageFlag(0);
				}else {
					r.setExamineImageFlag(1);
				}
				// Overwrites the ID with the display name only after the ID has been used for the
				// lookup above.
				r.setHospitalName(BaseHospitalUtil.getHospitalNameByID(r.getHospitalName()));
				HttpClientUtil.doPost(FUSE_URL+"fuse/addStudyInfo", JSONObject.toJSON(r).toString(), "UTF-8");
				risStudyProcessService.updateFuseStudyInfoList(r.getExamineID());
			} catch (Exception e) {
				logger.info("推送到融合平台发生异常：",e);
			}
		});
	}

	/**
	 * Posts each pending examine to the display platform with the hospital name filled in. It is
	 * marked sent only after the post returns without an exception, so failed records stay
	 * pending.
	 */
	private void sendExamineInfoToDisplay(){
		List<DisplayExamineInfo> displayExamineInfos=risStudyProcessService.getDisplayExamineInfoList();
		if(displayExamineInfos ==null||displayExamineInfos.size()==0){
			return;
		}
		displayExamineInfos.stream().forEach(r->{
			try {
				r.setHospital(BaseHospitalUtil.getHospitalNameByID(r.getHospitalID()));
				HttpClientUtil.doPost(DISPLAY_URL+"display/addExamineInfo", JSONObject.toJSON(r).toString(), "UTF-8");
				risStudyProcessService.updateDisplayFlag(r.getExamineID());
			} catch (Exception e) {
				logger.info("信息推送到展示平台发生异常：",e);
			}
		});
	}

	/**
	 * 发送普通消息给接诊师
	 */
	private void sendWhetherReceiveReports(){
		// Uses the hospital from the web context and returns silently when no managing department
		// is found.
		String hospitalID = WebUtil.getBaseHospitalID();
		String systemID = SystemID.RIS.name();
		String departmentID = BaseDepartmentUtil.getDepartmentManager(hospitalID, systemID);
		if(StringUtil.isEmpty(departmentID)){
			return ;
		}
		//判断是否启用取号屏刷新功能
		String whetherReceiveReports = sysDepParaService.getValueByParaCode(SystemDepParam.WHETHERRECEIVEREPORTS.getCode(), hospitalID,departmentID,systemID);
		// Only the exact value "1" turns the refresh on.
		if ("1".equals(whetherReceiveReports)) {
			//若启用，获取消失、显示时间
			String reportsDisappearTime = sysDepParaService.getValueByParaCode(SystemDepParam.GETREPORTSDISAPPEARTIME.getCode(),
					hospitalID, departmentID, systemID);
			String reportsappearTime = sysDepParaService.getValueByParaCode(SystemDepParam.GETREPORTSAPPEARTIME.getCode(),
					hospitalID, departmentID, systemID);
			// Both parameters must be integer strings. A parse failure occurs outside the try
			// below and reaches the caller.
			int disappearTime=Integer.parseInt(reportsDisappearTime);
			int appearTime=Integer.parseInt(reportsappearTime);
			// The window runs from appearTime to disappearTime minutes ago. For example, appear 30
			// and disappear 5 select reports from 30 to 5 minutes before now.
			List<RisReportsVo> risReportsVos = risStudyProcessService.getWhetherReceiveReports(MapBuilder.with("hospitalID", hospitalID)
							.and("startTime", DateUtil.timeMillis2String(DateUtil.getCurAddMinMillis(-appearTime),"yyyy-MM-dd HH:mm:ss"))
							.and("endTime",DateUtil.timeMillis2String(DateUtil.getCurAddMinMillis(-disappearTime),"yyyy-MM-dd HH:mm:ss")).build());
			try{
				if(risReportsVos !=null&&risReportsVos.size()>0){
					// An empty result sends nothing. Otherwise the whole list goes as JSON to the
					// "admin" session of this hospital.
					handler.send2ExamineRoom("admin", JSON.toJSONString(risReportsVos), hospitalID);
				}
			}catch (Exception e){
				logger.info("刷新取号屏失败！",e);
			}

		}
	}

	/**
	 * The service returns how many expired delivery reports it sent back, and that count is
	 * logged.
	 */
	private void rebackOutDateDeliveryReport(){
		int count=risStudyProcessService.rebackOutDateDeliveryReport();
		logger.info("退回过期未操作的抢单,总退回数:"+count);
	}

	/**
	 * 每2分钟执行发布报告
	 */
	@Scheduled(cron = "0 0/2 * * * ?")
	public void createReport() throws Exception {
		// Runs at second 0 of every even minute.
		logger.info("发布报告：");
		List<RisStudyInfo> infos = risStudyInfoService.queryStudyInfo();
		logger.info("发布报告：{} 条",infos.size());
		for(RisStudyInfo studyInfo : infos){
			try {
				// Each value is XML-escaped before being placed in the request. The hospital name
				// is sent in the username element.
				String xml="<?xml version=\"1.0\" encoding=\"UTF-8\"?><Command><ParamInput><examineID>"+StringEscapeUtils.escapeXml10(studyInfo.getExamineID())+"</examineID>"
						+ "<username>"+StringEscapeUtils.escapeXml10(studyInfo.getHospitalName())+"</username>"
						+ "<hisExamineID>"+StringEscapeUtils.escapeXml10(studyInfo.getHisExamineID())+"</hisExamineID>"
						+ "<hisID>"+StringEscapeUtils.escapeXml10(studyInfo.getHisID())+"</hisID>"
						+ "</ParamInput></Command>";
				// Every "&" in the reply is replaced with "&amp;" so that raw ampersands don't
				// break the XML parse.
				String resultXML = selfClientService.generatePDF(xml).replaceAll("&","&amp;");
				List<Map<String,Object>> list = Dom4jXMLDocUtils.parsingStringXMLElementList(resultXML, "GenerateFile");
				String examineIDString="";
				// The break only leaves the inner loop. If several GenerateFile elements carry
				// pdfPath, the last one wins.
				for (Map<String,Object> map : list) {
					Iterator it = map.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						if("pdfPath".equals(entry.getKey())){
							examineIDString = (String)entry.getValue();
							break;
						}
					}
				}
				// Without a path, the study stays unpublished and is picked up again on the next
				// two-minute run.
				if(StringUtils.isNotBlank(examineIDString)){
					logger.info("---------------{}"+examineIDString);
					Map<String, Object> map1 = Maps.newHashMap();
					map1.put("examineID",studyInfo.getExamineID());
					map1.put("publishPath",examineIDString);
					map1.put("publishTime", DateUtil.getDateTime());
					map1.put("publishFlag",1);
					risStudyInfoService.updateReportInfo(map1);
				}
			} catch (Exception e) {
				logger.info("生成报告错误：",e);
			}
		}
	}

	/**
	 * @desc 删除呼叫信息，在每天2点
	 */
	@Scheduled(cron = "0 0 2 * * ?")
	public void deleteCallInfo(){
		// Runs daily at 02:00. Call records dated before the start of today, formatted as
		// yyyy-MM-dd HH:mm:ss, are deleted.
		String currentBegin = DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss");
		risStudyInfoCallService.deleteCallInfoBeforeToday(currentBegin);
	}
}
