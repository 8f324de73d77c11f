/*
 * Pairs one dictionary code with its list of dictionary values. It implements Serializable itself
 * and has no id, because it does not extend BaseModel.
 */
package com.daltelin.models.pla.vo;

import com.daltelin.models.pla.PlaSysDataDicValue;

import java.io.Serializable;
import java.util.List;

/**
 * 字典以及字典值
 */
public class PlaSysDataDicVo implements Serializable{
	private static final long serialVersionUID = -4314184757837011015L;
    //字典CODE
    private String dataDicCode;
    //字典值
    private List<PlaSysDataDicValue> values;
    
	public String getDataDicCode() {
		return dataDicCode;
	}
	public void setDataDicCode(String dataDicCode) {
		this.dataDicCode = dataDicCode;
	}
	public List<PlaSysDataDicValue> getValues() {
		return values;
	}
	public void setValues(List<PlaSysDataDicValue> values) {
		this.values = values;
	}
}
