/*
 * Manages roles and their links to menus and rights: paged listing, create, update, delete,
 * grouping by system, and copying roles and right links from one hospital to another. On create
 * and update, the chosen menu and right IDs are first widened with every ancestor found in the
 * system's full menu or right list. They are then turned into link rows that the mappers insert in
 * bulk. Create, update, delete and the two copy methods run as Spring transactions. The create,
 * update and delete methods also store the acting username and the role name in Redis, under a key
 * built from that username.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.Constants;
import com.daltelin.commons.Pager;
import com.daltelin.commons.Roles;
import com.daltelin.commons.SystemID;
import com.daltelin.mappers.sys.SysRoleManagerMapper;
import com.daltelin.mappers.sys.SysRoleRelatedMenuMapper;
import com.daltelin.models.sys.SysMenuManager;
import com.daltelin.models.sys.SysRoleManager;
import com.daltelin.models.sys.SysRoleRelatedMenu;
import com.daltelin.models.sys.SysRoleRelatedRight;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.models.sys.vo.SysRoleManagerVo;
import com.daltelin.service.sys.SysMenuManagerService;
import com.daltelin.service.sys.SysRightInfoService;
import com.daltelin.service.sys.SysRoleManagerService;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysRoleManagerServiceImpl implements SysRoleManagerService {

    /**
     * Reads and writes role rows and, through the same mapper, role-right links, user links and
     * the max sort value.
     */
    @Autowired
    private SysRoleManagerMapper sysRoleManagerMapper;

    /**
     * Reads, inserts and deletes the role-menu link rows.
     */
    @Autowired
    private SysRoleRelatedMenuMapper sysRoleRelatedMenuMapper;

    /**
     * Supplies the full menu list of a system, used to resolve parent menus and menu sort values.
     */
    @Autowired
    private SysMenuManagerService sysMenuManagerService;

    /**
     * Supplies a system's right list and copies right links from one role ID to another.
     */
    @Autowired
    private SysRightInfoService sysRightInfoService;

    /**
     * 查询所有角色
     *
     * @param sysRoleManager
     * @return
     */
    @Override
    public List<SysRoleManagerVo> queryRole(SysRoleManagerVo sysRoleManager,Pager pager) {
        // The mapper applies both the filter fields and the pager. Each returned row then gets its
        // hospital name looked up from its hospital ID, and a null or empty result is returned
        // unchanged.
        List<SysRoleManagerVo> vo=sysRoleManagerMapper.selectRole(sysRoleManager,pager);
        if(vo!=null&&vo.size()>0){
            for(int i=0;i<vo.size();i++){
                SysRoleManagerVo sysRoleManagerVo= vo.get(i);
                sysRoleManagerVo.setHospitalName(BaseHospitalUtil.getHospitalNameByID(sysRoleManagerVo.getHospitalID()));
                vo.set(i,sysRoleManagerVo);
            }
        }
        return vo;
    }

    @Override
    public int countRole(SysRoleManagerVo sysRoleManager) {
        // Counts with a role filter but no pager, giving a total to go with the paged queryRole
        // result.
        return sysRoleManagerMapper.countRole(sysRoleManager);
    }

    /**
     * 添加角色
     *
     * @param sysRoleManager
     */
    @SystemServiceLog(description = "用户{0}新增了角色 {1}")
    @Transactional
    @Override
    public void addRoleMananger(Map<String,Object> user,SysRoleManagerVo sysRoleManager) {

        List<String> selectMenu = sysRoleManager.getSelectMenu();

        // The new ID is made before any link row is built, because every menu and right link row
        // carries it.
        String roleID = StringUtil.generationUUID();
        sysRoleManager.setId(roleID);
        String systemID = sysRoleManager.getSystemID();
        //将菜单的一对多关系 拆分为多条插入
        if (selectMenu != null && selectMenu.size() > 0) {
            // Loads every menu of the role's system with no further filter, so parent lookup and
            // sort values come from the full tree.
            List<SysMenuManager> sysMenuManagers = sysMenuManagerService.query(sysRoleManager.getSystemID(), null, null);
            List<SysRoleRelatedMenu> sysRoleRelatedMenus = Lists.newArrayList();

            /**selectMenu先取出选择的菜单  选择的有子选择上级*/
            selectMenu = this.getParentMenu(selectMenu, sysMenuManagers);

            // Walks the full menu list, not the selection, so link rows come out in that list's
            // order and a selected ID missing from it is dropped. Example: menus A (root), B
            // (parent A) and C (parent B) with only C chosen; getParentMenu widens the selection
            // to A, B and C, and three rows with selected set to 1 are built.
            for (int i = 0; i < sysMenuManagers.size(); i++) {
                SysMenuManager sysMenuManager = sysMenuManagers.get(i);
                if (selectMenu.contains(sysMenuManager.getId())) {
                    SysRoleRelatedMenu sysRoleRelatedMenu = new SysRoleRelatedMenu();
                    sysRoleRelatedMenu.setRoleID(roleID);

                    sysRoleRelatedMenu.setSystemID(systemID);
                    sysRoleRelatedMenu.setMenuID(sysMenuManager.getId());
                    sysRoleRelatedMenu.setSort(sysMenuManager.getSort());
                    sysRoleRelatedMenu.setSelected(1);
                    sysRoleRelatedMenus.add(sysRoleRelatedMenu);
                }
            }
            // All menu links go in with one bulk insert, which only runs when the selection was
            // non-empty.
            sysRoleRelatedMenuMapper.insertRoleAndMenu(sysRoleRelatedMenus);
        }
        //将权限的一对多关系 拆分为多条插入
        List<String> selectRight = sysRoleManager.getSelectRight();
        // Follows the same pattern for rights: widen the selection with ancestor rights, then
        // build one row per listed right that is selected, copying its state and sort and marking
        // it not deleted.
        if (selectRight != null && selectRight.size() > 0) {
            List<SysRoleRelatedRight> sysRoleRelatedRights = Lists.newArrayList();
            List<SysRightInfoVo> sysRightInfos = sysRightInfoService.selectSysRightInfoList(systemID);
            /**selectRight先取出选择的权限  选择的有子选择上级*/
            selectRight = this.getParentRight(selectRight, sysRightInfos);
            for (int i = 0; i < sysRightInfos.size(); i++) {
                SysRightInfoVo vo = sysRightInfos.get(i);
                if (selectRight.contains(vo.getId())) {
                    SysRoleRelatedRight sysRoleRelatedRight = new SysRoleRelatedRight();
                    sysRoleRelatedRight.setRoleID(roleID);
                    sysRoleRelatedRight.setSystemID(systemID);
                    sysRoleRelatedRight.setRightID(vo.getId());
                    sysRoleRelatedRight.setState(vo.getState());
                    sysRoleRelatedRight.setSort(vo.getSort());
                    sysRoleRelatedRight.setDeleteFlag(Constants.DELETED_NO);
                    sysRoleRelatedRights.add(sysRoleRelatedRight);
                }
            }
            sysRoleManagerMapper.insertRoleAndRight(sysRoleRelatedRights);
        }
        // Sort is taken straight from the mapper's max-sort query before the role row itself is
        // inserted.
        sysRoleManager.setSort(sysRoleManagerMapper.getMaxSort());
        // The user map must hold a username, since a null value throws here. The stored list holds
        // the username and the role name, in the order of placeholders {0} and {1} in the log
        // description, and it is written with no expiry.
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysRoleManager.getRoleName()));
        // The role row is inserted last, after its link rows, inside the same transaction.
        sysRoleManagerMapper.addRoleMananger(sysRoleManager);
    }

    /**
     * 修改角色
     *
     * @param sysRoleManager
     */
    @SystemServiceLog(description = "用户{0}修改了角色 {1}")
    @Transactional
    @Override
    public void updateRole(Map<String,Object> user,SysRoleManagerVo sysRoleManager) {
        // Links are replaced only for the parts that were sent. A null or empty menu list leaves
        // existing menu links untouched, and the same holds for rights.
        List<String> selectMenu = sysRoleManager.getSelectMenu();
        /**
         * 如果角色选择了菜单  则添加引用关系
         */
        if (selectMenu != null && selectMenu.size() > 0) {
            List<SysMenuManager> sysMenuManagers = sysMenuManagerService.query(sysRoleManager.getSystemID(), null, null);
            selectMenu = this.getParentMenu(selectMenu, sysMenuManagers);
            String roleID = sysRoleManager.getId();
            String systemID = sysRoleManager.getSystemID();
            List<SysRoleRelatedMenu> sysRoleRelatedMenus = Lists.newArrayList();
            for (int i = 0; i < sysMenuManagers.size(); i++) {
                SysMenuManager sysMenuManager = sysMenuManagers.get(i);
                if (selectMenu.contains(sysMenuManager.getId())) {
                    SysRoleRelatedMenu sysRoleRelatedMenu = new SysRoleRelatedMenu();
                    sysRoleRelatedMenu.setRoleID(roleID);
                    sysRoleRelatedMenu.setSystemID(systemID);
                    sysRoleRelatedMenu.setMenuID(sysMenuManager.getId());
                    sysRoleRelatedMenu.setSort(sysMenuManager.getSort());
                    sysRoleRelatedMenu.setSelected(1);
                    sysRoleRelatedMenus.add(sysRoleRelatedMenu);
                }
            }
            /**
             * 先清除所有的
             */
            sysRoleRelatedMenuMapper.deleteRoleAndMenu(roleID);
            // The log entry is written only inside the menu branch, so an update that sends no
            // menus stores none.
            RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysRoleManager.getRoleName()));
            // Runs after every existing menu link of the role has been deleted, so the rebuilt set
            // fully replaces the old one.
            sysRoleRelatedMenuMapper.insertRoleAndMenu(sysRoleRelatedMenus);
        }
        List<String> selectRight = sysRoleManager.getSelectRight();
        /**如果角色选择了权限  则添加引用关系*/
        if (selectRight != null && selectRight.size() > 0) {
            String roleID = sysRoleManager.getId();
            String systemID = sysRoleManager.getSystemID();
            List<SysRightInfoVo> sysRightInfos = sysRightInfoService.selectSysRightInfoList(systemID);
            // Widens rights with their ancestors the same way addRoleMananger does, before rows
            // are built.
            selectRight = this.getParentRight(selectRight, sysRightInfos);
            List<SysRoleRelatedRight> sysRoleRelatedRights = Lists.newArrayList();
            for (int i = 0; i < sysRightInfos.size(); i++) {
                SysRightInfoVo vo = sysRightInfos.get(i);
                if (selectRight.contains(vo.getId())) {
                    SysRoleRelatedRight sysRoleRelatedRight = new SysRoleRelatedRight();
                    sysRoleRelatedRight.setRoleID(roleID);
                    sysRoleRelatedRight.setSystemID(systemID);
                    sysRoleRelatedRight.setRightID(vo.getId());
                    sysRoleRelatedRight.setState(vo.getState());
                    sysRoleRelatedRight.setSort(vo.getSort());
                    sysRoleRelatedRight.setDeleteFlag(Constants.DELETED_NO);
                    sysRoleRelatedRights.add(sysRoleRelatedRight);
                }
            }
            /**
             * 先清除所有
             */
            sysRoleManagerMapper.deleteRoleAndRight(roleID);
            // Replaces every existing right link of the role with the rebuilt set.
            sysRoleManagerMapper.insertRoleAndRight(sysRoleRelatedRights);
        }
        // The role row itself is always updated, even when neither menus nor rights were sent.
        sysRoleManagerMapper.updateRole(sysRoleManager);
    }

    /**
     * 根据ID删除角色
     *
     * @param id
     */
    @SystemServiceLog(description = "用户{0}删除了角色 {1}")
    @Transactional
    @Override
    public void deleteRole(Map<String,Object> user,String id) {
        // Loads the role first so its name is still at hand for the log entry after the rows are
        // gone. The name is read without a null check, so the ID must match a role.
        SysRoleManager sysRoleManager = sysRoleManagerMapper.getRoleManagersByID(id);
        // Link rows are removed before the role row itself.
        sysRoleRelatedMenuMapper.deleteRoleAndMenu(id);
        sysRoleManagerMapper.deleteRoleAndRight(id);
        sysRoleManagerMapper.deleteUserRelatedRoleByUserId(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysRoleManager.getRoleName()));
        sysRoleManagerMapper.deleteRole(id);
    }

    @Override
    public List<Map<String, Object>> getRoleManagers(Map<String, Object> roleDesc) {
        // Returns an empty list when nothing matches.
        List<SysRoleManager> roleManagers = sysRoleManagerMapper.getRoleManagers(roleDesc);
        if (roleManagers == null || roleManagers.size() == 0) {
            return Lists.newLinkedList();
        } else {
            // Roles without a system ID are dropped. The rest are grouped by system ID into a map
            // whose key order is not defined.
            Map<String, List<SysRoleManager>> roleManagersMaps = roleManagers.stream().filter(r -> {
                return r.getSystemID() != null;
            }).collect(Collectors.groupingBy(SysRoleManager::getSystemID));

            Set<String> keys1 = roleManagersMaps.keySet();

            List<Map<String, Object>> ls = Lists.newArrayList();
            // Builds one map per system, with the keys systemID, roles and systemName. Example:
            // roles r1 and r2 in system S and r3 in system T give two entries, S with [r1, r2] and
            // T with [r3].
            for (Object o : keys1) {
                Map<String, Object> map = Maps.newHashMap();
                map.put("systemID", o);
                map.put("roles", roleManagersMaps.get(o));
                try {
                    // Looks up the system ID by name among the SystemID enum constants. A name
                    // with no matching constant throws, and systemName then falls back to an empty
                    // string.
                    map.put("systemName", SystemID.valueOf(SystemID.class, o.toString()).getSystemName());
                } catch (Exception e) {
                    map.put("systemName", "");
                }
                ls.add(map);
            }
            return ls;
        }
    }

    @Override
    public Boolean checkRoleManagers(Map<String, Object> props) {
        // Returns true when the mapper returns at least one role, and false when the result is
        // null or empty.
        List<SysRoleManager> list = sysRoleManagerMapper.checkRoleManagers(props);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 根据选择的 权限  选择所有相关的父权限
     *
     * @param selectRight
     * @param sysRightInfos
     * @return
     */
    private List<String> getParentRight(
            List<String> selectRight, List<SysRightInfoVo> sysRightInfos) {
        // For each listed right whose ID is selected, collects that right and all its ancestors.
        // The selection list passed in is extended and deduplicated in place, so the same list
        // object is returned.
        List<String> menuIDs = Lists.newArrayList();
        for (int i = 0; i < sysRightInfos.size(); i++) {
            SysRightInfoVo rightInfoVo = sysRightInfos.get(i);
            if (selectRight.contains(rightInfoVo.getId())) {
                menuIDs.addAll(getRightR(sysRightInfos, rightInfoVo));
            }
        }
        selectRight.addAll(menuIDs);
        selectRight=removeRepeat(selectRight);
        return selectRight;
    }


    /**
     * 递归调用找到父级权限
     *
     * @param sysRightInfos
     * @param rightInfoVo
     * @return
     */
    private List<String> getRightR(
            List<SysRightInfoVo> sysRightInfos, SysRightInfoVo rightInfoVo) {
        // Starts with the right itself, then follows parent IDs upward, nearest first. Example:
        // for C whose parent is B, where B's parent A has none, the result is [C, B, A]. The walk
        // stops at a null or empty parent ID, or when the parent ID matches no listed right.
        List<String> rightIDs = Lists.newArrayList();
        rightIDs.add(rightInfoVo.getId());
        if (rightInfoVo.getParentRightID() == null || "".equals(rightInfoVo.getParentRightID())) {
            return rightIDs;
        } else {
            for (int i = 0; i < sysRightInfos.size(); i++) {
                SysRightInfoVo rightInfo = sysRightInfos.get(i);
                if (rightInfo.getId().equals(rightInfoVo.getParentRightID())) {
                    rightIDs.addAll(getRightR(sysRightInfos, rightInfo));
                    break;
                }
            }
        }
        return rightIDs;
    }

    /**
     * 根据选择的 菜单  选择所有相关的父菜单
     *
     * @param selectMenu      选择的菜单
     * @param sysMenuManagers 此集团下 所有的菜单(父母菜单)
     * @return
     */
    private List<String> getParentMenu(List<String> selectMenu, List<SysMenuManager> sysMenuManagers) {
        // Does the same widening as getParentRight, over menus. Every selected menu adds itself
        // and its ancestors, then duplicates are removed from the same list object.
        List<String> menuIDs = Lists.newArrayList();
        for (int i = 0; i < sysMenuManagers.size(); i++) {
            SysMenuManager sysMenuManager = sysMenuManagers.get(i);
            if (selectMenu.contains(sysMenuManager.getId())) {
                menuIDs.addAll(getMenuParentR(sysMenuManagers, sysMenuManager));
            }
        }
        selectMenu.addAll(menuIDs);
        selectMenu=removeRepeat(selectMenu);
        return selectMenu;
    }

    /**
     * 递归调用找到父级菜单
     *
     * @param sysMenuManagers 所有的菜单
     * @param sysMenuManager  每一个需要判断的菜单
     * @return
     */
    private List<String> getMenuParentR(
            List<SysMenuManager> sysMenuManagers, SysMenuManager sysMenuManager) {
        // Returns the menu followed by its ancestors. The walk ends at a null or empty parent ID,
        // or at a parent ID absent from the list.
        List<String> menuIDs = Lists.newArrayList();
        menuIDs.add(sysMenuManager.getId());
        if (sysMenuManager.getParentMenuID() == null || "".equals(sysMenuManager.getParentMenuID())) {
            return menuIDs;
        } else {
            for (int i = 0; i < sysMenuManagers.size(); i++) {
                SysMenuManager menuManager = sysMenuManagers.get(i);
                if (menuManager.getId().equals(sysMenuManager.getParentMenuID())) {
                    menuIDs.addAll(getMenuParentR(sysMenuManagers, menuManager));
                    break;
                }
            }
        }
        return menuIDs;
    }

    /**
     * Empties and refills the given list from a HashSet, so duplicates go and the order becomes
     * the set's iteration order. Callers build rows in menu or right list order, so that order
     * does not matter to them.
     */
    private List<String> removeRepeat(List<String> list) {
        // 利用HashSet的特性去除重复元素
        HashSet<String> h = new HashSet<String>(list);
        list.clear();
        list.addAll(h);
        return list;
    }
    @Override
    @Transactional
    public void initRole(String hospitalID, String copyHospitalID, String systemID) {
        // Copies only when the target hospital has no roles yet for this system and differs from
        // the source, so a repeat call adds nothing. Each source role gets a fresh ID and the
        // target hospital ID and keeps its other fields, such as its name, while a null source
        // list copies nothing.
        if (sysRoleManagerMapper.countRoleManagerByParam(hospitalID, systemID) == 0 &&
                !copyHospitalID.equals(hospitalID)) {
            List<SysRoleManager> list = sysRoleManagerMapper.getRoleManagersByParam(copyHospitalID, systemID);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    SysRoleManager sysRoleManager = list.get(i);
                    sysRoleManager.setId(StringUtil.generationUUID());
                    sysRoleManager.setHospitalID(hospitalID);
                    sysRoleManagerMapper.InsertRoleMananger(sysRoleManager);
                }
            }
        }
    }

    @Override
    @Transactional
    public void initRoleRight(String hospitalID, String systemID) {
        // Works on roles already present for the hospital, so roles copied by initRole must exist
        // first. Each role's name is mapped to an ID through Roles, and the right service copies
        // that ID's right links onto the role's own ID.
        List<SysRoleManager> list = sysRoleManagerMapper.getRoleManagersByParam(hospitalID, systemID);
        if (list != null && list.size() > 0) {
            for (SysRoleManager m : list) {
                String copyRoleID= Roles.getIDByName(m.getRoleName());
                   sysRightInfoService.copyRightRoleRelated(systemID,copyRoleID,m.getId());

            }
        }
    }

    @Override
    public int getRoleCount(String hospitalID, String systemID) {
        // This is the same count initRole uses to decide whether a hospital already has roles for
        // a system.
        return sysRoleManagerMapper.countRoleManagerByParam(hospitalID, systemID);
    }

    @Override
    public List<SysRoleManager> getRoleInfos(List<String> roleIDs) {
        return sysRoleManagerMapper.getRoleInfos(roleIDs);
    }

    @Override
    public List<SysRoleManager> getRoleManagersByUserInfos(String hospitalID, String systemID, String userID) {
        return sysRoleManagerMapper.getRoleManagersByUserInfos(hospitalID,systemID,userID);
    }

}
