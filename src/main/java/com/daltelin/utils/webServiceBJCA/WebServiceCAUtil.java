/*
 * Calls a SOAP timestamp service through Apache CXF. Each static method builds a JAX-WS proxy for
 * ServiceSoap at the caller's endpoint, makes one remote call, logs the reply and returns it. A
 * new proxy is made on every call, so the methods share no state beyond the static logger and need
 * no call order.
 */
package com.daltelin.utils.webServiceBJCA;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webServiceCAUtil")
public class WebServiceCAUtil {
    private static Logger logger = LoggerFactory.getLogger(WebServiceCAUtil.class);

    public static String createTSRequest(String endpoint, String appName, String originData) {
        JaxWsProxyFactoryBean bean = new JaxWsProxyFactoryBean();
        bean.setAddress(endpoint);
        bean.setServiceClass(ServiceSoap.class);
        ServiceSoap ws = (ServiceSoap) bean.create();
        // 產生時間戳請求
        String tsRequest = ws.createTSRequest(appName, originData.getBytes(), true);
        logger.info("createTSRequest返回参数:" + tsRequest);
        return tsRequest;
    }

    public static String createTS(String endpoint, String appName, String originData) {
        JaxWsProxyFactoryBean bean = new JaxWsProxyFactoryBean();
        bean.setAddress(endpoint);
        bean.setServiceClass(ServiceSoap.class);
        ServiceSoap ws = (ServiceSoap) bean.create();
        // 產生時間戳
        String tsRequest = ws.createTS(appName, originData);
        logger.info("createTS返回参数:" + tsRequest);
        return tsRequest;
    }

    public static int verifyTS(String endpoint, String appName, String originData, String timeStamp) {
        JaxWsProxyFactoryBean bean = new JaxWsProxyFactoryBean();
        bean.setAddress(endpoint);
        bean.setServiceClass(ServiceSoap.class);
        ServiceSoap ws = (ServiceSoap) bean.create();
        // 時間戳驗證
        int tsRequest = ws.verifyTS(appName, timeStamp, originData.getBytes());
        logger.info("createTS返回参数:" + tsRequest);
        return tsRequest;
    }

    /**
     * Sends one request to a fixed endpoint with fixed arguments and only logs the reply.
     */
    public static void main(String[] args) {
        JaxWsProxyFactoryBean bean = new JaxWsProxyFactoryBean();
        bean.setAddress("http://203.0.113.10:8088/webservice/services/SecurityEngineDeal?wsdl");
        bean.setServiceClass(ServiceSoap.class);
        ServiceSoap ws = (ServiceSoap) bean.create();
        String tsRequest = ws.createTSRequest("TSSSM2", "13".getBytes(), true);
        logger.info("createTSRequest返回参数:" + tsRequest);
    }
}
