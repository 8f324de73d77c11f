/*
 * Serves the hospital-transfer workflow under /sys: a user applies to move to another hospital,
 * may cancel while the application is still open, and an approver agrees or disagrees. Each
 * handler sets a default error code and message on ResponseBuilder and runs its work in a lambda,
 * raising ControllerException with its own code when a check fails. Contact data is handled in two
 * directions: agreeing validates the user's email and phone, encrypts them with DesUtils and
 * checks them for uniqueness before the service stores anything, while listing decrypts them again
 * for display.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.sys.SysTranHospital;
import com.daltelin.models.sys.vo.SysTranHospitalVo;
import com.daltelin.models.sys.vo.SysUserInfoVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysTranHospitalService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DesUtils;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.UserValidator;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class SysTranHospitalController {

    @Autowired
    private SysTranHospitalService sysTranHospitalService;

    @Autowired
    private SysUserInfoService sysUserInfoService;

    @Autowired
    private UserValidator userValidator;

    /**
     * 申请转院
     */
    @RequestMapping(value = "/addTranHospital", method = RequestMethod.GET)
    public RestResponse<Void> addTranHospital(@RequestParam("turnInHospitalID") String turnInHospitalID,
            @RequestParam("userInfoID") String userInfoID) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_DELETE, "转院失败！")
                .buildResponseNoData(() -> {
                    // The duplicate check runs only when userInfoID is valid. An invalid id skips
                    // it and goes straight to the user lookup below.
                    if (StringUtil.isValid(userInfoID) && sysTranHospitalService.isExistTranHospital(userInfoID))
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "请勿重复申请!");

                    // Only the target hospital comes from the request. The system id, user id and
                    // current hospital are copied from the stored user record, so a client cannot
                    // set them.
                    BaseUserInfo user = sysUserInfoService.getSysUserByParams(MapBuilder
                            .<String, Object>with("id", userInfoID)
                            .build());
                    if (user == null)
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "用户不存在!");

                    SysTranHospital sysTranHospital = new SysTranHospital();
                    sysTranHospital.setTurnInHospitalID(turnInHospitalID);
                    sysTranHospital.setSystemID(user.getSystemID());
                    sysTranHospital.setUserinfoID(user.getId());
                    sysTranHospital.setHospitalID(user.getHospitalID());

                    // A new application starts with applyFlag set to Constants.INT_ONE and no
                    // applyResult.
                    sysTranHospital.setApplyFlag(Constants.INT_ONE);
                    sysTranHospital.setApplyResult(null);
                    sysTranHospitalService.addTranHospital(sysTranHospital);
                });
    }

    // 取消转院申请
    @RequestMapping(value = "/deleteTranHospital", method = RequestMethod.GET)
    public RestResponse<Void> deleteTranHospital(
            @RequestParam("TranID") String TranID) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_DELETE, "取消转院失败！")
                .buildResponseNoData(() -> {
                    // A blank TranID is refused with its own message and never reaches the
                    // service.
                    if (StringUtil.isValid(TranID)) {
                        // getTranHospitalByID returns a boolean, and true is reported as an
                        // application that is already handled. The application is deleted only
                        // when it returns false.
                        if (sysTranHospitalService.getTranHospitalByID(TranID))
                            throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "转院申请已处理!不能取消");
                        sysTranHospitalService.deleteTranHospital(TranID);
                    }else {
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE, "转院申请内码为空");
                    }
                });
    }

    // 不同意转院
    @RequestMapping(value = "/disagreeTranHospital", method = RequestMethod.POST)
    public RestResponse<Void> disagreeTranHospital(@RequestBody SysTranHospitalVo vo) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_DELETE, "不同意转院失败！")
                .buildResponseNoData(() -> {
                    //拒绝原因
                    sysTranHospitalService.disagreeTranHospital(vo.getId(), vo.getRemark());
                });
    }

    // 同意转院
    @RequestMapping(value = "/agreeTranHospital", method = RequestMethod.POST)
    public RestResponse<Void> agreeTranHospital(@RequestBody SysTranHospitalVo vo) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_DELETE, "同意转院失败！")
                .buildResponseNoData(() -> {
                    // hospitalID is cleared, so whatever the client sent in that field is not
                    // forwarded to agreeTranHospital.
                    vo.setHospitalID(null);
                    // The request body must carry a user object, because it is dereferenced with
                    // no null check.
                    SysUserInfoVo sysUserInfoVo = vo.getUser();
                    if(StringUtil.isValid(sysUserInfoVo.geteMail())) {
                        try {
                            // The validator signals a bad format with IllegalArgumentException,
                            // and its message becomes an ERR_DATA_FORMAT response. Any other
                            // exception is printed and processing continues with the email as it
                            // stands.
                            userValidator.validataEmail(sysUserInfoVo.geteMail());
                            DesUtils des = new DesUtils();
                            sysUserInfoVo.seteMail(des.encrypt(sysUserInfoVo.geteMail()));
                        } catch (IllegalArgumentException e) {
                            throw new ControllerException(RestResponse.HttpCode.ERR_DATA_FORMAT, e.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The lookup uses the encrypted email, the same form that getTranHospital
                        // later decrypts. The user's own id is passed as isSelfID. A non-null
                        // result rejects the request.
                        if(sysUserInfoService
                                .getSysUserByParams(MapBuilder.<String, Object>with("eMail", sysUserInfoVo.geteMail())
                                .and("isSelfID", sysUserInfoVo.getId())
                                .build()) != null) {
                            throw new ControllerException(RestResponse.HttpCode.ERR_CREATE,"邮箱已存在!");
                        }
                    }

                    // The phone goes through the same steps as the email: validate the format,
                    // encrypt it, then check that it is unique.
                    if(StringUtil.isValid(sysUserInfoVo.getPhone())) {
                        try {
                            userValidator.validataMobileNumber(sysUserInfoVo.getPhone());
                            DesUtils des = new DesUtils();
                            sysUserInfoVo.setPhone(des.encrypt(sysUserInfoVo.getPhone()));
                        } catch (IllegalArgumentException e) {
                            throw new ControllerException(RestResponse.HttpCode.ERR_DATA_FORMAT, e.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(sysUserInfoService
                                .getSysUserByParams(MapBuilder.<String, Object>with("phone", sysUserInfoVo.getPhone())
                                        .and("isSelfID", sysUserInfoVo.getId())
                                        .build()) != null) {
                            throw new ControllerException(RestResponse.HttpCode.ERR_CREATE,"手机号已存在!");
                        }
                    }

                    // This is reached only after both contact checks pass. The vo now carries
                    // encrypted email and phone values.
                    sysTranHospitalService.agreeTranHospital(vo);
                });
    }

    /**
     * 获取所有转院信息
     */
    @RequestMapping(value = "/getTranHospital", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getTranHospital(@RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                             @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                             @RequestParam(value = "page", defaultValue = "0") int page,
                                                             @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                             @RequestParam(value = "count", defaultValue = "-1") int count,
                                                             @AuthenticationPrincipal DjsaasUserDetails user) {
        // With the default count of -1 the total is queried. A client paging through results can
        // send back the total from its first call to skip the recount. For example, page=2,
        // pageSize=100, count=350 runs no count query and reports 350.
        return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
            Pager pager = Pager.create(page, pageSize);
            int outCount = 0;
            if (count == -1) {
                outCount = sysTranHospitalService.countTranHospital(MapBuilder.<String, Object>with("systemID", systemID)
                        .and("hospitalID", hospitalID)
                        .build());
            } else {
                outCount = count;
            }

            // This uses the same systemID and hospitalID filters as the count query, so the total
            // and the page describe the same set. hospitalID defaults to an empty string.
            List<SysTranHospitalVo> lists = sysTranHospitalService.getTranHospital(MapBuilder
                    .<String, Object>with("systemID", systemID)
                    .and("hospitalID", hospitalID)
                    .and("pager", pager)
                    .build());

            // A null or empty list skips decryption and is passed to responseData unchanged.
            if(lists != null && lists.size() > 0) {
                // A single DesUtils instance decrypts every row.
                DesUtils des = new DesUtils();
                //邮箱手机号解密
                lists = lists.stream().map((r)->{
                    if(r.getUser() != null) {
                        try {
                            if(StringUtil.isValid(r.getUser().geteMail())) {
                                r.getUser().seteMail(des.decrypt(r.getUser().geteMail()));
                            }
                            if(StringUtil.isValid(r.getUser().getPhone())) {
                                r.getUser().setPhone(des.decrypt(r.getUser().getPhone()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return r;
                }).collect(Collectors.toList());
            }
            return MapBuilder.responseData(outCount, lists).build();
        });
    }
}
