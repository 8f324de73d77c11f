package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.commons.Constants;
import com.daltelin.commons.TableNameEmum;
import com.daltelin.mappers.sys.SysConfigTableMapper;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.service.sys.SysConfigTableService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stores, per user, system and table name, which columns a list shows, in what order and width,
 * and which column it sorts by. Built-in defaults fill in rows the user does not yet have.
 */
@Service
public class SysConfigTableServiceImpl implements SysConfigTableService{

	@Autowired
	private SysConfigTableMapper sysConfigTableMapper;
	
	/**
	 * Reading the stored rows and inserting any missing defaults happen in one transaction.
	 */
	@Override
	@Transactional
	public List<SysConfigTable> getConfigTable(String userID,String systemID,String tableName) {
		List<SysConfigTable> list = Lists.newArrayList();
		
		if(list != null && list.size() > 0) {
			return list;
		}
		
		// The mapper takes tableName before systemID, the reverse of this method's parameter
		// order.
		List<SysConfigTable> dataList = sysConfigTableMapper.getConfigTable(userID, tableName, systemID);
				
		if(tableName.equals(TableNameEmum.PATIENT.getTableName())) {
			//系统的默认内容
			list = patient(userID, systemID, tableName);
			//判断是否没有数据或者系统的内容有更改
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.ORDERLIST.getTableName())) {
			list = orderlist(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.PATIENT_QUERY.getTableName())) {
			list = patientQuery(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.REPORT_LISTS.getTableName())) {
			list = reportLists(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.REPORT_LISTS_INTER.getTableName())) {
			list = reportListsInter(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.WAITING_FOR_SHOOT.getTableName())) {
			list = waitingForShoot(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.COMPLETE_SHOOT.getTableName())) {
			list = completeShoot(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.HANG_RADIO_GRAPHY.getTableName())) {
			list = hangRadiography(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.RELATED_EXAM.getTableName())) {
			list = relatedExam(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.QUICK_REPORT.getTableName())) {
			list = quickReport(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.CASE_COLLECTION.getTableName())) {
			list = caseCollection(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.CASE_MANAGEMENT.getTableName())) {
			list = caseManagement(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.CASE_STUDY.getTableName())) {
			list = caseManagement(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.APPLICATION.getTableName())){
			list = application(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.REQ_LIST.getTableName())){
			list = reqList(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.REQED_LIST.getTableName())){
			list = reqedList(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.DIAGNOSIS_LIST.getTableName())){
			list = diagnosisList(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.FINISHED_LIST.getTableName())){
			list = finishedList(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else {
			// An unrecognised table name returns null, and nothing is read back or inserted for
			// it.
			return null;
		}
		
		List<SysConfigTable> diffList = Lists.newArrayList();
		int i=0;
		if(dataList == null || dataList.size() == 0) {
			diffList = list;
		}else {
			for(;i<list.size();i++) {
				SysConfigTable sysConfigTable = list.get(i);
				boolean flag = false;
				for(SysConfigTable st : dataList) {
					// Rows are matched by fieldName alone. A stored row keeps its user edits and
					// is never overwritten by the default.
					if(st.getFieldName().equals(sysConfigTable.getFieldName())) {
						flag = true;
						break;
					}
				}
				
				if(!flag) {
					diffList.add(sysConfigTable);
					// Adding the default to dataList as well means a later default with the same
					// fieldName is not inserted a second time.
					dataList.add(sysConfigTable);
				}
			}
		}
		
		// diffList can be empty when the stored rows already cover every default fieldName, for
		// example when more rows are stored than there are defaults.
		sysConfigTableMapper.insertConfigTables(diffList);
		
		// This returns the built-in defaults, not the stored rows, even when stored rows were
		// kept.
		return list;
	}

	
	//获取排序顺序
	@Override
	public String getConfigTableFieldOrder(String userID,String systemID,String tableName) {
		List<SysConfigTable> list = Lists.newArrayList();
		if(list == null || list.size() ==0) {
			list = sysConfigTableMapper.getConfigTable(userID, tableName, systemID);
		}
		
		StringBuffer sb = new StringBuffer();
		if(list != null && list.size()>0) {
			int i = 0;
			for(;i<list.size();i++) {
				SysConfigTable sysConfigTable = list.get(i);
				String sortType = sysConfigTable.getSortType()+"";
				// sortType 0 leaves the column out of the clause, 1 means asc, and any other value
				// means desc. No row with a nonzero sortType gives an empty string.
				if(!sortType.equals("0")) {
					//STD desc,STUDYDATETIME asc,
					String tt = "";
					if(sortType.equals("1")) {
						tt = "asc";
					}else {
						tt = "desc";
					}
					// fieldOrder goes into the clause as a raw SQL expression and is followed by a
					// trailing comma. For example, STD with sortType 2 and STUDYDATETIME with
					// sortType 1 give "STD desc,STUDYDATETIME asc,". With "prefixQueueNo,queueNo"
					// the direction applies only to queueNo.
					sb.append(sysConfigTable.getFieldOrder()+" "+tt+",");
				}
			}
		}
		
		return sb.toString();
	}
	
	//更新排序
	@Override
	public void updateConfigTableFieldOrder(String userID,String systemID,String tableName,String fieldOrder,int sortType) {
		List<SysConfigTable> list = Lists.newArrayList();
		if(list == null || list.size() ==0) {
			list = sysConfigTableMapper.getConfigTable(userID, tableName, systemID);
		}
		
		int i = 0;
		for(;i<list.size();i++) {
			SysConfigTable sysConfigTable = list.get(i);
			// Every row is first reset to 0, so after this call only rows whose fieldOrder matches
			// carry a sort direction. Each row is written back, whether or not it changed.
			sysConfigTable.setSortType(Constants.INT_ZERO);
			if(sysConfigTable.getFieldOrder().equals(fieldOrder)) {
				sysConfigTable.setSortType(sortType);
			}
			
			sysConfigTableMapper.updateConfigTable(sysConfigTable);
		}
	}

	
	@Override
	@Transactional
	public void updateConfigTable(List<SysConfigTable> list) {
		int i = 0;
		for(;i<list.size();i++) {
			SysConfigTable sysConfigTable = list.get(i);
			// displayOrder is reassigned from list position starting at 1. Any incoming
			// displayOrder is ignored, so the caller's list order is the display order.
			sysConfigTable.setDisplayOrder(i+1);
			sysConfigTableMapper.updateConfigTable(sysConfigTable);
		}
		
		if(list == null || list.size() ==0) {
			return;
		}
		String userID = list.get(0).getUserID();
		String tableName = list.get(0).getTableName();
		String systemID = list.get(0).getSystemID();
	}
	
	//还原默认设置
	@Override
	@Transactional
	public void updateConfigTableInit(String userID,String systemID,String tableName) {
		// The delete and the re-insert run in one transaction, so a runtime failure while
		// inserting rolls the delete back.
		sysConfigTableMapper.deleteConfigTable(userID, tableName, systemID);
		
		List<SysConfigTable> list;
		if(tableName.equals(TableNameEmum.PATIENT.getTableName())) {
			list = patient(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.ORDERLIST.getTableName())) {
			list = orderlist(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.PATIENT_QUERY.getTableName())) {
			list = patientQuery(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.REPORT_LISTS.getTableName())) {
			list = reportLists(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.WAITING_FOR_SHOOT.getTableName())) {
			list = waitingForShoot(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.COMPLETE_SHOOT.getTableName())) {
			list = completeShoot(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.HANG_RADIO_GRAPHY.getTableName())) {
			list = hangRadiography(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.RELATED_EXAM.getTableName())) {
			list = relatedExam(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.QUICK_REPORT.getTableName())) {
			list = quickReport(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.CASE_COLLECTION.getTableName())) {
			list = caseCollection(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.CASE_MANAGEMENT.getTableName())) {
			list = caseManagement(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.CASE_STUDY.getTableName())) {
			list = caseManagement(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.APPLICATION.getTableName())){
			list = application(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.REQ_LIST.getTableName())){
			list = reqList(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.REQED_LIST.getTableName())){
			list = reqedList(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.DIAGNOSIS_LIST.getTableName())){
			list = diagnosisList(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.FINISHED_LIST.getTableName())){
			list = finishedList(userID,systemID,tableName);
		}else {
			// For a table name without defaults the rows are already deleted, and the method
			// returns without inserting any.
			return;
		}
		
		sysConfigTableMapper.insertConfigTables(list);
	}
		
		

	
	private List<SysConfigTable> patient(String userID,String systemID,String tableName){
		List<SysConfigTable> list = Lists.newArrayList();
		// The number of entries here is what getConfigTable compares with the stored row count.
		// Adding or removing a default causes missing fields to be inserted on the next read. The
		// integer argument sets the default display order, 1 to 19.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 1, userID));
		
		// Here fieldOrder differs from fieldName and holds two columns. The same applies below for
		// SEX, AGESTR and STATE, where fieldOrder names another column or an expression.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 2, userID));

		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REG_EXAMINE_ROOM.getFieldName(), ConfigTableEnum.REG_EXAMINE_ROOM.getDisplayName(), ConfigTableEnum.REG_EXAMINE_ROOM.getDisplayWidth(), ConfigTableEnum.REG_EXAMINE_ROOM.getFieldName(), 3, userID));
		
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 4, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_ITEM.getFieldName(), ConfigTableEnum.EXAMINE_ITEM.getDisplayName(), ConfigTableEnum.EXAMINE_ITEM.getDisplayWidth(), ConfigTableEnum.EXAMINE_ITEM.getFieldName(), 5, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 6, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINEDT.getFieldName(), ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 7, userID,1));
		
		
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAYINSU.getFieldName(), ConfigTableEnum.STAYINSU.getDisplayName(), ConfigTableEnum.STAYINSU.getDisplayWidth(), ConfigTableEnum.STAYINSU.getFieldName(), 8, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 9, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 10, userID,1));
		
		
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.SEX.getFieldName(), ConfigTableEnum.SEX.getDisplayName(), ConfigTableEnum.SEX.getDisplayWidth(), "patientSex", 11, userID));
		// Converts the age to days before sorting: 天 ×1, 周 ×7, 月 ×30, 岁 ×365. For example, 2 周
		// becomes 14 and 1 月 becomes 30, so two weeks sorts before one month. An unlisted unit
		// gives NULL.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 12, userID));
		
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 13, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.BEDNO.getFieldName(), ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 14, userID));
		
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REG_TIME.getFieldName(), ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 15, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STATE.getFieldName(), ConfigTableEnum.STATE.getDisplayName(), ConfigTableEnum.STATE.getDisplayWidth(), "workState", 16, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IMAGE_COUNT.getFieldName(), ConfigTableEnum.IMAGE_COUNT.getDisplayName(), ConfigTableEnum.IMAGE_COUNT.getDisplayWidth(), ConfigTableEnum.IMAGE_COUNT.getFieldName(), 17, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.FINDINGS.getFieldName(), ConfigTableEnum.FINDINGS.getDisplayName(), ConfigTableEnum.FINDINGS.getDisplayWidth(), ConfigTableEnum.FINDINGS.getFieldName(), 18, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.DIAGNOSIS.getFieldName(), ConfigTableEnum.DIAGNOSIS.getDisplayName(), ConfigTableEnum.DIAGNOSIS.getDisplayWidth(), ConfigTableEnum.DIAGNOSIS.getFieldName(), 19, userID));
		return list;
	} 
	
}
