package com.daltelin.utils.webServiceBJCA;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateTSRequestResponse", propOrder = {
    "out"
})
public class CreateTSRequestResponse {

    // Null when the reply has no out element. An empty element yields an empty string.
    protected String out;

    /**
     * 获取out属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOut() {
        return out;
    }

    /**
     * 设置out属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOut(String value) {
        this.out = value;
    }

}
