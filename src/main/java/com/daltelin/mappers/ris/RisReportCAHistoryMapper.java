/*
 * Basic create, read, update and delete by String primary key for report anti-counterfeit
 * operation history; int results are affected-row counts.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.vo.RisReportCAHistory;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 报告电子防伪操作历史Mapper
 */
@Mapper
public interface RisReportCAHistoryMapper {

    int deleteByPrimaryKey(String id);

    int insert(RisReportCAHistory record);

    RisReportCAHistory selectByPrimaryKey(String id);

    List<RisReportCAHistory> selectAll();

    int updateByPrimaryKey(RisReportCAHistory record);

}
