/*
 * Serializable examination item for one hospital, holding its type, item name and seven price
 * figures. Five of the price getters overwrite their field with a fixed value before returning it,
 * so a value passed to the matching setter is lost at the next read. Only the two drainage prices
 * keep what their setters store.
 */
package com.daltelin.models.base;

import java.io.Serializable;

public class BaseExamineItem implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String id;

	/**检查类型**/
	private String examineType;
	
	/**检查项目**/
	private String examineItem;
	
	/**医院ID**/
	private String hospitalID;
	
	//服务费用
	private double servicePrice;
	
	//书写费用
	private double writePrice;
	
	//审核费用
	private double auditPrice;
	
	//辅院书写费用
	private double serviceWritePrice;
	
	//辅院审核费用
	private double serviceAuditPrice;
	
	//引流
	private double drainagePrice;
	
	//辅院引流
	private double serviceDrainagePrice;
	
	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}

	public String getExamineItem() {
		return examineItem;
	}

	public void setExamineItem(String examineItem) {
		this.examineItem = examineItem;
	}

	public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Assigns 5 to the field on every call, so after any read the object, and anything serialized
	 * from it, carries 5 whatever was set before.
	 */
	public double getServicePrice() {
		servicePrice=5;
		return servicePrice;
	}

	public void setServicePrice(double servicePrice) {
		this.servicePrice = servicePrice;
	}

	/**
	 * Writes 10 into the field and returns it, ignoring any earlier setWritePrice call.
	 */
	public double getWritePrice() {
		writePrice=10;
		return writePrice;
	}

	public void setWritePrice(double writePrice) {
		this.writePrice = writePrice;
	}

	/**
	 * Same fixed-value pattern as getWritePrice, also 10.
	 */
	public double getAuditPrice() {
		auditPrice=10;
		return auditPrice;
	}

	public void setAuditPrice(double auditPrice) {
		this.auditPrice = auditPrice;
	}

	/**
	 * Fixed at 2, and getServiceAuditPrice below uses the same value.
	 */
	public double getServiceWritePrice() {
		serviceWritePrice=2;
		return serviceWritePrice;
	}

	public void setServiceWritePrice(double serviceWritePrice) {
		this.serviceWritePrice = serviceWritePrice;
	}

	public double getServiceAuditPrice() {
		serviceAuditPrice=2;
		return serviceAuditPrice;
	}

	public void setServiceAuditPrice(double serviceAuditPrice) {
		this.serviceAuditPrice = serviceAuditPrice;
	}

	/**
	 * Unlike the five getters above, this returns whatever was last set, or 0.0 if it was never
	 * set.
	 */
	public double getDrainagePrice() {
		return drainagePrice;
	}

	public void setDrainagePrice(double drainagePrice) {
		this.drainagePrice = drainagePrice;
	}

	public double getServiceDrainagePrice() {
		return serviceDrainagePrice;
	}

	public void setServiceDrainagePrice(double serviceDrainagePrice) {
		this.serviceDrainagePrice = serviceDrainagePrice;
	}
	

}
