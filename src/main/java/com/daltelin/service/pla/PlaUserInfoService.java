package com.daltelin.service.pla;

import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.pla.vo.PlaUserInfoVo;

import java.util.List;
import java.util.Map;

/**
 * 
* 描述：提供用户操作服务接口
 */
public interface PlaUserInfoService {

	/**
	 * 通过登录名获取用户对象
	 * @param name
	 * @return
	 */
	BaseUserInfo getPlaUserByUsername(String name);

	/**
	 * 描述：新增用户和用户角色关联表
	 * @param userId
	 * @param loginId
	 * @param userInfo
	 * @return
	 */
	int insert2PlaUserInfo(String userId, String loginId, PlaUserInfoVo userInfo);

	/**
	 * 描述：通过主键获取用户信息
	 * @param id
	 * @return
	 */
	BaseUserInfo getPlaUserById(String id);

	/**
	 * 描述：根据查询参数获取用户信息
	 * @param paramMap
	 * @return
	 */
	List<PlaUserInfoVo> getPlaUserInfos(Map<String, Object> paramMap);

	/**
	 * 描述：新增管理员用户信息
	 * @param userInfo
	 * @return
	 */
	int insertAdmin2UserInfo(PlaUserInfoVo userInfo);

	/**
	 * 描述：删除用户信息和用户所拥有的角色
	 * @param id
	 */
	void deleteUserInfo(String id);

	/**
	 * 描述：修改用户信息
	 * @param userInfo
	 */
	void updateUserInfoAndRole(PlaUserInfoVo userInfo);

	/**
	 * 描述：修改用户信息密码
	 * @param userInfo
	 */
	void updateUserInfoPassword(BaseUserInfo userInfo);
	
	/**
	 * 描述：根据参数查询用户信息
	 * @param paramMap
	 * @return
	 */
	BaseUserInfo getPlaUserByParams(Map<String, Object> paramMap);
}
