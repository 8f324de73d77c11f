package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.mappers.sys.SysConfigTableMapper;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.models.sys.SysTableInfo;
import com.daltelin.service.sys.SysConfigTableService;
import com.daltelin.utils.RedisUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Provides the default column layouts for configurable tables, along with resetting the stored and
 * cached configuration.
 */
@Service
public class SysConfigTableServiceImpl implements SysConfigTableService {


	@Autowired
	private SysConfigTableMapper sysConfigTableMapper;
	
    /**
     * Builds the default column list for the case collection table of one user and system. The
     * integer before userID runs 1 to 12 in list order with no gaps, so inserting a column means
     * renumbering the ones after it.
     */
    private List<SysConfigTable> caseCollection(String userID,String systemID,String tableName) {
        
    	// The list is rebuilt on every call, so callers can change it without affecting later
    	// calls.
    	List<SysConfigTable> list = Lists.newArrayList();
    	// 性别
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), 
        		ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), 
        		"patientSex", 1, userID));
        // 年龄
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(), 
        		ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), 
        		"CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 2, userID));
        // 检查类型
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 
        		ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), 
        		ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 3, userID, 1));
        // 摄片时间
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.SHOOT_START.getFieldName(), 
        		"摄片时间", ConfigTableEnum.SHOOT_START.getDisplayWidth(), 
        		ConfigTableEnum.SHOOT_START.getFieldName(), 4, userID));
        // 检查部位
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(), 
        		ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), 
        		ConfigTableEnum.PART_NAME.getFieldName(), 5, userID, 1));
        // 采集类型
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.COLLECTION_TYPE.getFieldName(), 
        		ConfigTableEnum.COLLECTION_TYPE.getDisplayName(), ConfigTableEnum.COLLECTION_TYPE.getDisplayWidth(), 
        		ConfigTableEnum.COLLECTION_TYPE.getFieldName(), 6, userID));
        // 采集时间
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.COLLECT_TIME.getFieldName(), 
        		ConfigTableEnum.COLLECT_TIME.getDisplayName(), ConfigTableEnum.COLLECT_TIME.getDisplayWidth(), 
        		ConfigTableEnum.COLLECT_TIME.getFieldName(), 7, userID));
        // 采集内容
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.COLLECTION_CONTENT.getFieldName(), 
        		ConfigTableEnum.COLLECTION_CONTENT.getDisplayName(), ConfigTableEnum.COLLECTION_CONTENT.getDisplayWidth(), 
        		ConfigTableEnum.COLLECTION_CONTENT.getFieldName(), 8, userID));
        // 诊断结果
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.FINDINGS.getFieldName(), 
        		ConfigTableEnum.FINDINGS.getDisplayName(), ConfigTableEnum.FINDINGS.getDisplayWidth(), 
        		ConfigTableEnum.FINDINGS.getFieldName(), 9, userID));
        // 诊断意见
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.DIAGNOSIS.getFieldName(), 
        		ConfigTableEnum.DIAGNOSIS.getDisplayName(), ConfigTableEnum.DIAGNOSIS.getDisplayWidth(), 
        		ConfigTableEnum.DIAGNOSIS.getFieldName(), 10, userID));
        // 手术所见
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.OPER_SIGHT.getFieldName(), 
        		ConfigTableEnum.OPER_SIGHT.getDisplayName(), ConfigTableEnum.OPER_SIGHT.getDisplayWidth(), 
        		ConfigTableEnum.OPER_SIGHT.getFieldName(), 11, userID));
        // 病理结果
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CASE_RESULT.getFieldName(), 
        		ConfigTableEnum.CASE_RESULT.getDisplayName(), ConfigTableEnum.CASE_RESULT.getDisplayWidth(), 
        		ConfigTableEnum.CASE_RESULT.getFieldName(), 12, userID));
        return list;
    }
  
    /**
     * Builds the default column list for the case management table. Positions run 1 to 31 in list
     * order with no gaps. Several fields also appear in caseCollection with different positions.
     */
    private List<SysConfigTable> caseManagement(String userID,String systemID,String tableName) {
        List<SysConfigTable> list = Lists.newArrayList();
        // 病历号
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HIS_ID.getFieldName(), 
        		ConfigTableEnum.HIS_ID.getDisplayName(), ConfigTableEnum.HIS_ID.getDisplayWidth(), 
        		ConfigTableEnum.HIS_ID.getFieldName(), 1, userID, 1));
        // Like the row above, this uses the constructor with a trailing 1.
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(), 
        		ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), 
        		ConfigTableEnum.PATIENTID.getFieldName(), 2, userID, 1));
        // 检查号
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 
        		ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), 
        		ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 3, userID, 1));
        // 检查类型
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 
        		ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), 
        		ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 4, userID, 1));
        // 姓名
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(), 
        		ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), 
        		ConfigTableEnum.CHINESE_NAME.getFieldName(), 5, userID, 1));
        // 性别
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), 
        		ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), 
        		"patientSex", 6, userID));
        // 年龄
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(), 
        		ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), 
        		"CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 7, userID));
        // Uses the constructor with a trailing 1, unlike the two rows that follow.
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAYINSU.getFieldName(), 
        		ConfigTableEnum.STAYINSU.getDisplayName(), ConfigTableEnum.STAYINSU.getDisplayWidth(), 
        		ConfigTableEnum.STAYINSU.getFieldName(), 8, userID, 1));
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IS_MASCULINE.getFieldName(), 
        		ConfigTableEnum.IS_MASCULINE.getDisplayName(), ConfigTableEnum.IS_MASCULINE.getDisplayWidth(), 
        		ConfigTableEnum.IS_MASCULINE.getFieldName(), 9, userID));
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WORK_STATE_STR.getFieldName(), 
        		ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), 
        		"workState", 10, userID));
        // 检查部位
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(), 
        		ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), 
        		ConfigTableEnum.PART_NAME.getFieldName(), 11, userID, 1));
        // 摄片时间
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.SHOOT_START.getFieldName(), 
        		"摄片时间", ConfigTableEnum.SHOOT_START.getDisplayWidth(), 
        		ConfigTableEnum.SHOOT_START.getFieldName(), 12, userID));
        // 质检完成时间
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.QA_END.getFieldName(), 
        		ConfigTableEnum.QA_END.getDisplayName(), ConfigTableEnum.QA_END.getDisplayWidth(), 
        		ConfigTableEnum.QA_END.getFieldName(), 13, userID));
        // 先书报完成时间
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PRE_WRITE_END.getFieldName(), 
        		ConfigTableEnum.PRE_WRITE_END.getDisplayName(), ConfigTableEnum.PRE_WRITE_END.getDisplayWidth(), 
        		ConfigTableEnum.PRE_WRITE_END.getFieldName(), 14, userID));
        // 先书报医院
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PRE_WRITE_HOSPITAL.getFieldName(), 
        		ConfigTableEnum.PRE_WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.PRE_WRITE_HOSPITAL.getDisplayWidth(), 
        		ConfigTableEnum.PRE_WRITE_HOSPITAL.getFieldName(), 15, userID));
        // 先书报医生
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PRE_WRITE_DOCTOR.getFieldName(), 
        		ConfigTableEnum.PRE_WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.PRE_WRITE_DOCTOR.getDisplayWidth(), 
        		ConfigTableEnum.PRE_WRITE_DOCTOR.getFieldName(), 16, userID));
        // 书报完成时间
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_END.getFieldName(), 
        		ConfigTableEnum.WRITE_END.getDisplayName(), ConfigTableEnum.WRITE_END.getDisplayWidth(), 
        		ConfigTableEnum.WRITE_END.getFieldName(), 17, userID));
        // 书报医院
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 
        		ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(), 
        		ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 18, userID));
        // 书报医生
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 
        		ConfigTableEnum.WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayWidth(), 
        		ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 19, userID));
        // 审核完成时间
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_END.getFieldName(), 
        		ConfigTableEnum.AUDIT_END.getDisplayName(), ConfigTableEnum.AUDIT_END.getDisplayWidth(), 
        		ConfigTableEnum.AUDIT_END.getFieldName(), 20, userID));
        // 审核医院
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), 
        		ConfigTableEnum.AUDIT_HOSPITAL.getDisplayName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayWidth(), 
        		ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), 21, userID));
        // 审核医生
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 
        		ConfigTableEnum.AUDIT_DOCTOR.getDisplayName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayWidth(), 
        		ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 22, userID));
        // 住院号
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.INPATIENTNO.getFieldName(), 
        		ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), 
        		ConfigTableEnum.INPATIENTNO.getFieldName(), 23, userID));
        // 床号
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.BEDNO.getFieldName(), 
        		ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), 
        		ConfigTableEnum.BEDNO.getFieldName(), 24, userID));
        // 诊断结果
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.FINDINGS.getFieldName(), 
        		ConfigTableEnum.FINDINGS.getDisplayName(), ConfigTableEnum.FINDINGS.getDisplayWidth(), 
        		ConfigTableEnum.FINDINGS.getFieldName(), 25, userID));
        // 诊断意见
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.DIAGNOSIS.getFieldName(), 
        		ConfigTableEnum.DIAGNOSIS.getDisplayName(), ConfigTableEnum.DIAGNOSIS.getDisplayWidth(), 
        		ConfigTableEnum.DIAGNOSIS.getFieldName(), 26, userID));
        // Position 27 sits between the diagnosis and pathology columns, so entries 28 to 31 depend
        // on it staying here.
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PLG_DIAGNOSE.getFieldName(), 
        		ConfigTableEnum.PLG_DIAGNOSE.getDisplayName(), ConfigTableEnum.PLG_DIAGNOSE.getDisplayWidth(), 
        		ConfigTableEnum.PLG_DIAGNOSE.getFieldName(), 27, userID));
        // 病理结果
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CASE_RESULT.getFieldName(), 
        		ConfigTableEnum.CASE_RESULT.getDisplayName(), ConfigTableEnum.CASE_RESULT.getDisplayWidth(), 
        		ConfigTableEnum.CASE_RESULT.getFieldName(), 28, userID));
        // 检查室
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_ROOM.getFieldName(), 
        		ConfigTableEnum.EXAMINE_ROOM.getDisplayName(), ConfigTableEnum.EXAMINE_ROOM.getDisplayWidth(), 
        		ConfigTableEnum.EXAMINE_ROOM.getFieldName(), 29, userID));
        // 手术所见
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.OPER_SIGHT.getFieldName(), 
        		ConfigTableEnum.OPER_SIGHT.getDisplayName(), ConfigTableEnum.OPER_SIGHT.getDisplayWidth(), 
        		ConfigTableEnum.OPER_SIGHT.getFieldName(), 30, userID));
        // Last entry; position 31 must stay the highest if more columns are appended after it.
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CLINIC_DIAGNOSE.getFieldName(), 
        		ConfigTableEnum.CLINIC_DIAGNOSE.getDisplayName(), ConfigTableEnum.CLINIC_DIAGNOSE.getDisplayWidth(), 
        		ConfigTableEnum.CLINIC_DIAGNOSE.getFieldName(), 31, userID));
        return list;
    }
    
    
    /**
     * Builds the default columns for the application table. Unlike the other two builders, field
     * names are literals qualified with "study." or "patient.", widths are hard-coded, and the
     * sixth argument is always empty.
     */
    private List<SysConfigTable> application(String userID,String systemID,String tableName) {
        List<SysConfigTable> list = Lists.newArrayList();
        list.add(new SysConfigTable(systemID, tableName, "study.hisID", "病历号", 120, "",1, userID));
        list.add(new SysConfigTable(systemID, tableName, "patient.chineseName", "患者姓名", 100, "",2, userID));
        // Width 85 is shared with the age column. Most other columns here use 100, the time column
        // uses 180, and the two ID-like columns use 120.
        list.add(new SysConfigTable(systemID, tableName, "patient.patientSexStr", "性别", 85, "",3, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.ageStr", "年龄", 85, "",4, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.examineType", "检查类型", 100, "",5, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.examinePart", "检查部位", 120, "",6, userID));
        // This is the widest column in the list at 180.
        list.add(new SysConfigTable(systemID, tableName, "study.requestedDT", "申请时间", 180, "",7, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.regFlagStr", "登记标识", 100, "",8, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.chargeFlagStr", "收费标识", 100, "",9, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.examineItem", "检查项目", 100, "",10, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.bedNo", "床号", 100, "",11, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.hospitalName", "申请医院", 100, "",12, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.reqOffice", "申请科室", 100, "",13, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.reqDoctor", "申请医生", 100, "",14, userID));
        return list;
    }
	
	/**
	 * Resets the column configuration by clearing both the cache and the stored table.
	 */
	@Override
	public void initConfigTable(){
		// Cached entries under the "redis_config_table:" prefix are removed before the table rows.
		// If the mapper call throws, the cache is already cleared while the rows remain. With no
		// matching keys, the loop does nothing.
		List<String> keys = RedisUtil.getHeadRedisKeys("redis_config_table:");
		for(String internalKey : keys){
			RedisUtil.del(internalKey);
		}
		// Removes every stored row through the mapper. This is not limited to one user or system.
		sysConfigTableMapper.deleteAllConfigTable();
	}

	/**
	 * Returns the table metadata for the given schema directly from the mapper, with no caching.
	 */
	@Override
	public List<SysTableInfo> initTableInfo(String tableSchema) {
		// tableSchema is passed through unchanged. Any null or empty handling is up to the
		// mapper's query.
		return sysConfigTableMapper.getTableInfos(tableSchema);
	}
}
