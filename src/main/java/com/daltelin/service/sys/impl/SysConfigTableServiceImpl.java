/*
 * Stores per-user column layouts for the application's table views through SysConfigTableMapper,
 * and seeds them from hard-coded default column lists built in this class. getConfigTable reads a
 * user's stored rows for one system and table name, compares them with the defaults from the
 * builder for that name, inserts any default column that is missing by field name, and returns the
 * merged set. updateConfigTable and updateConfigTableFieldOrder write stored rows back to keep a
 * display order and a single sort column. getConfigTableFieldOrder turns the stored sort settings
 * into a comma-separated field-and-direction string. updateConfigTableInit deletes a user's rows
 * and reinserts the defaults, and initConfigTable clears the Redis keys under the config-table
 * prefix and every stored row. The table name is the dispatch key throughout: only names matched
 * in the if-chains get defaults, so both chains must list the same views.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.ConfigTableEnum;
import com.daltelin.commons.Constants;
import com.daltelin.commons.TableNameEmum;
import com.daltelin.mappers.sys.SysConfigTableMapper;
import com.daltelin.models.sys.SysConfigTable;
import com.daltelin.models.sys.SysTableInfo;
import com.daltelin.service.sys.SysConfigTableService;
import com.daltelin.utils.RedisUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean implementing SysConfigTableService. Its only field is the injected mapper,
 * so it keeps no cached state between calls. Every method works directly against whatever the
 * mapper (and, in initConfigTable, Redis) holds at call time, and the private builders create
 * fresh default lists on each call.
 */
@Service
public class SysConfigTableServiceImpl implements SysConfigTableService{

	/**
	 * Data access for the config-table rows; every read, insert, update and delete in this class
	 * goes through it. The mapper's getConfigTable and deleteConfigTable take (userID, tableName,
	 * systemID), while this service's public methods take (userID, systemID, tableName), so keep
	 * the argument swap in mind when adding calls.
	 */
	@Autowired
	private SysConfigTableMapper sysConfigTableMapper;
	
	@Override
	@Transactional
	public List<SysConfigTable> getConfigTable(String userID,String systemID,String tableName) {
		List<SysConfigTable> list = Lists.newArrayList();
		
		if(list != null && list.size() > 0) {
			return list;
		}
		
		// Reads the stored rows for this user, table and system, with the mapper's own argument
		// order. Whenever this list's size equals the default count, it is returned as is, so
		// saved settings come back unchanged and no defaults are consulted beyond their count.
		List<SysConfigTable> dataList = sysConfigTableMapper.getConfigTable(userID, tableName, systemID);
				
		// Each branch builds the defaults for its view and then returns the stored rows unchanged
		// when their count equals the default count. The test compares counts only. A stored set
		// with as many rows as the defaults but different field names is returned as is. A stored
		// set of any other size, larger or smaller, falls through to the per-field merge below.
		if(tableName.equals(TableNameEmum.PATIENT.getTableName())) {
			//系统的默认内容
			list = patient(userID, systemID, tableName);
			//判断是否没有数据或者系统的内容有更改
			if(dataList != null && dataList.size() == list.size()) {
				// Returning here skips the merge and the insert entirely, so a layout that is
				// already fully seeded costs a single read and no writes.
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.ORDERLIST.getTableName())) {
			// ORDERLIST defaults have 15 rows, so a stored layout of exactly 15 rows is taken as
			// complete without comparing field names.
			list = orderlist(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.PATIENT_QUERY.getTableName())) {
			// PATIENT_QUERY has 32 defaults; a user with, say, 30 stored rows reaches the merge
			// below and gets whichever two default field names are absent.
			list = patientQuery(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.REPORT_LISTS.getTableName())) {
			// REPORT_LISTS and REPORT_LISTS_INTER use different builders with 39 and 38 rows, so
			// the two views are compared against different counts.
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
			// The shoot-workflow views use separate builders: WAITING_FOR_SHOOT has 19 rows,
			// COMPLETE_SHOOT 22 and HANG_RADIO_GRAPHY 11.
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
			// CASE_COLLECTION has 12 defaults, no patient name or ID column among them.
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
			// CASE_STUDY builds its defaults with caseManagement, the same builder as the branch
			// above. Both views therefore compare against 31 rows. Each call stamps its own
			// tableName on every row it builds, so the two views still keep separately stored
			// layouts.
			list = caseManagement(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.APPLICATION.getTableName())){
			// APPLICATION defaults come from the one builder that spells out names and widths as
			// literals instead of reading ConfigTableEnum, so changes to the enum do not reach
			// this view's defaults.
			list = application(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else if(tableName.equals(TableNameEmum.REQ_LIST.getTableName())){
			// REQ_LIST has 23 defaults, while REQED_LIST and DIAGNOSIS_LIST have 22 each, so these
			// closely related views are compared against different counts.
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
			// FINISHED_LIST has 24 defaults, the REQED_LIST columns plus two audit and revision
			// time columns.
			list = finishedList(userID,systemID,tableName);
			if(dataList != null && dataList.size() == list.size()) {
				return dataList;
			}
		}else {
			// An unknown table name returns null before any insert, so nothing is written for it
			// and callers must handle the null.
			return null;
		}
		
		// Collects only the default rows that have to be inserted. When every default field name
		// is already stored, this list stays empty and is passed to the insert below as an empty
		// list.
		List<SysConfigTable> diffList = Lists.newArrayList();
		int i=0;
		// No stored rows at all, either null or empty: every default is new, so the whole default
		// list is inserted and also returned by the final statement. For the patient view that
		// means 19 inserted rows.
		if(dataList == null || dataList.size() == 0) {
			diffList = list;
		}else {
			// Nested scan that matches defaults to stored rows by field name only, costing
			// defaults times stored comparisons; a 39-column report default against 35 stored rows
			// makes up to 1365 comparisons. Defaults already present are left untouched whatever
			// their stored settings, and stored rows whose names are not among the defaults are
			// kept. Because columns are identified by field name, field names must stay unique
			// within each builder.
			for(;i<list.size();i++) {
				SysConfigTable sysConfigTable = list.get(i);
				boolean flag = false;
				for(SysConfigTable st : dataList) {
					if(st.getFieldName().equals(sysConfigTable.getFieldName())) {
						flag = true;
						break;
					}
				}
				
				// A default whose field name is absent from the stored rows is queued for
				// insertion and appended to the stored list. The caller therefore sees the new
				// column at the end of the returned list without a second read. For 17 stored
				// patient rows, two such appends make the returned list 19 long.
				if(!flag) {
					diffList.add(sysConfigTable);
					// This appends to the list the mapper returned, which is the same list handed
					// back to the caller by the final return.
					dataList.add(sysConfigTable);
				}
			}
		}
		
		// Persists only the missing defaults, in one batch call; in the empty-store case this is
		// the full default list. It runs inside the method's transaction, so a runtime failure
		// here rolls back the transaction.
		sysConfigTableMapper.insertConfigTables(diffList);
		
		// This returns the stored rows together with any defaults just added, or the built-in
		// defaults when nothing was stored.
		return (dataList == null || dataList.size() == 0) ? list : dataList;
	}

	
	//获取排序顺序
	@Override
	public String getConfigTableFieldOrder(String userID,String systemID,String tableName) {
		// Builds a sort string from the stored rows. Each row with a nonzero sortType contributes
		// its fieldOrder followed by "asc" when sortType is 1 and "desc" for any other nonzero
		// value, each piece ending with a comma. Pieces follow the order in which the mapper
		// returns the rows. Example: rows (patientSex, 1), (workState, 2) and (bedNo, 0) give
		// "patientSex asc,workState desc,". The trailing comma stays in the result, and an empty
		// string comes back when no row has a sort set.
		List<SysConfigTable> list = Lists.newArrayList();
		if(list == null || list.size() ==0) {
			// Reads stored rows only. Unlike getConfigTable it never seeds defaults, so a layout
			// that has never been created yields an empty list here and an empty string as the
			// result.
			list = sysConfigTableMapper.getConfigTable(userID, tableName, systemID);
		}
		
		StringBuffer sb = new StringBuffer();
		// A null or empty row list skips the loop, leaving the buffer empty.
		if(list != null && list.size()>0) {
			int i = 0;
			for(;i<list.size();i++) {
				SysConfigTable sysConfigTable = list.get(i);
				// Appending an empty string turns sortType into text, so the zero, one and other
				// cases are told apart by string comparison. A value of 2 becomes "2", which
				// matches neither "0" nor "1" and therefore gets "desc".
				String sortType = sysConfigTable.getSortType()+"";
				// Rows with sortType 0 add nothing, which is how updateConfigTableFieldOrder's
				// reset of all other columns keeps them out of the result.
				if(!sortType.equals("0")) {
					//STD desc,STUDYDATETIME asc,
					String tt = "";
					if(sortType.equals("1")) {
						tt = "asc";
					}else {
						tt = "desc";
					}
					// fieldOrder is appended exactly as stored, so values holding several columns
					// or an expression pass straight through. A row whose fieldOrder is
					// "prefixQueueNo,queueNo" with sortType 1 adds "prefixQueueNo,queueNo asc,",
					// and the age CASE expression with sortType 2 adds the whole expression
					// followed by " desc,".
					sb.append(sysConfigTable.getFieldOrder()+" "+tt+",");
				}
			}
		}
		
		// The comma after the last piece is left in place. Any caller that joins this into a
		// larger clause has to trim it or account for it.
		return sb.toString();
	}
	
	//更新排序
	@Override
	public void updateConfigTableFieldOrder(String userID,String systemID,String tableName,String fieldOrder,int sortType) {
		// Makes one column the sort column. Every stored row first has its sortType reset to zero,
		// rows whose fieldOrder equals the argument then get the requested sortType, and each row
		// is written back individually. Example: fieldOrder "patientSex" with sortType 2 leaves
		// that row at 2 and all others at 0, after which getConfigTableFieldOrder returns
		// "patientSex desc,". If no row matches, every sort is cleared; if several rows share that
		// fieldOrder, all of them receive the sort type.
		List<SysConfigTable> list = Lists.newArrayList();
		if(list == null || list.size() ==0) {
			// Works on stored rows only, with the mapper's argument order. For a layout that has
			// not been seeded yet, the loop below has nothing to visit and no update is issued.
			list = sysConfigTableMapper.getConfigTable(userID, tableName, systemID);
		}
		
		int i = 0;
		for(;i<list.size();i++) {
			SysConfigTable sysConfigTable = list.get(i);
			// Resetting before the comparison is what leaves at most one sorted fieldOrder: a sort
			// set earlier on another column is cleared in the same pass.
			sysConfigTable.setSortType(Constants.INT_ZERO);
			// The match is on the stored fieldOrder text, not on the field name. The caller must
			// pass that exact text, such as the whole "prefixQueueNo,queueNo" string for the queue
			// column or the full CASE expression for age.
			if(sysConfigTable.getFieldOrder().equals(fieldOrder)) {
				sysConfigTable.setSortType(sortType);
			}
			
			// Every row is written whether it changed or not, one mapper call per row, so a
			// 19-column patient layout costs 19 updates.
			sysConfigTableMapper.updateConfigTable(sysConfigTable);
		}
	}

	
	/**
	 * Persists the order of the given rows as their display order. The row at index 0 gets 1,
	 * index 1 gets 2 and so on, and each row is then updated through the mapper, so the caller
	 * sets the order by how it arranges the list. The loop runs in one transaction, so a runtime
	 * exception on any row rolls back the earlier updates. Example: three rows sent as [bedNo,
	 * chineseName, patientSex] are stored with display orders 1, 2 and 3 in that sequence. The
	 * list must be non-null, because size() is called on it first.
	 */
	@Override
	@Transactional
	public void updateConfigTable(List<SysConfigTable> list) {
		int i = 0;
		for(;i<list.size();i++) {
			SysConfigTable sysConfigTable = list.get(i);
			// Overwrites whatever order the row arrived with, so stored positions are always dense
			// and 1-based no matter what gaps or duplicates the incoming values had.
			sysConfigTable.setDisplayOrder(i+1);
			// Each row is updated on its own, keyed by whatever identity the mapper's update uses.
			// Rows are not inserted here, so a row that was never stored is not created by this
			// call.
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
		// Restores the defaults: every stored row for this user, table and system is deleted, and
		// the default rows are rebuilt and inserted. Deleting first leaves only the defaults in
		// place, not defaults on top of old rows. @Transactional makes the delete and the insert
		// succeed or fail together on a runtime exception. After this call, getConfigTable sees a
		// stored count equal to the default count and returns the stored rows directly.
		sysConfigTableMapper.deleteConfigTable(userID, tableName, systemID);
		
		List<SysConfigTable> list;
		// Same name-to-builder dispatch as in getConfigTable, including CASE_STUDY using the
		// caseManagement defaults. Keep the two chains in step when adding a view, otherwise a
		// view can be read and seeded but not reset, or the reverse.
		if(tableName.equals(TableNameEmum.PATIENT.getTableName())) {
			list = patient(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.ORDERLIST.getTableName())) {
			list = orderlist(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.PATIENT_QUERY.getTableName())) {
			list = patientQuery(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.REPORT_LISTS.getTableName())) {
			list = reportLists(userID,systemID,tableName);
		}else if(tableName.equals(TableNameEmum.REPORT_LISTS_INTER.getTableName())) {
			list = reportListsInter(userID,systemID,tableName);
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
			// CASE_STUDY is reset to the same 31 caseManagement columns it is seeded with, tagged
			// with its own table name.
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
			// An unrecognized table name returns here after the delete has already run. That
			// user's rows under that name are removed and nothing is inserted.
			return;
		}
		
		// Inserts the full default list in one batch. Every row carries the userID, systemID and
		// tableName passed in, so it lands under the same key the delete above cleared.
		sysConfigTableMapper.insertConfigTables(list);
	}
		
		

	
	/**
	 * Default columns for the PATIENT view: 19 rows, each stamped with the given system, table and
	 * user and numbered 1 to 19 in the argument after the text for that column. getConfigTable
	 * compares a user's stored row count with this list's length, so adding or removing a row here
	 * changes which users go through the merge. Nine rows pass an extra trailing 1 through the
	 * nine-argument constructor; the rest use the eight-argument form.
	 */
	private List<SysConfigTable> patient(String userID,String systemID,String tableName){
		List<SysConfigTable> list = Lists.newArrayList();
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 1, userID));
		
		// The queue column passes the literal "prefixQueueNo,queueNo" where most rows repeat the
		// enum field name. The same literal appears in every builder that has a queue column.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 2, userID));

		// REG_EXAMINE_ROOM is used here, while orderlist and patientQuery use EXAMINE_ROOM in
		// their room slot. The two have separate field names, so the merge treats them as
		// different columns.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REG_EXAMINE_ROOM.getFieldName(), ConfigTableEnum.REG_EXAMINE_ROOM.getDisplayName(), ConfigTableEnum.REG_EXAMINE_ROOM.getDisplayWidth(), ConfigTableEnum.REG_EXAMINE_ROOM.getFieldName(), 3, userID));
		
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 4, userID,1));
		// EXAMINE_ITEM appears only in this builder and orderlist, both at position 5 with the
		// trailing 1.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_ITEM.getFieldName(), ConfigTableEnum.EXAMINE_ITEM.getDisplayName(), ConfigTableEnum.EXAMINE_ITEM.getDisplayWidth(), ConfigTableEnum.EXAMINE_ITEM.getFieldName(), 5, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 6, userID,1));
		// EXAMINEDT is a separate enum entry from the EXAMINE_DT used in the request and finished
		// lists, so the views store different field names for their exam-date columns.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINEDT.getFieldName(), ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 7, userID,1));
		
		
		// Positions 8 to 10 (stay, patient ID, accession number) all use the nine-argument form
		// with a trailing 1.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAYINSU.getFieldName(), ConfigTableEnum.STAYINSU.getDisplayName(), ConfigTableEnum.STAYINSU.getDisplayWidth(), ConfigTableEnum.STAYINSU.getFieldName(), 8, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 9, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 10, userID,1));
		
		
		// The sex column takes its display name and width from SEX but passes "patientSex" in
		// place of the repeated field name. patientQuery does the same, while the report and shoot
		// builders get their sex column from PATIENT_SEX_STR.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.SEX.getFieldName(), ConfigTableEnum.SEX.getDisplayName(), ConfigTableEnum.SEX.getDisplayWidth(), "patientSex", 11, userID));
		// The age column passes a CASE expression over AgeUnit and Age. It scales the units by 1,
		// 7, 30 and 365, so 3 months becomes 90 and 1 year becomes 365, putting a 3-month-old
		// before a 1-year-old. The CASE has no ELSE, so any other unit value yields NULL.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 12, userID));
		
		// INPATIENTNO carries the trailing 1 in this builder, while BEDNO on the next line does
		// not.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 13, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.BEDNO.getFieldName(), ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 14, userID));
		
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REG_TIME.getFieldName(), ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 15, userID,1));
		// The state column passes "workState" where most rows repeat the field name; every other
		// builder that has "workState" takes the column from WORK_STATE_STR.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STATE.getFieldName(), ConfigTableEnum.STATE.getDisplayName(), ConfigTableEnum.STATE.getDisplayWidth(), "workState", 16, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IMAGE_COUNT.getFieldName(), ConfigTableEnum.IMAGE_COUNT.getDisplayName(), ConfigTableEnum.IMAGE_COUNT.getDisplayWidth(), ConfigTableEnum.IMAGE_COUNT.getFieldName(), 17, userID));
		// FINDINGS and DIAGNOSIS close the list at 18 and 19; patientQuery, reportLists,
		// reportListsInter, caseCollection and caseManagement also carry these two columns.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.FINDINGS.getFieldName(), ConfigTableEnum.FINDINGS.getDisplayName(), ConfigTableEnum.FINDINGS.getDisplayWidth(), ConfigTableEnum.FINDINGS.getFieldName(), 18, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.DIAGNOSIS.getFieldName(), ConfigTableEnum.DIAGNOSIS.getDisplayName(), ConfigTableEnum.DIAGNOSIS.getDisplayWidth(), ConfigTableEnum.DIAGNOSIS.getFieldName(), 19, userID));
		return list;
	} 
	

    /**
     * Default column configuration of the order table layout.
     */
    private List<SysConfigTable> orderlist(String userID, String systemID, String tableName){
        // 15 rows for the ORDERLIST view. It follows patient for the first positions but uses
        // EXAMINE_ROOM at 3 and moves the patient ID and accession number up to 8 and 9. It has no
        // state, image count, findings or diagnosis columns.
        final List<SysConfigTable> list = Lists.newArrayList();
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(),ConfigTableEnum.CHINESE_NAME.getDisplayWidth(),ConfigTableEnum.CHINESE_NAME.getFieldName(),1,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.QUEUENOSTR.getFieldName(),ConfigTableEnum.QUEUENOSTR.getDisplayName(),ConfigTableEnum.QUEUENOSTR.getDisplayWidth(),"prefixQueueNo,queueNo",2,userID));
        // EXAMINE_ROOM here against REG_EXAMINE_ROOM in patient means the two views store
        // different field names for their room column.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_ROOM.getFieldName(),ConfigTableEnum.EXAMINE_ROOM.getDisplayName(),ConfigTableEnum.EXAMINE_ROOM.getDisplayWidth(),ConfigTableEnum.EXAMINE_ROOM.getFieldName(),3,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_TYPE.getFieldName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(),ConfigTableEnum.EXAMINE_TYPE.getFieldName(),4,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_ITEM.getFieldName(),ConfigTableEnum.EXAMINE_ITEM.getDisplayName(),ConfigTableEnum.EXAMINE_ITEM.getDisplayWidth(),ConfigTableEnum.EXAMINE_ITEM.getFieldName(),5,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PART_NAME.getFieldName(),ConfigTableEnum.PART_NAME.getDisplayName(),ConfigTableEnum.PART_NAME.getDisplayWidth(),ConfigTableEnum.PART_NAME.getFieldName(),6,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINEDT.getFieldName(),ConfigTableEnum.EXAMINEDT.getDisplayName(),ConfigTableEnum.EXAMINEDT.getDisplayWidth(),ConfigTableEnum.EXAMINEDT.getFieldName(),7,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PATIENTID.getFieldName(),ConfigTableEnum.PATIENTID.getDisplayName(),ConfigTableEnum.PATIENTID.getDisplayWidth(),ConfigTableEnum.PATIENTID.getFieldName(),8,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(),ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),9,userID,1));
        // Sex and age come after the identifiers here, at 10 and 11, with the same "patientSex"
        // and CASE literals as patient.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.SEX.getFieldName(),ConfigTableEnum.SEX.getDisplayName(),ConfigTableEnum.SEX.getDisplayWidth(),"patientSex",10,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.AGESTR.getFieldName(),ConfigTableEnum.AGESTR.getDisplayName(),ConfigTableEnum.AGESTR.getDisplayWidth(),"CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END",11,userID));
        // Unlike patient, INPATIENTNO has no trailing 1 here.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.INPATIENTNO.getFieldName(),ConfigTableEnum.INPATIENTNO.getDisplayName(),ConfigTableEnum.INPATIENTNO.getDisplayWidth(),ConfigTableEnum.INPATIENTNO.getFieldName(),12,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.BEDNO.getFieldName(),ConfigTableEnum.BEDNO.getDisplayName(),ConfigTableEnum.BEDNO.getDisplayWidth(),ConfigTableEnum.BEDNO.getFieldName(),13,userID));
        // STAYINSU sits near the end at 14, after BEDNO at 13, where patient places it at 8; this
        // is one of only two rows after position 9 with the trailing 1, the other being REG_TIME
        // at 15.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.STAYINSU.getFieldName(),ConfigTableEnum.STAYINSU.getDisplayName(),ConfigTableEnum.STAYINSU.getDisplayWidth(),ConfigTableEnum.STAYINSU.getFieldName(),14,userID,1));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REG_TIME.getFieldName(),ConfigTableEnum.REG_TIME.getDisplayName(),ConfigTableEnum.REG_TIME.getDisplayWidth(),ConfigTableEnum.REG_TIME.getFieldName(),15,userID,1));
        return list;
    }

    /**
     * Default column configuration of the request table layout.
     */
    private List<SysConfigTable> reqList(String userID, String systemID, String tableName){
        // 23 rows for REQ_LIST. It draws on a different set of enum entries from the patient-style
        // views: PATIENT_SEX, STAY_INSU, EXAMINE_PART, EXAMINE_DT, INPATIENTNO2 and BEDNO2. Every
        // row repeats its own enum field name with no literal override, and no row uses the
        // nine-argument form.
        final List<SysConfigTable> list = Lists.newArrayList();
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(),ConfigTableEnum.CHINESE_NAME.getDisplayWidth(),ConfigTableEnum.CHINESE_NAME.getFieldName(),1,userID));
        // COMP_STATE at position 2 is shared only by reqList, reqedList, diagnosisList and
        // finishedList.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.COMP_STATE.getFieldName(),ConfigTableEnum.COMP_STATE.getDisplayName(),ConfigTableEnum.COMP_STATE.getDisplayWidth(),ConfigTableEnum.COMP_STATE.getFieldName(),2,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PATIENT_SEX.getFieldName(),ConfigTableEnum.PATIENT_SEX.getDisplayName(),ConfigTableEnum.PATIENT_SEX.getDisplayWidth(),ConfigTableEnum.PATIENT_SEX.getFieldName(),3,userID));
        // Age here repeats the AGESTR field name instead of the CASE expression used in the
        // patient-style builders.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(),ConfigTableEnum.AGESTR.getDisplayWidth(),ConfigTableEnum.AGESTR.getFieldName(),4,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.STAY_INSU.getFieldName(),ConfigTableEnum.STAY_INSU.getDisplayName(),ConfigTableEnum.STAY_INSU.getDisplayWidth(),ConfigTableEnum.STAY_INSU.getFieldName(),5,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_TYPE.getFieldName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(),ConfigTableEnum.EXAMINE_TYPE.getFieldName(),6,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_PART.getFieldName(),ConfigTableEnum.EXAMINE_PART.getDisplayName(),ConfigTableEnum.EXAMINE_PART.getDisplayWidth(),ConfigTableEnum.EXAMINE_PART.getFieldName(),7,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PRINT_FLAG.getFieldName(),ConfigTableEnum.PRINT_FLAG.getDisplayName(),ConfigTableEnum.PRINT_FLAG.getDisplayWidth(),ConfigTableEnum.PRINT_FLAG.getFieldName(),8,userID));
        // CANCEL_REASON at 9 and DATA_FROM at 11 appear only in this builder. reqedList and
        // diagnosisList have WRITE_HOSPITAL in that stretch instead, which is why they are one row
        // shorter at 22.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.CANCEL_REASON.getFieldName(),ConfigTableEnum.CANCEL_REASON.getDisplayName(),ConfigTableEnum.CANCEL_REASON.getDisplayWidth(),ConfigTableEnum.CANCEL_REASON.getFieldName(),9,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(),ConfigTableEnum.PRINT_FILM_COUNT.getDisplayName(),ConfigTableEnum.PRINT_FILM_COUNT.getDisplayWidth(),ConfigTableEnum.PRINT_FILM_COUNT.getFieldName(),10,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.DATA_FROM.getFieldName(),ConfigTableEnum.DATA_FROM.getDisplayName(),ConfigTableEnum.DATA_FROM.getDisplayWidth(),ConfigTableEnum.DATA_FROM.getFieldName(),11,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REPORT_STATE.getFieldName(),ConfigTableEnum.REPORT_STATE.getDisplayName(),ConfigTableEnum.REPORT_STATE.getDisplayWidth(),ConfigTableEnum.REPORT_STATE.getFieldName(),12,userID));
        // EXAMINE_DT and ACCEPT_DT at 13 and 14 are the request-flow date columns, distinct
        // entries from the EXAMINEDT used by the patient-style builders.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.EXAMINE_DT.getFieldName(),ConfigTableEnum.EXAMINE_DT.getDisplayName(),ConfigTableEnum.EXAMINE_DT.getDisplayWidth(),ConfigTableEnum.EXAMINE_DT.getFieldName(),13,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.ACCEPT_DT.getFieldName(),ConfigTableEnum.ACCEPT_DT.getDisplayName(),ConfigTableEnum.ACCEPT_DT.getDisplayWidth(),ConfigTableEnum.ACCEPT_DT.getFieldName(),14,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PATIENTID.getFieldName(),ConfigTableEnum.PATIENTID.getDisplayName(),ConfigTableEnum.PATIENTID.getDisplayWidth(),ConfigTableEnum.PATIENTID.getFieldName(),15,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(),ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),16,userID));
        // INPATIENTNO2 and BEDNO2 are separate enum entries from INPATIENTNO and BEDNO, so their
        // field names differ from the patient-style views'.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.INPATIENTNO2.getFieldName(),ConfigTableEnum.INPATIENTNO2.getDisplayName(),ConfigTableEnum.INPATIENTNO2.getDisplayWidth(),ConfigTableEnum.INPATIENTNO2.getFieldName(),17,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.BEDNO2.getFieldName(),ConfigTableEnum.BEDNO2.getDisplayName(),ConfigTableEnum.BEDNO2.getDisplayWidth(),ConfigTableEnum.BEDNO2.getFieldName(),18,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REQ_DATE.getFieldName(),ConfigTableEnum.REQ_DATE.getDisplayName(),ConfigTableEnum.REQ_DATE.getDisplayWidth(),ConfigTableEnum.REQ_DATE.getFieldName(),19,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REQ_OFFICE.getFieldName(),ConfigTableEnum.REQ_OFFICE.getDisplayName(),ConfigTableEnum.REQ_OFFICE.getDisplayWidth(),ConfigTableEnum.REQ_OFFICE.getFieldName(),20,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REQ_DOCTOR.getFieldName(),ConfigTableEnum.REQ_DOCTOR.getDisplayName(),ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(),ConfigTableEnum.REQ_DOCTOR.getFieldName(),21,userID));
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.PHONE.getFieldName(),ConfigTableEnum.PHONE.getDisplayName(),ConfigTableEnum.PHONE.getDisplayWidth(),ConfigTableEnum.PHONE.getFieldName(),22,userID));
        // REG_TIME closes the list at 23; REQ_LIST defaults therefore count 23 in getConfigTable's
        // comparison.
        list.add(new SysConfigTable(systemID,tableName,ConfigTableEnum.REG_TIME.getFieldName(),ConfigTableEnum.REG_TIME.getDisplayName(),ConfigTableEnum.REG_TIME.getDisplayWidth(),ConfigTableEnum.REG_TIME.getFieldName(),23,userID));
        return list;
    }

	// Default column configuration rows for the request list layout
	private List<SysConfigTable> reqedList(String regID, String systemID,String funName){
		// 22 rows for REQED_LIST. The parameters named regID and funName receive the user ID and
		// table name, because both dispatch chains pass (userID, systemID, tableName) by position.
		// The rows match diagnosisList row for row, so a change meant for both views has to be
		// made in both.
		List<SysConfigTable> list =Lists.newArrayList();
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.CHINESE_NAME.getFieldName(),
										ConfigTableEnum.CHINESE_NAME.getDisplayName(),
										ConfigTableEnum.CHINESE_NAME.getDisplayWidth(),
										ConfigTableEnum.CHINESE_NAME.getFieldName(),
										1,
										regID));
		// Status and patient columns at 2 to 5 mirror reqList exactly; the lists only diverge at
		// position 9.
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
		// WRITE_HOSPITAL at 10 replaces reqList's CANCEL_REASON and DATA_FROM and shifts
		// REPORT_STATE to 11.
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
		// Patient ID and accession number sit at 14 and 15 here, one place earlier than in reqList
		// because of the row removed above.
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
		// REG_TIME ends the list at 22, which is the count getConfigTable compares against for
		// this view.
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REG_TIME.getFieldName(),
										ConfigTableEnum.REG_TIME.getDisplayName(),
										ConfigTableEnum.REG_TIME.getDisplayWidth(),
										ConfigTableEnum.REG_TIME.getFieldName(),
										22,
										regID));
		return list;
	}
	
	
	// Default column configuration rows for the diagnosis list layout
	private List<SysConfigTable> diagnosisList(String regID, String systemID,String funName){
		// Same 22 rows in the same order as reqedList. The two views differ only by the tableName
		// value stamped on each row, which keeps their stored layouts separate.
		List<SysConfigTable> list =Lists.newArrayList();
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
		// WRITE_HOSPITAL at 10 matches reqedList, so these two views share every position.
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
		// Closing row at 22, the count that getConfigTable and the merge use for DIAGNOSIS_LIST.
		list.add(new SysConfigTable(systemID, funName, ConfigTableEnum.REG_TIME.getFieldName(),
										ConfigTableEnum.REG_TIME.getDisplayName(),
										ConfigTableEnum.REG_TIME.getDisplayWidth(),
										ConfigTableEnum.REG_TIME.getFieldName(),
										22,
										regID));
		return list;
	}

	private List<SysConfigTable> finishedList(String userID, String systemID, String tabelName){
		// 24 rows for FINISHED_LIST: the reqedList columns in the same order, plus AUDIT_TIME and
		// REVISE_TIME inserted at 14 and 15, which push PATIENTID and every later column down by
		// two.
		List<SysConfigTable> list = Lists.newArrayList();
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
		// AUDIT_TIME and REVISE_TIME appear only in this builder; REVISE_TIME in particular is a
		// different entry from the REVISE_END used by the report builders.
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
		// REG_TIME ends the list at 24; the pattern of repeating the enum field name with no
		// literal override holds for every row here.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REG_TIME.getFieldName(), ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 24, userID));
		return list;
	}
	
	private List<SysConfigTable> patientQuery(String userID, String systemID, String tabelName){
		// 32 rows for PATIENT_QUERY. It mixes literal overrides ("patientSex", the age CASE
		// expression, "printFlag", "workState" and the queue pair) with plain field names. Ten
		// rows use the nine-argument form with a trailing 1.
		List<SysConfigTable> list = Lists.newArrayList();
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 1, userID));
		// Sex and age come right after the name, at 2 and 3, with the same literals as patient.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.SEX.getFieldName(), ConfigTableEnum.SEX.getDisplayName(), ConfigTableEnum.SEX.getDisplayWidth(), "patientSex", 2, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 3, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.CONSULTING_TYPE.getFieldName(), ConfigTableEnum.CONSULTING_TYPE.getDisplayName(), ConfigTableEnum.CONSULTING_TYPE.getDisplayWidth(), ConfigTableEnum.CONSULTING_TYPE.getFieldName(), 4, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.FILM.getFieldName(), ConfigTableEnum.FILM.getDisplayName(), ConfigTableEnum.FILM.getDisplayWidth(), ConfigTableEnum.FILM.getFieldName(), 5, userID));
		// The display name and width come from PRINT_FLAG_STR, but the literal "printFlag" goes
		// where other rows repeat the field name, the same pattern as sex and state use.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PRINT_FLAG_STR.getFieldName(), ConfigTableEnum.PRINT_FLAG_STR.getDisplayName(), ConfigTableEnum.PRINT_FLAG_STR.getDisplayWidth(), "printFlag", 6, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.STATE.getFieldName(), ConfigTableEnum.STATE.getDisplayName(), ConfigTableEnum.STATE.getDisplayWidth(), "workState", 7, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.IMAGE_COUNT.getFieldName(), ConfigTableEnum.IMAGE_COUNT.getDisplayName(), ConfigTableEnum.IMAGE_COUNT.getDisplayWidth(), ConfigTableEnum.IMAGE_COUNT.getFieldName(), 8, userID));
		// Positions 9 to 11 (stay, patient ID, accession number) carry the trailing 1, as in
		// patient.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.STAYINSU.getFieldName(), ConfigTableEnum.STAYINSU.getDisplayName(), ConfigTableEnum.STAYINSU.getDisplayWidth(), ConfigTableEnum.STAYINSU.getFieldName(), 9, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 10, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 11, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 12, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 13, userID, 1));
		// EXAMINE_ROOM with a trailing 1 at 14; in patient the room entry is REG_EXAMINE_ROOM at 3
		// without it.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.EXAMINE_ROOM.getFieldName(), ConfigTableEnum.EXAMINE_ROOM.getDisplayName(), ConfigTableEnum.EXAMINE_ROOM.getDisplayWidth(), ConfigTableEnum.EXAMINE_ROOM.getFieldName(), 14, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.EXAMINEDT.getFieldName(), ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 15, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 16, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.PHONE.getFieldName(), ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(), ConfigTableEnum.PHONE.getFieldName(), 17, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 18, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.BEDNO.getFieldName(), ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 19, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REG_TIME.getFieldName(), ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 20, userID, 1));
		// HIS_EXAMINE_ID appears only in this builder, at 21 with the trailing 1, the last row to
		// have it.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.HIS_EXAMINE_ID.getFieldName(), ConfigTableEnum.HIS_EXAMINE_ID.getDisplayName(), ConfigTableEnum.HIS_EXAMINE_ID.getDisplayWidth(), ConfigTableEnum.HIS_EXAMINE_ID.getFieldName(), 21, userID, 1));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.REQ_OFFICE.getFieldName(), ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 22, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.TECHNICIAN.getFieldName(), ConfigTableEnum.TECHNICIAN.getDisplayName(), ConfigTableEnum.TECHNICIAN.getDisplayWidth(), ConfigTableEnum.TECHNICIAN.getFieldName(), 23, userID));
		// QA_END, then the write and audit hospital, doctor and end columns, fill 24 to 30 without
		// the trailing 1.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.QA_END.getFieldName(), ConfigTableEnum.QA_END.getDisplayName(), ConfigTableEnum.QA_END.getDisplayWidth(), ConfigTableEnum.QA_END.getFieldName(), 24, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(), ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 25, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.WRITE_DOCTOR.getFieldName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayWidth(), ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 26, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.WRITE_END.getFieldName(), ConfigTableEnum.WRITE_END.getDisplayName(), ConfigTableEnum.WRITE_END.getDisplayWidth(), ConfigTableEnum.WRITE_END.getFieldName(), 27, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayWidth(), ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), 28, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayWidth(), ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 29, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.AUDIT_END.getFieldName(), ConfigTableEnum.AUDIT_END.getDisplayName(), ConfigTableEnum.AUDIT_END.getDisplayWidth(), ConfigTableEnum.AUDIT_END.getFieldName(), 30, userID));
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.FINDINGS.getFieldName(), ConfigTableEnum.FINDINGS.getDisplayName(), ConfigTableEnum.FINDINGS.getDisplayWidth(), ConfigTableEnum.FINDINGS.getFieldName(), 31, userID));
		// DIAGNOSIS closes the list at 32, the count getConfigTable uses for this view.
		list.add(new SysConfigTable(systemID, tabelName, ConfigTableEnum.DIAGNOSIS.getFieldName(), ConfigTableEnum.DIAGNOSIS.getDisplayName(), ConfigTableEnum.DIAGNOSIS.getDisplayWidth(), ConfigTableEnum.DIAGNOSIS.getFieldName(), 32, userID));
		return list;
	}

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
		// 39 rows numbered 1 to 39, compared by getConfigTable against a user's stored count for
		// REPORT_LISTS. It differs from reportListsInter by having REQ_DATE at 15 and SHOOT_END at
		// 33, where the inter variant has no REQ_DATE and uses SHOOT_START, giving it 38 rows.
		// Twelve rows use the nine-argument form with a trailing 1.
		List<SysConfigTable> sysList = Lists.newArrayList();
		// HIS_ID leads at 1 with the trailing 1; among the patient and report builders only
		// reportListsInter, quickReport and caseManagement also include it.
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HIS_ID.getFieldName(), ConfigTableEnum.HIS_ID.getDisplayName(), ConfigTableEnum.HIS_ID.getDisplayWidth(), ConfigTableEnum.HIS_ID.getFieldName(), 1, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 2, userID));
		// PATIENT_SEX_STR gives the display name and width, with "patientSex" as the literal, the
		// same pairing used by the shoot, related-exam and case builders.
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 3, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 4, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAY_INSU.getFieldName(), ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 5, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 6, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 7, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WORK_STATE_STR.getFieldName(), ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 8, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.FILM.getFieldName(), ConfigTableEnum.FILM.getDisplayName(), ConfigTableEnum.FILM.getDisplayWidth(), ConfigTableEnum.FILM.getFieldName(), 9, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 10, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PRINT_FLAG_STR.getFieldName(), ConfigTableEnum.PRINT_FLAG_STR.getDisplayName(), ConfigTableEnum.PRINT_FLAG_STR.getDisplayWidth(), "printFlag", 11, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 12, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 13, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 14, userID, 1));
		// REQ_DATE at 15 is absent from reportListsInter, so from here on this list's positions
		// run one higher than the inter variant's.
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_DATE.getFieldName(), ConfigTableEnum.REQ_DATE.getDisplayName(), ConfigTableEnum.REQ_DATE.getDisplayWidth(), ConfigTableEnum.REQ_DATE.getFieldName(), 15, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_OFFICE.getFieldName(), ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 16, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_DOCTOR.getFieldName(), ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(), ConfigTableEnum.REQ_DOCTOR.getFieldName(), 17, userID, 1));
		// AREA and IS_MASCULINE at 18 and 19 are plain columns without the trailing 1.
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
		// REG_TIME and QA_END at 28 and 29 are late rows that still carry the trailing 1.
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REG_TIME.getFieldName(), ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 28, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.QA_END.getFieldName(), ConfigTableEnum.QA_END.getDisplayName(), ConfigTableEnum.QA_END.getDisplayWidth(), ConfigTableEnum.QA_END.getFieldName(), 29, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PHONE.getFieldName(), ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(), ConfigTableEnum.PHONE.getFieldName(), 30, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ADDRESS.getFieldName(), ConfigTableEnum.ADDRESS.getDisplayName(), ConfigTableEnum.ADDRESS.getDisplayWidth(), ConfigTableEnum.ADDRESS.getFieldName(), 31, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(), ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 32, userID));
		// SHOOT_END appears here with a trailing 1; reportListsInter has SHOOT_START in the
		// matching slot.
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.SHOOT_END.getFieldName(), ConfigTableEnum.SHOOT_END.getDisplayName(), ConfigTableEnum.SHOOT_END.getDisplayWidth(), ConfigTableEnum.SHOOT_END.getFieldName(), 33, userID, 1));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(), ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayName(), ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayWidth(), ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(), 34, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HOSPITAL_NAME.getFieldName(), ConfigTableEnum.HOSPITAL_NAME.getDisplayName(), ConfigTableEnum.HOSPITAL_NAME.getDisplayWidth(), ConfigTableEnum.HOSPITAL_NAME.getFieldName(), 35, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayWidth(), ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), 36, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.FINDINGS.getFieldName(), ConfigTableEnum.FINDINGS.getDisplayName(), ConfigTableEnum.FINDINGS.getDisplayWidth(), ConfigTableEnum.FINDINGS.getFieldName(), 37, userID));
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.DIAGNOSIS.getFieldName(), ConfigTableEnum.DIAGNOSIS.getDisplayName(), ConfigTableEnum.DIAGNOSIS.getDisplayWidth(), ConfigTableEnum.DIAGNOSIS.getFieldName(), 38, userID));
		// IMAGE_COUNT closes the list at 39.
		sysList.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IMAGE_COUNT.getFieldName(), ConfigTableEnum.IMAGE_COUNT.getDisplayName(), ConfigTableEnum.IMAGE_COUNT.getDisplayWidth(), ConfigTableEnum.IMAGE_COUNT.getFieldName(), 39, userID));
		return sysList;
	}

	/**
	 * Builds the default report column configurations for the given user, system and table name.
	 */
	private List<SysConfigTable> reportListsInter(String userID, String systemID, String tableName) {
		// 38 rows, built through the ten-argument constructor, which no other builder here uses.
		// Every row passes two trailing 0-or-1 values whose pairing varies by column, for example
		// HIS_ID 1,0, CHINESE_NAME 0,1, STAY_INSU 1,1 and PRINT_FLAG_STR 0,0. Each row is assigned
		// to a numbered local before being added, which ends up the same as adding it inline.
		List<SysConfigTable> list = Lists.newArrayList();
		// HIS_ID passes 1,0 as its trailing pair; PATIENTID and REG_TIME use the same pair.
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

		// STAY_INSU and EXAMINE_TYPE at 5 and 6 both pass 1,1.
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
		
		// PRINT_FLAG_STR passes 0,0 together with the "printFlag" literal, as does the queue
		// column further down.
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
		
		// With no REQ_DATE row before it, REQ_OFFICE is 15 here rather than 16 as in reportLists,
		// and every later position is one lower.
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
		
		// QA_END at 28 shares REG_TIME's 1,0 pair; from 29 onward every row passes 0,0 except
		// TECHNICIAN_SHOOT, which passes 0,1.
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
		
		// SHOOT_START at 32 takes the slot where reportLists has SHOOT_END at 33.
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
		
		// IMAGE_COUNT closes the list at 38, one less than reportLists, which is the count used
		// for REPORT_LISTS_INTER in getConfigTable.
		SysConfigTable SysConfigTable_38 = new SysConfigTable(systemID, tableName, ConfigTableEnum.IMAGE_COUNT.getFieldName(),
				ConfigTableEnum.IMAGE_COUNT.getDisplayName(), ConfigTableEnum.IMAGE_COUNT.getDisplayWidth(),
				ConfigTableEnum.IMAGE_COUNT.getFieldName(), 38, userID, 0, 0);
		list.add(SysConfigTable_38);
		
		return list;
	}

    private List<SysConfigTable> waitingForShoot(String userId, String appId, String templateId) {
        // 19 rows for WAITING_FOR_SHOOT. The parameters named userId, appId and templateId receive
        // the user ID, system ID and table name in that order from the dispatchers, so appId fills
        // the system position and templateId the table position of each row. Thirteen rows use the
        // nine-argument form with a trailing 1.
        List<SysConfigTable> configTables = Lists.newArrayList();
        // The queue column leads at 1 here, followed by patient ID and accession number at 2 and
        // 3, the same opening as hangRadiography.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 1, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 2, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 3, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 4, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 5, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.STAY_INSU.getFieldName(), ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 6, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINEDT.getFieldName(), ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 7, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.WORK_STATE_STR.getFieldName(), ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 8, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 9, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 10, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REG_EXAMINE_ROOM.getFieldName(), ConfigTableEnum.REG_EXAMINE_ROOM.getDisplayName(), ConfigTableEnum.REG_EXAMINE_ROOM.getDisplayWidth(), ConfigTableEnum.REG_EXAMINE_ROOM.getFieldName(), 11, userId, 1));
        // EXAMINE_FEES at 12 has no trailing 1; REGISTER at 13 appears only in this builder.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINE_FEES.getFieldName(), ConfigTableEnum.EXAMINE_FEES.getDisplayName(), ConfigTableEnum.EXAMINE_FEES.getDisplayWidth(), ConfigTableEnum.EXAMINE_FEES.getFieldName(), 12, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REGISTER.getFieldName(), ConfigTableEnum.REGISTER.getDisplayName(), ConfigTableEnum.REGISTER.getDisplayWidth(), ConfigTableEnum.REGISTER.getFieldName(), 13, userId));
        // REGTIME is a separate enum entry from the REG_TIME used by most other builders, so this
        // view stores a different field name for its registration time.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REGTIME.getFieldName(), ConfigTableEnum.REGTIME.getDisplayName(), ConfigTableEnum.REGTIME.getDisplayWidth(), ConfigTableEnum.REGTIME.getFieldName(), 14, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PRINT_FILM.getFieldName(), ConfigTableEnum.PRINT_FILM.getDisplayName(), ConfigTableEnum.PRINT_FILM.getDisplayWidth(), ConfigTableEnum.PRINT_FILM.getFieldName(), 15, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REQ_OFFICE.getFieldName(), ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 16, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REQ_DOCTOR.getFieldName(), ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(), ConfigTableEnum.REQ_DOCTOR.getFieldName(), 17, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 18, userId, 1));
        // BEDNO closes the list at 19 without the trailing 1, while INPATIENTNO just above has it.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.BEDNO.getFieldName(), ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 19, userId));
        return configTables;
    }

    private List<SysConfigTable> completeShoot(String userId, String appId, String templateId) {
        // 22 rows for COMPLETE_SHOOT, led by the work-state column ("workState" literal with a
        // trailing 1). It adds the shoot-specific columns SHOOT_START, TECHNICIAN_SHOOT,
        // ASSIST_TECHNICIAN and SHOOT_STUDENT. Ten rows use the nine-argument form.
        List<SysConfigTable> configTables = Lists.newArrayList();
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.WORK_STATE_STR.getFieldName(), ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 1, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 2, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 3, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 4, userId));
        // EXAMINE_ROOM with a trailing 1 at 5, where waitingForShoot uses REG_EXAMINE_ROOM.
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
        // ASSIST_TECHNICIAN and SHOOT_STUDENT at 17 and 18 appear only in this builder.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.ASSIST_TECHNICIAN.getFieldName(), ConfigTableEnum.ASSIST_TECHNICIAN.getDisplayName(), ConfigTableEnum.ASSIST_TECHNICIAN.getDisplayWidth(), ConfigTableEnum.ASSIST_TECHNICIAN.getFieldName(), 17, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.SHOOT_STUDENT.getFieldName(), ConfigTableEnum.SHOOT_STUDENT.getDisplayName(), ConfigTableEnum.SHOOT_STUDENT.getDisplayWidth(), ConfigTableEnum.SHOOT_STUDENT.getFieldName(), 18, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REQ_OFFICE.getFieldName(), ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 19, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.REQ_DOCTOR.getFieldName(), ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(), ConfigTableEnum.REQ_DOCTOR.getFieldName(), 20, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.INPATIENTNO.getFieldName(), ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 21, userId, 1));
        // BEDNO closes the list at 22, the count compared for this view.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.BEDNO.getFieldName(), ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 22, userId));
        return configTables;
    }

    private List<SysConfigTable> hangRadiography(String userId, String appId, String templateId) {
        // 11 rows, the shortest default list here. The first five columns match waitingForShoot's
        // order (queue, patient ID, accession number, name, sex), followed by age, stay, exam
        // date, film printing, exam type and body part.
        List<SysConfigTable> configTables = Lists.newArrayList();
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.QUEUENOSTR.getFieldName(), ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 1, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENTID.getFieldName(), ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 2, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 3, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.CHINESE_NAME.getFieldName(), ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 4, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 5, userId));
        // Age is sorted by its value converted to days
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.AGESTR.getFieldName(), ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 6, userId));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.STAY_INSU.getFieldName(), ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 7, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINEDT.getFieldName(), ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 8, userId, 1));
        // PRINT_FILM at 9 carries the trailing 1, as in the other two shoot builders.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PRINT_FILM.getFieldName(), ConfigTableEnum.PRINT_FILM.getDisplayName(), ConfigTableEnum.PRINT_FILM.getDisplayWidth(), ConfigTableEnum.PRINT_FILM.getFieldName(), 9, userId, 1));
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.EXAMINE_TYPE.getFieldName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 10, userId, 1));
        // PART_NAME closes the list at 11, the count getConfigTable uses for HANG_RADIO_GRAPHY.
        configTables.add(new SysConfigTable(appId, templateId, ConfigTableEnum.PART_NAME.getFieldName(), ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 11, userId, 1));
        return configTables;
    }

	private List<SysConfigTable> relatedExam(String userID,String systemID, String tableName){
		// 17 rows for RELATED_EXAM, led by HOSPITAL_NAME. ASS_HOSPITAL appears only in this
		// builder. Seven rows use the nine-argument form with a trailing 1.
		List<SysConfigTable>	list	=	Lists.newArrayList();
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HOSPITAL_NAME.getFieldName(),ConfigTableEnum.HOSPITAL_NAME.getDisplayName(), ConfigTableEnum.HOSPITAL_NAME.getDisplayWidth(), ConfigTableEnum.HOSPITAL_NAME.getFieldName(), 1, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(),ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 2, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(),ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 3, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(),ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 4, userID));
		// age is sorted by its value converted to days
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(),ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 5, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PHONE.getFieldName(),ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(), ConfigTableEnum.PHONE.getFieldName(), 6, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 7, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 8, userID,1));
		// IS_MASCULINE at 9 without the trailing 1, between exam type and body part.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IS_MASCULINE.getFieldName(),ConfigTableEnum.IS_MASCULINE.getDisplayName(), ConfigTableEnum.IS_MASCULINE.getDisplayWidth(), ConfigTableEnum.IS_MASCULINE.getFieldName(), 9, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(),ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 10, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINEDT.getFieldName(),ConfigTableEnum.EXAMINEDT.getDisplayName(), ConfigTableEnum.EXAMINEDT.getDisplayWidth(), ConfigTableEnum.EXAMINEDT.getFieldName(), 11, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAY_INSU.getFieldName(),ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 12, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WORK_STATE_STR.getFieldName(),ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 13, userID,1));
		// ASS_HOSPITAL at 14 is the only use of that entry in these defaults.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ASS_HOSPITAL.getFieldName(),ConfigTableEnum.ASS_HOSPITAL.getDisplayName(), ConfigTableEnum.ASS_HOSPITAL.getDisplayWidth(), ConfigTableEnum.ASS_HOSPITAL.getFieldName(), 14, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_DOCTOR.getFieldName(),ConfigTableEnum.WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayWidth(), ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 15, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_DOCTOR.getFieldName(),ConfigTableEnum.AUDIT_DOCTOR.getDisplayName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayWidth(), ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 16, userID));
		// The display name is given as a literal instead of AUDIT_END's getDisplayName(), so this
		// view labels the column differently from the builders that read the enum; width and field
		// name still come from AUDIT_END.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_END.getFieldName(),"报告时间", ConfigTableEnum.AUDIT_END.getDisplayWidth(), ConfigTableEnum.AUDIT_END.getFieldName(), 17, userID));
		return list;
	}
	
	
	
	private List<SysConfigTable> quickReport(String userID,String systemID, String tableName){
		// 28 rows for QUICK_REPORT, led by work state and IS_MASCULINE. It groups the
		// report-writing, audit and revision doctor and hospital columns near the end, followed by
		// phone and address. Seven rows use the nine-argument form with a trailing 1.
		List<SysConfigTable>	list	=	Lists.newArrayList();
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WORK_STATE_STR.getFieldName(),ConfigTableEnum.WORK_STATE_STR.getDisplayName(), ConfigTableEnum.WORK_STATE_STR.getDisplayWidth(), "workState", 1, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IS_MASCULINE.getFieldName(),ConfigTableEnum.IS_MASCULINE.getDisplayName(), ConfigTableEnum.IS_MASCULINE.getDisplayWidth(), ConfigTableEnum.IS_MASCULINE.getFieldName(), 2, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CHINESE_NAME.getFieldName(),ConfigTableEnum.CHINESE_NAME.getDisplayName(), ConfigTableEnum.CHINESE_NAME.getDisplayWidth(), ConfigTableEnum.CHINESE_NAME.getFieldName(), 3, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENT_SEX_STR.getFieldName(),ConfigTableEnum.PATIENT_SEX_STR.getDisplayName(), ConfigTableEnum.PATIENT_SEX_STR.getDisplayWidth(), "patientSex", 4, userID));
		// age is sorted by its value converted to days
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AGESTR.getFieldName(),ConfigTableEnum.AGESTR.getDisplayName(), ConfigTableEnum.AGESTR.getDisplayWidth(), "CASE AgeUnit WHEN '天' then 1*Age WHEN '周' THEN 7*Age WHEN '月' THEN 30*Age WHEN '岁' THEN 365*Age END", 5, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAY_INSU.getFieldName(),ConfigTableEnum.STAY_INSU.getDisplayName(), ConfigTableEnum.STAY_INSU.getDisplayWidth(), ConfigTableEnum.STAY_INSU.getFieldName(), 6, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ACCESSION_NUMBER.getFieldName(),ConfigTableEnum.ACCESSION_NUMBER.getDisplayName(), ConfigTableEnum.ACCESSION_NUMBER.getDisplayWidth(), ConfigTableEnum.ACCESSION_NUMBER.getFieldName(), 7, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_TYPE.getFieldName(),ConfigTableEnum.EXAMINE_TYPE.getDisplayName(), ConfigTableEnum.EXAMINE_TYPE.getDisplayWidth(), ConfigTableEnum.EXAMINE_TYPE.getFieldName(), 8, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PART_NAME.getFieldName(),ConfigTableEnum.PART_NAME.getDisplayName(), ConfigTableEnum.PART_NAME.getDisplayWidth(), ConfigTableEnum.PART_NAME.getFieldName(), 9, userID,1));
		// HIS_ID and PATIENTID at 10 and 11 carry the trailing 1, as do the stay, accession, exam
		// type and body part rows before them.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HIS_ID.getFieldName(),ConfigTableEnum.HIS_ID.getDisplayName(), ConfigTableEnum.HIS_ID.getDisplayWidth(), ConfigTableEnum.HIS_ID.getFieldName(), 10, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PATIENTID.getFieldName(),ConfigTableEnum.PATIENTID.getDisplayName(), ConfigTableEnum.PATIENTID.getDisplayWidth(), ConfigTableEnum.PATIENTID.getFieldName(), 11, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.QUEUENOSTR.getFieldName(),ConfigTableEnum.QUEUENOSTR.getDisplayName(), ConfigTableEnum.QUEUENOSTR.getDisplayWidth(), "prefixQueueNo,queueNo", 12, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HOSPITAL_NAME.getFieldName(),ConfigTableEnum.HOSPITAL_NAME.getDisplayName(), ConfigTableEnum.HOSPITAL_NAME.getDisplayWidth(), ConfigTableEnum.HOSPITAL_NAME.getFieldName(), 13, userID));
		// EXAMINE_DT at 14 is the last row here with the trailing 1.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.EXAMINE_DT.getFieldName(),ConfigTableEnum.EXAMINE_DT.getDisplayName(), ConfigTableEnum.EXAMINE_DT.getDisplayWidth(), ConfigTableEnum.EXAMINE_DT.getFieldName(), 14, userID,1));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(),ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayName(), ConfigTableEnum.TECHNICIAN_SHOOT.getDisplayWidth(), ConfigTableEnum.TECHNICIAN_SHOOT.getFieldName(), 15, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.INPATIENTNO.getFieldName(),ConfigTableEnum.INPATIENTNO.getDisplayName(), ConfigTableEnum.INPATIENTNO.getDisplayWidth(), ConfigTableEnum.INPATIENTNO.getFieldName(), 16, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AREA.getFieldName(),ConfigTableEnum.AREA.getDisplayName(), ConfigTableEnum.AREA.getDisplayWidth(), ConfigTableEnum.AREA.getFieldName(), 17, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.BEDNO.getFieldName(),ConfigTableEnum.BEDNO.getDisplayName(), ConfigTableEnum.BEDNO.getDisplayWidth(), ConfigTableEnum.BEDNO.getFieldName(), 18, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_OFFICE.getFieldName(),ConfigTableEnum.REQ_OFFICE.getDisplayName(), ConfigTableEnum.REQ_OFFICE.getDisplayWidth(), ConfigTableEnum.REQ_OFFICE.getFieldName(), 19, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REQ_DOCTOR.getFieldName(),ConfigTableEnum.REQ_DOCTOR.getDisplayName(), ConfigTableEnum.REQ_DOCTOR.getDisplayWidth(), ConfigTableEnum.REQ_DOCTOR.getFieldName(), 20, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REG_TIME.getFieldName(),ConfigTableEnum.REG_TIME.getDisplayName(), ConfigTableEnum.REG_TIME.getDisplayWidth(), ConfigTableEnum.REG_TIME.getFieldName(), 21, userID));

		// WRITE_HOSPITAL through REVISE_DOCTOR fill 22 to 26; there are no end-time columns in
		// this list.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_HOSPITAL.getFieldName(),ConfigTableEnum.WRITE_HOSPITAL.getDisplayName(), ConfigTableEnum.WRITE_HOSPITAL.getDisplayWidth(), ConfigTableEnum.WRITE_HOSPITAL.getFieldName(), 22, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.WRITE_DOCTOR.getFieldName(),ConfigTableEnum.WRITE_DOCTOR.getDisplayName(), ConfigTableEnum.WRITE_DOCTOR.getDisplayWidth(), ConfigTableEnum.WRITE_DOCTOR.getFieldName(), 23, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(),ConfigTableEnum.AUDIT_HOSPITAL.getDisplayName(), ConfigTableEnum.AUDIT_HOSPITAL.getDisplayWidth(), ConfigTableEnum.AUDIT_HOSPITAL.getFieldName(), 24, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.AUDIT_DOCTOR.getFieldName(),ConfigTableEnum.AUDIT_DOCTOR.getDisplayName(), ConfigTableEnum.AUDIT_DOCTOR.getDisplayWidth(), ConfigTableEnum.AUDIT_DOCTOR.getFieldName(), 25, userID));
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.REVISE_DOCTOR.getFieldName(),ConfigTableEnum.REVISE_DOCTOR.getDisplayName(), ConfigTableEnum.REVISE_DOCTOR.getDisplayWidth(), ConfigTableEnum.REVISE_DOCTOR.getFieldName(), 26, userID));

		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.PHONE.getFieldName(),ConfigTableEnum.PHONE.getDisplayName(), ConfigTableEnum.PHONE.getDisplayWidth(), ConfigTableEnum.PHONE.getFieldName(), 27, userID));
		// ADDRESS closes the list at 28.
		list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.ADDRESS.getFieldName(),ConfigTableEnum.ADDRESS.getDisplayName(), ConfigTableEnum.ADDRESS.getDisplayWidth(), ConfigTableEnum.ADDRESS.getFieldName(), 28, userID));
		return list;
	}

    private List<SysConfigTable> caseCollection(String userID,String systemID,String tableName) {
        
    	// 12 rows for CASE_COLLECTION with no name or ID column. COLLECTION_TYPE, COLLECT_TIME and
    	// COLLECTION_CONTENT appear only here. SHOOT_START gets a literal display name, as in
    	// caseManagement. Only the exam type and body part rows use the nine-argument form.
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
        // The list ends at 12 with CASE_RESULT; that count is what getConfigTable compares against
        // for CASE_COLLECTION.
        return list;
    }
  
    private List<SysConfigTable> caseManagement(String userID,String systemID,String tableName) {
        // 31 rows, used for both CASE_MANAGEMENT and CASE_STUDY by both dispatch chains. Each call
        // stamps the tableName it was given, so the two views store separate layouts from the same
        // column list. The identification columns at 1 to 5 all carry the trailing 1.
        List<SysConfigTable> list = Lists.newArrayList();
        // 病历号
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.HIS_ID.getFieldName(), 
        		ConfigTableEnum.HIS_ID.getDisplayName(), ConfigTableEnum.HIS_ID.getDisplayWidth(), 
        		ConfigTableEnum.HIS_ID.getFieldName(), 1, userID, 1));
        // PATIENTID at 2 with the trailing 1, between HIS_ID and the accession number.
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
        // STAYINSU at 8 carries the trailing 1; this builder uses the patient-style STAYINSU entry
        // rather than STAY_INSU.
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.STAYINSU.getFieldName(), 
        		ConfigTableEnum.STAYINSU.getDisplayName(), ConfigTableEnum.STAYINSU.getDisplayWidth(), 
        		ConfigTableEnum.STAYINSU.getFieldName(), 8, userID, 1));
        // IS_MASCULINE and the work-state column at 9 and 10 use the eight-argument form; the
        // state column passes the "workState" literal.
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.IS_MASCULINE.getFieldName(), 
        		ConfigTableEnum.IS_MASCULINE.getDisplayName(), ConfigTableEnum.IS_MASCULINE.getDisplayWidth(), 
        		ConfigTableEnum.IS_MASCULINE.getFieldName(), 9, userID));
        // The "workState" literal paired with WORK_STATE_STR, as in the report, shoot and
        // related-exam builders.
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
        // PLG_DIAGNOSE at 27 appears only in this builder, between DIAGNOSIS and CASE_RESULT.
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
        // CLINIC_DIAGNOSE closes the list at 31 and appears only here.
        list.add(new SysConfigTable(systemID, tableName, ConfigTableEnum.CLINIC_DIAGNOSE.getFieldName(), 
        		ConfigTableEnum.CLINIC_DIAGNOSE.getDisplayName(), ConfigTableEnum.CLINIC_DIAGNOSE.getDisplayWidth(), 
        		ConfigTableEnum.CLINIC_DIAGNOSE.getFieldName(), 31, userID));
        // The caller stamps nothing further, so the tableName captured here decides whether these
        // 31 rows belong to CASE_MANAGEMENT or CASE_STUDY.
        return list;
    }
    
    
    private List<SysConfigTable> application(String userID,String systemID,String tableName) {
        // 14 rows for APPLICATION, the only builder that spells out field names, display names and
        // widths as literals instead of reading ConfigTableEnum, so enum changes do not reach this
        // view. Field names are dotted paths under "study." or "patient.", and widths range from
        // 85 to 180.
        List<SysConfigTable> list = Lists.newArrayList();
        list.add(new SysConfigTable(systemID, tableName, "study.hisID", "病历号", 120, "",1, userID));
        list.add(new SysConfigTable(systemID, tableName, "patient.chineseName", "患者姓名", 100, "",2, userID));
        list.add(new SysConfigTable(systemID, tableName, "patient.patientSexStr", "性别", 85, "",3, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.ageStr", "年龄", 85, "",4, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.examineType", "检查类型", 100, "",5, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.examinePart", "检查部位", 120, "",6, userID));
        // The widest default here, 180, goes to the request time column.
        list.add(new SysConfigTable(systemID, tableName, "study.requestedDT", "申请时间", 180, "",7, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.regFlagStr", "登记标识", 100, "",8, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.chargeFlagStr", "收费标识", 100, "",9, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.examineItem", "检查项目", 100, "",10, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.bedNo", "床号", 100, "",11, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.hospitalName", "申请医院", 100, "",12, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.reqOffice", "申请科室", 100, "",13, userID));
        list.add(new SysConfigTable(systemID, tableName, "study.reqDoctor", "申请医生", 100, "",14, userID));
        // Positions run 1 to 14, so APPLICATION defaults count 14 in getConfigTable's comparison.
        return list;
    }
	
	/**
	 * Clears all config-table state. Each Redis key returned for the "redis_config_table:" prefix
	 * is deleted one at a time, then every stored row is deleted through the mapper. After this,
	 * the next getConfigTable call for any user and view finds no stored rows and reseeds from the
	 * defaults. Redis is cleared before the table, so an exception from a Redis delete stops the
	 * method before any row is removed.
	 */
	@Override
	public void initConfigTable(){
		List<String> keys = RedisUtil.getHeadRedisKeys("redis_config_table:");
		for(String internalKey : keys){
			RedisUtil.del(internalKey);
		}
		// Removes every stored row for all users, systems and tables, unlike deleteConfigTable,
		// which is scoped to one user, table and system.
		sysConfigTableMapper.deleteAllConfigTable();
	}

	@Override
	public List<SysTableInfo> initTableInfo(String tableSchema) {
		// Passes the schema name straight to the mapper and returns its table metadata list
		// unchanged; nothing else in this class uses the result.
		return sysConfigTableMapper.getTableInfos(tableSchema);
	}
}
