package com.daltelin.service.ris;

import com.daltelin.models.ris.RisStudyInfoCall;

import java.util.List;
import java.util.Map;

/**
 * Call information. The caller supplies the current date as a String when deleting older entries.
 */
public interface RisStudyInfoCallService {

	// 插入出组信息
	void insertCallInfo(Map<String,Object> map);

	// 删除出组信息
	void deleteCallInfo(String examineID);

	// 获取出组信息 根据 属性
	RisStudyInfoCall getCallInfoByProp(Map<String, Object> defaultMap);

	// 删除当前日期之前的 出组信息
	void deleteCallInfoBeforeToday(String nowDate);

	// 获取 叫号列表
	List<RisStudyInfoCall> getShootingList();
}
