/*
 * Exposes REST endpoints under /sys to create, delete and edit template classification nodes
 * (SysTemplateClass), which form a tree through partID. On insert, the ID sent by the client names
 * the parent node, and the new node is placed after the siblings already counted under that
 * parent. Insert and update reject a name that the duplicate check finds for the same parent.
 * Every write passes SysTemplateClassService a map of the acting user's name, ID, host, hospital
 * and system.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysTemplateClass;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysTemplateClassService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class SysTemplateClassController {

    /**
     * Handles all reads and writes; each write call takes the user-info map as its first argument.
     */
    @Autowired
    private SysTemplateClassService sysTemplateClassService;

    /**
     *新增模板分类
     * @param request
     * @param sysTemplateClass  模板分类
     * @param user
     * @return
     */
    @RequestMapping(value = "/insertTemplateClass", method = RequestMethod.POST)
    public RestResponse<String> insertTemplateClass(HttpServletRequest request,
                                                  @RequestBody SysTemplateClass sysTemplateClass,
                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.<String>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    //传入的ID作为所属上级ID
                    if (StringUtils.isNotBlank(sysTemplateClass.getId())) {
                        sysTemplateClass.setPartID(sysTemplateClass.getId());
                    }
                    //如果模板分类是个人的，保存个人信息ID
                    if (sysTemplateClass.getTemplateBelong() != null && sysTemplateClass.getTemplateBelong() == 1) {
                        // The null check must come first because templateBelong is compared to 1
                        // by unboxing, and a null would throw. For any other value, userInfoID is
                        // left as sent.
                        sysTemplateClass.setUserInfoID(user.getId());
                    }
                    boolean isExist = true;
                    // The duplicate check also passes userInfoID and templateBelong, so a personal
                    // class and a shared class give the service different filters even under the
                    // same parent.
                    isExist = sysTemplateClassService.checkSysTemplateClassExistByParas(
                            MapBuilder.with("templateName", sysTemplateClass.getTemplateName())
                                    .and("deleteFlag", Constants.DELETED_NO)
                                    .and("partID", sysTemplateClass.getPartID())
                                    .and("userInfoID", sysTemplateClass.getUserInfoID())
                                    .and("templateBelong", sysTemplateClass.getTemplateBelong())
                                    .build());
                    if (isExist) {
                        throw new ControllerException("定义分类 " + sysTemplateClass.getTemplateName() + " 已存在！");
                    }

                    // This overwrite must stay after the partID copy above: the client's ID has
                    // already been moved into partID, and only now does the node get its own new
                    // UUID.
                    sysTemplateClass.setId(StringUtil.generationUUID());
                    // The sort is the number of classes counted under the same parent plus one.
                    // Example: a parent with 3 counted children gives the new child sort 4. A null
                    // partID is passed through unchanged.
                    int count = sysTemplateClassService.getSysTemplateClassCount(MapBuilder.with("partID", sysTemplateClass.getPartID()).build());
                    count++;
                    sysTemplateClass.setSort(count);
                    sysTemplateClass.setDeleteFlag(Constants.DELETED_NO);
                    sysTemplateClass.setState(Constants.STATUS_ENABLE);

                    //新增日志需要带入插入人员信息
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                            .build();
                    // The service receives the user map together with the fully prepared class.
                    // The returned ID is the new UUID, not the parent ID the client sent.
                    sysTemplateClassService.insert(userMap, sysTemplateClass);
                    return sysTemplateClass.getId();
                });
    }

    /**
     * 删除模板分类
     * @param request
     * @param user
     * @param id   模板分类ID
     * @return  空
     */
    @RequestMapping(value = "/deleteTemplateClass", method = RequestMethod.GET)
    public RestResponse<Void> deleteTemplateClass(HttpServletRequest request,
                                                  @AuthenticationPrincipal DjsaasUserDetails user,
                                                  @RequestParam("id") String id) {
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {

                    //删除日志需要带入更新人员信息
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                            .build();
                    // Only the ID selects the row; the user map travels alongside it.
                    sysTemplateClassService.deleteByPrimaryKey(userMap, id);
                });
    }


    /**
     * 修改模板分类信息
     * @param request
     * @param user
     * @param sysTemplateClass    模板分类信息
     * @return  空值
     */
    @RequestMapping(value = "/updateTemplateClass", method = RequestMethod.POST)
    public RestResponse<Void> updateTemplateClass(HttpServletRequest request,
                                                  @AuthenticationPrincipal DjsaasUserDetails user,
                                                  @RequestBody SysTemplateClass sysTemplateClass) {
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    // The stored row is read first so that its partID replaces any partID in the
                    // body. If no row is found, the body's partID is kept.
                    SysTemplateClass templateClass=sysTemplateClassService.selectByPrimaryKey(sysTemplateClass.getId());
                    if (templateClass!=null){
                        sysTemplateClass.setPartID(templateClass.getPartID());
                    }
                    boolean isExist = true;
                    // Unlike insert, this check passes the record's id and leaves out userInfoID.
                    isExist = sysTemplateClassService.checkSysTemplateClassExistByParas(MapBuilder
                            .with("templateName", sysTemplateClass.getTemplateName())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("partID", sysTemplateClass.getPartID())
                            .and("id", sysTemplateClass.getId())
                            .and("templateBelong", sysTemplateClass.getTemplateBelong())
                            .build());
                    if (isExist) {
                        throw new ControllerException("定义分类 " + sysTemplateClass.getTemplateName() + " 已存在！");
                    }
                    //修改日志需要带入更新人员信息
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(user.getUsername(), user.getId(),
                            LogUtil.getHost(request), user.getHospitalID(), user.getSystemID())
                            .build();
                    // The update goes by the body's ID, with sort, state and delete flag taken
                    // from the body as sent.
                    sysTemplateClassService.updateByPrimaryKey(userMap, sysTemplateClass);
                });
    }
}
