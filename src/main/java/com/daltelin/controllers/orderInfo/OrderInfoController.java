/*
 * Exposes one POST endpoint that reads an optional "Condition" value from the request body's
 * "Data" map, passes it to the RIS work-list query, and wraps the rows as Data.OrderList in a map
 * that also carries a string Result code and a message. Any exception is caught, logged and turned
 * into a "500" result with an empty Data map instead of propagating.
 */
package com.daltelin.controllers.orderInfo;

import com.daltelin.commons.MapBuilder;
import com.daltelin.service.ris.RisWpacsService;
import com.daltelin.utils.StringUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/OrderInfo")
public class OrderInfoController {
	
	private static final Log logger = LogFactory.getLog(OrderInfoController.class);
	
    @Autowired
    private RisWpacsService risWpacsService;

    @RequestMapping(value = "/GetOrderInfo", method = RequestMethod.POST)
    public Map<String, Object> queryWorkList(@RequestBody Map<String, Object> params) {
        try {
            Object data = params.get("Data");
            // Starts as an empty string, so when the body has no "Data" entry the service is
            // called with "" rather than null.
            String condition = "";
            if (data != null) {
                // Assumes "Data" is a JSON object; any other shape throws ClassCastException,
                // which the catch below reports as the "500" result.
                Object conditionObj = ((Map)data).get("Condition");
                condition = StringUtil.getNotNullStr(conditionObj);
            }
            List<Map<String, Object>> mapList = risWpacsService.queryWorkList(condition);
            Map<String, Object> map = MapBuilder.with("OrderList", mapList).build();
            // "200" and "500" are string values inside the body only; the method returns normally
            // in both branches, so Spring's HTTP status is not changed by them.
            Map<String, Object> map1 = MapBuilder
                    .with("Result", "200")
                    .and("Message", "查询数据正常！")
                    .and("Data", map)
                    .build();
            return map1;
        } catch (Exception e) {
        	// Logged at info level, with the stack trace attached.
        	logger.info(e.getMessage(), e);
            Map<String, Object> map1 = MapBuilder
                    .with("Result", "500")
                    .and("Message", "查询数据异常！")
                    .and("Data", Collections.emptyMap())
                    .build();
            return map1;
        }
    }
}
