package com.daltelin.service.wd;

import com.daltelin.models.wd.UserInfo;

/**
 * Pushes local departments and users to the remote service and queries them back.
 */
public interface WDService {

	/**
	 * 初始化部门数据
	 * @return
	 */
	int initDepartmentInfo();
	
	/**
	 * 
	 * @param id 同步的id
	 * @param name 部门名称
	 * @param pid 父部门id
	 * @param grade 排序
	 * @param type 0新增，非0时为要修改的网动部门id
	 * @return
	 */
	int createDepartmentInfo(String id, String name, String pid, Integer grade, int type);
	
	/**
	 * 部门删除
	 * @param ids
	 * @return
	 */
	int deleteDepartmentInfo(String... ids);

	/**
	 * 部门查询
	 * @param wid 网动id
	 * @param name 名称查询
	 * @param id 同步id
	 * @return
	 */
	String getDepartmentInfo(String wid, String name, String id);
	
	/**
	 * 初始化人员数据
	 * @return
	 */
	int initUserInfo();

	/**
	 * type 0 adds the user; any other value updates it.
	 */
	int createUserInfo(UserInfo userInfo, int type);

	int deleteUserInfo(String... ids);

	String getUserInfo(String wid, String loginName, String username, String id);
}
