/*
 * Reads data dictionary entries from Redis alone, with no mapper. Lists come from
 * "redis_data_dic:" keys through getNoExpiry, and single values from "redis_data_dic_value:" keys
 * through get.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.models.base.BaseSysDataDicValue;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.utils.RedisUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class SysPlaDataDicServiceImpl implements SysPlaDataDicService {

    @Override
    public List<BaseSysDataDicValue> queryPlaDataDic(String dataDicCode) {
        List<BaseSysDataDicValue> sysSysDataDicValues = Lists.newArrayList();
        // A blank code skips Redis and returns the empty list.
        if (StringUtils.isNotBlank(dataDicCode)){
             sysSysDataDicValues = (List<BaseSysDataDicValue>) RedisUtil.getNoExpiry("redis_data_dic:" + dataDicCode);
        }
        return sysSysDataDicValues;
    }

    @Override
    public String getDataValueByID(String id) {
        // Returns "" for a blank id or a value missing from Redis, otherwise the entry's name.
        if (StringUtils.isNotBlank(id)) {
            BaseSysDataDicValue value = (BaseSysDataDicValue) RedisUtil.get("redis_data_dic_value:" + id);
            if (value != null){
                return value.getName();
            }
        }
        return "";
    }
}
