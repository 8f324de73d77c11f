/*
 * Examine room statistics query: the single method hands the caller's property map unchanged to
 * RisExamineRoomStatisticsMapper and returns its rows as they are, with no defaults, checks or
 * post-processing in between.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisExamineRoomStatisticsMapper;
import com.daltelin.models.ris.vo.RisExamineRoomStatisticsVo;
import com.daltelin.service.ris.RisExamineRoomStatisticsService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 检查量统计  service
 */
@Service
public class RisExamineRoomStatisticsServiceImpl implements RisExamineRoomStatisticsService {

    @Autowired private RisExamineRoomStatisticsMapper risExamineRoomStatisticsMapper;

    @Override
    public List<RisExamineRoomStatisticsVo> getExamineRoomStatistics(
            Map<String,Object> props) {
        return risExamineRoomStatisticsMapper.getExamineRoomStatistics(props);
    }


}
