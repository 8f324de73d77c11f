/*
 * Serves platform data dictionary values by code, filling a Redis cache from the platform
 * init-data service when the requested code is not cached. On a miss, queryPlaDataDic loads every
 * dictionary for the caller's system through InitDataClient. It stores each dictionary's value
 * list, and each single value, in Redis without expiry. The values returned to the caller come
 * from SysPlaDataDicService in every case.
 */
package com.daltelin.controllers.sys;

import com.alibaba.fastjson.JSONArray;
import com.daltelin.client.pla.InitDataClient;
import com.daltelin.commons.InitDataEnum;
import com.daltelin.models.base.BaseSysDataDic;
import com.daltelin.models.base.BaseSysDataDicValue;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.RedisUtil;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 平台数据字典
 *
 */
@RestController
@RequestMapping(value = "/sys")
public class SysPlaDataDicController {
    private static final Log logger = LogFactory.getLog(SysPlaDataDicController.class);
    @Autowired
    private SysPlaDataDicService sysPlaDataDicService;

    @Autowired
    private InitDataClient initDataClient;

    @RequestMapping(value = "/queryPlaDataDic",method = RequestMethod.GET)
    public List<BaseSysDataDicValue> queryPlaDataDic(
            @RequestParam("dataDicCode") String dataDicCode,
            @AuthenticationPrincipal DjsaasUserDetails user) {
        // The cache is read only to decide whether to fill it; an empty list counts as a miss, so
        // a dictionary with no values causes a full reload on every request.
        List<BaseSysDataDicValue> vo = (List<BaseSysDataDicValue>) RedisUtil.getNoExpiry("redis_data_dic:"+dataDicCode);
        if(vo == null || vo.size()<1){
            //初始化所有字典数据
            initPlaDataDic(user.getSystemID());
        }
        // The result comes from the service, not from the list just read, whether or not the cache
        // was filled.
        return sysPlaDataDicService.queryPlaDataDic(dataDicCode);
    }

    private void initPlaDataDic(String systemID){
        // One call fetches all dictionaries of the given system, selected by InitDataEnum.DataDic.
        RestResponse<JSONArray> restResponse = initDataClient.initData("YOUR_INIT_DATA_KEY",
                InitDataEnum.DataDic.toString(), systemID);
        // The response data is turned back into JSON text and parsed into BaseSysDataDic objects.
        List<BaseSysDataDic> list = JSONArray.parseArray(restResponse.getData().toString(), BaseSysDataDic.class);

        //缓存到redis中
        for(BaseSysDataDic dic : list){
            // The key is "redis_data_dic:" plus the code, which is the same key queryPlaDataDic
            // checks, so a loaded dictionary stops the reload on the next call; the value list is
            // cast to Serializable for storage.
            RedisUtil.setNoExpiry("redis_data_dic:"+dic.getCode(),(Serializable) dic.getValues());
            for(BaseSysDataDicValue value : dic.getValues()){
                // Each value is also stored on its own under "redis_data_dic_value:" plus its id.
                RedisUtil.setNoExpiry("redis_data_dic_value:"+value.getId(),value);
            }
        }
    }
}
