/*
 * Lombok bean for an outbound message. requestMethodOrdinal stores an enum position as an int, so
 * reordering that enum's constants changes what stored values mean.
 */
package com.daltelin.models.base;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 发往消息服务的消息：接收方地址、JSON数据、请求方式
 */
@Getter
@Setter
public class BaseRabbitModel implements Serializable {

	private static final long serialVersionUID = -1745519623412760912L;

	/** 接收方地址 */
	private String returnUrl;

	/** 消息内容(JSON) */
	private String data;

	/** 请求方式，RequestMethod的序号 */
	private int requestMethodOrdinal;
}
