package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.service.sys.SysConfigTableService;

import java.util.List;
import org.springframework.stereotype.Service;

/**
 * Spring service that implements SysConfigTableService. It holds the built-in default column
 * layout for the report table, with every column taken from ConfigTableEnum.
 */
@Service
public class SysConfigTableServiceImpl implements SysConfigTableService {

	/**
	 * Builds the default list of {@link SysConfigTable} entries that define the
	 * columns of the report table (patient identity, demographic, clinical and
	 * workflow fields, each with a display name, width and sort order).
	 *
	 * @param userID    the user ID
	 * @param systemID  the system/application ID
	 * @param tableName the name of the table whose columns are being configured
	 * @return the list of column configuration entries
	 */
	private List<SysConfigTable> reportLists(String userID, String systemID, String tableName) {
		// The order numbers passed as the seventh argument run from 1 to 39 without gaps or
		// repeats, and they follow the order of the add calls. Inserting a column in the middle
		// means renumbering every entry after it to keep both properties.
		List<SysConfigTable> sysList = Lists.newArrayList();
		// Some entries pass a trailing 1 and use the nine-argument constructor, while the rest use
		// the eight-argument one and leave that value to it. Moving a field between the two forms
		// changes only that value, not its position.
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HIS_ID.getFieldName(), ConfigTableEnum.HIS_ID.getDisplayName(), ConfigTableEnum.HIS_ID.getDisplayWidth(), ConfigTableEnum.HIS_ID.getFieldName(), 1, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 2, userID));
		// For the display fields PATIENT_SEX_STR, WORK_STATE_STR and PRINT_FLAG_STR, the sixth
		// argument names the raw column instead of the enum field name. Those entries therefore
		// differ in their third and sixth arguments, unlike most others, where both come from
		// getFieldName().
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 3, userID));
		// The last argument is a SQL CASE expression that turns the age into days, so ages given
		// in different units compare on one scale. Its multipliers are 1, 7, 30 and 365; for
		// example, Age 2 with unit 月 gives 60 and Age 3 with unit 岁 gives 1095. Any AgeUnit not
		// listed makes the CASE yield NULL, so such rows get no day value. A new unit needs its
		// own WHEN branch here.
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 4, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAY_INSU.getFieldName(), ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 5, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 6, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 7, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WORK_STATE_STR.getFieldName(), ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 8, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.FILM.getFieldName(), ConfigTableEnum.FILM.getDisplayName(), ConfigTableEnum.FILM.getDisplayWidth(), ConfigTableEnum.FILM.getFieldName(), 9, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 10, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PRINT_FLAG_STR.getFieldName(), ConfigTableEnum.PRINT_FLAG_STR.getDisplayName(), ConfigTableEnum.PRINT_FLAG_STR.getDisplayWidth(), "printFlag", 11, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 12, userID, 1));
		// The queue-number field is backed by two columns passed as one comma-separated string,
		// prefix column first. Whatever reads this value receives both names in this order, so
		// keep the comma and do not add spaces unless the reader accepts them.
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 13, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 14, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_DATE.getFieldName(), ConfigTableEnum.REQ_DATE.getDisplayName(), ConfigTableEnum.REQ_DATE.getDisplayWidth(), ConfigTableEnum.REQ_DATE.getFieldName(), 15, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_OFFICE.getFieldName(), ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 16, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_DOCTOR.getFieldName(), ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(), ConfigTableEnum.REQ_DOCTOR.getFieldName(), 17, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AREA.getFieldName(), ConfigTableEnum.AREA.getDisplayName(), ConfigTableEnum.AREA.getDisplayWidth(), ConfigTableEnum.AREA.getFieldName(), 18, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IS_MASCULINE.getFieldName(), ConfigTableEnum.IS_MASCULINE.getDisplayName(), ConfigTableEnum.IS_MASCULINE.getDisplayWidth(), ConfigTableEnum.IS_MASCULINE.getFieldName(), 19, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PRE_WRITE_DOCTOR.getFieldName(), ConfigTableEnum.PRE_WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.PRE_WRITE_DOCTOR.getDisplayWidth(), ConfigTableEnum.PRE_WRITE_DOCTOR.getFieldName(), 20, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PRE_WRITE_END.getFieldName(), ConfigTableEnum.PRE_WRITE_END.getDisplayName(), ConfigTableEnum.PRE_WRITE_END.getDisplayWidth(), ConfigTableEnum.PRE_WRITE_END.getFieldName(), 21, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_DOCTOR.getFieldName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayWidth(), ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 22, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_END.getFieldName(), ConfigTableEnum.WRITE_END.getDisplayName(), ConfigTableEnum.WRITE_END.getDisplayWidth(), ConfigTableEnum.WRITE_END.getFieldName(), 23, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayWidth(), ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 24, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_END.getFieldName(), ConfigTableEnum.AUDIT_END.getDisplayName(), ConfigTableEnum.AUDIT_END.getDisplayWidth(), ConfigTableEnum.AUDIT_END.getFieldName(), 25, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REVISE_DOCTOR.getFieldName(), ConfigTableEnum.REVISE_DOCTOR.getDisplayName(), ConfigTableEnum.REVISE_DOCTOR.getDisplayWidth(), ConfigTableEnum.REVISE_DOCTOR.getFieldName(), 26, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REVISE_END.getFieldName(), ConfigTableEnum.REVISE_END.getDisplayName(), ConfigTableEnum.REVISE_END.getDisplayWidth(), ConfigTableEnum.REVISE_END.getFieldName(), 27, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REG_TIME.getFieldName(), ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 28, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.QA_END.getFieldName(), ConfigTableEnum.QA_END.getDisplayName(), ConfigTableEnum.QA_END.getDisplayWidth(), ConfigTableEnum.QA_END.getFieldName(), 29, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PHONE.getFieldName(), ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(), ConfigTableEnum.PHONE.getFieldName(), 30, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ADDRESS.getFieldName(), ConfigTableEnum.ADDRESS.getDisplayName(), ConfigTableEnum.ADDRESS.getDisplayWidth(), ConfigTableEnum.ADDRESS.getFieldName(), 31, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(), ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 32, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.SHOOT_END.getFieldName(), ConfigTableEnum.SHOOT_END.getDisplayName(), ConfigTableEnum.SHOOT_END.getDisplayWidth(), ConfigTableEnum.SHOOT_END.getFieldName(), 33, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(), ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayName(), ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayWidth(), ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(), 34, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HOSPITAL_NAME.getFieldName(), ConfigTableEnum.HOSPITAL_NAME.getDisplayName(), ConfigTableEnum.HOSPITAL_NAME.getDisplayWidth(), ConfigTableEnum.HOSPITAL_NAME.getFieldName(), 35, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayWidth(), ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), 36, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.FINDINGS.getFieldName(), ConfigTableEnum.FINDINGS.getDisplayName(), ConfigTableEnum.FINDINGS.getDisplayWidth(), ConfigTableEnum.FINDINGS.getFieldName(), 37, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.DIAGNOSIS.getFieldName(), ConfigTableEnum.DIAGNOSIS.getDisplayName(), ConfigTableEnum.DIAGNOSIS.getDisplayWidth(), ConfigTableEnum.DIAGNOSIS.getFieldName(), 38, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IMAGE_COUNT.getFieldName(), ConfigTableEnum.IMAGE_COUNT.getDisplayName(), ConfigTableEnum.IMAGE_COUNT.getDisplayWidth(), ConfigTableEnum.IMAGE_COUNT.getFieldName(), 39, userID));
		// Each call builds a new ArrayList, so a caller may add, remove or reorder entries without
		// affecting later calls. The userID, systemID and tableName arguments are copied into
		// every entry as given, with no checks for null or empty values.
		return sysList;
	}
}
