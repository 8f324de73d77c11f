package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.service.sys.SysConfigTableService;

import java.util.List;
import org.springframework.stereotype.Service;

/**
 * Builds the default column layouts for a template, one list per screen. Every row in a list gets
 * the same appId, templateId and userId, and none of them are checked, so a null passes straight
 * into each row. Each call returns a new mutable ArrayList, so the caller can change or save it
 * without affecting later calls.
 */
@Service
public class SysConfigTableServiceImpl implements SysConfigTableService {
    /**
     * Default 19-column layout for the waiting-for-shoot screen. The int after the sort field sets
     * the column position, and positions run 1 to 19 in list order with no gaps. To insert a
     * column, renumber every row after it so no two rows share a position.
     */
    private List<SysConfigTable> waitingForShoot(String userId, String appId, String templateId) {
        List<SysConfigTable> configTables = Lists.newArrayList();
        // The queue column sorts on two fields, prefixQueueNo then queueNo, rather than on the
        // displayed string.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 1, userId));
        // Whether a row carries the trailing 1 is decided per list, not per field. REQ_OFFICE, for
        // example, has it here but not in completeShoot, so check the target list before copying a
        // row across.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 2, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 3, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 4, userId));
        // The displayed sex string is sorted through the underlying patientSex field, not through
        // its own field name.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 5, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.STAY_INSU.getFieldName(), ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 6, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINEDT.getFieldName(), ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 7, userId, 1));
        // As with sex, the display string sorts on the underlying workState field.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.WORK_STATE_STR.getFieldName(), ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 8, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 9, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 10, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REG_EXAMINE_ROOM.getFieldName(), ConfigTableEnum.REG_EXAMINE_ROOM.getDisplayName(), ConfigTableEnum.REG_EXAMINE_ROOM.getDisplayWidth(), ConfigTableEnum.REG_EXAMINE_ROOM.getFieldName(), 11, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINE_FEES.getFieldName(), ConfigTableEnum.EXAMINE_FEES.getDisplayName(), ConfigTableEnum.EXAMINE_FEES.getDisplayWidth(), ConfigTableEnum.EXAMINE_FEES.getFieldName(), 12, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REGISTER.getFieldName(), ConfigTableEnum.REGISTER.getDisplayName(), ConfigTableEnum.REGISTER.getDisplayWidth(), ConfigTableEnum.REGISTER.getFieldName(), 13, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REGTIME.getFieldName(), ConfigTableEnum.REGTIME.getDisplayName(), ConfigTableEnum.REGTIME.getDisplayWidth(), ConfigTableEnum.REGTIME.getFieldName(), 14, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PRINT_FILM.getFieldName(), ConfigTableEnum.PRINT_FILM.getDisplayName(), ConfigTableEnum.PRINT_FILM.getDisplayWidth(), ConfigTableEnum.PRINT_FILM.getFieldName(), 15, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REQ_OFFICE.getFieldName(), ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 16, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REQ_DOCTOR.getFieldName(), ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(), ConfigTableEnum.REQ_DOCTOR.getFieldName(), 17, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 18, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.BEDNO.getFieldName(), ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 19, userId));
        return configTables;
    }

    /**
     * Default 22-column layout for the completed-shoot screen. Work state is placed first here,
     * and positions run 1 to 22 without gaps. This list adds columns the others lack:
     * EXAMINE_ROOM, which takes the place of REG_EXAMINE_ROOM; the shoot start time; QA_END; and
     * three technician and student columns.
     */
    private List<SysConfigTable> completeShoot(String userId, String appId, String templateId) {
        List<SysConfigTable> configTables = Lists.newArrayList();
        // Work state comes first in this list and keeps the trailing 1, as it does in
        // waitingForShoot.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.WORK_STATE_STR.getFieldName(), ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 1, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 2, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 3, userId));
        // The same two-field queue sort as in waitingForShoot, but here the row has no trailing 1.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 4, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINE_ROOM.getFieldName(), ConfigTableEnum.EXAMINE_ROOM.getDisplayName(), ConfigTableEnum.EXAMINE_ROOM.getDisplayWidth(), ConfigTableEnum.EXAMINE_ROOM.getFieldName(), 5, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 6, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 7, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.SHOOT_START.getFieldName(), ConfigTableEnum.SHOOT_START.getDisplayName(), ConfigTableEnum.SHOOT_START.getDisplayWidth(), ConfigTableEnum.SHOOT_START.getFieldName(), 8, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 9, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 10, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.STAY_INSU.getFieldName(), ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 11, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINEDT.getFieldName(), ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 12, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PRINT_FILM.getFieldName(), ConfigTableEnum.PRINT_FILM.getDisplayName(), ConfigTableEnum.PRINT_FILM.getDisplayWidth(), ConfigTableEnum.PRINT_FILM.getFieldName(), 13, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINE_FEES.getFieldName(), ConfigTableEnum.EXAMINE_FEES.getDisplayName(), ConfigTableEnum.EXAMINE_FEES.getDisplayWidth(), ConfigTableEnum.EXAMINE_FEES.getFieldName(), 14, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.QA_END.getFieldName(), ConfigTableEnum.QA_END.getDisplayName(), ConfigTableEnum.QA_END.getDisplayWidth(), ConfigTableEnum.QA_END.getFieldName(), 15, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(), ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayName(), ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayWidth(), ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(), 16, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.ASSIST_TECHNICIAN.getFieldName(), ConfigTableEnum.ASSIST_TECHNICIAN.getDisplayName(), ConfigTableEnum.ASSIST_TECHNICIAN.getDisplayWidth(), ConfigTableEnum.ASSIST_TECHNICIAN.getFieldName(), 17, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.SHOOT_STUDENT.getFieldName(), ConfigTableEnum.SHOOT_STUDENT.getDisplayName(), ConfigTableEnum.SHOOT_STUDENT.getDisplayWidth(), ConfigTableEnum.SHOOT_STUDENT.getFieldName(), 18, userId));
        // REQ_OFFICE, REQ_DOCTOR and BEDNO carry no trailing 1 in this list, while INPATIENTNO
        // does.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REQ_OFFICE.getFieldName(), ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 19, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REQ_DOCTOR.getFieldName(), ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(), ConfigTableEnum.REQ_DOCTOR.getFieldName(), 20, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 21, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.BEDNO.getFieldName(), ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 22, userId));
        return configTables;
    }

    /**
     * Default 11-column layout for the hang-radiography screen, positions 1 to 11. It is the only
     * list with an age column. That column sorts by the SQL CASE below, which turns the age into
     * days: 3 '月' gives 90, 10 '周' gives 70 and 2 '岁' gives 730, so 10 weeks sorts before 3
     * months. Months count as 30 days and years as 365, so 12 '月' (360) sorts just below 1 '岁'
     * (365). The CASE has no ELSE, so under SQL rules any AgeUnit other than the four listed
     * yields NULL. Because the string goes into the query as written, a new age unit needs its own
     * WHEN branch here.
     */
    private List<SysConfigTable> hangRadiography(String userId, String appId, String templateId) {
        List<SysConfigTable> configTables = Lists.newArrayList();
        // The first five rows match the first five of waitingForShoot, flags included. The age
        // column then pushes every later position up by one.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 1, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 2, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 3, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 4, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 5, userId));
        // Age is sorted by its value converted to days
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 6, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.STAY_INSU.getFieldName(), ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 7, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINEDT.getFieldName(), ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 8, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PRINT_FILM.getFieldName(), ConfigTableEnum.PRINT_FILM.getDisplayName(), ConfigTableEnum.PRINT_FILM.getDisplayWidth(), ConfigTableEnum.PRINT_FILM.getFieldName(), 9, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 10, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 11, userId, 1));
        return configTables;
    }
}
