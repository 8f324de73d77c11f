/*
 * Manages platform users and their user-role links through PlaUserInfoMapper. Create and update
 * each write the role links and the user row in one transaction, with the links written first from
 * the role ids carried on the PlaUserInfoVo. Delete removes the user row, then the role links for
 * that user id. The admin insert adds no role links and skips a username that already exists. The
 * other methods pass lookups and the password update straight to the mapper.
 */
package com.daltelin.service.pla.impl;

import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.mappers.pla.PlaUserInfoMapper;
import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.pla.vo.PlaUserInfoVo;
import com.daltelin.service.pla.PlaUserInfoService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 平台用户具体业务实现
 *
 */
@Service
public class PlaUserInfoServiceImpl implements PlaUserInfoService {
	
	/** 引用平台用户dao*/
	@Autowired
	private PlaUserInfoMapper plaUserInfoMapper;
	/**
	 * 通过用户名查询平台用户
	 *
	 * @param username
	 * 			用户名
	 * @return 平台用户信息
	 */
	@Override
	public BaseUserInfo getPlaUserByUsername(String username) {
		return plaUserInfoMapper.getPlaUserByUsername(username);
	}

	/**
	 * 新增平台用户
	 *
	 * @param user
	 * 			用户信息对象
	 * @return 受影响的行数
	 */
	@SystemServiceLog(description = "参数配置service,insertAdmin2UserInfo:用户{0}添加了用户{1}")
	@Override
	@Transactional
	public int insert2PlaUserInfo(String userId, String username,PlaUserInfoVo user) {
		// Role links are written before the user row, so the VO must already carry its id and
		// system ID. A runtime exception from the user insert rolls back both writes.
		insertUserRelatedRole(user);
		return plaUserInfoMapper.insert2PlaUserInfo(user);
	}
	/**
	 * 通过用户ID查询平台用户信息
	 *
	 * @param id
	 * 			平台用户id
	 * @return 平台用户信息
	 */
	@Override
	public BaseUserInfo getPlaUserById(String id) {
		return plaUserInfoMapper.getPlaUserById(id);
	}
	/**
	 * 查询多个平台用户
	 *
	 * @param props
	 * 			参数Map
	 * @return 平台用户信息列表
	 */
	@Override
	public List<PlaUserInfoVo> getPlaUserInfos(Map<String, Object> props) {
		return plaUserInfoMapper.getPlaUserInfos(props);
	}
	/**
	 * 新增普通管理员到用户信息
	 *
	 * @param user
	 * 		用户信息对象
	 * @return 受影响的行数
	 */
	@Override
	public int insertAdmin2UserInfo(PlaUserInfoVo user) {
		int count = 0;
		// Returns 0 without inserting when the username is already taken; otherwise returns the
		// mapper's insert count.
		BaseUserInfo u = plaUserInfoMapper.getPlaUserByUsername(user.getUsername());
		if(null == u){
			count = plaUserInfoMapper.insert2PlaUserInfo(user);
		}
		return count;
	}
	/**
	 * 删除用户
	 *
	 * @param id
	 * 			用户id
	 */
	@Transactional
	@Override
	public void deleteUserInfo(String id) {
		//删除用户信息
		plaUserInfoMapper.deleteUserInfo(id);
		//删除用户关联的角色关系
		plaUserInfoMapper.deleteUserRelatedRoleByUserId(id);
	}
	/**
	 * 更新用户
	 *
	 * @param plaUserInfoVo
	 * 			用户信息
	 */
	@Transactional
	@Override
	public void updateUserInfoAndRole(PlaUserInfoVo plaUserInfoVo) {
		// Role links are replaced before the user row is updated, both inside the one transaction.
		updateUserRelatedRole(plaUserInfoVo);
		plaUserInfoMapper.updateUserInfo(plaUserInfoVo);
	}
	/**
	 * 插入用户与角色关系
	 *
	 * @param plaUserInfoVo
	 * 			用户信息
	 */
	private void insertUserRelatedRole(PlaUserInfoVo plaUserInfoVo){
		List<String> roles = plaUserInfoVo.getRoleIds();
		if(roles !=null && roles.size() > 0){
			for(String roleId : roles){
				// Each role is first checked for an existing link for this user and system. A role
				// id listed twice, or already linked, is therefore inserted only once.
				int count = plaUserInfoMapper.countUserRelatedRoleByParams(plaUserInfoVo.getId(), roleId, plaUserInfoVo.getSystemID());
				if(count == 0){
					plaUserInfoMapper.insert2UserRelatedRole(StringUtil.generationUUID(), plaUserInfoVo.getId(), roleId, plaUserInfoVo.getSystemID());
				}
			}
		}
	}
	/**
	 * 更新用户与角色关系
	 *
	 * @param plaUserInfoVo
	 * 			用户信息
	 */
	private void updateUserRelatedRole(PlaUserInfoVo plaUserInfoVo){
		List<String> roles = plaUserInfoVo.getRoleIds();
		// A null or empty role list leaves the existing links untouched. Otherwise the links are
		// deleted by user id and one row per listed entry is inserted with a new UUID. No
		// duplicate check is made here, so roles [a, a] insert two rows.
		if(roles !=null && roles.size() > 0){
			plaUserInfoMapper.deleteUserRelatedRoleByUserId(plaUserInfoVo.getId());
			for(int i=0;i<roles.size();i++){
				plaUserInfoMapper.insert2UserRelatedRole(StringUtil.generationUUID(), plaUserInfoVo.getId(),roles.get(i),plaUserInfoVo.getSystemID());
			}

		}
	}
	/**
	 * 更新用户密码
	 *
	 * @param user
	 * 			用户信息
	 */
	@Override
	public void updateUserInfoPassword(BaseUserInfo user) {
		plaUserInfoMapper.updateUserInfoPassword(user);
	}
	/**
	 * 通过参数查询平台用户
	 *
	 * @param props
	 * 			参数Map
	 * @return 平台用户信息
	 */
	@Override
	public BaseUserInfo getPlaUserByParams(Map<String, Object> props) {
		return  plaUserInfoMapper.getPlaUserByParams(props);
	}


}
