/*
 * JAXB wrapper bean for the VerifyTS request: ServiceSoap.verifyTS fills these fields from its
 * arguments, and JAXB writes them as child elements in propOrder order. FIELD access means JAXB
 * reads and writes the fields directly, not through the accessors.
 */
package com.daltelin.utils.webServiceBJCA;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VerifyTS", propOrder = {
    "appName",
    "timeStamp",
    "originalData"
})
public class VerifyTS {

    protected String appName;
    protected String timeStamp;
    // originalData is a JAXBElement reference marked not required. A null field leaves the element
    // out of the message, and a JAXBElement carries the element name and namespace with the
    // base64Binary bytes.
    @XmlElementRef(name = "originalData", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> originalData;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String value) {
        this.appName = value;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String value) {
        this.timeStamp = value;
    }

    public JAXBElement<byte[]> getOriginalData() {
        return originalData;
    }

    public void setOriginalData(JAXBElement<byte[]> value) {
        this.originalData = value;
    }

}
