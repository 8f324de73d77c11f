/*
 * Pushes locally stored departments and users to a remote directory service and reads them back
 * from it. Every method first checks `flag` and returns 0 or null when it is off. Creates, updates
 * and department lookups build a JSON request, send it as the single `data` query parameter of a
 * GET to `endpoint`, and check the numeric `ret` in the reply with `assertRet`. Deletes and the
 * user lookup instead build an XML document and send it through `WebServiceUtils.axis2RPCInvoke`.
 * The two `init` methods read rows from `WDMapper`, quote each row's `sqlWhere`, send the row, and
 * on a new record write the returned `ret` back through `wdMapper.updateWdId`.
 */
package com.daltelin.service.wd.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.mappers.wd.WDMapper;
import com.daltelin.models.wd.DepartmentInfo;
import com.daltelin.models.wd.UserInfo;
import com.daltelin.service.wd.WDService;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.WebServiceUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.web.client.RestTemplate;

@Service
@RefreshScope
public class WDHttpServiceImpl implements WDService {
	
	private static final Logger log = LoggerFactory.getLogger(WDHttpServiceImpl.class);

	@Autowired
    private WDMapper wdMapper;
	/**
	 * Defaults to false, so unless `wd.flag` is set every operation below does nothing and returns
	 * 0 or null.
	 */
	@Value("${wd.flag:false}")
	private boolean flag;
	@Value("${wd.user.endpoint:http://203.0.113.10:9980/acenter/services/iactiveService?wsdl}")
	private String endpoint;
	@Value("${wd.user.username:demo}")
	private String username;
	@Value("${wd.user.password:changeme}")
	private String password;
	/**
	 * Has no default, so the `wd.parent-dept` property must be defined or the placeholder cannot
	 * be resolved; it is the parent for departments without a `pid` and the fallback department id
	 * in lookups.
	 */
	@Value("${wd.parent-dept}")
	private String parentDept;

	@Override
	public int initDepartmentInfo() {
		if (!flag) return 0;
		List<DepartmentInfo> depList = wdMapper.getDepartmentInfoList();
		if (depList == null || depList.isEmpty()) return 0;
		// `groupingBy` throws NullPointerException if any row's delete flag is null, and an
		// exception from `createDepartmentInfo` stops the remaining rows.
		depList.stream().collect(Collectors.groupingBy(DepartmentInfo::getDeleteFlag, Collectors.toList()))
		.forEach((deleteFlag, depListByDel) -> {
			if (deleteFlag == 1) {
				List<String> ids = Lists.newArrayList();
				depListByDel.forEach(r -> {
					// Quotes the key value, e.g. `id =42` becomes `id ='42'`; every occurrence of
					// `id =` is replaced, and the closing quote is appended at the end.
					r.setSqlWhere(r.getSqlWhere().replace("id =", "id ='") + "'");
					ids.add(r.getId());
				});
				log.info("删除{}", depListByDel);
			} else {
				depListByDel.forEach(r -> {
					r.setSqlWhere(r.getSqlWhere().replace("id =", "id ='") + "'");
					// Goes through the private overload, which chooses create or update from the
					// row's `wdid` and records the new id.
					this.createDepartmentInfo(r);
				});
			}
		});
		// Returns 0 whether or not any rows were sent.
		return 0;
	}
	
	@Override
	public int createDepartmentInfo(String id, String name, String pid, Integer grade, int type) {
		if (!flag) return 0;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("method", "900012");
		jsonObject.put("AUTH_UID", this.username);//网动用户名
		jsonObject.put("AUTH_PASS", this.password);//网动密码
		jsonObject.put("IA_DEPTNAME", name);//部门名称
		jsonObject.put("IA_DEPT_SERIAL", id);//部门序列（第三方id）（唯一标识）
        // A blank `pid` places the department under the configured `parentDept` by system id
        // instead of by third-party serial.
        if (StringUtils.isNotBlank(pid)) jsonObject.put("IA_PARENT_DEPT_SERIAL", pid); //   父部门序列（第三方父ID）（唯一标识）
        else jsonObject.put("IA_PARENT_DEPT_ID", parentDept);    // 父部门ID（系统ID）（唯一标识）
        if (type != 0) {
        	jsonObject.put("method", "900147");//可选，更新用
        	jsonObject.put("IA_DEPTID", type);//部门ID(系统ID)（唯一标识）
        }
		RestTemplate restTemplate = new RestTemplate();
        Map<String, String> map = new HashMap<String, String>();
        map.put("data", jsonObject.toJSONString());
        // RestTemplate fills `{data}` from the map and URI-encodes it, so the JSON can be passed
        // without manual escaping.
        String url = endpoint + "?data={data}";
		log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
		// With RestTemplate's default error handler, a 4xx or 5xx reply throws here before the
		// body is parsed.
		ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
		log.info("url: {}, resp: {}", url, responseAsString);
		jsonObject = JSONObject.parseObject(responseAsString.getBody());
		// Each known negative code becomes an IllegalStateException carrying its message; any
		// other value is accepted.
		assertRet(jsonObject.getInteger("ret"), new HashMap<Integer, String>() {{
			put(-1, "出现异常");
			put(-2, "参数错误");
			put(-3, "认证失败");
			put(-12, "第三方部门序列已存在");
			put(-20, "权限不足");
		}});
		return jsonObject.getInteger("ret");
	}

	/**
	 * Driven by a mapper row: a null or zero `wdid` means create, any other value means update of
	 * that remote department.
	 */
	private int createDepartmentInfo(DepartmentInfo departmentInfo) {
		if (!flag) return 0;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("method", "900012");
		jsonObject.put("AUTH_UID", this.username);//网动用户名
		jsonObject.put("AUTH_PASS", this.password);//网动密码
		jsonObject.put("IA_DEPTNAME", departmentInfo.getName());//部门名称
		jsonObject.put("IA_DEPT_SERIAL", departmentInfo.getId());//部门序列（第三方id）（唯一标识）
		if (StringUtils.isNotBlank(departmentInfo.getPid())) jsonObject.put("IA_PARENT_DEPT_SERIAL", departmentInfo.getPid()); // 父部门序列（第三方父ID）（唯一标识）
        else jsonObject.put("IA_PARENT_DEPT_ID", parentDept);    // 父部门ID（系统ID）（唯一标识）
        if (departmentInfo.getWdid() != null && departmentInfo.getWdid() != 0) {
        	jsonObject.put("method", "900147");//可选，更新用
        	jsonObject.put("IA_DEPTID", departmentInfo.getWdid());//部门ID(系统ID)（唯一标识）
        }
		RestTemplate restTemplate = new RestTemplate();
		// The map is used both for the `{data}` expansion and, for new rows, as the parameter map
		// passed to `updateWdId`.
		Map<String, Object> map = Maps.newHashMap();
		map.put("data", jsonObject.toJSONString());
		
		
		String url = this.endpoint + "?data={data}";
		log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
		ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
		log.info("url: {}, resp: {}", url, responseAsString);
		Assert.isTrue(HttpStatus.OK.equals(responseAsString.getStatusCode()), "调用网动接口失败！");
		jsonObject = JSONObject.parseObject(responseAsString.getBody());
		assertRet(jsonObject.getInteger("ret"), new HashMap<Integer, String>() {{
			put(-1, "出现异常");
			put(-2, "参数错误");
			put(-3, "认证失败");
			put(-12, "第三方部门序列已存在");
			put(-20, "权限不足");
		}});
		// 新增时回写网动返回的部门id
		if (departmentInfo.getWdid() == null || departmentInfo.getWdid() == 0) {
			map.put("sql", departmentInfo.getSql());
			map.put("sqlWhere", departmentInfo.getSqlWhere());
			map.put("wdid", jsonObject.getInteger("ret"));
			// The map still holds the `data` entry alongside `sql`, `sqlWhere` and `wdid` when the
			// mapper receives it.
			wdMapper.updateWdId(map);
		}
		// Returns 1 once the checks pass, not the remote `ret`.
		return 1;
	}
	
	@Override
	public int deleteDepartmentInfo(String... ids) {
		if (!flag) return 0;
		StringBuffer sb = new StringBuffer(100);
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        sb.append("<DEPARTMENT>");
        sb.append("<OPT_METHOD>BATCH_DELETE</OPT_METHOD>");//此处必须为BATCH_DELETE
        for (String id : ids) {
        	// Ids are XML-escaped, so `&` or `<` in an id cannot break the document.
        	sb.append("<IA_DEPT_SERIAL>").append(StringEscapeUtils.escapeXml10(id)).append("</IA_DEPT_SERIAL>");	
        }
        sb.append("</DEPARTMENT>");
        String deptXmlInfo = sb.toString();
        String localPart = "deparmentOperate";
        Class<?>[] opReturnType = new Class[]{
             String[].class
        };
        // The remote operation receives the XML, user name and password in that order.
        String result = WebServiceUtils.axis2RPCInvoke(endpoint, localPart, new Object[] { deptXmlInfo, username, password }, "namespaceURI", opReturnType);
        // A reply that is not an integer throws NumberFormatException.
        return Integer.parseInt(result);
	}

	@Override
	public String getDepartmentInfo(String wid, String name, String id) {
		if (!flag) return null;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("method", "90004");
		jsonObject.put("AUTH_UID", this.username);//网动用户名
		jsonObject.put("AUTH_PASS", this.password);//网动密码
		// Queries the department with system id `wid`, or the configured parent when `wid` is
		// blank.
		jsonObject.put("IA_DEPTID", StringUtils.isNotBlank(wid) ? wid : parentDept);
		RestTemplate restTemplate = new RestTemplate();
        Map<String, String> map = new HashMap<String, String>();
        map.put("data", jsonObject.toJSONString());
        String url = endpoint + "?data={data}";
		log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
		ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
		log.info("url: {}, resp: {}", url, responseAsString);
		jsonObject = JSONObject.parseObject(responseAsString.getBody());
		// Returns the reply body re-serialized as JSON, without checking `ret`.
		return jsonObject.toString();
	};
	
	private String getDepartmentInfo(String ids) {
		if (!flag) return null;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("method", "900122");
		jsonObject.put("AUTH_UID", this.username);//网动用户名
		jsonObject.put("AUTH_PASS", this.password);//网动密码
		// `ids` is a single comma-separated string, e.g. `"3,7,12"`.
		jsonObject.put("deptids", ids);//部门ID集合（可以传递多个ID号，ID号之间用英文逗号隔开，必填项）
		RestTemplate restTemplate = new RestTemplate();
        Map<String, String> map = new HashMap<String, String>();
        map.put("data", jsonObject.toJSONString());
        String url = endpoint + "?data={data}";
		log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
		ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
		log.info("url: {}, resp: {}", url, responseAsString);
		jsonObject = JSONObject.parseObject(responseAsString.getBody());
		// Succeeds only when `ret` is the string `"1"`; otherwise it throws
		// IllegalArgumentException whose message is the `ret` value.
		Assert.isTrue("1".equals(jsonObject.get("ret")), jsonObject.get("ret").toString());
		return jsonObject.toString();
	};

	@Override
	public int initUserInfo() {
		if (!flag) return 0;
		List<UserInfo> depList = wdMapper.getUserInfoList();
		if (depList == null || depList.isEmpty()) return 0;
		depList.stream().forEach(r -> {
			r.setSqlWhere(r.getSqlWhere().replace("id =", "id ='") + "'");
			// A null `wdid` becomes type 0 and creates the user; any other value updates it, and
			// an exception stops the remaining users.
			this.createUserInfo(r, r.getWdid() == null ? 0 : r.getWdid());
		});
		return 0;
	}

	@Override
	public int createUserInfo(UserInfo userInfo, int type) {
		if (!flag) return 0;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("method", "900011");
		jsonObject.put("AUTH_UID", this.username);//网动用户名
		jsonObject.put("AUTH_PASS", this.password);//网动密码
        jsonObject.put("IA_USER_SERIAL", userInfo.getId());//用户序列ID\用户登录名（二选一、只能传递一个）
        jsonObject.put("IA_USERNAME", userInfo.getLoginName());
        jsonObject.put("IA_U_TRUENAME", userInfo.getUsername());
        jsonObject.put("IA_U_NICKNAME", userInfo.getUsername());
        jsonObject.put("IA_U_TELEPHONE", userInfo.getPhone());
        jsonObject.put("IA_U_PASSWORD", "changeme");//用户初始密码
        if (type != 0) {
        	jsonObject.put("method", "900021");//可选，更新用
        	jsonObject.put("IA_USERID", userInfo.getWdid());//用户ID
        }
        
		// Fills missing dates on the passed object itself, so the caller sees the defaults
		// afterwards.
		if(userInfo.getStartDate() == null) userInfo.setStartDate(new Date());
		String date = DateUtil.dateToString(userInfo.getStartDate(), "yyyy-MM-dd");
        if (StringUtils.isNotBlank(date)) jsonObject.put("IA_U_CREATED_TIME", date);    //   IA_U_CREATED_TIME 账号开通时间  yyyy-MM-dd格式
        // A missing end date becomes `DateUtil.addYear(now, 1)`.
        if(userInfo.getEndDate() == null) userInfo.setEndDate(DateUtil.addYear(new Date(), 1));
        date = DateUtil.dateToString(userInfo.getEndDate(), "yyyy-MM-dd");
        if (StringUtils.isNotBlank(date)) jsonObject.put("IA_U_EXPIRED_TIME", date);    //   IA_U_EXPIRED_TIME 账号到期时间  yyyy-MM-dd格式
        // The department is linked by third-party serial only, and only when one is present.
        if (StringUtils.isNotBlank(userInfo.getDepartmentID())) jsonObject.put("IA_DEPT_SERIAL", userInfo.getDepartmentID());//用户归属部门
        RestTemplate restTemplate = new RestTemplate();
        Map<String, Object> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        String url = endpoint + "?data={data}";
		log.info("url: {}, data: {} ", url, withoutPassword(jsonObject));
		ResponseEntity<String> responseAsString = restTemplate.getForEntity(url, String.class, map);
		log.info("url: {}, resp: {}", url, responseAsString);
		jsonObject = JSONObject.parseObject(responseAsString.getBody());
		// Codes such as -4, missing department, and -11, existing account, abort with their
		// message; other values pass.
		assertRet(jsonObject.getInteger("ret"), new HashMap<Integer, String>() {{
			put(-1, "出现异常");
			put(-2, "参数错误");
			put(-3, "认证失败");
			put(-4, "查询不到归属部门");
			put(-11, "账号已存在");
			put(-12, "第三方id重复");
			put(-15, "部门序列或者部门id不能为空");
			put(-20, "权限不足");
		}});
		// 新增时回写网动返回的用户id
		if (userInfo.getWdid() == null || userInfo.getWdid() == 0) {
			map.put("sql", userInfo.getSql());
			map.put("sqlWhere", userInfo.getSqlWhere());
			map.put("wdid", jsonObject.getInteger("ret"));
			wdMapper.updateWdId(map);
		}
		// Returns the remote `ret` unchanged.
		return jsonObject.getInteger("ret");
	}

	@Override
	public int deleteUserInfo(String... ids) {
		if (!flag) return 0;
		StringBuffer sb = new StringBuffer(100);
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        sb.append("<USER>");
        sb.append("<OPT_METHOD>BATCH_DELETE</OPT_METHOD>");//此处必须为BATCH_DELETE
        for (String id : ids) {
        	sb.append("<IA_USER_SERIAL>").append(StringEscapeUtils.escapeXml10(id)).append("</IA_USER_SERIAL>");	
        }
        sb.append("</USER>");
        String deptXmlInfo = sb.toString();
        String localPart = "userOperate";
        Class<?>[] opReturnType = new Class[]{
             String[].class
        };
        String result = WebServiceUtils.axis2RPCInvoke(endpoint, localPart, new Object[] { deptXmlInfo, username, password }, "namespaceURI", opReturnType);
        // The logged XML holds only ids; the credentials travel as separate arguments and are not
        // logged.
        log.info("调用URL：{}方法：{}入参：{}返回：{}", endpoint, localPart, deptXmlInfo, result);
        return Integer.parseInt(result);
	}

	@Override
	public String getUserInfo(String wid, String loginName, String username, String id) {
		if (!flag) return null;
		StringBuffer sb = new StringBuffer(100);
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        sb.append("<USER>");//必传
        if (StringUtils.isNotBlank(wid)) sb.append("<IA_USERID>").append(StringEscapeUtils.escapeXml10(wid)).append("</IA_USERID>");//用户ID（选填项）
        if (StringUtils.isNotBlank(loginName)) sb.append("<IA_USERNAME>").append(StringEscapeUtils.escapeXml10(loginName)).append("</IA_USERNAME>");//用户登录名（选填项）
        if (StringUtils.isNotBlank(loginName)) sb.append("<IA_U_NICKNAME>").append(StringEscapeUtils.escapeXml10(loginName)).append("</IA_U_NICKNAME>");//用户昵称（选填项）
        if (StringUtils.isNotBlank(username)) sb.append("<IA_U_TRUENAME>").append(StringEscapeUtils.escapeXml10(username)).append("</IA_U_TRUENAME>");//用户真名（选填项）
        if (StringUtils.isNotBlank(id)) sb.append("<IA_USER_SERIAL>").append(StringEscapeUtils.escapeXml10(id)).append("</IA_USER_SERIAL>");//用户序列（第三方用户ID）
        sb.append("</USER>");
        String deptXmlInfo = sb.toString();
        String localPart = "getUserInfo";
        Class<?>[] opReturnType = new Class[]{
             String[].class
        };
        String result = WebServiceUtils.axis2RPCInvoke(endpoint, localPart, new Object[] { deptXmlInfo, this.username, password }, "namespaceURI", opReturnType);
        List<Map<String, Object>> data = (List<Map<String, Object>>) JSONObject.parseObject(result).get("arr_mould");
        // Returns the raw reply string.
        return result;
	}
	
	private void assertRet(Integer ret, Map<Integer, String> map) {
		// Checks every entry in the table: a `ret` equal to a key throws IllegalStateException
		// with that key's message. For example, -3 throws `认证失败`. A null `ret` or an unlisted code
		// passes.
		map.entrySet().forEach(r -> Assert.state(!r.getKey().equals(ret), r.getValue()));
	}

	// 日志输出用的请求数据副本，不含密码
	private Map<String, Object> withoutPassword(JSONObject jsonObject) {
		// Works on a copy, so removing the key leaves the request object, which still needs
		// `AUTH_PASS`, unchanged.
		Map<String, Object> copy = new HashMap<>(jsonObject);
		copy.remove("AUTH_PASS");
		return copy;
	}
	
}
