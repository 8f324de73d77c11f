/*
 * Holds one print setting for a form: which form variants, office and examination type codes it
 * covers, the printer to send it to, and how many copies to print. SysLocalParameterVo keeps a
 * list of these, one per setting, and it is Serializable so it can travel inside that object.
 */
package com.daltelin.models.sys.vo;

import java.io.Serializable;
import java.util.List;

/**  
 * ClassName:StayInsuCopiesVo <br/>  
 */
public class StayInsuCopiesVo implements Serializable {
	
	/**
	 * Java serialization compares this value, so changing the fields without changing it lets
	 * streams written with the old layout still load.
	 */
	private static final long serialVersionUID = 1L;
	
	private String stayInsuID;//待写医保单打印ID
	
	/**
	 * Codes are stored as strings in a list, so more than one variant can be chosen for the same
	 * setting.
	 */
	private List<String> stayInsu;//待写医保单打印[1、胶片 ；2、优酷  ]
	
	/**
	 * Like stayInsu and examineType, this is a list of string codes, so several offices can be
	 * selected together.
	 */
	private List<String> reqOffice;//申内科[0]	申外科[1]
	/**检查类型 1：头部  2：胸部   3：腹部
	 *                                  4：盆腔   5：四肢   6：骨盆     7：脊柱
	 *                                   8：乳腺   9：甲状腺（必须勾选）
	 * 
	 */
	private List<String> examineType;//检查类型
	
	private String printerSI;//待写医保单打印机  注意：传名称
	
	/**
	 * Primitive int, so an unset copy count reads as 0 rather than null.
	 */
	private int copiesSI;//待写医保单打印份数
	

	public String getStayInsuID() {
		return stayInsuID;
	}

	public void setStayInsuID(String stayInsuID) {
		this.stayInsuID = stayInsuID;
	}

	public List<String> getStayInsu() {
		return stayInsu;
	}

	public void setStayInsu(List<String> stayInsu) {
		this.stayInsu = stayInsu;
	}

	public List<String> getReqOffice() {
		return reqOffice;
	}

	public void setReqOffice(List<String> reqOffice) {
		this.reqOffice = reqOffice;
	}

	public List<String> getExamineType() {
		return examineType;
	}

	public void setExamineType(List<String> examineType) {
		this.examineType = examineType;
	}

	public String getPrinterSI() {
		return printerSI;
	}

	public void setPrinterSI(String printerSI) {
		this.printerSI = printerSI;
	}

	public int getCopiesSI() {
		return copiesSI;
	}

	public void setCopiesSI(int copiesSI) {
		this.copiesSI = copiesSI;
	}

	
	
}
