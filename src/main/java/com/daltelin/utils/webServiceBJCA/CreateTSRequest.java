package com.daltelin.utils.webServiceBJCA;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly in the order appName, inData, isAttachCert. Renaming an accessor does
 * not change the XML, but renaming a field does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateTSRequest", propOrder = {
    "appName",
    "inData",
    "isAttachCert"
})
public class CreateTSRequest {

    protected String appName;
    // JAXBElement keeps an omitted element (null) apart from a nil one. The bytes go out as
    // base64, so 6 bytes become 8 characters.
    @XmlElementRef(name = "inData", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> inData;
    // A primitive, so it is always written, as false when never set. It cannot be left out of the
    // request.
    protected boolean isAttachCert;

    /**
     * 获取appName属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAppName() {
        return appName;
    }

    /**
     * 设置appName属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAppName(String value) {
        this.appName = value;
    }

    /**
     * 获取inData属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getInData() {
        return inData;
    }

    /**
     * 设置inData属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setInData(JAXBElement<byte[]> value) {
        this.inData = ((JAXBElement<byte[]> ) value);
    }

    /**
     * 获取isAttachCert属性的值。
     * 
     */
    public boolean isIsAttachCert() {
        return isAttachCert;
    }

    /**
     * 设置isAttachCert属性的值。
     * 
     */
    public void setIsAttachCert(boolean value) {
        this.isAttachCert = value;
    }

}
