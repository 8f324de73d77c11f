/*
 * Exposes HTTP endpoints under /sys for managing system user accounts. They create single users or
 * batches read from an Excel sheet, page and filter user lists, update profiles, passwords and
 * display settings, and return the logged-in user. Each handler passes its work as a lambda to the
 * create() ResponseBuilder chain, and throwing a ControllerException inside it is how a handler
 * reports an error code and message. Email and phone values are encrypted with DesUtils before
 * they are stored or used as keys for duplicate lookups, and they are decrypted again when the
 * paged user list is returned. Update and delete also keep a Redis entry keyed by user id in step
 * with the database.
 */
package com.daltelin.controllers.sys;

import static com.daltelin.commons.Constants.DELETED_NO;
import static com.daltelin.commons.Constants.INT_ONE;
import static com.daltelin.commons.Constants.STATUS_ENABLE;
import static com.daltelin.commons.ResponseBuilder.create;
import static com.daltelin.support.RestResponse.HttpCode.ERR_CREATE;
import static com.daltelin.support.RestResponse.HttpCode.ERR_DATA_FORMAT;
import static com.daltelin.support.RestResponse.HttpCode.ERR_DELETE;
import static com.daltelin.support.RestResponse.HttpCode.ERR_LOADING;
import static com.daltelin.support.RestResponse.HttpCode.ERR_VALIDATE;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.SystemID;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.sys.SysUserInfo;
import com.daltelin.models.sys.SysUserPara;
import com.daltelin.models.sys.vo.SysUserInfoVo;
import com.daltelin.models.sys.vo.SysUserVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.service.sys.SysUserParaService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.DesUtils;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.UserValidator;
import com.daltelin.utils.WebUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Holds no request state of its own, only injected services, so every handler reaches the service
 * layer through the same response-building wrapper.
 */
@RestController
@RequestMapping("/sys")
public class SysUserInfoController {
	private static final Log logger = LogFactory.getLog(SysUserInfoController.class);

	@Autowired
	private SysUserInfoService sysUserInfoService;
	
	/**
	 * Hashes the fixed default password given to new, reset and imported accounts, and checks the
	 * old password in updatePassword.
	 */
	@Autowired
	private PasswordEncoder passwordEncoder;
	
	/**
	 * Its email and mobile checks report a malformed value with IllegalArgumentException, which
	 * the handlers here turn into ERR_DATA_FORMAT or, during import, into a skipped row.
	 */
	@Autowired
	private UserValidator userValidator;
	
	@Autowired
	private SysDepParaService sysDepParaService;
	
	@Autowired
	private SysUserParaService sysUserParaService;
	
	/**
	 * Returns an eight-digit username that no existing user has, by delegating to the private
	 * createUsername helper.
	 */
	@RequestMapping(value = "/createUsername", method = RequestMethod.GET)
	public RestResponse<String> createUsername(@AuthenticationPrincipal DjsaasUserDetails user) {
		return create().defaultError(ERR_CREATE, "获取用户名失败！")
				.buildResponse(() -> {return createUsername();});
	}
	
	@RequestMapping(value = "/addUserInfo", method = RequestMethod.POST)
	public RestResponse<Void> addUserInfo(HttpServletRequest request, @AuthenticationPrincipal DjsaasUserDetails user,
			@RequestBody SysUserInfoVo sysUserInfoVo) {
		return create().defaultError(ERR_CREATE, "创建用户失败！")
				.buildResponseNoData(() -> {
					// Email is optional; when present it is format-checked, encrypted and then
					// checked for uniqueness across all users, because this lookup has no hospital
					// filter.
					if(StringUtil.isValid(sysUserInfoVo.geteMail())){
						try {
							userValidator.validataEmail(sysUserInfoVo.geteMail());
							DesUtils des=new DesUtils();
							sysUserInfoVo.seteMail(des.encrypt(sysUserInfoVo.geteMail()));
						} catch (IllegalArgumentException e) {
							throw new ControllerException(ERR_DATA_FORMAT, e.getMessage());
						}catch (Exception e) {
							logger.error(e.getMessage(),e);	
						}
						// The lookup key is the encrypted address, so this check only matches
						// stored rows after the encrypt step above; a match rejects the request
						// with ERR_CREATE.
						if (sysUserInfoService.getSysUserByParams(MapBuilder.with("eMail", sysUserInfoVo.geteMail()).build()) != null) {
							throw new ControllerException(ERR_CREATE, "邮箱已存在!");
						}
					}
					
					if(StringUtil.isValid(sysUserInfoVo.getPhone())){
						try {
							userValidator.validataMobileNumber(sysUserInfoVo.getPhone());
							DesUtils des=new DesUtils();
							sysUserInfoVo.setPhone(des.encrypt(sysUserInfoVo.getPhone()));
						} catch (IllegalArgumentException e) {
							throw new ControllerException(ERR_DATA_FORMAT, e.getMessage());
						}catch (Exception e) {
							logger.error(e.getMessage(),e);	
						}	
						if (sysUserInfoService.getSysUserByParams(MapBuilder.with("phone", sysUserInfoVo.getPhone()).build()) != null) {
							throw new ControllerException(ERR_CREATE, "手机号已存在!");
						}
					}
					// A missing start date defaults to the current time in epoch milliseconds, and
					// the end date is left as sent.
					if(sysUserInfoVo.getStartDate() ==null){
						sysUserInfoVo.setStartDate(System.currentTimeMillis());
					}
					// The id is generated on the server, overwriting any id in the request body.
					sysUserInfoVo.setId(StringUtil.generationUUID());
					// The hashed default password is set only when none is supplied; a supplied
					// password is passed on to the service as received.
					if (!StringUtil.isValid(sysUserInfoVo.getPassword())) {
						String password = passwordEncoder.encode("88888888");
						sysUserInfoVo.setPassword(password);
					}
					// Audit data for the insert comes from the authenticated principal and from
					// the client host resolved from the request.
					Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
							LogUtil.getHost(request), user.getHospitalID(), user.getSystemID()).build();
					sysUserInfoService.insert2SysUserInfo(userMap, sysUserInfoVo);
				});
	}

	@RequestMapping(value = "/getSysUserInfos", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getPlaUserInfos(@RequestParam("systemID") String systemID,
			@RequestParam(value = "fullName", defaultValue = "") String fullName,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@RequestParam(value = "studentFlag", defaultValue = "-1") int studentFlag,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count) {
		return create().defaultError(ERR_LOADING, "加载失败！").buildResponse(() -> {
			logger.info("getSysUserInfos begin:+++++++++++++++++");
			Pager pager = Pager.create(page, pageSize);
			List<SysUserInfoVo> lists = Lists.newArrayList();
			int outCount = 0;
			// A count of -1 means the client has no total yet, so the same filters run without
			// skip and limit and the size of that result becomes the total; any other count is
			// echoed back, which saves that query on later pages.
			if (count == -1) {
				// A studentFlag of -1 means no filter, so both studentFlag and state are passed as
				// null; any other value, for example 1, filters on studentFlag 1 and also
				// restricts the result to enabled users.
				outCount = sysUserInfoService.getSysUserInfos(MapBuilder.with("systemID", systemID)
								.and("hospitalID", hospitalID).and("departmentID", departmentID)
								.and("fullName", fullName).and("studentFlag", studentFlag == -1 ? null : studentFlag)
								.and("state", studentFlag == -1 ? null : STATUS_ENABLE)
								.and("deleteFlag", DELETED_NO).build()).size();
			} else {
				outCount = count;
			}
			// The page query repeats the count filters exactly and adds skip and limit from Pager,
			// so the total and the page describe the same set.
			lists = sysUserInfoService.getSysUserInfos(MapBuilder.with("systemID", systemID)
					        .and("hospitalID", hospitalID).and("departmentID", departmentID)
					        .and("fullName", fullName).and("studentFlag", studentFlag == -1 ? null : studentFlag)
					        .and("state", studentFlag == -1 ? null : STATUS_ENABLE).and("deleteFlag", DELETED_NO)
				        	.and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
			logger.info("getSysUserInfos end:++++++++++++++lists size:"+lists.size()+",time:"+DateUtil.getDateTime());
			// Stored email and phone are ciphertext, so each is decrypted in place for the
			// response; a decryption failure leaves that field as stored and still keeps the row.
			if (lists != null && lists.size() > 0) {
				DesUtils des = new DesUtils();
				lists = lists.stream().map(r -> {
					try {
						if(StringUtil.isValid(r.geteMail())){
							r.seteMail(des.decrypt(r.geteMail()));
						}
						if(StringUtil.isValid(r.getPhone())){
							r.setPhone(des.decrypt(r.getPhone()));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return r;
				}).collect(Collectors.toList());
			}
			// The response map pairs the total computed above with the current page of users.
			return MapBuilder.responseData(outCount, lists).build();

		});
	}
	@RequestMapping(value = "/deleteUserInfo", method = RequestMethod.GET)
	public RestResponse<Void> deleteUserInfo(@RequestParam("id") String id){
		return create().defaultError(ERR_DELETE, "删除失败！")
				.buildResponseNoData(() -> {
					// The cached entry is removed after the database delete, under the same key
					// that updateUserInfo writes, so Redis does not keep data for a deleted user.
					sysUserInfoService.deleteUserInfo(id);
					RedisUtil.del("redis_sys_user_id:"+id);
				});
	}
	
	@RequestMapping(value = "/updateUserInfo", method = RequestMethod.POST)
	public RestResponse<Void> updateUserInfo(@RequestBody SysUserInfoVo sysUserInfoVo) {
		return create().defaultError(ERR_VALIDATE, "更新失败！")
				.buildResponseNoData(() -> {
					// Validation and encryption mirror addUserInfo, but each uniqueness lookup
					// also passes the record's own id as isSelfID, which the create path does not.
					if(StringUtil.isValid(sysUserInfoVo.geteMail())){
						try {
							userValidator.validataEmail(sysUserInfoVo.geteMail());
							DesUtils des=new DesUtils();
							sysUserInfoVo.seteMail(des.encrypt(sysUserInfoVo.geteMail()));
						} catch (IllegalArgumentException e) {
							throw new ControllerException(ERR_DATA_FORMAT, e.getMessage());
						}catch (Exception e) {
							e.printStackTrace();
						}
						if (sysUserInfoService.getSysUserByParams(MapBuilder.with("eMail", sysUserInfoVo.geteMail())
								.and("isSelfID", sysUserInfoVo.getId()).build()) != null) {
								throw new ControllerException(ERR_CREATE, "邮箱已存在!");
							}
					}
					
					if(StringUtil.isValid(sysUserInfoVo.getPhone())){
						try {
							userValidator.validataMobileNumber(sysUserInfoVo.getPhone());
							DesUtils des=new DesUtils();
							sysUserInfoVo.setPhone(des.encrypt(sysUserInfoVo.getPhone()));
						} catch (IllegalArgumentException e) {
							throw new ControllerException(ERR_DATA_FORMAT, e.getMessage());
						}catch (Exception e) {
							e.printStackTrace();
						}	
						if (sysUserInfoService.getSysUserByParams(MapBuilder.with("phone", sysUserInfoVo.getPhone())
								.and("isSelfID", sysUserInfoVo.getId()).build()) != null) {
								throw new ControllerException(ERR_CREATE, "手机号已存在!");
							}
					}
					
					// A foreverState of 1 clears both dates, so the stored record carries no
					// validity window.
					if(sysUserInfoVo.getForeverState() ==1){
						sysUserInfoVo.setStartDate(null);
						sysUserInfoVo.setEndDate(null);
					}
					sysUserInfoService.updateUserInfoAndRole(sysUserInfoVo);
					// The sign image is cached without expiry under the user-id key only after the
					// service update returns; deleteUserInfo removes this key.
					RedisUtil.setNoExpiry("redis_sys_user_id:"+sysUserInfoVo.getId(), sysUserInfoVo.getSignImage());
				});
	}
	@RequestMapping(value = "/updateUserCaInfo", method = RequestMethod.POST)
	public RestResponse<Void> updateUserCaInfo(@RequestBody SysUserInfoVo sysUserInfoVo) {
		return create().defaultError(ERR_VALIDATE, "绑定ca失败！")
				.buildResponseNoData(() -> {
					// Binding the CA data is left entirely to the service, and any failure reports
					// ERR_VALIDATE.
					sysUserInfoService.updateUserCaInfo(sysUserInfoVo);
				});
	}
	
	@RequestMapping(value = "/resetUserInfoPassword", method = RequestMethod.GET)
	public RestResponse<Void> resetUserInfoPassword(@RequestParam("id") String id){
		return create().defaultError(ERR_VALIDATE, "重置失败！")
				.buildResponseNoData(() -> {
					// The user is loaded first so that an unknown id fails with a message rather
					// than running an update that matches nothing; the password is then replaced
					// with the hashed default.
					SysUserInfoVo user = sysUserInfoService.getSysUserById(id);
					if (user == null) {
						throw new ControllerException("用户不存在!");
					}
					user.setPassword(passwordEncoder.encode("88888888"));
					sysUserInfoService.updateUserInfoPassword(user);
				});
	}
	@RequestMapping(value = "/updatePassword", method = RequestMethod.POST)
	public RestResponse<Void> updatePassword(@RequestParam("id") String id,
					@RequestParam("oldPassword") String oldPassword,
					@RequestParam("newPassword") String newPassword){
		return create().defaultError(ERR_VALIDATE, "重置失败！")
				.buildResponseNoData(() -> {
					SysUserInfoVo user = sysUserInfoService.getSysUserById(id);
					if (user == null) {
						throw new ControllerException("用户不存在!");
					}
					// matches compares the plain old password with the stored hash, and only on
					// success is the new password hashed and saved.
					boolean boo=passwordEncoder.matches(oldPassword, user.getPassword());
					if(!boo) {throw new ControllerException("原密码有误");}
					user.setPassword(passwordEncoder.encode(newPassword));
					sysUserInfoService.updateUserInfoPassword(user);
				});
	}
	@RequestMapping(value = "/updateUserShowOwnWT", method = RequestMethod.GET)
	public RestResponse<Void> updateUserShowOwnWT(HttpServletRequest request,@RequestParam("id") String id,@RequestParam("fontSize") int fontSize,
					@RequestParam("showOwnWT") int showOwnWT){
		return create().defaultError(ERR_VALIDATE, "重置失败！")
				.buildResponseNoData(() -> {
					// WebUtil applies the display settings against the current request before the
					// service stores the same showOwnWT and fontSize values for the given id.
					WebUtil.updateUserShowOwnWT(request,showOwnWT,fontSize);
					sysUserInfoService.updateUserShowOwnWT(id,showOwnWT,fontSize);
				});
	}
	@RequestMapping("/currentUser")
	public RestResponse<DjsaasUserDetails> currentUser(HttpServletRequest request){
		// No defaultError is set for this handler, and a request without a resolved user returns
		// null data.
		return create().buildResponse(() -> {
			DjsaasUserDetails user=WebUtil.getCurrentUser(request);
			if(user!=null){
				// Department parameters are loaded for the user's own system, hospital and
				// department and attached to the returned principal.
				user.setDepParas(sysDepParaService.getDepPara(MapBuilder.with("systemID", user.getSystemID()).and("hospitalID", user.getHospitalID()).and("departmentID", user.getDepartmentID()).and("skip", null).build()));
				List<SysUserPara> paraList=sysUserParaService.getSysUserParaList(user.getId());
				user.setUserParaList(paraList);
				// The map is built from the list just loaded, so the list and map views come from
				// one read.
				user.setUserPara(sysUserParaService.getParaMap(paraList));
			}
			return user;
		});
	}
	@RequestMapping("/currentUserVo")
	public RestResponse<SysUserVo> currentUserVo(HttpServletRequest request){
		return create().buildResponse(() -> {
			WebUtil.getCurrentUserByUserID("admin01");
			// Returns the view object that WebUtil builds from the current request.
			return WebUtil.getCurrentUserVo(request);
		});
	}
	/**
	 * Draws random integers until one lies in 10,000,000 to 99,999,999, giving an eight-digit
	 * string, then retries until getSysUserByUsername finds no user with it. For example a draw of
	 * 4,321,000 is redrawn, while 52,345,678 becomes "52345678" and is returned if that name is
	 * free. The loop has no attempt limit.
	 */
	private String  createUsername() {
		boolean create=true;
		String username="";
		while (create) {
			int value = new Random().nextInt(100000000);
			// nextInt(100000000) yields 0 to 99,999,999, and any value below 10,000,000 would have
			// fewer than eight digits.
			while (value< 10000000) {
				value = new Random().nextInt(100000000);
			}
			username=value+"";
			BaseUserInfo bUser = sysUserInfoService.getSysUserByUsername(username);
			if (bUser == null) {
				create = false;
			}
		}
		return username;
	}
	@RequestMapping(value = "/getPlaUserInfosByDataDicID", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getPlaUserInfosByDataDicID(@RequestParam("systemID") String systemID,
			@RequestParam(value = "dataDicID", defaultValue = "") String dataDicID,
			@RequestParam(value = "hospitalID", defaultValue = "") String HospitalID,
			@RequestParam(value = "deleteFlag", defaultValue = "0") int deleteFlag,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count) {
		return create().defaultError(ERR_LOADING, "加载失败！").buildResponse(() -> {
			
			Pager pager = Pager.create(page, pageSize);
			int outCount = 0;
			// deleteFlag is sent only when it equals DELETED_NO, and any other value sends null
			// under that key; a count of -1 triggers the full query for the total, as in
			// getSysUserInfos.
			if (count == -1) {
				outCount = sysUserInfoService.getSysUserInfoList(MapBuilder.with("systemID", systemID)
								.and("hospitalID", HospitalID).and("dataDicID", dataDicID).and("deleteFlag", deleteFlag==Constants.DELETED_NO?deleteFlag:null)
								.and("state", Constants.STATUS_ENABLE).build()).size();
			} else {
				outCount = count;
			}
			// These are the same filters as the count query plus skip and limit, and enabled state
			// is always required here.
			List<SysUserInfo> lists = sysUserInfoService.getSysUserInfoList(MapBuilder.with("systemID", systemID)
					        .and("hospitalID", HospitalID).and("dataDicID", dataDicID).and("deleteFlag", deleteFlag==Constants.DELETED_NO?deleteFlag:null)
					        .and("state", STATUS_ENABLE)
					        .and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
			return MapBuilder.responseData(outCount, lists).build();
		});
	}
	
	@RequestMapping(value = "/getSysUserInfosDup", method = RequestMethod.POST)
	public RestResponse<List<String>> getSysUserInfosDup(@RequestBody Map<String, Object> map) {
		return create().defaultError(ERR_LOADING, "加载失败！").buildResponse(() -> {
			// When the body has no departmentName, the RIS system name is filled in, which changes
			// the caller's map before it reaches the service.
			if(map.get("departmentName")==null) {
				map.put("departmentName", SystemID.RIS.getSystemName());
			}
			List<String> lists = sysUserInfoService.getSysUserInfosDup(map);
			return lists;
		});
	}
	@RequestMapping(value = "/getSysUserInfosByHospital", method = RequestMethod.POST)
	public RestResponse<List<SysUserInfo>> getSysUserInfosByHospital(@RequestBody Map<String, Object> map) {
		return create().defaultError(ERR_LOADING, "加载失败！").buildResponse(() -> {
			// Uses the same departmentName default as getSysUserInfosDup.
			if(map.get("departmentName")==null) {
				map.put("departmentName", SystemID.RIS.getSystemName());
			}
			List<SysUserInfo> lists = sysUserInfoService.getSysUserInfosByHospital(map);
			return lists;
		});
	}
	@RequestMapping(value = "/getUserByJob", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getUserByJob(@RequestParam("systemID") String systemID,
			@RequestParam(value = "dataDicID", defaultValue = "") String dataDicID,
			@RequestParam(value = "hospitalIDs[]", defaultValue = "") String[] hospitalIDs,
			@RequestParam(value = "page", defaultValue = "0") int page,
			@RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
			@RequestParam(value = "count", defaultValue = "-1") int count,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return create().defaultError(ERR_LOADING, "加载失败！").buildResponse(() -> {
			Pager pager = Pager.create(page, pageSize);
			List<String> lists = Lists.newArrayList();
			// This fallback list holds only the logged-in user's hospital and is used whenever the
			// request sends no hospitalIDs[] values, so the array arrives empty.
			String [] hospIDs= {user.getHospitalID()};
			int outCount = 0;
			if (count == -1) {
				outCount = sysUserInfoService.getUserByJob(MapBuilder.with("systemID", systemID)
								.and("hospitalIDs", hospitalIDs.length>0?hospitalIDs:hospIDs).and("dataDicID", dataDicID)
								.and("state", Constants.STATUS_ENABLE)
								.build()).size();
			} else {
				outCount = count;
			}
			// The page query uses the same hospital choice and filters as the total, plus skip and
			// limit.
			lists = sysUserInfoService.getUserByJob(MapBuilder.with("systemID", systemID)
					        .and("hospitalIDs", hospitalIDs.length>0?hospitalIDs:hospIDs).and("dataDicID", dataDicID)
					        .and("state", STATUS_ENABLE)
					        .and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());
			return MapBuilder.responseData(outCount, lists).build();
		});
	}
	//查询出拥有某项菜单权限的用户
	@RequestMapping(value = "/getSysUserInfoByMenuCode", method = RequestMethod.GET)
	public RestResponse<List<SysUserInfo>> getSysUserInfoByMenuCode(@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "departmentID", defaultValue = "") String departmentID,
			@RequestParam(value = "type", defaultValue = "0") int type,
			@AuthenticationPrincipal DjsaasUserDetails user) {
		return create().defaultError(ERR_LOADING, "加载失败！").buildResponse(() -> {
			// A blank hospitalID or departmentID falls back to the logged-in user's own value.
			Map<String, Object> map=MapBuilder.with("systemID", systemID)
							.and("hospitalID", StringUtil.isValid(hospitalID)?hospitalID:user.getHospitalID())
							.and("departmentID", StringUtil.isValid(departmentID)?departmentID:user.getDepartmentID())
							.build();
			// Type 0 filters on rightId "8", type 1 on "9", and any other type puts no rightId in
			// the map.
			if(type==0) {
				map.put("rightId", "8");
			}else if(type==1) {
				map.put("rightId", "9");
			}
			return sysUserInfoService.getSysUserInfoByMenuCode(map);
		});
	}
	@RequestMapping(value = "/uploadUserByExcel", method = RequestMethod.POST)
	public RestResponse<Void> uploadUserByExcel(@RequestParam(value="file" ) MultipartFile file) {
		return create().defaultError(ERR_CREATE,"导入失败！")
				.buildResponseNoData(() -> {
					// Any exception from the import, including a duplicate login name, is replaced
					// by a ControllerException with a generic message. The batch insert runs only
					// after every row is read, so nothing is inserted when the loop throws.
					try {
						uploadUserInfoFromExcel(file);
					} catch (Exception e) {
						throw new ControllerException("导入失败");
					}	
				});
		  
	}
	 
	/**
	 * Reads the first sheet, treating row 0 as a header and each later row as hospital name, login
	 * name, full name, phone and sex in columns 0 to 4. A row with an unknown hospital or an
	 * invalid or duplicate phone is skipped, while a login name already used in that hospital
	 * aborts the whole import. Each accepted row gets the hashed default password, state and
	 * foreverState 1 and a new UUID. All accepted rows are inserted in one uploadSysUserInfo call
	 * after the workbook is closed.
	 */
	private  void uploadUserInfoFromExcel(MultipartFile multipartFile) throws Exception {
		String fileName = multipartFile.getOriginalFilename();
		if(!fileName.matches("^.+\\.(?i)(xls)$") &&!fileName.matches("^.+\\.(?i)(xlsx)$")){
			logger.info("上传文件格式不正确");
		}
		List<SysUserInfoVo> list=new ArrayList<SysUserInfoVo>();
		// try-with-resources closes both the stream and the workbook even when a row throws.
		try (InputStream inputStream = multipartFile.getInputStream();
				Workbook wb = WorkbookFactory.create(inputStream)) {
		Sheet sheet = wb.getSheetAt(0);
		int rows = sheet.getPhysicalNumberOfRows();
		SysUserInfoVo sysUserInfoVo = null;
		// j starts at 1 so the header row is never read as a user.
		for(int j=1;j<rows;j++){
			sysUserInfoVo = new SysUserInfoVo();
	
			Row row = sheet.getRow(j);
			if (row == null) {
				continue;
			}
		    
			
			System.out.println("row="+row+"++++++++++++++++++++++++++++++++++++++++++");
			String hospitalName = row.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue(); 
			
			String loginName = row.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue();
			String doctorName = row.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue(); 
			// Column 3 is forced to string type so that a phone entered as a number is read as
			// text; getStringCellValue on a numeric cell would throw.
			row.getCell(3, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellType(CellType.STRING);
			String phone = row.getCell(3).getStringCellValue();
			String sex = row.getCell(4, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue();
			// The hospital is resolved by its name, and a row without a match cannot be placed, so
			// it is skipped.
			BaseHospital baseHospital = BaseHospitalUtil.matchHospitalName(hospitalName);
			if(baseHospital==null){
				logger.info(hospitalName+"不存在！");
				continue;
			}
			String hospitalID = baseHospital.getId();
			sysUserInfoVo.setHospitalID(hospitalID);
			if(StringUtil.isValid(loginName)){
				try {
					sysUserInfoVo.setUsername(loginName);
				} catch (IllegalArgumentException e) {
					logger.error(e.getMessage(),e);	
					continue;
				}catch (Exception e) {
					logger.error(e.getMessage(),e);
					continue;
				}
				// A login name must be unique within its hospital; a clash throws and ends the
				// whole import, unlike the phone clash below, which only skips the row.
				if (sysUserInfoService.getSysUserByParams(MapBuilder.with("username", loginName)
						.and("hospitalID", hospitalID).build()) != null) {
					logger.info(loginName+"已存在！");
					throw new Exception("11111");
				}
			}
			
			
			// A phone that fails validation or encryption skips the row instead of being saved
			// unencrypted.
			if(StringUtil.isValid(phone)){
				try {
					userValidator.validataMobileNumber(phone);
					DesUtils des=new DesUtils();
					sysUserInfoVo.setPhone(des.encrypt(phone));
				} catch (IllegalArgumentException e) {
					logger.error(e.getMessage(),e);	
					continue;
				}catch (Exception e) {
					logger.error(e.getMessage(),e);	
					continue;
				}
				// stored phone numbers are encrypted, so look up the encrypted value
				if (sysUserInfoService.getSysUserByParams(MapBuilder.with("phone", sysUserInfoVo.getPhone())
						.and("hospitalID", hospitalID).build()) != null) {
					logger.info(phone+"已存在！");
					continue;
				}
			}
			// The sex text maps to 1 and 2 for the two recognised values and to 0 for anything
			// else, including a blank cell.
			if("男".equals(sex)){
				sysUserInfoVo.setSex(1);
			}else if("女".equals(sex)){
				sysUserInfoVo.setSex(2);
			}else{
				sysUserInfoVo.setSex(0);
			}
			sysUserInfoVo.setFullName(doctorName);
			sysUserInfoVo.setPassword(passwordEncoder.encode("88888888"));
			sysUserInfoVo.setState(INT_ONE);
			sysUserInfoVo.setForeverState(INT_ONE);
			sysUserInfoVo.setId(StringUtil.generationUUID());
			list.add(sysUserInfoVo);
		}
		}
		sysUserInfoService.uploadSysUserInfo(list);
		System.out.println("总条数="+list.size());
	}
	
	@RequestMapping(value = "/addQKYXUserInfo", method = RequestMethod.POST)
	public RestResponse<Void> addQKYXUserInfo(HttpServletRequest request, @RequestBody SysUserInfoVo sysUserInfoVo) {
		return create().defaultError(ERR_CREATE, "创建用户失败！")
				.buildResponseNoData(() -> {
					// The request is logged as JSON with the password key removed, so the plain
					// password does not reach the log.
					JSONObject logJson = (JSONObject) JSONObject.toJSON(sysUserInfoVo);
					logJson.remove("password");
					logger.info(logJson);
					String hospitalName=sysUserInfoVo.getHospitalName();
					BaseHospital baseHospital=null;
					// Unlike addUserInfo, the hospital comes from a required hospital name, and a
					// blank or unmatched name rejects the request.
					if(StringUtil.isValid(hospitalName)) {
						baseHospital = BaseHospitalUtil.matchHospitalName(hospitalName);
						if (baseHospital == null) {
							logger.info(hospitalName+"不存在！");
							throw new ControllerException(ERR_CREATE, hospitalName+"不存在！");
						}
						sysUserInfoVo.setHospitalID(baseHospital.getId());
					}else {
						logger.info("请输入医院名称！");
						throw new ControllerException(ERR_CREATE, "请输入医院名称！");
					}
					
					
					if(StringUtil.isValid(sysUserInfoVo.geteMail())){
						try {
							userValidator.validataEmail(sysUserInfoVo.geteMail());
							DesUtils des=new DesUtils();
							sysUserInfoVo.seteMail(des.encrypt(sysUserInfoVo.geteMail()));
						} catch (IllegalArgumentException e) {
							throw new ControllerException(ERR_DATA_FORMAT, e.getMessage());
						}catch (Exception e) {
							logger.error(e.getMessage(),e);	
						}
						// Email uniqueness is checked across all hospitals, whereas the phone
						// check below is limited to the matched hospital.
						if (sysUserInfoService.getSysUserByParams(MapBuilder.with("eMail", sysUserInfoVo.geteMail()).build()) != null) {
							logger.info("邮箱已存在！");
							throw new ControllerException(ERR_CREATE, "邮箱已存在!");
						}
					}
					
					if(StringUtil.isValid(sysUserInfoVo.getPhone())){
						try {
							userValidator.validataMobileNumber(sysUserInfoVo.getPhone());
							DesUtils des=new DesUtils();
							sysUserInfoVo.setPhone(des.encrypt(sysUserInfoVo.getPhone()));
						} catch (IllegalArgumentException e) {
							throw new ControllerException(ERR_DATA_FORMAT, e.getMessage());
						}catch (Exception e) {
							logger.error(e.getMessage(),e);	
						}	
						if (sysUserInfoService.getSysUserByParams(MapBuilder.with("phone", sysUserInfoVo.getPhone()).and("hospitalID", baseHospital.getId()).build()) != null) {
							logger.info("手机号已存在已存在！");
							throw new ControllerException(ERR_CREATE, "手机号已存在!");
						}
					}
					if(sysUserInfoVo.getStartDate() ==null){
						sysUserInfoVo.setStartDate(System.currentTimeMillis());
					}
					sysUserInfoVo.setId(StringUtil.generationUUID());
					if (!StringUtil.isValid(sysUserInfoVo.getPassword())) {
						String password = passwordEncoder.encode("88888888");
						sysUserInfoVo.setPassword(password);
					}
					// The single user goes through the batch uploadSysUserInfo path used by the
					// Excel import rather than through insert2SysUserInfo, so no audit map from a
					// principal is passed.
					List<SysUserInfoVo> list=new ArrayList<SysUserInfoVo>();
					list.add(sysUserInfoVo);
					sysUserInfoService.uploadSysUserInfo(list);
				});
	}

	
}
