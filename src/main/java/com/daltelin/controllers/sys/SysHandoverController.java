/*
 * Serves the REST endpoints under /sys for shift handover: master handover records, detail rows
 * under a master, examinations linked to a detail, a work-situation query, and calls that move a
 * handover's state forward. Each handler runs its work inside a lambda handed to ResponseBuilder
 * together with a default error code and message, and passes all storage and querying to
 * SysHandoverService. SysUserInfoService turns person IDs into names that are stored next to the
 * IDs. Where a request leaves hospital or department blank, most handlers fill them from the
 * logged-in user. Linked examinations are always flattened into a comma-joined ID string and a
 * caret-joined name string before they reach the service.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisCommonParam;
import com.daltelin.models.sys.SysHandoverDetail;
import com.daltelin.models.sys.SysHandoverManager;
import com.daltelin.models.sys.vo.SysRelatedExamVo;
import com.daltelin.models.sys.vo.SysWorkingConditionVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysHandoverService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.Date;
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

/**
 * @Description: 交接班
 */
@RestController
@RequestMapping("/sys")
public class SysHandoverController {

    /**
     * 日志
     */
    private final Log logger = LogFactory.getLog(SysHandoverController.class);

    /**
     * Receives every persistence and query call made by this controller. Apart from the logger,
     * the controller keeps no state of its own beyond these two injected services.
     */
    @Autowired
    private SysHandoverService sysHandoverService;
    /**
     * Used only through getSysUserName, to turn a person ID from the request body into the display
     * name stored beside it.
     */
    @Autowired
    private SysUserInfoService sysUserInfoService;

    /**
     * -----------------------------交接班 主表-----------------------------
     */

    /**
     * 新增交接班
     *
     * @param sysHandoverManager
     * @param user
     * @return
     */
    @RequestMapping(value = "/insertHandoverManager", method = RequestMethod.POST)
    public RestResponse<String> insertHandoverManager(@RequestBody SysHandoverManager sysHandoverManager, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Builds a new master record from the body plus server-chosen values and returns the
        // generated ID as the response data. Hospital and department in the body take priority;
        // the recorder fields always come from the logged-in user.
        return ResponseBuilder.<String>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponse(() -> {
            logger.info("新增交接班");
            // A blank or invalid hospital ID in the body falls back to the logged-in user's
            // hospital. The department on the next check follows the same rule.
            if (!StringUtil.isValid(sysHandoverManager.getHospitalID())) {
                sysHandoverManager.setHospitalID(user.getHospitalID());
            }
            if (!StringUtil.isValid(sysHandoverManager.getDepartmentID())) {
                sysHandoverManager.setDepartmentID(user.getDepartmentID());
            }
            // The handover person's name is looked up only when an ID is supplied. Otherwise any
            // name already in the body is kept unchanged.
            if (StringUtil.isValid(sysHandoverManager.getHandoverPersonID())) {
                sysHandoverManager.setHandoverPerson(sysUserInfoService.getSysUserName(sysHandoverManager.getHandoverPersonID()));
            }
            // The ID is always generated on the server, so any id sent in the body is overwritten.
            sysHandoverManager.setId(StringUtil.generationUUID());
            // The recorder ID and name are taken from the authenticated principal, never from the
            // body.
            sysHandoverManager.setRecorderID(user.getId());
            sysHandoverManager.setRecorder(user.getFullName());
            // The record time is the server's current time, formatted by DateUtil.
            sysHandoverManager.setRecordDT(DateUtil.date2String(new Date(), ""));
            // The successor list from the body is collapsed into one string by
            // SysHandoverManager.listToString. getHandoverToMeList later filters on the successor
            // key using the user's full name, so this stored string is what that query has to
            // match.
            sysHandoverManager.setSuccessor(SysHandoverManager.listToString(sysHandoverManager.getSuccessorList()));
            // New records start in state 0. The getHandoverList parameters describe 0 as not
            // handed over, 1 as handed over and 2 as confirmed.
            sysHandoverManager.setHandoverState(0);
            sysHandoverService.insertHandoverManager(sysHandoverManager);
            return sysHandoverManager.getId();
        });
    }

    /**
     * 删除交接班
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteHandoverManager", method = RequestMethod.GET)
    public RestResponse<Void> deleteHandoverManager(@RequestParam(value = "id") String id) {
        // Passes the id straight to the service for deletion. The response carries no data, only
        // success or the default error.
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除失败！").buildResponseNoData(() -> {
            logger.info("删除交接班");
            sysHandoverService.deleteHandoverManager(id);
        });
    }

    /**
     * 修改交接班
     *
     * @param sysHandoverManager
     * @param user
     * @return
     */
    @RequestMapping(value = "/updateHandoverManager", method = RequestMethod.POST)
    public RestResponse<String> updateHandoverManager(@RequestBody SysHandoverManager sysHandoverManager, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Loads the stored record first so that permission and state are judged on saved values,
        // not on what the body claims.
        return ResponseBuilder.<String>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponse(() -> {
            logger.info("修改交接班");
            SysHandoverManager handoverManager = sysHandoverService.getSysHandoverManagerByID(sysHandoverManager.getId());
            // Only the record's handover person may edit it. If no stored record is found for the
            // id, both this check and the state check below are skipped, and the update goes to
            // the service as sent.
            if (handoverManager != null && !user.getId().equals(handoverManager.getHandoverPersonID())) {
                throw new ControllerException("只有交接人才能修改交接班记录！");
            }
            // A state above 0 means handed over (1) or confirmed (2). Such records are frozen and
            // the request fails with ControllerException.
            if (handoverManager != null && handoverManager.getHandoverState() > 0) {
                throw new ControllerException("交接班记录已交班或已确认，不能修改！");
            }
            // The name is re-resolved whenever an ID is sent, so a changed handover person also
            // gets a matching name.
            if (StringUtil.isValid(sysHandoverManager.getHandoverPersonID())) {
                sysHandoverManager.setHandoverPerson(sysUserInfoService.getSysUserName(sysHandoverManager.getHandoverPersonID()));
            }
            // The successor string is always rebuilt from the body's list. The list therefore
            // decides the stored value, not any successor string in the body.
            sysHandoverManager.setSuccessor(SysHandoverManager.listToString(sysHandoverManager.getSuccessorList()));
            // Recorder, record time and state are not set here, unlike on insert; the body's
            // values for them go to the service as they are.
            sysHandoverService.updateHandoverManager(sysHandoverManager);
            return sysHandoverManager.getId();
        });
    }

    /**
     * 查询交接班基本信息
     *
     * @param page            页码 0开始
     * @param pageSize        每页大小
     * @param count           总记录数
     * @param hospitalID      医院ID
     * @param departmentID    科室ID
     * @param systemID        子系统编号
     * @param workStation     工作站
     * @param handoverPersonID       交接人
     * @param successor       接班人
     * @param handoverState   交班状态0未交班、1已交班、2已确认
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @param user
     * @return
     */
    @RequestMapping(value = "/getHandoverList", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getHandoverList(@RequestParam(value = "page", defaultValue = "0") int page,
                                                 @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                 @RequestParam(value = "count", defaultValue = "-1") int count,
                                                 @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                 @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                 @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                 @RequestParam(value = "workStation", defaultValue = "0") int workStation,
                                                 @RequestParam(value = "handoverPersonID", defaultValue = "") String handoverPersonID,
                                                 @RequestParam(value = "successor", defaultValue = "") String successor,
                                                 @RequestParam(value = "handoverState", defaultValue = "-1") int handoverState,
                                                 @RequestParam(value = "startTime", defaultValue = "0") long startTime,
                                                 @RequestParam(value = "endTime", defaultValue = "0") long endTime,
                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // Builds a filter map, optionally counts matches, then fetches one page. The total and the
        // rows are returned together through MapBuilder.responseData.
        return ResponseBuilder.<Map<String, Object>>create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {
            logger.info("查询交接班信息");
            // Pager turns the 0-based page and the pageSize into the skip and limit values placed
            // in the query map.
            Pager pager = Pager.create(page, pageSize);
            String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
            String depID = StringUtil.isValid(departmentID) ? departmentID : user.getDepartmentID();
            int outCount = 0;
            // Sentinel values become null before they reach the query. A handoverState of -1
            // becomes null, and a start or end time of 0 becomes null. Any other millisecond value
            // is formatted as yyyy-MM-dd HH:mm:ss. Empty handoverPersonID and successor are passed
            // on as empty strings, not nulls.
            Map<String, Object> map = MapBuilder.with("systemID", systemID)
                    .and("hospitalID", hospID)
                    .and("departmentID", depID)
                    .and("workStation", workStation)
                    .and("handoverPersonID", handoverPersonID)
                    .and("successor", successor)
                    .and("handoverState", handoverState == -1 ? null : handoverState)
                    .and("startTime", startTime != 0 ? DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss") : null)
                    .and("endTime", endTime != 0 ? DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss") : null)
                    .and("deleteFlag", Constants.DELETED_NO)
                    .and("skip", pager.getSkip())
                    .and("limit", pager.getLimit())
                    .build();
            // A count of -1 (the default) runs the count query. Any other value is echoed back
            // unchanged, so a client paging through known results can skip the recount. Both
            // queries share the same map, skip and limit included.
            if (count == -1) {
                outCount = sysHandoverService.getHandoverListCount(map);
            } else {
                outCount = count;
            }
            List<SysHandoverManager> lists = sysHandoverService.getHandoverList(map);
            return MapBuilder.responseData(outCount, lists).build();
        });
    }


    /**
     * -----------------------------交接班 明细-----------------------------
     */

    /**
     * 新增交接班明细
     *
     * @param sysHandoverDetail
     * @param user
     * @return
     */
    @RequestMapping(value = "/insertHandoverDetail", method = RequestMethod.POST)
    public RestResponse<String> insertHandoverDetail(@RequestBody SysHandoverDetail sysHandoverDetail, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Creates one detail row under a handover. It resolves the successor name, marks the row
        // enabled and not deleted, flattens the linked exams, and returns the new row's ID.
        return ResponseBuilder.<String>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponse(() -> {
            logger.info("新增交接班明细");
            sysHandoverDetail.setId(StringUtil.generationUUID());
            // The successor name is looked up from successorID with no validity check first,
            // unlike the master insert.
            sysHandoverDetail.setSuccessor(sysUserInfoService.getSysUserName(sysHandoverDetail.getSuccessorID()));
            // Setting deleteFlag to DELETED_NO matters because the detail list query filters on
            // that same constant. Without it, the new row would not appear there.
            sysHandoverDetail.setState(Constants.STATUS_ENABLE);
            sysHandoverDetail.setDeleteFlag(Constants.DELETED_NO);
            List<SysRelatedExamVo> list = sysHandoverDetail.getRelatedExamVos();
            StringBuilder examineIDs = new StringBuilder("");
            StringBuilder patients = new StringBuilder("");
            // Each exam adds its ID and its name, with a separator only between entries. For
            // example, exams (A1, X) and (B2, Y) give "A1,B2" and "X^Y". A null or empty list
            // leaves both strings empty.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    SysRelatedExamVo sysRelatedExamVo = list.get(i);
                    examineIDs.append(sysRelatedExamVo.getExamineID());
                    patients.append(sysRelatedExamVo.getChineseName());
                    if (i < list.size() - 1) {
                        examineIDs.append(",");
                        patients.append("^");
                    }
                }
            }
            sysHandoverDetail.setId(StringUtil.generationUUID());
            // The two flattened strings are stored in parallel, so the nth ID and the nth name
            // belong to the same exam.
            sysHandoverDetail.setExamineIDs(examineIDs.toString());
            sysHandoverDetail.setPatients(patients.toString());
            sysHandoverService.insertHandoverDetail(sysHandoverDetail);
            return sysHandoverDetail.getId();
        });
    }

    /**
     * 删除交接班明细
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteHandoverDetaiil", method = RequestMethod.GET)
    public RestResponse<Void> deleteHandoverDetaiil(@RequestParam(value = "id") String id) {
        // Passes the detail id straight to the service for deletion, with no data in the response.
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除失败！").buildResponseNoData(() -> {
            logger.info("删除交接班明细");
            sysHandoverService.deleteHandoverDetaiil(id);
        });
    }

    /**
     * 修改交接班明细
     *
     * @param sysHandoverDetail
     * @param user
     * @return
     */
    @RequestMapping(value = "/updateHandoverDetail", method = RequestMethod.POST)
    public RestResponse<String> updateHandoverDetail(@RequestBody SysHandoverDetail sysHandoverDetail, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Updates an existing detail identified by the id in the body. No ID is generated and
        // state and deleteFlag are left as sent, but the successor name and the exam strings are
        // recomputed.
        return ResponseBuilder.<String>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponse(() -> {
            logger.info("修改交接班明细");
            sysHandoverDetail.setSuccessor(sysUserInfoService.getSysUserName(sysHandoverDetail.getSuccessorID()));
            List<SysRelatedExamVo> list = sysHandoverDetail.getRelatedExamVos();
            StringBuilder examineIDs = new StringBuilder("");
            StringBuilder patients = new StringBuilder("");
            // The exam strings are always written, so sending an empty or null list stores empty
            // strings and clears the row's links.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    SysRelatedExamVo sysRelatedExamVo = list.get(i);
                    examineIDs.append(sysRelatedExamVo.getExamineID());
                    patients.append(sysRelatedExamVo.getChineseName());
                    if (i < list.size() - 1) {
                        examineIDs.append(",");
                        patients.append("^");
                    }
                }
            }
            // The exam IDs and names are set in the same order as on insert, keeping the positions
            // of IDs and names aligned.
            sysHandoverDetail.setExamineIDs(examineIDs.toString());
            sysHandoverDetail.setPatients(patients.toString());
            sysHandoverService.updateHandoverDetail(sysHandoverDetail);
            return sysHandoverDetail.getId();
        });
    }

    /**
     * 查询交接班明细信息
     *
     * @param page            页码 0开始
     * @param pageSize        每页大小
     * @param count           总记录数
     * @param handoverID      交接班记录表ID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getHandoverDetailList", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getHandoverDetailList(@RequestParam(value = "page", defaultValue = "0") int page,
                                                       @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                       @RequestParam(value = "count", defaultValue = "-1") int count,
                                                       @RequestParam(value = "handoverID", defaultValue = "") String handoverID,
                                                       @AuthenticationPrincipal DjsaasUserDetails user) {
        // Lists the non-deleted detail rows of one handover, page by page, with the same count
        // convention as getHandoverList.
        return ResponseBuilder.<Map<String, Object>>create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {
            logger.info("查询交接班明细");
            Pager pager = Pager.create(page, pageSize);
            List<SysHandoverDetail> lists = Lists.newArrayList();
            int outCount = 0;
            // The filter holds only the handover ID, the delete flag and paging. An empty
            // handoverID is passed on as an empty string.
            Map<String, Object> map = MapBuilder.with("handoverID", handoverID)
                    .and("deleteFlag", Constants.DELETED_NO)
                    .and("skip", pager.getSkip())
                    .and("limit", pager.getLimit())
                    .build();
            // A count of -1 triggers the count query. Any other value is returned as the total
            // unchanged.
            if (count == -1) {
                outCount = sysHandoverService.getHandoverDetailListCount(map);
            } else {
                outCount = count;
            }
            lists = sysHandoverService.getHandoverDetailList(map);
            return MapBuilder.responseData(outCount, lists).build();
        });
    }


    /**
     * -----------------------------任务关联, 接班人员通过交接查看的业务 -----------------------------
     */

    /**
     * 查询关联检查（未传时间时默认查询当天）
     *
     * @param page            页码 0开始
     * @param pageSize        每页大小
     * @param count           总记录数
     * @param hospitalID      医院ID
     * @param departmentID    科室ID
     * @param systemID        子系统编号
     * @param handoverDetailID      交接班明细表ID
     * @param noType          查询方式
     * @param noValue         查询条件内容
     * @param chineseName     患者姓名
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @param user
     * @return
     */
    @RequestMapping(value = "/getRelatedExamList", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getRelatedExamList(@RequestParam(value = "page", defaultValue = "0") int page,
                                                    @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                    @RequestParam(value = "count", defaultValue = "-1") int count,
                                                    @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                    @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                    @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                    @RequestParam(value = "handoverDetailID", defaultValue = "") String handoverDetailID,
                                                    @RequestParam(value = "noType", defaultValue = "2") int noType,
                                                    @RequestParam(value = "noValue", defaultValue = "") String noValue,
                                                    @RequestParam(value = "chineseName", defaultValue = "") String chineseName,
                                                    @RequestParam(value = "startTime", defaultValue = "0") long startTime,
                                                    @RequestParam(value = "endTime", defaultValue = "0") long endTime,
                                                    @AuthenticationPrincipal DjsaasUserDetails user) {
        // Searches the examinations that can be linked to a handover detail, within the caller's
        // hospital and department unless others are given.
        return ResponseBuilder.<Map<String, Object>>create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {
            logger.info("查询关联检查");
            Pager pager = Pager.create(page, pageSize);
            String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
            String depID = StringUtil.isValid(departmentID) ? departmentID : user.getDepartmentID();
            // noType is an ordinal, default 2, converted through
            // RisCommonParam.noTypeEnum.fromOrdinal and dirName, so an out-of-range number fails
            // inside that call. A start or end time of 0 is replaced by
            // DateUtil.getCurrentBeginMillis() before formatting. Unlike getHandoverList, a time
            // bound here is never null.
            Map<String, Object> map = MapBuilder.with("systemID", systemID)
                    .and("hospitalID", hospID)
                    .and("departmentID", depID)
                    .and("handoverDetailID", handoverDetailID)
                    .and("noType", RisCommonParam.noTypeEnum.fromOrdinal(noType).dirName())
                    .and("noValue", noValue)
                    .and("chineseName", chineseName)
                    .and("startTime", startTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"))
                    .and("endTime", endTime == 0 ? DateUtil.timeMillis2String(DateUtil.getCurrentBeginMillis(), "yyyy-MM-dd HH:mm:ss") : DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"))
                    .and("deleteFlag", Constants.DELETED_NO)
                    .and("skip", pager.getSkip())
                    .and("limit", pager.getLimit())
                    .build();
            // The service returns the finished response map itself, so the total and the rows are
            // assembled there rather than through MapBuilder.responseData.
            return sysHandoverService.getRelatedExamList(map);
        });
    }

    /**
     * 更新关联检查（更新交班明细表的编号和姓名）
     *
     * @param map             传入参数：所有关联业务list、交班明细ID
     * @param user
     * @return
     */
    @RequestMapping(value = "/updateRelatedExam", method = RequestMethod.POST)
    public RestResponse<Void> updateRelatedExam(@RequestBody Map<String, Object> map, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Replaces the exams linked to one detail row. The body is a loose map with a "list" of
        // exam objects and a "handoverDetailID" string.
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponseNoData(() -> {
            logger.info("关联检查确认");
            // The untyped "list" value is serialized back to JSON with fastjson and parsed again
            // as SysRelatedExamVo objects. This turns the generic maps from the request body into
            // typed values.
            List<SysRelatedExamVo> list = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(map.get("list")), SysRelatedExamVo.class);
            // The cast requires a string. A number or other JSON type under this key throws
            // ClassCastException rather than the ControllerException below.
            String handoverDetailID = (String)map.get("handoverDetailID");
            // The ID is validated before any flattening, so a missing or invalid ID fails with
            // ControllerException and nothing is written.
            if (!StringUtil.isValid(handoverDetailID)) {
                throw new ControllerException("交接班明细内码传值有误");
            }
            StringBuilder examineIDs = new StringBuilder("");
            StringBuilder patients = new StringBuilder("");
            // The same flattening as for details: IDs joined with "," and names with "^". An empty
            // or null list yields two empty strings, which the service receives as they are.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    SysRelatedExamVo sysRelatedExamVo = list.get(i);
                    examineIDs.append(sysRelatedExamVo.getExamineID());
                    patients.append(sysRelatedExamVo.getChineseName());
                    if (i < list.size() - 1) {
                        examineIDs.append(",");
                        patients.append("^");
                    }
                }
            }
            // The service gets only the detail ID and the two flattened strings, not the exam
            // objects.
            sysHandoverService.updateRelatedExam(handoverDetailID, examineIDs.toString(), patients.toString());
        });
    }

    /**
     * -----------------------------其它 -----------------------------
     */

    /**
     * 查询工作情况
     *
     * @param userID         用户ID
     * @param recordDT        登记日期
     * @param workStation     工作站
     * @param user
     * @return
     */
    @RequestMapping(value = "/getWorkList", method = RequestMethod.GET)
    public RestResponse<List<SysWorkingConditionVo>> getWorkList(@RequestParam(value = "userID", defaultValue = "") String userID,
                                                                 @RequestParam(value = "recordDT", defaultValue = "") String recordDT,
                                                                 @RequestParam(value = "workStation", defaultValue = "0") int workStation,
                                                                 @AuthenticationPrincipal DjsaasUserDetails user) {
        // Unlike the other queries, no value falls back to the logged-in user. Empty userID and
        // recordDT defaults are passed on as empty strings, and workStation defaults to 0.
        return ResponseBuilder.<List<SysWorkingConditionVo>>create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {
            logger.info("查询工作情况");
            return sysHandoverService.getWorkList(MapBuilder.with("userID", userID).and("recordDT", recordDT).and("workStation", workStation).build());
        });
    }

    /**
     * 查询当前登录用户在接班人项中的未交班的交接信息
     *
     * @param page            页码 0开始
     * @param pageSize        每页大小
     * @param count           总记录数
     * @param hospitalID      医院ID
     * @param departmentID    科室ID
     * @param systemID        子系统编号
     * @param workStation     工作站
     * @param user
     * @return
     */
    @RequestMapping(value = "/getHandoverToMeList", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getHandoverToMeList(@RequestParam(value = "page", defaultValue = "0") int page,
                                                     @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                     @RequestParam(value = "count", defaultValue = "-1") int count,
                                                     @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                     @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                     @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                     @RequestParam(value = "workStation", defaultValue = "0") int workStation,
                                                     @AuthenticationPrincipal DjsaasUserDetails user) {
        // Lists the handovers that still await action where the logged-in user is named as
        // successor. It reuses the same count and list service calls as getHandoverList.
        return ResponseBuilder.<Map<String, Object>>create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {
            logger.info("查询我的交接信息");
            Pager pager = Pager.create(page, pageSize);
            String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
            String depID = StringUtil.isValid(departmentID) ? departmentID : user.getDepartmentID();
            // The successor filter is the user's full name, not an ID, and the state is fixed at
            // 0, so only records not yet handed over are returned. Handover person and time bounds
            // are left out of the map entirely.
            Map<String, Object> map = MapBuilder.with("systemID", systemID)
                    .and("hospitalID", hospID)
                    .and("departmentID", depID)
                    .and("workStation", workStation)
                    .and("successor", user.getFullName())
                    .and("handoverState", 0)
                    .and("deleteFlag", Constants.DELETED_NO)
                    .and("skip", pager.getSkip())
                    .and("limit", pager.getLimit())
                    .build();
            // A count of -1 triggers the count query. Any other value is returned as the total
            // unchanged.
            int outCount;
            if (count == -1) {
                outCount = sysHandoverService.getHandoverListCount(map);
            } else {
                outCount = count;
            }
            List<SysHandoverManager> lists = sysHandoverService.getHandoverList(map);
            return MapBuilder.responseData(outCount, lists).build();
        });
    }

    /**
     * 交接班确认
     *
     * @param hospitalID      医院ID
     * @param departmentID    科室ID
     * @param systemID        子系统编号
     * @param workStation     工作站
     * @param user
     * @return
     */
    @RequestMapping(value = "/updateHandoverState", method = RequestMethod.GET)
    public RestResponse<Void> updateHandoverState(@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                  @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                  @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                  @RequestParam(value = "workStation", defaultValue = "0") int workStation,
                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        // Confirms handovers for the logged-in user. No record ID is sent; the service receives
        // the user's full name plus the hospital, department, system and workstation scope, and
        // chooses the records from those.
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponseNoData(() -> {
            logger.info("交班确认");
            // Hospital and department fall back to the user's own when blank, as in the list
            // queries, so the confirmation scope matches what getHandoverToMeList shows by
            // default.
            String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
            String depID = StringUtil.isValid(departmentID) ? departmentID : user.getDepartmentID();
            sysHandoverService.updateHandoverState(user.getFullName(), hospID, depID, systemID, workStation);
        });
    }

    /**
     * 交班交接
     *
     * @param id          交接班ID
     * @param user
     * @return
     */
    @RequestMapping(value = "/updateHandoverStateComplete", method = RequestMethod.GET)
    public RestResponse<Void> updateHandoverStateComplete(@RequestParam("id") String id, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Moves one handover, chosen by id, to its completed state through the service. The
        // response carries no data.
        return ResponseBuilder.<Void>create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponseNoData(() -> {
            logger.info("交班交接");
            // The same handover-person check as in updateHandoverManager. When the id matches no
            // stored record the check is skipped and the service call still runs.
            SysHandoverManager handoverManager = sysHandoverService.getSysHandoverManagerByID(id);
            if (handoverManager != null && !user.getId().equals(handoverManager.getHandoverPersonID())) {
                throw new ControllerException("只有交接人才能修改交接班记录！");
            }
            sysHandoverService.updateHandoverStateComplete(id);
        });
    }

}
