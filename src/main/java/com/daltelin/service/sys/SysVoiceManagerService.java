/*
 * Stores SysVoiceManager records: an insert and a list save that each take an extra Map, with the
 * save returning a list, plus delete by id, update and a Map-filtered list.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysVoiceManager;

import java.util.List;
import java.util.Map;

public interface SysVoiceManagerService {
	int insertVoiceManager(SysVoiceManager v, Map<String,Object> s);

	List<SysVoiceManager> saveVoiceManagerList(List<SysVoiceManager> list, Map<String,Object> s);

	int deleteVoiceManager(String id);

	int updateVoiceManager(SysVoiceManager v);

	List<SysVoiceManager> getVoiceManagerList(Map<String,Object> params);

}
