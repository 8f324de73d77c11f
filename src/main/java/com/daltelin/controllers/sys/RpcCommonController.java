/*
 * Exposes under /sys remote calls for suggested exam resources, reservation schedules and billing
 * accounts, with each result wrapped into a RestResponse by ResponseBuilder. The three billing
 * handlers first read the PAYSYNCHRONIZE department parameter for the user's hospital, department
 * and system. Only the value "1" lets them build a PayInputParam with method name, account id and
 * hospital id and send it through RisClient. Otherwise balance and account-list requests fail with
 * ControllerException, while calculateAccount answers "999". A HandlerResponse with status false
 * becomes a ControllerException; otherwise its data string is parsed with fastjson or returned as
 * text.
 */
package com.daltelin.controllers.sys;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.controllers.handlers.RisClient;
import com.daltelin.models.ExamRequestInfo;
import com.daltelin.models.PayInputParam;
import com.daltelin.parse.HandlerResponse;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.RpcCommonService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class RpcCommonController {

    private Log logger = LogFactory.getLog(RpcCommonController.class);

    @Autowired
    private RpcCommonService rpcCommonService;
    @Autowired
    private SysDepParaService sysDepParaService;
    @Autowired
    private RisClient risClient;

    /**
     * Forwards the request body to the service unchanged.
     */
    @RequestMapping(value = "/getSuggestResourceExamineInfo",method = RequestMethod.POST)
    public RestResponse<Map<String,Object>> getSuggestResourceExamineInfo(@RequestBody ExamRequestInfo info){
        return ResponseBuilder.create()
                .successMessage("操作成功！")
                .buildResponse(()-> {
                    logger.info("获取推荐资源.....");
                    return rpcCommonService.getSuggestResourceExamineInfo(info);
                });
    }

    @RequestMapping(value = "/getReserveSuccessScheduleInfo",method = RequestMethod.GET)
    public RestResponse<List<Map<String,Object>>> getReserveSuccessScheduleInfo(@RequestParam("hisID") String hisID,
                                                                                @RequestParam("hisExamineID") String hisExamineID,
                                                                                @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create()
                .successMessage("操作成功！")
                .buildResponse(()-> {
                    logger.info("获取推荐资源.....");
                    // The criteria map combines the two HIS ids from the query with the caller's
                    // hospital, department and system ids; keys are passed exactly as spelled.
                    return rpcCommonService.getReserveSuccessScheduleInfo(MapBuilder.with("HisID",hisID)
                            .and("HisExamineID",hisExamineID)
                            .and("hospitalID",user.getHospitalID())
                            .and("departmentID",user.getDepartmentID())
                            .and("systemID",user.getSystemID())
                            .build());
                });
    }

    @RequestMapping(value = "/getCurrencyBalance",method = RequestMethod.GET)
    public RestResponse<Map<String,BigDecimal>> getCurrencyBalance(@AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create()
                .successMessage("操作成功！")
                .buildResponse(()-> {
                    logger.info("获取账户余额.....");

                    // The request is prepared before the billing check but is only sent once the
                    // check passes.
                    PayInputParam param = new PayInputParam();
                    param.setMethodName(PayInputParam.methodName.CURRENCYBALANCE.getMethodName());
                    param.setAccountID(user.getId());
                    param.setHospitalID(user.getHospitalID());
                    //查询是否开通计费平台
                    String paySynchronize = sysDepParaService.getValueByParaCode(SystemDepParam.PAYSYNCHRONIZE.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                    // isValid runs first so a null value never reaches equals; anything but
                    // exactly "1", such as "0" or " 1", is rejected.
                    if (!StringUtil.isValid(paySynchronize) || !paySynchronize.equals("1")) {
                        throw new ControllerException("调用接口失败,未开通计费平台!");
                    }
                    HandlerResponse response = risClient.handleRequest(param);
                    if (response.isStatus()) {
                        // The data is parsed into an untyped Map and returned under the
                        // BigDecimal-valued type without converting each entry.
                        Map<String,BigDecimal> result = JSON.parseObject(response.getData(),Map.class);
                        return result;
                    } else {
                        throw new ControllerException("调用接口失败,请联系管理员!");
                    }

                });
    }

    @RequestMapping(value = "/calculateAccount",method = RequestMethod.GET)
    public RestResponse<String> calculateAccount(@AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create()
                .successMessage("操作成功！")
                .buildResponse(()-> {
                    logger.info("获取账户剩余使用天数.....");
                    String paySynchronize = sysDepParaService.getValueByParaCode(SystemDepParam.PAYSYNCHRONIZE.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
                    if (!StringUtil.isValid(paySynchronize) || !paySynchronize.equals("1")) {
                        // With billing off this returns the text "999" instead of failing.
                        return "999";
                    }
                    PayInputParam param = new PayInputParam();
                    param.setMethodName(PayInputParam.methodName.CALCULATEACCOUNT.getMethodName());
                    param.setAccountID(user.getId());
                    param.setHospitalID(user.getHospitalID());
                    HandlerResponse response = risClient.handleRequest(param);
                    if (response.isStatus()) {
                        // The remote data string is returned as is, without parsing.
                        return response.getData();
                    } else {
                        throw new ControllerException("调用接口失败,请联系管理员!");
                    }

                });
    }

    /**
     * Takes the other query fields from the request body, but overwrites method name, account id
     * and hospital id from the server side.
     */
    @RequestMapping(value = "/getAccountInfoList", method = RequestMethod.POST)
    public RestResponse<List<Map<String, Object>>> getAccountInfoList(@RequestBody PayInputParam param, @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create().successMessage("操作成功！").buildResponse(() -> {
            //查询是否开通计费平台
            String paySynchronize = sysDepParaService.getValueByParaCode(SystemDepParam.PAYSYNCHRONIZE.getCode(), user.getHospitalID(), user.getDepartmentID(), user.getSystemID());
            if (!StringUtil.isValid(paySynchronize) || !paySynchronize.equals("1")) {
                throw new ControllerException("调用接口失败,未开通计费平台!");
            }
            // Overwrites any client-sent method name, account id and hospital id with fixed or
            // logged-in values.
            param.setMethodName(PayInputParam.methodName.ACCOUNTINFOLIST.getMethodName());
            param.setAccountID(user.getId());
            param.setHospitalID(user.getHospitalID());
            HandlerResponse response = risClient.handleRequest(param);
            if (response.isStatus()) {
                // TypeReference keeps the generic list-of-maps type, so fastjson builds a List of
                // Maps and not raw JSON objects.
                List<Map<String, Object>> result = JSON.parseObject(response.getData(), new TypeReference<List<Map<String, Object>>>(){});
                return result;
            } else {
                throw new ControllerException("调用接口失败,请联系管理员!");
            }
        });
    }
}
