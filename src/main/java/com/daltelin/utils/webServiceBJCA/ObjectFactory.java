/*
 * Registers with JAXB every request and response bean of the SOAP service in this package, and
 * every element name those beans are sent under. The no-argument create methods return new empty
 * beans for callers to fill. The one-argument overloads wrap a given bean in a JAXBElement that
 * names its XML element, with a null scope for top-level elements. The last eight declarations are
 * each scoped to one bean and carry byte arrays, which JAXB writes as base64 text. Each QName
 * field is paired with the @XmlElementDecl of the same name, and the two must stay equal.
 */
package com.daltelin.utils.webServiceBJCA;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * 本包 JAXB 类型的工厂（ServiceSoap 的 @XmlSeeAlso 引用）：每个请求/响应类型一个创建方法，
 * 每个全局元素一个 JAXBElement 声明，另有各类型内可为空的 base64Binary 子元素的局部声明。
 */
@XmlRegistry
public class ObjectFactory {

    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * QNames are immutable and built once when the class loads, and each one is reused for every
     * JAXBElement of that element name.
     */
    private static final QName _Base64Decode_QNAME = new QName(NAMESPACE, "Base64Decode");
    private static final QName _Base64DecodeResponse_QNAME = new QName(NAMESPACE, "Base64DecodeResponse");
    private static final QName _Base64EncodeResponse_QNAME = new QName(NAMESPACE, "Base64EncodeResponse");
    private static final QName _CreateTS_QNAME = new QName(NAMESPACE, "CreateTS");
    private static final QName _CreateTSByOriginalData_QNAME = new QName(NAMESPACE, "CreateTSByOriginalData");
    private static final QName _CreateTSByOriginalData1_QNAME = new QName(NAMESPACE, "CreateTSByOriginalData1");
    private static final QName _CreateTSByOriginalData1Response_QNAME = new QName(NAMESPACE, "CreateTSByOriginalData1Response");
    private static final QName _CreateTSByOriginalDataResponse_QNAME = new QName(NAMESPACE, "CreateTSByOriginalDataResponse");
    /**
     * CreateTSRequest is both a global element name here and the scope of an inData declaration
     * further down, so renaming it touches both places.
     */
    private static final QName _CreateTSRequest_QNAME = new QName(NAMESPACE, "CreateTSRequest");
    private static final QName _CreateTSRequestResponse_QNAME = new QName(NAMESPACE, "CreateTSRequestResponse");
    private static final QName _CreateTSResponse_QNAME = new QName(NAMESPACE, "CreateTSResponse");
    private static final QName _CreateTimeStamp_QNAME = new QName(NAMESPACE, "CreateTimeStamp");
    /**
     * CreateTimeStampNoCert and its response are separate elements from CreateTimeStamp, each with
     * its own QName.
     */
    private static final QName _CreateTimeStampNoCert_QNAME = new QName(NAMESPACE, "CreateTimeStampNoCert");
    private static final QName _CreateTimeStampNoCertResponse_QNAME = new QName(NAMESPACE, "CreateTimeStampNoCertResponse");
    /**
     * CreateTimeStampRequest and CreateTimeStampRequest1 are separate elements. The trailing 1 is
     * part of the XML name and must be kept as written.
     */
    private static final QName _CreateTimeStampRequest_QNAME = new QName(NAMESPACE, "CreateTimeStampRequest");
    private static final QName _CreateTimeStampRequest1_QNAME = new QName(NAMESPACE, "CreateTimeStampRequest1");
    private static final QName _CreateTimeStampRequest1Response_QNAME = new QName(NAMESPACE, "CreateTimeStampRequest1Response");
    private static final QName _CreateTimeStampRequestResponse_QNAME = new QName(NAMESPACE, "CreateTimeStampRequestResponse");
    private static final QName _CreateTimeStampResponse_QNAME = new QName(NAMESPACE, "CreateTimeStampResponse");
    /**
     * Each request name in this group has a …Response partner declared right after it.
     */
    private static final QName _GetCert_QNAME = new QName(NAMESPACE, "GetCert");
    private static final QName _GetCertResponse_QNAME = new QName(NAMESPACE, "GetCertResponse");
    private static final QName _GetServerCertificate_QNAME = new QName(NAMESPACE, "GetServerCertificate");
    /**
     * GetServerCertificate is a different element name from GetCert, with its own pair of QNames.
     */
    private static final QName _GetServerCertificateResponse_QNAME = new QName(NAMESPACE, "GetServerCertificateResponse");
    private static final QName _GetTSInfo_QNAME = new QName(NAMESPACE, "GetTSInfo");
    private static final QName _GetTSInfoResponse_QNAME = new QName(NAMESPACE, "GetTSInfoResponse");
    private static final QName _GetTimeStampInfo_QNAME = new QName(NAMESPACE, "GetTimeStampInfo");
    private static final QName _GetTimeStampInfoResponse_QNAME = new QName(NAMESPACE, "GetTimeStampInfoResponse");
    /**
     * The Verify names come in plain, 1, ByCert and ByCert1 forms, each with its own response.
     * Four of them also have a scoped originalData child below.
     */
    private static final QName _VerifyTS_QNAME = new QName(NAMESPACE, "VerifyTS");
    private static final QName _VerifyTSByCert_QNAME = new QName(NAMESPACE, "VerifyTSByCert");
    private static final QName _VerifyTSByCertResponse_QNAME = new QName(NAMESPACE, "VerifyTSByCertResponse");
    private static final QName _VerifyTSResponse_QNAME = new QName(NAMESPACE, "VerifyTSResponse");
    private static final QName _VerifyTimeStamp_QNAME = new QName(NAMESPACE, "VerifyTimeStamp");
    private static final QName _VerifyTimeStamp1_QNAME = new QName(NAMESPACE, "VerifyTimeStamp1");
    private static final QName _VerifyTimeStamp1Response_QNAME = new QName(NAMESPACE, "VerifyTimeStamp1Response");
    private static final QName _VerifyTimeStampByCert_QNAME = new QName(NAMESPACE, "VerifyTimeStampByCert");
    private static final QName _VerifyTimeStampByCert1_QNAME = new QName(NAMESPACE, "VerifyTimeStampByCert1");
    /**
     * The ByCert1 response QName is separate from the ByCert one, and each must match its own
     * annotation.
     */
    private static final QName _VerifyTimeStampByCert1Response_QNAME = new QName(NAMESPACE, "VerifyTimeStampByCert1Response");
    private static final QName _VerifyTimeStampByCertResponse_QNAME = new QName(NAMESPACE, "VerifyTimeStampByCertResponse");
    private static final QName _VerifyTimeStampResponse_QNAME = new QName(NAMESPACE, "VerifyTimeStampResponse");
    /**
     * From here on the local names name children inside one bean, not top-level elements, and are
     * used only together with a scope class.
     */
    private static final QName _Base64DecodeResponseOut_QNAME = new QName(NAMESPACE, "out");
    private static final QName _CreateTSByOriginalDataInData_QNAME = new QName(NAMESPACE, "inData");
    /**
     * This equals the other inData QNames. The scope class given with it, not the QName, tells
     * JAXB which bean the child belongs to.
     */
    private static final QName _CreateTSRequestInData_QNAME = new QName(NAMESPACE, "inData");
    private static final QName _CreateTimeStampRequestInData_QNAME = new QName(NAMESPACE, "inData");
    /**
     * originalData is declared four times for four beans, and all four QNames are equal by
     * namespace and local part.
     */
    private static final QName _VerifyTSOriginalData_QNAME = new QName(NAMESPACE, "originalData");
    private static final QName _VerifyTSByCertOriginalData_QNAME = new QName(NAMESPACE, "originalData");
    private static final QName _VerifyTimeStamp1OriginalData_QNAME = new QName(NAMESPACE, "originalData");
    private static final QName _VerifyTimeStampByCert1OriginalData_QNAME = new QName(NAMESPACE, "originalData");

    public ObjectFactory() {
    }

    /**
     * Returns a new empty bean on every call; nothing is cached or shared between callers.
     */
    public Base64Decode createBase64Decode() {
        return new Base64Decode();
    }

    /**
     * A response bean made here starts with every field unset. JAXB fills such beans when it
     * unmarshals a reply.
     */
    public Base64DecodeResponse createBase64DecodeResponse() {
        return new Base64DecodeResponse();
    }

    /**
     * A one-argument overload below wraps a bean instead of creating one, and the argument count
     * decides which method runs.
     */
    public Base64EncodeResponse createBase64EncodeResponse() {
        return new Base64EncodeResponse();
    }

    /**
     * CreateTS and the other short TS names are separate bean classes from the CreateTimeStamp
     * family, each with its own factory method.
     */
    public CreateTS createCreateTS() {
        return new CreateTS();
    }

    /**
     * A CreateTSByOriginalData bean carries an inData child, which can be wrapped through
     * createCreateTSByOriginalDataInData.
     */
    public CreateTSByOriginalData createCreateTSByOriginalData() {
        return new CreateTSByOriginalData();
    }

    /**
     * Of the two forms, only CreateTSByOriginalData, not this 1 form, gets a scoped inData
     * declaration in this class.
     */
    public CreateTSByOriginalData1 createCreateTSByOriginalData1() {
        return new CreateTSByOriginalData1();
    }

    public CreateTSByOriginalData1Response createCreateTSByOriginalData1Response() {
        return new CreateTSByOriginalData1Response();
    }

    public CreateTSByOriginalDataResponse createCreateTSByOriginalDataResponse() {
        return new CreateTSByOriginalDataResponse();
    }

    /**
     * A CreateTSRequest bean takes its inData child through createCreateTSRequestInData.
     */
    public CreateTSRequest createCreateTSRequest() {
        return new CreateTSRequest();
    }

    public CreateTSRequestResponse createCreateTSRequestResponse() {
        return new CreateTSRequestResponse();
    }

    /**
     * The response bean is created empty, so its result field stays unset until it is filled.
     */
    public CreateTSResponse createCreateTSResponse() {
        return new CreateTSResponse();
    }

    /**
     * CreateTimeStamp starts the long-name family. The scoped inData belongs to
     * CreateTimeStampRequest, not to this bean.
     */
    public CreateTimeStamp createCreateTimeStamp() {
        return new CreateTimeStamp();
    }

    /**
     * Each call returns a distinct object, so two requests built with this method never share
     * state.
     */
    public CreateTimeStampNoCert createCreateTimeStampNoCert() {
        return new CreateTimeStampNoCert();
    }

    public CreateTimeStampNoCertResponse createCreateTimeStampNoCertResponse() {
        return new CreateTimeStampNoCertResponse();
    }

    /**
     * CreateTimeStampRequest is the scope of the third inData declaration.
     */
    public CreateTimeStampRequest createCreateTimeStampRequest() {
        return new CreateTimeStampRequest();
    }

    public CreateTimeStampRequest1 createCreateTimeStampRequest1() {
        return new CreateTimeStampRequest1();
    }

    public CreateTimeStampRequest1Response createCreateTimeStampRequest1Response() {
        return new CreateTimeStampRequest1Response();
    }

    /**
     * This is the response bean that goes with CreateTimeStampRequest, not with the 1 form just
     * above it.
     */
    public CreateTimeStampRequestResponse createCreateTimeStampRequestResponse() {
        return new CreateTimeStampRequestResponse();
    }

    public CreateTimeStampResponse createCreateTimeStampResponse() {
        return new CreateTimeStampResponse();
    }

    /**
     * GetCert and GetServerCertificate are separate bean types with separate element names.
     */
    public GetCert createGetCert() {
        return new GetCert();
    }

    public GetCertResponse createGetCertResponse() {
        return new GetCertResponse();
    }

    public GetServerCertificate createGetServerCertificate() {
        return new GetServerCertificate();
    }

    public GetServerCertificateResponse createGetServerCertificateResponse() {
        return new GetServerCertificateResponse();
    }

    /**
     * GetTSInfo and GetTimeStampInfo follow the same short and long naming split as CreateTS and
     * CreateTimeStamp.
     */
    public GetTSInfo createGetTSInfo() {
        return new GetTSInfo();
    }

    public GetTSInfoResponse createGetTSInfoResponse() {
        return new GetTSInfoResponse();
    }

    public GetTimeStampInfo createGetTimeStampInfo() {
        return new GetTimeStampInfo();
    }

    /**
     * This response belongs to GetTimeStampInfo; the GetTSInfo reply uses GetTSInfoResponse
     * instead.
     */
    public GetTimeStampInfoResponse createGetTimeStampInfoResponse() {
        return new GetTimeStampInfoResponse();
    }

    /**
     * A VerifyTS bean gets its originalData child through createVerifyTSOriginalData.
     */
    public VerifyTS createVerifyTS() {
        return new VerifyTS();
    }

    /**
     * A VerifyTSByCert bean gets its originalData child through createVerifyTSByCertOriginalData.
     */
    public VerifyTSByCert createVerifyTSByCert() {
        return new VerifyTSByCert();
    }

    public VerifyTSByCertResponse createVerifyTSByCertResponse() {
        return new VerifyTSByCertResponse();
    }

    /**
     * VerifyTSResponse is created after the ByCert response here, but the two are separate types.
     */
    public VerifyTSResponse createVerifyTSResponse() {
        return new VerifyTSResponse();
    }

    /**
     * Of the two forms, only VerifyTimeStamp1, not this plain form, gets a scoped originalData
     * declaration.
     */
    public VerifyTimeStamp createVerifyTimeStamp() {
        return new VerifyTimeStamp();
    }

    /**
     * VerifyTimeStamp1 is the scope of the third originalData declaration.
     */
    public VerifyTimeStamp1 createVerifyTimeStamp1() {
        return new VerifyTimeStamp1();
    }

    public VerifyTimeStamp1Response createVerifyTimeStamp1Response() {
        return new VerifyTimeStamp1Response();
    }

    public VerifyTimeStampByCert createVerifyTimeStampByCert() {
        return new VerifyTimeStampByCert();
    }

    /**
     * VerifyTimeStampByCert1 owns the last originalData declaration; the ByCert form without the 1
     * has none here.
     */
    public VerifyTimeStampByCert1 createVerifyTimeStampByCert1() {
        return new VerifyTimeStampByCert1();
    }

    public VerifyTimeStampByCert1Response createVerifyTimeStampByCert1Response() {
        return new VerifyTimeStampByCert1Response();
    }

    /**
     * This response goes with VerifyTimeStampByCert, separate from the ByCert1 response above.
     */
    public VerifyTimeStampByCertResponse createVerifyTimeStampByCertResponse() {
        return new VerifyTimeStampByCertResponse();
    }

    /**
     * This is the last no-argument creator, and the JAXBElement wrappers for the same names follow
     * in the same order.
     */
    public VerifyTimeStampResponse createVerifyTimeStampResponse() {
        return new VerifyTimeStampResponse();
    }

    /**
     * A null scope marks Base64Decode as a global element, so a bean wrapped here marshals as a
     * root element under this name.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "Base64Decode")
    public JAXBElement<Base64Decode> createBase64Decode(Base64Decode value) {
        // The JAXBElement arguments are the element name, the declared type, the scope and the
        // value. A null value makes the element nil.
        return new JAXBElement<Base64Decode>(_Base64Decode_QNAME, Base64Decode.class, null, value);
    }

    /**
     * Wrapping a response bean gives it the Base64DecodeResponse element name when it is
     * marshalled.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "Base64DecodeResponse")
    public JAXBElement<Base64DecodeResponse> createBase64DecodeResponse(Base64DecodeResponse value) {
        return new JAXBElement<Base64DecodeResponse>(_Base64DecodeResponse_QNAME, Base64DecodeResponse.class, null, value);
    }

    /**
     * The annotation name, the QName's local part and the generic type must all match
     * Base64EncodeResponse.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "Base64EncodeResponse")
    public JAXBElement<Base64EncodeResponse> createBase64EncodeResponse(Base64EncodeResponse value) {
        return new JAXBElement<Base64EncodeResponse>(_Base64EncodeResponse_QNAME, Base64EncodeResponse.class, null, value);
    }

    /**
     * This has the same method name as the no-argument createCreateTS, and Java picks this
     * overload when a bean is passed.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTS")
    public JAXBElement<CreateTS> createCreateTS(CreateTS value) {
        return new JAXBElement<CreateTS>(_CreateTS_QNAME, CreateTS.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTSByOriginalData")
    public JAXBElement<CreateTSByOriginalData> createCreateTSByOriginalData(CreateTSByOriginalData value) {
        return new JAXBElement<CreateTSByOriginalData>(_CreateTSByOriginalData_QNAME, CreateTSByOriginalData.class, null, value);
    }

    /**
     * This wraps the 1 form under its own element name. Passing a CreateTSByOriginalData here does
     * not compile, because the type parameter is fixed.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTSByOriginalData1")
    public JAXBElement<CreateTSByOriginalData1> createCreateTSByOriginalData1(CreateTSByOriginalData1 value) {
        return new JAXBElement<CreateTSByOriginalData1>(_CreateTSByOriginalData1_QNAME, CreateTSByOriginalData1.class, null, value);
    }

    /**
     * The response for the 1 form has its own element name, separate from
     * CreateTSByOriginalDataResponse.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTSByOriginalData1Response")
    public JAXBElement<CreateTSByOriginalData1Response> createCreateTSByOriginalData1Response(CreateTSByOriginalData1Response value) {
        return new JAXBElement<CreateTSByOriginalData1Response>(_CreateTSByOriginalData1Response_QNAME, CreateTSByOriginalData1Response.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTSByOriginalDataResponse")
    public JAXBElement<CreateTSByOriginalDataResponse> createCreateTSByOriginalDataResponse(CreateTSByOriginalDataResponse value) {
        return new JAXBElement<CreateTSByOriginalDataResponse>(_CreateTSByOriginalDataResponse_QNAME, CreateTSByOriginalDataResponse.class, null, value);
    }

    /**
     * This is the global CreateTSRequest element; its inData child is declared separately with
     * this class as the scope.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTSRequest")
    public JAXBElement<CreateTSRequest> createCreateTSRequest(CreateTSRequest value) {
        return new JAXBElement<CreateTSRequest>(_CreateTSRequest_QNAME, CreateTSRequest.class, null, value);
    }

    /**
     * This is the response element for CreateTSRequest, declared with a null scope like every
     * top-level element.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTSRequestResponse")
    public JAXBElement<CreateTSRequestResponse> createCreateTSRequestResponse(CreateTSRequestResponse value) {
        return new JAXBElement<CreateTSRequestResponse>(_CreateTSRequestResponse_QNAME, CreateTSRequestResponse.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTSResponse")
    public JAXBElement<CreateTSResponse> createCreateTSResponse(CreateTSResponse value) {
        return new JAXBElement<CreateTSResponse>(_CreateTSResponse_QNAME, CreateTSResponse.class, null, value);
    }

    /**
     * Unlike the no-argument creator, this does not make a new bean; it only names the bean it is
     * given.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTimeStamp")
    public JAXBElement<CreateTimeStamp> createCreateTimeStamp(CreateTimeStamp value) {
        return new JAXBElement<CreateTimeStamp>(_CreateTimeStamp_QNAME, CreateTimeStamp.class, null, value);
    }

    /**
     * Each call makes a new JAXBElement around the given bean; the bean itself is not recreated.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTimeStampNoCert")
    public JAXBElement<CreateTimeStampNoCert> createCreateTimeStampNoCert(CreateTimeStampNoCert value) {
        return new JAXBElement<CreateTimeStampNoCert>(_CreateTimeStampNoCert_QNAME, CreateTimeStampNoCert.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTimeStampNoCertResponse")
    public JAXBElement<CreateTimeStampNoCertResponse> createCreateTimeStampNoCertResponse(CreateTimeStampNoCertResponse value) {
        return new JAXBElement<CreateTimeStampNoCertResponse>(_CreateTimeStampNoCertResponse_QNAME, CreateTimeStampNoCertResponse.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTimeStampRequest")
    public JAXBElement<CreateTimeStampRequest> createCreateTimeStampRequest(CreateTimeStampRequest value) {
        return new JAXBElement<CreateTimeStampRequest>(_CreateTimeStampRequest_QNAME, CreateTimeStampRequest.class, null, value);
    }

    /**
     * The 1 in CreateTimeStampRequest1 keeps this element apart from CreateTimeStampRequest above.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTimeStampRequest1")
    public JAXBElement<CreateTimeStampRequest1> createCreateTimeStampRequest1(CreateTimeStampRequest1 value) {
        return new JAXBElement<CreateTimeStampRequest1>(_CreateTimeStampRequest1_QNAME, CreateTimeStampRequest1.class, null, value);
    }

    /**
     * The response for CreateTimeStampRequest1 has its own QName and must not reuse the one
     * without the 1.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTimeStampRequest1Response")
    public JAXBElement<CreateTimeStampRequest1Response> createCreateTimeStampRequest1Response(CreateTimeStampRequest1Response value) {
        return new JAXBElement<CreateTimeStampRequest1Response>(_CreateTimeStampRequest1Response_QNAME, CreateTimeStampRequest1Response.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTimeStampRequestResponse")
    public JAXBElement<CreateTimeStampRequestResponse> createCreateTimeStampRequestResponse(CreateTimeStampRequestResponse value) {
        return new JAXBElement<CreateTimeStampRequestResponse>(_CreateTimeStampRequestResponse_QNAME, CreateTimeStampRequestResponse.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateTimeStampResponse")
    public JAXBElement<CreateTimeStampResponse> createCreateTimeStampResponse(CreateTimeStampResponse value) {
        return new JAXBElement<CreateTimeStampResponse>(_CreateTimeStampResponse_QNAME, CreateTimeStampResponse.class, null, value);
    }

    /**
     * Wrapper for the top-level GetCert request element.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "GetCert")
    public JAXBElement<GetCert> createGetCert(GetCert value) {
        return new JAXBElement<GetCert>(_GetCert_QNAME, GetCert.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetCertResponse")
    public JAXBElement<GetCertResponse> createGetCertResponse(GetCertResponse value) {
        return new JAXBElement<GetCertResponse>(_GetCertResponse_QNAME, GetCertResponse.class, null, value);
    }

    /**
     * GetServerCertificate is wrapped under its full name, and GetCert above is a different
     * element.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "GetServerCertificate")
    public JAXBElement<GetServerCertificate> createGetServerCertificate(GetServerCertificate value) {
        return new JAXBElement<GetServerCertificate>(_GetServerCertificate_QNAME, GetServerCertificate.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetServerCertificateResponse")
    public JAXBElement<GetServerCertificateResponse> createGetServerCertificateResponse(GetServerCertificateResponse value) {
        return new JAXBElement<GetServerCertificateResponse>(_GetServerCertificateResponse_QNAME, GetServerCertificateResponse.class, null, value);
    }

    /**
     * GetTSInfo's response is wrapped next, with GetTSInfoResponse.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "GetTSInfo")
    public JAXBElement<GetTSInfo> createGetTSInfo(GetTSInfo value) {
        return new JAXBElement<GetTSInfo>(_GetTSInfo_QNAME, GetTSInfo.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetTSInfoResponse")
    public JAXBElement<GetTSInfoResponse> createGetTSInfoResponse(GetTSInfoResponse value) {
        return new JAXBElement<GetTSInfoResponse>(_GetTSInfoResponse_QNAME, GetTSInfoResponse.class, null, value);
    }

    /**
     * GetTimeStampInfo is the long-name form, separate from GetTSInfo above.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "GetTimeStampInfo")
    public JAXBElement<GetTimeStampInfo> createGetTimeStampInfo(GetTimeStampInfo value) {
        return new JAXBElement<GetTimeStampInfo>(_GetTimeStampInfo_QNAME, GetTimeStampInfo.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetTimeStampInfoResponse")
    public JAXBElement<GetTimeStampInfoResponse> createGetTimeStampInfoResponse(GetTimeStampInfoResponse value) {
        return new JAXBElement<GetTimeStampInfoResponse>(_GetTimeStampInfoResponse_QNAME, GetTimeStampInfoResponse.class, null, value);
    }

    /**
     * The Verify wrappers start here. VerifyTS also has a scoped originalData declaration at the
     * end of the class.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTS")
    public JAXBElement<VerifyTS> createVerifyTS(VerifyTS value) {
        return new JAXBElement<VerifyTS>(_VerifyTS_QNAME, VerifyTS.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTSByCert")
    public JAXBElement<VerifyTSByCert> createVerifyTSByCert(VerifyTSByCert value) {
        return new JAXBElement<VerifyTSByCert>(_VerifyTSByCert_QNAME, VerifyTSByCert.class, null, value);
    }

    /**
     * This is the response element for VerifyTSByCert; the scope stays null.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTSByCertResponse")
    public JAXBElement<VerifyTSByCertResponse> createVerifyTSByCertResponse(VerifyTSByCertResponse value) {
        return new JAXBElement<VerifyTSByCertResponse>(_VerifyTSByCertResponse_QNAME, VerifyTSByCertResponse.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTSResponse")
    public JAXBElement<VerifyTSResponse> createVerifyTSResponse(VerifyTSResponse value) {
        return new JAXBElement<VerifyTSResponse>(_VerifyTSResponse_QNAME, VerifyTSResponse.class, null, value);
    }

    /**
     * The scope argument stays null here, as it does for every global element.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTimeStamp")
    public JAXBElement<VerifyTimeStamp> createVerifyTimeStamp(VerifyTimeStamp value) {
        return new JAXBElement<VerifyTimeStamp>(_VerifyTimeStamp_QNAME, VerifyTimeStamp.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTimeStamp1")
    public JAXBElement<VerifyTimeStamp1> createVerifyTimeStamp1(VerifyTimeStamp1 value) {
        return new JAXBElement<VerifyTimeStamp1>(_VerifyTimeStamp1_QNAME, VerifyTimeStamp1.class, null, value);
    }

    /**
     * VerifyTimeStamp1Response pairs with VerifyTimeStamp1, the form that has a scoped
     * originalData child.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTimeStamp1Response")
    public JAXBElement<VerifyTimeStamp1Response> createVerifyTimeStamp1Response(VerifyTimeStamp1Response value) {
        return new JAXBElement<VerifyTimeStamp1Response>(_VerifyTimeStamp1Response_QNAME, VerifyTimeStamp1Response.class, null, value);
    }

    /**
     * VerifyTimeStampByCert is wrapped separately from VerifyTimeStampByCert1 below.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTimeStampByCert")
    public JAXBElement<VerifyTimeStampByCert> createVerifyTimeStampByCert(VerifyTimeStampByCert value) {
        return new JAXBElement<VerifyTimeStampByCert>(_VerifyTimeStampByCert_QNAME, VerifyTimeStampByCert.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTimeStampByCert1")
    public JAXBElement<VerifyTimeStampByCert1> createVerifyTimeStampByCert1(VerifyTimeStampByCert1 value) {
        return new JAXBElement<VerifyTimeStampByCert1>(_VerifyTimeStampByCert1_QNAME, VerifyTimeStampByCert1.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTimeStampByCert1Response")
    public JAXBElement<VerifyTimeStampByCert1Response> createVerifyTimeStampByCert1Response(VerifyTimeStampByCert1Response value) {
        // The response for the ByCert1 form has its own element name.
        return new JAXBElement<VerifyTimeStampByCert1Response>(_VerifyTimeStampByCert1Response_QNAME, VerifyTimeStampByCert1Response.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTimeStampByCertResponse")
    public JAXBElement<VerifyTimeStampByCertResponse> createVerifyTimeStampByCertResponse(VerifyTimeStampByCertResponse value) {
        return new JAXBElement<VerifyTimeStampByCertResponse>(_VerifyTimeStampByCertResponse_QNAME, VerifyTimeStampByCertResponse.class, null, value);
    }

    /**
     * This is the last global element; the scoped child declarations follow.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "VerifyTimeStampResponse")
    public JAXBElement<VerifyTimeStampResponse> createVerifyTimeStampResponse(VerifyTimeStampResponse value) {
        return new JAXBElement<VerifyTimeStampResponse>(_VerifyTimeStampResponse_QNAME, VerifyTimeStampResponse.class, null, value);
    }

    /**
     * The scope limits this out declaration to children of Base64DecodeResponse, so it does not
     * apply to an out element inside any other bean.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "out", scope = Base64DecodeResponse.class)
    public JAXBElement<byte[]> createBase64DecodeResponseOut(byte[] value) {
        // JAXB maps byte[] to base64Binary, so the bytes are base64-encoded when marshalled and
        // decoded when unmarshalled. The third argument repeats the scope from the annotation.
        return new JAXBElement<byte[]>(_Base64DecodeResponseOut_QNAME, byte[].class, Base64DecodeResponse.class, value);
    }

    /**
     * This is inData inside CreateTSByOriginalData. The scope class passed here must be the same
     * as the annotation's scope.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "inData", scope = CreateTSByOriginalData.class)
    public JAXBElement<byte[]> createCreateTSByOriginalDataInData(byte[] value) {
        return new JAXBElement<byte[]>(_CreateTSByOriginalDataInData_QNAME, byte[].class, CreateTSByOriginalData.class, value);
    }

    /**
     * This has the same element name as the previous declaration, and only the CreateTSRequest
     * scope tells them apart. A declaration is identified by its name and scope together.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "inData", scope = CreateTSRequest.class)
    public JAXBElement<byte[]> createCreateTSRequestInData(byte[] value) {
        return new JAXBElement<byte[]>(_CreateTSRequestInData_QNAME, byte[].class, CreateTSRequest.class, value);
    }

    /**
     * The third inData declaration, scoped to CreateTimeStampRequest.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "inData", scope = CreateTimeStampRequest.class)
    public JAXBElement<byte[]> createCreateTimeStampRequestInData(byte[] value) {
        return new JAXBElement<byte[]>(_CreateTimeStampRequestInData_QNAME, byte[].class, CreateTimeStampRequest.class, value);
    }

    /**
     * Wrapping a null byte array lets a caller send an explicitly nil originalData instead of
     * leaving the element out.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "originalData", scope = VerifyTS.class)
    public JAXBElement<byte[]> createVerifyTSOriginalData(byte[] value) {
        return new JAXBElement<byte[]>(_VerifyTSOriginalData_QNAME, byte[].class, VerifyTS.class, value);
    }

    /**
     * originalData scoped to VerifyTSByCert; its QName equals the VerifyTS one.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "originalData", scope = VerifyTSByCert.class)
    public JAXBElement<byte[]> createVerifyTSByCertOriginalData(byte[] value) {
        return new JAXBElement<byte[]>(_VerifyTSByCertOriginalData_QNAME, byte[].class, VerifyTSByCert.class, value);
    }

    /**
     * originalData scoped to VerifyTimeStamp1.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "originalData", scope = VerifyTimeStamp1.class)
    public JAXBElement<byte[]> createVerifyTimeStamp1OriginalData(byte[] value) {
        return new JAXBElement<byte[]>(_VerifyTimeStamp1OriginalData_QNAME, byte[].class, VerifyTimeStamp1.class, value);
    }

    /**
     * The last scoped declaration, for originalData inside VerifyTimeStampByCert1.
     */
    @XmlElementDecl(namespace = NAMESPACE, name = "originalData", scope = VerifyTimeStampByCert1.class)
    public JAXBElement<byte[]> createVerifyTimeStampByCert1OriginalData(byte[] value) {
        // Each call builds a new wrapper around the given array.
        return new JAXBElement<byte[]>(_VerifyTimeStampByCert1OriginalData_QNAME, byte[].class, VerifyTimeStampByCert1.class, value);
    }
}
