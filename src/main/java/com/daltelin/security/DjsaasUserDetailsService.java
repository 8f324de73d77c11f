/*
 * Loads a login name into a DjsaasUserDetails for Spring Security. A name with a hyphen is split
 * into a user name and a platform ID, and the platform binding is fetched first. The user is then
 * looked up by plain name, then by its DES-encrypted form, then by open ID with the platform ID.
 * Account flags come from state, forever-state and end date, and the menu list is filtered by the
 * intern flag. Rights, roles and department parameters are fetched by the user's IDs before
 * everything is packed into the details object.
 */
package com.daltelin.security;

import com.google.common.collect.Sets;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Roles;
import com.daltelin.models.sys.SysRoleManager;
import com.daltelin.models.sys.SysUserInfo;
import com.daltelin.models.sys.vo.SysMenuManagerVo;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.service.sys.SysMenuManagerService;
import com.daltelin.service.sys.SysRoleManagerService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.utils.DesUtils;
import com.daltelin.utils.SysMenuManagerUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class DjsaasUserDetailsService implements UserDetailsService {

    private static final Log logger = LogFactory.getLog(DjsaasUserDetailsService.class);

    /**
     * Default authority set holding only USER, shared by every non-admin login; being
     * unmodifiable, no caller can alter it for later logins.
     */
    private static final Set<GrantedAuthority> AUTHORITIES;

    static {
        Set<GrantedAuthority> set = Sets.newHashSet();
        set.add(new SimpleGrantedAuthority(Roles.USER.name()));
        AUTHORITIES = Collections.unmodifiableSet(set);
    }

    @Autowired
    private SysUserInfoService sysUserInfoService;

    @Autowired
    private SysMenuManagerService sysMenuManagerService;

    @Autowired
    private SysDepParaService sysDepParaService;

    @Autowired
    private SysRoleManagerService sysRoleManagerService;

    @Autowired
    private PasswordEncoder passwordEncoder;
    @Override
    public UserDetails loadUserByUsername(String username)
            throws UsernameNotFoundException {
        // The limit of 2 keeps later hyphens in the platform part: "doc-abc-1" gives user "doc"
        // and platform "abc-1". A name without a hyphen yields one field and leaves platformId
        // null.
        String[] fields = username.split("-", 2);
        // Stays this fresh object when the name has no hyphen; otherwise the platform lookup
        // replaces it, and the password check below tolerates a null result.
        SysUserInfo userInfo = new SysUserInfo();
        String platformId = null;
        if(fields.length > 1){
            username = fields[0];
            platformId = fields[1];
            userInfo = sysUserInfoService.getSysUserByPlatUser(fields[1], username);
        }
        //根据账户名查询一条用户信息
        SysUserInfo user = sysUserInfoService.getSysUserByUsername(username);
        //如果没有查询到用户信息
        if (user == null) {
            // Runs only when the plain-name lookup misses. It tries the DES-encrypted name first,
            // then the open ID with platformId. On an open-ID match, the platform binding is
            // fetched again using the matched user's stored name.
            try {
                DesUtils des = new DesUtils();
                user = sysUserInfoService.getSysUserByUsername(des.encrypt(username));
                if (user == null) {
                    user = sysUserInfoService.getSysUserByOpenId(username, platformId);
                    if (user != null) {
                        userInfo = sysUserInfoService.getSysUserByPlatUser(fields[0], user.getUsername());
                    }
                }
            } catch (Exception e) {
                logger.error("Failed to look up user " + username, e);
                // Any lookup exception becomes InternalAuthenticationServiceException, which
                // Spring treats as a service failure rather than as bad credentials.
                throw new InternalAuthenticationServiceException(e.getMessage(), e);
            }

            if (user == null) {
                logger.info("User " + username + " not found.");
                throw new UsernameNotFoundException("User " + username + " not found.");
            }
        }

        // When a platform binding with a password exists, the stored password is replaced by an
        // encoded fixed default, so the password Spring checks at login is that default.
        if(userInfo != null && userInfo.getPassword() != null){
            user.setPassword(passwordEncoder.encode("YOUR_DEFAULT_PASSWORD"));
        }

        boolean accountNonExpired = true;  // 登录账户过期
        boolean enabled = true; //账户使能

        // The admin user skips every status check. For other users, a state other than
        // STATUS_ENABLE disables the account. An enabled account that is not forever is disabled
        // if its end date is missing, and marked expired if the end date in epoch milliseconds is
        // earlier than now; for example, endDate 1000 gives enabled true and accountNonExpired
        // false.
        if (!user.getUsername().equals("admin")) {
            int state = user.getState();//账户状态
            if (state == Constants.STATUS_ENABLE) {
                int foreverState = user.getForeverState();
                if (foreverState == Constants.STATUS_FOREVER_NO) {
                    Long endDate = user.getEndDate(); // 结束日期
                    if (endDate == null) {
                        enabled = false;// 账户禁止
                    } else if (endDate < System.currentTimeMillis()) {
                        accountNonExpired = false;
                    }
                }
            } else {
                enabled = false;//禁用，使能为假。
            }
        }

        //根据账户id查询菜单
        List<SysMenuManagerVo> vo = sysMenuManagerService.queryUserManagerList(user.getId());
        // Interns lose "报告书写" and everyone else loses "报告预写", so each user keeps only one of the
        // two; a null or empty list skips filtering.
        if (vo != null && vo.size() > 0) {
            if(user.getInternFlag()==1){
                vo = vo.stream().filter(r->!"报告书写".equals(r.getMenuName())).collect(Collectors.toList());
            }else{
                vo = vo.stream().filter(r->!"报告预写".equals(r.getMenuName())).collect(Collectors.toList());
            }
        }

        List<SysRightInfoVo> sysRightInfoVos = sysUserInfoService.getSysUserSelectRight(user.getId());
        List<SysRoleManager> roles = sysRoleManagerService.getRoleManagersByUserInfos
                (user.getHospitalID(), user.getSystemID(), user.getId());
        Set<GrantedAuthority> nSet = addRoles(roles);
        // Department parameters are fetched by system, hospital and department ID, with skip
        // passed explicitly as null.
        List<Map<String, Object>> lists = sysDepParaService.getDepPara(MapBuilder.with("systemID", user.getSystemID())
                .and("hospitalID", user.getHospitalID())
                .and("departmentID", user.getDepartmentID())
                .and("skip",null)
                .build());

        // selectMenu receives the tree built from the filtered list, and menu receives the flat
        // list. The credentials and lock flags are always true, and the six student, teacher and
        // assist-technician values are null.
        return new DjsaasUserDetails(user.getId(),
                user.getUsername(),
                user.getPassword(),
                user.getSystemID(),
                user.getHospitalID(),
                user.getSex(),
                user.getInputMethod(),
                user.getPhone(),
                user.getShortPhone(),
                user.getFullName(),
                user.geteMail(),
                user.getInternFlag(),
                enabled,
                accountNonExpired,
                true,
                true,
                nSet,
                SysMenuManagerUtil.setRootNodeTree(vo),
                vo,
                sysRightInfoVos,
                user.getDepartmentID(),
                user.getDepartmentName(),
                lists,
                null,
                null,
                null,
                null,
                null,
                null,
                user.getShowOwnWT(),
                user.getFontSize(),
                user.getDoctorQueueSuffix(),
                user.getSignImage(),
                user.getCaNumber()
        );
    }

    /**
     * Returns a new USER-and-ADMIN set at the first role whose name equals Roles.ADMIN's name, and
     * otherwise the shared USER-only set. An empty list gives USER only, while a null list or a
     * null role name throws NullPointerException.
     */
    private Set<GrantedAuthority> addRoles(List<SysRoleManager> roles) {
        for (SysRoleManager r : roles) {
            if (r.getRoleName().equals(Roles.ADMIN.getName())) {
                Set<GrantedAuthority> set = Sets.newHashSet();
                set.add(new SimpleGrantedAuthority(Roles.USER.name()));
                set.add(new SimpleGrantedAuthority(Roles.ADMIN.name()));
                set = Collections.unmodifiableSet(set);
                return set;
            }
        }

        return AUTHORITIES;
    }
}
