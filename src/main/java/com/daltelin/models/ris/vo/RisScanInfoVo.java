/*
 * Bundles the scanned images for one examination: the patient name, accession number and part, two
 * lists of RisScanInfo entries for signatures and request forms, their counts, and the related
 * study object. The counts are separate int fields that start at 0 and are not derived from the
 * list sizes, so a caller that changes a list has to update its count itself.
 */
package com.daltelin.models.ris.vo;

import com.daltelin.models.ris.RisScanInfo;

import java.util.List;

/**
 * 扫描图片信息
 */
public class RisScanInfoVo {
	/**
	 * 姓名
	 */
	private String chineseName;
	/**
	 *检查流水号
	 */
	private String accessionNumber;
	/**
	 *检查部位
	 */
	private String subExaminePart;
	/**
	 * 签名图片列表
	 */
	private List<RisScanInfo> signatures;
	/**
	 * 签名图片总数
	 */
	private int signatureCount;
	/**
	 * 申请单图片列表 
	 */
	private List<RisScanInfo> applys;
	/**
	 * 申请单图片总数
	 */
	private int applyCount;
	/**
	 * 检查TO
	 */
	private PatientAndRisStudyIVo studyVo;
	public String getAccessionNumber() {
		return accessionNumber;
	}
	public void setAccessionNumber(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}
	/**
	 * Returns the held list itself, not a copy, so changes made through it are seen by everyone
	 * holding this object.
	 */
	public List<RisScanInfo> getSignatures() {
		return signatures;
	}
	public void setSignatures(List<RisScanInfo> signatures) {
		this.signatures = signatures;
	}
	public int getSignatureCount() {
		return signatureCount;
	}
	public void setSignatureCount(int signatureCount) {
		this.signatureCount = signatureCount;
	}
	public List<RisScanInfo> getApplys() {
		return applys;
	}
	public void setApplys(List<RisScanInfo> applys) {
		this.applys = applys;
	}
	public int getApplyCount() {
		return applyCount;
	}
	public void setApplyCount(int applyCount) {
		this.applyCount = applyCount;
	}
	public PatientAndRisStudyIVo getStudyVo() {
		return studyVo;
	}
	public void setStudyVo(PatientAndRisStudyIVo studyVo) {
		this.studyVo = studyVo;
	}
	public String getChineseName() {
		return chineseName;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	public String getSubExaminePart() {
		return subExaminePart;
	}
	public void setSubExaminePart(String subExaminePart) {
		this.subExaminePart = subExaminePart;
	}
}
