/*
 * Declares the string-in, string-out operations behind InterfaceService's web methods, plus
 * encryptByPublickey, which takes a parameter map and is not exposed by InterfaceService.
 */
package com.daltelin.service.webservice;

import java.util.Map;

public interface SelfClientService {
	String risAutoRegiste(String xmlData)throws Exception;

	String risExamineDelete(String xmlData)throws Exception;

	String risExamineQuery(String xml)throws Exception;

	/**
	 * 生成 PDF 返回 url
	 */
	String generatePDF(String tmpJson)throws Exception;

	String risExamineAdvance(String xmlData)throws Exception;

	String encryptByPublickey(Map<String, Object> params);

	/**
	 * 外传,MAC+Type, JSON格式,webservice短连接
	 */
	String GetQueueInfo(String json);
}
