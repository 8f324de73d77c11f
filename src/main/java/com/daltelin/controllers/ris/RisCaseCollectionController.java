/*
 * Exposes REST endpoints under /ris for case collection records: create, delete, update, look up
 * by exam, a paged filtered list and an Excel export. Each handler does its work inside a
 * ResponseBuilder lambda that has a default error code and message set for failures. Create and
 * update take the collector from the authenticated user, and they look up the collection type text
 * in the data dictionary by its ID before handing the entity to RisCaseCollectionService. The list
 * and export endpoints build the same kind of filter map, using the user's hospital when none is
 * given, and pass it to the service's getCaseCollection query.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.TableNameEmum;
import com.daltelin.models.ris.RisCaseCollection;
import com.daltelin.models.ris.vo.RisCaseCollectionVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisCaseCollectionService;
import com.daltelin.service.sys.SysConfigTableService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.BeanToMapUtil;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ListToExcel;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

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

/**
 * 病例收藏Controller
 */
@RestController
@RequestMapping("/ris")
public class RisCaseCollectionController {

    private static final Log logger = LogFactory.getLog(RisCaseCollectionController.class);

    /**
     * Case collection service, used here for every read and write of collection records.
     */
    @Autowired
    private RisCaseCollectionService risPrintInfoService;
    /**
     * Data dictionary lookup that turns a collection type ID into its stored value during create
     * and update.
     */
    @Autowired
    private SysPlaDataDicService sysPlaDataDicService;
    /**
     * Supplies the per-user column ordering that the list query receives as fieldOrder.
     */
    @Autowired
    private SysConfigTableService sysConfigTableService;
    
    
    /** 新增病例收藏 */
    @RequestMapping(value = "/insertCaseCollection", method = RequestMethod.POST)
    public RestResponse<String> insertCaseCollection(@RequestBody RisCaseCollection risCaseCollection, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Returns the ID generated here. Any ID sent in the body is replaced, so the client never
        // chooses it.
        return ResponseBuilder.create(). defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponse(
                () -> {
                    logger.info("新增病例收藏*************************");
                    // Assigning a fresh UUID gives each insert its own ID, even if the same body
                    // is posted twice.
                    risCaseCollection.setId(StringUtil.generationUUID());
                    // New records always start as not deleted, whatever flag the body carried.
                    risCaseCollection.setDeleteFlag(Constants.DELETED_NO);
                    //收藏信息赋值
                    risCaseCollection.setCollectTime(DateUtil.date2String(new Date(), ""));
                    // Collect time, collector ID and collector name come from the server clock and
                    // the authenticated principal, so any values the body sent for these fields
                    // are replaced.
                    risCaseCollection.setCollecterID(user.getId());
                    risCaseCollection.setCollecter(user.getFullName());
                    //收藏类型
                    risCaseCollection.setCollectionType(sysPlaDataDicService.getDataValueByID(risCaseCollection.getCollectionTypeID()));
                    // Persists only after all derived fields are set, so the stored row holds the
                    // server-side values.
                    risPrintInfoService.insertRisCaseCollection(risCaseCollection);
                    return risCaseCollection.getId();
                }
        );
    }

    /**删除病例收藏*/
    @RequestMapping(value = "/deleteCaseCollection", method = RequestMethod.GET)
    public RestResponse<Void> deleteCaseCollection(@RequestParam String id, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Passes only the ID to the service and returns no data. The client sees just the success
        // or error status.
        return ResponseBuilder.create(). defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponseNoData(
                () -> {
                    logger.info("删除病例收藏*************************");
                    risPrintInfoService.deleteRisCaseCollection(id);
                }
        );
    }

    /**修改病例收藏*/
    @RequestMapping(value = "/updateCaseCollection", method = RequestMethod.POST)
    public RestResponse<Void> updateCaseCollection(@RequestBody RisCaseCollection risCaseCollection, @AuthenticationPrincipal DjsaasUserDetails user) {
        // Unlike insert, this keeps the ID and delete flag from the body. It only refreshes the
        // collect time, the collector and the type text before the update.
        return ResponseBuilder.create(). defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！").buildResponseNoData(
                () -> {
                    logger.info("修改病例收藏*************************");
                    // Each update stamps the time and the collector again, so the record shows the
                    // last editor rather than the first collector.
                    risCaseCollection.setCollectTime(DateUtil.date2String(new Date(), ""));
                    risCaseCollection.setCollecterID(user.getId());
                    risCaseCollection.setCollecter(user.getFullName());
                    //收藏类型
                    risCaseCollection.setCollectionType(sysPlaDataDicService.getDataValueByID(risCaseCollection.getCollectionTypeID()));
                    risPrintInfoService.updateRisCaseCollection(risCaseCollection);
                }
        );
    }

    /**
     * Returns the service's collection for one exam. A missing examineID arrives as an empty
     * string and is passed on unchanged.
     */
    @RequestMapping(value = "/getCaseCollectionByExamineID", method = RequestMethod.GET)
    public RestResponse<RisCaseCollection> getCaseCollectionByExamineID(@RequestParam(value = "examineID", defaultValue = "") String examineID, @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create(). defaultError(RestResponse.HttpCode.ERR_CREATE, "查询失败！").buildResponse(
                () -> {
                    logger.info("查询病例收藏*************************");
                    return risPrintInfoService.getCaseCollectionByExamineID(examineID);
                }
        );
    }

    /**
     * Paged search that returns a total count plus one page of rows. Unset time bounds arrive as
     * 0, and collectionClass defaults to -1.
     */
    @RequestMapping(value = "/getCaseCollection", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getCaseCollection(@RequestParam(value = "examineTypes[]", defaultValue = "") String[] examineTypes,
                                                               @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                               @RequestParam(value = "collectionTypeID", defaultValue = "") String collectionTypeID,
                                                               @RequestParam(value = "collectionContent", defaultValue = "") String collectionContent,
                                                               @RequestParam(value = "collectionClass", defaultValue = "-1") String collectionClass,
                                                               @RequestParam(value = "collectTimeBegin", defaultValue = "0") long collectTimeBegin,
                                                               @RequestParam(value = "collectTimeEnd", defaultValue = "0") long collectTimeEnd,
                                                               @RequestParam(value = "page", defaultValue = "0") int page,
                                                               @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                               @RequestParam(value = "count", defaultValue = "-1") int count,
                                                               @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create(). defaultError(RestResponse.HttpCode.ERR_LOADING, "查询失败！").buildResponse(
                () -> {
                    Pager pager = Pager.create(page, pageSize);
                    // Column order that this user saved for the RIS patient table, handed to the
                    // query as fieldOrder.
                    String fieldOrder = sysConfigTableService.getConfigTableFieldOrder(user.getId(), SystemID.RIS.toString(), TableNameEmum.PATIENT.getTableName());

                    //入参hospitalID
                    String hospID = StringUtil.isValid(hospitalID) ?hospitalID : user.getHospitalID();
                    // The total is either counted again or taken from the client, as decided
                    // below.
                    int outCount = 0;

                    // Time bounds in epoch milliseconds are formatted as yyyy-MM-dd HH:mm:ss
                    // strings. A value of 0 means no bound and becomes null, so the default
                    // collectTimeBegin=0 gives a null filter.
                    Map<String, Object> map = MapBuilder.with("examineTypes", examineTypes).and("collectionTypeID", collectionTypeID).
                                and("collectionContent", collectionContent).and("collectionClass", collectionClass).
                                and("hospitalID", hospID).and("collectTimeBegin",
                                    collectTimeBegin == 0 ? null : DateUtil.timeMillis2String(collectTimeBegin, "yyyy-MM-dd HH:mm:ss")).
                                and("collectTimeEnd",
                                        collectTimeEnd == 0 ? null : DateUtil.timeMillis2String(collectTimeEnd,"yyyy-MM-dd HH:mm:ss")).
                                and("userID", user.getId()).
                                and("fieldOrder", fieldOrder).build();
                    // count=-1, the default, triggers a fresh count. Any other value is returned
                    // as the total unchanged; for example, count=250 yields 250 without running
                    // the count query.
                    if (count == -1) {
                        outCount = risPrintInfoService.countCaseCollection(map);
                    }else {
                        outCount = count;
                    }
                    // skip and limit are added only after counting, so the count query sees the
                    // filters without any paging.
                    map.put("skip", pager.getSkip());
                    map.put("limit", pager.getLimit());
                   // Packs the total and the current page of rows into the response map.
                   return MapBuilder.responseData(outCount, risPrintInfoService.getCaseCollection(map)).build();
                }
        );
    }

    /** 病例收藏导出 */
    @RequestMapping(value = "/getCaseCollectionExport", method = RequestMethod.GET)
    public RestResponse<String> getCaseCollectionExport(@RequestParam(value = "examineTypes[]", defaultValue = "") String[] examineTypes,
                                                    @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                    @RequestParam(value = "collectionTypeID", defaultValue = "") String collectionTypeID,
                                                    @RequestParam(value = "collectionContent", defaultValue = "") String collectionContent,
                                                    @RequestParam(value = "collectionClass", defaultValue = "") String collectionClass,
                                                    @RequestParam(value = "collectTimeBegin", defaultValue = "0") long collectTimeBegin,
                                                    @RequestParam(value = "collectTimeEnd", defaultValue = "0") long collectTimeEnd,
                                                    @AuthenticationPrincipal DjsaasUserDetails user) {
        // Exports the matching collections to an .xls file built from a template and returns the
        // resulting string. The filters mirror the list endpoint, except that collectionClass
        // defaults to empty and no fieldOrder or count is used.
        return ResponseBuilder.create(). defaultError(RestResponse.HttpCode.ERR_LOADING, "导出失败！").buildResponse(
                () -> {
                    // Same fallback as the list: when StringUtil.isValid rejects hospitalID, the
                    // user's own hospital is used.
                    String hospID = StringUtil.isValid(hospitalID) ?hospitalID : user.getHospitalID();
                    Map<String, Object> map = MapBuilder.with("examineTypes", examineTypes).and("collectionTypeID", collectionTypeID).
                            and("collectionContent", collectionContent).and("collectionClass", collectionClass).
                            and("collectTimeBegin", collectTimeBegin == 0 ? null : DateUtil.timeMillis2String(collectTimeBegin, "yyyy-MM-dd HH:mm:ss")).
                            and("collectTimeEnd", collectTimeEnd == 0 ? null : DateUtil.timeMillis2String(collectTimeEnd,"yyyy-MM-dd HH:mm:ss")).
                            and("userID", user.getId()).
                            and("hospitalID", hospID).build();
                    //导出,查询所有
                    map.put("skip", null);
                    // Uses the same query method as the list endpoint, with the map built above.
                    List<RisCaseCollectionVo> caseCollection = risPrintInfoService.getCaseCollection(map);
                    String fileName = "病例收藏";
                    // The template and the output file are both placed under the classpath root
                    // directory, as resolved by ResourceUtil.
                    String path = ResourceUtil.getPath(this.getClass().getResource("/").getPath());
                    // The template file must exist in that directory for the export to run.
                    TemplateExportParams params = new TemplateExportParams(path+"病例收藏模板.xls");
                    // Each VO is first converted to a map, and the rows are handed to the template
                    // under the key list.
                    Workbook workbook = ExcelExportUtil.exportExcel(params,
                            MapBuilder.with("list", BeanToMapUtil.convertListBean2ListMap(caseCollection, RisCaseCollectionVo.class)).build());
                    // ListToExcel.Excel2003Operate writes the workbook under the given name, and
                    // ResourceUtil.buildExcelUrl turns its result into the returned string.
                    return ResourceUtil.buildExcelUrl(ListToExcel.Excel2003Operate(path, fileName, workbook));
                }
        );
    }
}
