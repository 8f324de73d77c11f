/*
 * Defines the exam workflow states, each pairing a display label with a unique numeric code, and
 * builds lookups over them for status filters and page routing. getName(Integer) turns a stored
 * code back into its label. getRISWorkState lists the selectable states with the filter groups
 * each belongs to, while getWorkSateByGroup lists the same groups keyed by group label with their
 * member state labels. The two list builders encode one grouping from opposite sides, so changing
 * membership in one needs a matching change in the other to keep them consistent.
 * getPageTypeByWorkStates picks an editing page from a set of codes.
 */
package com.daltelin.commons;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public enum WorkState {
    /**
     * Codes fall in bands by constant: 1000 to 1120 run from DELETE_CHECKED through the queue
     * states, 2000 to 2500 cover sampling, shooting, QA, production and RECEIVED, 3000 to 3080
     * hold the report writing and audit states, and 4010 to 4040 hold revision and confirmation;
     * no two constants share a code, which getName(Integer) relies on.
     */
    DELETE_CHECKED("删除检查", 1000),

    ACCEPTED("已接受",1001),
    RESERVED("已预约", 1010),
    REGISTRATION_COMPLETE("登记完成", 1020),
    CLINICAL_PREPARATION("诊前准备", 1022),
    ALREADY_SIGNED_IN("已签到", 1030),

    INQUEUE("排队中", 1100),
    HANG_IN_LINE("排队挂起", 1110),
    LINED_UP_TO_ABANDON("排队弃号", 1120),

    HAVE_BEEN_DRAWN("已取材", 2000),
    CHECK_IS_READY("检查就绪", 2001),
    WAITING_SHOOT("等待摄片", 2005),
    CHECKING("摄片中", 2010),
    CHECK_THE_HANG("检查挂起", 2020),
    RESHOOT("重新摄片", 2030),
    RESHOOTING("重摄中", 2031),
    ADDSHOOT("追加摄片", 2040),
    ADDSHOOTING("追摄中", 2041),
    SHOOT_COMPLETE("摄片完成", 2050),
    RESHOOT_COMPLETE("重摄完成", 2060),
    ADDSHOOT_COMPLETE("追摄完成", 2070),
    QASTART("QA开始", 2080),
    QAEND("QA完成", 2090),
    PRODUCTION_PROCESS("制片过程中", 2100),
    HAS_PRODUCTION("已制片", 2110),
    CHECK_COMPLETE("检查完成", 2120),

    RECEIVED("已签收", 2500),

    REPORT_PRE_WRITE("预写中", 3000),
    REPORT_PRE_WRITE_COMPLETE("预写完成", 3010),
    REPORT_BACK("报告回退", 3020),
    BACK_DEP("回科", 3030),
    WRITE_REQUEST("请求书写", 3035),
    REPORT_WRITE("书写中", 3040),
    REPORT_WRITE_COMPLETE("书写完成", 3050),
    AUDIT_REQUEST("审核请求", 3060),
    REPORT_AUDIT("审核中", 3070),
    REPORT_AUDIT_COMPLETE("审核完成", 3080),

    REVISE_REQUEST("修订请求", 4010),
    REPORT_REVISE("修订中", 4020),
    REPORT_REVISE_COMPLETE("修订完成", 4030),
    REPORT_CONFIRMED("报告已确认", 4040),

    ;



    WorkState(String name, int index) {
        this.name = name;
        this.index = index;
    }

    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    /**
     * Each constant is one shared instance, so these setters change the code or label for every
     * user of that constant; changing a code also changes what getName(Integer) and
     * getPageTypeByWorkStates match.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Scans the constants in declaration order and returns the label of the first whose code
     * equals the unboxed argument; for example 3040 gives REPORT_WRITE's label, while null or an
     * unknown code such as 9999 gives null.
     */
    public static String getName(Integer index) {
        if (index == null) {
            return null;
        }
        for (WorkState c : WorkState.values()) {
            if (c.getIndex() == index) {
                return c.getName();
            }
        }
        return null;
    }

    /**
     * Builds, on each call, one map per selectable state holding its code under value, its label
     * under name, and under group either null or a fixed-size list of the filter group labels it
     * counts toward. Entries run in ascending code order, and not every constant is listed:
     * ACCEPTED, HAVE_BEEN_DRAWN, PRODUCTION_PROCESS, HAS_PRODUCTION, CHECK_COMPLETE, RECEIVED,
     * BACK_DEP and REPORT_CONFIRMED are absent.
     */
    public static List<Map<String, Object>> getRISWorkState() {
        List<Map<String, Object>> mapList = Lists.newArrayList();

        // States with a null group, such as DELETE_CHECKED, belong to none of the group labels
        // that getWorkSateByGroup builds.
        mapList.add(MapBuilder.with("value", DELETE_CHECKED.getIndex()).and("name", DELETE_CHECKED.getName()).and("group", null).build());

        mapList.add(MapBuilder.with("value", RESERVED.getIndex()).and("name", RESERVED.getName()).and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", REGISTRATION_COMPLETE.getIndex()).and("name", REGISTRATION_COMPLETE.getName()).and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", CLINICAL_PREPARATION.getIndex()).and("name", CLINICAL_PREPARATION.getName()).and("group", null).build());
        mapList.add(MapBuilder.with("value", ALREADY_SIGNED_IN.getIndex()).and("name", ALREADY_SIGNED_IN.getName()).and("group", null).build());

        mapList.add(MapBuilder.with("value", INQUEUE.getIndex()).and("name", INQUEUE.getName()).and("group", null).build());
        mapList.add(MapBuilder.with("value", HANG_IN_LINE.getIndex()).and("name", HANG_IN_LINE.getName()).and("group", null).build());
        mapList.add(MapBuilder.with("value", LINED_UP_TO_ABANDON.getIndex()).and("name", LINED_UP_TO_ABANDON.getName()).and("group", null).build());

        mapList.add(MapBuilder.with("value", CHECK_IS_READY.getIndex()).and("name", CHECK_IS_READY.getName()).and("group", null).build());
        mapList.add(MapBuilder.with("value", WAITING_SHOOT.getIndex()).and("name", WAITING_SHOOT.getName()).and("group", Arrays.asList("未QA")).build());
        // The label here is a literal that equals CHECKING's label as declared, so a later setName
        // on CHECKING leaves this entry unchanged.
        mapList.add(MapBuilder.with("value", CHECKING.getIndex()).and("name", "摄片中").and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", CHECK_THE_HANG.getIndex()).and("name", CHECK_THE_HANG.getName()).and("group", null).build());
        mapList.add(MapBuilder.with("value", RESHOOT.getIndex()).and("name", RESHOOT.getName()).and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", RESHOOTING.getIndex()).and("name", RESHOOTING.getName()).and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", ADDSHOOT.getIndex()).and("name", ADDSHOOT.getName()).and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", ADDSHOOTING.getIndex()).and("name", ADDSHOOTING.getName()).and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", SHOOT_COMPLETE.getIndex()).and("name", SHOOT_COMPLETE.getName()).and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", RESHOOT_COMPLETE.getIndex()).and("name", RESHOOT_COMPLETE.getName()).and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", ADDSHOOT_COMPLETE.getIndex()).and("name", ADDSHOOT_COMPLETE.getName()).and("group", Arrays.asList("未QA")).build());
        mapList.add(MapBuilder.with("value", QASTART.getIndex()).and("name", QASTART.getName()).and("group", null).build());
        mapList.add(MapBuilder.with("value", QAEND.getIndex()).and("name", QAEND.getName()).and("group", Arrays.asList("未报告")).build());

        mapList.add(MapBuilder.with("value", REPORT_PRE_WRITE.getIndex()).and("name", REPORT_PRE_WRITE.getName()).and("group", Arrays.asList("未报告")).build());
        mapList.add(MapBuilder.with("value", REPORT_PRE_WRITE_COMPLETE.getIndex()).and("name", REPORT_PRE_WRITE_COMPLETE.getName()).and("group", Arrays.asList("未报告")).build());
        mapList.add(MapBuilder.with("value", REPORT_BACK.getIndex()).and("name", REPORT_BACK.getName()).and("group", Arrays.asList("未报告")).build());
        mapList.add(MapBuilder.with("value", WRITE_REQUEST.getIndex()).and("name", WRITE_REQUEST.getName()).and("group", Arrays.asList("未报告")).build());
        mapList.add(MapBuilder.with("value", REPORT_WRITE.getIndex()).and("name", REPORT_WRITE.getName()).and("group", Arrays.asList("未报告")).build());
        // A state may belong to several groups: REPORT_WRITE_COMPLETE counts toward both 未审核 and
        // 书写完成, mirroring list3 and list4 below.
        mapList.add(MapBuilder.with("value", REPORT_WRITE_COMPLETE.getIndex()).and("name", REPORT_WRITE_COMPLETE.getName()).and("group", Arrays.asList("未审核", "书写完成")).build());
        mapList.add(MapBuilder.with("value", AUDIT_REQUEST.getIndex()).and("name", AUDIT_REQUEST.getName()).and("group", Arrays.asList("未审核")).build());
        mapList.add(MapBuilder.with("value", REPORT_AUDIT.getIndex()).and("name", REPORT_AUDIT.getName()).and("group", Arrays.asList("未审核")).build());
        mapList.add(MapBuilder.with("value", REPORT_AUDIT_COMPLETE.getIndex()).and("name", REPORT_AUDIT_COMPLETE.getName()).and("group", Arrays.asList("审核完成", "报告完成")).build());
        mapList.add(MapBuilder.with("value", REVISE_REQUEST.getIndex()).and("name", REVISE_REQUEST.getName()).and("group", null).build());
        mapList.add(MapBuilder.with("value", REPORT_REVISE.getIndex()).and("name", REPORT_REVISE.getName()).and("group", null).build());
        // 报告完成 is shared by REPORT_AUDIT_COMPLETE and REPORT_REVISE_COMPLETE, matching list7 in
        // getWorkSateByGroup.
        mapList.add(MapBuilder.with("value", REPORT_REVISE_COMPLETE.getIndex()).and("name", REPORT_REVISE_COMPLETE.getName()).and("group", Arrays.asList("修订完成", "报告完成")).build());

        return mapList;
    }

    /**
     * Returns one map per group, with the group label under name and a new mutable list of member
     * state labels under group; members are listed by label rather than by code.
     */
    public static List<Map<String, Object>> getWorkSateByGroup() {
        List<Map<String, Object>> mapList = Lists.newArrayList();

        List<String> list = Lists.newArrayList();
        // The first entry, labelled 清除, carries an empty member list.
        mapList.add(MapBuilder.with("name", "清除").and("group", list).build());

        List<String> list1 = Lists.newArrayList();
        list1.add(RESERVED.getName());
        list1.add(REGISTRATION_COMPLETE.getName());
        list1.add(WAITING_SHOOT.getName());
        list1.add(CHECKING.getName());
        list1.add(SHOOT_COMPLETE.getName());
        list1.add(RESHOOT.getName());
        list1.add(RESHOOTING.getName());
        list1.add(RESHOOT_COMPLETE.getName());
        list1.add(ADDSHOOT.getName());
        list1.add(ADDSHOOTING.getName());
        list1.add(ADDSHOOT_COMPLETE.getName());
        // These eleven labels are exactly the states tagged 未QA in getRISWorkState.
        mapList.add(MapBuilder.with("name", "未QA").and("group", list1).build());

        List<String> list2 = Lists.newArrayList();
        list2.add(QAEND.getName());
        list2.add(REPORT_PRE_WRITE.getName());
        list2.add(REPORT_PRE_WRITE_COMPLETE.getName());
        list2.add(REPORT_BACK.getName());
        list2.add(REPORT_WRITE.getName());
        list2.add(WRITE_REQUEST.getName());
        mapList.add(MapBuilder.with("name", "未报告").and("group", list2).build());

        List<String> list3 = Lists.newArrayList();
        list3.add(REPORT_WRITE_COMPLETE.getName());
        list3.add(AUDIT_REQUEST.getName());
        list3.add(REPORT_AUDIT.getName());
        mapList.add(MapBuilder.with("name", "未审核").and("group", list3).build());

        // Groups overlap: REPORT_WRITE_COMPLETE is also in list3, so one state can match more than
        // one group entry.
        List<String> list4 = Lists.newArrayList();
        list4.add(REPORT_WRITE_COMPLETE.getName());
        mapList.add(MapBuilder.with("name", "书写完成").and("group", list4).build());

        List<String> list5 = Lists.newArrayList();
        list5.add(REPORT_AUDIT_COMPLETE.getName());
        mapList.add(MapBuilder.with("name", "审核完成").and("group", list5).build());

        List<String> list6 = Lists.newArrayList();
        list6.add(REPORT_REVISE_COMPLETE.getName());
        mapList.add(MapBuilder.with("name", "修订完成").and("group", list6).build());

        // 报告完成 is the union of the audit-complete and revise-complete groups built just above.
        List<String> list7 = Lists.newArrayList();
        list7.add(REPORT_AUDIT_COMPLETE.getName());
        list7.add(REPORT_REVISE_COMPLETE.getName());
        mapList.add(MapBuilder.with("name", "报告完成").and("group", list7).build());

        return mapList;
    }

    /**
     * 通过当前检查状态获取跳转的页面（1，报告编辑页面，2，审核，3，修订）
     */
    public static int getPageTypeByWorkStates(List<Integer> workStates) {
        // A null or empty list yields 0. Otherwise elements are checked in list order, and the
        // first one equal to REPORT_WRITE, REPORT_AUDIT or REPORT_REVISE decides the result; so
        // [3050, 3070, 3040] returns 2, because 3070 comes before 3040.
        if (workStates != null && workStates.size() > 0) {
            // Each element is unboxed to int, so a null entry in the list throws
            // NullPointerException.
            for (int i : workStates) {
                if (i == REPORT_WRITE.getIndex()) {
                    return 1;
                }
                if (i == REPORT_AUDIT.getIndex()) {
                    return 2;
                }
                if (i == REPORT_REVISE.getIndex()) {
                    return 3;
                }
            }
        }
        // Also reached when no element is one of the three codes, e.g. [3050, 4030].
        return 0;
    }

}
