/*
 * Exposes assessor endpoints: one POST saves a list of RisAssesser objects in a single service
 * call, and two GET endpoints return assessor lists for a hospital ID. Each endpoint passes a
 * lambda to ResponseBuilder, which wraps the result or the empty success in a RestResponse with a
 * fixed success message. How getAllAssesser and getAssesser differ is left to the service.
 */
package com.daltelin.controllers.ris;

import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.ris.RisAssesser;
import com.daltelin.service.ris.RisAssesserService;
import com.daltelin.support.RestResponse;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/ris")
public class RisAssesserController {
    private static final Logger logger = LoggerFactory.getLogger(RisAssesserController.class);

    @Autowired
    private RisAssesserService risAssesserService;

    @RequestMapping(value = "/insertAssesser", method = RequestMethod.POST)
    public RestResponse<Void> insertAssesser(@RequestBody List<RisAssesser> risAssessers) {
        return ResponseBuilder.create().successMessage("保存成功！")
                .buildResponseNoData(() -> {
                    logger.info("保存当前设定的评片人员");
                    risAssesserService.insertAssesser(risAssessers);
                });
    }

    @RequestMapping(value = "/getAllAssesser", method = RequestMethod.GET)
    public RestResponse<List<RisAssesser>> getAllAssesser(@RequestParam(value = "hospitalID") String hospitalID) {
        return ResponseBuilder.create().successMessage("查询成功！")
                .buildResponse(() -> risAssesserService.getAllAssesser(hospitalID));
    }

    @RequestMapping(value = "/getAssesser", method = RequestMethod.GET)
    public RestResponse<List<RisAssesser>> getAssesser(@RequestParam(value = "hospitalID") String hospitalID) {
        return ResponseBuilder.create().successMessage("查询成功！")
                .buildResponse(() -> risAssesserService.getAssesser(hospitalID));
    }
}
