package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.service.sys.SysConfigTableService;

import java.util.List;
import org.springframework.stereotype.Service;

/**
 * Spring bean that builds the default column layouts for the order and request tables. Each row
 * records the owning system, table, field, caption, width, a query expression, a display position
 * and the user.
 */
@Service
public class SysConfigTableServiceImpl implements SysConfigTableService {

    /**
     * Default column configuration of the order table layout.
     */
    private List<SysConfigTable> orderlist(String userID, String systemID, String tableName){
        // A new mutable list is built on every call, so a caller can edit or persist it without
        // affecting later calls. systemID, tableName and userID are copied into every row
        // unchecked, so a null here is repeated in all fifteen rows.
        final List<SysConfigTable> list = Lists.newArrayList();
        // The seventh argument runs 1 to 15 in list order. When inserting or moving a column,
        // renumber the rest so positions stay unique and consecutive.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(),ConfigTableEnum.CHINESE_NAME.getDisplayWidth(),ConfigTableEnum.CHINESE_NAME.getFieldName(),1,userID));
        // The sixth argument here names two columns separated by a comma instead of the field's
        // own name.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.QUEUENOSTR.getFieldName(),ConfigTableEnum.QUEUENOSTR.getDisplayName(),ConfigTableEnum.QUEUENOSTR.getDisplayWidth(),"prefixQueueNo,queueNo",2,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_ROOM.getFieldName(),ConfigTableEnum.EXAMINE_ROOM.getDisplayName(),ConfigTableEnum.EXAMINE_ROOM.getDisplayWidth(),ConfigTableEnum.EXAMINE_ROOM.getFieldName(),3,userID));
        // Rows passing a trailing 1 use the nine-argument constructor. The rows above and the ones
        // for sex, age, inpatient number and bed number use the eight-argument form without it.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_TYPE.getFieldName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(),ConfigTableEnum.EXAMINE_TYPE.getFieldName(),4,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_ITEM.getFieldName(),ConfigTableEnum.EXAMINE_ITEM.getDisplayName(),ConfigTableEnum.EXAMINE_ITEM.getDisplayWidth(),ConfigTableEnum.EXAMINE_ITEM.getFieldName(),5,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PART_NAME.getFieldName(),ConfigTableEnum.PART_NAME.getDisplayName(),ConfigTableEnum.PART_NAME.getDisplayWidth(),ConfigTableEnum.PART_NAME.getFieldName(),6,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINEDT.getFieldName(),ConfigTableEnum.EXAMINEDT.getDisplayName(),ConfigTableEnum.EXAMINEDT.getDisplayWidth(),ConfigTableEnum.EXAMINEDT.getFieldName(),7,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PATIENTID.getFieldName(),ConfigTableEnum.PATIENTID.getDisplayName(),ConfigTableEnum.PATIENTID.getDisplayWidth(),ConfigTableEnum.PATIENTID.getFieldName(),8,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(),ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),9,userID,1));
        // The sixth argument is "patientSex", not the field name of SEX.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.SEX.getFieldName(),ConfigTableEnum.SEX.getDisplayName(),ConfigTableEnum.SEX.getDisplayWidth(),"patientSex",10,userID));
        // The sixth argument is a SQL expression that turns Age and AgeUnit into a day count, so
        // ages given in different units share one scale. For example, 3 with unit 月 gives 90, and
        // 2 with unit 岁 gives 730. Any unit other than the four listed makes the CASE yield NULL.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.AGESTR.getFieldName(),ConfigTableEnum.AGESTR.getDisplayName(),ConfigTableEnum.AGESTR.getDisplayWidth(),"CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END",11,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.INPATIENTNO.getFieldName(),ConfigTableEnum.INPATIENTNO.getDisplayName(),ConfigTableEnum.INPATIENTNO.getDisplayWidth(),ConfigTableEnum.INPATIENTNO.getFieldName(),12,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.BEDNO.getFieldName(),ConfigTableEnum.BEDNO.getDisplayName(),ConfigTableEnum.BEDNO.getDisplayWidth(),ConfigTableEnum.BEDNO.getFieldName(),13,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.STAYINSU.getFieldName(),ConfigTableEnum.STAYINSU.getDisplayName(),ConfigTableEnum.STAYINSU.getDisplayWidth(),ConfigTableEnum.STAYINSU.getFieldName(),14,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REG_TIME.getFieldName(),ConfigTableEnum.REG_TIME.getDisplayName(),ConfigTableEnum.REG_TIME.getDisplayWidth(),ConfigTableEnum.REG_TIME.getFieldName(),15,userID,1));
        return list;
    }

    /**
     * Default column configuration of the request table layout.
     */
    private List<SysConfigTable> reqList(String userID, String systemID, String tableName){
        // A new mutable list is built on every call. The three arguments are copied into every row
        // unchecked.
        final List<SysConfigTable> list = Lists.newArrayList();
        // The seventh argument runs 1 to 23 in list order. Keep it consecutive when adding or
        // moving columns.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(),ConfigTableEnum.CHINESE_NAME.getDisplayWidth(),ConfigTableEnum.CHINESE_NAME.getFieldName(),1,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.COMP_STATE.getFieldName(),ConfigTableEnum.COMP_STATE.getDisplayName(),ConfigTableEnum.COMP_STATE.getDisplayWidth(),ConfigTableEnum.COMP_STATE.getFieldName(),2,userID));
        // This layout uses PATIENT_SEX, STAY_INSU, EXAMINE_DT, INPATIENTNO2 and BEDNO2, which are
        // distinct constants from SEX, STAYINSU, EXAMINEDT, INPATIENTNO and BEDNO used by the
        // order layout.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PATIENT_SEX.getFieldName(),ConfigTableEnum.PATIENT_SEX.getDisplayName(),ConfigTableEnum.PATIENT_SEX.getDisplayWidth(),ConfigTableEnum.PATIENT_SEX.getFieldName(),3,userID));
        // Unlike the order layout, age's sixth argument is the plain field name, not the day-count
        // expression. No row in this list passes the trailing constructor argument.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(),ConfigTableEnum.AGESTR.getDisplayWidth(),ConfigTableEnum.AGESTR.getFieldName(),4,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.STAY_INSU.getFieldName(),ConfigTableEnum.STAY_INSU.getDisplayName(),ConfigTableEnum.STAY_INSU.getDisplayWidth(),ConfigTableEnum.STAY_INSU.getFieldName(),5,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_TYPE.getFieldName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(),ConfigTableEnum.EXAMINE_TYPE.getFieldName(),6,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_PART.getFieldName(),ConfigTableEnum.EXAMINE_PART.getDisplayName(),ConfigTableEnum.EXAMINE_PART.getDisplayWidth(),ConfigTableEnum.EXAMINE_PART.getFieldName(),7,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PRINT_FLAG.getFieldName(),ConfigTableEnum.PRINT_FLAG.getDisplayName(),ConfigTableEnum.PRINT_FLAG.getDisplayWidth(),ConfigTableEnum.PRINT_FLAG.getFieldName(),8,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.CANCEL_REASON.getFieldName(),ConfigTableEnum.CANCEL_REASON.getDisplayName(),ConfigTableEnum.CANCEL_REASON.getDisplayWidth(),ConfigTableEnum.CANCEL_REASON.getFieldName(),9,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(),ConfigTableEnum.PRINT_FILM_COUNT.getDisplayName(),ConfigTableEnum.PRINT_FILM_COUNT.getDisplayWidth(),ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(),10,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.DATA_FROM.getFieldName(),ConfigTableEnum.DATA_FROM.getDisplayName(),ConfigTableEnum.DATA_FROM.getDisplayWidth(),ConfigTableEnum.DATA_FROM.getFieldName(),11,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REPORT_STATE.getFieldName(),ConfigTableEnum.REPORT_STATE.getDisplayName(),ConfigTableEnum.REPORT_STATE.getDisplayWidth(),ConfigTableEnum.REPORT_STATE.getFieldName(),12,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_DT.getFieldName(),ConfigTableEnum.EXAMINE_DT.getDisplayName(),ConfigTableEnum.EXAMINE_DT.getDisplayWidth(),ConfigTableEnum.EXAMINE_DT.getFieldName(),13,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.ACCEPT_DT.getFieldName(),ConfigTableEnum.ACCEPT_DT.getDisplayName(),ConfigTableEnum.ACCEPT_DT.getDisplayWidth(),ConfigTableEnum.ACCEPT_DT.getFieldName(),14,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PATIENTID.getFieldName(),ConfigTableEnum.PATIENTID.getDisplayName(),ConfigTableEnum.PATIENTID.getDisplayWidth(),ConfigTableEnum.PATIENTID.getFieldName(),15,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(),ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),16,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.INPATIENTNO2.getFieldName(),ConfigTableEnum.INPATIENTNO2.getDisplayName(),ConfigTableEnum.INPATIENTNO2.getDisplayWidth(),ConfigTableEnum.INPATIENTNO2.getFieldName(),17,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.BEDNO2.getFieldName(),ConfigTableEnum.BEDNO2.getDisplayName(),ConfigTableEnum.BEDNO2.getDisplayWidth(),ConfigTableEnum.BEDNO2.getFieldName(),18,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REQ_DATE.getFieldName(),ConfigTableEnum.REQ_DATE.getDisplayName(),ConfigTableEnum.REQ_DATE.getDisplayWidth(),ConfigTableEnum.REQ_DATE.getFieldName(),19,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REQ_OFFICE.getFieldName(),ConfigTableEnum.REQ_OFFICE.getDisplayName(),ConfigTableEnum.REQ_OFFICE.getDisplayWidth(),ConfigTableEnum.REQ_OFFICE.getFieldName(),20,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REQ_DOCTOR.getFieldName(),ConfigTableEnum.REQ_DOCTOR.getDisplayName(),ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(),ConfigTableEnum.REQ_DOCTOR.getFieldName(),21,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PHONE.getFieldName(),ConfigTableEnum.PHONE.getDisplayName(),ConfigTableEnum.PHONE.getDisplayWidth(),ConfigTableEnum.PHONE.getFieldName(),22,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REG_TIME.getFieldName(),ConfigTableEnum.REG_TIME.getDisplayName(),ConfigTableEnum.REG_TIME.getDisplayWidth(),ConfigTableEnum.REG_TIME.getFieldName(),23,userID));
        return list;
    }
}
