/*
 * Exposes REST endpoints under /ris for follow-up marks and follow-up entries tied to an
 * examination, plus one read that returns report snapshots alongside the follow-up entry. Each
 * handler hands its work to ResponseBuilder as a lambda, together with an error code and message
 * for that operation. The two insert endpoints act as upserts: they look up a record by
 * examination ID, reuse its primary key if one exists, and otherwise create a new UUID. The update
 * endpoints skip that lookup and write straight by the primary key in the request body. The
 * controller keeps no state between requests apart from the injected services.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.WorkState;
import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.models.ris.RisTrackDetail;
import com.daltelin.models.ris.RisTrackInfo;
import com.daltelin.models.ris.vo.RisTrackDetailVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisReportInfoHistoryService;
import com.daltelin.service.ris.RisTrackInfoService;
import com.daltelin.service.sys.RisTrackDetailService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.Date;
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

@RestController
@RequestMapping("/ris")
public class RisTrackController {
    private static final Log logger = LogFactory.getLog(RisTrackController.class);

    @Autowired
    private RisTrackInfoService risTrackInfoService;

    @Autowired
    private RisTrackDetailService risTrackDetailService;

    @Autowired
    private RisReportInfoHistoryService risReportInfoHistoryService;

    /**
     * Upsert for a follow-up mark: at most one mark per examination ID is written through this
     * path, since an existing mark's ID is reused instead of a second row being inserted.
     */
    @RequestMapping(value = "/insertTrackInfo", method = RequestMethod.POST)
    public RestResponse<String> insertTrackInfo(@RequestBody RisTrackInfo risTrackInfo,
            @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    RisTrackInfo has_trackInfo = risTrackInfoService.selectByExamineID(risTrackInfo.getExamineID());
                    // Stamped before the branch so that both a new insert and an overwrite carry
                    // the time of this request.
                    risTrackInfo.setRecordTime(DateUtil.date2String(new Date(), ""));
                    if (has_trackInfo == null) {
                        logger.info("*********新增随访标记********");
                        // Only new marks get a generated ID, the not-deleted flag and a finish
                        // flag of 0; on the update branch these fields stay as the request body
                        // sent them.
                        risTrackInfo.setId(StringUtil.generationUUID());
                        risTrackInfo.setDeleteFlag(Constants.DELETED_NO);
                        risTrackInfo.setFinishFlag(0);
                        risTrackInfoService.insert(risTrackInfo);
                    } else {
                        logger.info("*********修改随访标记********");
                        // Copying the stored ID makes updateByPrimaryKey target the existing row,
                        // whatever ID the client sent.
                        risTrackInfo.setId(has_trackInfo.getId());
                        risTrackInfoService.updateByPrimaryKey(risTrackInfo);
                    }
                    // The caller gets the mark's primary key in both cases: either the fresh UUID
                    // or the ID of the row that was overwritten.
                    return risTrackInfo.getId();
                });
    }

    @RequestMapping(value = "/deleteTrackInfo", method = RequestMethod.GET)
    public RestResponse<Void> deleteTrackInfo(@RequestParam("examineID") String examineID) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********删除随访标记********");
                    risTrackInfoService.delete(examineID);
                });
    }

    @RequestMapping(value = "/updateTrackInfo", method = RequestMethod.POST)
    public RestResponse<Void> updateTrackInfo(@RequestBody RisTrackInfo risTrackInfo,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********修改随访标记********");
                    risTrackInfo.setRecordTime(DateUtil.date2String(new Date(), ""));
                    risTrackInfoService.updateByPrimaryKey(risTrackInfo);
                });
    }

    @RequestMapping(value = "/getTrackInfo", method = RequestMethod.GET)
    public RestResponse<RisTrackInfo> getTrackInfo(
            @RequestParam(value = "examineID", defaultValue = "") String examineID,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    logger.info("*********查询随访标记********");
                    // Whatever the service returns, including no match, is handed back to the
                    // builder as the response data.
                    return risTrackInfoService.selectByExamineID(examineID);
                });

    }

    /**
     * Same upsert pattern as insertTrackInfo, applied to follow-up entries, with the lookup done
     * through selectRisTrackDetailByExamineID.
     */
    @RequestMapping(value = "/insertTrackDetail", method = RequestMethod.POST)
    public RestResponse<String> insertTrackDetail(@RequestBody RisTrackDetailVo risTrackDetailVo,
            @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponse(() -> {
                    RisTrackDetail has_rackDetail = risTrackDetailService
                            .selectRisTrackDetailByExamineID(risTrackDetailVo.getExamineID());
                    // The track time is refreshed on every save, so it shows the latest entry or
                    // edit and not the first creation.
                    risTrackDetailVo.setTrackTime(DateUtil.date2String(new Date(), ""));
                    if (has_rackDetail == null) {
                        logger.info("*********新增随访录入********");
                        // A new entry gets a UUID and the not-deleted flag; no finish flag is set
                        // here, unlike a new mark.
                        risTrackDetailVo.setId(StringUtil.generationUUID());
                        risTrackDetailVo.setDeleteFlag(Constants.DELETED_NO);
                        risTrackDetailService.insert(risTrackDetailVo);
                    } else {
                        logger.info("*********修改随访录入********");
                        // Reusing the existing entry's ID ties the overwrite to the row that was
                        // found by examination ID.
                        risTrackDetailVo.setId(has_rackDetail.getId());
                        risTrackDetailService.updateByPrimaryKey(risTrackDetailVo);
                    }
                    return risTrackDetailVo.getId();
                });
    }

    @RequestMapping(value = "/deleteTrackDetail", method = RequestMethod.GET)
    public RestResponse<Void> deleteTrackDetail(@RequestParam("id") String id) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_DELETE, "删除失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********删除随访录入********");
                    risTrackDetailService.deleteById(id);
                });
    }

    @RequestMapping(value = "/updateTrackDetail", method = RequestMethod.POST)
    public RestResponse<Void> updateTrackDetail(@RequestBody RisTrackDetailVo risTrackDetailVo,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********修改随访录入********");
                    risTrackDetailVo.setTrackTime(DateUtil.date2String(new Date(), ""));
                    risTrackDetailService.updateByPrimaryKey(risTrackDetailVo);
                });
    }

    @RequestMapping(value = "/getTrackDetail", method = RequestMethod.GET)
    public RestResponse<RisTrackDetailVo> getTrackDetail(
            @RequestParam(value = "examineID", defaultValue = "") String examineID,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    logger.info("*********查询随访录入********");
                    // This read uses selectByExamineID and returns the VO, while the upsert path
                    // checks existence with selectRisTrackDetailByExamineID.
                    return risTrackDetailService.selectByExamineID(examineID);
                });

    }

    /**
     * Gathers, for one examination, the follow-up entry and four report history snapshots, one per
     * completed workflow stage, into a single map.
     */
    @RequestMapping(value = "/getReportAndTrack", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getReportAndTrack(
            @RequestParam(value = "examineID", defaultValue = "") String examineID,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        return ResponseBuilder.create().defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse
                        (() -> {
                            logger.info("*********查询书写内容、审核内容、修订内容、随访备注********");
                            RisTrackDetailVo risTrackDetailVo = risTrackDetailService.selectByExamineID(examineID);
                            // Each history lookup passes a WorkState index along with the
                            // examination ID, so one examination can yield a different snapshot
                            // for each stage.
                            RisReportInfoHistory wHistory = risReportInfoHistoryService.getReport(WorkState
                                            .REPORT_WRITE_COMPLETE.getIndex(),
                                    examineID);
                            RisReportInfoHistory aHistory = risReportInfoHistoryService.getReport(WorkState
                                            .REPORT_AUDIT_COMPLETE.getIndex(),
                                    examineID);
                            RisReportInfoHistory rHistory = risReportInfoHistoryService.getReport(WorkState
                                            .REPORT_REVISE_COMPLETE.getIndex
                                                    (),
                                    examineID);
                            RisReportInfoHistory preHistory = risReportInfoHistoryService.getReport(WorkState
                                            .REPORT_PRE_WRITE_COMPLETE.getIndex(),
                                    examineID);
                            // The response map keys are write, audit, revise, preWrite and track;
                            // clients read the results by these names, so renaming a key changes
                            // the API contract.
                            return MapBuilder.with("write", wHistory).and("audit", aHistory).and("revise", rHistory)
                                    .and("preWrite", preHistory).and(
                                            "track", risTrackDetailVo).build();
                        });
    }
}
