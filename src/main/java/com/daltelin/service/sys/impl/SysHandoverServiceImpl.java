/*
 * Shift handover service covering a day's work list, handover manager records, handover detail
 * records with their related exams, and handover state changes. Most methods pass straight through
 * to one mapper, but three reshape data. The work list turns a recordDT string into start and end
 * times written into the caller's map. The manager list expands each stored successor string into
 * a list. The detail list runs one related-exam query per detail to attach its exams. The
 * related-exam lookup runs a page query and a count query on the same map and wraps both in one
 * response map.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysHandoverMapper;
import com.daltelin.models.sys.SysHandoverDetail;
import com.daltelin.models.sys.SysHandoverManager;
import com.daltelin.models.sys.vo.SysRelatedExamVo;
import com.daltelin.models.sys.vo.SysWorkingConditionVo;
import com.daltelin.service.sys.SysHandoverService;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysHandoverServiceImpl implements SysHandoverService {

	@Autowired
	private SysHandoverMapper sysHandoverMapper;
	
	@Override
	public List<SysWorkingConditionVo> getWorkList(Map<String, Object> prop) {
		// recordDT must be stored as a String; any other type in the map throws ClassCastException
		// here.
		String recordDT=(String) prop.get("recordDT");
		// The two computed times are written into the caller's map itself, so the caller sees
		// startTime and endTime added after the call.
		prop.put("startTime", DateUtil.getTargetDateBeginMillis(recordDT));
		prop.put("endTime", DateUtil.getTargetDateEndMillis(recordDT));
		return sysHandoverMapper.getWorkList(prop);
	}

	@Override
	public int insertHandoverManager(SysHandoverManager sysHandoverManager) {
		return sysHandoverMapper.insertHandoverManager(sysHandoverManager);
	}

	@Override
	public int deleteHandoverManager(String id) {
		return sysHandoverMapper.deleteHandoverManager(id);
	}

	@Override
	public int updateHandoverManager(SysHandoverManager sysHandoverManager) {
		return sysHandoverMapper.updateHandoverManager(sysHandoverManager);
	}

	@Override
	public SysHandoverManager getSysHandoverManagerByID(String id) {
		return sysHandoverMapper.getSysHandoverManagerByID(id);
	}

	@Override
	public List<SysHandoverManager> getHandoverList(Map<String, Object> prop) {
		List<SysHandoverManager> list=sysHandoverMapper.getHandoverList(prop);
		// A null or empty result skips the loop and is returned as it came.
		if(list!=null&&list.size()>0){
			for (SysHandoverManager sysHandoverManager : list) {
				// Fills the derived successor list from the stored successor string so callers
				// need not parse it.
				sysHandoverManager.setSuccessorList(SysHandoverManager.stringToList(sysHandoverManager.getSuccessor()));
			}
		}
		return list;
	}

	@Override
	public int getHandoverListCount(Map<String, Object> prop) {
		return sysHandoverMapper.getHandoverListCount(prop);
	}

	@Override
	public int insertHandoverDetail(SysHandoverDetail sysHandoverDetail) {
		return sysHandoverMapper.insertHandoverDetail(sysHandoverDetail);
	}

	@Override
	public int deleteHandoverDetaiil(String id) {
		return sysHandoverMapper.deleteHandoverDetaiil(id);
	}

	@Override
	public int updateHandoverDetail(SysHandoverDetail sysHandoverDetail) {
		return sysHandoverMapper.updateHandoverDetail(sysHandoverDetail);
	}

	@Override
	public List<SysHandoverDetail> getHandoverDetailList(Map<String, Object> prop) {
		List<SysHandoverDetail> list=sysHandoverMapper.getHandoverDetailList(prop);
		if(list!=null&&list.size()>0){
			for (int i = 0; i < list.size(); i++) {
				SysHandoverDetail sysHandoverDetail=list.get(i);
				// Starting from an empty string lets split run even when a detail has no exam IDs.
				String examineIDs="";
				if(sysHandoverDetail!=null&&StringUtil.isValid(sysHandoverDetail.getExamineIDs())){
					examineIDs=sysHandoverDetail.getExamineIDs();
				}
				// examineIDs is a comma-separated list of related exam IDs
				String[] examArr=examineIDs.split(",");
				List<SysRelatedExamVo> relatedStudysList=Lists.newArrayList();
				if(examArr.length>0){
					// One query per detail: a list of 20 details makes 20 related-exam queries on
					// top of the list query.
					relatedStudysList=sysHandoverMapper.getRelatedExamList(MapBuilder.with("examineIDs", examArr).build());
				}
				sysHandoverDetail.setRelatedExamVos(relatedStudysList);
			}
		}
		return list;
	}

	@Override
	public int getHandoverDetailListCount(Map<String, Object> prop) {
		return sysHandoverMapper.getHandoverDetailListCount(prop);
	}

	@Override
	public Map<String, Object> getRelatedExamList(Map<String, Object> prop) {
		// The page and the count use the same map, so the count is the total for the same filter,
		// not the page size.
		List<SysRelatedExamVo> studysList=sysHandoverMapper.getRelatedExamList(prop);
		int studysCount=sysHandoverMapper.getRelatedExamListCount(prop);
		// Packs the total and the rows into one map through MapBuilder.responseData.
		return MapBuilder.responseData(studysCount, studysList).build();
	}

	@Override
	public int updateRelatedExam(String handoverDetailID,String examineIDs,String patients) {
		return sysHandoverMapper.updateRelatedExam(handoverDetailID, examineIDs, patients);
	}

	@Override
	public int updateHandoverState(String userName, String hospitalID,
			String departmentID, String systemID, int workStation) {
		// State change is keyed on the user, hospital, department, system and workstation
		// together, not on a record ID.
		return sysHandoverMapper.updateHandoverState(userName, hospitalID, departmentID, systemID, workStation);
	}

	@Override
	public int updateHandoverStateComplete(String id) {
		return sysHandoverMapper.updateHandoverStateComplete(id);
	}


}
