/*
 * Pairs a preload time with the list of queue number records waiting to be loaded at that time.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysPreCreateQueueNO;

import java.util.List;

/**  
 * ClassName:SysPreInnerQueueNoVo <br/>  
 */
public class SysPreInnerQueueNoVo {

	/**
	 * Kept as a String and not parsed here, so its format is whatever the caller supplies.
	 */
	private String preQueueTime;//预加载时间
	private List<SysPreCreateQueueNO> nos;//待加载队列号集合
	public String getPreQueueTime() {
		return preQueueTime;
	}
	public void setPreQueueTime(String preQueueTime) {
		this.preQueueTime = preQueueTime;
	}
	public List<SysPreCreateQueueNO> getNos() {
		return nos;
	}
	public void setNos(List<SysPreCreateQueueNO> nos) {
		this.nos = nos;
	}
	
}
