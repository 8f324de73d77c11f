/*
 * Serves initial reference data as raw JSON strings under /sys/initData once the caller supplies a
 * password that matches the configured one. The dataType parameter picks which service loads the
 * data: the department list or the map of diagnosis hospital lists. The result is serialized with
 * fastjson and logged in full before it is returned.
 */
package com.daltelin.controllers.sys;

import com.alibaba.fastjson.JSON;
import com.daltelin.commons.InitDataEnum;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.models.sys.SysDianosisHospital;
import com.daltelin.service.sys.SysDepartmentManagerService;
import com.daltelin.service.sys.SysDianosisHospitalService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 初始化数据返回
 **/
@RestController
@RequestMapping("/sys")
public class InitDataController {
    private static final Log logger = LogFactory.getLog(InitDataController.class);
    @Autowired
    private SysDepartmentManagerService sysDepartmentManagerService;
    @Autowired
    private SysDianosisHospitalService sysDianosisHospitalService;
    /**
     * When the property is unset, Spring injects the literal text after the colon as the password.
     */
    @Value("${webris.init-data.password:INIT_DATA_PASSWORD}")
    private String initDataPassword;

    /**
     * 提供初始化数据列表
     *
     * @param pwd 密码
     * @return java.lang.String
     */
    @RequestMapping(value = "/initData", method = RequestMethod.GET)
    public String initData(HttpServletRequest request,
                           @RequestParam(value = "pwd", defaultValue = "") String pwd,
                           @RequestParam(value = "dataType",defaultValue = "") String dataType,
                           @RequestParam(value = "systemID",defaultValue = "") String systemID) {
        // A missing pwd defaults to the empty string, so a request without it fails the match and
        // gets an empty body.
        if (!pwd.equals(initDataPassword)) {
            return "";
        } else {
            // The match is exact and case-sensitive against the enum constant's toString, for
            // example "Department".
            if (dataType.equals(InitDataEnum.Department.toString())) {
                return getDepartment(systemID);
            } else if (dataType.equals(InitDataEnum.DianosisHospital.toString())) {
                return getDianosisHospital(systemID);
            } else {
                // With a correct password, any other dataType, including an empty one, returns
                // this fixed text instead of data.
                return "恭喜发财";
            }
        }
    }

    private String getDepartment(String systemID) {
        // The whole department list is serialized at once, so the log line below holds the full
        // payload.
        List<SysDepartmentManager> list = sysDepartmentManagerService.initDepartment();
        String jsonString = JSON.toJSONString(list);
        logger.info("******************科室数据同步***************");
        logger.info(jsonString);
        return jsonString;
    }

    private String getDianosisHospital(String systemID) {
        Map<String, List<SysDianosisHospital>> list = sysDianosisHospitalService.initDianosisHospital();
        String jsonString = JSON.toJSONString(list);
        // The banner text is the same as the one in getDepartment, so only the JSON that follows
        // shows which data was sent.
        logger.info("******************科室数据同步***************");
        logger.info(jsonString);
        return jsonString;
    }
}
