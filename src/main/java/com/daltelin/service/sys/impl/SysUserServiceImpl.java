/*
 * Manages system users, their role links and two Redis read-through caches keyed
 * "redis_sys_user_id:" (signature image) and "redis_sys_user_ca_number:" (CA number), written with
 * no expiry. Creating a user first derives systemID and department name from the user's
 * department, then links roles, caches the signature and may push the user to the billing service
 * over HTTP. Only after those steps is the user row inserted. Role links are stored per user, role
 * and system, so systemID must be set before they are written. Most other methods delegate
 * directly to the mapper.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Roles;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.mappers.sys.SysUserInfoMapper;
import com.daltelin.models.base.BaseUserInfo;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.models.sys.SysRoleManager;
import com.daltelin.models.sys.SysUserInfo;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.models.sys.vo.SysUserInfoVo;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysDepartmentManagerService;
import com.daltelin.service.sys.SysRoleManagerService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;
import com.daltelin.utils.SysMenuManagerUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysUserServiceImpl implements SysUserInfoService {

    /**
     * Only used to record a failed billing sync.
     */
    private static final Log logger = LogFactory.getLog(SysUserServiceImpl.class);

    @Autowired
    private SysUserInfoMapper sysUserInfoMapper;

    @Autowired
    private SysDepartmentManagerService sysDepartmentManagerService;

    @Autowired
    private SysDepParaService sysDepParaService;

    @Autowired
    private SysRoleManagerService sysRoleManagerService;

    /**
     * 根据登录用户名查询用户
     *
     * @param username
     * @return SysUserInfo
     */
    @Override
    public SysUserInfo getSysUserByUsername(String username) {
        return sysUserInfoMapper.getSysUserByUsername(username);
    }

    @Override
    public SysUserInfo getSysUserByPlatUser(String openId, String username) {
        return sysUserInfoMapper.getSysUserByPlatUser(openId,username);
    }

    /**
     * Turns the user's flat list of rights into a tree through SysMenuManagerUtil.
     */
    @Override
    public List<SysRightInfoVo> getSysUserSelectRight(String id) {
        // 根据用户查询权限信息
        return SysMenuManagerUtil.setRightRootNodeTree(sysUserInfoMapper.getSysUserSelectRight(id));
    }

    /**
     * 判断用户是否有该权限值
     *
     * @param id        userID
     * @param rightName 权限值
     * @return
     */
    @Override
    public boolean validateUserRight(String id, String rightName) {
        // Scans the user's flat right list for an exact, case-sensitive name match. rightName must
        // not be null, and a user with no rights gives false.
        List<SysRightInfoVo> rightInfoVos = sysUserInfoMapper.getSysUserSelectRight(id);
        if (rightInfoVos != null && rightInfoVos.size() > 0) {
            for (int i = 0; i < rightInfoVos.size(); i++) {
                SysRightInfoVo sysRightInfoVo = rightInfoVos.get(i);
                if (rightName.equals(sysRightInfoVo.getRightName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @SystemServiceLog(description = "参数配置service,insert2SysUserInfo:用户{0}添加了用户{1}")
    @Transactional
    public int insert2SysUserInfo(Map<String, Object> user, SysUserInfoVo sysUserInfoVo) {
        //新增用户同步对应的系统信息
        if (StringUtil.isValid(sysUserInfoVo.getDepartmentID())) {
            // If the department is found, systemID and department name are copied from it;
            // otherwise the vo keeps whatever values it already had.
            SysDepartmentManager sysDepartmentManager = sysDepartmentManagerService.getDepartmentManagerByID(sysUserInfoVo.getDepartmentID());
            if (sysDepartmentManager != null && sysDepartmentManager.getId() != null) {
                sysUserInfoVo.setSystemID(sysDepartmentManager.getSystemID());
                sysUserInfoVo.setDepartmentName(sysDepartmentManager.getDepName());
            }
        } else {
            // With no department given, the department whose name equals the RIS system name is
            // used instead.
            SysDepartmentManager sysDepartmentManager = sysDepartmentManagerService.getDepartmentManagerByName(SystemID.RIS.getSystemName());
            if (sysDepartmentManager != null && sysDepartmentManager.getId() != null) {
                sysUserInfoVo.setSystemID(sysDepartmentManager.getSystemID());
                sysUserInfoVo.setDepartmentName(sysDepartmentManager.getDepName());
            }
        }
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysUserInfoVo.getUsername()));//日志写redis
        // Role links are written under the systemID chosen above, inside the same transaction as
        // the user insert.
        insertUserRelatedRole(sysUserInfoVo);

        // Caches the new user's signature image so getUserImagePath can read it without a database
        // query.
        RedisUtil.setNoExpiry("redis_sys_user_id:" + sysUserInfoVo.getId(), sysUserInfoVo.getSignImage());
        //同步计费系统用户
        String paySynchronize = sysDepParaService.getValueByParaCode(SystemDepParam.PAYSYNCHRONIZE.getCode(), sysUserInfoVo.getHospitalID(), sysUserInfoVo.getDepartmentID(), SystemID.RIS.name());
        // Only the exact value "1" turns the sync on; null or any other value skips it.
        if ("1".equals(paySynchronize)) {
            try {
                // Category starts at 2 and becomes 1 if any chosen role's name equals the admin
                // role name; for example, roles [admin, clerk] give 1 and [clerk] gives 2.
                Map<String, Object> map = MapBuilder.with("hospitalID", sysUserInfoVo.getHospitalID())
                        .and("password", "CHANGE_ME_PASSWORD")
                        .and("username", sysUserInfoVo.getUsername())
                        .and("phone", sysUserInfoVo.getPhone())
                        .and("eMail", sysUserInfoVo.geteMail())
                        .and("fullname", sysUserInfoVo.getFullName())
                        .and("category", 2)
                        .build();
                List<SysRoleManager> roles = sysRoleManagerService.getRoleInfos(sysUserInfoVo.getRoleIds());
                for (SysRoleManager m : roles) {
                    if (m.getRoleName().equals(Roles.ADMIN.getName())) map.put("category", 1);
                }
                HttpClientUtil.doGet("pay/addUserInfo", map, "UTF-8", 2);
            } catch (Exception e) {
                // The sync failure is logged and swallowed, so the user is still inserted and the
                // transaction is not rolled back because of it.
                logger.info("同步计费系统用户失败!", e);
            }
        }
        //添加用户
        return sysUserInfoMapper.insert2SysUserInfo(sysUserInfoVo);
    }

    @Override
    public SysUserInfoVo getSysUserById(String id) {
        return sysUserInfoMapper.getSysUserById(id);
    }

    @Override
    public String getSysUserName(String id) {
        // Returns an empty string, never null, when the user is missing or has no full name.
        String username = "";
        SysUserInfoVo baseUserInfo = sysUserInfoMapper.getSysUserById(id);
        if (baseUserInfo != null && baseUserInfo.getFullName() != null) {
            username = baseUserInfo.getFullName();
        }
        return username;
    }

    @Override
    public List<SysUserInfoVo> getSysUserInfos(Map<String, Object> props) {
        return sysUserInfoMapper.getSysUserInfos(props);
    }

    @Override
    public List<BaseUserInfo> getBaseUserInfos(Map<String, Object> props) {
        return sysUserInfoMapper.getBaseUserInfos(props);
    }

    @Override
    public List<String> getUserByJob(Map<String, Object> props) {
        return sysUserInfoMapper.getUserByJob(props);
    }

    @Override
    public List<SysUserInfo> getSysUserInfoList(Map<String, Object> props) {
        return sysUserInfoMapper.getSysUserInfoList(props);
    }

    @Override
    public int insertAdmin2UserInfo(SysUserInfoVo user) {
        return 0;
    }

    @Override
    @Transactional
    public void deleteUserInfo(String id) {
        // The user row and all its role links are removed together in one transaction.
        sysUserInfoMapper.deleteUserInfo(id);
        sysUserInfoMapper.deleteUserRelatedRoleByUserId(id);
    }

    @Override
    @Transactional
    public void updateUserInfoAndRole(SysUserInfoVo sysUserInfoVo) {

        //同步用户对应的系统信息
        if (sysUserInfoVo.getDepartmentID() != null) {
            // Unlike insert, this only requires a non-null departmentID and has no fallback
            // department; if the lookup finds nothing, systemID and name stay unchanged.
            SysDepartmentManager sysDepartmentManager = sysDepartmentManagerService.getDepartmentManagerByID(sysUserInfoVo.getDepartmentID());
            if (sysDepartmentManager != null && sysDepartmentManager.getId() != null) {
                sysUserInfoVo.setSystemID(sysDepartmentManager.getSystemID());
                sysUserInfoVo.setDepartmentName(sysDepartmentManager.getDepName());
            }
        }
        // Roles are replaced before the user row is updated, both inside this transaction.
        updateUserRelatedRole(sysUserInfoVo);
        sysUserInfoMapper.updateUserInfo(sysUserInfoVo);
    }

    @Override
    public void insertUserRelatedRole(SysUserInfoVo sysUserInfoVo) {
        // Additive only: existing links are never removed, and a role already linked for this user
        // and system is skipped by the count check.
        List<String> roles = sysUserInfoVo.getRoleIds();
        if (roles != null && roles.size() > 0) {
            for (String roleId : roles) {
                int count = sysUserInfoMapper.countUserRelatedRoleByParams(sysUserInfoVo.getId(), roleId, sysUserInfoVo.getSystemID());
                if (count == 0) {
                    sysUserInfoMapper.insert2UserRelatedRole(StringUtil.generationUUID(), sysUserInfoVo.getId(), roleId, sysUserInfoVo.getSystemID());
                }
            }
        }
    }

    /**
     * A null or empty role list leaves the current links untouched. A non-empty list deletes every
     * link of the user and inserts one link per entry, with no duplicate check.
     */
    public void updateUserRelatedRole(SysUserInfoVo sysUserInfoVo) {
        List<String> roles = sysUserInfoVo.getRoleIds();
        if (roles != null && roles.size() > 0) {
            sysUserInfoMapper.deleteUserRelatedRoleByUserId(sysUserInfoVo.getId());
            for (int i = 0; i < roles.size(); i++) {
                sysUserInfoMapper.insert2UserRelatedRole(StringUtil.generationUUID(), sysUserInfoVo.getId(), roles.get(i), sysUserInfoVo.getSystemID());
            }
        }
    }

    @Override
    public void updateUserInfoPassword(SysUserInfoVo user) {
        sysUserInfoMapper.updateUserInfoPassword(user);
    }

    @Override
    public void updateUserShowOwnWT(String id, int showOwnWT, int fontSize) {
        sysUserInfoMapper.updateUserShowOwnWT(id, showOwnWT, fontSize);
    }

    @Override
    public BaseUserInfo getSysUserByParams(Map<String, Object> props) {
        return sysUserInfoMapper.getSysUserByParams(props);
    }

    @Override
    public List<String> getSysUserInfosDup(Map<String, Object> props) {
        return sysUserInfoMapper.getSysUserInfosDup(props);
    }

    @Override
    public List<BaseUserInfo> getSysUserByFullName(String fullName) {
        return sysUserInfoMapper.getSysUserByFullName(fullName);
    }

    @Override
    public List<SysUserInfo> getSysUserInfoByMenuCode(Map<String, Object> props) {
        return sysUserInfoMapper.getSysUserInfoByMenuCode(props);
    }

    @Override
    public void initAllUser() {
        // Warms the signature cache for every user that is not deleted, for example after Redis
        // loses its data.
        List<SysUserInfo> list = sysUserInfoMapper.getSysUserInfoList(MapBuilder.with("deleteFlag", Constants.DELETED_NO).build());
        for (SysUserInfo u : list)
            RedisUtil.setNoExpiry("redis_sys_user_id:" + u.getId(), u.getSignImage());
    }

    @Override
    public Map<String, SysUserInfo> getUserInfoMap(String hospitalID, String departmentID) {
        Map<String, SysUserInfo> map = Maps.newHashMap();
        List<SysUserInfo> list = getSysUserInfoList(MapBuilder.with("hospitalID", hospitalID)
                .and("departmentID", departmentID).build());
        // Keyed by full name, so users who share a full name collapse into one entry, and the last
        // one in list order wins.
        for (SysUserInfo info : list) {
            map.put(info.getFullName(), info);
        }
        return map;
    }

    /**
     * 通过用户id获取用户图片
     *
     * @param id
     * @return
     */
    @Override
    public String getUserImagePath(String id) {
        // The cache is read first. An empty value counts as a miss, and the database value is
        // stored back so later calls skip the query. A user with no signature image returns
        // whatever the cache read gave.
        String imageID = (String) RedisUtil.getNoExpiry("redis_sys_user_id:" + id);
        if (StringUtil.isEmpty(imageID)) {
            SysUserInfoVo baseUserInfo = sysUserInfoMapper.getSysUserById(id);
            if (baseUserInfo != null && StringUtil.isValid(baseUserInfo.getSignImage())) {
                imageID = baseUserInfo.getSignImage();
                RedisUtil.setNoExpiry("redis_sys_user_id:" + baseUserInfo.getId(), baseUserInfo.getSignImage());
            }
        }
        return imageID;
    }

    @Override
    public String getUserCaNumber(String id) {
        // Same read-through pattern as the image cache, applied to the CA number under its own key
        // prefix.
        String caNumber = (String) RedisUtil.getNoExpiry("redis_sys_user_ca_number:" + id);
        if (StringUtil.isEmpty(caNumber)) {
            SysUserInfoVo baseUserInfo = sysUserInfoMapper.getSysUserById(id);
            if (baseUserInfo != null && StringUtil.isValid(baseUserInfo.getCaNumber())) {
                caNumber = baseUserInfo.getCaNumber();
                RedisUtil.setNoExpiry("redis_sys_user_ca_number:" + baseUserInfo.getId(), baseUserInfo.getCaNumber());
            }
        }
        return caNumber;
    }

    @Override
    public void updateUserCaInfo(SysUserInfoVo sysUserInfoVo) {
        sysUserInfoMapper.updateUserCaInfo(sysUserInfoVo);
    }

    @Override
    public SysUserInfo getSysUserByOpenId(String username, String platformId) {
        return sysUserInfoMapper.getSysUserByOpenId(username, platformId);
    }

    @Override
    public List<SysUserInfo> getSysUserInfosByHospital(Map<String, Object> map) {
        return sysUserInfoMapper.getSysUserInfosByHospital(map);
    }

    @Override
    public void uploadSysUserInfo(List<SysUserInfoVo> list) {
        // Bulk import. Each user is forced into the RIS system and given a single fixed role ID
        // literal, then goes through the same role-link, cache and insert steps as a single
        // creation, but without the department lookup and billing sync.
        for (SysUserInfoVo sysUserInfoVo : list) {
            sysUserInfoVo.setSystemID(SystemID.RIS.name());
            RedisUtil.setNoExpiry("redis_log:" + sysUserInfoVo.getUsername(), Lists.newArrayList(sysUserInfoVo.getUsername(), sysUserInfoVo.getUsername()));
            sysUserInfoVo.setRoleIds(Lists.newArrayList("请设置角色"));
            insertUserRelatedRole(sysUserInfoVo);
            RedisUtil.setNoExpiry("redis_sys_user_id:" + sysUserInfoVo.getId(), sysUserInfoVo.getSignImage());
            sysUserInfoMapper.insert2SysUserInfo(sysUserInfoVo);
        }
    }

}
