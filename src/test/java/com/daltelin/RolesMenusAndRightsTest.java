/*
 * Exercises the role endpoints against menus and rights that its own setup writes straight into
 * the database, and checks results both through the JSON answers and by reading the link tables
 * directly. Each ID and name carries a per-instance tag, so every test sees only its own system,
 * roles and user even on a shared database. Before each test the setup inserts a parent menu and a
 * parent right, each with one child. The role helper builds request bodies and the links helper
 * reads back what a role was linked to. One test signs a user in through the autowired
 * UserDetailsService to see its role reach the login details.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.security.DjsaasUserDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetailsService;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** J04 roles, menus and rights (SysRoleManangerController, SysMenuManagerController, SysRightInfoController). */
class RolesMenusAndRightsTest extends JobTestBase {

    @Autowired
    private UserDetailsService userDetailsService;

    /**
     * Base-36 rendering of the nanosecond clock. JUnit makes a new instance for each test method,
     * so each test gets its own value, which then suffixes IDs and names to keep rows from
     * different tests and runs apart.
     */
    private final String tag = "r" + Long.toString(System.nanoTime(), 36);
    /**
     * The system ID that scopes the role listing, so the counts asserted below see only this
     * test's roles.
     */
    private final String system = "S" + tag;

    /** A menu and a right, each with a child, in a system of this test's own (the platform supplies them). */
    @BeforeEach
    void menusAndRights() {
        // M2 points at M1 through ParentMenuID, so the two rows form a parent with one child, and
        // Sort 1 and 2 fix their order.
        jdbc.update("insert into sys_menu_manager (ID, SystemID, MenuCode, MenuName, ParentMenuID, Sort, State, DeleteFlag) values "
                + "(?, ?, 'P', '上级菜单', null, 1, 1, 0), (?, ?, 'C', '下级菜单', ?, 2, 1, 0)", "M1" + tag, system, "M2" + tag, system, "M1" + tag);
        // The same parent and child shape for rights: G2 hangs under G1 through ParentRightID.
        jdbc.update("insert into sys_right_info (ID, SystemID, RightName, RightType, ParentRightID, Sort, State, DeleteFlag) values "
                + "(?, ?, '上级权限', 1, null, 1, 1, 0), (?, ?, '下级权限', 1, ?, 2, 1, 0)", "G1" + tag, system, "G2" + tag, system, "G1" + tag);
    }

    /**
     * Builds an add or update body for a role in this test's system and hospital HOSP0001.
     * selectMenu and selectRight carry the chosen menu and right IDs, and callers put an id entry
     * into the returned mutable map to turn it into an update.
     */
    private Map<String, Object> role(String name, List<String> menus, List<String> rights) {
        Map<String, Object> r = new HashMap<>();
        r.put("roleName", name);
        r.put("roleDesc", "说明");
        r.put("systemID", system);
        r.put("hospitalID", "HOSP0001");
        r.put("selectMenu", menus);
        r.put("selectRight", rights);
        return r;
    }

    /**
     * Reads one column of link rows for a role, with the SQL taking the role ID as its only
     * parameter. The containsExactly checks depend on the order by clause in the SQL passed in.
     */
    private List<String> links(String sql, String roleID) {
        return jdbc.queryForList(sql, String.class, roleID);
    }

    @Test
    void rolesAreAddedListedChangedAndDeleted() throws Exception {
        // Role 甲 picks only the child menu and child right, and role 乙 picks only the parent menu
        // and no rights.
        assertThat(postJson("/sys/addRoleMananger", role("甲" + tag, List.of("M2" + tag), List.of("G2" + tag))).getString("httpCode")).isEqualTo("OK");
        assertThat(postJson("/sys/addRoleMananger", role("乙" + tag, List.of("M1" + tag), List.of())).getString("httpCode")).isEqualTo("OK");
        // Only httpCode is read from the add answers, so the new IDs are looked up by their tagged
        // names, which are unique to this test.
        String a = jdbc.queryForObject("select ID from sys_role_manager where RoleName=?", String.class, "甲" + tag);
        String b = jdbc.queryForObject("select ID from sys_role_manager where RoleName=?", String.class, "乙" + tag);
        // choosing a child also grants its parent
        String menuSql = "select MenuID from sys_role_related_menu where RoleID=? order by MenuID";
        String rightSql = "select RightID from sys_role_related_right where RoleID=? order by RightID";
        // Ordered by ID, M1 sorts before M2, so the parent that 甲 never chose comes first here,
        // stored as a link row of its own.
        assertThat(links(menuSql, a)).containsExactly("M1" + tag, "M2" + tag);
        assertThat(links(rightSql, a)).containsExactly("G1" + tag, "G2" + tag);

        // Listing by system finds exactly the two tagged roles. The first entry is 甲, returned
        // with a hospital name resolved from HOSP0001 and with all its stored links, parents
        // included.
        JSONObject page = getJson("/sys/queryRoleMananger", "systemID", system).getJSONObject("data");
        assertThat(page.getIntValue("count")).isEqualTo(2);
        JSONObject first = page.getJSONArray("data").getJSONObject(0);
        assertThat(first.getString("roleName")).isEqualTo("甲" + tag);
        assertThat(first.getString("hospitalName")).isEqualTo("示例医院");
        assertThat(first.getJSONArray("selectMenu")).containsExactlyInAnyOrder("M1" + tag, "M2" + tag);
        assertThat(first.getJSONArray("selectRight")).containsExactlyInAnyOrder("G1" + tag, "G2" + tag);
        // The answer is grouped by system: one group is expected, this test's, and it holds both
        // roles.
        JSONArray bySystem = getJson("/sys/getRoleManangers", "roleDesc", tag, "hospitalID", "HOSP0001").getJSONArray("data");
        assertThat(bySystem).hasSize(1);
        assertThat(bySystem.getJSONObject(0).getString("systemID")).isEqualTo(system);
        assertThat(bySystem.getJSONObject(0).getJSONArray("roles")).hasSize(2);

        // Updating 甲 to the name 丙 with only the parents selected replaces both link sets rather
        // than adding to them, so afterwards only M1 and G1 remain.
        Map<String, Object> change = role("丙" + tag, List.of("M1" + tag), List.of("G1" + tag));
        change.put("id", a);
        assertThat(postJson("/sys/updateRoleMananger", change).getString("httpCode")).isEqualTo("OK");
        assertThat(links(menuSql, a)).containsExactly("M1" + tag);
        assertThat(links(rightSql, a)).containsExactly("G1" + tag);
        assertThat(jdbc.queryForObject("select RoleName from sys_role_manager where ID=?", String.class, a)).isEqualTo("丙" + tag);

        // Deleting 乙 removes both the role row and its menu links, and the listing count drops
        // from 2 to 1.
        assertThat(getJson("/sys/deleteRoleMananger", "id", b).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select count(*) from sys_role_manager where ID=?", Integer.class, b)).isZero();
        assertThat(links(menuSql, b)).isEmpty();
        assertThat(getJson("/sys/queryRoleMananger", "systemID", system).getJSONObject("data").getIntValue("count")).isEqualTo(1);
    }

    @Test
    void duplicateNamesAndUnknownRolesAreRefused() throws Exception {
        // Two roles are added without menus or rights, and their answers go unchecked because only
        // the refusals below matter.
        postJson("/sys/addRoleMananger", role("甲" + tag, List.of(), List.of()));
        postJson("/sys/addRoleMananger", role("乙" + tag, List.of(), List.of()));
        // A third add that reuses 甲's name is refused with a message that embeds that name.
        assertThat(postJson("/sys/addRoleMananger", role("甲" + tag, List.of(), List.of())).getString("message")).isEqualTo("角色名称甲" + tag + " 已存在！");
        // Renaming 乙 to 甲 through update is refused the same way, so the name check also covers
        // updates that collide with another role.
        Map<String, Object> change = role("甲" + tag, List.of(), List.of());
        change.put("id", jdbc.queryForObject("select ID from sys_role_manager where RoleName=?", String.class, "乙" + tag));
        assertThat(postJson("/sys/updateRoleMananger", change).getString("message")).isEqualTo("角色名称甲" + tag + " 已存在！");
        // Deleting an ID that matches no role must not answer OK.
        assertThat(getJson("/sys/deleteRoleMananger", "id", "no-such-role").getString("httpCode")).isNotEqualTo("OK");
        // The like pattern matches names ending in the tag. It counts exactly the two original
        // roles, so neither refused call wrote a row.
        assertThat(jdbc.queryForObject("select count(*) from sys_role_manager where RoleName like ?", Integer.class, "%" + tag)).isEqualTo(2);
    }

    @Test
    void aUserOfTheRoleSignsInWithItsMenusAndRights() throws Exception {
        // The role picks only the child menu and child right, so the login details below show
        // which parent entries the links pull in.
        postJson("/sys/addRoleMananger", role("甲" + tag, List.of("M2" + tag), List.of("G2" + tag)));
        String roleID = jdbc.queryForObject("select ID from sys_role_manager where RoleName=?", String.class, "甲" + tag);
        // A user of HOSP0001 and DEP0001 whose username is the bare tag, linked to the role
        // through roleIds.
        Map<String, Object> u = new HashMap<>();
        u.put("username", tag);
        u.put("fullName", "用户" + tag);
        u.put("hospitalID", "HOSP0001");
        u.put("departmentID", "DEP0001");
        u.put("state", 1);
        u.put("foreverState", 1);
        u.put("roleIds", List.of(roleID));
        assertThat(postJson("/sys/addUserInfo", u).getString("httpCode")).isEqualTo("OK");

        // Loads the user as the security layer does at sign-in, then casts to the program's
        // details type to reach its menus and rights.
        DjsaasUserDetails details = (DjsaasUserDetails) userDetailsService.loadUserByUsername(tag);
        // Authorities hold only USER. Menus and rights travel in separate fields rather than as
        // authorities.
        assertThat(details.getAuthorities()).extracting(Object::toString).containsExactly("USER");
        // Menus come back flat, parent and child side by side. Rights come back as a tree: one
        // entry with the parent's id, whose data holds the child.
        assertThat(details.getMenu()).extracting("id").containsExactly("M1" + tag, "M2" + tag);
        assertThat(details.getSelectRight()).extracting("id").containsExactly("G1" + tag);
        assertThat(details.getSelectRight().get(0).getData()).extracting("rightName").containsExactly("下级权限");

        // Calls the user menu tree endpoint signed in as this user through the user()
        // post-processor. The tree nests M2 under its one root, and the answer also echoes the
        // user.
        JSONObject tree = call(get("/sys/queryUserMenuManagerTree").with(user(details))).getJSONObject("data");
        JSONArray menus = tree.getJSONArray("treeData");
        assertThat(menus).hasSize(1);
        assertThat(menus.getJSONObject(0).getString("menuName")).isEqualTo("上级菜单");
        assertThat(menus.getJSONObject(0).getJSONArray("data").getJSONObject(0).getString("id")).isEqualTo("M2" + tag);
        assertThat(tree.getJSONObject("user").getString("username")).isEqualTo(tag);
    }

    @Test
    void menusAndRightsAreListedAsTreesAndMenusChanged() throws Exception {
        // The system's menu tree has one root, and its data array holds the child.
        JSONArray menus = getJson("/sys/queryMenuManagerTree", "systemID", system).getJSONArray("data");
        assertThat(menus).hasSize(1);
        assertThat(menus.getJSONObject(0).getJSONArray("data").getJSONObject(0).getString("menuName")).isEqualTo("下级菜单");
        // Passing a menu id lists that menu's children, each carrying its parent's name. An empty
        // id lists both menus of the system.
        JSONObject children = getJson("/sys/queryMenuManager", "systemID", system, "id", "M1" + tag).getJSONObject("data");
        assertThat(children.getIntValue("count")).isEqualTo(1);
        assertThat(children.getJSONArray("data").getJSONObject(0).getString("parentMenuName")).isEqualTo("上级菜单");
        assertThat(getJson("/sys/queryMenuManager", "systemID", system, "id", "").getJSONObject("data").getIntValue("count")).isEqualTo(2);

        // The body sends only id, name and address, and the database check shows MenuCode keeps
        // its inserted value C, so fields left out of the body are not cleared.
        assertThat(postJson("/sys/updateMenuManager", Map.of("id", "M2" + tag, "menuName", "改名菜单", "urlAdress", "/page/c"))
                .getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForMap("select MenuName, UrlAdress, MenuCode from sys_menu_manager where ID=?", "M2" + tag))
                .containsEntry("MenuName", "改名菜单").containsEntry("UrlAdress", "/page/c").containsEntry("MenuCode", "C");

        // Rights come back as a tree of the same shape as menus: one root with the child in its
        // data array.
        JSONArray rights = getJson("/sys/getSysRightInfoTree", "systemID", system).getJSONArray("data");
        assertThat(rights).hasSize(1);
        assertThat(rights.getJSONObject(0).getString("rightName")).isEqualTo("上级权限");
        assertThat(rights.getJSONObject(0).getJSONArray("data").getJSONObject(0).getString("rightName")).isEqualTo("下级权限");
    }
}
