/*
 * Aggregates waste-analysis rows into a summary and stores, updates, deletes and lists saved
 * analyses with their detail rows. Inserting assigns one UUID to the analysis and links every
 * detail row to it, and both are written in one transaction. Deleting removes the details before
 * the analysis.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.mappers.ris.RisWasteAnalysisMapper;
import com.daltelin.models.ris.RISWasteDetailStat;
import com.daltelin.models.ris.vo.RisWasteAnalysisVo;
import com.daltelin.service.ris.RisWasteAnalysisService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RisWasteAnalysisServiceImpl implements RisWasteAnalysisService {
    @Autowired
    private RisWasteAnalysisMapper risWasteAnalysisMapper;
	/**
	 * Folds every row the mapper returns into a fresh vo with sum, so rows r1 and r2 yield
	 * new.sum(r1).sum(r2). It then stamps the startTime and endTime entries of props as strings,
	 * leaving null for absent keys. Returns null when the query gives no rows.
	 */
	@Override
	public RisWasteAnalysisVo getInsertWasteAnalysisInfo(Map<String, Object> props) {
		List<RisWasteAnalysisVo> ls = risWasteAnalysisMapper.getInsertWasteAnalysisInfo(props);
		if(ls != null && ls.size() > 0) {
			RisWasteAnalysisVo vo = new RisWasteAnalysisVo();
			vo = ls.stream().reduce(vo,(u, t) -> u.sum(t));
			vo.setStartTime(props.get("startTime")==null?null:props.get("startTime").toString());
			vo.setEndTime(props.get("endTime")==null?null:props.get("endTime").toString());
			return vo ;
		}else {
			return null;
		}	
	}
    @Override
    @Transactional
    public int insertWasteAnalysis(RisWasteAnalysisVo vo) {
    	String id = StringUtil.generationUUID();
    	vo.setId(id);
    	List<RISWasteDetailStat> ls = vo.getWasteDetailList();
    	ls.forEach(w->{
    		w.setWasteAnalysisID(id);
    		w.setId(StringUtil.generationUUID());
    	});
    	risWasteAnalysisMapper.insertRisWasteDetailStat(vo.getWasteDetailList());
		return risWasteAnalysisMapper.insertWasteAnalysis(vo);
	}

	/**
	 * Deletes the detail rows by the analysis id first and the analysis row second, both inside
	 * one transaction.
	 */
	@Override
	@Transactional
	public void deleteWasteAnalysis(String id) {
		risWasteAnalysisMapper.deleteRisWasteDetailStat(id);
		risWasteAnalysisMapper.deleteWasteAnalysis(id);
	}

	@Override
	@Transactional
    public int updateWasteAnalysis(RisWasteAnalysisVo vo) {
	    return risWasteAnalysisMapper.updateWasteAnalysis(vo);
	}

	@Override
	public int countWasteAnalysis(Map<String, Object> props) {
		return risWasteAnalysisMapper.countWasteAnalysis(props);
	}

	@Override
	public List<RisWasteAnalysisVo> getWasteAnalysis(Map<String, Object> props) {
		return risWasteAnalysisMapper.getWasteAnalysis(props);
	}

}
