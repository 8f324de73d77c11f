/*
 * Serves the /sys HTTP endpoints for the menu structure: the full tree for a system, the tree for
 * the logged-in user, editing a menu entry, and a paged list of entries. All work is delegated to
 * SysMenuManagerService, and each result goes through the shared response builder with a fixed
 * success message.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Maps;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysMenuManager;
import com.daltelin.models.sys.vo.SysMenuManagerVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysMenuManagerService;
import com.daltelin.support.RestResponse;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static com.daltelin.commons.ResponseBuilder.create;

@RestController
@RequestMapping("/sys")
public class SysMenuManagerController {

    /**
     * Menu service used by every endpoint here.
     */
    @Autowired
    private SysMenuManagerService plaMenuManagerService;

    /**
     * Returns the whole menu tree for one system, with systemID defaulting to "SYS".
     */
    @RequestMapping(value = "/queryMenuManagerTree", method = RequestMethod.GET)
    public RestResponse<List<SysMenuManagerVo>> queryMenuManagerTree(
            @RequestParam(value = "systemID", defaultValue = "SYS") String systemID) {

        return create().successMessage("查询成功！").buildResponse(() -> {
            List<SysMenuManagerVo> result = plaMenuManagerService.queryTree(systemID);
            return result;
        });
    }

    /**
     * Overloads the method name above but serves a different path. It builds the tree for the
     * authenticated user's ID.
     */
    @RequestMapping(value = "/queryUserMenuManagerTree", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> queryMenuManagerTree(
            @AuthenticationPrincipal DjsaasUserDetails user) {

        // The response bundles the user principal under "user" and the tree under "treeData", so
        // the client gets both in one call.
        return create().successMessage("查询成功！").buildResponse(() -> {
            List<SysMenuManagerVo> treeData = plaMenuManagerService.queryUserTree(user.getId());
            Map<String, Object> map = Maps.newHashMap();
            map.put("user", user);
            map.put("treeData", treeData);
            return map;
        });
    }

    /**
     * Passes the posted entry straight to the service without any checks.
     */
    @RequestMapping(value = "/updateMenuManager", method = RequestMethod.POST)
    public RestResponse<Void> updateMenuManager(
            @RequestBody SysMenuManager plaMenuManager) {

        return create().successMessage("修改成功！")
                .buildResponseNoData(() ->
                        plaMenuManagerService.update(plaMenuManager));
    }

    /**
     * Paged list of menu entries under a required id. systemID defaults to "PLA" here, unlike the
     * "SYS" default of the tree endpoint.
     */
    @RequestMapping(value = "/queryMenuManager", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> queryMenuManager(
            @RequestParam(value = "systemID", defaultValue = "PLA") String systemID,
            @RequestParam("id") String id,
            @RequestParam(value = "page", defaultValue = "0") int page,
            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
            @RequestParam(value = "count", defaultValue = "-1") int count) {

        return create().successMessage("查询成功！").buildResponse(() -> {
            Pager pager = Pager.create(page, pageSize);
            int outCount = 0;
            // -1 asks the service to count. For example, count=20 is returned as-is and no count
            // query runs.
            if (count == -1) {
                outCount = plaMenuManagerService.count(systemID, id);
            } else {
                outCount = count;
            }

            // The page is fetched by system and id, with the Pager built from the page and
            // pageSize arguments.
            List<SysMenuManager> lists = plaMenuManagerService.query(systemID, id, pager);

            return MapBuilder.responseData(outCount, lists)
                    .build();
        });
    }
}
