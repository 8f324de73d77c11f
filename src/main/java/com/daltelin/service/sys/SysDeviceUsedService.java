package com.daltelin.service.sys;

import com.daltelin.models.sys.SysDeviceUsed;

import java.util.List;
import java.util.Map;

/**
 * 在用设备信息
 *
 */
public interface SysDeviceUsedService {

    /**
     * 新增在用设备信息
     * @param paramMap
     * @param sysDeviceUsed
     * @return
     */
    int addSysDeviceUsed(Map<String, Object> paramMap, SysDeviceUsed sysDeviceUsed);

    /**
     * 删除在用设备信息
     * @param paramMap
     * @param id
     * @return
     */
    int deleteSysDeviceUsed(Map<String, Object> paramMap, String id);

    /**
     * 更新在用设备信息
     * @param paramMap
     * @param sysDeviceUsed
     * @return
     */
    int updateSysDeviceUsed(Map<String, Object> paramMap, SysDeviceUsed sysDeviceUsed);

    /**
     * 分页查询在用设备信息
     * @param sysDeviceUsed  可携带查询参数
     * @return
     */
    List<SysDeviceUsed> querySysDeviceUsed(SysDeviceUsed sysDeviceUsed);

    /**
     * 条件查询在用设备信息数量
     * @param sysDeviceUsed
     * @return
     */
    int countSysDeviceUsed(SysDeviceUsed sysDeviceUsed);
}
