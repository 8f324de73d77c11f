package com.daltelin.mappers.ris;

import com.daltelin.models.ris.vo.RisExamineRoomStatisticsVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 检查室工作量统计Mapper
 */
@Mapper
public interface RisExamineRoomStatisticsMapper {

	/**
	 * 获取检查室工作量统计
	 */
	List<RisExamineRoomStatisticsVo> getExamineRoomStatistics(Map<String, Object> param);
}
