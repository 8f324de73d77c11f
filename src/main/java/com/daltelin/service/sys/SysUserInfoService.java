/*
 * Serves user accounts across SysUserInfo, SysUserInfoVo and BaseUserInfo types. It covers lookups
 * by username, platform user, id, full name, open ids, menu code and parameter maps, along with
 * right listing and validation. Writes cover inserts, detail, password, CA and display-flag
 * updates, bulk upload and role linking. Many queries take a Map of params, while others take
 * fixed String arguments, so callers must match each method's own shape.
 */
package com.daltelin.service.sys;

import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.sys.SysUserInfo;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.models.sys.vo.SysUserInfoVo;

import java.util.List;
import java.util.Map;

public interface SysUserInfoService {

    SysUserInfo getSysUserByUsername(String username);

    SysUserInfo getSysUserByPlatUser(String userId,String platform);

    List<SysRightInfoVo> getSysUserSelectRight(String userId);

    /**
     * Returns a primitive boolean, so unlike the boxed results in some other services it cannot
     * carry null.
     */
    boolean validateUserRight(String userId,String rightCode);

    /**
     * Unlike insertAdmin2UserInfo, this insert also takes a session Map ahead of the
     * SysUserInfoVo.
     */
    int insert2SysUserInfo(Map<String, Object> session, SysUserInfoVo sysUserInfoVo);

    SysUserInfoVo getSysUserById(String id);

    String getSysUserName(String id);

    List<SysUserInfoVo> getSysUserInfos(Map<String, Object> params);

    List<BaseUserInfo> getBaseUserInfos(Map<String, Object> params);
    
    List<SysUserInfo> getSysUserInfoList(Map<String, Object> params);

    List<String> getUserByJob(Map<String, Object> params);

    int insertAdmin2UserInfo(SysUserInfoVo sysUserInfoVo);

    void deleteUserInfo(String id);

    void updateUserInfoAndRole(SysUserInfoVo sysUserInfoVo);

    void updateUserInfoPassword(SysUserInfoVo sysUserInfoVo);

    void updateUserShowOwnWT(String id,int flag,int trigger);

    BaseUserInfo getSysUserByParams(Map<String, Object> params);
    
    List<String> getSysUserInfosDup(Map<String, Object> params);

    List<BaseUserInfo> getSysUserByFullName(String fullName);
    
    List<SysUserInfo> getSysUserInfoByMenuCode(Map<String, Object> params);
    
    void initAllUser();
    
    /**
     * Returns users keyed by String for one id and modality type, so many entries can be read from
     * a single call.
     */
    Map<String, SysUserInfo> getUserInfoMap(String id, String modalityType);
    
    String getUserImagePath(String id);
    
    String getUserCaNumber(String id);
    
    void updateUserCaInfo(SysUserInfoVo i);
    SysUserInfo getSysUserByOpenId(String wxOpenId, String ehOpenId);
    
    List<SysUserInfo> getSysUserInfosByHospital(Map<String, Object> param);
    void uploadSysUserInfo(List<SysUserInfoVo> infos);
    void insertUserRelatedRole(SysUserInfoVo vo);
}
