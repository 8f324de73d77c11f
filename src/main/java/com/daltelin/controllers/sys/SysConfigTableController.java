/*
 * Serves per-user table layout settings under /sys: reading a table's column configuration, saving
 * edited configurations, resetting a table's configuration, and reading cached table info. Reads
 * and resets are keyed by the authenticated user's id, the systemID and the tableName. Saves take
 * the configuration rows exactly as the body supplies them. Table info is read from Redis instead
 * of through the service.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.models.sys.SysTableInfo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysConfigTableService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.RestResponse.HttpCode;
import com.daltelin.utils.RedisUtil;

import java.util.Comparator;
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

@RestController
@RequestMapping("/sys")
public class SysConfigTableController {

    private static final Log logger = LogFactory.getLog(SysConfigTableController.class);

    @Autowired
    private SysConfigTableService sysConfigTableService;

    @RequestMapping(value = "/getConfigTable", method = RequestMethod.GET)
    public RestResponse<List<SysConfigTable>> getConfigTable(@RequestParam("tableName") String tableName,
                                                             @RequestParam("systemID") String systemID,
                                                             @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create().defaultError(HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    logger.info("查询表格配置");
                    // The configuration is fetched for the current user, system and table; a null
                    // result is returned as null data without sorting.
                    List<SysConfigTable> configTable = sysConfigTableService.getConfigTable(user.getId(), systemID, tableName);
                    if (configTable == null) return null;
                    // Columns are sorted in place by ascending displayOrder; for example, orders
                    // 3, 1, 2 come back as 1, 2, 3.
                    configTable.sort(Comparator.comparingInt(SysConfigTable::getDisplayOrder));
                    return configTable;
                });

    }

    @RequestMapping(value = "/updateConfigTable", method = RequestMethod.POST)
    public RestResponse<String> updateConfigTable(@RequestBody List<SysConfigTable> configTables) {

        return ResponseBuilder.create().defaultError(HttpCode.ERR_LOADING, "修改失败！")
                .buildResponse(() -> {
                    logger.info("修改表格配置");
                    // The list goes to the service as received, with no user or system attached in
                    // this method.
                    sysConfigTableService.updateConfigTable(configTables);
                    return "配置成功";
                });

    }

    @RequestMapping(value = "/updateConfigTableInit", method = RequestMethod.GET)
    public RestResponse<String> updateConfigTableInit(@RequestParam("tableName") String tableName,
                                                      @RequestParam("systemID") String systemID,
                                                      @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create().defaultError(HttpCode.ERR_LOADING, "修改失败！")
                .buildResponse(() -> {
                    logger.info("恢复表格配置");
                    // Resets the configuration under the same user, system and table key that
                    // getConfigTable reads.
                    sysConfigTableService.updateConfigTableInit(user.getId(), systemID, tableName);
                    return "还原成功";
                });

    }

    @RequestMapping(value = "/getTableInfo", method = RequestMethod.GET)
    public RestResponse<Map<String, SysTableInfo>> updateConfigTableInit(@RequestParam(value = "columnName", defaultValue = "") String columnName) {

        return ResponseBuilder.create().defaultError(HttpCode.ERR_LOADING, "查询成功！")
                .buildResponse(() -> (Map<String, SysTableInfo>) RedisUtil.getNoExpiry("redis_table_info"));
    }
}
