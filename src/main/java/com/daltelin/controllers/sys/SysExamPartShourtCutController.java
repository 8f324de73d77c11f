/*
 * Exposes create, delete, update, list, single lookup and Excel export endpoints for exam part
 * shortcut codes under /sys. Each handler runs its work in a lambda given to ResponseBuilder with
 * an endpoint-specific error code and message, and logs an info line on entry. Before writing,
 * insert and update count live rows through SysExamPartShourtCutService and reject a shortCutKey
 * already used in the same system, hospital and department. Read endpoints share one filter shape
 * restricted to non-deleted rows. In it systemID defaults to RIS, and hospitalID falls back to the
 * authenticated user's hospital when StringUtil.isValid rejects it.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysExamPartShourtCut;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamPartShourtCutService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BeanToMapUtil;
import com.daltelin.utils.ListToExcel;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.Workbook;
import org.jeecgframework.poi.excel.ExcelExportUtil;
import org.jeecgframework.poi.excel.entity.TemplateExportParams;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/sys")
public class SysExamPartShourtCutController {

    /**
     * Commons-logging logger for the entry message each endpoint writes.
     */
    private static final Log logger = LogFactory.getLog(SysExamPartShourtCutController.class);
    /**
     * Does all data access: counts, lists, insert, update and delete of shortcut rows.
     */
    @Autowired
    private SysExamPartShourtCutService sysExamPartShourtCutService;

    /**
     * Creates a shortcut and returns its id as the response data; unlike the exam parameter
     * insert, this handler sets no id, flag or state itself.
     */
    @RequestMapping(value = "/insertExamPartShourtCut", method = RequestMethod.POST)
    public RestResponse<String> insertExamPartShourtCut(HttpServletRequest request,
                                                        @AuthenticationPrincipal DjsaasUserDetails user,
                                                        @RequestBody SysExamPartShourtCut sysExamPartShourtCut) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponse(() -> {
            logger.info("新增快捷代码");
            boolean isExist = true;

            // Duplicate test: any live row with the same shortCutKey in the same system, hospital
            // and department gives a count above 0 and aborts with ControllerException before the
            // insert. examineTypeID is not part of this scope, so a key must be unique across
            // examine types within a department.
            isExist = (sysExamPartShourtCutService.getSysExamPartShourtCutListCount(MapBuilder.with("systemID", sysExamPartShourtCut.getSystemID())
                    .and("hospitalID", sysExamPartShourtCut.getHospitalID())
                    .and("departmentID", sysExamPartShourtCut.getDepartmentID())
                    .and("shortCutKey", sysExamPartShourtCut.getShortCutKey())
                    .and("deleteFlag", Constants.DELETED_NO)
                    .build()) > 0) ? true : false;
            if (isExist)
                throw new ControllerException("快捷代码 " + sysExamPartShourtCut.getShortCutKey() + " 已存在！");

            Map<String, Object> userMap = MapBuilder
                    .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
                            user.getHospitalID(), user.getSystemID())
                    .build();

            // The service receives the user map with the record; the value returned next is
            // whatever id the object holds after this call.
            sysExamPartShourtCutService.insertSysExamPartShourtCut(userMap, sysExamPartShourtCut);
            return sysExamPartShourtCut.getId();
        });
    }

    @RequestMapping(value = "/deleteExamPartShourtCut", method = RequestMethod.GET)
    public RestResponse<Void> deleteExamPartShourtCut(HttpServletRequest request,
                                                      @AuthenticationPrincipal DjsaasUserDetails user,
                                                      @RequestParam("id") String id) {
        // Deletes by id with the caller's user map; no lookup runs before the service call.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除失败！").buildResponseNoData(() -> {
            logger.info("删除快捷代码");
            Map<String, Object> userMap = MapBuilder
                    .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
                            user.getHospitalID(), user.getSystemID())
                    .build();

            sysExamPartShourtCutService.deleteSysExamPartShourtCut(userMap, id);
        });
    }

    /**
     * Updates a shortcut after the same key check as insert, with the record's id added to the
     * count query.
     */
    @RequestMapping(value = "/updateExamPartShourtCut", method = RequestMethod.POST)
    public RestResponse<Void> updateExamPartShourtCut(HttpServletRequest request,
                                                      @AuthenticationPrincipal DjsaasUserDetails user,
                                                      @RequestBody SysExamPartShourtCut sysExamPartShourtCut) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！").buildResponseNoData(() -> {
            logger.info("修改快捷代码");
            boolean isExist = true;

            // Keys match the insert check plus id, and any count above 0 rejects the update; how
            // the service applies the id decides whether the row's own unchanged key counts
            // against it.
            isExist = (sysExamPartShourtCutService.getSysExamPartShourtCutListCount(MapBuilder.with("systemID", sysExamPartShourtCut.getSystemID())
                    .and("hospitalID", sysExamPartShourtCut.getHospitalID())
                    .and("departmentID", sysExamPartShourtCut.getDepartmentID())
                    .and("id", sysExamPartShourtCut.getId())
                    .and("shortCutKey", sysExamPartShourtCut.getShortCutKey())
                    .and("deleteFlag", Constants.DELETED_NO)
                    .build()) > 0) ? true : false;
            if (isExist)
                throw new ControllerException("快捷代码 " + sysExamPartShourtCut.getShortCutKey() + " 已存在！");

            Map<String, Object> userMap = MapBuilder
                    .initUserInfoMap(user.getUsername(), user.getId(), LogUtil.getHost(request),
                            user.getHospitalID(), user.getSystemID())
                    .build();

            sysExamPartShourtCutService.updataSysExamPartShourtCut(userMap, sysExamPartShourtCut);
        });
    }

    /**
     * Paged list of live shortcuts, filterable by department and examine type, answering both GET
     * and POST.
     */
    @RequestMapping(value = "/getExamPartShourtCutList", method = {RequestMethod.POST, RequestMethod.GET})
    public RestResponse<Map<String, Object>> getExamPartShourtCutList(
            @RequestParam(value = "page", defaultValue = "0") int page,
            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
            @RequestParam(value = "count", defaultValue = "-1") int count,
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {
            logger.info("查询快捷代码列表");
            Pager pager = Pager.create(page, pageSize);

            List<SysExamPartShourtCut> lists = Lists.newArrayList();
            // When StringUtil.isValid rejects hospitalID, the user's own hospital is used instead.
            String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();

            int outCount = 0;
            // The default of -1 runs the count query with the page query's filters minus skip and
            // limit; any other value is returned as the total unchanged, so count=250 reports 250
            // without querying.
            if (count == -1) {
                outCount = sysExamPartShourtCutService.getSysExamPartShourtCutListCount(MapBuilder
                        .with("systemID", systemID)
                        .and("hospitalID", hospID)
                        .and("departmentID", departmentID)
                        .and("examineTypeID", examineTypeID)
                        .and("deleteFlag", Constants.DELETED_NO)
                        .build());
            } else {
                outCount = count;
            }

            // Same filters plus the pager's skip and limit, so only one page of rows is returned.
            lists = sysExamPartShourtCutService.getSysExamPartShourtCutList(MapBuilder
                    .with("systemID", systemID)
                    .and("deleteFlag", Constants.DELETED_NO)
                    .and("hospitalID", hospID)
                    .and("departmentID", departmentID)
                    .and("examineTypeID", examineTypeID)
                    .and("skip", pager.getSkip())
                    .and("limit", pager.getLimit())
                    .build());

            // The response map pairs the total with the current page's rows.
            return MapBuilder.responseData(outCount, lists).build();
        });
    }

    /**
     * Looks up one shortcut by key within a system, hospital and department.
     */
    @RequestMapping(value = "/getExamPartShourtCut", method = {RequestMethod.POST, RequestMethod.GET})
    public RestResponse<SysExamPartShourtCut> getExamPartShourtCut(
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "shortCutKey", defaultValue = "") String shortCutKey,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！").buildResponse(() -> {
            logger.info("查询快捷代码");

            List<SysExamPartShourtCut> lists = Lists.newArrayList();
            String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();

            // No skip or limit is passed, so every matching live row is loaded; examineTypeID is
            // not a filter here.
            lists = sysExamPartShourtCutService.getSysExamPartShourtCutList(MapBuilder
                    .with("systemID", systemID)
                    .and("deleteFlag", Constants.DELETED_NO)
                    .and("hospitalID", hospID)
                    .and("departmentID", departmentID)
                    .and("shortCutKey", shortCutKey)
                    .build());

            // A null or empty result gives null data; when several rows match, only the first in
            // the list the service returned is sent.
            return (null == lists || lists.size() < 1) ? null : lists.get(0);
        });
    }

    /**
     * Exports every live shortcut matching the filters to an Excel 2003 workbook filled from a
     * template, and returns the string built by ResourceUtil.buildExcelUrl.
     */
    @RequestMapping(value = "/getExamPartShourtCutListExport", method = {RequestMethod.POST, RequestMethod.GET})
    public RestResponse<String> getExamPartShourtCutListExport(
            @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
            @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
            @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
            @RequestParam(value = "examineTypeID", defaultValue = "") String examineTypeID,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "导出失败！").buildResponse(() -> {
            logger.info("导出快捷代码列表");

            List<SysExamPartShourtCut> lists = Lists.newArrayList();
            String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();

            // No paging here: the full filtered list goes into the workbook.
            lists = sysExamPartShourtCutService.getSysExamPartShourtCutList(MapBuilder
                    .with("systemID", systemID)
                    .and("deleteFlag", Constants.DELETED_NO)
                    .and("hospitalID", hospID)
                    .and("departmentID", departmentID)
                    .and("examineTypeID", examineTypeID)
                    .build());
            String fileName = "快捷代码";
            // The template is read from the directory that ResourceUtil.getPath derives from the
            // classpath root, and the same path is later passed to Excel2003Operate.
            String path = ResourceUtil.getPath(getClass().getResource("/").getPath());
            TemplateExportParams params = new TemplateExportParams(path + "快捷代码模板.xls");
            // Each bean is converted to a map, and the template receives the whole list under the
            // key list.
            Workbook workbook = ExcelExportUtil.exportExcel(params, MapBuilder.with("list", BeanToMapUtil.convertListBean2ListMap(lists, SysExamPartShourtCut.class)).build());

            // Excel2003Operate takes the path, the file name and the filled workbook, and
            // buildExcelUrl turns its result into the string returned as response data.
            return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
        });
    }
}
