/*
 * Spring REST controller under /sys that seeds a hospital's system tables from a remote template
 * source reached through InitDataClient. Every endpoint first passes adminAuthority, then calls
 * private init methods that fetch a JSON array for one InitDataEnum kind and parse it with
 * fastjson. Each row gets a new UUID plus the target hospital and department, and is inserted only
 * when no row with the same natural key exists. Later kinds resolve references to earlier ones
 * through Redis entries written by those earlier steps, so order matters: exam types first, then
 * items, parameters, body parts and their splits, and contrast agent info before its sub-types and
 * parameters. The field sysExamineBodyParts is shared as a working list between
 * initExamineBodyPart and getExamineBodyPartByPartName.
 */
package com.daltelin.controllers.sys;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.daltelin.client.pla.InitDataClient;
import com.daltelin.commons.Constants;
import com.daltelin.commons.InitDataEnum;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.SystemID;
import com.daltelin.models.base.BaseAreaManager;
import com.daltelin.models.base.BaseExamineType;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.base.BaseQCScoreTemplateVo;
import com.daltelin.models.base.BaseSysDataDic;
import com.daltelin.models.sys.SysCommonSign;
import com.daltelin.models.sys.SysContrastAgentInfo;
import com.daltelin.models.sys.SysContrastParam;
import com.daltelin.models.sys.SysContrastType;
import com.daltelin.models.sys.SysDBLink;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.models.sys.SysExamParameter;
import com.daltelin.models.sys.SysExamPartSplit;
import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.models.sys.SysExamineItem;
import com.daltelin.models.sys.SysExamineType;
import com.daltelin.models.sys.SysQuickWriteTemplate;
import com.daltelin.models.sys.SysSplitePartParam;
import com.daltelin.models.sys.SysStayInsu;
import com.daltelin.models.sys.SysWriteTemplate;
import com.daltelin.models.sys.vo.SysExaminePartVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysAdminInitService;
import com.daltelin.service.sys.SysCommonSignService;
import com.daltelin.service.sys.SysContrastAgentService;
import com.daltelin.service.sys.SysDBLinkService;
import com.daltelin.service.sys.SysDepartmentManagerService;
import com.daltelin.service.sys.SysExamParameterService;
import com.daltelin.service.sys.SysExamineBodyPartService;
import com.daltelin.service.sys.SysExamineItemService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysQuickWriteTemplateService;
import com.daltelin.service.sys.SysRoleManagerService;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.service.sys.SysWriteTemplateService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据初始化
 */
@RestController
@RequestMapping("/sys")
public class DataInitController {
	private final static Log logger = LogFactory.getLog(DataInitController.class);

	// 系统检查部位缓存
	private List<SysExaminePartVo> sysExamineBodyParts;

	/**
	 * Each injected service below covers one table family; the init methods call a select on it to
	 * detect an existing row, then an insert only when none is found.
	 */
	@Autowired
	private SysExamineTypeService sysExamineTypeService;

	@Autowired
	private SysExamineItemService sysExamineItemService;

	@Autowired
	private SysExamParameterService sysExamParameterService;

	@Autowired
	private SysStayInsuService sysStayInsuService;

	@Autowired
	private SysExamineBodyPartService sysExamineBodyPartService;

	@Autowired
	private SysContrastAgentService sysContrastAgentService;

	@Autowired
	private SysCommonSignService sysCommonSignService;

	@Autowired
	private SysWriteTemplateService sysWriteTemplateService;

	@Autowired
	private SysQuickWriteTemplateService sysQuickWriteTemplateService;

	@Autowired
	private SysDepartmentManagerService sysDepartmentManagerService;

	@Autowired
	private SysDBLinkService sysDBLinkService;

	@Autowired
	private SysRoleManagerService sysRoleManagerService;

	@Autowired
	private SysAdminInitService sysAdminInitService;

	@Autowired
	private PasswordEncoder passwordEncoder;

	/**
	 * Remote source of every seeded list. Each call passes the same key string, an InitDataEnum
	 * constant's name and a systemID, and the response's getData() is then parsed as JSON text.
	 */
	@Resource
	private InitDataClient initDataClient;

	/**
	 * 科室角色初始化
	 *
	 * @param request   请求
	 * @param hospitalID 院区码
	 * @param user      用户
	 */
	@RequestMapping(value = "/initRoleData", method = RequestMethod.GET)
	public Integer initRoleData(HttpServletRequest request,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// Rejects non-admin callers with a ControllerException before any work is done;
		// adminAuthority holds the rule.
		adminAuthority(user);
		// hospitalID defaults to "" when absent, so this single equals check covers both a missing
		// and an empty parameter.
		if (hospitalID.equals("")) {
			throw new ControllerException("要复制的院区不能为空！");
		}
		// The request's hospitalID goes in as initRole's first argument and the caller's own
		// hospital as the second; rights are then initialized only for the caller's hospital and
		// system.
		initRole(hospitalID, user.getHospitalID(), user.getSystemID());
		initRoleRight(user.getHospitalID(), user.getSystemID());
		// The returned count is for the request's hospitalID, not the caller's hospital, and uses
		// the caller's systemID.
		return sysRoleManagerService.getRoleCount(hospitalID, user.getSystemID());
	}

	/**
	 * 多条初始化1
	 */
	@RequestMapping(value = "/initDataOne", method = RequestMethod.GET)
	public void initDataOne(HttpServletRequest request, @RequestParam("systemID") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// systemID is taken straight from the request here rather than from
		// getSystemIDByDepartment. The steps run in this order because item and parameter steps
		// read the exam type entry written by initExamType, and parameters look up item ids
		// inserted by initExamItem.
		adminAuthority(user);
		// 检查类型
		initExamType(systemID, hospitalID, departmentID);
		// 检查项目
		initExamItem(systemID, hospitalID, departmentID);
		// 检查参数
		initExamParam(systemID, hospitalID, departmentID);
		// 就诊类别
		initStayInsu(systemID, hospitalID, departmentID);
	}

	/**
	 * 多条初始化2
	 */
	@RequestMapping(value = "/initDataTwo", method = RequestMethod.GET)
	public void initDataTwo(HttpServletRequest request, @RequestParam("systemID") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// Needs the exam type entry for this departmentID, written by an earlier exam type step,
		// or initExamineBodyPart throws. The split steps read the body part entries written just
		// before them, so this order must be kept.
		adminAuthority(user);
		// 检查部位
		initExamineBodyPart(systemID, hospitalID, departmentID);
		// 部位拆分
		initExamPartSplit(systemID, hospitalID, departmentID);
		//拆分部位参数
		initSpliteExamPartParam(systemID, hospitalID, departmentID);
	}

	/**
	 * 多条初始化3
	 */
	@RequestMapping(value = "/initDataThree", method = RequestMethod.GET)
	public void initDataThree(HttpServletRequest request, @RequestParam("systemID") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// Contrast agent info must run first: its cached lists are what initContrastType and
		// initContrastParam resolve remote ids against, and sub-types must exist before
		// parameters. None of these steps needs the exam type entry.
		adminAuthority(user);
		// 造影剂信息
		initContrastAgentInfo(systemID, hospitalID, departmentID);
		// 造影剂信息子类型
		initContrastType(systemID, hospitalID, departmentID);
		// 造影剂参数
		initContrastParam(systemID, hospitalID, departmentID);

	}

	/**
	 * 多条初始化4
	 */
	@RequestMapping(value = "/initDataFour", method = RequestMethod.GET)
	public void initDataFour(HttpServletRequest request, @RequestParam("systemID") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// The three template steps throw if the exam type entry for this department is absent.
		// initWriteTemplate also needs the body part entry from a prior body part step, because
		// getExamineBodyPartByID throws on an empty one. The QC step uses only systemID.
		adminAuthority(user);
		// 常用符号
		initCommonSign(systemID, hospitalID, departmentID);
		// 书写模板
		initWriteTemplate(systemID, hospitalID, departmentID);
		// 快速书写模板
		initQuickWriteTemplate(systemID, hospitalID, departmentID);
		// 质控评分模板
		initQCScoreTemplate(systemID);
	}


	@RequestMapping(value = "/getDataCount", method = RequestMethod.GET)
	public Map<String, Object> getDataCount(HttpServletRequest request,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "departmentID", defaultValue = "") String  departmentID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// Every count is scoped by the systemID derived from departmentID; an unknown or blank
		// department throws before any count is taken.
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);

		// The QC template count comes from the no-expiry list written by initQCScoreTemplate, not
		// from a table, so it ignores hospital and department; an absent entry reports 0.
		List<BaseQCScoreTemplateVo> list = (List<BaseQCScoreTemplateVo>)RedisUtil.getNoExpiry("redis_qc_score_template");

		// The role count uses only hospitalID and systemID; every other table count is also
		// filtered by department, e.g. a department holding 12 exam types yields examType=12.
		return MapBuilder.with("role", sysRoleManagerService.getRoleCount(hospitalID, systemID))
				.and("examType", sysExamineTypeService.getExamineTypesCount(systemID, hospitalID, departmentID))
				.and("examItem", sysExamineItemService.getExamineItemCount(systemID, hospitalID, departmentID))
				.and("examParam", sysExamParameterService.getExamParametersCount(systemID, hospitalID, departmentID))
				.and("stayInsu", sysStayInsuService.getPlaStayInsusCount(systemID, hospitalID, departmentID))
				.and("examineBodyPart", sysExamineBodyPartService.getSysExamineBodyPartCount(systemID, hospitalID, departmentID))
				.and("contrastAgentInfo", sysContrastAgentService.getSysContrastAgentInfoCount(systemID, hospitalID, departmentID))
				.and("commonSign", sysCommonSignService.getSysCommonsSignCount(systemID, hospitalID, departmentID))
				.and("writeTemplate", sysWriteTemplateService.getSysWriteTemplatesCount(systemID, hospitalID, departmentID))
				.and("quickWriteTemplate", sysQuickWriteTemplateService.getSysQuickWriteTemplatesCount(systemID, hospitalID, departmentID))
				.and("qCScoreTemplate", list == null ? 0 : list.size())
				.build();
	}

	/**
	 * 院区初始化
	 *
	 * @param request  请求
	 * @param systemID 系统ID
	 * @param user     用户
	 */
	@RequestMapping(value = "/initHospitalData", method = RequestMethod.GET)
	public void initHospitalData(HttpServletRequest request,
			@RequestParam(value = "systemID", defaultValue = "PLA") String systemID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// systemID defaults to "PLA" when not supplied. Each step replaces a no-expiry Redis entry
		// with the freshly fetched list and writes no table rows.
		adminAuthority(user);
		// 院区
		initHospital(systemID);
		// 省市
		initArea(systemID);
		// 运维字典数据
		initPlaDataDic(systemID);
	}

	/**
	 * 科室初始化
	 *
	 * @param request   请求
	 * @param hospitalID 院区码
	 * @param user      用户
	 */
	@RequestMapping(value = "/initDepartMentData", method = RequestMethod.GET)
	public void initDepartMentData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		// Creates one department per SystemID value that this hospital still lacks, each with its
		// two data source links.
		initDepartMent(hospitalID);
	}

	/**
	 * 检查类型初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initExamTypeData", method = RequestMethod.GET)
	public Integer initExamTypeData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		// systemID is derived from the cached department list, so an unknown departmentID throws
		// before anything is fetched; the other per-department endpoints below work the same way.
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);
		// 检查类型
		initExamType(systemID, hospitalID, departmentID);
		// The count is read after the inserts, so it includes rows that already existed and were
		// skipped as duplicates.
		return sysExamineTypeService.getExamineTypesCount(systemID, hospitalID, departmentID);
	}

	/**
	 * 检查项目初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initExamItemData", method = RequestMethod.GET)
	public Integer initExamItemData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);
		// 检查项目
		initExamItem(systemID, hospitalID, departmentID);
		// Throws through initExamItem if exam types for this department were not initialized
		// first.
		return sysExamineItemService.getExamineItemCount(systemID, hospitalID, departmentID);

	}

	/**
	 * 检查参数初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initExamParamData", method = RequestMethod.GET)
	public Integer initExamParamData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);
		// Exam items should be initialized before this call; otherwise getExamItemID resolves
		// every examineItemID to an empty string and the parameters are still inserted.
		initExamParam(systemID, hospitalID, departmentID);
		return sysExamParameterService.getExamParametersCount(systemID, hospitalID, departmentID);
	}

	/**
	 * 就诊类别初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initStayInsuData", method = RequestMethod.GET)
	public Integer initStayInsuData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);
		// 就诊类别
		initStayInsu(systemID, hospitalID, departmentID);
		// Visit categories need no earlier step, unlike most other endpoints here.
		return sysStayInsuService.getPlaStayInsusCount(systemID, hospitalID, departmentID);
	}

	/**
	 * 检查部位初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initExamineBodyPartData", method = RequestMethod.GET)
	public Integer initExamineBodyPartData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);
		//检查部位
		initExamineBodyPart(systemID, hospitalID, departmentID);
		//部位拆分
		initExamPartSplit(systemID, hospitalID, departmentID);
		//拆分部位参数
		initSpliteExamPartParam(systemID, hospitalID, departmentID);
		// Only the body part count is returned, although splits and split parameters are inserted
		// as well.
		return sysExamineBodyPartService.getSysExamineBodyPartCount(systemID, hospitalID, departmentID);
	}

	/**
	 * 造影剂初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initContrastAgentInfoData", method = RequestMethod.GET)
	public Integer initContrastAgentInfoData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);
		// 造影剂信息
		initContrastAgentInfo(systemID, hospitalID, departmentID);
		// 造影剂信息子类型
		initContrastType(systemID, hospitalID, departmentID);
		// 造影剂参数
		initContrastParam(systemID, hospitalID, departmentID);
		// Returns only the contrast agent info count; sub-types and parameters are inserted but
		// not counted.
		return sysContrastAgentService.getSysContrastAgentInfoCount(systemID, hospitalID, departmentID);
	}

	/**
	 * 常用符号初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initCommonSignData", method = RequestMethod.GET)
	public Integer initCommonSignData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);
		// 常用符号
		initCommonSign(systemID, hospitalID, departmentID);
		// Signs whose exam type has no match are still inserted, with an empty examineTypeID.
		return sysCommonSignService.getSysCommonsSignCount(systemID, hospitalID, departmentID);
	}

	/**
	 * 书写模板初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initWriteTemplateData", method = RequestMethod.GET)
	public Integer initWriteTemplateData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);
		// 书写模板
		initWriteTemplate(systemID, hospitalID, departmentID);
		// Templates whose body part cannot be mapped to a local part are skipped, so this count
		// can stay below the number of fetched templates.
		return sysWriteTemplateService.getSysWriteTemplatesCount(systemID, hospitalID, departmentID);
	}

	/**
	 * 快速书写模板初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initQuickWriteTemplateData", method = RequestMethod.GET)
	public Integer initQuickWriteTemplateData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		String systemID = getSystemIDByDepartment(departmentID);
		// 快速书写模板
		initQuickWriteTemplate(systemID, hospitalID, departmentID);
		// Quick templates are judged duplicates by exam type and template name, as common signs
		// are by exam type and sign name.
		return sysQuickWriteTemplateService.getSysQuickWriteTemplatesCount(systemID, hospitalID, departmentID);
	}

	/**
	 * 质控模板初始化
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param departmentID 科室id
	 * @param user       用户
	 * @return Integer
	 */
	@RequestMapping(value = "/initQCScoreTemplateData", method = RequestMethod.GET)
	public Integer initQCScoreTemplateData(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@RequestParam("departmentID") String departmentID, @AuthenticationPrincipal DjsaasUserDetails user) {
		adminAuthority(user);
		// departmentID only serves to derive systemID; the cached QC templates are not tied to a
		// hospital or department.
		String systemID = getSystemIDByDepartment(departmentID);
		// 质控评分模板
		return initQCScoreTemplate(systemID);
	}

	/**
	 * 初始化管理员
	 *
	 * @param request    请求
	 * @param hospitalID  院区码
	 * @param user       用户
	 * @return String
	 */
	@RequestMapping(value = "/initAdmin", method = RequestMethod.GET)
	public String initAdmin(HttpServletRequest request, @RequestParam("hospitalID") String hospitalID,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		// This log line is written before the permission check, so it appears for rejected callers
		// too.
		logger.info("初始化管理员");
		adminAuthority(user);
		// The fixed default password is hashed with the configured PasswordEncoder, so adminInit
		// receives only the encoded form; its returned string becomes the response body.
		return sysAdminInitService.adminInit(hospitalID, passwordEncoder.encode("88888888"));
	}

	/**
	 * 管理员权限
	 *
	 * @param user 用户
	 */
	private void adminAuthority(DjsaasUserDetails user) {
		// Passes when the principal id is exactly DJPACS001 or contains the substring admin
		// anywhere, e.g. "sysadmin2" passes while "Admin" does not, because contains is
		// case-sensitive. A null principal fails with a NullPointerException on getId().
		if (!"DJPACS001".equals(user.getId()) && !user.getId().contains("admin")) {
			throw new ControllerException("非管理员，请勿操作！");
		}
	}

	/**
	 * 院区数据初始化
	 *
	 * @param systemID 系统ID
	 */
	private void initHospital(String systemID) {
		// Like every fetch here, the response data is turned back into JSON text and parsed into
		// typed objects; null data throws on toString() before anything is cached.
		logger.info("******************院区数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.Hospital.toString(), systemID);
		List<BaseHospital> list = JSONArray.parseArray(restResponse.getData().toString(), BaseHospital.class);
		// Stored without expiry and overwritten on each run; no hospital rows are written to a
		// table.
		RedisUtil.setNoExpiry("redis_hospital", (Serializable) list);
	}

	/**
	 * 运维字典数据初始化
	 *
	 * @param systemID 系统ID
	 */
	private void initPlaDataDic(String systemID) {
		logger.info("******************运维数据字典数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.DataDic.toString(), systemID);
		List<BaseSysDataDic> list = JSONArray.parseArray(restResponse.getData().toString(), BaseSysDataDic.class);
		// The key keeps its trailing colon, so readers must use exactly redis_data_dic: to find
		// this list.
		RedisUtil.setNoExpiry("redis_data_dic:", (Serializable) list);
	}

	/**
	 * 地区数据初始化
	 */
	private void initArea(String systemID) {
		logger.info("******************地区数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.Area.toString(), systemID);
		List<BaseAreaManager> list = JSONArray.parseArray(restResponse.getData().toString(), BaseAreaManager.class);
		// Area data is cached under this key name as it stands; readers must use the same key.
		RedisUtil.setNoExpiry("redis_hospital_left_menu_key", (Serializable) list);
	}

	/**
	 * 科室初始化化
	 */
	private String initDepartMent(String hospitalID) {
		logger.info("******************科室数据初始化***************");
		// The endpoint's hospitalID parameter is required, so this guards only a direct null
		// argument.
		if (hospitalID == null) {
			throw new ControllerException("hospitalID不能为空");
		}
		Random r = new Random();
		String id = null;
		// Existence is checked by hospitalID plus the system's display name, so a rerun creates
		// only departments still absent, e.g. a hospital that already has RIS gets only the other
		// systems.
		for (SystemID s : SystemID.values()) {
			if (!sysDepartmentManagerService.isExistDepartmentManager(MapBuilder.with("hospitalID", hospitalID)
					.and("depName", s.getSystemName()).build())) {
				boolean toInit = false;
				SysDepartmentManager record = new SysDepartmentManager();
				// depCode is a random integer from 0 to 9999 as text, e.g. "4271"; it is not
				// derived from the hospital or system.
				record.setDepCode(r.nextInt(10000) + "");
				record.setSystemID(s.name());
				record.setDepartmentName(s.getSystemName());
				record.setDepName(s.getSystemName());
				record.setHospitalID(hospitalID);
				// Only the RIS department is inserted with toInit true; every other system passes
				// false to insertDepartmentManager.
				if (s.name().equals(SystemID.RIS.name())) {
					toInit = true;
				}
				// Each new department gets two link rows for the same hospital and system: one of
				// type DATASOURCE_DATA and one of type DATASOURCE_WPACS.
				SysDBLink dblink=new SysDBLink();
				dblink.setId(StringUtil.generationUUID());
				dblink.setHospitalID(hospitalID);
				dblink.setSystemID(s.name());
				dblink.setdBLinkURL("jdbc:mysql://localhost:3306/webris");
				dblink.setdBPassWord("root");
				dblink.setdBUserName("root");
				dblink.setType(Constants.DATASOURCE_DATA);
				// The department row is inserted before its first link row.
				sysDepartmentManagerService.insertDepartmentManager(record, toInit);
				sysDBLinkService.insertSysDBLink(dblink);
				// The same SysDBLink object is reused for the second row; a fresh UUID keeps the
				// two inserts from sharing an id, while hospitalID and systemID carry over from
				// the first.
				dblink.setId(StringUtil.generationUUID());
				dblink.setdBLinkURL("jdbc:mysql://localhost:3306/wpacs");
				dblink.setdBPassWord("root");
				dblink.setdBUserName("root");
				dblink.setType(Constants.DATASOURCE_WPACS);
				sysDBLinkService.insertSysDBLink(dblink);
			}
		}
		return id;
	}

	/**
	 * 检查类型初始化
	 */
	private void initExamType(String systemID, String hospitalID, String departmentID) {
		logger.info("******************检查类型数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.ExamType.toString(), systemID);
		List<BaseExamineType> list = JSONArray.parseArray(restResponse.getData().toString(), BaseExamineType.class);
		// The fetched list is kept without expiry as received, still carrying the remote ids.
		RedisUtil.setNoExpiry("redis_examine_type", (Serializable) list);
		// 设置id之间的对应关系
		List<SysExamineType> examTypes = JSONArray.parseArray(JSONArray.toJSONString(list), SysExamineType.class);
		// Serializing and reparsing converts the BaseExamineType list into SysExamineType objects;
		// this init copy is written before the loop changes their ids.
		RedisUtil.set("redis_examine_type_init", (Serializable) examTypes);
		for (int i = 0; i < examTypes.size(); i++) {
			SysExamineType sysExamineType = examTypes.get(i);
			// 保存初始数据库的id
			sysExamineType.setExamineTypeID(sysExamineType.getId());
			// The remote id was saved in examineTypeID just above, so replacing id with a new UUID
			// keeps a link back to the source row.
			sysExamineType.setId(StringUtil.generationUUID());
			sysExamineType.setHospitalID(hospitalID);
			sysExamineType.setDepartmentID(departmentID);
			// Duplicates are judged by the examineType value within this system, hospital and
			// department; an existing type is left untouched and the new UUID is dropped.
			if (sysExamineTypeService.selectExamineType(systemID, hospitalID, departmentID, sysExamineType.getExamineType()) == null) {
				sysExamineTypeService.insertSysExamineType(sysExamineType);
			}
		}
		// The list is reloaded from the table so it holds stored ids, including rows kept from
		// earlier runs; getExamTypeID scans this list, not the fetched one.
		List<SysExamineType> types = sysExamineTypeService
				.loadExamineType(MapBuilder.with("hospitalID", hospitalID).and("departmentID", departmentID)
						.and("deleteFlag", Constants.DELETED_NO).and("systemID", systemID).build());
		// The key is suffixed with departmentID, e.g. redis_sys_examine_type plus D01; steps for
		// another department find no entry and throw until types are initialized there too.
		RedisUtil.set("redis_sys_examine_type" + departmentID, (Serializable) types);
	}

	/**
	 * 检查项目初始化
	 */
	private void initExamItem(String systemID, String hospitalID, String departmentID) {
		logger.info("******************检查项目数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.ExamItem.toString(), systemID);
		// Items are fetched before the exam type check, so an absent entry still costs one remote
		// call.
		List<SysExamineItem> list = JSONArray.parseArray(restResponse.getData().toString(), SysExamineItem.class);
		List<SysExamineType> sysExamineTypes = (List<SysExamineType>) RedisUtil
				.get("redis_sys_examine_type" + departmentID);
		// An absent or empty exam type entry for this department stops the step with a
		// ControllerException before any insert.
		if (sysExamineTypes == null || sysExamineTypes.size() == 0) {
			throw new ControllerException("请先初始化检查类型");
		} else {
			for (int i = 0; i < list.size(); i++) {
				SysExamineItem sysExamineItem = list.get(i);
				sysExamineItem.setId(StringUtil.generationUUID());
				// examineTypeID is looked up by the item's examineType name; with no match it
				// becomes "" and the item is still inserted.
				sysExamineItem.setExamineTypeID(getExamTypeID(systemID, hospitalID, departmentID,
						sysExamineItem.getExamineType(), sysExamineTypes));
				sysExamineItem.setHospitalID(hospitalID);
				sysExamineItem.setDepartmentID(departmentID);
				// Duplicates are judged by exam type and item name within this scope.
				if (sysExamineItemService.selectExamineItem(systemID, hospitalID, departmentID,
						sysExamineItem.getExamineType(), sysExamineItem.getExamineItem()) == null) {
					sysExamineItemService.insertSysExamineItem(sysExamineItem);
				}
			}
		}
	}

	/**
	 * 检查参数初始化
	 */
	private void initExamParam(String systemID, String hospitalID, String departmentID) {
		logger.info("******************检查参数数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.ExamParam.toString(), systemID);
		List<SysExamParameter> list = JSONArray.parseArray(restResponse.getData().toString(), SysExamParameter.class);
		List<SysExamineType> sysExamineTypes = (List<SysExamineType>) RedisUtil
				.get("redis_sys_examine_type" + departmentID);
		if (sysExamineTypes == null || sysExamineTypes.size() == 0) {
			throw new ControllerException("请先初始化检查类型");
		} else {
			for (int i = 0; i < list.size(); i++) {
				SysExamParameter sysExamParameter = list.get(i);
				sysExamParameter.setId(StringUtil.generationUUID());
				// examineTypeID comes from the cached list, while examineItemID below comes from
				// the table and so resolves only for items already inserted.
				sysExamParameter.setExamineTypeID(getExamTypeID(systemID, hospitalID, departmentID,
						sysExamParameter.getExamineType(), sysExamineTypes));
				sysExamParameter.setExamineItemID(getExamItemID(systemID, hospitalID, departmentID,
						sysExamParameter.getExamineType(), sysExamParameter.getExamineItem()));
				sysExamParameter.setHospitalID(hospitalID);
				sysExamParameter.setDepartmentID(departmentID);
				// A parameter counts as existing only when exam type, item and parameter name all
				// match.
				if (sysExamParameterService.selectExamParameter(systemID, hospitalID, departmentID,
						sysExamParameter.getExamineType(), sysExamParameter.getExamineItem(),
						sysExamParameter.getExamParamName()) == null) {
					sysExamParameterService.insertSysExamParameter(sysExamParameter);
				}
			}
		}
	}

	/**
	 * 就诊类别初始化
	 */
	private void initStayInsu(String systemID, String hospitalID, String departmentID) {
		logger.info("******************就诊类别数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.StayInsu.toString(), systemID);
		// Visit categories carry no exam type reference, so no cache is checked before inserting.
		List<SysStayInsu> list = JSONArray.parseArray(restResponse.getData().toString(), SysStayInsu.class);
		for (int i = 0; i < list.size(); i++) {
			SysStayInsu sysStayInsu = list.get(i);
			sysStayInsu.setId(StringUtil.generationUUID());
			sysStayInsu.setHospitalID(hospitalID);
			sysStayInsu.setDepartmentID(departmentID);
			// Duplicates are judged by the stayInsu value alone within the scope.
			if (sysStayInsuService.selectSysStayInsu(systemID, hospitalID, departmentID,
					sysStayInsu.getStayInsu()) == null) {
				sysStayInsuService.insert(sysStayInsu);
			}
		}
	}

	/**
	 * 检查部位初始化
	 */
	private void initExamineBodyPart(String systemID, String hospitalID, String departmentID) {
		logger.info("******************检查部位数据同步***************");
		List<SysExamineType> sysExamineTypes = (List<SysExamineType>) RedisUtil
				.get("redis_sys_examine_type" + departmentID);
		// Here the exam type check comes before the remote fetch, unlike initExamItem.
		if (sysExamineTypes == null || sysExamineTypes.size() == 0) {
			throw new ControllerException("请先初始化检查类型");
		}
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.ExamineBodyPart.toString(), systemID);
		List<SysExamineBodyPart> list = JSONArray.parseArray(restResponse.getData().toString(),
				SysExamineBodyPart.class);
		// This entry keeps the fetched parts with their remote ids for getExamineBodyPartByID, and
		// is written before the loop replaces those ids.
		RedisUtil.set("redis_examine_body_part_init", (Serializable) list);
		// Stored rows are loaded once, before the loop, so each entry is compared only with rows
		// already in the table, not with earlier entries of the same batch.
		List<SysExamineBodyPart> sysExamineBodyPartList = sysExamineBodyPartService.getSysExamineBodyPart(systemID, hospitalID, departmentID);
		List<SysExamineBodyPart> newSysExamineBodyPartList = Lists.newArrayList();
		list.stream().forEach(sysExamineBodyPart -> {
			// parentPartID temporarily holds the parent's part name; updateBodyParentID is called
			// for the whole scope after the batch insert.
			sysExamineBodyPart.setParentPartID(sysExamineBodyPart.getParentPartName());
			sysExamineBodyPart.setId(StringUtil.generationUUID());
			sysExamineBodyPart.setHospitalID(hospitalID);
			sysExamineBodyPart.setDepartmentID(departmentID);
			sysExamineBodyPart.setExamineTypeID(getExamTypeID(systemID, hospitalID, departmentID,
					sysExamineBodyPart.getExamineType(), sysExamineTypes));
			sysExamineBodyPart.setExamineItemID(getExamItemID(systemID, hospitalID, departmentID,
					sysExamineBodyPart.getExamineType(), sysExamineBodyPart.getExamineItem()));
			// A part matches when examineType and partName are equal and examineItem is equal with
			// null counted as "", e.g. incoming (CT, null, Head) matches a stored (CT, "", Head).
			SysExamineBodyPart existingBodyPart = sysExamineBodyPartList.stream().filter(r -> r.getExamineType().equals(sysExamineBodyPart.getExamineType())
					&& (r.getExamineItem() == null ? "" : r.getExamineItem()).equals(sysExamineBodyPart.getExamineItem() == null ? "" : sysExamineBodyPart.getExamineItem())
					&& r.getPartName().equals(sysExamineBodyPart.getPartName())).findFirst().orElse(null);
			if (existingBodyPart == null) {
				newSysExamineBodyPartList.add(sysExamineBodyPart);
			}
		});
		// Only new parts are sent, in one batch call, and the call is skipped when none are new.
		if (!newSysExamineBodyPartList.isEmpty()) {
			sysExamineBodyPartService.insertExamineBodyPartList(newSysExamineBodyPartList);
		}
		sysExamineBodyPartService.updateBodyParentID(systemID, hospitalID, departmentID);
		// The refreshed list covers this system and hospital across all departments and is kept in
		// the sysExamineBodyParts field as well as in Redis.
		sysExamineBodyParts = sysExamineBodyPartService.getSysExamineBodyParts(MapBuilder.with("systemID", systemID)
				.and("hospitalID", hospitalID).and("deleteFlag", Constants.DELETED_NO).build());
		// 更新子部位父级id
		logger.info("更新初始化的检查部位的父级ID");
		// Cached per hospital with no systemID in the key; getExamineBodyPartByPartName reads this
		// entry and filters by system and department itself.
		RedisUtil.set("redis_examine_body_part" + hospitalID, (Serializable) sysExamineBodyParts);
		logger.info("更新初始化的检查部位的父级ID");
	}

	/**
	 * 部位拆分初始化
	 */
	private void initExamPartSplit(String systemID, String hospitalID, String departmentID) {
		logger.info("******************部位拆分数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.ExamPartSplit.toString(), systemID);
		List<SysExamPartSplit> list = JSONArray.parseArray(restResponse.getData().toString(), SysExamPartSplit.class);
		// Written with the remote ids before the loop rewrites partID and id;
		// getExamineBodyPartSplitByID reads this entry.
		RedisUtil.set("redis_examine_part_split_init", (Serializable) list);
		for (int i = 0; i < list.size(); i++) {
			SysExamPartSplit sysExamPartSplit = list.get(i);
			// Maps the split's remote partID to the remote part, then by type, item and name to
			// this hospital's part; getExamineBodyPartByID throws if the body part init entry is
			// empty.
			SysExamineBodyPart plaExamPart = getExamineBodyPartByID(sysExamPartSplit.getPartID());
			if (plaExamPart != null) {
				SysExamineBodyPart sysExamineBodyPart = getExamineBodyPartByPartName(systemID, hospitalID,
						departmentID, plaExamPart.getExamineType(), plaExamPart.getExamineItem(),
						plaExamPart.getPartName());
				if (sysExamineBodyPart != null) {
					// partID now points at the local part, so the duplicate check is by local part
					// id and split name.
					sysExamPartSplit.setPartID(sysExamineBodyPart.getId());
					SysExamPartSplit existingSplit = sysExamineBodyPartService.getSysExamPartSplit(sysExamPartSplit.getPartID(),
							sysExamPartSplit.getSplitePartName());
					if (existingSplit == null) {
						sysExamPartSplit.setId(StringUtil.generationUUID());
						sysExamineBodyPartService.addExamPartSplit(sysExamPartSplit);
					} else {
						// An existing split keeps its stored id, so the list cached below can be
						// matched by the split parameter step.
						sysExamPartSplit.setId(existingSplit.getId());
					}
				}
			}
		}
		// The whole list is cached, including entries whose part could not be mapped; those still
		// carry their remote id and partID.
		RedisUtil.set("redis_examine_part_split", (Serializable) list);
	}

	/**
	 * 拆分部位参数
	 */
	private void initSpliteExamPartParam(String systemID, String hospitalID, String departmentID) {
		logger.info("******************拆分部位参数数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.SpliteExamPartParam.toString(), systemID);
		List<SysSplitePartParam> list = JSONArray.parseArray(restResponse.getData().toString(),
				SysSplitePartParam.class);
		for (int i = 0; i < list.size(); i++) {
			SysSplitePartParam sysSplitePartParam = list.get(i);
			// A parameter is resolved through four lookups: remote split by id, remote part by id,
			// local part by names, then local split by split name and local part id; a miss at any
			// step skips it without error.
			SysExamPartSplit plaExamPartSplit = getExamineBodyPartSplitByID(sysSplitePartParam.getSplitePartID());
			if (plaExamPartSplit != null) {
				SysExamineBodyPart plaExamPart = getExamineBodyPartByID(plaExamPartSplit.getPartID());
				if (plaExamPart != null) {
					SysExamineBodyPart sysExamineBodyPart = getExamineBodyPartByPartName(systemID, hospitalID,
							departmentID, plaExamPart.getExamineType(), plaExamPart.getExamineItem(),
							plaExamPart.getPartName());
					if (sysExamineBodyPart != null) {
						SysExamPartSplit sysExamPartSplit = getExamineBodyPartSplitByNameAndPartID(
								plaExamPartSplit.getSplitePartName(), sysExamineBodyPart.getId());
						if (sysExamPartSplit != null) {
							// Duplicates are judged by local split id and paramName; only new
							// parameters receive a UUID.
							sysSplitePartParam.setSplitePartID(sysExamPartSplit.getId());
							if (sysExamineBodyPartService.getSysSplitePartParam(sysSplitePartParam.getSplitePartID(),
									sysSplitePartParam.getParamName()) == null) {
								sysSplitePartParam.setId(StringUtil.generationUUID());
								sysExamineBodyPartService.addSpliteExamPartParam(sysSplitePartParam);
							}
						}
					}
				}
			}

		}
	}

	/**
	 * 造影剂信息初始化
	 */
	private void initContrastAgentInfo(String systemID, String hospitalID, String departmentID) {
		logger.info("******************造影剂信息数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.ContrastAgentInfo.toString(), systemID);
		List<SysContrastAgentInfo> list = JSONArray.parseArray(restResponse.getData().toString(),
				SysContrastAgentInfo.class);
		// Written with remote ids before the loop; getContrastAgentInfoByID reads this entry.
		RedisUtil.set("redis_contrast_agent_info_init", (Serializable) list);
		for (int i = 0; i < list.size(); i++) {
			SysContrastAgentInfo sysContrastAgentInfo = list.get(i);
			sysContrastAgentInfo.setId(StringUtil.generationUUID());
			sysContrastAgentInfo.setHospitalID(hospitalID);
			sysContrastAgentInfo.setDepartmentID(departmentID);
			// Duplicates are judged by conAgentName within this system, hospital and department.
			SysContrastAgentInfo existingAgentInfo = sysContrastAgentService.getSysContrastAgentInfoByInfo(systemID,
					hospitalID, departmentID, sysContrastAgentInfo.getConAgentName());
			if (existingAgentInfo == null) {
				sysContrastAgentService.insertContrastAgentInfo(sysContrastAgentInfo);
			} else {
				// An existing agent's stored id replaces the new UUID, so the list cached below
				// holds local ids for both new and existing agents.
				sysContrastAgentInfo.setId(existingAgentInfo.getId());
			}
		}
		// getContrastAgentInfoByConAgentName scans this list to map agent names to local ids.
		RedisUtil.set("redis_contrast_agent_info", (Serializable) list);
	}

	/**
	 * 造影剂信息子类型初始化
	 */
	private void initContrastType(String systemID, String hospitalID, String departmentID) {
		logger.info("******************造影剂信息数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.ConAgentType.toString(), systemID);
		List<SysContrastType> list = JSONArray.parseArray(restResponse.getData().toString(), SysContrastType.class);
		RedisUtil.set("redis_contrast_type_init", (Serializable) list);
		for (int i = 0; i < list.size(); i++) {
			SysContrastType sysContrastType = list.get(i);
			// Maps the remote conAgentID to the remote agent, then by name to the local agent; a
			// miss at either step leaves the sub-type uninserted.
			SysContrastAgentInfo plaContrastAgentInfo = getContrastAgentInfoByID(sysContrastType.getConAgentID());
			if (plaContrastAgentInfo != null) {
				SysContrastAgentInfo sysContrastAgentInfo = getContrastAgentInfoByConAgentName(systemID, hospitalID,
						departmentID, plaContrastAgentInfo.getConAgentName());
				if (sysContrastAgentInfo != null) {
					sysContrastType.setConAgentID(sysContrastAgentInfo.getId());
					// Duplicates are judged by local agent id and conAgentType; an existing
					// sub-type keeps its stored id for the cached list.
					SysContrastType existingType = sysContrastAgentService.getSysContrastAgentType(sysContrastType.getConAgentID(),
							sysContrastType.getConAgentType());
					if (existingType == null) {
						sysContrastType.setId(StringUtil.generationUUID());
						sysContrastAgentService.insertSysContrastAgentType(sysContrastType);
					} else {
						sysContrastType.setId(existingType.getId());
					}
				}
			}
		}
		// Holds local ids for every mapped sub-type; getContrastTypeByConAgentType reads it.
		RedisUtil.set("redis_contrast_type", (Serializable) list);
	}

	/**
	 * 造影剂参数初始化
	 */
	private void initContrastParam(String systemID, String hospitalID, String departmentID) {
		logger.info("******************造影剂信息数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.ConAgentParam.toString(), systemID);
		List<SysContrastParam> list = JSONArray.parseArray(restResponse.getData().toString(), SysContrastParam.class);
		for (int i = 0; i < list.size(); i++) {
			SysContrastParam sysContrastParam = list.get(i);
			// Four lookups link a parameter to its local sub-type: remote sub-type by id, remote
			// agent by id, local agent by name, then local sub-type by type name and local agent
			// id; any miss skips it.
			SysContrastType plaContrastType = getContrastTypeByID(sysContrastParam.getConAgentTypeID());
			if (plaContrastType != null) {
				SysContrastAgentInfo plaContrastAgentInfo = getContrastAgentInfoByID(plaContrastType.getConAgentID());
				if (plaContrastAgentInfo != null) {
					SysContrastAgentInfo sysContrastAgentInfo = getContrastAgentInfoByConAgentName(systemID,
							hospitalID, departmentID, plaContrastAgentInfo.getConAgentName());
					if (sysContrastAgentInfo != null) {
						SysContrastType sysContrastType = getContrastTypeByConAgentType(
								plaContrastType.getConAgentType(), sysContrastAgentInfo.getId());
						if (sysContrastType != null) {
							sysContrastParam.setConAgentTypeID(sysContrastType.getId());
							// Duplicates are judged by local sub-type id and conAgentParam; only
							// new parameters receive a UUID.
							if (sysContrastAgentService.getSysContrastAgentParam(sysContrastParam.getConAgentTypeID(),
									sysContrastParam.getConAgentParam()) == null) {
								sysContrastParam.setId(StringUtil.generationUUID());
								sysContrastAgentService.insertContrastAgentParam(sysContrastParam);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 常用符号初始化
	 */
	private void initCommonSign(String systemID, String hospitalID, String departmentID) {
		logger.info("******************常用符号数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.CommonSign.toString(), systemID);
		List<SysCommonSign> list = JSONArray.parseArray(restResponse.getData().toString(), SysCommonSign.class);
		List<SysExamineType> sysExamineTypes = (List<SysExamineType>) RedisUtil
				.get("redis_sys_examine_type" + departmentID);
		if (sysExamineTypes == null || sysExamineTypes.size() == 0) {
			throw new ControllerException("请先初始化检查类型");
		} else {
			// The fetched count is logged only after the exam type check passes.
			logger.info("******************常用符号数据同步***************" + list.size());
			for (int i = 0; i < list.size(); i++) {
				SysCommonSign sysCommonSign = list.get(i);
				sysCommonSign.setId(StringUtil.generationUUID());
				sysCommonSign.setHospitalID(hospitalID);
				sysCommonSign.setDepartmentID(departmentID);
				sysCommonSign.setExamineTypeID(getExamTypeID(systemID, hospitalID, departmentID,
						sysCommonSign.getExamineType(), sysExamineTypes));
				// Duplicates are judged by exam type and signName.
				if (sysCommonSignService.getSysCommonSign(systemID, hospitalID, departmentID,
						sysCommonSign.getExamineType(), sysCommonSign.getSignName()) == null) {
					sysCommonSignService.insertSysCommonSign(sysCommonSign);
				}
			}
		}
	}

	/**
	 * 书写模板初始化
	 */
	private void initWriteTemplate(String systemID, String hospitalID, String departmentID) {
		logger.info("******************书写模板数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.WriteTemplate.toString(), systemID);
		List<SysWriteTemplate> list = JSONArray.parseArray(restResponse.getData().toString(), SysWriteTemplate.class);
		List<SysExamineType> sysExamineTypes = (List<SysExamineType>) RedisUtil
				.get("redis_sys_examine_type" + departmentID);
		if (sysExamineTypes == null || sysExamineTypes.size() == 0) {
			throw new ControllerException("请先初始化检查类型");
		} else {
			for (int i = 0; i < list.size(); i++) {
				SysWriteTemplate sysWriteTemplate = list.get(i);
				sysWriteTemplate.setId(StringUtil.generationUUID());
				sysWriteTemplate.setHospitalID(hospitalID);
				sysWriteTemplate.setDepartmentID(departmentID);
				// Every seeded write template is marked public, and templateSource is set to 0
				// below.
				sysWriteTemplate.setTemplateBelong(Constants.IS_PUBLIC);
				sysWriteTemplate.setExamineTypeID(getExamTypeID(systemID, hospitalID, departmentID,
						sysWriteTemplate.getExamineType(), sysExamineTypes));
				sysWriteTemplate.setTemplateSource(0);
				// classRealtedID arrives holding a remote body part id; a template is inserted
				// only when that part maps to a local one, whose id then replaces it.
				SysExamineBodyPart plaExamPart = getExamineBodyPartByID(sysWriteTemplate.getClassRealtedID());
				if (plaExamPart != null) {
					SysExamineBodyPart sysExamineBodyPart = getExamineBodyPartByPartName(systemID, hospitalID,
							departmentID, plaExamPart.getExamineType(), plaExamPart.getExamineItem(),
							plaExamPart.getPartName());
					if (sysExamineBodyPart != null) {
						sysWriteTemplate.setClassRealtedID(sysExamineBodyPart.getId());
						if (sysWriteTemplate.getExamineItem() != null && sysWriteTemplate.getExamineItem().length() >= 0) {
							// examineItem holds item names separated by ^; the caret is escaped
							// because split takes a regex, where a bare ^ anchors instead of
							// separating.
							String[] arr = sysWriteTemplate.getExamineItem().split("\\^");
							StringBuilder stringBuilder = new StringBuilder();
							// Each name is looked up in the table and prefixed with ^, then the
							// leading ^ is cut, e.g. "Chest^Abdomen" becomes "^id1^id2" and then
							// "id1^id2"; an unknown name leaves an empty slot, as in "id1^".
							for (int j = 0; j < arr.length; j++) {
								String examItem = arr[j];
								stringBuilder.append("^");
								stringBuilder.append(getExamItemID(systemID, hospitalID, departmentID,
										sysWriteTemplate.getExamineType(), examItem));
							}
							sysWriteTemplate.setExamineItemID(stringBuilder.toString().substring(1));
						}
						// Duplicates are judged by exam type and templateName.
						if (sysWriteTemplateService.getSysWriteTemplateByInfo(systemID, hospitalID, departmentID,
								sysWriteTemplate.getExamineType(), sysWriteTemplate.getTemplateName()) == null) {
							sysWriteTemplateService.insertSysWriteTemplate(sysWriteTemplate);
						}
					}
				}

			}
		}
	}

	/**
	 * 快速书写模板初始化
	 */
	private void initQuickWriteTemplate(String systemID, String hospitalID, String departmentID) {
		logger.info("******************快速书写模板数据同步***************");
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.QuickWriteTemplate.toString(), systemID);
		List<SysQuickWriteTemplate> list = JSONArray.parseArray(restResponse.getData().toString(),
				SysQuickWriteTemplate.class);
		List<SysExamineType> sysExamineTypes = (List<SysExamineType>) RedisUtil
				.get("redis_sys_examine_type" + departmentID);
		if (sysExamineTypes == null || sysExamineTypes.size() == 0) {
			throw new ControllerException("请先初始化检查类型");
		} else {
			for (int i = 0; i < list.size(); i++) {
				SysQuickWriteTemplate sysQuickWriteTemplate = list.get(i);
				sysQuickWriteTemplate.setId(StringUtil.generationUUID());
				sysQuickWriteTemplate.setHospitalID(hospitalID);
				sysQuickWriteTemplate.setDepartmentID(departmentID);
				sysQuickWriteTemplate.setExamineTypeID(getExamTypeID(systemID, hospitalID, departmentID,
						sysQuickWriteTemplate.getExamineType(), sysExamineTypes));
				// Quick templates have no body part mapping, so every one whose exam type and name
				// are new is inserted.
				if (sysQuickWriteTemplateService.getQuickWriteTemplate(systemID, hospitalID, departmentID,
						sysQuickWriteTemplate.getExamineType(), sysQuickWriteTemplate.getTemplateName()) == null) {
					sysQuickWriteTemplateService.insertSysQuickWriteTemplate(sysQuickWriteTemplate);
				}

			}
		}
	}

	/**
	 * 根据检查类型获取sys_exam_type的id
	 */
	private String getExamTypeID(String systemID, String hospitalID, String departmentID, String examineType,
			List<SysExamineType> sysExamineTypes) {
		// Returns the id of the first cached type matching system, hospital and examineType, and
		// department unless departmentID is null; with no match or an empty list it returns "".
		// E.g. a cached (RIS, H1, D1, CT, id7) gives id7 for CT in that scope, while MR gives "".
		if (sysExamineTypes != null && sysExamineTypes.size() > 0) {
			for (int i = 0; i < sysExamineTypes.size(); i++) {
				SysExamineType sysExamineType = sysExamineTypes.get(i);
				boolean b = true;
				if (!systemID.equals(sysExamineType.getSystemID())) {
					b = false;
				}
				if (!hospitalID.equals(sysExamineType.getHospitalID())) {
					b = false;
				}
				if (departmentID != null) {
					if (!departmentID.equals(sysExamineType.getDepartmentID())) {
						b = false;
					}
				}
				// examineType must be non-null, since equals is called on it.
				if (!examineType.equals(sysExamineType.getExamineType())) {
					b = false;
				}
				if (b) {
					return sysExamineType.getId();
				}
			}
		}
		return "";
	}

	/**
	 * 获取科室对应的系统的id
	 */
	@SuppressWarnings("unchecked")
	private String getSystemIDByDepartment(String departmentID) {
		List<SysDepartmentManager> list = (List<SysDepartmentManager>) RedisUtil
				.getNoExpiry("redis_department");
		// An empty department list is reported before departmentID is validated, so a blank
		// departmentID with no departments gets the initialize-departments message.
		if (list == null || list.size() == 0) {
			throw new ControllerException("请先初始化科室！");
		}
		if (!StringUtil.isValid(departmentID)) {
			throw new ControllerException("科室不能为空！");
		}
		for (int i = 0; i < list.size(); i++) {
			SysDepartmentManager departmentManager = list.get(i);
			// Matches on the department row's id and returns its systemID; a departmentID absent
			// from the list throws rather than returning null.
			if (departmentManager.getId().equals(departmentID)) {
				return departmentManager.getSystemID();
			}
		}
		throw new ControllerException("科室内码有误！");
	}

	/**
	 * 根据检查项目获取sys_exam_item的id
	 */
	private String getExamItemID(String systemID, String hospitalID, String departmentID, String examineType,
			String examineItem) {
		// Queries the table on each call, so it sees items inserted earlier in the same request;
		// returns "" when none match.
		SysExamineItem sysExamineItem = sysExamineItemService.selectExamineItem(systemID, hospitalID, departmentID,
				examineType, examineItem);
		if (sysExamineItem == null) {
			return "";
		}
		return sysExamineItem.getId();
	}

	/**
	 * 根据id获取运维检查部位
	 */
	private SysExamineBodyPart getExamineBodyPartByID(String id) {
		List<SysExamineBodyPart> plaExamineBodyParts = (List<SysExamineBodyPart>) RedisUtil
				.get("redis_examine_body_part_init");
		// An absent or empty init entry throws, which halts the split, split parameter and write
		// template steps until body parts are initialized; an id with no match only logs and
		// returns null.
		if (plaExamineBodyParts != null && plaExamineBodyParts.size() > 0) {
			for (int i = 0; i < plaExamineBodyParts.size(); i++) {
				SysExamineBodyPart sysExamineBodyPart = plaExamineBodyParts.get(i);
				if (sysExamineBodyPart.getId().equals(id)) {
					return sysExamineBodyPart;
				}
			}
		} else {
			throw new ControllerException("请先初始化检查部位");
		}
		logger.info("******************   匹配不到运维检查部位，id为：" + id);
		return null;
	}

	/**
	 * 根据检查部位名称获取系统检查部位
	 */
	private SysExamineBodyPart getExamineBodyPartByPartName(String systemID, String hospitalID, String departmentID,
			String examineType, String examineItem, String partName) {
		// Reads the per-hospital entry into the sysExamineBodyParts field, overwriting what an
		// earlier call left there, and reloads from the table and recaches it when the entry is
		// absent or empty.
		sysExamineBodyParts = (List<SysExaminePartVo>) RedisUtil
				.get("redis_examine_body_part" + hospitalID);
		if (sysExamineBodyParts == null || sysExamineBodyParts.size() < 1) {
			sysExamineBodyParts = sysExamineBodyPartService.getSysExamineBodyParts(MapBuilder.with("systemID", systemID)
					.and("hospitalID", hospitalID).and("deleteFlag", Constants.DELETED_NO).build());
			RedisUtil.set("redis_examine_body_part" + hospitalID,
					(Serializable) sysExamineBodyParts);
		}
		if (sysExamineBodyParts != null && sysExamineBodyParts.size() > 0) {
			for (int i = 0; i < sysExamineBodyParts.size(); i++) {
				SysExamineBodyPart sysExamineBodyPart = sysExamineBodyParts.get(i);
				// Returns the first part whose name, system and exam type match; department and
				// exam item are checked only when the given values are non-blank, e.g. a blank
				// examineItem matches a part of any item.
				if (partName.equals(sysExamineBodyPart.getPartName())) {
					if (systemID.equals(sysExamineBodyPart.getSystemID())) {
						if (!StringUtil.isValid(departmentID)
								|| departmentID.equals(sysExamineBodyPart.getDepartmentID())) {
							if (examineType.equals(sysExamineBodyPart.getExamineType())) {
								if (!StringUtil.isValid(examineItem)
										|| examineItem.equals(sysExamineBodyPart.getExamineItem())) {
									return sysExamineBodyPart;
								}
							}
						}
					}

				}
			}
		}
		logger.info("******************   匹配不到系统检查部位，名称为：" + partName);
		return null;
	}

	/**
	 * 根据id获取运维部位拆分
	 */
	private SysExamPartSplit getExamineBodyPartSplitByID(String id) {
		List<SysExamPartSplit> plaExamPartSplits = (List<SysExamPartSplit>) RedisUtil
				.get("redis_examine_part_split_init");
		// Unlike getExamineBodyPartByID, an absent entry here returns null instead of throwing.
		if (plaExamPartSplits != null && plaExamPartSplits.size() > 0) {
			for (int i = 0; i < plaExamPartSplits.size(); i++) {
				SysExamPartSplit sysExamPartSplit = plaExamPartSplits.get(i);
				if (sysExamPartSplit.getId().equals(id)) {
					return sysExamPartSplit;
				}
			}
		}
		return null;
	}

	/**
	 * 根据拆分部位名称和父部位id获取部位拆分
	 */
	private SysExamPartSplit getExamineBodyPartSplitByNameAndPartID(String splitePartName, String partID) {
		List<SysExamPartSplit> plaExamPartSplits = (List<SysExamPartSplit>) RedisUtil
				.get("redis_examine_part_split");
		// Reads the post-loop split list, so partID is compared against local part ids; both split
		// name and part id must match.
		if (plaExamPartSplits != null && plaExamPartSplits.size() > 0) {
			for (int i = 0; i < plaExamPartSplits.size(); i++) {
				SysExamPartSplit sysExamPartSplit = plaExamPartSplits.get(i);
				boolean b = true;
				if (!splitePartName.equals(sysExamPartSplit.getSplitePartName())) {
					b = false;
				}
				if (!partID.equals(sysExamPartSplit.getPartID())) {
					b = false;
				}
				if (b) {
					return sysExamPartSplit;
				}
			}
		}
		return null;
	}

	/**
	 * 根据id获取运维造影剂信息
	 */
	private SysContrastAgentInfo getContrastAgentInfoByID(String id) {
		List<SysContrastAgentInfo> sysContrastAgentInfos = (List<SysContrastAgentInfo>) RedisUtil
				.get("redis_contrast_agent_info_init");
		// Returns the first cached remote agent whose id matches, or null when none does or the
		// entry is absent.
		if (sysContrastAgentInfos != null && sysContrastAgentInfos.size() > 0) {
			for (int i = 0; i < sysContrastAgentInfos.size(); i++) {
				SysContrastAgentInfo sysContrastAgentInfo = sysContrastAgentInfos.get(i);
				if (sysContrastAgentInfo.getId().equals(id)) {
					return sysContrastAgentInfo;
				}
			}
		}
		return null;
	}

	/**
	 * 根据造影剂名称获取系统造影剂信息
	 */
	private SysContrastAgentInfo getContrastAgentInfoByConAgentName(String systemID, String hospitalID,
			String departmentID, String conAgentName) {
		List<SysContrastAgentInfo> sysContrastAgentInfos = (List<SysContrastAgentInfo>) RedisUtil
				.get("redis_contrast_agent_info");
		// Name, system and hospital must all match; department is compared only when departmentID
		// is non-null.
		if (sysContrastAgentInfos != null && sysContrastAgentInfos.size() > 0) {
			for (int i = 0; i < sysContrastAgentInfos.size(); i++) {
				SysContrastAgentInfo sysContrastAgentInfo = sysContrastAgentInfos.get(i);
				boolean b = true;
				if (!conAgentName.equals(sysContrastAgentInfo.getConAgentName())) {
					b = false;
				}
				if (!systemID.equals(sysContrastAgentInfo.getSystemID())) {
					b = false;
				}
				if (!hospitalID.equals(sysContrastAgentInfo.getHospitalID())) {
					b = false;
				}
				if (departmentID != null) {
					if (!departmentID.equals(sysContrastAgentInfo.getDepartmentID())) {
						b = false;
					}
				}
				if (b) {
					return sysContrastAgentInfo;
				}
			}
		}
		return null;
	}

	/**
	 * 根据id获取运维造影剂子类型
	 */
	private SysContrastType getContrastTypeByID(String id) {
		List<SysContrastType> plaContrastTypes = (List<SysContrastType>) RedisUtil
				.get("redis_contrast_type_init");
		// Scans the remote sub-types cached before initContrastType rewrote them, returning the
		// first whose id matches or null.
		if (plaContrastTypes != null && plaContrastTypes.size() > 0) {
			for (int i = 0; i < plaContrastTypes.size(); i++) {
				SysContrastType plaContrastType = plaContrastTypes.get(i);
				if (plaContrastType.getId().equals(id)) {
					return plaContrastType;
				}
			}
		}
		return null;
	}

	/**
	 * 根据造影剂id和子类型获取造影剂子类型
	 */
	private SysContrastType getContrastTypeByConAgentType(String conAgentType, String conAgentID) {
		List<SysContrastType> sysContrastTypes = (List<SysContrastType>) RedisUtil
				.get("redis_contrast_type");
		// Both the type name and the local agent id must match; returns null when the entry is
		// absent.
		if (sysContrastTypes != null && sysContrastTypes.size() > 0) {
			for (int i = 0; i < sysContrastTypes.size(); i++) {
				SysContrastType sysContrastType = sysContrastTypes.get(i);
				boolean b = true;
				if (!conAgentType.equals(sysContrastType.getConAgentType())) {
					b = false;
				}
				if (!conAgentID.equals(sysContrastType.getConAgentID())) {
					b = false;
				}
				if (b) {
					return sysContrastType;
				}
			}
		}
		return null;
	}

	/**
	 * 质控评分模板
	 */
	private Integer initQCScoreTemplate(String systemID) {
		logger.info("******************质控评分模板***************");
		// Only systemID scopes this fetch; hospital and department play no part.
		RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
				InitDataEnum.QCSCORETEMPLATE.toString(), systemID);
		List<BaseQCScoreTemplateVo> list = JSONArray.parseArray(restResponse.getData().toString(), BaseQCScoreTemplateVo.class);
		// Replaces the no-expiry list that getDataCount counts.
		RedisUtil.setNoExpiry("redis_qc_score_template", (Serializable) list);
		// Returns the number of fetched templates, or 0 if parsing gave null.
		return list == null ? 0 : list.size();
	}

	/**
	 * 科室角色初始化
	 *
	 * @param hospitalID     院区码
	 * @param copyHospitalID 复制院区码
	 */
	private void initRole(String hospitalID, String copyHospitalID, String systemID) {
		// Arguments are passed on in the order received, with the request's hospital first and the
		// copy hospital second.
		sysRoleManagerService.initRole(hospitalID, copyHospitalID, systemID);
	}

	/**
	 * 科室角色权限初始化
	 *
	 * @param hospitalID 院区码
	 * @param systemID  系统id
	 */
	private void initRoleRight(String hospitalID, String systemID) {
		sysRoleManagerService.initRoleRight(hospitalID, systemID);
	}

}
