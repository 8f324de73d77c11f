/*
 * Keeps a history of report printing for RIS examinations. insertPrintInfo looks up the
 * examination's report process record and copies its findings and diagnosis text, with their FS
 * variants, into the print record. It then stamps an ID, a not-deleted flag and the current time,
 * and saves the record. getPrintInfo returns one page of non-deleted records for an examination
 * together with a total count, and printHistoryReport passes a record ID to the service.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RISPrintInfo;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.service.ris.RISPrintInfoService;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.torbedor.service.RisStudyProcessService;

@RestController
@RequestMapping("/ris")
public class RisPrintInfoController {

    private static final Log logger = LogFactory.getLog(RisPrintInfoController.class);

    /**
     * Stores and queries print records, and serves printHistoryReport.
     */
    @Autowired
    private RISPrintInfoService risPrintInfoService;

    /**
     * Source of the report text copied at print time, looked up with examineID as the primary key.
     */
    @Autowired
    private RisStudyProcessService risStudyProcessService;

    @RequestMapping(value = "/insertPrintInfo",method = RequestMethod.POST)
    public RestResponse<String> insertPrintInfo(@RequestBody RISPrintInfo rISPrintInfo) {

        // ERR_CREATE with this message is set as the default error for the lambda below.
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                                        .buildResponse(() -> {
                                                logger.info("新增打印记录*************************");
                                                //根据examineID去查出报告信息
                                                RisStudyProcess risStudyProcess = risStudyProcessService.selectByPrimaryKey(rISPrintInfo.getExamineID());
                                                // With no report for the examineID, nothing is
                                                // inserted and the request fails with this message.
                                                if(risStudyProcess == null) {
                                                    throw new ControllerException("未找到该报告信息");
                                                }
                                                // Findings and diagnosis are copied from the report
                                                // as it stands now, so the print record holds its
                                                // own copy of the printed text.
                                                rISPrintInfo.setFindings(risStudyProcess.getFindings());
                                                rISPrintInfo.setFindingsFS(risStudyProcess.getFindingsFs());
                                                rISPrintInfo.setDiagnosis(risStudyProcess.getDiagnosis());
                                                rISPrintInfo.setDiagnosisFS(risStudyProcess.getDiagnosisFs());
                                                // Any id or deleteFlag sent in the body is
                                                // overwritten, and this new UUID is what the client
                                                // gets back.
                                                rISPrintInfo.setId(StringUtil.generationUUID());
                                                rISPrintInfo.setDeleteFlag(Constants.DELETED_NO);
                                                // Print time is taken on the server, replacing any
                                                // value the client sent.
                                                rISPrintInfo.setPrintTime(DateUtil.date2String(new Date(),""));
                                                risPrintInfoService.insert(rISPrintInfo);
                                                return rISPrintInfo.getId();
                                        });

    }

    @RequestMapping(value = "/getPrintInfo",method = RequestMethod.GET)
    public RestResponse<Map<String,Object>> getPrintInfo(@RequestParam(value = "page", defaultValue = "0") int page,
                                                        @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                        @RequestParam(value = "count", defaultValue = "-1") int count,
                                                        @RequestParam(value = "examineID", defaultValue = "") String examineID) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                                            .buildResponse(() -> {
                                                    logger.info("*********查询历史打印********");
                                                    // Pager turns page and pageSize into the skip and
                                                    // limit used below; the defaults are page 0 of 100
                                                    // rows.
                                                    Pager pager = Pager.create(page, pageSize);
                                                    int outCount;
                                                    // -1, the default, triggers a count query with the
                                                    // same filters. Any other value is returned as the
                                                    // total as sent, which lets later page requests skip
                                                    // the count.
                                                    if (count == -1) {
                                                        outCount = risPrintInfoService.getRISPrintInfoCount(MapBuilder.with("deleteFlag", Constants.DELETED_NO).
                                                                and("examineID", examineID).build());
                                                    } else {
                                                        outCount = count;
                                                    }
                                                // The list query adds skip and limit to the same
                                                // deleteFlag and examineID filters as the count, so
                                                // the total and the page describe the same set.
                                                List<RISPrintInfo> lists = risPrintInfoService.getRISPrintInfo(MapBuilder.with("deleteFlag", Constants.DELETED_NO).
                                                        and("examineID", examineID).and("skip", pager.getSkip()).and("limit", pager.getLimit()).build());

                                                // Packs the total and the page rows into the
                                                // response map.
                                                return MapBuilder.responseData(outCount,lists).build();
                                            });
    }

    /**
     * The id defaults to the string "0" when absent, and the service returns a list of strings for
     * it.
     */
    @RequestMapping(value = "/printHistoryReport",method = RequestMethod.GET)
    public RestResponse<List<String>> printHistoryReport(@RequestParam(value = "id", defaultValue = "0") String id) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                                        .buildResponse(() -> {
                                                logger.info("*********历史打印记录里的打印报告********");
                                                return risPrintInfoService.printHistoryReport(id);
                                        });
    }
}
