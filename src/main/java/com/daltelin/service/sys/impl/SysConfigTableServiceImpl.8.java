package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.service.sys.SysConfigTableService;

import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class SysConfigTableServiceImpl implements SysConfigTableService {


	/**
	 * Builds the default column layout for the related-exam grid. Every row carries the same
	 * systemID, tableName and userID, so one call yields one user's full set for one table. The
	 * sixth argument is the sort key, which is usually the field itself.
	 */
	private List<SysConfigTable> relatedExam(String userID,String systemID, String tableName){
		// A new mutable list is built on each call, so callers may add, drop or reorder entries
		// without affecting other calls.
		List<SysConfigTable>	list	=	Lists.newArrayList();
		// The order argument follows list position from 1 to 17. When a column is inserted or
		// moved, renumber the ones after it so the numbers stay in step with the list.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HOSPITAL_NAME.getFieldName(),ConfigTableEnum.HOSPITAL_NAME.getDisplayName(), ConfigTableEnum.HOSPITAL_NAME.getDisplayWidth(), ConfigTableEnum.HOSPITAL_NAME.getFieldName(), 1, userID));
		// Only some entries pass the extra trailing 1; entries without it leave that value to the
		// shorter constructor.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(),ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 2, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(),ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 3, userID));
		// The column shows the PATIENT_SEX_STR field but sorts on the patientSex column. The age
		// entry below also converts to days, so Age 3 with the unit weighted 30 sorts as 90, ahead
		// of Age 1 with the unit weighted 365. An AgeUnit matching none of the four branches makes
		// the CASE yield NULL, and those rows land wherever the database puts nulls.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(),ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 4, userID));
		// age is sorted by its value converted to days
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(),ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 5, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PHONE.getFieldName(),ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(), ConfigTableEnum.PHONE.getFieldName(), 6, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 7, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 8, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IS_MASCULINE.getFieldName(),ConfigTableEnum.IS_MASCULINE.getDisplayName(), ConfigTableEnum.IS_MASCULINE.getDisplayWidth(), ConfigTableEnum.IS_MASCULINE.getFieldName(), 9, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(),ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 10, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINEDT.getFieldName(),ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 11, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAY_INSU.getFieldName(),ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 12, userID,1));
		// The sort key is the workState column, not the field that is displayed.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WORK_STATE_STR.getFieldName(),ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 13, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ASS_HOSPITAL.getFieldName(),ConfigTableEnum.ASS_HOSPITAL.getDisplayName(), ConfigTableEnum.ASS_HOSPITAL.getDisplayWidth(), ConfigTableEnum.ASS_HOSPITAL.getFieldName(), 14, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_DOCTOR.getFieldName(),ConfigTableEnum.WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayWidth(), ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 15, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_DOCTOR.getFieldName(),ConfigTableEnum.AUDIT_DOCTOR.getDisplayName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayWidth(), ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 16, userID));
		// The header text is a literal here rather than AUDIT_END's display name. Changing the
		// enum's display name does not rename this column in this grid.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_END.getFieldName(),"报告时间", ConfigTableEnum.AUDIT_END.getDisplayWidth(), ConfigTableEnum.AUDIT_END.getFieldName(), 17, userID));
		return list;
	}
	
	
	
	/**
	 * Builds the default column layout for the quick-report grid. It follows the same rules as
	 * relatedExam: one row per column, shared systemID, tableName and userID, and order numbers 1
	 * to 28 matching list position.
	 */
	private List<SysConfigTable> quickReport(String userID,String systemID, String tableName){
		List<SysConfigTable>	list	=	Lists.newArrayList();
		// The sort key is the workState column, not the displayed field, the same as in
		// relatedExam.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WORK_STATE_STR.getFieldName(),ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 1, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IS_MASCULINE.getFieldName(),ConfigTableEnum.IS_MASCULINE.getDisplayName(), ConfigTableEnum.IS_MASCULINE.getDisplayWidth(), ConfigTableEnum.IS_MASCULINE.getFieldName(), 2, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(),ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 3, userID));
		// Sorting uses the patientSex column while the PATIENT_SEX_STR field is displayed. For the
		// age entry below, Age 2 in the unit weighted 7 sorts as 14 days. An unmatched or null
		// AgeUnit gives NULL.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(),ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 4, userID));
		// age is sorted by its value converted to days
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(),ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 5, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAY_INSU.getFieldName(),ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 6, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 7, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 8, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(),ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 9, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HIS_ID.getFieldName(),ConfigTableEnum.HIS_ID.getDisplayName(), ConfigTableEnum.HIS_ID.getDisplayWidth(), ConfigTableEnum.HIS_ID.getFieldName(), 10, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(),ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 11, userID,1));
		// The sort key names two columns, so rows order by prefixQueueNo first and by queueNo
		// within the same prefix. Keep the comma-separated form if another column is added.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.QUEUENOSTR.getFieldName(),ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 12, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HOSPITAL_NAME.getFieldName(),ConfigTableEnum.HOSPITAL_NAME.getDisplayName(), ConfigTableEnum.HOSPITAL_NAME.getDisplayWidth(), ConfigTableEnum.HOSPITAL_NAME.getFieldName(), 13, userID));
		// This grid uses EXAMINE_DT, while relatedExam uses EXAMINEDT. Each list keeps its own
		// constant.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_DT.getFieldName(),ConfigTableEnum.EXAMINE_DT.getDisplayName(), ConfigTableEnum.EXAMINE_DT.getDisplayWidth(), ConfigTableEnum.EXAMINE_DT.getFieldName(), 14, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(),ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayName(), ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayWidth(), ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(), 15, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.INPATIENTNO.getFieldName(),ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 16, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AREA.getFieldName(),ConfigTableEnum.AREA.getDisplayName(), ConfigTableEnum.AREA.getDisplayWidth(), ConfigTableEnum.AREA.getFieldName(), 17, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.BEDNO.getFieldName(),ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 18, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_OFFICE.getFieldName(),ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 19, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_DOCTOR.getFieldName(),ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(), ConfigTableEnum.REQ_DOCTOR.getFieldName(), 20, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REG_TIME.getFieldName(),ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 21, userID));

		// The entries from 22 to 26 sit together as one block. When adding a column, place it and
		// number it so the sequence stays unbroken.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(),ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(), ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 22, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_DOCTOR.getFieldName(),ConfigTableEnum.WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayWidth(), ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 23, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(),ConfigTableEnum.AUDIT_HOSPITAL.getDisplayName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayWidth(), ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), 24, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_DOCTOR.getFieldName(),ConfigTableEnum.AUDIT_DOCTOR.getDisplayName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayWidth(), ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 25, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REVISE_DOCTOR.getFieldName(),ConfigTableEnum.REVISE_DOCTOR.getDisplayName(), ConfigTableEnum.REVISE_DOCTOR.getDisplayWidth(), ConfigTableEnum.REVISE_DOCTOR.getFieldName(), 26, userID));

		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PHONE.getFieldName(),ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(), ConfigTableEnum.PHONE.getFieldName(), 27, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ADDRESS.getFieldName(),ConfigTableEnum.ADDRESS.getDisplayName(), ConfigTableEnum.ADDRESS.getDisplayWidth(), ConfigTableEnum.ADDRESS.getFieldName(), 28, userID));
		return list;
	}

}
