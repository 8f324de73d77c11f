package com.daltelin.utils;

import com.daltelin.support.exception.ServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;

/**
 * 生成webservice 服务消费端，并有效引用.
 */
public class WebServiceUtils {

    /** The logger. */
    private static Log logger = LogFactory.getLog(WebServiceUtils.class);

    /**
     * 用于Axis2 webService的rpc调用方式
     * @param endpoint the endpoint
     * @param localPart the local part
     * @param opArgs the op args
     * @param namespaceURI the namespace uri
     * @param opReturnType the op return type
     * @return the string
     */
    public static String axis2RPCInvoke(String endpoint, String localPart,
                                        Object[] opArgs, String namespaceURI,
                                        Class<?>[] opReturnType) {
        try {
            // A new dynamic client is built from the endpoint on every call.
            JaxWsDynamicClientFactory dcf = JaxWsDynamicClientFactory.newInstance();
            Client client = dcf.createClient(endpoint);
            Object[] objects =	client.invoke(localPart, opArgs);
            // Only the first returned value is used. A null first value throws inside the try and
            // ends as ServiceException.
            return objects[0].toString();
        } catch (Exception e) {
            logger.info("RPC调用AXIS2 webservice异常，------begin");
            logger.info("RPC调用AXIS2 webservice异常，------",e);
            logger.info("RPC调用AXIS2 webservice异常，------end");
            // The cause is logged above and only the message is passed on.
            throw new ServiceException("调用webservice异常");
        }
    }
}
