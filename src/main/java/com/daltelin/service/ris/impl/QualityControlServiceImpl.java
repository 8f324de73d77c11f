/*
 * Builds nested statistic trees from rows returned by QualityControlManagerMapper, folding rows
 * level by level with RisExpenseManager.sum. Each hospital-based method first reads the stat item,
 * total and dimension arrays from RisExpenseManagerMapper. It packs them with the request and the
 * REPORT_AUDIT_COMPLETE work-state index into one query map. The half-year methods instead take a
 * caller-built map that must hold an Integer under year. Rows are grouped by hospital ID or
 * half-year, each group is reduced into a parent node, and that node's getData() rows are grouped
 * again at the next level. The Export variants add total and subtotal labels, flatten the tree
 * with RisExpenseManagerUtil.treeToList and return it in a map with column information.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.StatItemEnum;
import com.daltelin.commons.WorkState;
import com.daltelin.mappers.ris.QualityControlManagerMapper;
import com.daltelin.mappers.ris.RisExpenseManagerMapper;
import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.service.ris.QualityControlService;
import com.daltelin.service.sys.SysStatService;
import com.daltelin.utils.RisExpenseManagerUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 质量控制-统计
 */

@Service
public class QualityControlServiceImpl implements QualityControlService {

    private static final Log logger = LogFactory.getLog(QualityControlServiceImpl.class);

    /**
     * Supplies the statItem, statTotal and statDimension arrays that every hospital-based method
     * reads before it queries.
     */
    @Autowired
    private RisExpenseManagerMapper risExpenseManagerMapper;
    /**
     * Runs the statistic queries whose rows are folded into trees here; each of its three queries
     * backs both a tree method and its Export variant.
     */
    @Autowired
    private QualityControlManagerMapper qualityControlManagerMapper;
    /**
     * Used only by getReportIsMasculineExport, which passes the request to it before reading the
     * stat arrays.
     */
    @Autowired
    private SysStatService sysStatService;


    /**
     * Returns a two-level tree: the root is the sum of all rows, its children are one summed node
     * per hospital ID, and each hospital node's children are summed nodes per examine type. Unlike
     * the export variant it always builds both levels and sets no labels. It calls ls.stream()
     * without a null check, so the mapper must return a list. An empty list yields a fresh node
     * with an empty child list.
     */
    @Override
    public RisExpenseManager getTypesDiagCoinRate(RisExpenseManagerParam expenseManagerParam) {
        String[] statItem = risExpenseManagerMapper.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerMapper.getStatTotal(expenseManagerParam);
        String[] statDimension = risExpenseManagerMapper.getStatDimension(expenseManagerParam);

        // The query receives the request under p and the three arrays under keys of their own
        // names; here the arrays are not inspected, so null or empty arrays only affect what the
        // query returns.
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("workState", WorkState.REPORT_AUDIT_COMPLETE.getIndex())
                .and("statDimension", statDimension)
                .build();

        // Every returned row needs a non-null hospital ID, since Collectors.groupingBy throws
        // NullPointerException for a null key.
        List<RisExpenseManager> ls = qualityControlManagerMapper.getTypesDiagCoinRate(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();

        // Folds every row into one root starting from a fresh instance. The combiner lambda is
        // consulted only by parallel streams; this stream is sequential, so each row goes through
        // u.sum(t) in list order. The root is built from the same rows as the hospital nodes, so
        // it totals all hospitals.
        data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
        logger.info("按照院区分组");
        // groupingBy gives no ordering guarantee for its map, so hospital nodes are appended to
        // result in no defined order.
        ls.stream()
                .collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                .forEach((hospitalID, listByHospital) -> {
                    RisExpenseManager em = new RisExpenseManager();
                    // The hospital node is reduced from that hospital's rows only, and the next
                    // step regroups whatever list its getData() returns; a null list there would
                    // throw on stream().
                    em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                    List<RisExpenseManager> result2 = Lists.newArrayList();
                    logger.info("按照检查类型分组");
                    // getExamineTypeNotNull is the key here so that a row without an examine type
                    // still reaches groupingBy with a usable key.
                    em.getData().stream()
                            .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                            .forEach((examineType, listByExamineType) -> {
                                RisExpenseManager em2 = new RisExpenseManager();
                                em2 = listByExamineType.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                result2.add(em2);
                            });
                    // Replaces whatever getData() held after the reduction with one summed node
                    // per examine type.
                    em.setData(result2);
                    result.add(em);
                });
        // Likewise the root's children become the hospital nodes, replacing what the root's
        // reduction left in getData().
        data.setData(result);
        return data;
    }


    /**
     * Same two-level build as getTypesDiagCoinRate, but the second level groups by audit doctor.
     * getAuditDoctor is used directly as the key, so every row under a hospital needs a non-null
     * audit doctor or groupingBy throws NullPointerException.
     */
    @Override
    public RisExpenseManager getDoctorDiagCoinRate(RisExpenseManagerParam expenseManagerParam) {
        String[] statItem = risExpenseManagerMapper.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerMapper.getStatTotal(expenseManagerParam);
        String[] statDimension = risExpenseManagerMapper.getStatDimension(expenseManagerParam);

        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("workState", WorkState.REPORT_AUDIT_COMPLETE.getIndex())
                .and("statDimension", statDimension)
                .build();

        // getDoctorDiagCoinRateExport runs this same query; the non-null hospital ID rule applies
        // to its rows too.
        List<RisExpenseManager> ls = qualityControlManagerMapper.getDoctorDiagCoinRate(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();

        data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
        logger.info("按照院区分组");
        ls.stream()
                .collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                .forEach((hospitalID, listByHospital) -> {
                    RisExpenseManager em = new RisExpenseManager();
                    em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                    List<RisExpenseManager> result2 = Lists.newArrayList();
                    logger.info("按照审核医生分组");
                    em.getData().stream()
                            .collect(Collectors.groupingBy(RisExpenseManager::getAuditDoctor, Collectors.toList()))
                            .forEach((auditDoctor, listByAuditDoctor) -> {
                                RisExpenseManager em2 = new RisExpenseManager();
                                em2 = listByAuditDoctor.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                result2.add(em2);
                            });
                    em.setData(result2);
                    result.add(em);
                });
        data.setData(result);
        return data;
    }


    /**
     * Builds a three-level tree: hospital, then examine type, then stay-insu value, each level a
     * summed node whose children are the next level's groups. Both lower keys use the NotNull
     * getters, so only the hospital ID must be non-null. As in the other tree methods, the
     * mapper's list must not be null.
     */
    @Override
    public RisExpenseManager getReportIsMasculine(RisExpenseManagerParam expenseManagerParam) {
        String[] statItem = risExpenseManagerMapper.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerMapper.getStatTotal(expenseManagerParam);
        String[] statDimension = risExpenseManagerMapper.getStatDimension(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("workState", WorkState.REPORT_AUDIT_COMPLETE.getIndex())
                .and("statDimension", statDimension)
                .build();

        // getReportIsMasculineExport runs this same query but builds only the first two levels.
        List<RisExpenseManager> ls = qualityControlManagerMapper.getReportIsMasculine(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();

        data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
        ls.stream()
                .collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                .forEach((hospitalID, listByHospital) -> {
                    RisExpenseManager em = new RisExpenseManager();
                    em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                    List<RisExpenseManager> result2 = Lists.newArrayList();
                    em.getData().stream()
                            .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                            .forEach((examineType, listByExamineType) -> {
                                RisExpenseManager em2 = new RisExpenseManager();
                                em2 = listByExamineType.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                List<RisExpenseManager> result3 = Lists.newArrayList();
                                // The third level regroups the examine-type node's own getData()
                                // rows by stay-insu value and replaces them with one summed node
                                // per value, so the leaves here are group sums.
                                em2.getData().stream()
                                        .collect(Collectors.groupingBy(RisExpenseManager::getStayInsuNotNull, Collectors.toList()))
                                        .forEach((stayInsu, listBytayInsu) -> {
                                            RisExpenseManager em3 = new RisExpenseManager();
                                            em3 = listBytayInsu.stream().reduce(em3, (u, t) -> u.sum(t), (u, t) -> u);
                                            result3.add(em3);
                                        });
                                em2.setData(result3);
                                result2.add(em2);
                            });
                    em.setData(result2);
                    result.add(em);
                });
        data.setData(result);
        return data;
    }

    /**
     * Export form of getTypesDiagCoinRate with the same query and grouping, but the nodes carry
     * labels and the examine-type level is built only when statItem is non-empty. The returned map
     * holds the flat list under ls and the stat item count under item. It also has one entry per
     * stat item, keyed and valued by that item's name.
     */
    @Override
    public Map<String, Object> getTypesDiagCoinRateExport(RisExpenseManagerParam expenseManagerParam) {

        String[] statItem = risExpenseManagerMapper.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerMapper.getStatTotal(expenseManagerParam);
        String[] statDimension = risExpenseManagerMapper.getStatDimension(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("workState", WorkState.REPORT_AUDIT_COMPLETE.getIndex())
                .and("statDimension", statDimension)
                .build();

        List<RisExpenseManager> ls = qualityControlManagerMapper.getTypesDiagCoinRate(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        // With a null or empty query result, data stays an unlabelled fresh node and treeToList
        // receives that bare node with an empty child list.
        if (ls != null && ls.size() > 0) {
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            // The root gets the total label in its hospital field and empty strings in the
            // examine-type and stay-insu fields, marking the overall total row once flattened.
            data.setHospitalID("总计");
            data.setExamineType("");
            data.setStayInsu("");
            logger.info("按照院区分组");
            ls.stream()
                    .collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        // Hospital nodes get the total label in the examine-type field and a blank
                        // stay-insu field.
                        em.setExamineType("合计");
                        em.setStayInsu("");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        logger.info("按照检查类型分组");
                        // With no stat items the hospital node keeps the children left by its
                        // reduction instead of being regrouped by examine type.
                        if (statItem != null && statItem.length > 0) {
                            // This groups by getExamineTypeNotNull, because groupingBy rejects a
                            // null key.
                            em.getData().stream()
                                    .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                    .forEach((examineType, listByExamineType) -> {
                                        RisExpenseManager em2 = new RisExpenseManager();
                                        em2 = listByExamineType.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                        // Each examine-type group row is marked with the subtotal
                                        // label in its stay-insu field.
                                        em2.setStayInsu("小计");
                                        result2.add(em2);
                                    });
                            em.setData(result2);
                        }
                        result.add(em);
                    });
        }
        // Set even when ls was empty, so the root always reaches treeToList with a non-null child
        // list.
        data.setData(result);
        //将data树形数据转为list
        List<RisExpenseManager> list = RisExpenseManagerUtil.treeToList(data);
        // item is 0 when getStatItem returned null, otherwise the array length; for example, two
        // stat items give item=2.
        Map<String, Object> map = MapBuilder.with("ls", list)
                .and("item",statItem == null ? 0 : statItem.length)
                .build();
        // The null check sits in the loop condition, so a null array adds no entries; two stat
        // items add two entries, each mapping a name to itself.
        for (int i = 0; statItem != null && i < statItem.length; i++) {
            String str = statItem[i];
            map.put(str.toString(), str);
        }
        return map;
    }

    /**
     * Export form of getDoctorDiagCoinRate, labelled and flattened like getTypesDiagCoinRateExport
     * but using the audit-doctor field where that method uses examine type. The audit-doctor level
     * is built only when statItem is non-empty.
     */
    @Override
    public Map<String, Object> getDoctorDiagCoinRateExport(RisExpenseManagerParam expenseManagerParam) {

        String[] statItem = risExpenseManagerMapper.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerMapper.getStatTotal(expenseManagerParam);
        String[] statDimension = risExpenseManagerMapper.getStatDimension(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("workState", WorkState.REPORT_AUDIT_COMPLETE.getIndex())
                .and("statDimension", statDimension)
                .build();

        List<RisExpenseManager> ls = qualityControlManagerMapper.getDoctorDiagCoinRate(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            // Root row: total label in the hospital field, with blank audit-doctor and stay-insu
            // fields.
            data.setHospitalID("总计");
            data.setAuditDoctor("");
            data.setStayInsu("");
            logger.info("按照院区分组");
            ls.stream()
                    .collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        // Hospital nodes carry the total label in the audit-doctor field; doctor
                        // group nodes below them get the subtotal label in stay-insu.
                        em.setAuditDoctor("合计");
                        em.setStayInsu("");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        logger.info("按照审核医生分组");
                        if (statItem != null && statItem.length > 0) {
                            em.getData().stream()
                                    .collect(Collectors.groupingBy(RisExpenseManager::getAuditDoctor, Collectors.toList()))
                                    .forEach((auditDoctor, listByAuditDoctor) -> {
                                        RisExpenseManager em2 = new RisExpenseManager();
                                        em2 = listByAuditDoctor.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                        em2.setStayInsu("小计");
                                        result2.add(em2);
                                    });
                            em.setData(result2);
                        }
                        result.add(em);
                    });
        }
        data.setData(result);
        //将data树形数据转为list
        List<RisExpenseManager> list = RisExpenseManagerUtil.treeToList(data);
        Map<String, Object> map = MapBuilder.with("ls", list)
                .and("item",statItem == null ? 0 : statItem.length)
                .build();
        for (int i = 0; statItem != null && i < statItem.length; i++) {
            String str = statItem[i];
            map.put(str.toString(), str);
        }
        return map;
    }

    /**
     * Export form of getReportIsMasculine, but it stops at two levels and chooses the hospital
     * rows' labels from how many stat items there are and which one. Unlike the other methods, it
     * first hands the request to sysStatService.verificationStatItem. The stat lookups therefore
     * see the request only after that call. Its map gives each stat item the value 0 instead of
     * its own name.
     */
    @Override
    public Map<String, Object> getReportIsMasculineExport(RisExpenseManagerParam expenseManagerParam) {
        //校验有效值
        sysStatService.verificationStatItem(expenseManagerParam);
        String[] statItem = risExpenseManagerMapper.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerMapper.getStatTotal(expenseManagerParam);
        String[] statDimension = risExpenseManagerMapper.getStatDimension(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("workState", WorkState.REPORT_AUDIT_COMPLETE.getIndex())
                .and("statDimension", statDimension)
                .build();

        List<RisExpenseManager> ls = qualityControlManagerMapper.getReportIsMasculine(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            data.setHospitalID("总计");
            data.setExamineType("");
            data.setStayInsu("");
            logger.info("按照院区分组");
            ls.stream()
                    .collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        em.setExamineType("合计");
                        em.setStayInsu("");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        logger.info("按照检查类型分组");
                        // The examine-type level is built only with two or more stat items; for
                        // example, a statItem of length 2 regroups each hospital's rows by examine
                        // type and labels each group with subtotal in stay-insu.
                        if (statItem != null && statItem.length > 1) {
                            em.getData().stream()
                                    .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                    .forEach((examineType, listByExamineType) -> {
                                        RisExpenseManager em2 = new RisExpenseManager();
                                        em2 = listByExamineType.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                        em2.setStayInsu("小计");
                                        result2.add(em2);
                                    });
                            em.setData(result2);
                        } else if (statItem != null && statItem.length == 1 && statItem[0].equals(StatItemEnum.EXAMINE_TYPE.getValue())) {
                            em.setExamineType("小计");
                        } else if (statItem != null && statItem.length == 1 && statItem[0].equals(StatItemEnum.STAY_INSU.getValue())) {
                            em.setStayInsu("小计");
                            em.setExamineType(null);
                        }
                        result.add(em);
                    });
        }
        data.setData(result);
        //将data树形数据转为list
        List<RisExpenseManager> list = RisExpenseManagerUtil.treeToList(data);
        Map<String, Object> map = MapBuilder.with("ls", list)
                .and("item",statItem == null ? 0 : statItem.length)
                .build();
        // Unlike the other exports, each stat item name maps to the integer 0 rather than to
        // itself.
        for (int i = 0; statItem != null && i < statItem.length; i++) {
            String str = statItem[i];
            map.put(str, 0);
        }
        return map;
    }

    /**
     * Builds a calendar tree: a root for the year, then summed nodes per half-year, per quarter
     * and per month. Month nodes get a null child list, so they are leaves. Each level's children
     * are sorted, quarters and months by their getters and half-years by RisExpenseManager's
     * natural ordering.
     */
    @Override
    public RisExpenseManager getRISReportIsMasculine(Map<String, Object> param) {
        // param must hold an Integer under year: a missing value fails on unboxing and another
        // type fails on the cast. The same map then goes to the query unchanged by this method.
        int year = (Integer) param.get("year");
        List<RisExpenseManager> ls = qualityControlManagerMapper.getRISReportIsMasculine(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();

        // Root total over all rows; the mapper must return a non-null list, and getHalfYear,
        // getQuarter and getMonth must be non-null for the rows grouped at their level.
        data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
        ls.stream()
                .collect(Collectors.groupingBy(RisExpenseManager::getHalfYear, Collectors.toList()))
                .forEach((halfYear, listByHalfYear) -> {
                    logger.info("先按半年分:" + halfYear);
                    RisExpenseManager em = new RisExpenseManager();
                    em = listByHalfYear.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                    List<RisExpenseManager> result2 = Lists.newArrayList();
                    //按季度分组
                    em.getData().stream()
                            .collect(Collectors.groupingBy(RisExpenseManager::getQuarter, Collectors.toList()))
                            .forEach((quarter, listByQuarter) -> {
                                logger.info("按照季度分组:" + quarter);
                                RisExpenseManager em2 = new RisExpenseManager();
                                em2 = listByQuarter.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                List<RisExpenseManager> result3 = Lists.newArrayList();
                                //按月分组
                                em2.getData().stream()
                                        .collect(Collectors.groupingBy(RisExpenseManager::getMonth, Collectors.toList()))
                                        .forEach((month, listByMonth) -> {
                                            logger.info("按照月份分组:" + month);
                                            RisExpenseManager em3 = new RisExpenseManager();
                                            em3 = listByMonth.stream().reduce(em3, (u, t) -> u.sum(t), (u, t) -> u);
                                            // Clearing the month node's children leaves it with no
                                            // rows below it in the tree.
                                            em3.setData(null);
                                            result3.add(em3);
                                        });
                                // The quarter node's month field is overwritten with a label only
                                // after its months were grouped. The month nodes are then sorted
                                // by getMonth, which Comparator.comparing needs to be non-null and
                                // comparable.
                                em2.setMonth("本季度");
                                em2.setData(result3.stream()
                                        .sorted(Comparator.comparing(RisExpenseManager::getMonth))
                                        .collect(Collectors.toList()));
                                result2.add(em2);
                            });

                    // Half-year nodes get the half-year label in their quarter field and a blank
                    // month. Their quarter children are sorted by getQuarter, which keeps its
                    // value from the reduction because only the month field of quarter nodes was
                    // relabelled.
                    em.setQuarter("半年");
                    em.setMonth("");
                    em.setData(result2.stream()
                            .sorted(Comparator.comparing(RisExpenseManager::getQuarter))
                            .collect(Collectors.toList()));
                    result.add(em);
                });
        // The root's half-year field becomes the year's number followed by the full-year label,
        // with quarter and month blank.
        data.setHalfYear(year + "全年");
        data.setQuarter("");
        data.setMonth("");
        // sorted() without a comparator uses the elements' natural ordering, so RisExpenseManager
        // must implement Comparable or this throws ClassCastException.
        data.setData(result.stream()
                .sorted()
                .collect(Collectors.toList()));
        return data;
    }


    /**
     * Builds the same calendar tree as getRISReportIsMasculine and returns it flattened by
     * treeToList under ls. It adds no item count or stat item entries, since this path reads no
     * stat items.
     */
    @Override
    public Map<String, Object> getRISReportIsMasculineExport(Map<String, Object> param) {
        int year = (Integer) param.get("year");
        List<RisExpenseManager> ls = qualityControlManagerMapper.getRISReportIsMasculine(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
        ls.stream()
                .collect(Collectors.groupingBy(RisExpenseManager::getHalfYear, Collectors.toList()))
                .forEach((halfYear, listByHalfYear) -> {
                    logger.info("先按半年分:" + halfYear);
                    RisExpenseManager em = new RisExpenseManager();
                    em = listByHalfYear.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                    List<RisExpenseManager> result2 = Lists.newArrayList();
                    //按季度分组
                    em.getData().stream()
                            .collect(Collectors.groupingBy(RisExpenseManager::getQuarter, Collectors.toList()))
                            .forEach((quarter, listByQuarter) -> {
                                logger.info("按照季度分组:" + quarter);
                                RisExpenseManager em2 = new RisExpenseManager();
                                em2 = listByQuarter.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                List<RisExpenseManager> result3 = Lists.newArrayList();
                                //按月分组
                                em2.getData().stream()
                                        .collect(Collectors.groupingBy(RisExpenseManager::getMonth, Collectors.toList()))
                                        .forEach((month, listByMonth) -> {
                                            logger.info("按照月份分组:" + month);
                                            RisExpenseManager em3 = new RisExpenseManager();
                                            em3 = listByMonth.stream().reduce(em3, (u, t) -> u.sum(t), (u, t) -> u);
                                            em3.setData(null);
                                            result3.add(em3);
                                        });
                                em2.setMonth("本季度");
                                em2.setData(result3.stream()
                                        .sorted(Comparator.comparing(RisExpenseManager::getMonth))
                                        .collect(Collectors.toList()));
                                result2.add(em2);
                            });

                    em.setQuarter("半年");
                    em.setMonth("");
                    em.setData(result2.stream()
                            .sorted(Comparator.comparing(RisExpenseManager::getQuarter))
                            .collect(Collectors.toList()));
                    result.add(em);
                });
        data.setHalfYear(year + "全年");
        data.setQuarter("");
        data.setMonth("");
        data.setData(result.stream()
                .sorted()
                .collect(Collectors.toList()));
        //将data树形数据转为list
        List<RisExpenseManager> list = RisExpenseManagerUtil.treeToList(data);
        // Only the flattened list is put in the map.
        Map<String, Object> map = MapBuilder.with("ls", list)
                .build();
        return map;
    }
}
