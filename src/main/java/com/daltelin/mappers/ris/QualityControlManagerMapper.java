/*
 * Runs four report queries through MyBatis. Each takes a free-form parameter map and returns its
 * rows in the shared RisExpenseManager type rather than in a type per report.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisExpenseManager;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface QualityControlManagerMapper {
    //按检查类型统计诊断积分(检查数量差错率 和 字数差错率 )
    public List<RisExpenseManager> getTypesDiagCoinRate(Map<String, Object> params);
    //按科主任统计诊断积分
    public List<RisExpenseManager> getDoctorDiagCoinRate(Map<String, Object> params);
    //影像诊断用词规范率
    public List<RisExpenseManager> getReportIsMasculine(Map<String, Object> params);
    //RIS工作量统计报表
    public List<RisExpenseManager> getRISReportIsMasculine(Map<String, Object> params);
}
