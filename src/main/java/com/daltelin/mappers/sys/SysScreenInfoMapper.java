/*
 * Reads and writes screen settings in sys_screen_info by primary key, lists all rows, and finds a
 * setting by device. getAllScreen returns each screen number once, taken only from non-deleted
 * rows.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysScreenInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysScreenInfoMapper {

	int deleteByPrimaryKey(String id);

	int insert(SysScreenInfo record);

	SysScreenInfo selectByPrimaryKey(String id);

	List<SysScreenInfo> selectAll();

	int updateByPrimaryKey(SysScreenInfo record);

	//获取全部
	@Select("select distinct ScreenNo as ScreenNo from sys_screen_info where DeleteFlag = 0")
    List<String> getAllScreen();

	SysScreenInfo getScreenSettingByDeviceID(String screenID);
}
