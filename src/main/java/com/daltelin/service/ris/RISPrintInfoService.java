package com.daltelin.service.ris;

import com.daltelin.models.ris.RISPrintInfo;

import java.util.List;
import java.util.Map;

/**
 * Report print records. getRISPrintInfo and getRISPrintInfoCount take the same Map for paging.
 * Unlike the remark service, insert and update take no extra params Map.
 */
public interface RISPrintInfoService
{

    /**
     * 获取 报告打印信息
     * 
     * @param map 参数
     * @return 报告打印信息 列表
     */
    List<RISPrintInfo> getRISPrintInfo(Map<String, Object> map);

    /**
     * 获取 报告打印信息 总数
     * 
     * @param map 参数
     * @return 总数
     */
    int getRISPrintInfoCount(Map<String, Object> map);

    /**
     * 删除 报告打印信息
     * 
     * @param id 主键
     * @return 是否成功
     */
    int deleteByPrimaryKey(String id);

    /**
     * 插入 报告打印信息
     * 
     * @param RISPrintInfo 实体
     * @return 是否成功
     */
    int insert(RISPrintInfo RISPrintInfo);

    /**
     * 查询 报告打印信息
     * 
     * @param id 主键
     * @return 实体
     */
    RISPrintInfo selectByPrimaryKey(String id);

    /**
     * 根据主键 更新 报告打印信息
     * 
     * @param RISPrintInfo 实体
     * @return 是否成功
     */
    int updateByPrimaryKey(RISPrintInfo RISPrintInfo);

    /**
     * 获取该检查最大的历史报告版本--用于新增报告打印信息
     */
    List<String> printHistoryReport(String mExamineID);
}
