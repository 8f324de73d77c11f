/*
 * Quick-write template endpoints under /sys that create, delete, update and page through
 * templates, each through SysQuickWriteTemplateService inside a ResponseBuilder wrapper. Create
 * and update first ask the service whether a non-deleted template with the same name exists for
 * the same hospital, examine type and system, and fail with a ControllerException if so. Writes
 * also pass a user info map built from the logged-in user and the request's host. They resolve the
 * examine type name from its id through SysExamineTypeService. The list endpoint can merge the
 * user's private templates and the public ones into one page, private first.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysQuickWriteTemplate;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysQuickWriteTemplateService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 快速书写模板
 */
@RestController
@RequestMapping("/sys")
public class SysQuickWriteTemplateController {

    /**
     * Handles the duplicate checks, counts, loads and the keyed insert, update and delete.
     */
    @Autowired
    private SysQuickWriteTemplateService sysQuickWriteTemplateService;

    /**
     * Only used to turn an examineTypeID into the name stored on the template.
     */
    @Autowired
    private SysExamineTypeService sysExamineTypeService;

    /**
     * Returns the generated id of the new template as the response data.
     */
    @RequestMapping(value = "/insertQuickWriteTemplate",method = RequestMethod.POST)
    public RestResponse<String> insertQuickWriteTemplate(HttpServletRequest request,
                                                             @RequestBody SysQuickWriteTemplate plaQuickWriteTemplate,
                                                             @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE,"新增失败！")
                .buildResponse(()->{
                            boolean isExist = true;
                            // Criteria are the posted name, hospital, examine type and system,
                            // plus the not-deleted flag; a true answer aborts the insert with the
                            // template name in the message.
                            isExist = sysQuickWriteTemplateService.checkSysQuickWriteTemplateExistByParas(MapBuilder.with("templateName",plaQuickWriteTemplate.getTemplateName())
                                    .and("deleteFlag",Constants.DELETED_NO)
                                    .and("hospitalID",plaQuickWriteTemplate.getHospitalID())
                                    .and("examineTypeID",plaQuickWriteTemplate.getExamineTypeID())
                                    .and("systemID",plaQuickWriteTemplate.getSystemID())
                                    .build());

                            if(isExist){
                                throw new ControllerException("快速书写模板 "+plaQuickWriteTemplate.getTemplateName()+" 已存在！");
                            }
                            // The id is generated here, not taken from the body, and it is what
                            // the endpoint returns.
                            plaQuickWriteTemplate.setId(StringUtil.generationUUID());
                            // The sort position counts templates by system alone, with no
                            // hospital, examine type or delete filter; with 7 counted, the new
                            // template gets sort 8.
                            int count = sysQuickWriteTemplateService.getSysQuickWriteTemplateCount(MapBuilder.with("systemID", plaQuickWriteTemplate.getSystemID()).build());
                            count++;//新增时排序顺序加一
                            plaQuickWriteTemplate.setSort(count);
                            // New templates always start not deleted and enabled, whatever the
                            // body says.
                            plaQuickWriteTemplate.setDeleteFlag(Constants.DELETED_NO);
                            plaQuickWriteTemplate.setState(Constants.STATUS_ENABLE);
                            // The examine type name is copied onto the record from its id, so it
                            // reflects the type at insert time.
                            plaQuickWriteTemplate.setExamineType(sysExamineTypeService.getExamineTypeName(plaQuickWriteTemplate.getExamineTypeID()));
                            // Only private templates are tied to the creating user; public ones
                            // keep whatever userInfoID the body carried.
                            if(plaQuickWriteTemplate.getTemplateBelong() == Constants.IS_NOT_PUBLIC ){
                                plaQuickWriteTemplate.setUserInfoID(user.getId());
                            }

                            // The user map carries the user's name, id, hospital and system plus
                            // the request host, and is passed alongside the entity to the
                            // service's insert.
                            Map<String,Object> userMap= MapBuilder.initUserInfoMap(user.getUsername(),user.getId(), LogUtil.getHost(request),user.getHospitalID(),user.getSystemID()).build();
                            sysQuickWriteTemplateService.insert(userMap,plaQuickWriteTemplate);
                            return plaQuickWriteTemplate.getId();
                        }
                );
    }

    /**
     * Deletion is by primary key from a GET query parameter, with the same user map as the other
     * writes.
     */
    @RequestMapping(value = "/deleteQuickWriteTemplate",method = RequestMethod.GET)
    public RestResponse<Void> deleteQuickWriteTemplate(HttpServletRequest request,
                                                         @AuthenticationPrincipal DjsaasUserDetails user,
                                                         @RequestParam("id") String id){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_DELETE,"删除失败！")
                .buildResponseNoData(()->{
                            Map<String,Object> userMap= MapBuilder.initUserInfoMap(user.getUsername(),user.getId(), LogUtil.getHost(request),user.getHospitalID(),user.getSystemID()).build();
                            sysQuickWriteTemplateService.deleteByPrimaryKey(userMap,id);
                        }
                );
    }

    /**
     * Runs the same duplicate check as insert, but with the template's own id added to the
     * criteria; sort, state and delete flag are left as posted.
     */
    @RequestMapping(value = "/updateQuickWriteTemplate",method = RequestMethod.POST)
    public RestResponse<Void> updateQuickWriteTemplate(HttpServletRequest request,
                                                         @AuthenticationPrincipal DjsaasUserDetails user,
                                                         @RequestBody SysQuickWriteTemplate plaQuickWriteTemplate){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE,"修改失败！")
                .buildResponseNoData(()->{
                            boolean isExist = true;
                            isExist = sysQuickWriteTemplateService.checkSysQuickWriteTemplateExistByParas(MapBuilder.with("templateName",plaQuickWriteTemplate.getTemplateName())
                                    .and("deleteFlag",Constants.DELETED_NO)
                                    .and("hospitalID",plaQuickWriteTemplate.getHospitalID())
                                    .and("examineTypeID",plaQuickWriteTemplate.getExamineTypeID())
                                    .and("id",plaQuickWriteTemplate.getId())
                                    .and("systemID",plaQuickWriteTemplate.getSystemID())
                                    .build());

                            // A true answer aborts the update before the examine type name is
                            // refreshed or anything is written.
                            if(isExist){
                                throw new ControllerException("快速书写模板 "+plaQuickWriteTemplate.getTemplateName()+" 已存在！");
                            }
                            // Refreshed from the id on every update so the stored name follows a
                            // changed examine type.
                            plaQuickWriteTemplate.setExamineType(sysExamineTypeService.getExamineTypeName(plaQuickWriteTemplate.getExamineTypeID()));

                            Map<String,Object> userMap= MapBuilder.initUserInfoMap(user.getUsername(),user.getId(), LogUtil.getHost(request),user.getHospitalID(),user.getSystemID()).build();
                            sysQuickWriteTemplateService.updateByPrimaryKey(userMap,plaQuickWriteTemplate);
                        }
                );
    }

    /**
     * A templateBelong of -1, the default, asks for private and public templates together. A
     * forTpye of 0 lists every state, and any other value adds the enabled-state filter to the
     * loads.
     */
    @RequestMapping(value = "/getQuickWriteTemplates",method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getQuickWriteTemplates(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                    @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                    @RequestParam(value = "count", defaultValue = "-1") int count,
                                                                    @RequestParam(value = "examineTypeID",defaultValue = "") String examineTypeID,
                                                                    @RequestParam(value = "forTpye",defaultValue = "0") int forTpye,

                                                                    @RequestParam(value = "hospitalID",defaultValue = "") String hospitalID,
                                                                    @RequestParam(value = "templateBelong",defaultValue = "-1") int templateBelong,
                                                                    @RequestParam("systemID") String systemID,
                                                                    @AuthenticationPrincipal DjsaasUserDetails user){
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING,"加载失败！")
                .buildResponse(()->{
                            Pager pager = Pager.create(page,pageSize);
                            int skip = pager.getSkip();
                            int limit = pager.getLimit();
                            List<SysQuickWriteTemplate> lists = Lists.newArrayList();

                            // An empty hospitalID, the default, means the caller's own hospital.
                            String hospID = new String();
                            if(hospitalID.equals("")){
                                hospID = user.getHospitalID() ;
                            }else{
                                hospID = hospitalID;
                            }
                            // outCount is only filled in the forTpye 0 branch; in the other branch
                            // it stays 0 whatever count was passed.
                            int outCount=0 ;
                            if(forTpye==0){
                                // As elsewhere, -1 asks for a fresh count, and any other value is
                                // echoed back.
                                if(count ==-1){
                                    // With both kinds requested, the total is the private count
                                    // plus the public count, each filtered by system, hospital,
                                    // examine type, user and the not-deleted flag.
                                    if(templateBelong == -1){
                                        outCount+=sysQuickWriteTemplateService.getSysQuickWriteTemplateCount(MapBuilder.with("systemID",systemID).and("hospitalID",hospID).and("examineTypeID",examineTypeID).and("templateBelong",Constants.IS_NOT_PUBLIC).and("userInfoID",user.getId()).and("deleteFlag",Constants.DELETED_NO).build());
                                        outCount+=sysQuickWriteTemplateService.getSysQuickWriteTemplateCount(MapBuilder.with("systemID",systemID).and("hospitalID",hospID).and("examineTypeID",examineTypeID).and("templateBelong",Constants.IS_PUBLIC).and("userInfoID",user.getId()).and("deleteFlag",Constants.DELETED_NO).build());
                                    }else{
                                        outCount=sysQuickWriteTemplateService.getSysQuickWriteTemplateCount(MapBuilder.with("systemID",systemID).and("hospitalID",hospID).and("examineTypeID",examineTypeID).and("templateBelong",templateBelong).and("userInfoID",user.getId()).and("deleteFlag",Constants.DELETED_NO).build());
                                    }
                                }else {
                                    outCount = count;
                                }

                                // The combined list is ordered private then public: fetch the
                                // first skip+limit private rows, drop the first skip, then fill
                                // the rest of the page from public rows. With skip 100, limit 100
                                // and 130 private rows, private rows 100 to 129 come first and 70
                                // public rows follow from public offset 0. With skip 200, the
                                // privates add nothing and the publics start at offset 70.
                                if(templateBelong == -1){
                                    List<SysQuickWriteTemplate> privates = sysQuickWriteTemplateService.loadSysQuickWriteTemplate(MapBuilder.with("systemID",systemID).and("examineTypeID",examineTypeID).and("templateBelong",Constants.IS_NOT_PUBLIC).and("userInfoID",user.getId()).and("hospitalID",hospID).and("deleteFlag",Constants.DELETED_NO).and("skip",0).and("limit",skip+limit).build());
                                    // Guards subList, which throws IndexOutOfBoundsException when
                                    // skip exceeds the number of private rows.
                                    if(privates.size() > skip){
                                        lists.addAll(privates.subList(skip, privates.size()));
                                    }
                                    // The public query runs only when the private rows did not
                                    // fill the page, and it asks just for the rows still missing.
                                    if(lists.size() < limit){
                                        lists.addAll(sysQuickWriteTemplateService.loadSysQuickWriteTemplate(MapBuilder.with("systemID",systemID).and("examineTypeID",examineTypeID).and("templateBelong",Constants.IS_PUBLIC).and("userInfoID",user.getId()).and("hospitalID",hospID).and("deleteFlag",Constants.DELETED_NO).and("skip",Math.max(0, skip-privates.size())).and("limit",limit-lists.size()).build()));
                                    }
                                }else{
                                    // A single kind needs no merge, so Pager's skip and limit go
                                    // straight to one load.
                                    lists = sysQuickWriteTemplateService.loadSysQuickWriteTemplate(MapBuilder.with("systemID",systemID).and("examineTypeID",examineTypeID).and("templateBelong",templateBelong).and("userInfoID",user.getId()).and("hospitalID",hospID).and("deleteFlag",Constants.DELETED_NO).and("skip",pager.getSkip()).and("limit",pager.getLimit()).build());
                                }
                            }else{
                                // Same private-then-public merge as above, with the enabled-state
                                // filter added to both loads.
                                if(templateBelong == -1){
                                    List<SysQuickWriteTemplate> privates = sysQuickWriteTemplateService.loadSysQuickWriteTemplate(MapBuilder.with("systemID",systemID).and("examineTypeID",examineTypeID).and("templateBelong",Constants.IS_NOT_PUBLIC).and("userInfoID",user.getId()).and("hospitalID",hospID).and("state",Constants.STATUS_ENABLE).and("deleteFlag",Constants.DELETED_NO).and("skip",0).and("limit",skip+limit).build());
                                    if(privates.size() > skip){
                                        lists.addAll(privates.subList(skip, privates.size()));
                                    }
                                    if(lists.size() < limit){
                                        lists.addAll(sysQuickWriteTemplateService.loadSysQuickWriteTemplate(MapBuilder.with("systemID",systemID).and("examineTypeID",examineTypeID).and("templateBelong",Constants.IS_PUBLIC).and("userInfoID",user.getId()).and("hospitalID",hospID).and("state",Constants.STATUS_ENABLE).and("deleteFlag",Constants.DELETED_NO).and("skip",Math.max(0, skip-privates.size())).and("limit",limit-lists.size()).build()));
                                    }
                                }else{
                                    lists = sysQuickWriteTemplateService.loadSysQuickWriteTemplate(MapBuilder.with("systemID",systemID).and("examineTypeID",examineTypeID).and("templateBelong",templateBelong).and("userInfoID",user.getId()).and("hospitalID",hospID).and("state",Constants.STATUS_ENABLE).and("deleteFlag",Constants.DELETED_NO).and("skip",pager.getSkip()).and("limit",pager.getLimit()).build());
                                }
                            }


                            // The response pairs outCount with the page of templates, not with the
                            // page size.
                            return MapBuilder.responseData(outCount,lists).build();
                        }
                );
    }
}
