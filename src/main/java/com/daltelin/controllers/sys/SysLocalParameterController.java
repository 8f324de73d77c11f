/*
 * Binds and maintains per-machine local parameters, keyed by MAC address and workstation number.
 * The update endpoint checks the MAC, fills hospital and department from the user, stores the
 * client IP and an XML form of the whole object, rejects duplicate stay-insu IDs and duplicate
 * aETitle values, then inserts or updates the row. The read endpoint tries the Redis copy first
 * and otherwise loads the row, parses its XML back into an object, overlays the row's columns
 * through changeModelB and caches the result. Both write paths and the DB read path store the
 * object under "redis_local_parameter:" followed by the MAC and the workstation.
 */
package com.daltelin.controllers.sys;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysLocalParameter;
import com.daltelin.models.sys.vo.StayInsuCopiesVo;
import com.daltelin.models.sys.vo.SysLocalParameterVo;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysLocalParameterService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.LogUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysLocalParameterVoXmlUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 类  名:  SysLocalParameterController
 * 包  名:  com.daltelin.controllers.sys
 * 描  述:  本地参数绑定及维护接口
 */
@RestController
@RequestMapping(value = "/sys")
public class SysLocalParameterController {

    private static final Log logger = LogFactory.getLog(SysLocalParameterController.class);
    @Autowired
    private SysLocalParameterService sysLocalParameterService;

    /**
     * 新增或更新本地参数
     */
    @RequestMapping(value = "/updateRegisterLocalParameter", method = RequestMethod.POST)
    public RestResponse<SysLocalParameterVo> updateRegisterLocalParameter(HttpServletRequest request,
                                                                          @RequestBody SysLocalParameterVo sysLocalParameterVo,
                                                                          @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "更新失败！")
                .buildResponse(() -> {

                    logger.info("更新本地参数*************************");

                    // The MAC is part of the cache key and of the lookup, so the request is
                    // rejected before anything is written.
                    if (!StringUtil.isValid(sysLocalParameterVo.getmACAddress())) {
                        throw new ControllerException("本机MAC地址获取失败，请重启本地软件！");
                    }

                    // Empty hospital and department values are filled from the authenticated user
                    // before the XML is built, so the XML contains them.
                    if (!StringUtil.isValid(sysLocalParameterVo.getHospitalID())) {
                        sysLocalParameterVo.setHospitalID(user.getHospitalID());
                    }

                    if (!StringUtil.isValid(sysLocalParameterVo.getDepartmentID())) {
                        sysLocalParameterVo.setDepartmentID(user.getDepartmentID());
                    }

                    String iPAddress = LogUtil.getHost(request);
                    // The XML is built from the object as it stands here, so the IP address set on
                    // the next line does not affect the generated string.
                    String xml = SysLocalParameterVoXmlUtil.assembleStringXML(sysLocalParameterVo);
                    sysLocalParameterVo.setiPAddress(iPAddress);
                    sysLocalParameterVo.setxMLContent(xml);
                    /**
                     * 遍历集合查找有无重复值
                     * */
                    List<StayInsuCopiesVo> stayInsuCopiesVos  = sysLocalParameterVo.getStayInsuCopiesList();
                    // Every pair i<j is compared; for IDs [A, B, A] the pair i=0 and j=2 matches
                    // and the request fails, while lists of 0 or 1 entries skip the check.
                    if( stayInsuCopiesVos != null && stayInsuCopiesVos.size() > 1 ) {
                        for ( int i = 0; i < stayInsuCopiesVos.size() -1;i++) {
                            for (int j = stayInsuCopiesVos.size() -1 ; j > i ;j--) {
                                if (stayInsuCopiesVos.get(i).getStayInsuID().equals(stayInsuCopiesVos.get(j).getStayInsuID())) {
                                    throw new ControllerException("检查报告设置里的就诊类别不能存在相同值！");
                                }
                            }
                        }
                    }

                    boolean isExist = true;
                    // 如果为null直接插入数据
                    SysLocalParameter has_SysLocalParameter = sysLocalParameterService.selectByPrimaryKey(sysLocalParameterVo.getId());
                    if (has_SysLocalParameter == null) {
                        // For a new row, the aETitle must be unused among the not-deleted rows
                        // with the same hospital and system.
                        isExist = sysLocalParameterService.checkSysLocalParameterExistByParas(MapBuilder.with("hospitalID", sysLocalParameterVo.getHospitalID())
                                .and("systemID", sysLocalParameterVo.getSystemID())
                                .and("deleteFlag", Constants.DELETED_NO)
                                .and("aETitle", sysLocalParameterVo.getaETitle())
                                .build());
                        if (isExist) {
                            throw new ControllerException("本地标识 " + sysLocalParameterVo.getaETitle() + " 已存在！");
                        }

                        // New rows get a fresh UUID and start as not deleted and enabled, whatever
                        // the client sent for these fields.
                        sysLocalParameterVo.setId(StringUtil.generationUUID());
                        sysLocalParameterVo.setDeleteFlag(Constants.DELETED_NO);
                        sysLocalParameterVo.setState(Constants.STATUS_ENABLE);
                        sysLocalParameterService.insert(sysLocalParameterVo);
                    } else {
                        //查询是否存在本地标识
                        isExist = sysLocalParameterService.checkSysLocalParameterExistByParas(MapBuilder.with("hospitalID", sysLocalParameterVo.getHospitalID())
                                .and("deleteFlag", Constants.DELETED_NO)
                                .and("aETitle", sysLocalParameterVo.getaETitle())
                                .and("id", sysLocalParameterVo.getId())
                                .build());
                        if (isExist) {
                            throw new ControllerException("本地标识 " + sysLocalParameterVo.getaETitle() + " 已存在！");
                        }
                        sysLocalParameterService.updateByPrimaryKey(sysLocalParameterVo);
                    }

                    // The exam hospital name is filled in after the save, so it reaches the
                    // response and the Redis copy through this call.
                    sysLocalParameterVo.setExamHospitalName(BaseHospitalUtil.getHospitalNameByID(sysLocalParameterVo.getExamHospitalID()));
                    // This overwrites any cached copy for this MAC and workstation, so the next
                    // getLocalParameter call sees the new values.
                    saveSysLocalParameterVoToRedis(sysLocalParameterVo);
                    return sysLocalParameterVo;
                });
    }

    /**
     * 通过医院ID、科室ID、MAC地址、系统ID、工作站获取本地参数
     */
    @RequestMapping(value = "/getLocalParameter", method = RequestMethod.GET)
    public RestResponse<SysLocalParameterVo> getLocalParameter(@RequestParam(value = "workStation", defaultValue = "0") int workStation,
                                                               @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                               @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                               @RequestParam(value = "mACAddress", defaultValue = "") String mACAddress,
                                                               @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                               @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {

                    if (!StringUtil.isValid(mACAddress)) {
                        throw new ControllerException("本机MAC地址获取失败，请重启本地软件！");
                    }

                    List<SysLocalParameter> lists = Lists.newArrayList();

                    // The cache is keyed only by MAC and workstation, so the entry is reused only
                    // if it has an aETitle, the same systemID and the same effective hospital; the
                    // department is not compared. For example, a cached entry for hospital H1 is
                    // returned when no hospitalID is sent and the user belongs to H1.
                    SysLocalParameterVo localParameterVo = getSysLocalParameterVoFromRedis(mACAddress, workStation);

                    if (localParameterVo != null && StringUtil.isValid(localParameterVo.getaETitle())
                            && systemID.equals(localParameterVo.getSystemID())
                            && (StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID()).equals(localParameterVo.getHospitalID())) {

                        return localParameterVo;
                    }

                    // On a cache miss or mismatch the database is queried, with hospital and
                    // department defaulting to the user's.
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    String depID = StringUtil.isValid(departmentID) ? departmentID : user.getDepartmentID();
                    //通过MAC地址和工作站查询本地参数数据
                    lists = sysLocalParameterService.getSysLocalParameter(MapBuilder.with("systemID", systemID)
                            .and("state", Constants.STATUS_ENABLE)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("hospitalID", hospID)
                            .and("departmentID", depID)
                            .and("workStation", workStation)
                            .and("mACAddress", mACAddress)
                            .build());


                    // If several rows match, the first one wins; its XML supplies the object, its
                    // columns then override the key fields, and the result is cached so that the
                    // next call is answered from Redis.
                    if (lists != null && lists.size() > 0) {
                        SysLocalParameter sysLocalParameter = lists.get(0);
                        SysLocalParameterVo sysLocalParameterVo = SysLocalParameterVoXmlUtil.parsingObjectXML(sysLocalParameter.getxMLContent());
                        sysLocalParameterVo = changeModelB(sysLocalParameterVo, sysLocalParameter);
                        saveSysLocalParameterVoToRedis(sysLocalParameterVo);
                        return sysLocalParameterVo;
                    }


                    // When no row matches, the payload is null and nothing is cached.
                    return null;
                });
    }


    /**
     * 查询指定mac地址下默认的工作站号
     */
    @RequestMapping(value = "/getDefaultWorkStationByMACAddress", method = RequestMethod.GET)
    public RestResponse<Integer> getDefaultWorkStationByMACAddress(@RequestParam(value = "mACAddress", defaultValue = "") String mACAddress,
                                                                   @RequestParam(value = "systemID", defaultValue = "RIS") String systemID,
                                                                   @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // Any exception from the service is caught here and turned into a null result,
                    // so it does not escape the lambda.
                    try {
                        return sysLocalParameterService.getDefaultWorkStationByMACAddress(mACAddress, systemID);
                    } catch (Exception e) {
                        return null;
                    }
                });
    }

    /**
     * 获取本地参数设置列表数据
     */
    @RequestMapping(value = "/getLocalParameterList", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getLocalParameterList(@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                   @RequestParam(value = "departmentID", defaultValue = "") String departmentID,
                                                                   @RequestParam("systemID") String systemID,
                                                                   @RequestParam(value = "page", defaultValue = "0") int page,
                                                                   @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                   @AuthenticationPrincipal DjsaasUserDetails user) {

        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {

                    logger.info("查询绑定标识");
                    // Page and pageSize become the skip and limit values that go into the same
                    // filter map.
                    Pager pager = Pager.create(page, pageSize);
                    List<SysLocalParameter> lists = Lists.newArrayList();

                    // Hospital falls back to the user's, but the department is passed as received,
                    // which may be the empty string.
                    String hospID = StringUtil.isValid(hospitalID) ? hospitalID : user.getHospitalID();
                    Map<String, Object> prop = MapBuilder.with("systemID", systemID)
                            .and("state", Constants.STATUS_ENABLE)
                            .and("deleteFlag", Constants.DELETED_NO)
                            .and("hospitalID", hospID)
                            .and("departmentID", departmentID)
                            .and("skip", pager.getSkip())
                            .and("limit", pager.getLimit())
                            .build();

                    // The count and the page query share one map, including skip and limit.
                    int count = sysLocalParameterService.getSysLocalParameterCount(prop);
                    lists = sysLocalParameterService.getSysLocalParameter(prop);

                    return MapBuilder.responseData(count, lists).build();
                });

    }

    /**
     * 处理模型冗余字段 将对应的数据填充进去
     */
    private SysLocalParameterVo changeModelB(SysLocalParameterVo sysLocalParameterVo,
                                              SysLocalParameter sysLocalParameter) {

        // The row's columns win over whatever the XML held for these fields, so the identity and
        // network fields come from the table.
        sysLocalParameterVo.setId(sysLocalParameter.getId());
        sysLocalParameterVo.setSystemID(sysLocalParameter.getSystemID());
        sysLocalParameterVo.setHospitalID(sysLocalParameter.getHospitalID());
        sysLocalParameterVo.setDepartmentID(sysLocalParameter.getDepartmentID());
        sysLocalParameterVo.setWorkStation(sysLocalParameter.getWorkStation());
        sysLocalParameterVo.setmACAddress(sysLocalParameter.getmACAddress());
        sysLocalParameterVo.setComputerName(sysLocalParameter.getComputerName());
        sysLocalParameterVo.setiPAddress(sysLocalParameter.getiPAddress());
        sysLocalParameterVo.setaETitle(sysLocalParameter.getaETitle());
        sysLocalParameterVo.setxMLContent(sysLocalParameter.getxMLContent());
        // The exam hospital ID is not overridden above, so the name is looked up from the value
        // parsed out of the XML.
        sysLocalParameterVo.setExamHospitalName(BaseHospitalUtil.getHospitalNameByID(sysLocalParameterVo.getExamHospitalID()));
        return sysLocalParameterVo;
    }

    /**
     * 保存本地参数到缓存中
     */
    private void saveSysLocalParameterVoToRedis(SysLocalParameterVo sysLocalParameterVo) {
        // The key concatenates the MAC and the workstation directly; for example, MAC "AA-BB" with
        // workstation 2 gives "redis_local_parameter:AA-BB2".
        RedisUtil.setNoExpiry("redis_local_parameter:" + sysLocalParameterVo.getmACAddress() + sysLocalParameterVo.getWorkStation(), sysLocalParameterVo);
    }

    /**
     * 从缓存中取出本地参数
     */
    private SysLocalParameterVo getSysLocalParameterVoFromRedis(String mACAddress, int workStation) {
        // The key is built exactly as in saveSysLocalParameterVoToRedis, and the cast fails with
        // ClassCastException if that key holds some other type.
        SysLocalParameterVo sysLocalParameterVo = (SysLocalParameterVo) RedisUtil.getNoExpiry("redis_local_parameter:" + mACAddress + workStation);
        return sysLocalParameterVo;
    }


}
