package com.daltelin.service.ris;

import com.daltelin.models.ris.RISAttentionInfo;

import java.util.List;
import java.util.Map;

/**
 * Report remarks. loadRISAttentionInfo and getRISAttentionInfoCount take the same Map, one for a
 * page and one for its total.
 */
public interface RISAttentionInfoService
{

    /**
     * 获取 报告备注信息
     * 
     * @param map 参数
     * @return 结果
     */
    List<RISAttentionInfo> loadRISAttentionInfo(Map<String, Object> map);

    /**
     * 获取 报告备注信息 总数
     * 
     * @param map 参数
     * @return 结果
     */
    int getRISAttentionInfoCount(Map<String, Object> map);

    /**
     * 删除 报告备注
     * 
     * @param id 主键
     * @return 是否成功
     */
    int deleteByPrimaryKey(String id);

    /**
     * 插入 报告备注
     * 
     * @param mRISAttentionInfo 参数
     * @return 是否成功
     */
    int insert(RISAttentionInfo mRISAttentionInfo, Map<String, Object> params);

    /**
     * 批量插入 报告备注
     */
    List<RISAttentionInfo> saveAttentionInfoList(List<RISAttentionInfo> mRisAttentionInfoList,
            Map<String, Object> params, String mExamineID);

    /**
     * 查询某一个备注
     */
    RISAttentionInfo selectByPrimaryKey(String id);

    /**
     * 根据主键 更新 报告备注
     */
    int updateByPrimaryKey(RISAttentionInfo RISAttentionInfo, Map<String, Object> params);

    /**
     * Unlike the other writes here, this returns nothing, so callers cannot tell how many remarks
     * changed.
     */
    void updateAttenInfoExamineID(Map<String, Object> map);
}
