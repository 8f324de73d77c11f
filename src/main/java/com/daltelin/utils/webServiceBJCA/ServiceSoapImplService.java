/*
 * Creates the JAX-WS Service object whose getServiceSoapPort methods hand out proxies for
 * ServiceSoap. By default it uses a WSDL location fixed in the class. Constructors that take a URL
 * point it at another WSDL instead.
 */
package com.daltelin.utils.webServiceBJCA;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ServiceSoapImplService", targetNamespace = "http://tempuri.org/", wsdlLocation = "http://203.0.113.10:8088/webservice/services/SecurityEngineDeal?wsdl")
public class ServiceSoapImplService
    extends Service
{

    private final static URL SERVICESOAPIMPLSERVICE_WSDL_LOCATION;
    private final static WebServiceException SERVICESOAPIMPLSERVICE_EXCEPTION;
    private final static QName SERVICESOAPIMPLSERVICE_QNAME = new QName("http://tempuri.org/", "ServiceSoapImplService");

    static {
        // The URL is parsed once when the class loads. A MalformedURLException is kept as a
        // WebServiceException rather than thrown here, so only the constructors that need the
        // built-in location fail.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://203.0.113.10:8088/webservice/services/SecurityEngineDeal?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        SERVICESOAPIMPLSERVICE_WSDL_LOCATION = url;
        SERVICESOAPIMPLSERVICE_EXCEPTION = e;
    }

    public ServiceSoapImplService() {
        super(__getWsdlLocation(), SERVICESOAPIMPLSERVICE_QNAME);
    }

    public ServiceSoapImplService(WebServiceFeature... features) {
        super(__getWsdlLocation(), SERVICESOAPIMPLSERVICE_QNAME, features);
    }

    /**
     * Constructors taking a URL skip __getWsdlLocation, so they still work when the built-in
     * location could not be parsed.
     */
    public ServiceSoapImplService(URL wsdlLocation) {
        super(wsdlLocation, SERVICESOAPIMPLSERVICE_QNAME);
    }

    public ServiceSoapImplService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICESOAPIMPLSERVICE_QNAME, features);
    }

    public ServiceSoapImplService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ServiceSoapImplService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    @WebEndpoint(name = "ServiceSoapPort")
    public ServiceSoap getServiceSoapPort() {
        // Asks the Service for a proxy bound to the port named ServiceSoapPort. The port name must
        // match the one in the WSDL, or getPort fails at run time.
        return super.getPort(new QName("http://tempuri.org/", "ServiceSoapPort"), ServiceSoap.class);
    }

    @WebEndpoint(name = "ServiceSoapPort")
    public ServiceSoap getServiceSoapPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://tempuri.org/", "ServiceSoapPort"), ServiceSoap.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the exception saved by the static block, so each no-URL constructor fails the
        // same way instead of passing a null URL to Service.
        if (SERVICESOAPIMPLSERVICE_EXCEPTION!= null) {
            throw SERVICESOAPIMPLSERVICE_EXCEPTION;
        }
        return SERVICESOAPIMPLSERVICE_WSDL_LOCATION;
    }

}
