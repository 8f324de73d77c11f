/*
 * Serves paged searches and Excel exports of exceptional (异常) reports under /ris. Both endpoints
 * build the same filter map from the request: hospitals (falling back to the caller's hospital),
 * the number type mapped through RisCommonParam.noTypeEnum, the number, the name and its match
 * mode, an optional time window formatted as text, and an optional owner filter. Both pass that
 * map to RisSupExceptionalReportService. The search adds skip and limit from Pager and may reuse a
 * total sent by the client. The export leaves out paging, fills an .xls template found at the
 * classpath root and returns a URL string for the written file.
 */
package com.daltelin.controllers.ris;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisCommonParam;
import com.daltelin.models.ris.vo.RisSupExceptionalReportVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisSupExceptionalReportService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.BeanToMapUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ListToExcel;
import com.daltelin.utils.ResourceUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.Workbook;
import org.jeecgframework.poi.excel.ExcelExportUtil;
import org.jeecgframework.poi.excel.entity.TemplateExportParams;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能：异常报告
 */
@RestController
@RequestMapping("/ris")
public class RisSupExceptionalReportController {

    private static final Log logger = LogFactory.getLog(RisSupExceptionalReportController.class);

    /**
     * Injected service that provides both the report query and its count query; both endpoints
     * call getExceptionalReport with maps built the same way.
     */
    @Autowired
    private RisSupExceptionalReportService risSupExceptionalReportService;

    /**
     * 功能：搜索异常报告
     *
     * @param page         页码
     * @param pageSize     页面容量
     * @param count        总数，-1时重新统计
     * @param hospitalIDs  医院id，为空时取当前用户所在医院
     * @param numType      单号类型
     * @param num          单号
     * @param chineseName  中文名
     * @param nameQueryType 姓名查询方式
     * @param isMine        是否只看我的
     * @param beginTime     开始时间
     * @param overTime      结束时间
     * @return Map<String, Object>
     */
    @RequestMapping(value = "/getExceptionalReport", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getExceptionalReport(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                  @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                  @RequestParam(value = "count", defaultValue = "-1") int count,
                                                                  @RequestParam(value = "hospitalIDs[]", defaultValue = "") String[] hospitalIDs,
                                                                  @RequestParam(value = "numType", defaultValue = "2") Integer numType,
                                                                  @RequestParam(value = "num", defaultValue = "") String num,
                                                                  @RequestParam(value = "nameQueryType", defaultValue = "0") Integer nameQueryType,
                                                                  @RequestParam(value = "chineseName", defaultValue = "") String chineseName,
                                                                  @RequestParam(value = "isMine", defaultValue = "0") Integer isMine,
                                                                  @RequestParam(value = "beginTime", defaultValue = "0") long beginTime,
                                                                  @RequestParam(value = "overTime", defaultValue = "0") long overTime,
                                                                  @AuthenticationPrincipal DjsaasUserDetails user) {
        // Paging defaults to page 0 with 100 rows. count defaults to -1, which forces a fresh
        // total. A client paging through results can send back the total it already has to skip
        // the count query.
        return ResponseBuilder.<Map<String, Object>>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    logger.info("*********搜索异常报告********");
                    // Pager turns page and pageSize into the skip and limit values placed in the
                    // map below.
                    Pager pager = Pager.create(page, pageSize);
                    List<RisSupExceptionalReportVo> lists = Lists.newArrayList();
                    // The caller's hospital is read on every call, before the choice below, so an
                    // authenticated principal is needed even when hospitalIDs[] is supplied. It is
                    // used only when that array is empty.
                    String[] hospIDs = {user.getHospitalID()};
                    // numType is an ordinal: fromOrdinal picks the enum constant, and dirName()
                    // gives the value placed in the map. A time of 0 means no bound and becomes
                    // null; any other value is formatted by DateUtil.timeMillis2String with the
                    // pattern yyyy-MM-dd HH:mm:ss. So beginTime 0 with a nonzero overTime bounds
                    // only the end.
                    Map<String,Object> map= MapBuilder.with("hospitalIDs", hospitalIDs.length > 0 ? hospitalIDs : hospIDs)
                            .and("numType",RisCommonParam.noTypeEnum.fromOrdinal(numType).dirName())
                            .and("num", num)
                            .and("chineseName", chineseName)
                            .and("nameQueryType",nameQueryType)
                            .and("beginTime",beginTime == 0 ? null:DateUtil.timeMillis2String(beginTime, "yyyy-MM-dd HH:mm:ss"))
                            .and("overTime",overTime == 0 ? null:DateUtil.timeMillis2String(overTime, "yyyy-MM-dd HH:mm:ss"))
                            .and("skip", pager.getSkip())
                            .and("limit",pager.getLimit())
                            .build();
                    // Only 1 narrows the search to the current user's id as recordPersonID; 0 or
                    // any other value leaves that key out of the map entirely.
                    if (isMine == 1){
                        map.put("recordPersonID", user.getId());
                    }
                    int outCount = 0;
                    // With count -1 the total comes from a count query run with the same map, skip
                    // and limit included. Any other value, say 350 from an earlier page, is echoed
                    // back without checking, and no count query runs.
                    if (count == -1) outCount = risSupExceptionalReportService.getExceptionalReportCount(map);
                    else  outCount = count;
                    // The rows are fetched with the same map as the count, so rows and total apply
                    // the same filters.
                    lists = risSupExceptionalReportService.getExceptionalReport(map);
                    // MapBuilder.responseData packs the total and the rows together as the
                    // response payload.
                    return MapBuilder.responseData(outCount, lists).build();
                });
    }

    /**
     * 功能：异常报告导出
     * @param hospitalIDs  医院id，为空时取当前用户所在医院
     * @param numType      单号类型
     * @param num          单号
     * @param chineseName  中文名
     * @param nameQueryType 姓名查询方式
     * @param isMine        是否只看我的
     * @param beginTime     开始时间
     * @param overTime      结束时间
     * @return 导出文件地址
     */
    @RequestMapping(value = "/getExceptionalReportExport", method = RequestMethod.GET)
    public RestResponse<String> getExceptionalReportExport(@RequestParam(value = "hospitalIDs[]", defaultValue = "") String[] hospitalIDs,
                                                           @RequestParam(value = "numType", defaultValue = "2") Integer numType,
                                                           @RequestParam(value = "num", defaultValue = "") String num,
                                                           @RequestParam(value = "nameQueryType",defaultValue = "0") Integer nameQueryType,
                                                           @RequestParam(value = "chineseName", defaultValue = "") String chineseName,
                                                           @RequestParam(value = "isMine", defaultValue = "0") Integer isMine,
                                                           @RequestParam(value = "beginTime", defaultValue = "0") long beginTime,
                                                           @RequestParam(value = "overTime", defaultValue = "0") long overTime,
                                                           @AuthenticationPrincipal DjsaasUserDetails user) {
        // Takes the same filters as getExceptionalReport but no page, pageSize or count, and the
        // map below carries no skip or limit.
        return ResponseBuilder.<String>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    logger.info("*********搜索异常报告导出********");
                    List<RisSupExceptionalReportVo> lists = Lists.newArrayList();
                    String[] hospIDs = {user.getHospitalID()};
                    Map<String,Object> map= MapBuilder.with("hospitalIDs",hospitalIDs.length > 0 ? hospitalIDs : hospIDs)
                            .and("numType",RisCommonParam.noTypeEnum.fromOrdinal(numType).dirName())
                            .and("num",num)
                            .and("chineseName",chineseName)
                            .and("nameQueryType",nameQueryType)
                            .and("beginTime",beginTime==0?null:DateUtil.timeMillis2String(beginTime,"yyyy-MM-dd HH:mm:ss"))
                            .and("overTime",overTime==0?null:DateUtil.timeMillis2String(overTime,"yyyy-MM-dd HH:mm:ss"))
                            .build();
                    if(isMine==1){
                        map.put("recordPersonID",user.getId());
                    }
                    lists = risSupExceptionalReportService.getExceptionalReport(map);
                    String fileName = "异常报告";
                    // The template 异常报告模板.xls is looked up under the classpath root as resolved by
                    // ResourceUtil.getPath, so it must be deployed there with the classes. The
                    // same path is later handed to Excel2003Operate.
                    String path = ResourceUtil.getPath(getClass().getResource("/").getPath());
                    TemplateExportParams params = new TemplateExportParams(
                            path + "异常报告模板.xls");
                    // BeanToMapUtil turns each report bean into a map, and the list is put under
                    // the key "list", which is the key the template reads it by.
                    Workbook workbook = ExcelExportUtil.exportExcel(params, MapBuilder.with("list",BeanToMapUtil.convertListBean2ListMap(lists,RisSupExceptionalReportVo.class)).build());
                    // Excel2003Operate receives the base path, the name 异常报告 and the filled
                    // workbook. Its result goes through buildExcelUrl to become the string
                    // returned to the client.
                    return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
                });
    }
}
