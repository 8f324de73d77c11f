/*
 * Exposes REST endpoints under /sys to create, delete, edit and page through template binding
 * records (SysTemplateBind). Insert and update first look up the examine type ID through
 * SysExamineTypeService and copy that type's name onto the binding, so the written row carries
 * both the ID and the name. SysTemplateBindService then performs the write. The query endpoint
 * counts and loads bindings by system and hospital, using the authenticated user's hospital when
 * none is given. No duplicate check is made before writing.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysExamineType;
import com.daltelin.models.sys.SysTemplateBind;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysTemplateBindService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.StringUtil;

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

/**
 * 模板绑定设置控制层
 */
@RestController
@RequestMapping("/sys")
public class SysTemplateBindController {
    /**
     * Used only by the update handler, to trace the examine type values.
     */
    private Log logger=LogFactory.getLog(SysTemplateBindController.class);
    @Autowired
    private SysTemplateBindService sysTemplateBindService;
    /**
     * Used only for reading: it looks up the examine type whose name is copied onto the binding.
     */
    @Autowired
    private SysExamineTypeService sysExamineTypeService;

    /**
     *新增模板绑定设置
     * @param sysTemplateBind  模板绑定设置
     * @return
     */
    @RequestMapping(value = "/insertTemplateBind", method = RequestMethod.POST)
    public RestResponse<Void> insertTemplateBind(@RequestBody SysTemplateBind sysTemplateBind){
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_CREATE,"新增模板绑定失败！")
                .buildResponseNoData(()->{
                    // The lookup runs only for a valid examineTypeID. When the ID is not valid or
                    // no type is found, examineType keeps whatever the request body sent.
                    if (StringUtil.isValid(sysTemplateBind.getExamineTypeID())) {
                        SysExamineType sysExamineType=sysExamineTypeService.selectByPrimaryKey(sysTemplateBind.getExamineTypeID());
                        if (sysExamineType!=null) {
                            sysTemplateBind.setExamineType(sysExamineType.getExamineType());
                        }
                    }
                    // A fresh UUID always replaces any ID in the body, so the client cannot choose
                    // the key.
                    sysTemplateBind.setId(StringUtil.generationUUID());
                    sysTemplateBindService.insertSysTemplateBind(sysTemplateBind);
                });
    }

    /**
     * 删除模板绑定设置
     * @param id   模板绑定ID
     * @return   空
     */
    @RequestMapping(value = "/deleteTemplateBind", method = RequestMethod.GET)
    public RestResponse<Void> deleteTemplateBind(@RequestParam("id") String id) {
        // Deletion is by ID with no checks here, and the fallback error is ERR_UNKNOWN rather than
        // a delete-specific code.
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_UNKNOWN,"删除失败！")
                .buildResponseNoData(()->{
                    sysTemplateBindService.deleteSysTemplateBind(id);
                });
    }

    /**
     *修改模板绑定设置
     * @param sysTemplateBind   模板绑定设置
     * @return  空
     */
    @RequestMapping(value = "/updateTemplateBind", method = RequestMethod.POST)
    public RestResponse<Void> updateTemplateBind(@RequestBody SysTemplateBind sysTemplateBind){
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE,"修改失败！")
                .buildResponseNoData(()->{
                    // Resolves the name the same way as insert, so changing the examine type ID
                    // also refreshes the stored name whenever that type is found.
                    if (StringUtil.isValid(sysTemplateBind.getExamineTypeID())) {
                        SysExamineType sysExamineType=sysExamineTypeService.selectByPrimaryKey(sysTemplateBind.getExamineTypeID());
                        if (sysExamineType!=null) {
                            sysTemplateBind.setExamineType(sysExamineType.getExamineType());
                        }
                    }
                    // On every update, the resolved ID and name are logged at info level between
                    // separator lines.
                    logger.info("************************************");
                    logger.info(sysTemplateBind.getExamineTypeID());
                    logger.info(sysTemplateBind.getExamineType());
                    logger.info("************************************");
                    // The body's ID selects the row to update; it is not regenerated here.
                    sysTemplateBindService.updateSysTemplateBind(sysTemplateBind);
                });
    }

    /**
     *模板绑定设置查询
     */
    @RequestMapping(value = "/queryTemplateBind", method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> queryPrioritySet(
            @RequestParam(value = "page",defaultValue = "0") int page,
            @RequestParam(value = "pageSize",defaultValue = "100") int pageSize,
            @RequestParam(value = "count",defaultValue = "-1") int count,
            @RequestParam(value = "hospitalID",defaultValue = "") String hospitalID,
            @RequestParam(value = "systemID") String systemID,
            @AuthenticationPrincipal DjsaasUserDetails user
    ){
        // Here count defaults to -1, so the total is recounted unless the client passes a known
        // total.
        return ResponseBuilder.<Map<String,Object>>create().defaultError(RestResponse.HttpCode.ERR_LOADING,"加载失败！")
                .buildResponse(() -> {
                    // The empty string is only a placeholder; both branches below assign hospID.
                    String hospID=new String();
                    if (hospitalID.equals("")) {
                        hospID = user.getHospitalID();
                    }else {
                        hospID=hospitalID;
                    }
                    Pager pager = Pager.create(page,pageSize);
                    int outCount=0;
                    if (count==-1) {
                        outCount = sysTemplateBindService.countSysTemplateBind(MapBuilder
                                .with("systemID", systemID)
                                .and("hospitalID", hospID)
                                .build());
                    }else {
                        outCount=count;
                    }
                    // The page query receives the Pager as a separate argument rather than as skip
                    // and limit entries in the filter map. It uses the same systemID and hospital
                    // filters as the count, so the total and the page describe the same set.
                    return MapBuilder.responseData(outCount,sysTemplateBindService.getTemplateBinds(MapBuilder
                            .with("systemID", systemID)
                            .and("hospitalID", hospID)
                            .build(),pager)).build();
                });
    }
}
