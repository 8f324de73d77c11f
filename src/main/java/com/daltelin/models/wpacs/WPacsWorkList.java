/*
 * Holds one work-list entry as strings and turns it into SQL text for the workList table. insert
 * writes sixteen fields as quoted literals, update sets only the fields that pass
 * StringUtil.isValid and finds the row by stuUID, and delete removes rows by stuUID. Every value
 * goes through escape before it is placed between single quotes. The methods return statement text
 * and run nothing themselves.
 */
package com.daltelin.models.wpacs;

import com.daltelin.utils.StringUtil;

import lombok.Data;

/**
 * Lombok generates the getters that the statement builders read, plus setters, equals, hashCode
 * and toString.
 */
@Data
public class WPacsWorkList {
	private String spsDate;
	private String accessNo;
	private String pid;
	private String modality;
	private String cname;
	private String ename;
	private String gender;
	private String age;
	private String stuUID;
	private String stuDesc;
	private String modAET;
	private String modName;
	private String aid;
	private String spsID;
	private String spsDesc;
	private String rpID;
	private String rpDesc;
	private String location;
	private String physName;
	private String bodyPart;
	private String status;
	private String mppsuID;
	private String ageUnit;

	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal.
	 */
	private static String escape(String value) {
		// For example, O'Brien becomes O''Brien, which closes no literal early, and a null value
		// is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	public static String insert(WPacsWorkList w) {
		StringBuilder s = new StringBuilder();
		// The column list and the appended values must keep the same order, since the sixteen
		// columns are paired one to one with the sixteen literals that follow.
		s.append("Insert into workList(spsDate,accessNo,pID,modality,cName,eName,gender,age,stuUID,stuDesc,modaet,modName,aID,physName,bodyPart,status) ")
				.append("values( '" + escape(w.getSpsDate()) + "',")
				.append("'" + escape(w.getAccessNo()) + "',")
				.append("'" + escape(w.getPid()) + "',")
				.append("'" + escape(w.getModality()) + "',")
				.append("'" + escape(w.getCname()) + "',")
				.append("'" + escape(w.getEname()) + "',")
				.append("'" + escape(w.getGender()) + "',")
				.append("'" + escape(w.getAge()) + "',")
				.append("'" + escape(w.getStuUID()) + "',")
				.append("'" + escape(w.getStuDesc()) + "',")
				.append("'" + escape(w.getModAET()) + "',")
				.append("'" + escape(w.getModName()) + "',")
				.append("'" + escape(w.getAid()) + "',")
				.append("'" + escape(w.getPhysName()) + "',")
				.append("'" + escape(w.getBodyPart()) + "',")
				.append("'" + escape(w.getStatus()) + "')");
		return s.toString();
	}

	/**
	 * stuUID is never put in the set clause, because it is the key in the where clause that picks
	 * the row.
	 */
	public static String update(WPacsWorkList w) {
		StringBuilder s = new StringBuilder();
		s.append("Update workList set ");
		// Each assignment ends with a comma, so any later field can follow it without checking
		// what came before.
		if (StringUtil.isValid(w.getSpsDate())) {
			s.append("spsDate=" + "'" + escape(w.getSpsDate()) + "',");
		}
		if (StringUtil.isValid(w.getAccessNo())) {
			s.append("accessNo=" + "'" + escape(w.getAccessNo()) + "',");
		}
		if (StringUtil.isValid(w.getPid())) {
			s.append("pID=" + "'" + escape(w.getPid()) + "',");
		}
		if (StringUtil.isValid(w.getModality())) {
			s.append("modality=" + "'" + escape(w.getModality()) + "',");
		}
		if (StringUtil.isValid(w.getCname())) {
			s.append("cName=" + "'" + escape(w.getCname()) + "',");
		}
		if (StringUtil.isValid(w.getEname())) {
			s.append("eName=" + "'" + escape(w.getEname()) + "',");
		}
		if (StringUtil.isValid(w.getGender())) {
			s.append("gender=" + "'" + escape(w.getGender()) + "',");
		}
		if (StringUtil.isValid(w.getAge())) {
			s.append("age=" + "'" + escape(w.getAge()) + "',");
		}
		if (StringUtil.isValid(w.getStuDesc())) {
			s.append("stuDesc=" + "'" + escape(w.getStuDesc()) + "',");
		}
		if (StringUtil.isValid(w.getModAET())) {
			s.append("modaet=" + "'" + escape(w.getModAET()) + "',");
		}
		if (StringUtil.isValid(w.getModName())) {
			s.append("modName=" + "'" + escape(w.getModName()) + "',");
		}
		if (StringUtil.isValid(w.getAid())) {
			s.append("aID=" + "'" + escape(w.getAid()) + "',");
		}
		if (StringUtil.isValid(w.getPhysName())) {
			s.append("physName=" + "'" + escape(w.getPhysName()) + "',");
		}
		if (StringUtil.isValid(w.getBodyPart())) {
			s.append("bodyPart=" + "'" + escape(w.getBodyPart()) + "',");
		}
		if (StringUtil.isValid(w.getStatus())) {
			// status can only be the last assignment, so it is written without a trailing comma.
			s.append("status=" + "'" + escape(w.getStatus()) + "'");
		}
		// drop the separator left by the last assignment when status is absent
		if (s.charAt(s.length() - 1) == ',') {
			// For example, if only spsDate and age are valid, the text ends in age='45', and this
			// cut leaves age='45' before the where clause.
			s.setLength(s.length() - 1);
		}
		// Every row whose stuUID equals this value is updated.
		s.append(" where stuUID=" + "'" + escape(w.getStuUID()) + "'");

		return s.toString();
	}

	/**
	 * Removes every row with this study UID, escaped the same way as the other builders.
	 */
	public static String delete(String stuUID) {
		return "delete from workList where stuUID=" + "'" + escape(stuUID) + "'";
	}
}
