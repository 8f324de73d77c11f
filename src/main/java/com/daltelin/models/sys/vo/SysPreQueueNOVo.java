/*
 * Groups date-header maps, two lists of SysPreInnerQueueNoVo entries split as the field comments
 * mark, and a preTime string, each behind a plain get/set pair.
 */
package com.daltelin.models.sys.vo;

import java.util.List;
import java.util.Map;

public class SysPreQueueNOVo {
	
	/**
	 * 日期头
	 */
	private List<Map<String, Object>> weekinfos;
	
	/**
	 * 上午
	 */
	private List<SysPreInnerQueueNoVo> mVos;	
	
	/**
	 * 下午
	 */
	private List<SysPreInnerQueueNoVo> aVos;
	
	private String preTime;
	
	public List<Map<String, Object>> getWeekinfos() {
		return weekinfos;
	}
	public void setWeekinfos(List<Map<String, Object>> weekinfos) {
		this.weekinfos = weekinfos;
	}

	/**
	 * Accessor names keep the field's lowercase first letter (getmVos, not getMVos), so callers
	 * must use these exact names.
	 */
	public List<SysPreInnerQueueNoVo> getmVos() {
		return mVos;
	}
	public void setmVos(List<SysPreInnerQueueNoVo> mVos) {
		this.mVos = mVos;
	}
	public List<SysPreInnerQueueNoVo> getaVos() {
		return aVos;
	}
	public void setaVos(List<SysPreInnerQueueNoVo> aVos) {
		this.aVos = aVos;
	}
	public String getPreTime() {
		return preTime;
	}
	public void setPreTime(String preTime) {
		this.preTime = preTime;
	}	
}
