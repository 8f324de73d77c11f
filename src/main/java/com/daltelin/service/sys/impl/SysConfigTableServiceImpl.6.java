package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.service.sys.SysConfigTableService;

import java.util.List;
import org.springframework.stereotype.Service;

/**
 * The column set and its order are fixed in code. Adding, dropping or moving a default column
 * means editing the entry list and its numbering below.
 */
@Service
public class SysConfigTableServiceImpl implements SysConfigTableService {

	/**
	 * Builds the default report column configurations for the given user, system and table name.
	 */
	private List<SysConfigTable> reportListsInter(String userID, String systemID, String tableName) {
		// Every call builds new SysConfigTable objects in a new list. A caller can change or
		// reorder the result without affecting other calls.
		List<SysConfigTable> list = Lists.newArrayList();
		// The seventh argument runs 1 to 38 in the same order the entries are added here.
		// Inserting a column in the middle breaks that sequence unless every later entry is
		// renumbered. The last two arguments are always 0 or 1 in this method.
		SysConfigTable SysConfigTable_1 = new SysConfigTable(systemID, tableName, ConfigTableEnum.HIS_ID.getFieldName(),
				ConfigTableEnum.HIS_ID.getDisplayName(), ConfigTableEnum.HIS_ID.getDisplayWidth(),
				ConfigTableEnum.HIS_ID.getFieldName(), 1, userID, 1, 0);
		list.add(SysConfigTable_1);
		
		SysConfigTable SysConfigTable_2 = new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(),
		ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(),
		ConfigTableEnum.CHINESE_NAME.getFieldName(), 2, userID, 0, 1);
		list.add(SysConfigTable_2);

		SysConfigTable SysConfigTable_3 = new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(),
				ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(),
				"patientSex", 3, userID, 0, 1);
		list.add(SysConfigTable_3);

		SysConfigTable SysConfigTable_4 = new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(),
				ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(),
				"CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 4, userID,
				0, 1);
		list.add(SysConfigTable_4);

		SysConfigTable SysConfigTable_5 = new SysConfigTable(systemID, tableName, ConfigTableEnum.STAY_INSU.getFieldName(),
				ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(),
				ConfigTableEnum.STAY_INSU.getFieldName(), 5, userID, 1, 1);
		list.add(SysConfigTable_5);

		SysConfigTable SysConfigTable_6 = new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(),
				ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(),
				ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 6, userID, 1, 1);
		list.add(SysConfigTable_6);

		SysConfigTable SysConfigTable_7 = new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(),
				ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(),
				ConfigTableEnum.PART_NAME.getFieldName(), 7, userID, 0, 1);
		list.add(SysConfigTable_7);

		SysConfigTable SysConfigTable_8 = new SysConfigTable(systemID, tableName, ConfigTableEnum.WORK_STATE_STR.getFieldName(),
				ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(),
				"workState", 8, userID, 0, 1);
		list.add(SysConfigTable_8);
		
		SysConfigTable SysConfigTable_9 = new SysConfigTable(systemID, tableName, ConfigTableEnum.FILM.getFieldName(),
				ConfigTableEnum.FILM.getDisplayName(), ConfigTableEnum.FILM.getDisplayWidth(),
				ConfigTableEnum.FILM.getFieldName(), 9, userID, 0, 1);
		list.add(SysConfigTable_9);
		
		SysConfigTable SysConfigTable_10 = new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(),
				ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(),
				ConfigTableEnum.PATIENTID.getFieldName(), 10, userID, 1, 0);
		list.add(SysConfigTable_10);
		
		SysConfigTable SysConfigTable_11 = new SysConfigTable(systemID, tableName, ConfigTableEnum.PRINT_FLAG_STR.getFieldName(),
				ConfigTableEnum.PRINT_FLAG_STR.getDisplayName(), ConfigTableEnum.PRINT_FLAG_STR.getDisplayWidth(),
				"printFlag", 11, userID, 0, 0);
		list.add(SysConfigTable_11);
		
		SysConfigTable SysConfigTable_12 = new SysConfigTable(systemID, tableName, ConfigTableEnum.INPATIENTNO.getFieldName(),
				ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(),
				ConfigTableEnum.INPATIENTNO.getFieldName(), 12, userID, 1, 1);
		list.add(SysConfigTable_12);
		
		// 排队编号：prefixQueueNo + queueNo
		SysConfigTable SysConfigTable_13 = new SysConfigTable(systemID, tableName, ConfigTableEnum.QUEUENOSTR.getFieldName(),
				ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(),
				"prefixQueueNo,queueNo", 13, userID, 0, 0);
		list.add(SysConfigTable_13);
		
		SysConfigTable SysConfigTable_14 = new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),
				ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(),
				ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 14, userID, 1, 1);
		list.add(SysConfigTable_14);
		
		SysConfigTable SysConfigTable_15 = new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_OFFICE.getFieldName(),
				ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(),
				ConfigTableEnum.REQ_OFFICE.getFieldName(), 15, userID, 1, 1);
		list.add(SysConfigTable_15);
		
		SysConfigTable SysConfigTable_16 = new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_DOCTOR.getFieldName(),
				ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(),
				ConfigTableEnum.REQ_DOCTOR.getFieldName(), 16, userID, 1, 0);
		list.add(SysConfigTable_16);
		
		SysConfigTable SysConfigTable_17 = new SysConfigTable(systemID, tableName, ConfigTableEnum.AREA.getFieldName(),
				ConfigTableEnum.AREA.getDisplayName(), ConfigTableEnum.AREA.getDisplayWidth(),
				ConfigTableEnum.AREA.getFieldName(), 17, userID, 0, 0);
		list.add(SysConfigTable_17);
		
		SysConfigTable SysConfigTable_18 = new SysConfigTable(systemID, tableName, ConfigTableEnum.IS_MASCULINE.getFieldName(),
				ConfigTableEnum.IS_MASCULINE.getDisplayName(), ConfigTableEnum.IS_MASCULINE.getDisplayWidth(),
				ConfigTableEnum.IS_MASCULINE.getFieldName(), 18, userID, 0, 0);
		list.add(SysConfigTable_18);
		
		SysConfigTable SysConfigTable_19 = new SysConfigTable(systemID, tableName, ConfigTableEnum.PRE_WRITE_DOCTOR.getFieldName(),
				ConfigTableEnum.PRE_WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.PRE_WRITE_DOCTOR.getDisplayWidth(),
				ConfigTableEnum.PRE_WRITE_DOCTOR.getFieldName(), 19, userID, 0, 1);
		list.add(SysConfigTable_19);
		
		SysConfigTable SysConfigTable_20 = new SysConfigTable(systemID, tableName, ConfigTableEnum.PRE_WRITE_END.getFieldName(),
				ConfigTableEnum.PRE_WRITE_END.getDisplayName(), ConfigTableEnum.PRE_WRITE_END.getDisplayWidth(),
				ConfigTableEnum.PRE_WRITE_END.getFieldName(), 20, userID, 0, 0);
		list.add(SysConfigTable_20);
		
		SysConfigTable SysConfigTable_21 = new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_DOCTOR.getFieldName(),
				ConfigTableEnum.WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayWidth(),
				ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 21, userID, 0, 1);
		list.add(SysConfigTable_21);
		
		SysConfigTable SysConfigTable_22 = new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_END.getFieldName(),
				ConfigTableEnum.WRITE_END.getDisplayName(), ConfigTableEnum.WRITE_END.getDisplayWidth(),
				ConfigTableEnum.WRITE_END.getFieldName(), 22, userID, 0, 0);
		list.add(SysConfigTable_22);
		
		SysConfigTable SysConfigTable_23 = new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_DOCTOR.getFieldName(),
				ConfigTableEnum.AUDIT_DOCTOR.getDisplayName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayWidth(),
				ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 23, userID, 0, 1);
		list.add(SysConfigTable_23);
		
		SysConfigTable SysConfigTable_24 = new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_END.getFieldName(),
				ConfigTableEnum.AUDIT_END.getDisplayName(), ConfigTableEnum.AUDIT_END.getDisplayWidth(),
				ConfigTableEnum.AUDIT_END.getFieldName(), 24, userID, 0, 0);
		list.add(SysConfigTable_24);
		
		SysConfigTable SysConfigTable_25 = new SysConfigTable(systemID, tableName, ConfigTableEnum.REVISE_DOCTOR.getFieldName(),
				ConfigTableEnum.REVISE_DOCTOR.getDisplayName(), ConfigTableEnum.REVISE_DOCTOR.getDisplayWidth(),
				ConfigTableEnum.REVISE_DOCTOR.getFieldName(), 25, userID, 0, 0);
		list.add(SysConfigTable_25);
		
		SysConfigTable SysConfigTable_26 = new SysConfigTable(systemID, tableName, ConfigTableEnum.REVISE_END.getFieldName(),
				ConfigTableEnum.REVISE_END.getDisplayName(), ConfigTableEnum.REVISE_END.getDisplayWidth(),
				ConfigTableEnum.REVISE_END.getFieldName(), 26, userID, 0, 0);
		list.add(SysConfigTable_26);
		
		SysConfigTable SysConfigTable_27 = new SysConfigTable(systemID, tableName, ConfigTableEnum.REG_TIME.getFieldName(),
				ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(),
				ConfigTableEnum.REG_TIME.getFieldName(), 27, userID, 1, 0);
		list.add(SysConfigTable_27);
		
		SysConfigTable SysConfigTable_28 = new SysConfigTable(systemID, tableName, ConfigTableEnum.QA_END.getFieldName(),
				ConfigTableEnum.QA_END.getDisplayName(), ConfigTableEnum.QA_END.getDisplayWidth(),
				ConfigTableEnum.QA_END.getFieldName(), 28, userID, 1, 0);
		list.add(SysConfigTable_28);
		
		SysConfigTable SysConfigTable_29 = new SysConfigTable(systemID, tableName, ConfigTableEnum.PHONE.getFieldName(),
				ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(),
				ConfigTableEnum.PHONE.getFieldName(), 29, userID, 0, 0);
		list.add(SysConfigTable_29);
		
		SysConfigTable SysConfigTable_30 = new SysConfigTable(systemID, tableName, ConfigTableEnum.ADDRESS.getFieldName(),
				ConfigTableEnum.ADDRESS.getDisplayName(), ConfigTableEnum.ADDRESS.getDisplayWidth(),
				ConfigTableEnum.ADDRESS.getFieldName(), 30, userID, 0, 0);
		list.add(SysConfigTable_30);
		
		SysConfigTable SysConfigTable_31 = new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(),
				ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(),
				ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 31, userID, 0, 0);
		list.add(SysConfigTable_31);
		
		SysConfigTable SysConfigTable_32 = new SysConfigTable(systemID, tableName, ConfigTableEnum.SHOOT_START.getFieldName(),
				ConfigTableEnum.SHOOT_START.getDisplayName(), ConfigTableEnum.SHOOT_START.getDisplayWidth(),
				ConfigTableEnum.SHOOT_START.getFieldName(), 32, userID, 0, 0);
		list.add(SysConfigTable_32);
		
		SysConfigTable SysConfigTable_33 = new SysConfigTable(systemID, tableName, ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(),
				ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayName(), ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayWidth(),
				ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(), 33, userID, 0, 1);
		list.add(SysConfigTable_33);
		
		SysConfigTable SysConfigTable_34 = new SysConfigTable(systemID, tableName, ConfigTableEnum.HOSPITAL_NAME.getFieldName(),
				ConfigTableEnum.HOSPITAL_NAME.getDisplayName(), ConfigTableEnum.HOSPITAL_NAME.getDisplayWidth(),
				ConfigTableEnum.HOSPITAL_NAME.getFieldName(), 34, userID, 0, 0);
		list.add(SysConfigTable_34);
		
		SysConfigTable SysConfigTable_35 = new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(),
				ConfigTableEnum.AUDIT_HOSPITAL.getDisplayName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayWidth(),
				ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), 35, userID, 0, 0);
		list.add(SysConfigTable_35);
		
		SysConfigTable SysConfigTable_36 = new SysConfigTable(systemID, tableName, ConfigTableEnum.FINDINGS.getFieldName(),
				ConfigTableEnum.FINDINGS.getDisplayName(), ConfigTableEnum.FINDINGS.getDisplayWidth(),
				ConfigTableEnum.FINDINGS.getFieldName(), 36, userID, 0, 0);
		list.add(SysConfigTable_36);
		
		SysConfigTable SysConfigTable_37 = new SysConfigTable(systemID, tableName, ConfigTableEnum.DIAGNOSIS.getFieldName(),
				ConfigTableEnum.DIAGNOSIS.getDisplayName(), ConfigTableEnum.DIAGNOSIS.getDisplayWidth(),
				ConfigTableEnum.DIAGNOSIS.getFieldName(), 37, userID, 0, 0);
		list.add(SysConfigTable_37);
		
		SysConfigTable SysConfigTable_38 = new SysConfigTable(systemID, tableName, ConfigTableEnum.IMAGE_COUNT.getFieldName(),
				ConfigTableEnum.IMAGE_COUNT.getDisplayName(), ConfigTableEnum.IMAGE_COUNT.getDisplayWidth(),
				ConfigTableEnum.IMAGE_COUNT.getFieldName(), 38, userID, 0, 0);
		list.add(SysConfigTable_38);
		
		// Always returns exactly 38 entries, and each one carries the same userID, systemID and
		// tableName. None of these three arguments is checked here, so a null is passed unchanged
		// into every entry.
		return list;
	}
}
