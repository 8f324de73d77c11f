/*
 * Exposes HTTP endpoints under /ris for reading the examination body parts of a study, managing
 * split parts under a part detail (add, rename, delete, list), reading and saving split-part
 * parameters, and looking up or reassigning HIS codes of system body parts. Each handler creates a
 * ResponseBuilder and registers a default error code and message. It then hands a lambda to
 * buildResponse when data is returned, or to buildResponseNoData when it is not. The lambda logs a
 * marker line and delegates to the one shared RisStudyExaminePartService, so every rule and all
 * storage access sit behind that service.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisSpliteExamPartParam;
import com.daltelin.models.ris.RisStudyExaminePart;
import com.daltelin.models.ris.RisStudySplitePart;
import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.service.ris.RisStudyExaminePartService;
import com.daltelin.support.RestResponse;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能：检查部位的controller层
 **/

@RestController
@RequestMapping("/ris")
public class RisStudyExaminePartController {

    /**
     * Shared by every handler; the marker lines are written inside the lambdas, so one is logged
     * only when the builder invokes that lambda.
     */
    private static final Log logger = LogFactory.getLog(RisStudyExaminePartController.class);
    /**
     * Field-injected single service; every endpoint here delegates to it and none reads or writes
     * data itself.
     */
    @Autowired
    private RisStudyExaminePartService risStudyExaminePartService;

    /**
     * 根据检查id查询检查部位
     *
     * @param examineID 患者检查id
     * @return List<RisStudyExaminePart>
     */
    @RequestMapping(value = "/getRisStudyExaminePart", method = RequestMethod.GET)
    public RestResponse<List<RisStudyExaminePart>> getRisStudyExaminePart(@RequestParam(value = "examineID", defaultValue = "") String examineID) {
        // examineID defaults to an empty string, so a request without it still reaches the
        // service, with "" rather than null. ERR_LOADING with "查询失败！" is registered as the default
        // error for this read.
        return ResponseBuilder.<List<RisStudyExaminePart>>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "查询失败！")
                .buildResponse(() -> {
                    logger.info("*********根据检查流水查询检查部位********");
                    return risStudyExaminePartService.getRisStudyExaminePart(examineID);
                });
    }

    /**
     * 功能：新增二级检查部位、拆分部位
     *
     * @param studyPartDetailID
     * @param splitePartName
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/insertStudySplitePart", method = RequestMethod.GET)
    public RestResponse<Void> insertStudySplitePart(@RequestParam("studyPartDetailID") String studyPartDetailID,
                                                    @RequestParam("splitePartName") String splitePartName) {
        // Both parameters have no defaultValue and are therefore required, so Spring rejects a
        // request missing either before this lambda runs. buildResponseNoData is used because
        // nothing from the insert is returned to the caller.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********新增检查拆分部位********");
                    risStudyExaminePartService.insertStudySplitePart(studyPartDetailID, splitePartName);
                });
    }

    /**
     * 功能：删除拆分部位
     *
     * @param id
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/deleteStudySplitePart", method = RequestMethod.GET)
    public RestResponse<Void> deleteStudySplitePart(@RequestParam("id") String id) {
        // Deletion is keyed by the split part's own id, not by the parent detail id. It registers
        // ERR_CREATE, the same default code the insert and update endpoints use, with its own
        // message.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "删除失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********删除检查拆分部位********");
                    risStudyExaminePartService.deleteStudySplitePart(id);
                });
    }

    /**
     * 功能：修改拆分部位
     *
     * @param id
     * @param splitePartName
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/updateStudySplitePart", method = RequestMethod.GET)
    public RestResponse<Void> updateStudySplitePart(@RequestParam("id") String id,
                                                    @RequestParam("splitePartName") String splitePartName) {
        // Passes the split part id and the new name to the service; both are required request
        // parameters, so a rename cannot be sent without a name.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********修改检查拆分部位********");
                    risStudyExaminePartService.updateStudySplitePart(id, splitePartName);
                });
    }


    /**
     * 功能：查询拆分部位
     *
     * @param studyPartDetailID
     * @return List<RisStudySplitePart>
     */
    @RequestMapping(value = "/getStudySplitePart", method = RequestMethod.GET)
    public RestResponse<List<RisStudySplitePart>> getStudySplitePart(@RequestParam(value = "studyPartDetailID", defaultValue = "") String studyPartDetailID) {
        // Lists the split parts of one part detail. As in getRisStudyExaminePart, a missing
        // studyPartDetailID becomes "" instead of a rejected request, so what an empty id returns
        // is decided by the service.
        return ResponseBuilder.<List<RisStudySplitePart>>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "查询失败！")
                .buildResponse(() -> {
                    logger.info("*********根据部位查询拆分部位********");
                    return risStudyExaminePartService.getRisStudySplitePartList(studyPartDetailID);
                });
    }


    /**
     * 功能：查询检查拆分部位参数
     *
     * @param studySplitePartID 检查拆分部位id
     * @return List<RisSpliteExamPartParam>
     */
    @RequestMapping(value = "/getSpliteExamPartParam", method = RequestMethod.GET)
    public RestResponse<List<RisSpliteExamPartParam>> getSpliteExamPartParam(@RequestParam(value = "studySplitePartID", defaultValue = "") String studySplitePartID) {
        // Same pattern, keyed by the split part id: an absent studySplitePartID is passed on as
        // "".
        return ResponseBuilder.<List<RisSpliteExamPartParam>>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "查询失败！")
                .buildResponse(() -> {
                    logger.info("*********根据拆分部位查询拆分部位参数********");
                    return risStudyExaminePartService.getRisSpliteExamPartParamList(studySplitePartID);
                });
    }


    /**
     * 功能：修改检查拆分部位参数
     *
     * @param partParam
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/updateSpliteExamPartParam", method = RequestMethod.POST)
    public RestResponse<Void> updateSpliteExamPartParam(@RequestBody List<RisSpliteExamPartParam> partParam) {
        // POST with a JSON array in the body, which Spring binds into a list of
        // RisSpliteExamPartParam, so several parameters are saved in one call; the list goes to
        // the service as received.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********修改检查拆分部位参数********");
                    risStudyExaminePartService.updateSpliteExamPartParam(partParam);
                });
    }


    /**
     * 功能：检查拆分部位参数设置为默认值
     *
     * @param partParam
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/updateExaminePartParamDefaultValue", method = RequestMethod.POST)
    public RestResponse<Void> updateExaminePartParamDefaultValue(@RequestBody List<RisSpliteExamPartParam> partParam) {
        // Takes the same list shape as updateSpliteExamPartParam but calls a different service
        // method, which the log line labels as saving a template (存为模板). The two endpoints differ
        // in that call, the URL and the log text.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********存为模板********");
                    risStudyExaminePartService.updateExaminePartParamDefaultValue(partParam);
                });
    }

    /**
     * 功能：根据hISCode查询检查部位名称和Code
     *
     * @param hISCode
     * @return List<SysExamineBodyPart>
     */
    @RequestMapping(value = "/getSysExamineBodyPartCodeAndPartName", method = RequestMethod.GET)
    public RestResponse<List<SysExamineBodyPart>> getSysExamineBodyPartCodeAndPartName(@RequestParam String[] hISCode) {
        // hISCode has no explicit name, so the request parameter name comes from the Java
        // parameter name. The String[] accepts repeated hISCode parameters or one comma-separated
        // value, and the whole array goes to the service in one call.
        return ResponseBuilder.<List<SysExamineBodyPart>>create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "查询失败！")
                .buildResponse(() -> {
                    logger.info("*********根据hISCode查询检查部位名称和Code********");
                    return risStudyExaminePartService.getSysExamineBodyPartCodeAndPartName(hISCode);
                });
    }

    /**
     * 功能：根据id修改HisCode
     * @param id
     * @param hISCode
     * @return RestResponse<Void>
     */
    @RequestMapping(value = "/updateSysExamineBodyPartHISCode", method = RequestMethod.GET)
    public RestResponse<Void> updateSysExamineBodyPartHISCode(@RequestParam String[] id, @RequestParam String hISCode) {
        // One hISCode is sent together with an array of body-part ids in a single call. Both
        // parameters are required.
        return ResponseBuilder.<Void>create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    logger.info("*********根据hISid修改HisCode接口********");
                    risStudyExaminePartService.updateSysExamineBodyPartHISCode(id, hISCode);
                });
    }

}
