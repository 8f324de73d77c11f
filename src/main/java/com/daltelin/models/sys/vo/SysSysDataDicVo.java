/*
 * Pairs one data dictionary code with its list of SysSysDataDicValue entries; both are plain
 * get/set pairs.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysSysDataDicValue;

import java.io.Serializable;
import java.util.List;

/**
 * 返回值 数据字典vo
 */
public class SysSysDataDicVo implements Serializable {

	/**
	 * Fixed so serialized forms stay compatible while this number is unchanged.
	 */
	private static final long serialVersionUID = -4314184757837011015L;
	
	/**
	 * 数据字典编码
	 */
	private String dataDicCode;
	
	/**
	 * 数据字典值集合
	 */
	private List<SysSysDataDicValue> values;
	
	public String getDataDicCode() {
		return dataDicCode;
	}
	public void setDataDicCode(String dataDicCode) {
		this.dataDicCode = dataDicCode;
	}
	public List<SysSysDataDicValue> getValues() {
		return values;
	}
	public void setValues(List<SysSysDataDicValue> values) {
		this.values = values;
	}
	
	

}
