/*
 * Department parameter view that keeps the raw option string and a parsed option list in step:
 * setting the string through setParaOptions also rebuilds the list with SysDepParaUtil.getOptions.
 * The value ID and value fields carry the parameter's current setting alongside its definition.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysDepPara;
import com.daltelin.utils.SysDepParaUtil;

import java.util.List;
import java.util.Map;

/**  
 * ClassName:SysDepParaVo <br/>  
 * Function: 科室参数VO类. <br/>  
 */
public class SysDepParaVo extends SysDepPara{

	private static final long serialVersionUID = 1L;
	
	private String  paraValueID;//参数值ID  
	
	private String  paraValue;//参数值  
	
	private List<Map<String, Object>> option;//参数选项
	
	/**
	 * The overridden accessors read and write this field, so whatever the superclass keeps behind
	 * its own getParaOptions is not used by this class.
	 */
	private String paraOptions; //参数选项字符串
	
	@Override
	public String getParaOptions() {
		return paraOptions;
	}
	// 同时解析出参数选项列表
	@Override
	public void setParaOptions(String paraOptions) {
		this.paraOptions = paraOptions;
		// Parses again on every call, so option reflects the last string passed here, until
		// setOption replaces it.
		this.option = SysDepParaUtil.getOptions(paraOptions);
	}
	
	public String getParaValueID() {
		return paraValueID;
	}
	public void setParaValueID(String paraValueID) {
		this.paraValueID = paraValueID;
	}
	public String getParaValue() {
		return paraValue;
	}
	public void setParaValue(String paraValue) {
		this.paraValue = paraValue;
	}
	public List<Map<String, Object>> getOption() {
		return option;
	}
	/**
	 * Replaces the parsed list directly and leaves paraOptions unchanged, so after this call the
	 * two can disagree.
	 */
	public void setOption(List<Map<String, Object>> option) {
		this.option = option;
	}

	
}
