/*
 * Reads and writes department parameters and keeps a per-department Redis map from parameter code
 * to value. loadList rebuilds that map from its query results under "redis_dep_para:" plus
 * hospitalID plus departmentID. updateSysDepParaValue resets the map to empty after each change.
 * getValueByParaCode reads the map first and falls back to the database when a code is missing or
 * its value is not valid. getHisValueByParaCode builds on getValueByParaCode to gather integration
 * settings, filling blank endpoint URLs from the general MirthURL parameter.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.SysDepParaEnum;
import com.daltelin.mappers.sys.SysDepParaMapper;
import com.daltelin.mappers.sys.SysDepParaValueMapper;
import com.daltelin.models.sys.SysDepPara;
import com.daltelin.models.sys.SysDepParaValue;
import com.daltelin.models.sys.vo.SysDepParaVo;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysDepParaServiceImpl implements SysDepParaService {

	@Autowired
	private SysDepParaMapper sysDepParaMapper;

	@Autowired
	private SysDepParaValueMapper sysDepParaValueMapper;

	@Override
	public List<SysDepParaVo> loadList(Map<String, Object> props) {
		// Both entries must be strings if present. An absent one becomes the text "null" inside
		// the cache key through string concatenation.
		String hospitalID = (String) props.get("hospitalID");	
		String departmentID = (String) props.get("departmentID");
		List<SysDepParaVo> list = sysDepParaMapper.loadList(props);
		Map<String, Object> map = Maps.newHashMap();
		// Maps paraCode to paraValue; when two rows share a code, the later row's value wins.
		for (int i = 0; i < list.size(); i++) {
			SysDepParaVo sysDepParaVo = list.get(i);
			map.put(sysDepParaVo.getParaCode(), sysDepParaVo.getParaValue());
		}
		// The cache holds only the rows this call's filter returned and has no expiry, so it lasts
		// until the next loadList or parameter update replaces it. For example, hospital "H1" and
		// department "D2" give the key "redis_dep_para:H1D2".
		RedisUtil.setNoExpiry("redis_dep_para:"+hospitalID+departmentID, (Serializable) map);
		return list;
	}

	@Override
	public List<Map<String, Object>> getDepPara(Map<String, Object> props) {
		return sysDepParaMapper.getDepPara(props);
	}

	@Override
	public int getListCount(Map<String, Object> props) {
		return sysDepParaMapper.getListCount(props);
	}

	@Override
	@SystemServiceLog(description = "用户{0}修改了科室参数{1}")
	public int updateSysDepParaValue(Map<String, Object> user, SysDepParaValue sysDepParaValue) {
		// 查询数据库中是否有
		List<SysDepParaValue> list = sysDepParaValueMapper.loadList(MapBuilder.with("hospitalID", sysDepParaValue.getHospitalID())
																		.and("departmentID", sysDepParaValue.getDepartmentID())
																		.and("paraID", sysDepParaValue.getParaID()).build());
		// The parameter definition must exist because its name goes into the log entry. An unknown
		// paraID throws before anything is written.
		SysDepPara sysDepPara = sysDepParaMapper.selectByPrimaryKey(sysDepParaValue.getParaID());
		if (sysDepPara == null) {
			throw new ControllerException("数据有误！");
		}
		
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(), Lists.newArrayList(user.get("username"), sysDepPara.getParaName()));
		// An empty cached map makes getValueByParaCode read from the database until loadList runs again.
		RedisUtil.setNoExpiry("redis_dep_para:"+sysDepParaValue.getHospitalID()+sysDepParaValue.getDepartmentID(), (Serializable) Maps.<String, Object>newHashMap());

		// No stored value exists yet for this hospital, department and parameter, so a new row is
		// inserted with a fresh UUID.
		if (list.size() <= 0) {
			// 插入
			sysDepParaValue.setId(StringUtil.generationUUID());
			return sysDepParaValueMapper.insertSelective(sysDepParaValue);
		} else {
			// 已有数据，修改
			SysDepParaValue sysDepParaValue2 = list.get(0);
			// Only the value is copied onto the first stored row, which keeps its ID and other
			// fields; any further rows with the same key are left as they are.
			sysDepParaValue2.setParaValue(sysDepParaValue.getParaValue());
			return sysDepParaValueMapper.updateByPrimaryKeySelective(sysDepParaValue2);
		}
	}

	@Override
	public String getValueByParaCode(String paraCode, String hospitalID, String departmentID, String systemID) {
		// Uses the same key scheme as loadList; a missing key returns null, and the database is
		// then queried.
		Map<String, Object> map = (Map<String, Object>) RedisUtil.getNoExpiry("redis_dep_para:"+hospitalID+departmentID);
		if(map != null){
			String paraValue = (String) map.get(paraCode);
			// A cached value that StringUtil.isValid rejects is treated as absent, so the database
			// is read instead.
			if(StringUtil.isValid(paraValue)) {
				return paraValue;
			}
		}
		// Unlike the cache, the database query also filters by systemID, and its result is not
		// written back to the cache.
		return sysDepParaMapper.getValueByParaCode(MapBuilder.with("paraCode", paraCode).and("hospitalID", hospitalID)
									.and("departmentID", departmentID)
									.and("systemID", systemID).build());
	}
	
	@Override
	public Map<String, String> getHisValueByParaCode(String hospitalID, String departmentID, String systemID) {
		Map<String, String> map = Maps.newHashMap();
		// Each of the six codes is looked up separately through the cache-then-database path.
		map.put(SysDepParaEnum.HaveEcase.getCode(), getValueByParaCode(SysDepParaEnum.HaveEcase.getCode(), hospitalID, departmentID, systemID));
		map.put(SysDepParaEnum.HaveHis.getCode(), getValueByParaCode(SysDepParaEnum.HaveHis.getCode(), hospitalID, departmentID, systemID));
		map.put(SysDepParaEnum.MirthURL.getCode(), getValueByParaCode(SysDepParaEnum.MirthURL.getCode(), hospitalID, departmentID, systemID));
		map.put(SysDepParaEnum.ExamRequestMirthURL.getCode(), getValueByParaCode(SysDepParaEnum.ExamRequestMirthURL.getCode(), hospitalID, departmentID, systemID));
		map.put(SysDepParaEnum.PatientInfoMirthURL.getCode(), getValueByParaCode(SysDepParaEnum.PatientInfoMirthURL.getCode(), hospitalID, departmentID, systemID));
		map.put(SysDepParaEnum.StatusChangeMirthURL.getCode(), getValueByParaCode(SysDepParaEnum.StatusChangeMirthURL.getCode(), hospitalID, departmentID, systemID));
		// A blank specific URL falls back to MirthURL. If ExamRequestMirthURL is empty and
		// MirthURL is set, both entries end up holding the MirthURL value; if MirthURL is also
		// blank, that blank value is copied.
		if (StringUtils.isBlank(map.get(SysDepParaEnum.ExamRequestMirthURL.getCode()))) {
			map.put(SysDepParaEnum.ExamRequestMirthURL.getCode(), map.get(SysDepParaEnum.MirthURL.getCode()));
		}
		if (StringUtils.isBlank(map.get(SysDepParaEnum.PatientInfoMirthURL.getCode()))) {
			map.put(SysDepParaEnum.PatientInfoMirthURL.getCode(), map.get(SysDepParaEnum.MirthURL.getCode()));
		}
		if (StringUtils.isBlank(map.get(SysDepParaEnum.StatusChangeMirthURL.getCode()))) {
			map.put(SysDepParaEnum.StatusChangeMirthURL.getCode(), map.get(SysDepParaEnum.MirthURL.getCode()));
		}
		
		return map;
	}
	
	@Override
	public List<String> getSysParameter(String systemID) {
		return this.sysDepParaMapper.getSysParameter(systemID);
	}

	@Override
	public boolean checkSysParameterExistByParas(Map<String, Object> props) {
		// True when the mapper's count is above zero.
		return this.sysDepParaMapper.checkSysParameterExistByParas(props) > 0;
	}

	@Override
	public SysDepParaValue getSysDepParaValue(String paraCode, String paraValue) {
		List<SysDepParaValue> list = this.sysDepParaValueMapper.getSysDepParaValue(paraCode, paraValue);
		// Returns a row only when exactly one matches the code and value pair; no match or several
		// matches give null.
		if(list != null && list.size() == 1){
			return list.get(0);
		}
		return null;
	}
	
}
