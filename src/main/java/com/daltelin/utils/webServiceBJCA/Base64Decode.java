package com.daltelin.utils.webServiceBJCA;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, not the getters or setters, so logic added to an accessor is skipped
 * when marshalling. propOrder fixes the XML element order as appName then inData. A new field must
 * also be listed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Base64Decode", propOrder = {
    "appName",
    "inData"
})
public class Base64Decode {

    protected String appName;
    // A null value leaves the element out of the request. An empty string still sends an empty
    // element.
    protected String inData;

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
     *     {@link String }
     *     
     */
    public String getInData() {
        return inData;
    }

    /**
     * 设置inData属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInData(String value) {
        this.inData = value;
    }

}
