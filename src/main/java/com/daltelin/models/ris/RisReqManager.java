/*
 * An aggregation record for report write and audit counts, grouped by doctor, requesting hospital,
 * examination type and part. Typical use: create an empty instance, then call applySum once per
 * detail row. Each call adds the row's counts to writeTotal and auditTotal, fills descriptive
 * fields still unset from the row, and appends a copy of the row to data. The NotNull getters
 * return empty strings for null grouping fields. data2, partCountTotal and doctorTotal are changed
 * only through their setters.
 */
package com.daltelin.models.ris;

import com.google.common.collect.Lists;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.utils.BaseHospitalUtil;

import java.io.Serializable;
import java.util.List;

public class RisReqManager implements Serializable {

	private SysUserInfoService sysUserInfoService;
	
	private static final long serialVersionUID = 1L;

	/**
	 * Per-row counts. In an aggregate built by applySum they keep the first non-null value seen,
	 * not a sum.
	 */
	private Integer writeCount;
	private Integer auditCount;
	
	/**
	 * Running sums filled by applySum. As primitive ints they start at 0.
	 */
	private int auditTotal;
	private int writeTotal;

	private String examineType;
	private String doctor;
	private String doctorId;
	
	private String reqHospitalId;
	private String reqHospital;
	
	private String subExaminePart;
	
	private int partCountTotal;
	
	private int doctorTotal;
	
	/**
	 * Detail rows added by applySum. The list is created on the first call, so it stays null until
	 * then.
	 */
	private List<RisReqManager> data;
	
	private List<RisReqManager> data2;
	
	//将另一个对象的计数累加到当前对象，并记录其明细
	public RisReqManager applySum(RisReqManager m){
		
		// Descriptive fields are filled first-wins: the first row supplying a non-null value sets
		// them, and later rows never change them. Rows fed to one aggregate should therefore share
		// the same grouping values.
		if(this.subExaminePart == null){
			this.subExaminePart = m.getSubExaminePart();
		}
		
		if(this.doctor == null){
			this.doctor = m.getDoctor();
		}
		
		if(this.doctorId == null){
			this.doctorId = m.getDoctorId();
		}
		
		if(this.reqHospitalId == null){
			this.reqHospitalId = m.getReqHospitalId();
		}
		// The hospital name is looked up from reqHospitalId, which may have just been copied from
		// m. The row's own reqHospital is not used for this field, and the lookup repeats on each
		// call while the name is still null.
		if(reqHospital == null)
			this.reqHospital = BaseHospitalUtil.getHospitalNameByID(reqHospitalId);
		
		if(this.examineType == null){
			this.examineType = m.getExamineType();
		}
		
		if(data == null){
			data = Lists.newArrayList();
		}
		
		// Null counts are skipped rather than unboxed. For example, rows with writeCount 3, null
		// and 2 give writeTotal 5, while writeCount becomes 3.
		if(m.getWriteCount() != null){
			this.writeTotal += m.getWriteCount();
		}
		
		if(m.getAuditCount() != null){
			this.auditTotal += m.getAuditCount();
		}
		
		// Runs after the totals, so the first row with a count sets writeCount, but every row adds
		// to writeTotal.
		if(this.writeCount == null){
			this.writeCount = m.getWriteCount();
		}
		
		if(this.auditCount == null){
			this.auditCount = m.getAuditCount();
		}
		
		// The copy is built with the ten-argument constructor. m's int totals are boxed, so they
		// never trip its unboxing. The copy's own data list stays null; m's detail lists are not
		// carried over.
		data.add(new RisReqManager(m.getAuditCount(),m.getWriteCount(),m.getDoctor(),m.getDoctorId(),m.getReqHospitalId(),m.getReqHospital(),m.getExamineType(),m.getWriteTotal(),m.getAuditTotal(),m.getSubExaminePart()));
		
		// Returns this, so calls can be chained or used as a reduce step that merges rows into one
		// accumulator.
		return this;
	}
	
	public RisReqManager(){
		
	}
	
	/**
	 * writeTotal and auditTotal are unboxed into int fields, so passing null for either throws
	 * NullPointerException.
	 */
	public RisReqManager(Integer auditCount,Integer writeCount,String doctor,String doctorId,String reqHospitalId,String reqHospital,String examineType,Integer writeTotal,Integer auditTotal,String subExaminePart){
		this.auditCount = auditCount;
		this.writeCount = writeCount;
		this.doctor = doctor;
		this.doctorId = doctorId;
		this.reqHospitalId = reqHospitalId;
		this.reqHospital = reqHospital;
		this.examineType = examineType;
		this.writeTotal = writeTotal;
		this.auditTotal = auditTotal;
		this.subExaminePart = subExaminePart;
	}
	
	
	public int getAuditTotal() {
		return auditTotal;
	}

	public void setAuditTotal(int auditTotal) {
		this.auditTotal = auditTotal;
	}

	public int getWriteTotal() {
		return writeTotal;
	}

	public void setWriteTotal(int writeTotal) {
		this.writeTotal = writeTotal;
	}

	public Integer getWriteCount() {
		return writeCount;
	}
	
	public void setWriteCount(Integer writeCount) {
		this.writeCount = writeCount;
	}
	
	public Integer getAuditCount() {
		return auditCount;
	}
	
	public void setAuditCount(Integer auditCount) {
		this.auditCount = auditCount;
	}
	
	public String getExamineType() {
		return examineType;
	}

	public void setExamineType(String examineType) {
		this.examineType = examineType;
	}
	
	public String getDoctor() {
		return doctor;
	}
	
	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}
	
	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getReqHospitalId() {
		return reqHospitalId;
	}

	public void setReqHospitalId(String reqHospitalId) {
		this.reqHospitalId = reqHospitalId;
	}

	public String getReqHospital() {
		return reqHospital;
	}

	public void setReqHospital(String reqHospital) {
		this.reqHospital = reqHospital;
	}

	public List<RisReqManager> getData() {
		return data;
	}

	public void setData(List<RisReqManager> data) {
		this.data = data;
	}
	
	public List<RisReqManager> getData2() {
		return data2;
	}

	public void setData2(List<RisReqManager> data2) {
		this.data2 = data2;
	}
	
	/**
	 * These return an empty string for a null field, so callers can build keys or compare values
	 * without separate null checks.
	 */
	public String getDoctorIdNotNull(){
		return doctorId==null?"":doctorId;
	}
	
	public String getReqHospitalIdNotNull(){
		return reqHospitalId==null?"":reqHospitalId;
	}
	
	public String getExamineTypeNotNull(){
		return examineType==null?"":examineType;
	}

	public String getSubExaminePartNotNull(){
		return subExaminePart==null?"":subExaminePart;
	}
	
	public String getSubExaminePart() {
		return subExaminePart;
	}

	public void setSubExaminePart(String subExaminePart) {
		this.subExaminePart = subExaminePart;
	}

	public int getPartCountTotal() {
		return partCountTotal;
	}

	public void setPartCountTotal(int partCountTotal) {
		this.partCountTotal = partCountTotal;
	}

	public int getDoctorTotal() {
		return doctorTotal;
	}

	public void setDoctorTotal(int doctorTotal) {
		this.doctorTotal = doctorTotal;
	}
	
}
