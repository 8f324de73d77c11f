/*
 * Stores per-user values for the settings defined in sys_user_para, one sys_user_para_value row
 * per user and setting. Reads fall back to the setting's ParaDefaultValue when the user has no
 * row. A caller can use getSysUserParaCount to choose between insertSysUserPara and
 * updateSysUserPara.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysUserPara;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysUserParaMapper {

	/**
	 * The caller supplies the row ID, the user, the setting and the value.
	 */
	@Insert("INSERT INTO sys_user_para_value (id,userID,paraID,paraValue)  VALUES(#{p.id},#{p.userID},#{p.paraID},#{p.paraValue}) ")
	int insertSysUserPara(@Param("p")SysUserPara sysUserPara);

	/**
	 * Here "id" is the setting's ParaID, not the value row's own ID, and the result is 0 when the
	 * user has no row yet.
	 */
	@Update("UPDATE sys_user_para_value set ParaValue=#{paraValue} WHERE ParaID=#{id} AND UserID=#{userID} ")
	int updateSysUserPara(@Param("id")String id,@Param("paraValue")String paraValue,@Param("userID")String userID);

	/**
	 * Lists every defined setting, each with the user's own value or, when the user has none, the
	 * default; for example, a setting with default "12" and no user row gives "12".
	 */
	@Select("SELECT id,ParaCode,ParaName,ParaValueType,ParaOptions, IFNULL((SELECT ParaValue FROM sys_user_para_value WHERE ParaID=a.id AND UserID=#{userID} ),a.ParaDefaultValue) AS paraValue FROM sys_user_para a")
	List<SysUserPara> getSysUserParaList(@Param("userID")String userID);

	/**
	 * A result of 0 means the user still uses the default; a result of 1 means the user has a
	 * stored value.
	 */
	@Select("SELECT COUNT(1) FROM sys_user_para_value WHERE ParaID=#{id} AND UserID=#{userID} ")
	int getSysUserParaCount(@Param("id")String id,@Param("userID")String userID);

	/**
	 * Returns null when the user has no stored value for this setting.
	 */
	@Select("SELECT id FROM sys_user_para_value WHERE ParaID=#{paraID} AND UserID=#{userID} ")
	String getSysUserParaValueIDWithParaID(@Param("paraID")String paraID,@Param("userID")String userID);

	/**
	 * Turns a setting code into the setting ID used by the value table.
	 */
	@Select("SELECT id FROM sys_user_para WHERE ParaCode=#{paraCode} ")
	String getSysUserParaIDWithParaCode(@Param("paraCode")String paraCode);

	/**
	 * Updates by the value row's own ID, which getSysUserParaValueIDWithParaID returns.
	 */
	@Update("UPDATE sys_user_para_value set ParaValue=#{paraValue} WHERE id=#{id} ")
	int updateSysUserParaValue(@Param("id")String id,@Param("paraValue")String paraValue);

	/**
	 * Gives the user's value or the default for a single code, and null when the code does not
	 * exist.
	 */
	@Select("SELECT IFNULL((SELECT ParaValue FROM sys_user_para_value WHERE ParaID=a.id AND UserID=#{userID} ),a.ParaDefaultValue) AS paraValue FROM sys_user_para a WHERE ParaCode=#{paraCode}")
	String getUserParaValue(@Param("paraCode")String paraCode,@Param("userID")String userID);
}
