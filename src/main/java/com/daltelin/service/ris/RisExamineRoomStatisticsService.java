/*
 * Returns per-examination-room statistics rows filtered by a parameter map.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.vo.RisExamineRoomStatisticsVo;

import java.util.List;
import java.util.Map;

public interface RisExamineRoomStatisticsService {

	List<RisExamineRoomStatisticsVo> getExamineRoomStatistics(Map<String, Object> params);

}
