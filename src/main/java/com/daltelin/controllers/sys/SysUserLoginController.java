/*
 * Handles login, secondary login and logout under /sys. Every login variant authenticates through
 * Spring Security's AuthenticationManager. doAutoLogin then rotates the session id, sets a
 * one-year timeout, records the username in Redis, verifies the licence for the user's hospital,
 * caches the user's selectRight and finally stores the SecurityContext in the session. loginVo
 * authenticates a second account without replacing the current principal. It records that account
 * in a per-session SysUserVo in Redis under a role chosen by type. Logout invalidates the HTTP
 * session.
 */
package com.daltelin.controllers.sys;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemControllerLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.pla.PlaHospitalManager;
import com.daltelin.models.sys.vo.SysUserVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.admin.StationInfoService;
import com.daltelin.service.pla.PlaHospitalManagerService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.RedisUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AccountStatusException;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/sys")
public class SysUserLoginController {
	private Logger logger = LoggerFactory.getLogger(SysUserLoginController.class);
	
	@Autowired
	private AuthenticationManager authenticationManager;

	@Autowired
	private PlaHospitalManagerService plaHospitalManagerService;
	@Autowired
	private StationInfoService stationInfoService;
	/**
	 * 用户登录
	 */
	@SystemControllerLog(description = "用户{0}登录")
	@RequestMapping(value = "/login", method = RequestMethod.POST)
	public void login(HttpServletRequest request, @RequestBody Map<String, String> map,
					  @RequestParam(value = "username",  required = false) String username,
					  @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
					  @RequestParam(value = "password",  required = false) String password,
					  @RequestParam(required = false) String localIdentify) {
		// Values from the JSON body overwrite the request parameters, so the parameters have no
		// effect and a missing key becomes null. systemID is read but not passed on.
		username = map.get("username");
		systemID = map.get("systemID");
		password = map.get("password");
		localIdentify=map.get("localIdentify");

		try {
			doAutoLogin(request, username, password,localIdentify);
		} catch (AccountStatusException e) {
			// AccountStatusException is reported as ERR_VALIDATE with an account-expired message.
			// BadCredentialsException is reported as LOGIN_FAIL.
			throw new ControllerException(RestResponse.HttpCode.ERR_VALIDATE, "您的账号已到期，请联系管理员!");
		} catch (BadCredentialsException e) {
			throw new ControllerException(RestResponse.HttpCode.LOGIN_FAIL, "用户名或密码错误!");
		}
	}

	@SystemControllerLog(description = "小程序用户{0}登录")
	@RequestMapping(value = "/loginByOpenId", method = { RequestMethod.POST, RequestMethod.GET })
	public void loginByOpenId(HttpServletRequest request,
			@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
			@RequestParam("openId") String openId, @RequestParam("platformId") String platformId,
			@RequestParam(required = false) String localIdentify) {
		try {
			// The openId serves as the username and is paired with a fixed password, so this login
			// goes through the same doAutoLogin path as a normal one.
			String username = openId;
			String password = "88888888";
			doAutoLogin(request, username, password,localIdentify);
		} catch (AccountStatusException e) {
			throw new ControllerException(RestResponse.HttpCode.ERR_VALIDATE, "您的账号已到期，请联系管理员!");
		} catch (BadCredentialsException e) {
			throw new ControllerException(RestResponse.HttpCode.LOGIN_FAIL, "用户名或密码错误!");
		}
	}

	@SystemControllerLog(description = "平台用户{0}登录")
	@RequestMapping(value = "/platLogin", method = { RequestMethod.POST, RequestMethod.GET })
	public ModelAndView platLogin(HttpServletRequest request, @RequestParam("username") String username,
			@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
			@RequestParam("password") String password,
			@RequestParam(required = false) String localIdentify) {
		try {
			// Only AccountStatusException is translated here. On success the method redirects to
			// /index.html instead of returning a response body.
			doAutoLogin(request, username, password,localIdentify);
		} catch (AccountStatusException e) {
			throw new ControllerException(RestResponse.HttpCode.ERR_VALIDATE, "您的账号已到期，请联系管理员!");
		}
		return new ModelAndView("redirect:/index.html");
	}

	/**
	 * 用户登录实训系统
	 */
	@SystemControllerLog(description = "用户{0}登录{1}{2}")
	@RequestMapping(value = "/loginVo", method = {RequestMethod.POST , RequestMethod.GET})
	public RestResponse<Map<String, Object>> loginVo(HttpServletRequest request, @RequestParam("username") String username, @RequestParam("password") String password,
													 @RequestParam(value = "type", defaultValue = "0") Integer type,
													 @AuthenticationPrincipal DjsaasUserDetails user) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_VALIDATE, "用户不存在或密码错误！").successMessage("登陆成功!")
			.buildResponse(() -> {

				// doAutoLoginVo neither sets the SecurityContext nor touches the session. The
				// injected principal `user` therefore stays the logged-in account, while
				// webrisUserDetails is the second account that was just authenticated.
				DjsaasUserDetails webrisUserDetails = doAutoLoginVo(request, username, password);
			SysUserVo userVo = new SysUserVo();
			String typeName = null;
			// The session's existing SysUserVo is loaded from Redis, so successive calls with
			// different types fill different roles on the same object. For example, type 0
			// followed by type 1 leaves both the student and the teacher fields set.
			if(RedisUtil.hasKey("spring_session_userVo:" + request.getSession().getId())){
				userVo = (SysUserVo) RedisUtil.get("spring_session_userVo:" + request.getSession().getId());
			}
			//根据登录身份类型填充用户信息
			switch (type) {
				//学生
				case 0: {
					userVo.setStudentID(webrisUserDetails.getId());
					userVo.setStudentName(webrisUserDetails.getFullName());
					typeName = "学生";
					break;
				}
				//老师
				case 1: {
					userVo.setTeacherID(webrisUserDetails.getId());
					userVo.setTeacherName(webrisUserDetails.getFullName());
					typeName = "老师";
					break;
				}
				//辅助技师
				case 2: {
					userVo.setAssistTechnicianID(webrisUserDetails.getId());
					userVo.setAssistTechnicianName(webrisUserDetails.getFullName());
					typeName = "辅助技师";
					break;
				}
				// Any other type sets no role and leaves typeName null, but the vo is still saved.
				default:
					break;
			}
			SecurityContext securityContext = SecurityContextHolder.getContext();
			Authentication authentication = securityContext
					.getAuthentication();
			authentication.getPrincipal();
			// The vo is stored without expiry, keyed by session id. The session's "user" attribute
			// and the log key that follow describe the logged-in principal, with the second
			// account's name added to the log list.
			RedisUtil.setNoExpiry("spring_session_userVo:" + request.getSession().getId(), userVo);
			//记录登录用户信息
			request.getSession().setAttribute("user",
					MapBuilder.with("systemID", user.getSystemID())
							.and("id", user.getId())
							.and("username", user.getUsername())
							.build());
			//记录实训过程登录用户信息
			RedisUtil.set("spring:session:log:" + request.getSession().getId(),
					Lists.newArrayList(user.getFullName(),
							typeName,
							webrisUserDetails.getFullName()
					));
					// The response describes the second account, not the logged-in principal.
					return MapBuilder.with("id", webrisUserDetails.getId())
							.and("username", webrisUserDetails.getUsername())
							.and("fullName", webrisUserDetails.getFullName())
							.build();
			});

	}

	/**
	 * 用户登出
	 */
	@RequestMapping(value = "/logout", method = {RequestMethod.POST , RequestMethod.GET})
	public RestResponse<Void> logout(HttpServletRequest request) {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_VALIDATE, "用户登出失败！").successMessage("登出成功!")
			.buildResponseNoData(() -> {
				// getSession() creates a session if none exists, so a call without one invalidates
				// a fresh, empty session.
				HttpSession session = request.getSession();
				if (session != null) {
					session.invalidate();					
				}
			});
	}

	/**
	 * 登录失效重新登录
	 */
	@RequestMapping(value = "/loginErr", method = {RequestMethod.POST , RequestMethod.GET})
	public RestResponse<Void> loginErr() {
		return ResponseBuilder.create().defaultError(RestResponse.HttpCode.LOGIN_ERR, "用户信息丢失，重新登录！").successMessage("登出成功!")
				.buildResponseNoData(() -> {
					// This lambda throws on every call, so the endpoint always answers with an
					// error and the success message is never used.
					throw new ControllerException("用户信息丢失，重新登录！");
				});
	}

	/**
	 * Authenticates first; authenticate throws on bad or blocked credentials before any session
	 * state changes. It then rotates the session id, writes the Redis log entry and the session
	 * "user" attribute, and verifies the licence. Only then does it save the SecurityContext into
	 * the session, so an exception from the licence check leaves the session without a stored
	 * authentication.
	 */
	private void doAutoLogin(HttpServletRequest request, String username, String password,String localIdentify) {
		UsernamePasswordAuthenticationToken 	token = new UsernamePasswordAuthenticationToken(username, password);
        Authentication authentication = authenticationManager.authenticate(token);
        SecurityContext securityContext = SecurityContextHolder.getContext();
		HttpSession session = request.getSession();
        if(session == null) {
        	request.getSession();
        }
		// changeSessionId keeps the same session object but gives it a new id. The session.getId()
		// calls that follow therefore use the new id in their Redis keys.
		request.changeSessionId();

		// 365 * 24 * 60 * 60 gives 31,536,000 seconds.
		session.setMaxInactiveInterval(365 * 24 * 60 * 60);//设置超时时间 1年
		// The log list starts with only the username. loginVo later writes three entries under the
		// same key prefix.
		RedisUtil.set("spring:session:log:"+ session.getId(), Lists.newArrayList(username));

		if (authentication != null) {
			Object principal = authentication.getPrincipal();
			if (principal instanceof DjsaasUserDetails) {
				DjsaasUserDetails userDetails = (DjsaasUserDetails) authentication.getPrincipal();
				PlaHospitalManager plaHospitalManager = plaHospitalManagerService.selectByPrimaryKey(userDetails.getHospitalID());
				String hospitalName = plaHospitalManager.getHospitalName();
				//检验license授权
				String systemID = userDetails.getSystemID();
				// A non-blank localIdentify replaces the user id as the identity passed to the
				// licence check.
				String id=StringUtils.isBlank(localIdentify)?userDetails.getId():localIdentify;
				stationInfoService.verificationLicense(systemID,hospitalName,id);
				// This is keyed by user id rather than session id, so every session of the same
				// user shares and overwrites the cached rights.
				RedisUtil.setNoExpiry("spring_session_user_selectRight:" + userDetails.getId(), JSON.toJSONString(userDetails.getSelectRight()));
				session.setAttribute("user",
						MapBuilder.<String, Object>with("id", userDetails.getId())
								.and("username", userDetails.getUsername())
								.and("systemID", userDetails.getSystemID())
								.build());
			}
		}
		// 授权校验通过后才保存登录状态
		securityContext.setAuthentication(authentication);
		// SPRING_SECURITY_CONTEXT is the attribute name Spring Security's
		// HttpSessionSecurityContextRepository reads, so later requests in this session see this
		// authentication.
		session.setAttribute("SPRING_SECURITY_CONTEXT", securityContext);
	}

	/**
	 * Returns the authenticated principal only when it is a DjsaasUserDetails, and null otherwise.
	 * Bad credentials surface as exceptions from authenticate.
	 */
	private DjsaasUserDetails doAutoLoginVo(HttpServletRequest request, String username, String password) {
		UsernamePasswordAuthenticationToken 	token = new UsernamePasswordAuthenticationToken(username, password);
		Authentication authentication = authenticationManager.authenticate(token);
		if (authentication != null) {
			Object principal = authentication.getPrincipal();
			if (principal instanceof DjsaasUserDetails) {
				return (DjsaasUserDetails) authentication.getPrincipal();
			}
		}
		return null;
	}
}
