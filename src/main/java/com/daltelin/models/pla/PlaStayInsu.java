/*
 * Records a stopped item for one site: a code, a description and a display font colour, all kept
 * as strings that are trimmed when set.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

public class PlaStayInsu extends BaseModel{
	private static final long serialVersionUID = -722279307337117513L;
	//医院ID
    private String systemID;
    //停用项目Code
    private String stayInsuCode;
    //停用项目描述
    private String stayInsu;
    //字体颜色
    private String fontColor;
    
    public String getSystemID() {
        return systemID;
    }
    public void setSystemID(String systemID) {
        // Like every setter in this class, it keeps null as null and otherwise stores the trimmed
        // text, so " A01 " is saved as "A01" and a value of only spaces becomes an empty string.
        this.systemID = systemID == null ? null : systemID.trim();
    }
    public String getStayInsuCode() {
        return stayInsuCode;
    }
    public void setStayInsuCode(String stayInsuCode) {
        this.stayInsuCode = stayInsuCode == null ? null : stayInsuCode.trim();
    }
    public String getStayInsu() {
        return stayInsu;
    }
    public void setStayInsu(String stayInsu) {
        this.stayInsu = stayInsu == null ? null : stayInsu.trim();
    }
    public String getFontColor() {
        return fontColor;
    }
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor == null ? null : fontColor.trim();
    }
}
