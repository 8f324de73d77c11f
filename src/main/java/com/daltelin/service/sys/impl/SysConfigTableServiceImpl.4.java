package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.service.sys.SysConfigTableService;

import java.util.List;
import org.springframework.stereotype.Service;

/**
 * Holds fixed default column layouts for configurable tables. Each layout is built fresh from
 * ConfigTableEnum values, so its display names and widths follow whatever the enum currently
 * defines.
 */
@Service
public class SysConfigTableServiceImpl implements SysConfigTableService {

	/**
	 * Builds the default column rows for the finished list view, 24 rows numbered 1 to 24 in the
	 * same order they are added. In every row the enum's field name is passed both as the third
	 * and as the sixth argument. Each call returns a new mutable list, so a caller can change it
	 * without affecting later calls. The three parameters are copied unchanged into every row and
	 * are not checked for null or empty.
	 */
	private List<SysConfigTable> finishedList(String userID, String systemID, String tabelName){
		List<SysConfigTable> list = Lists.newArrayList();
		// The integer before userID is the row's position, counting up from 1 without gaps.
		// Inserting a row in the middle means renumbering every later row to keep that sequence.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 1, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.COMP_STATE.getFieldName(), ConfigTableEnum.COMP_STATE.getDisplayName(), ConfigTableEnum.COMP_STATE.getDisplayWidth(), ConfigTableEnum.COMP_STATE.getFieldName(), 2, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PATIENT_SEX.getFieldName(), ConfigTableEnum.PATIENT_SEX.getDisplayName(), ConfigTableEnum.PATIENT_SEX.getDisplayWidth(), ConfigTableEnum.PATIENT_SEX.getFieldName(), 3, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), ConfigTableEnum.AGESTR.getFieldName(), 4, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.STAY_INSU.getFieldName(), ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 5, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 6, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.EXAMINE_PART.getFieldName(), ConfigTableEnum.EXAMINE_PART.getDisplayName(), ConfigTableEnum.EXAMINE_PART.getDisplayWidth(), ConfigTableEnum.EXAMINE_PART.getFieldName(), 7, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PRINT_FLAG.getFieldName(), ConfigTableEnum.PRINT_FLAG.getDisplayName(), ConfigTableEnum.PRINT_FLAG.getDisplayWidth(), ConfigTableEnum.PRINT_FLAG.getFieldName(), 8, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(), ConfigTableEnum.PRINT_FILM_COUNT.getDisplayName(), ConfigTableEnum.PRINT_FILM_COUNT.getDisplayWidth(), ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(), 9, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(), ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 10, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REPORT_STATE.getFieldName(), ConfigTableEnum.REPORT_STATE.getDisplayName(), ConfigTableEnum.REPORT_STATE.getDisplayWidth(), ConfigTableEnum.REPORT_STATE.getFieldName(), 11, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.EXAMINE_DT.getFieldName(), ConfigTableEnum.EXAMINE_DT.getDisplayName(), ConfigTableEnum.EXAMINE_DT.getDisplayWidth(), ConfigTableEnum.EXAMINE_DT.getFieldName(), 12, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.ACCEPT_DT.getFieldName(), ConfigTableEnum.ACCEPT_DT.getDisplayName(), ConfigTableEnum.ACCEPT_DT.getDisplayWidth(), ConfigTableEnum.ACCEPT_DT.getFieldName(), 13, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AUDIT_TIME.getFieldName(), ConfigTableEnum.AUDIT_TIME.getDisplayName(), ConfigTableEnum.AUDIT_TIME.getDisplayWidth(), ConfigTableEnum.AUDIT_TIME.getFieldName(), 14, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REVISE_TIME.getFieldName(), ConfigTableEnum.REVISE_TIME.getDisplayName(), ConfigTableEnum.REVISE_TIME.getDisplayWidth(), ConfigTableEnum.REVISE_TIME.getFieldName(), 15, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 16, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 17, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.INPATIENTNO2.getFieldName(), ConfigTableEnum.INPATIENTNO2.getDisplayName(), ConfigTableEnum.INPATIENTNO2.getDisplayWidth(), ConfigTableEnum.INPATIENTNO2.getFieldName(), 18, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.BEDNO2.getFieldName(), ConfigTableEnum.BEDNO2.getDisplayName(), ConfigTableEnum.BEDNO2.getDisplayWidth(), ConfigTableEnum.BEDNO2.getFieldName(), 19, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REQ_DATE.getFieldName(), ConfigTableEnum.REQ_DATE.getDisplayName(), ConfigTableEnum.REQ_DATE.getDisplayWidth(), ConfigTableEnum.REQ_DATE.getFieldName(), 20, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REQ_OFFICE.getFieldName(), ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 21, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REQ_DOCTOR.getFieldName(), ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(), ConfigTableEnum.REQ_DOCTOR.getFieldName(), 22, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PHONE.getFieldName(), ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(), ConfigTableEnum.PHONE.getFieldName(), 23, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REG_TIME.getFieldName(), ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 24, userID));
		return list;
	}
	
	/**
	 * Builds the default column rows for the patient query view, 32 rows numbered 1 to 32 in list
	 * order. It uses SEX, EXAMINEDT, INPATIENTNO and BEDNO, which are separate constants from the
	 * PATIENT_SEX, EXAMINE_DT, INPATIENTNO2 and BEDNO2 used in finishedList. Swapping one for the
	 * other changes the name and width each row takes from the enum.
	 */
	private List<SysConfigTable> patientQuery(String userID, String systemID, String tabelName){
		List<SysConfigTable> list = Lists.newArrayList();
		// Positions here restart at 1 and are independent of those in finishedList.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 1, userID));
		// Unlike the other rows, the sixth argument is a literal name that differs from the enum's
		// field name. The same pattern appears for PRINT_FLAG_STR and STATE below. Changing these
		// literals does not follow from changing the enum constants.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.SEX.getFieldName(), ConfigTableEnum.SEX.getDisplayName(), ConfigTableEnum.SEX.getDisplayWidth(), "patientSex", 2, userID));
		// The sixth argument here is a SQL CASE expression instead of the field name. It scales
		// Age by AgeUnit into days (天 ×1, 周 ×7, 月 ×30, 岁 ×365), so ages in different units land on
		// one numeric scale. For example, 2 月 gives 60 and 1 岁 gives 365. Months and years are
		// approximated, so 12 月 (360) ranks just below 1 岁 (365). The CASE has no ELSE, so an
		// AgeUnit outside these four yields NULL.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 3, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.CONSULTING_TYPE.getFieldName(), ConfigTableEnum.CONSULTING_TYPE.getDisplayName(), ConfigTableEnum.CONSULTING_TYPE.getDisplayWidth(), ConfigTableEnum.CONSULTING_TYPE.getFieldName(), 4, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.FILM.getFieldName(), ConfigTableEnum.FILM.getDisplayName(), ConfigTableEnum.FILM.getDisplayWidth(), ConfigTableEnum.FILM.getFieldName(), 5, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PRINT_FLAG_STR.getFieldName(), ConfigTableEnum.PRINT_FLAG_STR.getDisplayName(), ConfigTableEnum.PRINT_FLAG_STR.getDisplayWidth(), "printFlag", 6, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.STATE.getFieldName(), ConfigTableEnum.STATE.getDisplayName(), ConfigTableEnum.STATE.getDisplayWidth(), "workState", 7, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.IMAGE_COUNT.getFieldName(), ConfigTableEnum.IMAGE_COUNT.getDisplayName(), ConfigTableEnum.IMAGE_COUNT.getDisplayWidth(), ConfigTableEnum.IMAGE_COUNT.getFieldName(), 8, userID));
		// From here on, some rows pass a trailing 1 and use the longer constructor; the rest use
		// the shorter one without it. Which rows carry the 1 is set per row, not by position, so a
		// moved row keeps its own choice.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.STAYINSU.getFieldName(), ConfigTableEnum.STAYINSU.getDisplayName(), ConfigTableEnum.STAYINSU.getDisplayWidth(), ConfigTableEnum.STAYINSU.getFieldName(), 9, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 10, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 11, userID, 1));
		// This sixth argument holds two names joined by a comma, prefixQueueNo and then queueNo,
		// rather than a single name. The order of the two is kept as written.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 12, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 13, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.EXAMINE_ROOM.getFieldName(), ConfigTableEnum.EXAMINE_ROOM.getDisplayName(), ConfigTableEnum.EXAMINE_ROOM.getDisplayWidth(), ConfigTableEnum.EXAMINE_ROOM.getFieldName(), 14, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.EXAMINEDT.getFieldName(), ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 15, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 16, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PHONE.getFieldName(), ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(), ConfigTableEnum.PHONE.getFieldName(), 17, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 18, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.BEDNO.getFieldName(), ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 19, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REG_TIME.getFieldName(), ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 20, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.HIS_EXAMINE_ID.getFieldName(), ConfigTableEnum.HIS_EXAMINE_ID.getDisplayName(), ConfigTableEnum.HIS_EXAMINE_ID.getDisplayWidth(), ConfigTableEnum.HIS_EXAMINE_ID.getFieldName(), 21, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REQ_OFFICE.getFieldName(), ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 22, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.TECHNICIAN.getFieldName(), ConfigTableEnum.TECHNICIAN.getDisplayName(), ConfigTableEnum.TECHNICIAN.getDisplayWidth(), ConfigTableEnum.TECHNICIAN.getFieldName(), 23, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.QA_END.getFieldName(), ConfigTableEnum.QA_END.getDisplayName(), ConfigTableEnum.QA_END.getDisplayWidth(), ConfigTableEnum.QA_END.getFieldName(), 24, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(), ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 25, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.WRITE_DOCTOR.getFieldName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayWidth(), ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 26, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.WRITE_END.getFieldName(), ConfigTableEnum.WRITE_END.getDisplayName(), ConfigTableEnum.WRITE_END.getDisplayWidth(), ConfigTableEnum.WRITE_END.getFieldName(), 27, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayWidth(), ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), 28, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayWidth(), ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 29, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AUDIT_END.getFieldName(), ConfigTableEnum.AUDIT_END.getDisplayName(), ConfigTableEnum.AUDIT_END.getDisplayWidth(), ConfigTableEnum.AUDIT_END.getFieldName(), 30, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.FINDINGS.getFieldName(), ConfigTableEnum.FINDINGS.getDisplayName(), ConfigTableEnum.FINDINGS.getDisplayWidth(), ConfigTableEnum.FINDINGS.getFieldName(), 31, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.DIAGNOSIS.getFieldName(), ConfigTableEnum.DIAGNOSIS.getDisplayName(), ConfigTableEnum.DIAGNOSIS.getDisplayWidth(), ConfigTableEnum.DIAGNOSIS.getFieldName(), 32, userID));
		return list;
	}
	
}
