/*
 * Sets up the first administrator for a hospital that has no users yet. It creates an enabled,
 * permanent RIS user, an administrator role, the role's menu links and the user-role link, in that
 * order. Everything runs in one transaction, so a failure at any step leaves no partial setup. The
 * generated login name is returned.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.commons.Constants;
import com.daltelin.mappers.sys.SysAdminInitMapper;
import com.daltelin.mappers.sys.SysRoleManagerMapper;
import com.daltelin.mappers.sys.SysUserInfoMapper;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.sys.vo.SysRoleManagerVo;
import com.daltelin.models.sys.vo.SysUserInfoVo;
import com.daltelin.service.sys.SysAdminInitService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @类说明： 管理员初始化
 */
@Service
public class SysAdminInitServiceImpl implements SysAdminInitService {

    @Autowired
    private SysUserInfoMapper sysUserInfoMapper;

    @Autowired
    private SysRoleManagerMapper sysRoleManagerMapper;

    @Autowired
    private SysAdminInitMapper sysAdminInitMapper;

    /**
     * 管理员初始化
     */
    @Override
    @Transactional
    public String adminInit(String hospitalID, String password) {
        // An unknown hospital yields an empty string instead of an exception, so callers must
        // check for "".
        BaseHospital hospital = BaseHospitalUtil.getHospitalByID(hospitalID);
        if(hospital == null){
            return "";
        }

        //是否存在用户
        int userCount = sysUserInfoMapper.getUserCountByHospitalID(hospitalID);
        // Refuses to run once any user exists for the hospital; because the exception is
        // unchecked, nothing has been written yet and the transaction rolls back.
        if(userCount>0){
            throw new ControllerException("该院区已存在用户……");
        }

        SysUserInfoVo userInfo = new SysUserInfoVo();
        //初始化用户
        userInfo.setId("admin"+ StringUtil.generationUUID(26));
        userInfo.setSystemID("RIS");
        userInfo.setHospitalID(hospitalID);
        userInfo.setFullName("管理员");
        userInfo.setPassword(password);
        // The login name is derived from the hospital code, e.g. code "H01" gives "adminH01".
        userInfo.setUsername("admin"+hospital.getHospitalCode());
        userInfo.setForeverState(Constants.INT_ONE);
        userInfo.setState(Constants.STATUS_ENABLE);
        this.sysUserInfoMapper.insert2SysUserInfo(userInfo);

        //初始化角色
        String adminRoleID = this.insertRoleManager(hospitalID,"管理员","管理员",1);

        //初始化角色菜单关联
        this.sysAdminInitMapper.insertAdminRoleRelatedMenu(adminRoleID);

        //初始化用户角色
        this.sysUserInfoMapper.insert2UserRelatedRole(StringUtil.generationUUID(),userInfo.getId(),adminRoleID,"RIS");
        return userInfo.getUsername();
    }

    /**
     * 新增角色
     */
    private String insertRoleManager(String hospitalID,String roleName,String roleDesc,int sort){
        SysRoleManagerVo roleManagerVo = new SysRoleManagerVo();
        roleManagerVo.setSystemID("RIS");
        roleManagerVo.setHospitalID(hospitalID);
        roleManagerVo.setState(Constants.STATUS_ENABLE);
        roleManagerVo.setDeleteFlag(Constants.DELETED_NO);
        roleManagerVo.setId(StringUtil.generationUUID());
        roleManagerVo.setRoleName(roleName);
        roleManagerVo.setRoleDesc(roleDesc);
        roleManagerVo.setSort(sort);
        this.sysRoleManagerMapper.addRoleMananger(roleManagerVo);
        return roleManagerVo.getId();
    }

}
