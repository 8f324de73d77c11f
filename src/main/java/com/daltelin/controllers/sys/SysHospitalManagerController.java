/*
 * Serves hospital (campus) lists for the logged-in user under /sys. Each endpoint takes the
 * hospitalID request parameter when StringUtil.isValid accepts it and otherwise uses the user's
 * own hospital, then asks SysHospitalManagerService for a tree or a flat list. initHospital pulls
 * hospital data through InitDataClient for the user's system ID and stores it in Redis under
 * "redis_hospital" with no expiry. getHospitalTree runs it before every query,
 * getGroupHospitalTree and getMyLowerHospital run it only when their first query comes back null
 * or empty, and getLowerHospital never runs it. Every response carries the list size as its count,
 * or 0 for a null list.
 */
package com.daltelin.controllers.sys;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.daltelin.client.pla.InitDataClient;
import com.daltelin.commons.InitDataEnum;
import com.daltelin.commons.MapBuilder;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysHospitalManagerService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 类  名:  SysHospitalManagerController
 * 包  名:  com.daltelin.controllers.sys
 * 描  述:  院区接口
 */
@RestController
@RequestMapping(value = "/sys")
public class SysHospitalManagerController {

    private static final Log logger = LogFactory.getLog(SysHospitalManagerController.class);
    @Autowired
    private SysHospitalManagerService sysHospitalManagerService;
    @Autowired
    private InitDataClient initDataClient;

    /**
     * 获取本院区和本院区下级院区树形结构的数据
     */
    @RequestMapping(value = "/getHospitalTree", method = RequestMethod.GET)
    public Map<String, Object> getHospitalTree(@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                               @AuthenticationPrincipal DjsaasUserDetails user) {

        logger.info("******查询本院区的下级院区树形数据******");
        // The parameter defaults to "", so a request without hospitalID falls back to the hospital
        // of the authenticated user.
        String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
        List<BaseHospital> lists = Lists.newArrayList();

        // The sync runs before the query on every call, so each request makes a remote initData
        // call, and any exception from it propagates out of this endpoint before the service is
        // asked.
        initHospital(user.getSystemID());
        lists = sysHospitalManagerService.getHospitalTreeList(hospID);

        // The count is the list size, so a tree of 3 entries gives count 3, and a null result
        // gives count 0 with null data.
        return MapBuilder.responseData(lists == null ? 0 : lists.size(), lists).build();
    }

    @RequestMapping(value = "/getGroupHospitalTree", method = RequestMethod.GET)
    public Map<String, Object> getGroupHospitalTree(@AuthenticationPrincipal DjsaasUserDetails user) {

        logger.info("******查询本院区的下级院区树形数据******");
        if ("DJPACS001".equals(user.getId())) {

        }
        // The root is derived from the user's hospital rather than from a request parameter; when
        // the helper returns null, empty or whitespace, the user's own hospital becomes the root.
        String topHospitalID = BaseHospitalUtil.getTopHospitalID(user.getHospitalID());
        if (StringUtils.isBlank(topHospitalID)) {
            topHospitalID = user.getHospitalID();
        }
        List<BaseHospital> lists = Lists.newArrayList();

        lists = sysHospitalManagerService.getHospitalTreeList(topHospitalID);

        // A null or empty first result triggers one sync and one retry; if the retry is still
        // empty it is returned as it is.
        if (lists == null || lists.size() < 1) {
            initHospital(user.getSystemID());
            lists = sysHospitalManagerService.getHospitalTreeList(topHospitalID);
        }

        return MapBuilder.responseData(lists == null ? 0 : lists.size(), lists).build();
    }

    /**
     * 获取本院区和本院区下级的所有院区数据
     */
    @RequestMapping(value = "/getMyLowerHospital", method = RequestMethod.GET)
    public Map<String, Object> getMyLowerHospital(@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                  @AuthenticationPrincipal DjsaasUserDetails user) {

        logger.info("******查询本院和本院下级医院******");
        String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
        List<BaseHospital> lists = Lists.newArrayList();

        lists = sysHospitalManagerService.getMyLowerHospital(hospID);

        // Only null or empty triggers the sync and the single retry.
        if (lists == null || lists.size() == 0) {
            //无数据时先同步院区数据再重新查询
            initHospital(user.getSystemID());
            lists = sysHospitalManagerService.getMyLowerHospital(hospID);
        }

        return MapBuilder.responseData(lists == null ? 0 : lists.size(), lists).build();
    }

    /**
     * 获取本院区的下级院区的数据
     */
    @RequestMapping(value = "/getLowerHospital", method = RequestMethod.GET)
    public Map<String, Object> getLowerHospital(@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                @AuthenticationPrincipal DjsaasUserDetails user) {

        logger.info("******查询本院下级医院******");
        String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();

        // Unlike the other endpoints there is no sync fallback here, so an empty result is
        // returned directly.
        List<BaseHospital> lists = sysHospitalManagerService.getLowerHospital(hospID);

        return MapBuilder.responseData(lists == null ? 0 : lists.size(), lists).build();
    }

    /**
     * 获取院区数据并缓存到Redis
     *
     * @param systemID 系统ID
     */
    private void initHospital(String systemID) {
        // Requests the Hospital kind of init data for the given system ID.
        RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
                InitDataEnum.Hospital.toString(), systemID);

        // The payload is turned back into text and parsed with fastjson into BaseHospital objects.
        List<BaseHospital> list = JSONArray.parseArray(restResponse.getData().toString(), BaseHospital.class);

        logger.info("******************院区数据同步***************");

        // The cast is needed because List is not declared Serializable, and it succeeds at runtime
        // only if the parsed list's implementation is serializable; the value replaces any earlier
        // one under this key and stays until it is overwritten.
        RedisUtil.setNoExpiry("redis_hospital", (Serializable) list);
    }
}
