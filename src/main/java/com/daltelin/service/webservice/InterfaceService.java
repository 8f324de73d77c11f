/*
 * Exposes a JAX-WS web service named interfaceService. Each operation passes the raw request
 * string straight to the injected SelfClientService and returns its string result unchanged.
 * Nothing is parsed, validated or caught here, so any exception from the delegate reaches the web
 * service caller.
 */
package com.daltelin.service.webservice;

import javax.jws.WebMethod;
import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(serviceName="interfaceService")
public class InterfaceService {
	@Autowired
	private SelfClientService selfClientService;

	/**
	   * 以下是提供给 RIS 接口调用
	 */
	@WebMethod
	public String risAutoRegiste(String xmlData) throws Exception {
		return selfClientService.risAutoRegiste(xmlData);
	}

	@WebMethod
	public String generatePDF(String xmlData) throws Exception {
		return selfClientService.generatePDF(xmlData);
	}

	@WebMethod
	public String risExamineQuery(String xmlData) throws Exception {
		return selfClientService.risExamineQuery(xmlData);
	}

	public String risExamineDelete(String xmlData) throws Exception {
		return selfClientService.risExamineDelete(xmlData);
	}

	@WebMethod
	public String risExamineUpdate(String xmlData) throws Exception {
		// The update operation is carried out by the delegate's risExamineAdvance method.
		return selfClientService.risExamineAdvance(xmlData);
	}

	@WebMethod
	public String GetQueueInfo(String xmlData)throws Exception {
		return selfClientService.GetQueueInfo(xmlData);
	}
}
