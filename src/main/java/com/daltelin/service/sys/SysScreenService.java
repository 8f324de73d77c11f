/*
 * Stores screen settings, using screen_No for lookup and delete. It also lists every screen number
 * as strings, returns all SysScreenInfo records and looks one up by device id.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysScreenInfo;

import java.util.List;

public interface SysScreenService {
	void insertScreenSetting(SysScreenInfo screenInfo);
	
	SysScreenInfo getScreenSettingByNo(String screen_No);
	
	void updateScreenSetting(SysScreenInfo screenInfo);
	
	List<String> getAllScreen();
	
	void deleteScreenByNo(String screen_No);
	
	List<SysScreenInfo> getAllScreenInfo();
	
	SysScreenInfo getScreenSettingByDeviceID(String id);
}
