/*
 * Declares the client-side contract of a SOAP service: JAX-WS builds a proxy for this interface
 * through ServiceSoapImplService.getServiceSoapPort, and each method call becomes one wrapped
 * document/literal operation. On every call the proxy copies the arguments into the request
 * wrapper class named in @RequestWrapper, in parameter order, and sends it with the SOAPAction
 * given in @WebMethod. It then reads the element named out from the response wrapper back as the
 * return value. Every element sits in the same target namespace, so a Java parameter can be
 * renamed freely, but changing a @WebParam name breaks the match with the service's schema.
 */
package com.daltelin.utils.webServiceBJCA;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "ServiceSoap", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
    // @XmlSeeAlso adds ObjectFactory to the JAXB context the proxy builds, so the element
    // declarations it holds are known when the wrapper classes are marshalled and unmarshalled.
    ObjectFactory.class
})
public interface ServiceSoap {


    // Sends appName and sn as the two child elements of the GetCert wrapper and returns the out
    // text unchanged. No check is made on the client before sending. No checked exceptions are
    // declared, so a SOAP fault or transport failure reaches the caller as a runtime
    // WebServiceException from the proxy, not as a return value; the same holds for every method
    // here.
    @WebMethod(operationName = "GetCert", action = "http://tempuri.org/GetCert")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetCert", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.GetCert")
    @ResponseWrapper(localName = "GetCertResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.GetCertResponse")
    @Action(input = "http://tempuri.org/GetCert", output = "http://tempuri.org/ServiceSoap/GetCertResponse")
    public String getCert(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "sn", targetNamespace = "http://tempuri.org/")
        String sn);

    // The only operation taking just appName, so its GetServerCertificate wrapper carries a single
    // child element; the out element comes back as a String.
    @WebMethod(operationName = "GetServerCertificate", action = "http://tempuri.org/GetServerCertificate")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetServerCertificate", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.GetServerCertificate")
    @ResponseWrapper(localName = "GetServerCertificateResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.GetServerCertificateResponse")
    @Action(input = "http://tempuri.org/GetServerCertificate", output = "http://tempuri.org/ServiceSoap/GetServerCertificateResponse")
    public String getServerCertificate(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName);

    // A separate wire operation from createTimeStampRequest: here inData is a String sent as
    // element text, while createTimeStampRequest takes byte[]. Which one runs depends only on the
    // method called, because each has its own operationName and action.
    @WebMethod(operationName = "CreateTimeStampRequest1", action = "http://tempuri.org/CreateTimeStampRequest1")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CreateTimeStampRequest1", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTimeStampRequest1")
    @ResponseWrapper(localName = "CreateTimeStampRequest1Response", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTimeStampRequest1Response")
    @Action(input = "http://tempuri.org/CreateTimeStampRequest1", output = "http://tempuri.org/ServiceSoap/CreateTimeStampRequest1Response")
    public String createTimeStampRequest1(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        String inData);

    // inData is byte[], which JAXB maps to xs:base64Binary, so the caller passes raw bytes and the
    // proxy encodes them for transport. For example, the three bytes {1, 2, 3} travel as the text
    // AQID inside the inData element.
    @WebMethod(operationName = "CreateTimeStampRequest", action = "http://tempuri.org/CreateTimeStampRequest")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CreateTimeStampRequest", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTimeStampRequest")
    @ResponseWrapper(localName = "CreateTimeStampRequestResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTimeStampRequestResponse")
    @Action(input = "http://tempuri.org/CreateTimeStampRequest", output = "http://tempuri.org/ServiceSoap/CreateTimeStampRequestResponse")
    public String createTimeStampRequest(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        byte[] inData);

    // Takes inData as a String and returns out as a String, the same shape as
    // createTimeStampNoCert and createTS. Only the operation name and SOAPAction tell these three
    // apart on the wire.
    @WebMethod(operationName = "CreateTimeStamp", action = "http://tempuri.org/CreateTimeStamp")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CreateTimeStamp", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTimeStamp")
    @ResponseWrapper(localName = "CreateTimeStampResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTimeStampResponse")
    @Action(input = "http://tempuri.org/CreateTimeStamp", output = "http://tempuri.org/ServiceSoap/CreateTimeStampResponse")
    public String createTimeStamp(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        String inData);

    // Identical in signature to createTimeStamp. Swapping one call for the other changes only the
    // operationName and action sent, not how the arguments are marshalled.
    @WebMethod(operationName = "CreateTimeStampNoCert", action = "http://tempuri.org/CreateTimeStampNoCert")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CreateTimeStampNoCert", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTimeStampNoCert")
    @ResponseWrapper(localName = "CreateTimeStampNoCertResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTimeStampNoCertResponse")
    @Action(input = "http://tempuri.org/CreateTimeStampNoCert", output = "http://tempuri.org/ServiceSoap/CreateTimeStampNoCertResponse")
    public String createTimeStampNoCert(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        String inData);

    // Raw-bytes form: inData is base64-encoded by JAXB on the way out. createTSByOriginalData1 is
    // the String-typed counterpart.
    @WebMethod(operationName = "CreateTSByOriginalData", action = "http://tempuri.org/CreateTSByOriginalData")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CreateTSByOriginalData", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTSByOriginalData")
    @ResponseWrapper(localName = "CreateTSByOriginalDataResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTSByOriginalDataResponse")
    @Action(input = "http://tempuri.org/CreateTSByOriginalData", output = "http://tempuri.org/ServiceSoap/CreateTSByOriginalDataResponse")
    public String createTSByOriginalData(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        byte[] inData);

    // String counterpart of createTSByOriginalData. inData goes out as plain element text, so the
    // caller must already hold it in whatever text form the service expects.
    @WebMethod(operationName = "CreateTSByOriginalData1", action = "http://tempuri.org/CreateTSByOriginalData1")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CreateTSByOriginalData1", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTSByOriginalData1")
    @ResponseWrapper(localName = "CreateTSByOriginalData1Response", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTSByOriginalData1Response")
    @Action(input = "http://tempuri.org/CreateTSByOriginalData1", output = "http://tempuri.org/ServiceSoap/CreateTSByOriginalData1Response")
    public String createTSByOriginalData1(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        String inData);

    // Sends three elements in this order: appName, timeStamp, then originalData as base64Binary.
    // The answer is an int, unlike the boolean of verifyTimeStamp. Nothing on the client side
    // gives meaning to particular numbers, so any codes a caller tests for come from the service.
    @WebMethod(operationName = "VerifyTimeStamp1", action = "http://tempuri.org/VerifyTimeStamp1")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "VerifyTimeStamp1", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTimeStamp1")
    @ResponseWrapper(localName = "VerifyTimeStamp1Response", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTimeStamp1Response")
    @Action(input = "http://tempuri.org/VerifyTimeStamp1", output = "http://tempuri.org/ServiceSoap/VerifyTimeStamp1Response")
    public int verifyTimeStamp1(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "timeStamp", targetNamespace = "http://tempuri.org/")
        String timeStamp,
        @WebParam(name = "originalData", targetNamespace = "http://tempuri.org/")
        byte[] originalData);

    // Returns the out element as a boolean, and takes only a String inData besides appName.
    // Contrast verifyTimeStamp1, which also sends the original bytes and returns an int.
    @WebMethod(operationName = "VerifyTimeStamp", action = "http://tempuri.org/VerifyTimeStamp")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "VerifyTimeStamp", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTimeStamp")
    @ResponseWrapper(localName = "VerifyTimeStampResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTimeStampResponse")
    @Action(input = "http://tempuri.org/VerifyTimeStamp", output = "http://tempuri.org/ServiceSoap/VerifyTimeStampResponse")
    public boolean verifyTimeStamp(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        String inData);

    // Sends three String elements, appName, timeStamp and cert, with no byte payload, and returns
    // a boolean. verifyTimeStampByCert1 adds originalData and returns an int instead.
    @WebMethod(operationName = "VerifyTimeStampByCert", action = "http://tempuri.org/VerifyTimeStampByCert")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "VerifyTimeStampByCert", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTimeStampByCert")
    @ResponseWrapper(localName = "VerifyTimeStampByCertResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTimeStampByCertResponse")
    @Action(input = "http://tempuri.org/VerifyTimeStampByCert", output = "http://tempuri.org/ServiceSoap/VerifyTimeStampByCertResponse")
    public boolean verifyTimeStampByCert(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "timeStamp", targetNamespace = "http://tempuri.org/")
        String timeStamp,
        @WebParam(name = "cert", targetNamespace = "http://tempuri.org/")
        String cert);

    // Carries four elements in this order: appName, timeStamp, cert, and originalData as
    // base64Binary. Its int result follows the same pattern as verifyTimeStamp1 and
    // verifyTSByCert, whose signatures match this one apart from the operation name.
    @WebMethod(operationName = "VerifyTimeStampByCert1", action = "http://tempuri.org/VerifyTimeStampByCert1")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "VerifyTimeStampByCert1", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTimeStampByCert1")
    @ResponseWrapper(localName = "VerifyTimeStampByCert1Response", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTimeStampByCert1Response")
    @Action(input = "http://tempuri.org/VerifyTimeStampByCert1", output = "http://tempuri.org/ServiceSoap/VerifyTimeStampByCert1Response")
    public int verifyTimeStampByCert1(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "timeStamp", targetNamespace = "http://tempuri.org/")
        String timeStamp,
        @WebParam(name = "cert", targetNamespace = "http://tempuri.org/")
        String cert,
        @WebParam(name = "originalData", targetNamespace = "http://tempuri.org/")
        byte[] originalData);

    // The type argument is sent as an xs:int element next to tsResponseData. The proxy passes any
    // value through without range checking, so which values the service accepts is decided there.
    @WebMethod(operationName = "GetTimeStampInfo", action = "http://tempuri.org/GetTimeStampInfo")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetTimeStampInfo", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.GetTimeStampInfo")
    @ResponseWrapper(localName = "GetTimeStampInfoResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.GetTimeStampInfoResponse")
    @Action(input = "http://tempuri.org/GetTimeStampInfo", output = "http://tempuri.org/ServiceSoap/GetTimeStampInfoResponse")
    public String getTimeStampInfo(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "tsResponseData", targetNamespace = "http://tempuri.org/")
        String tsResponseData,
        @WebParam(name = "type", targetNamespace = "http://tempuri.org/")
        int type);

    // Remote call: the bytes are base64-encoded once by JAXB just to travel as base64Binary, and
    // the service's out text comes back as a String. For example, {1, 2, 3} crosses the wire as
    // AQID before the service handles it.
    @WebMethod(operationName = "Base64Encode", action = "http://tempuri.org/Base64Encode")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Base64Encode", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.Base64Encode")
    @ResponseWrapper(localName = "Base64EncodeResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.Base64EncodeResponse")
    @Action(input = "http://tempuri.org/Base64Encode", output = "http://tempuri.org/ServiceSoap/Base64EncodeResponse")
    public String base64Encode(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        byte[] inData);

    // The reverse shape of base64Encode: inData goes out as text, and the out element, typed
    // base64Binary because the Java type is byte[], is decoded by JAXB into the returned array.
    @WebMethod(operationName = "Base64Decode", action = "http://tempuri.org/Base64Decode")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Base64Decode", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.Base64Decode")
    @ResponseWrapper(localName = "Base64DecodeResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.Base64DecodeResponse")
    @Action(input = "http://tempuri.org/Base64Decode", output = "http://tempuri.org/ServiceSoap/Base64DecodeResponse")
    public byte[] base64Decode(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        String inData);

    // Adds isAttachCert, sent as an xs:boolean element with the text true or false after the
    // base64Binary inData. Unlike the other create operations, it exposes this flag as an
    // argument.
    @WebMethod(operationName = "CreateTSRequest", action = "http://tempuri.org/CreateTSRequest")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CreateTSRequest", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTSRequest")
    @ResponseWrapper(localName = "CreateTSRequestResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTSRequestResponse")
    @Action(input = "http://tempuri.org/CreateTSRequest", output = "http://tempuri.org/ServiceSoap/CreateTSRequestResponse")
    public String createTSRequest(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        byte[] inData,
        @WebParam(name = "isAttachCert", targetNamespace = "http://tempuri.org/")
        boolean isAttachCert);

    // Takes and returns String values, like createTimeStamp, but is a separate wire operation
    // under the name CreateTS.
    @WebMethod(operationName = "CreateTS", action = "http://tempuri.org/CreateTS")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CreateTS", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTS")
    @ResponseWrapper(localName = "CreateTSResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.CreateTSResponse")
    @Action(input = "http://tempuri.org/CreateTS", output = "http://tempuri.org/ServiceSoap/CreateTSResponse")
    public String createTS(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "inData", targetNamespace = "http://tempuri.org/")
        String inData);

    // Marshalled through the VerifyTS wrapper class: appName, timeStamp and originalData become
    // its fields in that order, with originalData wrapped in a JAXBElement before sending. The int
    // result has no meaning assigned on the client side.
    @WebMethod(operationName = "VerifyTS", action = "http://tempuri.org/VerifyTS")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "VerifyTS", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTS")
    @ResponseWrapper(localName = "VerifyTSResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTSResponse")
    @Action(input = "http://tempuri.org/VerifyTS", output = "http://tempuri.org/ServiceSoap/VerifyTSResponse")
    public int verifyTS(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "timeStamp", targetNamespace = "http://tempuri.org/")
        String timeStamp,
        @WebParam(name = "originalData", targetNamespace = "http://tempuri.org/")
        byte[] originalData);

    // Same four-element layout and int result as verifyTimeStampByCert1. Only the operation name
    // and action differ.
    @WebMethod(operationName = "VerifyTSByCert", action = "http://tempuri.org/VerifyTSByCert")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "VerifyTSByCert", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTSByCert")
    @ResponseWrapper(localName = "VerifyTSByCertResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.VerifyTSByCertResponse")
    @Action(input = "http://tempuri.org/VerifyTSByCert", output = "http://tempuri.org/ServiceSoap/VerifyTSByCertResponse")
    public int verifyTSByCert(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "timeStamp", targetNamespace = "http://tempuri.org/")
        String timeStamp,
        @WebParam(name = "cert", targetNamespace = "http://tempuri.org/")
        String cert,
        @WebParam(name = "originalData", targetNamespace = "http://tempuri.org/")
        byte[] originalData);

    // The type argument travels as xs:int beside timeStamp. This mirrors getTimeStampInfo, except
    // that the second element is named timeStamp rather than tsResponseData.
    @WebMethod(operationName = "GetTSInfo", action = "http://tempuri.org/GetTSInfo")
    @WebResult(name = "out", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetTSInfo", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.GetTSInfo")
    @ResponseWrapper(localName = "GetTSInfoResponse", targetNamespace = "http://tempuri.org/", className = "com.daltelin.utils.webServiceBJCA.GetTSInfoResponse")
    @Action(input = "http://tempuri.org/GetTSInfo", output = "http://tempuri.org/ServiceSoap/GetTSInfoResponse")
    public String getTSInfo(
        @WebParam(name = "appName", targetNamespace = "http://tempuri.org/")
        String appName,
        @WebParam(name = "timeStamp", targetNamespace = "http://tempuri.org/")
        String timeStamp,
        @WebParam(name = "type", targetNamespace = "http://tempuri.org/")
        int type);

}
