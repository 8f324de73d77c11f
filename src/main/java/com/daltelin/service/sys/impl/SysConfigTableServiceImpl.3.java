package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.service.sys.SysConfigTableService;

import java.util.List;
import org.springframework.stereotype.Service;

/**
 * Spring service that supplies the default column rows for the request and diagnosis list layouts.
 * Column names, captions and widths all come from ConfigTableEnum, so editing an enum constant
 * changes every layout built here at once.
 */
@Service
public class SysConfigTableServiceImpl implements SysConfigTableService {

	// Default column configuration rows for the request list layout
	private List<SysConfigTable> reqedList(String regID, String systemID,String funName){
		// Every call returns a new mutable list holding new row objects, so a caller may reorder,
		// drop or append rows without affecting later calls. The parameters arrive as (regID,
		// systemID, funName), but each constructor takes systemID and funName first and regID
		// last. All three are String, so swapping them still compiles and stores the wrong values.
		// None of them is checked, so a null is copied into all 22 rows.
		List<SysConfigTable> list =Lists.newArrayList();
		// Each row passes the enum's field name in both the third and the sixth constructor
		// position; keep the two the same when adding a row. The fifth argument is the column's
		// position and must match the order of the add calls.
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.CHINESE_NAME.getFieldName(),
										ConfigTableEnum.CHINESE_NAME.getDisplayName(),
										ConfigTableEnum.CHINESE_NAME.getDisplayWidth(),
										ConfigTableEnum.CHINESE_NAME.getFieldName(),
										1,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.COMP_STATE.getFieldName(),
										ConfigTableEnum.COMP_STATE.getDisplayName(),
										ConfigTableEnum.COMP_STATE.getDisplayWidth(),
										ConfigTableEnum.COMP_STATE.getFieldName(),
										2,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PATIENT_SEX.getFieldName(),
										ConfigTableEnum.PATIENT_SEX.getDisplayName(),
										ConfigTableEnum.PATIENT_SEX.getDisplayWidth(),
										ConfigTableEnum.PATIENT_SEX.getFieldName(),
										3,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.AGESTR.getFieldName(),
										ConfigTableEnum.AGESTR.getDisplayName(),
										ConfigTableEnum.AGESTR.getDisplayWidth(),
										ConfigTableEnum.AGESTR.getFieldName(),
										4,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.STAY_INSU.getFieldName(),
										ConfigTableEnum.STAY_INSU.getDisplayName(),
										ConfigTableEnum.STAY_INSU.getDisplayWidth(),
										ConfigTableEnum.STAY_INSU.getFieldName(),
										5,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(),
										ConfigTableEnum.EXAMINE_TYPE.getDisplayName(),
										ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(),
										ConfigTableEnum.EXAMINE_TYPE.getFieldName(),
										6,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.EXAMINE_PART.getFieldName(),
										ConfigTableEnum.EXAMINE_PART.getDisplayName(),
										ConfigTableEnum.EXAMINE_PART.getDisplayWidth(),
										ConfigTableEnum.EXAMINE_PART.getFieldName(),
										7,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PRINT_FLAG.getFieldName(),
										ConfigTableEnum.PRINT_FLAG.getDisplayName(),
										ConfigTableEnum.PRINT_FLAG.getDisplayWidth(),
										ConfigTableEnum.PRINT_FLAG.getFieldName(),
										8,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(),
										ConfigTableEnum.PRINT_FILM_COUNT.getDisplayName(),
										ConfigTableEnum.PRINT_FILM_COUNT.getDisplayWidth(),
										ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(),
										9,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(),
										ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(),
										ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(),
										ConfigTableEnum.WRITE_HOSPITAL.getFieldName(),
										10,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REPORT_STATE.getFieldName(),
										ConfigTableEnum.REPORT_STATE.getDisplayName(),
										ConfigTableEnum.REPORT_STATE.getDisplayWidth(),
										ConfigTableEnum.REPORT_STATE.getFieldName(),
										11,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.EXAMINE_DT.getFieldName(),
										ConfigTableEnum.EXAMINE_DT.getDisplayName(),
										ConfigTableEnum.EXAMINE_DT.getDisplayWidth(),
										ConfigTableEnum.EXAMINE_DT.getFieldName(),
										12,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.ACCEPT_DT.getFieldName(),
										ConfigTableEnum.ACCEPT_DT.getDisplayName(),
										ConfigTableEnum.ACCEPT_DT.getDisplayWidth(),
										ConfigTableEnum.ACCEPT_DT.getFieldName(),
										13,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PATIENTID.getFieldName(),
										ConfigTableEnum.PATIENTID.getDisplayName(),
										ConfigTableEnum.PATIENTID.getDisplayWidth(),
										ConfigTableEnum.PATIENTID.getFieldName(),
										14,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),
										ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(),
										ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(),
										ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),
										15,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.INPATIENTNO2.getFieldName(),
										ConfigTableEnum.INPATIENTNO2.getDisplayName(),
										ConfigTableEnum.INPATIENTNO2.getDisplayWidth(),
										ConfigTableEnum.INPATIENTNO2.getFieldName(),
										16,
										regID));
		// The positions run from 1 to 22 with no gaps. Inserting a column in the middle means
		// renumbering every row after it, or two rows end up with the same position.
		list.add(new SysConfigTable(systemID, funName,ConfigTableEnum.BEDNO2.getFieldName(),
										ConfigTableEnum.BEDNO2.getDisplayName(),
										ConfigTableEnum.BEDNO2.getDisplayWidth(),
										ConfigTableEnum.BEDNO2.getFieldName(),
										17,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REQ_DATE.getFieldName(),
										ConfigTableEnum.REQ_DATE.getDisplayName(),
										ConfigTableEnum.REQ_DATE.getDisplayWidth(),
										ConfigTableEnum.REQ_DATE.getFieldName(),
										18,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REQ_OFFICE.getFieldName(),
										ConfigTableEnum.REQ_OFFICE.getDisplayName(),
										ConfigTableEnum.REQ_OFFICE.getDisplayWidth(),
										ConfigTableEnum.REQ_OFFICE.getFieldName(),
										19,
										regID));
		
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REQ_DOCTOR.getFieldName(),
										ConfigTableEnum.REQ_DOCTOR.getDisplayName(),
										ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(),
										ConfigTableEnum.REQ_DOCTOR.getFieldName(),
										20,
										regID));
		
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PHONE.getFieldName(),
										ConfigTableEnum.PHONE.getDisplayName(),
										ConfigTableEnum.PHONE.getDisplayWidth(),
										ConfigTableEnum.PHONE.getFieldName(),
										21,
										regID));
		// This is the last column, at position 22; a column appended after it takes position 23.
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REG_TIME.getFieldName(),
										ConfigTableEnum.REG_TIME.getDisplayName(),
										ConfigTableEnum.REG_TIME.getDisplayWidth(),
										ConfigTableEnum.REG_TIME.getFieldName(),
										22,
										regID));
		// The list always holds exactly 22 rows, one for each enum constant used above. Each
		// constant appears only once, so no field name repeats within the list.
		return list;
	}
	
	
	// Default column configuration rows for the diagnosis list layout
	private List<SysConfigTable> diagnosisList(String regID, String systemID,String funName){
		// Builds the same 22 columns as reqedList, in the same order and with the same positions.
		// The two methods share no code, so adding, moving or resizing a column in one layout does
		// not carry over to the other.
		List<SysConfigTable> list =Lists.newArrayList();
		// Positions restart at 1 here, so a position is unique only within the list for one
		// systemID and funName pair, not across layouts.
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.CHINESE_NAME.getFieldName(),
										ConfigTableEnum.CHINESE_NAME.getDisplayName(),
										ConfigTableEnum.CHINESE_NAME.getDisplayWidth(),
										ConfigTableEnum.CHINESE_NAME.getFieldName(),
										1,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.COMP_STATE.getFieldName(),
										ConfigTableEnum.COMP_STATE.getDisplayName(),
										ConfigTableEnum.COMP_STATE.getDisplayWidth(),
										ConfigTableEnum.COMP_STATE.getFieldName(),
										2,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PATIENT_SEX.getFieldName(),
										ConfigTableEnum.PATIENT_SEX.getDisplayName(),
										ConfigTableEnum.PATIENT_SEX.getDisplayWidth(),
										ConfigTableEnum.PATIENT_SEX.getFieldName(),
										3,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.AGESTR.getFieldName(),
										ConfigTableEnum.AGESTR.getDisplayName(),
										ConfigTableEnum.AGESTR.getDisplayWidth(),
										ConfigTableEnum.AGESTR.getFieldName(),
										4,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.STAY_INSU.getFieldName(),
										ConfigTableEnum.STAY_INSU.getDisplayName(),
										ConfigTableEnum.STAY_INSU.getDisplayWidth(),
										ConfigTableEnum.STAY_INSU.getFieldName(),
										5,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(),
										ConfigTableEnum.EXAMINE_TYPE.getDisplayName(),
										ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(),
										ConfigTableEnum.EXAMINE_TYPE.getFieldName(),
										6,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.EXAMINE_PART.getFieldName(),
										ConfigTableEnum.EXAMINE_PART.getDisplayName(),
										ConfigTableEnum.EXAMINE_PART.getDisplayWidth(),
										ConfigTableEnum.EXAMINE_PART.getFieldName(),
										7,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PRINT_FLAG.getFieldName(),
										ConfigTableEnum.PRINT_FLAG.getDisplayName(),
										ConfigTableEnum.PRINT_FLAG.getDisplayWidth(),
										ConfigTableEnum.PRINT_FLAG.getFieldName(),
										8,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(),
										ConfigTableEnum.PRINT_FILM_COUNT.getDisplayName(),
										ConfigTableEnum.PRINT_FILM_COUNT.getDisplayWidth(),
										ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(),
										9,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(),
										ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(),
										ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(),
										ConfigTableEnum.WRITE_HOSPITAL.getFieldName(),
										10,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REPORT_STATE.getFieldName(),
										ConfigTableEnum.REPORT_STATE.getDisplayName(),
										ConfigTableEnum.REPORT_STATE.getDisplayWidth(),
										ConfigTableEnum.REPORT_STATE.getFieldName(),
										11,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.EXAMINE_DT.getFieldName(),
										ConfigTableEnum.EXAMINE_DT.getDisplayName(),
										ConfigTableEnum.EXAMINE_DT.getDisplayWidth(),
										ConfigTableEnum.EXAMINE_DT.getFieldName(),
										12,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.ACCEPT_DT.getFieldName(),
										ConfigTableEnum.ACCEPT_DT.getDisplayName(),
										ConfigTableEnum.ACCEPT_DT.getDisplayWidth(),
										ConfigTableEnum.ACCEPT_DT.getFieldName(),
										13,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PATIENTID.getFieldName(),
										ConfigTableEnum.PATIENTID.getDisplayName(),
										ConfigTableEnum.PATIENTID.getDisplayWidth(),
										ConfigTableEnum.PATIENTID.getFieldName(),
										14,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),
										ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(),
										ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(),
										ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),
										15,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.INPATIENTNO2.getFieldName(),
										ConfigTableEnum.INPATIENTNO2.getDisplayName(),
										ConfigTableEnum.INPATIENTNO2.getDisplayWidth(),
										ConfigTableEnum.INPATIENTNO2.getFieldName(),
										16,
										regID));
		list.add(new SysConfigTable(systemID, funName,ConfigTableEnum.BEDNO2.getFieldName(),
										ConfigTableEnum.BEDNO2.getDisplayName(),
										ConfigTableEnum.BEDNO2.getDisplayWidth(),
										ConfigTableEnum.BEDNO2.getFieldName(),
										17,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REQ_DATE.getFieldName(),
										ConfigTableEnum.REQ_DATE.getDisplayName(),
										ConfigTableEnum.REQ_DATE.getDisplayWidth(),
										ConfigTableEnum.REQ_DATE.getFieldName(),
										18,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REQ_OFFICE.getFieldName(),
										ConfigTableEnum.REQ_OFFICE.getDisplayName(),
										ConfigTableEnum.REQ_OFFICE.getDisplayWidth(),
										ConfigTableEnum.REQ_OFFICE.getFieldName(),
										19,
										regID));
		
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REQ_DOCTOR.getFieldName(),
										ConfigTableEnum.REQ_DOCTOR.getDisplayName(),
										ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(),
										ConfigTableEnum.REQ_DOCTOR.getFieldName(),
										20,
										regID));
		
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.PHONE.getFieldName(),
										ConfigTableEnum.PHONE.getDisplayName(),
										ConfigTableEnum.PHONE.getDisplayWidth(),
										ConfigTableEnum.PHONE.getFieldName(),
										21,
										regID));
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REG_TIME.getFieldName(),
										ConfigTableEnum.REG_TIME.getDisplayName(),
										ConfigTableEnum.REG_TIME.getDisplayWidth(),
										ConfigTableEnum.REG_TIME.getFieldName(),
										22,
										regID));
		// Returns a new list on every call; callers never share rows with each other or with
		// reqedList.
		return list;
	}

}
