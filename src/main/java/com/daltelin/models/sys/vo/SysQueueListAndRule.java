package com.daltelin.models.sys.vo;

import java.io.Serializable;

/**
 * 队列和规则类
 */
public class SysQueueListAndRule implements Serializable
{
	/**
	 * 队列编号
	 */
	private String queueListId;
	/**
	 * 队列号
	 */
	private String queueNumber;
	/**
	 * 是否预约
	 */
	private int isReserve;
	
	


}
