package com.daltelin.utils.webServiceBJCA;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly in the order appName, tsResponseData, type. Accessor logic is
 * bypassed, and any added field needs a propOrder entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetTimeStampInfo", propOrder = {
    "appName",
    "tsResponseData",
    "type"
})
public class GetTimeStampInfo {

    protected String appName;
    protected String tsResponseData;
    // A primitive, so it is always written, as 0 by default. Leaving it unset sends the same value
    // as setting 0.
    protected int type;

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
     * 获取tsResponseData属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTsResponseData() {
        return tsResponseData;
    }

    /**
     * 设置tsResponseData属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTsResponseData(String value) {
        this.tsResponseData = value;
    }

    /**
     * 获取type属性的值。
     * 
     */
    public int getType() {
        return type;
    }

    /**
     * 设置type属性的值。
     * 
     */
    public void setType(int value) {
        this.type = value;
    }

}
