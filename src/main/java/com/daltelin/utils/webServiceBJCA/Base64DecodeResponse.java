package com.daltelin.utils.webServiceBJCA;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Base64DecodeResponse", propOrder = {
    "out"
})
public class Base64DecodeResponse {

    // The JAXBElement wrapper tells an absent out element (field stays null) apart from one sent
    // as nil. The bytes arrive as base64 text, where 3 bytes take 4 characters.
    @XmlElementRef(name = "out", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> out;

    /**
     * 获取out属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getOut() {
        return out;
    }

    /**
     * 设置out属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setOut(JAXBElement<byte[]> value) {
        this.out = ((JAXBElement<byte[]> ) value);
    }

}
