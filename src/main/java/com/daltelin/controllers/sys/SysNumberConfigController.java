/*
 * Exposes REST endpoints under /sys to create, delete, edit, page through and look up single
 * number configuration rules stored through SysNumberConfigService. Create and edit first ask the
 * service whether a rule already matches on exam type, number type, system and hospital, and
 * reject a match with a ControllerException. Otherwise they copy the exam type's name from
 * SysExamineTypeService onto the record before saving. Each endpoint runs its work inside a
 * ResponseBuilder lambda that has a default error code and message, and passes its filters to the
 * service as maps built by MapBuilder.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysNumberConfig;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysNumberConfigService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/sys")
public class SysNumberConfigController {

    @Autowired
    private SysNumberConfigService sysNumberConfigService;

    /**
     * Used here only to turn an exam type id into the exam type name stored on each rule.
     */
    @Autowired
    private SysExamineTypeService sysExamineTypeService;

    /**
     * 新增号码配置规则
     * @param sysNumberConfig
     * @return
     */
    @RequestMapping(value = "/insertNumberConfig", method = RequestMethod.POST)
    public RestResponse<Void> insertTemplateBind(@RequestBody SysNumberConfig sysNumberConfig) {
        // ERR_CREATE with this message is registered as the default error for the lambda; the
        // duplicate check below throws its own ControllerException with the same code but a
        // message naming the number type.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponseNoData(() -> {
                    // The duplicate check and the name lookup run only for a non-null body, while
                    // the id, time and insert steps after this block run in every case.
                    if(sysNumberConfig != null) {
                        //避免重复,检查相同条件下是否已存在号码配置规则
                        if(sysNumberConfigService.existSysNumberConfig(MapBuilder.with("examineTypeID", sysNumberConfig.getExamineTypeID())
                                                                                 .and("numberType", sysNumberConfig.getNumberType())
                                                                                 .and("systemID",sysNumberConfig.getSystemID())
                                                                                 .and("hospitalID",sysNumberConfig.getHospitalID())
                                                                                 .build())) {
                            // getNumberTypeName turns the numeric number type into its label, so
                            // the message says which kind of rule already exists.
                            throw new ControllerException(RestResponse.HttpCode.ERR_CREATE,"已存在"+sysNumberConfig.getNumberTypeName(sysNumberConfig.getNumberType())+"号码配置规则！");
                        }else {
                            // The exam type is optional here: with a null or empty examineTypeID
                            // the lookup is skipped and examineType keeps whatever the request
                            // body carried; for example, examineTypeID "" leads to no
                            // selectByPrimaryKey call.
                            if(sysNumberConfig.getExamineTypeID() != null && !"".equals(sysNumberConfig.getExamineTypeID())) {
                                // The name is read from the exam type record, so the stored name
                                // follows the referenced id rather than the text the client sent.
                                sysNumberConfig.setExamineType(sysExamineTypeService.selectByPrimaryKey(sysNumberConfig.getExamineTypeID())
                                        .getExamineType());
                            }
                        }
                    }
                    // The id is assigned on the server, so any id in the body is overwritten and
                    // each insert gets a fresh UUID.
                    sysNumberConfig.setId(StringUtil.generationUUID());//生成id
                    // The creation time is set only on insert; the update endpoint leaves
                    // createTime as the body carries it.
                    sysNumberConfig.setCreateTime(DateUtil.getDateTime());//添加时刻
                    // Reached only when no matching rule was found, because a match throws before
                    // this point.
                    sysNumberConfigService.insertSysNumberConfig(sysNumberConfig);//执行插入
                });
    }

    /**
     * 删除数据
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteNumberConfig", method = RequestMethod.GET)
    public RestResponse<Void> deleteTemplateBind(
            @RequestParam("id") String id) {
        // Delete is a GET with the id as a query parameter, and ERR_UNKNOWN is its registered
        // default error.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除失败！")
                .buildResponseNoData(() -> {
                    sysNumberConfigService.deleteSysNumberConfig(id);
                });
    }

    /**
     * 修改号码配置规则
     * @param sysNumberConfig
     * @return
     */
    @RequestMapping(value = "/updateNumberConfig", method = RequestMethod.POST)
    public RestResponse<Void> updateTemplateBind(@RequestBody SysNumberConfig sysNumberConfig) {
        // Edit reuses the ERR_CREATE code as its default error, with its own message.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    if(sysNumberConfig != null) {
                        // Unlike insert, the criteria also carry the record's own id alongside
                        // exam type, number type, system and hospital when asking whether a
                        // matching rule exists.
                        if(sysNumberConfigService.existSysNumberConfig(MapBuilder.with("examineTypeID", sysNumberConfig.getExamineTypeID())
                                                                                 .and("numberType", sysNumberConfig.getNumberType())
                                                                                 .and("id",sysNumberConfig.getId())
                                                                                 .and("systemID",sysNumberConfig.getSystemID())
                                                                                 .and("hospitalID",sysNumberConfig.getHospitalID())
                                                                                 .build())) {
                            throw new ControllerException(RestResponse.HttpCode.ERR_CREATE,"已存在"+sysNumberConfig.getNumberTypeName(sysNumberConfig.getNumberType())+"号码配置规则！");
                        } else {
                            // Here StringUtil.isValid decides whether an exam type is set, instead
                            // of the null-or-empty test used on insert.
                            if(StringUtil.isValid(sysNumberConfig.getExamineTypeID())) {
                                sysNumberConfig.setExamineType(sysExamineTypeService.selectByPrimaryKey(sysNumberConfig.getExamineTypeID())
                                        .getExamineType());
                            }else {
                                // Without a valid exam type id the stored name is cleared to an
                                // empty string, so a rule that drops its exam type does not keep
                                // the old name.
                                sysNumberConfig.setExamineType("");
                            }
                        }
                    }
                    // The whole body goes to the service as it arrived; neither the id nor
                    // createTime is regenerated on edit.
                    sysNumberConfigService.updateSysNumberConfig(sysNumberConfig);
                });
    }

    /**
     * 查询号码配置规则
     * @param page
     * @param pageSize
     * @param count
     * @param hospitalID
     * @param systemID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getNumberConfig", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> queryPrioritySet(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                 @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                 @RequestParam(value = "count", defaultValue = "-1") int count,
                                                                 @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                 @RequestParam("systemID") String systemID,
                                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // The count parameter defaults to -1, which means "compute the total"; any other value is
        // echoed back. For example, count=-1 runs countSysNumberConfig, while count=25 returns 25
        // without a count query, so a client that already holds the total can pass it back on
        // later pages.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // Pager turns page and pageSize into the skip and limit values added to the
                    // list criteria below.
                    Pager pager = Pager.create(page, pageSize);
                    int outCount = 0;
                    if (count == -1) {
                        // The count and the list use the same systemID and hospitalID filters, so
                        // the total describes the rows being paged; hospitalID is "" when the
                        // client omits it.
                        outCount = sysNumberConfigService.countSysNumberConfig(MapBuilder.with("systemID", systemID).and("hospitalID",hospitalID).build());
                    } else {
                        outCount = count;
                    }
                    // responseData packs the total and the current page of rules into one response
                    // map.
                    return MapBuilder.responseData(outCount,
                            sysNumberConfigService.getSysNumberConfigs(MapBuilder.with("systemID", systemID).and("hospitalID",hospitalID).and("skip",pager.getSkip()).and("limit", pager.getLimit()).build())).build();
                });
    }

    /**
     * 根据检查条件,获取单个号码配置规则
     * @param examineTypeID
     * @param numberType
     * @param hospitalID
     * @param systemID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getOneNumberConfig", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getOneNumberConfig(@RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
                                                                @RequestParam(value = "numberType", defaultValue = "0") int numberType,
                                                                @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                                @AuthenticationPrincipal DjsaasUserDetails user) {
        // Missing parameters fall back to examineTypeID "", numberType 0, hospitalID "" and
        // systemID "RIS", and all four go to the service together as the lookup criteria.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    return sysNumberConfigService.getOneNumberConfig(MapBuilder.with("examineTypeID", examineTypeID).
                            and("numberType",numberType).and("hospitalID",hospitalID).and("systemID", systemID).build());
                });
    }
}
