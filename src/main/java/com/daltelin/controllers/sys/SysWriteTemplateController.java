/*
 * Handles writing templates under /sys: create, delete, update, paged listing, two tree views, a
 * single lookup and a sort update. Before writing, create and update ask SysWriteTemplateService
 * whether a template matching the name and scope fields already exists, and they throw
 * ControllerException if it does. Create then sets the ID, sort position, examine type name,
 * delete flag and state before inserting. Each write passes the service a user-info map built from
 * the principal and the request host. The list and tree endpoints add the caller's id as
 * userInfoID when the template belongs to the user, that is when templateBelong or isPublic equals
 * 1.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysWriteTemplate;
import com.daltelin.models.sys.vo.WriteTemplateLeftTreeVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysWriteTemplateService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class SysWriteTemplateController {

    /**
     * Main persistence service for templates, used for duplicate checks, counts, inserts, updates,
     * deletes and tree queries.
     */
    @Autowired
    private SysWriteTemplateService sysWriteTemplateService;

    /**
     * Used to turn an examine type ID into the name stored on new templates, and into the
     * examineType filter value for list and tree queries.
     */
    @Autowired
    private SysExamineTypeService sysExamineTypeService;

    /**
     * Reads department-level parameters; here only the WriteTempTypeEnable code is requested.
     */
    @Autowired
    private SysDepParaService sysDepParaService;

    /**
     * 增加书写模板
     *
     * @param request          请求
     * @param sysWriteTemplate 书写模板重要数据
     * @return 响应消息
     */
    @RequestMapping(value = "/insertWriteTemplate", method = RequestMethod.POST)
    public RestResponse<String> insertWriteTemplate(HttpServletRequest request,
                                              @AuthenticationPrincipal DjsaasUserDetails user,
                                              @RequestBody SysWriteTemplate sysWriteTemplate) {
        // The response data is the generated template ID; a duplicate name makes the lambda throw,
        // and nothing is inserted.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    boolean isExist = true;
                    // Missing hospital, department or owner IDs are filled from the principal
                    // before the duplicate check, so the check and the insert use the same scope
                    // values.
                    if (!StringUtil.isValid(sysWriteTemplate.getHospitalID())) {
                        sysWriteTemplate.setHospitalID(user.getHospitalID());
                    }
                    if (!StringUtil.isValid(sysWriteTemplate.getDepartmentID())) {
                        sysWriteTemplate.setDepartmentID(user.getDepartmentID());
                    }
                    if (!StringUtil.isValid(sysWriteTemplate.getUserInfoID())) {
                        sysWriteTemplate.setUserInfoID(user.getId());
                    }
                    // A duplicate is judged on name plus hospital, examine type, classRealtedID,
                    // ownership, owner and system, and only among records with deleteFlag
                    // DELETED_NO; no id is passed because the record has none yet.
                    isExist = sysWriteTemplateService.checkSysWriteTemplateExistByParas(MapBuilder.with("templateName", sysWriteTemplate.getTemplateName())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("hospitalID", sysWriteTemplate.getHospitalID())
                            .and("examineTypeID", sysWriteTemplate.getExamineTypeID())
                            .and("classRealtedID", sysWriteTemplate.getClassRealtedID())
                            .and("templateBelong", sysWriteTemplate.getTemplateBelong())
                            .and("userInfoID", sysWriteTemplate.getUserInfoID())
                            .and("systemID", sysWriteTemplate.getSystemID())
                            .build());
                    if (isExist) {
                        // The message names the template so the user can see which name collided.
                        throw new ControllerException("书写模板 "+sysWriteTemplate.getTemplateName()+" 已存在！");
                    } else {
                        // The ID is generated on the server, so any id sent in the body is
                        // overwritten.
                        sysWriteTemplate.setId(StringUtil.generationUUID());
                        // The new sort value is the template count for the system plus one, and
                        // only systemID filters that count. For example, 7 counted templates in
                        // the system give the new one sort 8.
                        int count = sysWriteTemplateService.getSysWriteTemplateCount(
                                MapBuilder.with("systemID", sysWriteTemplate.getSystemID()).build());
                        count++;
                        sysWriteTemplate.setSort(count);
                        // The examine type name is looked up from its ID and stored on the record
                        // along with the ID.
                        sysWriteTemplate.setExamineType(sysExamineTypeService.getExamineTypeName(
                                sysWriteTemplate.getExamineTypeID()));
                        // A new template always starts undeleted and enabled, whatever the body
                        // says.
                        sysWriteTemplate.setDeleteFlag(Constants.DELETED_NO);
                        sysWriteTemplate.setState(Constants.STATUS_ENABLE);
                        // The user-info map carries username, user id, the client host from
                        // LogUtil.getHost, hospital and system, all from the principal; the
                        // service receives it alongside the record.
                        Map<String, Object> userMap = MapBuilder.initUserInfoMap(
                                user.getUsername(),
                                user.getId(),
                                LogUtil.getHost(request),
                                user.getHospitalID(),
                                user.getSystemID()).build();
                        sysWriteTemplateService.insert(userMap, sysWriteTemplate);
                        // The caller gets the new ID back, which it can use for later update,
                        // delete or lookup calls.
                        return sysWriteTemplate.getId();
                    }
                });
    }

    /**
     * 删除书写模板
     *
     * @param request 请求
     * @param id      要删除的书写模板id
     * @return 响应消息
     */
    @RequestMapping(value = "/deleteWriteTemplate", method = RequestMethod.GET)
    public RestResponse<Void> deleteWriteTemplate(HttpServletRequest request,
                                           @AuthenticationPrincipal DjsaasUserDetails user,
                                           @RequestParam("id") String id) {
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {
                    // The same user-info map as on insert goes to the service with the id to
                    // delete.
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(
                            user.getUsername(),
                            user.getId(),
                            LogUtil.getHost(request),
                            user.getHospitalID(),
                            user.getSystemID()).build();
                    sysWriteTemplateService.deleteByPrimaryKey(userMap, id);
                });
    }

    /**
     * 修改书写模板
     *
     * @param request          请求
     * @param sysWriteTemplate 书写模板重要数据
     * @return 响应消息
     */
    @RequestMapping(value = "/updateWriteTemplate", method = RequestMethod.POST)
    public RestResponse<Void> updateWriteTemplate(HttpServletRequest request,
                                                  @AuthenticationPrincipal DjsaasUserDetails user,
                                                  @RequestBody SysWriteTemplate sysWriteTemplate) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    // The null check comes first because templateBelong is compared with == 1
                    // after unboxing. A user-owned template (1) is always reassigned to the caller
                    // before the duplicate check.
                    if (sysWriteTemplate.getTemplateBelong() != null && sysWriteTemplate.getTemplateBelong() == 1) {
                        sysWriteTemplate.setUserInfoID(user.getId());
                    }
                    // Unlike insert, this check also passes the record's own id, which the service
                    // receives together with the other scope fields.
                    boolean isExist = sysWriteTemplateService.checkSysWriteTemplateExistByParas(MapBuilder.with("templateName", sysWriteTemplate.getTemplateName())
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("examineTypeID", sysWriteTemplate.getExamineTypeID())
                            .and("hospitalID", sysWriteTemplate.getHospitalID())
                            .and("classRealtedID", sysWriteTemplate.getClassRealtedID())
                            .and("id", sysWriteTemplate.getId())
                            .and("userInfoID", sysWriteTemplate.getUserInfoID())
                            .and("systemID", sysWriteTemplate.getSystemID())
                            .build());
                    if (isExist) {
                        throw new ControllerException("书写模板 " + sysWriteTemplate.getTemplateName() + " 已存在！");
                    }
                    Map<String, Object> userMap = MapBuilder.initUserInfoMap(
                            user.getUsername(),
                            user.getId(),
                            LogUtil.getHost(request),
                            user.getHospitalID(),
                            user.getSystemID()).build();
                    // The record is handed to the service as sent, apart from the userInfoID
                    // change above, along with the user-info map.
                    sysWriteTemplateService.updateByPrimaryKey(userMap, sysWriteTemplate);
                });
    }

    /**
     * 获取书写模板列表
     *
     * @param page            当前页
     * @param pageSize        每页信息数
     * @param examineTypeID   检查类型id
     * @param hospitalID      医院id
     * @param classRealtedID  部位科室id
     * @param forTpye         0：同时返回总数，其他：不统计总数
     * @param templateBelong  模板归属，1：自定义模板
     * @return 响应消息
     */
    @RequestMapping(value = "/getWriteTemplates", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getWriteTemplates(@RequestParam(value = "page", defaultValue = "0") int page,
                                                         @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                         @RequestParam(value = "count", defaultValue = "-1") int count,
                                                         @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
                                                         @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                         @RequestParam(value = "forTpye", defaultValue = "0") int forTpye,
                                                         @RequestParam(value = "templateBelong", defaultValue = "-1") int templateBelong,
                                                         @RequestParam(value = "templateSource", defaultValue = "0") int templateSource,
                                                         @RequestParam(value = "classRealtedID", defaultValue = "") String classRealtedID,
                                                         @RequestParam("systemID") String systemID, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns a map with a total and a page of templates. The total is computed only when
        // forTpye is 0 and the client has not already supplied it through count.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // Pager turns page and pageSize into the skip and limit values put into the
                    // query map.
                    Pager pager = Pager.create(page, pageSize);//分页
                    List<SysWriteTemplate> lists = Lists.newArrayList();
                    // The hospital scope for both the examine type lookup and the query comes from
                    // the principal.
                    String hospID = user.getHospitalID();
                    // examineType stays empty unless a valid examineTypeID is given, in which case
                    // it is resolved for the caller's hospital.
                    String examineType = "";
                    if (StringUtil.isValid(examineTypeID)) {
                        examineType = sysExamineTypeService.getExamineTypeIDByHospitalAndExamineID(hospID, examineTypeID);
                    }
                    Map<String, Object> map = MapBuilder.with("systemID", systemID)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("classRealtedID", classRealtedID)
                            .and("hospitalID", hospID)
                            .and("templateBelong", templateBelong)
                            .and("examineType", examineType)
                            .and("skip", pager.getSkip())
                            .and("limit", pager.getLimit())
                            .build();
                    // With templateBelong 1 (user-owned) the query is narrowed to the caller's own
                    // templates; the default of -1 adds no owner filter.
                    if(templateBelong == 1){
                        map.put("userInfoID",user.getId());
                    }
                    // When forTpye is not 0, outCount stays 0 and only the page is loaded. With
                    // forTpye 0, count -1 triggers a count query. Any other count is trusted as
                    // is; for example, a client sending count=42 for page 3 skips the count query
                    // and gets 42 back.
                    int outCount = 0;
                    if (forTpye == 0) {
                        if (count == -1) {
                            // The count query gets the same map as the page query, including its
                            // skip and limit entries.
                            outCount = sysWriteTemplateService.getSysWriteTemplateCount(map);
                        } else {
                            outCount = count;
                        }
                        lists = sysWriteTemplateService.loadSysWriteTemplate(map);
                    } else {
                        lists = sysWriteTemplateService.loadSysWriteTemplate(map);
                    }
                    // MapBuilder.responseData combines the total and the loaded list into the
                    // response payload.
                    return MapBuilder.responseData(outCount, lists).build();
                });
    }

    /**
     * 获取书写模板左侧树
     *
     * @param examineTypeID   检查类型id
     * @param hospitalID      医院id
     * @param departmentID    科室id
     * @param systemID        系统编号
     * @param templateBelong  模板归属，1：自定义模板
     * @return 响应消息
     */
    @RequestMapping(value = "/getWriteTemplateLeftTree", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getWriteTemplateLeftTree(
            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
            @RequestParam("systemID") String systemID,
            @RequestParam(value = "templateBelong", defaultValue = "0") int templateBelong,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // Builds the full, non-lazy template tree for the caller's hospital and department,
        // together with the department's WriteTempTypeEnable setting.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    String examineType = "";
                    if (StringUtil.isValid(examineTypeID)) {
                        // The examine type is resolved against the principal's hospital, just as
                        // in getWriteTemplates.
                        examineType = sysExamineTypeService.getExamineTypeIDByHospitalAndExamineID(user.getHospitalID(), examineTypeID);
                    }
                    // The parameter is looked up by hospital, department and requested system. A
                    // null becomes an empty string in the query map, but the response below
                    // returns the raw value, which may be null.
                    String writeTempTypeEnable = sysDepParaService.getValueByParaCode("WriteTempTypeEnable", user.getHospitalID(), user.getDepartmentID(), systemID);
                    Map<String, Object> map = MapBuilder.with("hospitalID", user.getHospitalID())
                            .and("departmentID", user.getDepartmentID())
                            .and("examineType", examineType)
                            .and("templateBelong", templateBelong)
                            .and("writeTempTypeEnable", writeTempTypeEnable != null ? writeTempTypeEnable : "")
                            .and("isLazy", 0)//不懒加载
                            .and("systemID", systemID)
                            .build();
                    // As in the paged list, a templateBelong of 1 limits the tree to the caller's
                    // own templates.
                    if(templateBelong == 1){
                        map.put("userInfoID",user.getId());
                    }
                    List<WriteTemplateLeftTreeVo> list = sysWriteTemplateService.getWriteTemplateHeadTree(map);
                    // The tree list and the WriteTempTypeEnable value are returned side by side so
                    // the client can read both.
                    return MapBuilder.with("list", list).and("writeTempTypeEnable", writeTempTypeEnable).build();
                });
    }

    //获取书写模板树（仅启用且未删除的模板）
    @GetMapping("/writeTemplateHeadTree")
    public Map<String, Object> writeTemplateHeadTree(@RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
                                                     @RequestParam(value = "examineType", defaultValue = "") String examineType,
                                                     @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                     @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                     @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                     @RequestParam(value = "isPublic", defaultValue = "0") int isPublic,
                                                     @RequestParam(value = "isLazy", defaultValue = "0") int isLazy,
                                                     @RequestParam(value = "classRealtedID", defaultValue = "") String classRealtedID,
                                                     @RequestParam(value = "partName", defaultValue = "") String partName,
                                                     @AuthenticationPrincipal DjsaasUserDetails user ) {

        // This endpoint is not wrapped in ResponseBuilder and returns the map directly. It differs
        // from getWriteTemplateLeftTree in three ways: it filters to undeleted and enabled
        // templates, takes examineType as given without resolving it, and lets the client choose
        // isLazy.
        String writeTempTypeEnable = sysDepParaService.getValueByParaCode("WriteTempTypeEnable", user.getHospitalID(), user.getDepartmentID(), systemID);
        Map<String, Object> map = MapBuilder.with("hospitalID", user.getHospitalID())
                .and("departmentID", user.getDepartmentID())
                .and("examineType", examineType)
                .and("writeTempTypeEnable", writeTempTypeEnable != null ? writeTempTypeEnable : "")
                .and("deleteFlag", Constants.DELETED_NO)
                .and("state", Constants.STATUS_ENABLE)
                .and("templateBelong", isPublic)
                .and("isLazy", isLazy)
                .and("classRealtedID", classRealtedID)
                .and("partName", partName)//部位
                .and("systemID", systemID)
                .build();
        // isPublic serves as the templateBelong value, and a value of 1 adds the caller's id as
        // the owner filter.
        if(isPublic == 1){
            map.put("userInfoID",user.getId());
        }
        List<WriteTemplateLeftTreeVo> list = sysWriteTemplateService.getWriteTemplateHeadTree(map);
        return MapBuilder.with("list", list).and("writeTempTypeEnable", writeTempTypeEnable).build();
    }

    /**
     * Returns the template entity fetched by primary key directly, without a RestResponse wrapper.
     */
    @GetMapping("/getWriteTemplateInfo")
    public SysWriteTemplate getWriteTemplateInfo(@RequestParam("id") String id){
        SysWriteTemplate sysWriteTemplate = sysWriteTemplateService.selectByPrimaryKey(id);
        return sysWriteTemplate;
    }

    //更新模板排序
    @GetMapping("/updateWriteTemplateSort")
    public RestResponse<Void> updateWriteTemplateSort(@RequestParam("tempOne") String tempOne,
                                                     @RequestParam("tempTwo") String tempTwo) {

        // Both template IDs go to the service, which does the reordering; success returns no data.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_DELETE, "修改失败！")
                .buildResponseNoData(() -> sysWriteTemplateService.updateWriteTemplateSort(tempOne, tempTwo));
    }
}
