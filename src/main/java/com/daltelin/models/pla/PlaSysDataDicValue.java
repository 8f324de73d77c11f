/*
 * Holds one value of a data dictionary: the ID of the dictionary it belongs to, plus the value's
 * code and display name. Each setter trims its input and keeps null as null. Instances are listed
 * under a dictionary code in PlaSysDataDicVo.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 数据字典的值
 */
public class PlaSysDataDicValue extends BaseModel{
	private static final long serialVersionUID = -3549633034152001455L;
	//字典ID
    private String dataDicID;
    //字典值CODE
    private String dataDicValueCode;
    //字典值名称
    private String dataDicValueName;
    
    public String getDataDicID() {
        return dataDicID;
    }
    public void setDataDicID(String dataDicID) {
        // An ID made only of spaces is stored as an empty string, not as null.
        this.dataDicID = dataDicID == null ? null : dataDicID.trim();
    }
    public String getDataDicValueCode() {
        return dataDicValueCode;
    }
    public void setDataDicValueCode(String dataDicValueCode) {
        this.dataDicValueCode = dataDicValueCode == null ? null : dataDicValueCode.trim();
    }
    public String getDataDicValueName() {
        return dataDicValueName;
    }
    public void setDataDicValueName(String dataDicValueName) {
        this.dataDicValueName = dataDicValueName == null ? null : dataDicValueName.trim();
    }
}
