/*
 * Builds RIS fee and workload statistics for a Spring service layer. Each stat method loads flat
 * rows through the injected mapper, folds them into a grand-total node with the rows' own sum or
 * applySum, and then regroups them into nested levels such as hospital, office, doctor, date or
 * examine type. Export methods return a map for a report, or flatten a labelled tree with
 * RisExpenseManagerUtil.treeToList. Apart from the two injected beans the class holds no state,
 * but several methods change the param or row objects they are given. The remote diagnosis methods
 * merge per-hospital counts and format average durations.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.ris.RisExpenseManagerMapper;
import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.models.ris.RisRemoteDiagnosis;
import com.daltelin.models.ris.RisReqManager;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.service.ris.RisExpenseManagerService;
import com.daltelin.service.sys.SysStatService;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.RisExpenseManagerUtil;
import com.daltelin.utils.StringUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: ris费控统计
 */
@Service
public class RisExpenseManagerServiceImpl implements RisExpenseManagerService {
    /**
     * Written only with fixed start/end marker text around the grouping stages, so the log shows
     * how far a request got but no values.
     */
    private static final Log logger = LogFactory.getLog(RisExpenseManagerServiceImpl.class);
    /**
     * Runs every query in this class. Its getStatItem, getStatTotal and getStatDimension calls
     * take the request param, and their arrays go back into the main query's parameter map under
     * statItem, statTotal and statDimension.
     */
    @Autowired
    private RisExpenseManagerMapper risExpenseManagerManager;
    /**
     * Its verificationStatItem is called with the request param at the start of most stat methods,
     * and always before the mapper's getStat* calls. Several methods skip it, including the
     * exam-part, zero-fee, fee-detail, remote diagnosis and request-exam methods.
     */
    @Autowired
    private SysStatService sysStatService;

    /**
     * Builds a three-level tree. The returned node is the reduction of every row, its data holds
     * one node per hospital, and each hospital node's data holds one node per request date. Every
     * level is built the same way: start from an empty RisExpenseManager, fold the rows in with
     * sum, then regroup that node's getData() to make the next level. With no rows the result is
     * an empty node whose data is an empty list.
     */
    @Override
    public RisExpenseManager getFeesStat(RisExpenseManagerParam expenseManagerParam) {
        // Called first, so the column arrays below are fetched only after the param has gone
        // through verificationStatItem.
        sysStatService.verificationStatItem(expenseManagerParam);

        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        String[] statDimension = risExpenseManagerManager.getStatDimension(expenseManagerParam);
        // The query gets the request as p plus the three column arrays. statDimension is passed
        // only by the fee and stay-insurance queries and their exports.
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("statDimension", statDimension)
                .build();
        // The rows are the only input to the tree below. Nothing else is queried, so every total
        // comes from folding these rows.
        List<RisExpenseManager> ls = risExpenseManagerManager.getFeesStat(param);

        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        // Covers both a null and an empty list. In either case data stays a fresh node and still
        // gets an empty child list at the end.
        if (ls != null && ls.size() > 0) {
            // The identity is a new node, and the combiner returns its left argument unchanged.
            // That is only sound while the stream stays sequential, because a parallel reduce
            // would drop the right-hand partial results. Every reduce in this class uses the same
            // pattern.
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            // groupingBy gives no guaranteed order, so hospital nodes come out in the map's
            // iteration order, not the query's row order.
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalIDNotNull, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        // em is reassigned to the reduced node. The level below then works on
                        // em.getData() after the reduction, not on listByHospital directly.
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        // Second level: this hospital's rows are split by request date, and each
                        // date group is folded into its own node.
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getReqDateNotNull, Collectors.toList()))
                                .forEach((reqDate, listByReqDate) -> {
                                    RisExpenseManager em2 = new RisExpenseManager();
                                    em2 = listByReqDate.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                    result2.add(em2);
                                });
                        // Replaces the data the reduction left on em with the per-date nodes, so
                        // em ends with one child per distinct request date key.
                        em.setData(result2);
                        result.add(em);
                    });
        }
        // Set even when no rows came back, so callers always find a non-null data list on the
        // root.
        data.setData(result);
        return data;
    }

    /**
     * Export variant. Instead of a tree it returns a map for a report: the raw query rows under
     * ls, the number of statItem columns under item, the column aliases under total, and one entry
     * per alias set to 0. No grouping or summing happens in Java here.
     */
    @Override
    public Map<String, Object> getFeesStatExport(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);

        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        // total has one slot per statTotal entry and is put into the map before the loop fills it.
        // The map holds this same array, so the aliases the loop writes show up there. statTotal
        // must be non-null at this point, while a null statItem is allowed and counts as 0 items.
        String[] total = new String[statTotal.length];
        Map<String, Object> map = MapBuilder.with("item", statItem == null ? 0 : statItem.length)
                .and("total", total)
                .build();
        // Each entry keeps the text from its last space to the end, space included, as its alias.
        // For example 'SUM(x) fees' has its last space at index 6 and yields ' fees'. An entry
        // with no space makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException. Walking backwards has no effect, because each index is
        // written on its own.
        for (int i = statTotal.length - 1; i >= 0; i--) {
            String str = statTotal[i].substring(statTotal[i].lastIndexOf(" "), statTotal[i].length());
            total[i] = str;
            // The alias, with its leading space, becomes a map key set to 0. Since every alias
            // starts with a space it cannot clash with the item, total or ls keys. Duplicate
            // aliases just write the same key twice.
            map.put(str, 0);
        }
        String[] statDimension = risExpenseManagerManager.getStatDimension(expenseManagerParam);
        // The query receives both the original statTotal expressions and their extracted aliases
        // as total, along with statDimension.
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("total", total)
                .and("statDimension", statDimension)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getFeesStatExport(param);
        // ls is added last, so the returned map holds item, total, one zero per alias, and the
        // rows.
        map.put("ls", ls);
        return map;
    }

    /**
     * Four-level tree: the root total, then hospital, then request office, then examine type.
     * Before any reduction each row is stamped with reqOfficeType set to Constants.INT_ONE and
     * with the param's timeTypeName.
     */
    @Override
    public RisExpenseManager getReqOfficeStat(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);

        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getReqOfficeStat(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("计算总计 start");
            // Changes the mapper's row objects in place. This happens once, before the grand
            // total, so the root and every group are folded from rows that already carry the
            // stamp.
            ls.stream().forEach(r -> {
                r.setReqOfficeType(Constants.INT_ONE);
                r.setTimeTypeName(expenseManagerParam.getTimeTypeName());
            });
            // Grand total over all rows, computed before grouping. The root node's counts come
            // only from this reduction.
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            logger.info("计算总计 end");
            logger.info("按院区分组 start");
            // Hospital level. As in the other methods, the map order decides the order of hospital
            // nodes.
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalIDNotNull, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        logger.info("按照申请科室分组 start");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        // Second level groups the hospital node's rows by request office, using
                        // the NotNull getter as the key.
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getReqOfficeNotNull, Collectors.toList()))
                                .forEach((reqOffice, listByReqOffice) -> {
                                    RisExpenseManager em2 = new RisExpenseManager();
                                    em2 = listByReqOffice.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                    logger.info("检查类型分组 start");
                                    List<RisExpenseManager> result3 = Lists.newArrayList();
                                    // Third level splits each office's rows by examine type. Each
                                    // type node is a leaf added to result3, which then replaces
                                    // the office node's data.
                                    em2.getData().stream()
                                            .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                            .forEach((examineType, listByExamineType) -> {
                                                RisExpenseManager em3 = new RisExpenseManager();
                                                em3 = listByExamineType.stream().reduce(em3, (u, t) -> u.sum(t), (u, t) -> u);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);
                                    logger.info("检查类型分组 end");
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        logger.info("按申请科室分组 end");
                        result.add(em);
                    });
            logger.info("按院区分组 end");
        }
        data.setData(result);
        return data;
    }

    /**
     * Export for the office statistics. It builds the same report map as getFeesStatExport, and
     * the map also carries the statItem array itself. The query gets no statDimension.
     */
    @Override
    public Map<String, Object> getReqOfficeStatExport(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);

        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        String[] total = new String[statTotal.length];
        Map<String, Object> map = MapBuilder.with("item", statItem == null ? 0 : statItem.length)
                .and("total", total)
                .and("statItem", statItem)
                .build();
        // Same alias extraction as in the fee export: the text from the last space onward, leading
        // space kept, and each entry must contain a space.
        for (int i = statTotal.length - 1; i >= 0; i--) {
            String str = statTotal[i].substring(statTotal[i].lastIndexOf(" "), statTotal[i].length());
            total[i] = str;
            map.put(str, 0);
        }

        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("total", total)
                .build();
        // Raw export rows are stored as they come back. The office, type and total grouping seen
        // in getReqOfficeStat is not applied here.
        List<RisExpenseManager> ls = risExpenseManagerManager.getReqOfficeStatExport(param);
        map.put("ls", ls);
        return map;
    }

    /**
     * Same four-level shape as getReqOfficeStat, but the second level groups by request doctor.
     * Each row is stamped with reqDoctorType instead of reqOfficeType.
     */
    @Override
    public RisExpenseManager getReqDoctorStat(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);

        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getReqDoctorStat(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("计算总计 start");
            // Stamps every row before the grand total and the grouping, so all nodes are folded
            // from the marked rows.
            ls.stream().forEach(r -> {
                r.setReqDoctorType(Constants.INT_ONE);
                r.setTimeTypeName(expenseManagerParam.getTimeTypeName());
            });
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            logger.info("计算总计 end");
            logger.info("按院区分组 start");
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalIDNotNull, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        logger.info("按照申请医生分组 start");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        // Doctor level: the hospital node's rows are grouped by request doctor,
                        // then each doctor node is split again by examine type below.
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getReqDoctorNotNull, Collectors.toList()))
                                .forEach((reqDoctor, listByReqDoctor) -> {
                                    RisExpenseManager em2 = new RisExpenseManager();
                                    em2 = listByReqDoctor.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                    logger.info("检查类型分组 start");
                                    List<RisExpenseManager> result3 = Lists.newArrayList();
                                    em2.getData().stream()
                                            .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                            .forEach((examineType, listByExamineType) -> {
                                                RisExpenseManager em3 = new RisExpenseManager();
                                                em3 = listByExamineType.stream().reduce(em3, (u, t) -> u.sum(t), (u, t) -> u);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);
                                    logger.info("检查类型分组 end");
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        logger.info("按照申请医生分组 end");
                        result.add(em);
                    });
            logger.info("按院区分组 end");
        }
        data.setData(result);
        return data;
    }

    /**
     * Export for the doctor statistics. The map layout matches getReqOfficeStatExport: item count,
     * the total alias array, statItem, one zero per alias, and the rows under ls.
     */
    @Override
    public Map<String, Object> getReqDoctorStatExport(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);
        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        String[] total = new String[statTotal.length];
        Map<String, Object> map = MapBuilder.with("item", statItem == null ? 0 : statItem.length)
                .and("total", total)
                .and("statItem", statItem)
                .build();
        // Alias extraction as in the other exports. An entry without a space throws before the
        // query is run.
        for (int i = statTotal.length - 1; i >= 0; i--) {
            String str = statTotal[i].substring(statTotal[i].lastIndexOf(" "), statTotal[i].length());
            total[i] = str;
            map.put(str, 0);
        }

        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("total", total)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getReqDoctorStatExport(param);
        map.put("ls", ls);
        return map;
    }

    /**
     * Tree of root, hospital, request date and stay-insurance category. The date and category
     * levels use the two-argument sum, which also receives a map of that date's totals. The root
     * and hospital levels use the plain sum.
     */
    @Override
    public RisExpenseManager getStayInsuStat(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);

        String[] statDimension = risExpenseManagerManager.getStatDimension(expenseManagerParam);

        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        // This query is one of the few that receives statDimension alongside the item and total
        // arrays.
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statDimension", statDimension)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getStayInsuStat(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("计算总计 start");
            // Root total over all rows with the plain sum. No totals map is involved at this
            // level.
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            logger.info("计算总计 end");
            logger.info("按院区分组 start");
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalIDNotNull, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        logger.info("按照时间分组 start");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        // Date level: each date's rows first give their own direct totals, and
                        // then a node is folded with those totals available.
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getReqDateNotNull, Collectors.toList()))
                                .forEach((reqDate, listByReqDate) -> {
                                    // Totals for one date are taken straight from its rows,
                                    // skipping nulls. Counts go through intValue and are summed as
                                    // longs, and fees are summed as doubles. Example: rows with
                                    // examineCount 3 and null and fees 10.5 and 4.0 give
                                    // examineSum 3 and examineFeesSum 14.5.
                                    long examineSum = listByReqDate.stream().filter(t -> t.getExamineCount() != null).mapToLong(t -> t.getExamineCount().intValue()).sum();
                                    long examinePartSum = listByReqDate.stream().filter(t -> t.getExaminePartCount() != null).mapToLong(t -> t.getExaminePartCount().intValue()).sum();
                                    long examineSplitePartSum = listByReqDate.stream().filter(t -> t.getExamineSplitePartCount() != null).mapToLong(t -> t.getExamineSplitePartCount().intValue()).sum();
                                    Double examineFeesSum = listByReqDate.stream().filter(t -> t.getExamineFees() != null).mapToDouble(t -> t.getExamineFees()).sum();
                                    // A new map is built for each date, so totals never leak
                                    // between dates. count starts at 0 for the date-level
                                    // reduction.
                                    Map<String, Object> map = MapBuilder.with("count", 0)
                                            .and("examineSum", examineSum)
                                            .and("examinePartSum", examinePartSum)
                                            .and("examineSplitePartSum", examineSplitePartSum)
                                            .and("examineFeesSum", examineFeesSum)
                                            .build();
                                    RisExpenseManager em2 = new RisExpenseManager();
                                    // The two-argument sum gets this date's totals map with every
                                    // row. At this point count is still 0.
                                    em2 = listByReqDate.stream().reduce(em2, (u, t) -> u.sum(t, map), (u, t) -> u);
                                    logger.info("按照就诊类别分组 start");
                                    List<RisExpenseManager> result3 = Lists.newArrayList();
                                    // Category level: the date node's rows are grouped by
                                    // stay-insurance category, and each group is folded with the
                                    // same map.
                                    em2.getData().stream()
                                            .collect(Collectors.groupingBy(RisExpenseManager::getStayInsuNotNull, Collectors.toList()))
                                            .forEach((stayInsu, listByStayInsu) -> {
                                                RisExpenseManager em3 = new RisExpenseManager();
                                                // count is set to 1 before each category is reduced.
                                                // The map is shared by all categories of this date,
                                                // so the date node above was folded with 0 and every
                                                // category node with 1.
                                                map.put("count", 1);
                                                em3 = listByStayInsu.stream().reduce(em3, (u, t) -> u.sum(t, map), (u, t) -> u);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);
                                    logger.info("按照就诊类别分组 end");
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        logger.info("按照时间分组 end");
                        result.add(em);
                    });
            logger.info("按院区分组 end");
        }
        data.setData(result);
        return data;
    }

    /**
     * Export for the stay-insurance statistics. Like the fee export, it also fetches statDimension
     * for the query. The returned map carries item, total, statItem, one zero per alias, and the
     * rows.
     */
    @Override
    public Map<String, Object> getStayInsuStatExport(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);
        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        String[] total = new String[statTotal.length];
        Map<String, Object> map = MapBuilder.with("item", statItem == null ? 0 : statItem.length)
                .and("total", total)
                .and("statItem", statItem)
                .build();
        // Alias extraction from statTotal as in the other exports, leading space kept.
        for (int i = statTotal.length - 1; i >= 0; i--) {
            String str = statTotal[i].substring(statTotal[i].lastIndexOf(" "), statTotal[i].length());
            total[i] = str;
            map.put(str, 0);
        }
        String[] statDimension = risExpenseManagerManager.getStatDimension(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("total", total)
                .and("statDimension", statDimension)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getStayInsuStatExport(param);
        map.put("ls", ls);
        return map;
    }

    /**
     * Passes the param straight to the mapper, with no verification and no regrouping.
     */
    @Override
    public List<RisStudyProcessVo> getZeroFeesStat(RisExpenseManagerParam expenseManagerParam) {
        return risExpenseManagerManager.getZeroFeesStat(expenseManagerParam);
    }

    /**
     * Takes a ready-made parameter map from the caller and returns the mapper's rows unchanged.
     */
    @Override
    public List<RisStudyProcessVo> getFeesDetail(Map<String, Object> map) {
        return risExpenseManagerManager.getFeesDetail(map);
    }

    /**
     * Tree of root, hospital, examine type and top examine part. Unlike most stat methods it
     * neither verifies the param nor fetches column arrays. The mapper gets the bare param rather
     * than a map holding it as p.
     */
    @Override
    public RisExpenseManager getExamPartsWork(RisExpenseManagerParam expenseManagerParam) {
        List<RisExpenseManager> ls = risExpenseManagerManager.getExamPartsWork(expenseManagerParam);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalIDNotNull, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        // Second level groups the hospital's rows by examine type. The third level
                        // below splits each type by top examine part.
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                .forEach((examineType, listByExamineType) -> {
                                    RisExpenseManager em2 = new RisExpenseManager();
                                    em2 = listByExamineType.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                    List<RisExpenseManager> result3 = Lists.newArrayList();
                                    em2.getData().stream()
                                            .collect(Collectors.groupingBy(RisExpenseManager::getTopExaminePartNotNull, Collectors.toList()))
                                            .forEach((topExaminePart, listByTopExaminePart) -> {
                                                RisExpenseManager em3 = new RisExpenseManager();
                                                em3 = listByTopExaminePart.stream().reduce(em3, (u, t) -> u.sum(t), (u, t) -> u);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        result.add(em);
                    });
        }
        data.setData(result);
        return data;
    }

    /**
     * Runs the same query as getExamPartsWork, but returns its rows flat under ls with no tree or
     * totals.
     */
    @Override
    public Map<String, Object> getExamPartsWorkExport(RisExpenseManagerParam expenseManagerParam) {
        List<RisExpenseManager> ls = risExpenseManagerManager.getExamPartsWork(expenseManagerParam);
        return MapBuilder.with("ls", ls).build();
    }

    /**
     * Tree of root, hospital and examine room. It also marks the root's modality as 'true' when
     * any stat item column was requested.
     */
    @Override
    public RisExpenseManager getExamRoomWork(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);

        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getExamRoomWork(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("按照院区分组 start");
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalIDNotNull, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        logger.info("按照检查机房分组 start");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        // Room level: the hospital node's rows are grouped by examine room into
                        // leaf nodes.
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getExamineRoomNotNull, Collectors.toList()))
                                .forEach((examineRoom, listByExamineRoom) -> {
                                    RisExpenseManager em2 = new RisExpenseManager();
                                    em2 = listByExamineRoom.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        logger.info("按照检查机房分组 end");
                        result.add(em);
                    });
            logger.info("按院区分组 end");
        }

        // The flag depends on the column list, not on the rows. It is set whenever statItem has
        // entries, even if the query returned nothing.
        if (statItem != null && statItem.length > 0) {
            data.setModality("true");
        }
        data.setData(result);
        return data;
    }

    /**
     * Export for the exam room statistics. It builds the same map shape as the fee export, without
     * statDimension and without the statItem array.
     */
    @Override
    public Map<String, Object> getExamRoomWorkExport(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);
        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        String[] statTotal = risExpenseManagerManager.getStatTotal(expenseManagerParam);
        String[] total = new String[statTotal.length];
        Map<String, Object> map = MapBuilder.with("item", statItem == null ? 0 : statItem.length)
                .and("total", total)
                .build();
        // Alias extraction from statTotal as in the other exports.
        for (int i = statTotal.length - 1; i >= 0; i--) {
            String str = statTotal[i].substring(statTotal[i].lastIndexOf(" "), statTotal[i].length());
            total[i] = str;
            map.put(str, 0);
        }

        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .and("statTotal", statTotal)
                .and("total", total)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getExamRoomWorkExport(param);
        map.put("ls", ls);
        return map;
    }

    /**
     * Tree of root, hospital, technician and examine type. Only statItem is fetched and passed;
     * there is no statTotal array for this query.
     */
    @Override
    public RisExpenseManager getTechnicianWork(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);
        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getTechnicianWork(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("按照院区分组 start");
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalIDNotNull, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        logger.info("按照检查技师分组 start");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        // Technician level, grouped on the NotNull technician key. Each technician
                        // node is then split by examine type.
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getTechnicianNotNull, Collectors.toList()))
                                .forEach((technician, listByTechnician) -> {
                                    RisExpenseManager em2 = new RisExpenseManager();
                                    em2 = listByTechnician.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                    logger.info("检查类型分组 start");
                                    List<RisExpenseManager> result3 = Lists.newArrayList();
                                    em2.getData().stream()
                                            .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                            .forEach((examineType, listByExamineType) -> {
                                                RisExpenseManager em3 = new RisExpenseManager();
                                                em3 = listByExamineType.stream().reduce(em3, (u, t) -> u.sum(t), (u, t) -> u);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);
                                    logger.info("检查类型分组 end");
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        logger.info("按照检查技师分组  end");
                        result.add(em);
                    });
            logger.info("按院区分组 end");
        }
        data.setData(result);
        return data;
    }

    /**
     * Builds the same tree as getTechnicianWork from the same mapper query, labels the summary
     * rows, and flattens it with treeToList for a sheet. The item count of statItem is returned
     * beside the flat list.
     */
    @Override
    public Map<String, Object> getTechnicianWorkExport(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);
        String[] statItem = risExpenseManagerManager.getStatItem(expenseManagerParam);
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("statItem", statItem)
                .build();
        List<RisExpenseManager> ls = risExpenseManagerManager.getTechnicianWork(param);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("按照院区分组 start");
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            // Labels the root row 总计 in hospitalName. The technician and examineType values the
            // reduction left on it are cleared.
            data.setHospitalName("总计");
            data.setTechnician(null);
            data.setExamineType(null);

            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalIDNotNull, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        // Each hospital row is labelled 合计 in the technician column, and its
                        // examineType is cleared.
                        em.setTechnician("合计");
                        em.setExamineType(null);
                        logger.info("按照检查技师分组 start");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getTechnicianNotNull, Collectors.toList()))
                                .forEach((technician, listByTechnician) -> {
                                    RisExpenseManager em2 = new RisExpenseManager();
                                    em2 = listByTechnician.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                    // Each technician row is labelled 小计 in the examine type
                                    // column. The examine type leaves below keep their own values.
                                    em2.setExamineType("小计");
                                    logger.info("检查类型分组 start");
                                    List<RisExpenseManager> result3 = Lists.newArrayList();
                                    em2.getData().stream()
                                            .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                            .forEach((examineType, listByExamineType) -> {
                                                RisExpenseManager em3 = new RisExpenseManager();
                                                em3 = listByExamineType.stream().reduce(em3, (u, t) -> u.sum(t), (u, t) -> u);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);
                                    logger.info("检查类型分组 end");
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        logger.info("按照检查技师分组  end");
                        result.add(em);
                    });
            logger.info("按院区分组 end");
        }
        data.setData(result);
        // Flattening happens only after every label is set. item carries statItem's length, or 0
        // when it is null.
        List<RisExpenseManager> list = RisExpenseManagerUtil.treeToList(data);
        return MapBuilder.with("ls", list)
                .and("item", statItem == null ? 0 : statItem.length)
                .build();
    }

    /**
     * Returns two results on one node. data holds a tree of root, hospital, examine type and
     * part-exam type name from a first query. data2 holds a time series from a second query,
     * bucketed by month or by day.
     */
    @Override
    public RisExpenseManager getExaminePartStat(RisExpenseManagerParam expenseManagerParam) {
        // The first query uses the param as received, including whatever statDimension it already
        // carries.
        List<RisExpenseManager> ls = risExpenseManagerManager.getExaminePartStat(expenseManagerParam);
        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("按照院区分组 start");
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalIDNotNull, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        logger.info("按照检查类型分组 start");
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                .forEach((examineType, listByExamineType) -> {
                                    RisExpenseManager em2 = new RisExpenseManager();
                                    em2 = listByExamineType.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                    logger.info("统计项目分组 start");
                                    List<RisExpenseManager> result3 = Lists.newArrayList();
                                    em2.getData().stream()
                                            .collect(Collectors.groupingBy(RisExpenseManager::getPartExamTypeNameNotNull, Collectors.toList()))
                                            .forEach((partExamTypeName, listByPartExamTypeName) -> {
                                                RisExpenseManager em3 = new RisExpenseManager();
                                                em3 = listByPartExamTypeName.stream().reduce(em3, (u, t) -> u.sum(t), (u, t) -> u);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);
                                    logger.info("统计项目分组 end");
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        logger.info("按照检查类型分组  end");
                        result.add(em);
                    });
            logger.info("按院区分组 end");
        }
        data.setData(result);
        // Chooses the date bucket for the second query: more than 31 selects the month pattern,
        // and 31 or less the day pattern. For example, a timeInterval of 45 groups by month and
        // one of 31 groups by day. The caller's param object keeps this statDimension after the
        // method returns.
        if (expenseManagerParam.getTimeInterval() > 31) {
            expenseManagerParam.setStatDimension("%Y年%m月");
        } else {
            expenseManagerParam.setStatDimension("%Y年%m月%d日");
        }
        List<RisExpenseManager> ls2 = risExpenseManagerManager.getExaminePartStat(expenseManagerParam);
        List<RisExpenseManager> result2 = Lists.newArrayList();
        if (ls2 != null && ls2.size() > 0) {
            logger.info("按照时间分组 start");
            // A LinkedHashMap keeps the time groups in the order their first rows arrive from the
            // query, unlike the unordered maps used in the other groupings. This keeps the series
            // in query order.
            ls2.stream().collect(Collectors.groupingBy(RisExpenseManager::getStatisticianTimeNotNull, LinkedHashMap::new, Collectors.toList()))
                    .forEach((statisticianTime, listByStatisticianTime) -> {
                        RisExpenseManager em = new RisExpenseManager();
                        em = listByStatisticianTime.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);
                        result2.add(em);
                    });
            logger.info("按照时间分组 end");
        }
        // The time series is stored as a separate flat list. The code builds no further level
        // under each time bucket.
        data.setData2(result2);
        return data;
    }

    /**
     * Returns the rows of the dedicated export query flat under ls, without verification or
     * grouping.
     */
    @Override
    public Map<String, Object> getExaminePartStatExport(RisExpenseManagerParam expenseManagerParam) {
        List<RisExpenseManager> ls = risExpenseManagerManager.getExaminePartStatExport(expenseManagerParam);
        return MapBuilder.with("ls", ls).build();
    }

    /**
     * Builds a workload tree of hospital, person, role and examine type for the names in
     * statistician and the roles in statisticianItem. It then rebuilds the count and fee totals
     * from the role nodes upward. Persons and roles keep the order of their arrays.
     */
    @Override
    public RisExpenseManager getDoctorWorkLoad(RisExpenseManagerParam expenseManagerParam) {
        sysStatService.verificationStatItem(expenseManagerParam);
        String[] statistician = expenseManagerParam.getStatistician();
        Integer[] statisticianItem = expenseManagerParam.getStatisticianItem();
        // The query runs before the emptiness check below, so it is executed even when the method
        // then returns early.
        List<RisExpenseManager> ls = risExpenseManagerManager.getDoctorWorkLoad(expenseManagerParam);
        RisExpenseManager data = new RisExpenseManager();

        // With no names or no roles nothing can be matched, so the node is returned without this
        // method setting its data or its totals. getDoctorWorkLoadExport then flattens that bare
        // node.
        if (statistician == null || statistician.length == 0 || statisticianItem == null || statisticianItem.length == 0) {
            return data;
        }

        // One flag per role, true when that role's index is among the selected items.
        // List.contains compares with equals, so the boxed index is matched by value.
        boolean register = Arrays.asList(statisticianItem).contains(RisExpenseManagerParam.personWorkEnum.REGISTER.getIndex());
        boolean technician = Arrays.asList(statisticianItem).contains(RisExpenseManagerParam.personWorkEnum.TECHNICIAN.getIndex());
        boolean assistTechnician = Arrays.asList(statisticianItem).contains(RisExpenseManagerParam.personWorkEnum.FZSPL.getIndex());
        boolean shootStudent = Arrays.asList(statisticianItem).contains(RisExpenseManagerParam.personWorkEnum.SHOOTSTUDENT.getIndex());
        boolean qaDoctor = Arrays.asList(statisticianItem).contains(RisExpenseManagerParam.personWorkEnum.QADOCTOR.getIndex());
        boolean writeDoctor = Arrays.asList(statisticianItem).contains(RisExpenseManagerParam.personWorkEnum.WRITEDOCTOR.getIndex());
        boolean auditDoctor = Arrays.asList(statisticianItem).contains(RisExpenseManagerParam.personWorkEnum.AUDITDOCTOR.getIndex());
        boolean reviseDoctor = Arrays.asList(statisticianItem).contains(RisExpenseManagerParam.personWorkEnum.REVISEDOCTOR.getIndex());

        List<RisExpenseManager> result = Lists.newArrayList();

        if (ls != null && ls.size() > 0) {
            // Root reduction over all rows. The totals pass at the end later overwrites its count
            // and fee fields.
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);
            logger.info("按照院区分组");
            // The rows are grouped with a parallel stream, but the grouped map's forEach runs on
            // the calling thread, so result is filled one hospital at a time. Unlike the other
            // methods the key here is getHospitalID, so every row needs a non-null hospital ID for
            // groupingBy to accept it.
            ls.parallelStream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {
                        RisExpenseManager hospEm = new RisExpenseManager();
                        hospEm = listByHospital.stream().reduce(hospEm, (u, t) -> u.sum(t), (u, t) -> u);
                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        logger.info("按照统计人员分组");
                        // Persons are visited in the order of the statistician array. A row
                        // belongs to a person when that person fills any selected role on it. A
                        // row where the same person is both registrar and technician is kept once
                        // at this level.
                        for (int i = 0; i < statistician.length; i++) {
                            String doctor = statistician[i];
                            List<RisExpenseManager> doctorList = hospEm.getData().stream().filter(t ->
                                    (register && doctor.equals(t.getRegister()))
                                            || (technician && doctor.equals(t.getTechnician()))
                                            || (assistTechnician && doctor.equals(t.getAssistTechnician()))
                                            || (shootStudent && doctor.equals(t.getShootStudent()))
                                            || (qaDoctor && doctor.equals(t.getQaDoctor()))
                                            || (writeDoctor && doctor.equals(t.getWriteDoctor()))
                                            || (auditDoctor && doctor.equals(t.getAuditDoctor()))
                                            || (reviseDoctor && doctor.equals(t.getReviseDoctor()))).collect(Collectors.toList());
                            // A person with no matching row in this hospital gets no node.
                            // Otherwise each matched row is tagged with the person's name before
                            // reducing. The tag is written onto the shared row object, so a row
                            // matched again by a later name ends up carrying that later name.
                            if (doctorList != null && doctorList.size() > 0) {
                                for(RisExpenseManager risExpenseManager1 : doctorList){
                                    risExpenseManager1.setStatistician(doctor);
                                }
                                RisExpenseManager doctorEm = new RisExpenseManager();
                                doctorEm = doctorList.stream().reduce(doctorEm, (u, t) -> u.sum(t), (u, t) -> u);
                                List<RisExpenseManager> result3 = Lists.newArrayList();
                                logger.info("按照统计项目分组");
                                // Role nodes follow the order of statisticianItem. Each block
                                // below handles one role the same way: keep the person's rows for
                                // that role, tag them with the role name, fold them into itemEm,
                                // group them by examine type into leaves, and label itemEm 小计. A
                                // role index listed twice in statisticianItem produces two role
                                // nodes.
                                for (int j = 0; j < statisticianItem.length; j++) {
                                    RisExpenseManager itemEm = new RisExpenseManager();
                                    if(RisExpenseManagerParam.personWorkEnum.REGISTER.getIndex() == statisticianItem[j]){
                                        // Filters doctorEm.getData(), the person's reduced rows,
                                        // by the registrar field. A row enters every role node
                                        // where this person fills that role, so the same row can
                                        // be counted under several roles.
                                        List<RisExpenseManager> registerList = doctorEm.getData().stream().filter(t -> doctor.equals(t.getRegister())).collect(Collectors.toList());
                                        if(registerList != null && registerList.size() > 0){
                                            for(RisExpenseManager risExpenseManager1 : registerList){
                                                // Tags each of these rows with the role name. The
                                                // same row objects can be re-tagged by a later role
                                                // block for this person.
                                                risExpenseManager1.setStatisticianItem(RisExpenseManagerParam.personWorkEnum.REGISTER.getName());
                                            }
                                            List<RisExpenseManager> result4 = Lists.newArrayList();
                                            // itemEm is the fresh node created for this j, so no
                                            // other role's rows are folded into it.
                                            itemEm = registerList.stream().reduce(itemEm, (u, t) -> u.sum(t), (u, t) -> u);
                                            logger.info("按照检查类型分组1");
                                            // getExamineTypeNotNull is the grouping key, because
                                            // groupingBy rejects a null key.
                                            registerList.stream().collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                                    .forEach((examineType, listByExamineType) -> {
                                                        // Leaf level: each examine type node has its data
                                                        // set to null, so the tree ends here.
                                                        RisExpenseManager typeEm = new RisExpenseManager();
                                                        typeEm = listByExamineType.stream().reduce(typeEm, (u, t) -> u.sum(t), (u, t) -> u);
                                                        typeEm.setData(null);
                                                        result4.add(typeEm);
                                                    });
                                            itemEm.setData(result4);
                                            // Labels the role node as the subtotal row. Its own
                                            // examineType is replaced by the 小计 label after its
                                            // leaves are attached.
                                            itemEm.setExamineType("小计");
                                            result3.add(itemEm);
                                        }
                                    }

                                    // Same steps as the registrar block, for the technician role
                                    // matched through getTechnician. The list keeps the name
                                    // registerList in every block.
                                    if(RisExpenseManagerParam.personWorkEnum.TECHNICIAN.getIndex() == statisticianItem[j]){
                                        List<RisExpenseManager> registerList = doctorEm.getData().stream().filter(t -> doctor.equals(t.getTechnician())).collect(Collectors.toList());
                                        if(registerList != null && registerList.size() > 0){
                                            for(RisExpenseManager risExpenseManager1 : registerList){
                                                risExpenseManager1.setStatisticianItem(RisExpenseManagerParam.personWorkEnum.TECHNICIAN.getName());
                                            }
                                            List<RisExpenseManager> result4 = Lists.newArrayList();
                                            itemEm = registerList.stream().reduce(itemEm, (u, t) -> u.sum(t), (u, t) -> u);
                                            logger.info("按照检查类型分组2");
                                            registerList.stream().collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                                    .forEach((examineType, listByExamineType) -> {
                                                        RisExpenseManager typeEm = new RisExpenseManager();
                                                        typeEm = listByExamineType.stream().reduce(typeEm, (u, t) -> u.sum(t), (u, t) -> u);
                                                        typeEm.setData(null);
                                                        result4.add(typeEm);
                                                    });
                                            itemEm.setData(result4);
                                            itemEm.setExamineType("小计");
                                            result3.add(itemEm);
                                        }
                                    }

                                    // Same steps for the FZSPL role, whose rows are matched
                                    // through getAssistTechnician.
                                    if(RisExpenseManagerParam.personWorkEnum.FZSPL.getIndex() == statisticianItem[j]){
                                        List<RisExpenseManager> registerList = doctorEm.getData().stream().filter(t -> doctor.equals(t.getAssistTechnician())).collect(Collectors.toList());
                                        if(registerList != null && registerList.size() > 0){
                                            for(RisExpenseManager risExpenseManager1 : registerList){
                                                risExpenseManager1.setStatisticianItem(RisExpenseManagerParam.personWorkEnum.FZSPL.getName());
                                            }
                                            List<RisExpenseManager> result4 = Lists.newArrayList();
                                            itemEm = registerList.stream().reduce(itemEm, (u, t) -> u.sum(t), (u, t) -> u);
                                            logger.info("按照检查类型分组3");
                                            registerList.stream().collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                                    .forEach((examineType, listByExamineType) -> {
                                                        RisExpenseManager typeEm = new RisExpenseManager();
                                                        typeEm = listByExamineType.stream().reduce(typeEm, (u, t) -> u.sum(t), (u, t) -> u);
                                                        typeEm.setData(null);
                                                        result4.add(typeEm);
                                                    });
                                            itemEm.setData(result4);
                                            itemEm.setExamineType("小计");
                                            result3.add(itemEm);
                                        }
                                    }

                                    // Same steps for the shoot-student role, matched through
                                    // getShootStudent.
                                    if(RisExpenseManagerParam.personWorkEnum.SHOOTSTUDENT.getIndex() == statisticianItem[j]){
                                        List<RisExpenseManager> registerList = doctorEm.getData().stream().filter(t -> doctor.equals(t.getShootStudent())).collect(Collectors.toList());
                                        if(registerList != null && registerList.size() > 0){
                                            for(RisExpenseManager risExpenseManager1 : registerList){
                                                risExpenseManager1.setStatisticianItem(RisExpenseManagerParam.personWorkEnum.SHOOTSTUDENT.getName());
                                            }
                                            List<RisExpenseManager> result4 = Lists.newArrayList();
                                            itemEm = registerList.stream().reduce(itemEm, (u, t) -> u.sum(t), (u, t) -> u);
                                            logger.info("按照检查类型分组4");
                                            registerList.stream().collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                                    .forEach((examineType, listByExamineType) -> {
                                                        RisExpenseManager typeEm = new RisExpenseManager();
                                                        typeEm = listByExamineType.stream().reduce(typeEm, (u, t) -> u.sum(t), (u, t) -> u);
                                                        typeEm.setData(null);
                                                        result4.add(typeEm);
                                                    });
                                            itemEm.setData(result4);
                                            itemEm.setExamineType("小计");
                                            result3.add(itemEm);
                                        }
                                    }

                                    // Same steps for the QA doctor role, matched through
                                    // getQaDoctor.
                                    if(RisExpenseManagerParam.personWorkEnum.QADOCTOR.getIndex() == statisticianItem[j]){
                                        List<RisExpenseManager> registerList = doctorEm.getData().stream().filter(t -> doctor.equals(t.getQaDoctor())).collect(Collectors.toList());
                                        if(registerList != null && registerList.size() > 0){
                                            for(RisExpenseManager risExpenseManager1 : registerList){
                                                risExpenseManager1.setStatisticianItem(RisExpenseManagerParam.personWorkEnum.QADOCTOR.getName());
                                            }
                                            List<RisExpenseManager> result4 = Lists.newArrayList();
                                            itemEm = registerList.stream().reduce(itemEm, (u, t) -> u.sum(t), (u, t) -> u);
                                            logger.info("按照检查类型分组5");
                                            registerList.stream().collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                                    .forEach((examineType, listByExamineType) -> {
                                                        RisExpenseManager typeEm = new RisExpenseManager();
                                                        typeEm = listByExamineType.stream().reduce(typeEm, (u, t) -> u.sum(t), (u, t) -> u);
                                                        typeEm.setData(null);
                                                        result4.add(typeEm);
                                                    });
                                            itemEm.setData(result4);
                                            itemEm.setExamineType("小计");
                                            result3.add(itemEm);
                                        }
                                    }

                                    // Same steps for the write-doctor role, matched through
                                    // getWriteDoctor.
                                    if(RisExpenseManagerParam.personWorkEnum.WRITEDOCTOR.getIndex() == statisticianItem[j]){
                                        List<RisExpenseManager> registerList = doctorEm.getData().stream().filter(t -> doctor.equals(t.getWriteDoctor())).collect(Collectors.toList());
                                        if(registerList != null && registerList.size() > 0){
                                            for(RisExpenseManager risExpenseManager1 : registerList){
                                                risExpenseManager1.setStatisticianItem(RisExpenseManagerParam.personWorkEnum.WRITEDOCTOR.getName());
                                            }
                                            List<RisExpenseManager> result4 = Lists.newArrayList();
                                            itemEm = registerList.stream().reduce(itemEm, (u, t) -> u.sum(t), (u, t) -> u);
                                            logger.info("按照检查类型分组6");
                                            registerList.stream().collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                                    .forEach((examineType, listByExamineType) -> {
                                                        RisExpenseManager typeEm = new RisExpenseManager();
                                                        typeEm = listByExamineType.stream().reduce(typeEm, (u, t) -> u.sum(t), (u, t) -> u);
                                                        typeEm.setData(null);
                                                        result4.add(typeEm);
                                                    });
                                            itemEm.setData(result4);
                                            itemEm.setExamineType("小计");
                                            result3.add(itemEm);
                                        }
                                    }

                                    // Same steps for the audit-doctor role, matched through
                                    // getAuditDoctor.
                                    if(RisExpenseManagerParam.personWorkEnum.AUDITDOCTOR.getIndex() == statisticianItem[j]){
                                        List<RisExpenseManager> registerList = doctorEm.getData().stream().filter(t -> doctor.equals(t.getAuditDoctor())).collect(Collectors.toList());
                                        if(registerList != null && registerList.size() > 0){
                                            for(RisExpenseManager risExpenseManager1 : registerList){
                                                risExpenseManager1.setStatisticianItem(RisExpenseManagerParam.personWorkEnum.AUDITDOCTOR.getName());
                                            }
                                            List<RisExpenseManager> result4 = Lists.newArrayList();
                                            itemEm = registerList.stream().reduce(itemEm, (u, t) -> u.sum(t), (u, t) -> u);
                                            logger.info("按照检查类型分组7");
                                            registerList.stream().collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                                    .forEach((examineType, listByExamineType) -> {
                                                        RisExpenseManager typeEm = new RisExpenseManager();
                                                        typeEm = listByExamineType.stream().reduce(typeEm, (u, t) -> u.sum(t), (u, t) -> u);
                                                        typeEm.setData(null);
                                                        result4.add(typeEm);
                                                    });
                                            itemEm.setData(result4);
                                            itemEm.setExamineType("小计");
                                            result3.add(itemEm);
                                        }
                                    }

                                    // Same steps for the revise-doctor role, matched through
                                    // getReviseDoctor. This is the last of the eight role checks
                                    // made for each j.
                                    if(RisExpenseManagerParam.personWorkEnum.REVISEDOCTOR.getIndex() == statisticianItem[j]){
                                        List<RisExpenseManager> registerList = doctorEm.getData().stream().filter(t -> doctor.equals(t.getReviseDoctor())).collect(Collectors.toList());
                                        if(registerList != null && registerList.size() > 0){
                                            for(RisExpenseManager risExpenseManager1 : registerList){
                                                risExpenseManager1.setStatisticianItem(RisExpenseManagerParam.personWorkEnum.REVISEDOCTOR.getName());
                                            }
                                            List<RisExpenseManager> result4 = Lists.newArrayList();
                                            itemEm = registerList.stream().reduce(itemEm, (u, t) -> u.sum(t), (u, t) -> u);
                                            logger.info("按照检查类型分组8");
                                            registerList.stream().collect(Collectors.groupingBy(RisExpenseManager::getExamineTypeNotNull, Collectors.toList()))
                                                    .forEach((examineType, listByExamineType) -> {
                                                        RisExpenseManager typeEm = new RisExpenseManager();
                                                        typeEm = listByExamineType.stream().reduce(typeEm, (u, t) -> u.sum(t), (u, t) -> u);
                                                        typeEm.setData(null);
                                                        result4.add(typeEm);
                                                    });
                                            itemEm.setData(result4);
                                            itemEm.setExamineType("小计");
                                            result3.add(itemEm);
                                        }
                                    }
                                }
                                // The person's data is replaced by the role nodes, and 合计 marks
                                // the person row as that person's total in the item column.
                                doctorEm.setData(result3);
                                doctorEm.setStatisticianItem("合计");
                                result2.add(doctorEm);
                            }
                        }
                        // The hospital's children are the person nodes, and 合计 labels the hospital
                        // row in the statistician column.
                        hospEm.setData(result2);
                        hospEm.setStatistician("合计");
                        result.add(hospEm);
                    });
        }

        // Second pass over the finished tree. The person and hospital totals are rebuilt from the
        // role nodes and replace whatever sum produced, so each parent equals the sum of its
        // children. Example: role nodes with examineCount 4 and 3 give their person 7, persons
        // with 7 and 5 give their hospital 12, and the root adds up the hospitals.
        logger.info("计算合计，太复杂了，先这样写着");
        Integer maxExamineCount = 0;
        Integer maxExaminePartCount = 0;
        Integer maxExamineSplitePartCount = 0;
        Double maxExamineFees = 0D;
        // Walks exactly three levels: hospital, person and role. The examine type leaves are not
        // read, so only the role nodes' own totals count.
        for (RisExpenseManager risExpenseManager : result) {
            logger.info("根据医院等级分");
            Integer examineCount = 0;
            Integer examinePartCount = 0;
            Integer examineSplitePartCount = 0;
            Double examineFees = 0D;
            for (RisExpenseManager r : risExpenseManager.getData()) {
                logger.info("根据人员分");
                Integer examineCount2 = 0;
                Integer examinePartCount2 = 0;
                Integer examineSplitePartCount2 = 0;
                Double examineFees2 = 0D;
                for (RisExpenseManager rr : r.getData()) {
                    logger.info("根据检查分");
                    // Unboxing: every role node must carry non-null counts and fees, or the +=
                    // throws a NullPointerException.
                    examineCount2 += rr.getExamineCount();
                    examinePartCount2 += rr.getExaminePartCount();
                    examineSplitePartCount2 += rr.getExamineSplitePartCount();
                    examineFees2 += rr.getExamineFees();
                }
                r.setExamineCount(examineCount2);
                r.setExaminePartCount(examinePartCount2);
                r.setExamineSplitePartCount(examineSplitePartCount2);
                r.setExamineFees(examineFees2);
                examineCount += examineCount2;
                examinePartCount += examinePartCount2;
                examineSplitePartCount += examineSplitePartCount2;
                examineFees += examineFees2;
            }
            maxExamineCount += examineCount;
            maxExaminePartCount += examinePartCount;
            maxExamineSplitePartCount += examineSplitePartCount;
            maxExamineFees += examineFees;
            risExpenseManager.setExamineCount(examineCount);
            risExpenseManager.setExaminePartCount(examinePartCount);
            risExpenseManager.setExamineSplitePartCount(examineSplitePartCount);
            risExpenseManager.setExamineFees(examineFees);
        }
        // The root totals are written even when no rows came back, so an empty result reports
        // zeros rather than leaving the fields untouched.
        data.setExamineCount(maxExamineCount);
        data.setExamineSplitePartCount(maxExamineSplitePartCount);
        data.setExaminePartCount(maxExaminePartCount);
        data.setExamineFees(maxExamineFees);
        data.setData(result);
        // The root's hospitalID is replaced with the 总计 label after all grouping and summing is
        // done.
        data.setHospitalID("总计");
        return data;
    }

    /**
     * Counts remote diagnosis work between the current hospital, named from the param's
     * hospitalID, and each other hospital. It then formats average durations. Each row can produce
     * up to two single-count entries, which addRisExpenseManager merges by partner hospital name.
     */
    @Override
    public List<RisRemoteDiagnosis> getRemoteDiagnosis(RisExpenseManagerParam expenseManagerParam) {
        List<RisRemoteDiagnosis> list = risExpenseManagerManager.getRemoteDiagnosis(expenseManagerParam);
        List<RisRemoteDiagnosis> resultList = Lists.newArrayList();
        String hospitalName = BaseHospitalUtil.getHospitalNameByID(expenseManagerParam.getHospitalID());
        if (list != null && list.size() > 0) {
            // Skips null rows and rows whose hospitalName fails StringUtil.isValid before any name
            // comparison is made.
            list.stream().filter(r -> r != null && StringUtil.isValid(r.getHospitalName())).forEach(r -> {
                // Rows requested by the current hospital count as outgoing work. A write or audit
                // done by another hospital adds one request count and its time under that other
                // hospital's name. Work the current hospital did itself on its own request is not
                // counted.
                if (hospitalName.equals(r.getHospitalName())) {
                    if (StringUtil.isValid(r.getWriteHospital()) && (!hospitalName.equals(r.getWriteHospital()))) {
                        RisRemoteDiagnosis expenseManager = new RisRemoteDiagnosis();
                        expenseManager.setHospitalName(r.getWriteHospital());
                        expenseManager.setWriteRequestCount(Constants.INT_ONE);
                        expenseManager.setRequestWriteTime(r.getWriteTime());
                        addRisExpenseManager(resultList, expenseManager);
                    }
                    if (StringUtil.isValid(r.getAuditHospital()) && (!hospitalName.equals(r.getAuditHospital()))) {
                        RisRemoteDiagnosis expenseManager = new RisRemoteDiagnosis();
                        expenseManager.setHospitalName(r.getAuditHospital());
                        expenseManager.setAuditRequestCount(Constants.INT_ONE);
                        expenseManager.setRequestAuditTime(r.getAuditTime());
                        addRisExpenseManager(resultList, expenseManager);
                    }
                } else {
                    // Rows requested elsewhere count as incoming work only when the current
                    // hospital wrote or audited them. The entry is keyed by the requesting
                    // hospital's name.
                    if (StringUtil.isValid(r.getWriteHospital()) && hospitalName.equals(r.getWriteHospital())) {
                        RisRemoteDiagnosis expenseManager = new RisRemoteDiagnosis();
                        expenseManager.setHospitalName(r.getHospitalName());
                        expenseManager.setWriteDiagnosisCount(Constants.INT_ONE);
                        expenseManager.setDiagnosisWriteTime(r.getWriteTime());
                        addRisExpenseManager(resultList, expenseManager);
                    }
                    if (StringUtil.isValid(r.getAuditHospital()) && hospitalName.equals(r.getAuditHospital())) {
                        RisRemoteDiagnosis expenseManager = new RisRemoteDiagnosis();
                        expenseManager.setHospitalName(r.getHospitalName());
                        expenseManager.setAuditDiagnosisCount(Constants.INT_ONE);
                        expenseManager.setDiagnosisAuditTime(r.getAuditTime());
                        addRisExpenseManager(resultList, expenseManager);
                    }
                }
            });
            // Each merged entry gets four average strings, each the total time divided by its
            // matching count. A kind whose count stayed null gets an empty string.
            for (int i = 0; i < resultList.size(); i++) {
                RisRemoteDiagnosis risExpenseManager = resultList.get(i);
                risExpenseManager.setRequestWriteTimeStr(getTime(risExpenseManager.getRequestWriteTime(), risExpenseManager.getWriteRequestCount()));
                risExpenseManager.setRequestAuditTimeStr(getTime(risExpenseManager.getRequestAuditTime(), risExpenseManager.getAuditRequestCount()));
                risExpenseManager.setDiagnosisWriteTimeStr(getTime(risExpenseManager.getDiagnosisWriteTime(), risExpenseManager.getWriteDiagnosisCount()));
                risExpenseManager.setDiagnosisAuditTimeStr(getTime(risExpenseManager.getDiagnosisAuditTime(), risExpenseManager.getAuditDiagnosisCount()));
            }
        }
        return resultList;
    }

    /**
     * Formats total seconds divided by count into hours, minutes and seconds, with integer
     * division truncating. It returns an empty string for a zero total or a null or zero count,
     * which also avoids dividing by zero. The branch is chosen on the total before dividing: 7500
     * over 2 gives 3750 and '1小时2分钟30秒', while 4000 over 2 gives 2000 and '0小时33分钟20秒'.
     */
    private String getTime(long s, Integer count) {
        if (s == 0 || count == null || count == 0) {
            return "";
        }
        if (s > 3600L) {
            s = s / count;
            int h = (int) (s / 3600);
            int m = (int) (s % 3600);
            s = m % 60;
            m = m / 60;
            return h + "小时" + m + "分钟" + s + "秒";
        } else if (s > 60L) {
            s = s / count;
            int m = (int) (s / 60);
            s = (int) (s % 60);
            return m + "分钟" + s + "秒";
        } else {
            // Seconds branch, also taken for negative totals: 50 over 1 prints 50秒.
            s = s / count;
            return s + "秒";
        }
    }

    /**
     * Merges one single-count entry into resultList by hospitalName. When the name is already
     * there its counter grows by one and the time is added; otherwise the entry is appended. Each
     * incoming entry sets exactly one of the four counts to Constants.INT_ONE, and only that count
     * and its time are merged. Example: an existing write entry of count 1 and 600 seconds plus an
     * incoming 900 gives count 2 and 1500.
     */
    private void addRisExpenseManager(List<RisRemoteDiagnosis> resultList, RisRemoteDiagnosis expenseManager) {
        boolean haveNotExpenseManager = true;
        if (resultList == null || resultList.size() == 0) {
            resultList.add(expenseManager);
        } else {
            for (int i = 0; i < resultList.size(); i++) {
                RisRemoteDiagnosis risExpenseManager = resultList.get(i);
                // Names are compared by exact string equality. Because an entry is appended only
                // when no name matches, each name appears once in the list.
                if (risExpenseManager.getHospitalName().equals(expenseManager.getHospitalName())) {
                    haveNotExpenseManager = false;
                    if (Objects.equals(expenseManager.getWriteRequestCount(), Constants.INT_ONE)) {
                        // A null existing counter counts as zero, so the first contribution of
                        // this kind to an entry sets it to 1.
                        risExpenseManager.setWriteRequestCount(risExpenseManager.getWriteRequestCount() == null ? Constants.INT_ONE : risExpenseManager.getWriteRequestCount() + Constants.INT_ONE);
                        risExpenseManager.setRequestWriteTime(risExpenseManager.getRequestWriteTime() + expenseManager.getRequestWriteTime());
                    }

                    if (Objects.equals(expenseManager.getAuditRequestCount(), Constants.INT_ONE)) {
                        risExpenseManager.setAuditRequestCount(risExpenseManager.getAuditRequestCount() == null ? Constants.INT_ONE : risExpenseManager.getAuditRequestCount() + Constants.INT_ONE);
                        risExpenseManager.setRequestAuditTime(risExpenseManager.getRequestAuditTime() + expenseManager.getRequestAuditTime());
                    }

                    if (Objects.equals(expenseManager.getWriteDiagnosisCount(), Constants.INT_ONE)) {
                        risExpenseManager.setWriteDiagnosisCount(risExpenseManager.getWriteDiagnosisCount() == null ? Constants.INT_ONE : risExpenseManager.getWriteDiagnosisCount() + Constants.INT_ONE);
                        risExpenseManager.setDiagnosisWriteTime(risExpenseManager.getDiagnosisWriteTime() + expenseManager.getDiagnosisWriteTime());
                    }

                    if (Objects.equals(expenseManager.getAuditDiagnosisCount(), Constants.INT_ONE)) {
                        risExpenseManager.setAuditDiagnosisCount(risExpenseManager.getAuditDiagnosisCount() == null ? Constants.INT_ONE : risExpenseManager.getAuditDiagnosisCount() + Constants.INT_ONE);
                        risExpenseManager.setDiagnosisAuditTime(risExpenseManager.getDiagnosisAuditTime() + expenseManager.getDiagnosisAuditTime());
                    }
                }
            }
            if (haveNotExpenseManager) {
                resultList.add(expenseManager);
            }
        }
    }

    /**
     * Formats each detail row's write and audit durations with a count of 1, so they are shown
     * unaveraged. A zero duration gives an empty string.
     */
    @Override
    public List<RisRemoteDiagnosis> getRemoteDiagnosisDetail(RisExpenseManagerParam expenseManagerParam) {
        List<RisRemoteDiagnosis> resultList = risExpenseManagerManager.getRemoteDiagnosisDetail(expenseManagerParam);
        if (resultList != null && resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                RisRemoteDiagnosis risExpenseManager = resultList.get(i);
                risExpenseManager.setWriteTimeStr(getTime(risExpenseManager.getWriteTime(), Constants.INT_ONE));
                risExpenseManager.setAuditTimeStr(getTime(risExpenseManager.getAuditTime(), Constants.INT_ONE));
            }
        }
        return resultList;
    }

    /**
     * Returns the mapper's count for the param unchanged.
     */
    @Override
    public int getRemoteDiagnosisDetailCount(RisExpenseManagerParam expenseManagerParam) {
        return risExpenseManagerManager.getRemoteDiagnosisDetailCount(expenseManagerParam);
    }

    /**
     * Reuses getDoctorWorkLoad, including its verification and early return, then flattens the
     * result with treeToList into ls.
     */
    @Override
    public Map<String, Object> getDoctorWorkLoadExport(RisExpenseManagerParam expenseManagerParam) {
        RisExpenseManager data = getDoctorWorkLoad(expenseManagerParam);
        List<RisExpenseManager> list = RisExpenseManagerUtil.treeToList(data);
        return MapBuilder.with("ls", list).build();
    }

    /**
     * Builds a RisReqManager tree folded with applySum: the root total, then diagnosis doctor id,
     * then requesting hospital, then examine type. The query gets only the param, wrapped as p.
     */
    @Override
    public RisReqManager getReqExamWork(RisExpenseManagerParam expenseManagerParam) {
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .build();
        List<RisReqManager> ls = risExpenseManagerManager.getReqExamWork(param);
        RisReqManager data = new RisReqManager();
        List<RisReqManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("按诊断医生分组 start");
            data = ls.stream().reduce(data, (u, t) -> u.applySum(t), (u, t) -> u);
            // Top level groups by doctor id. Each doctor node is then split by requesting hospital
            // and then by examine type.
            ls.stream().collect(Collectors.groupingBy(RisReqManager::getDoctorIdNotNull, Collectors.toList()))
                    .forEach((doctorId, listByDoctor) -> {
                        RisReqManager em = new RisReqManager();
                        em = listByDoctor.stream().reduce(em, (u, t) -> u.applySum(t), (u, t) -> u);
                        logger.info("按照申请医院分组 start");
                        List<RisReqManager> result2 = Lists.newArrayList();
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisReqManager::getReqHospitalIdNotNull, Collectors.toList()))
                                .forEach((reqHospitalId, listByReqHospitalId) -> {
                                    RisReqManager em2 = new RisReqManager();
                                    em2 = listByReqHospitalId.stream().reduce(em2, (u, t) -> u.applySum(t), (u, t) -> u);
                                    List<RisReqManager> result3 = Lists.newArrayList();
                                    em2.getData().stream()
                                            .collect(Collectors.groupingBy(RisReqManager::getExamineTypeNotNull, Collectors.toList()))
                                            .forEach((examineType, listByExamineType) -> {
                                                RisReqManager em3 = new RisReqManager();
                                                em3 = listByExamineType.stream().reduce(em3, (u, t) -> u.applySum(t), (u, t) -> u);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        logger.info("按照检查机房分组 end");
                        result.add(em);
                    });
            logger.info("按院区分组 end");
        }
        data.setData(result);
        return data;
    }

    /**
     * Same tree as getReqExamWork with one more level by sub examine part. It sets isPart to "1"
     * on the caller's param before the shared getReqExamWork query, and the flag stays set after
     * the method returns.
     */
    @Override
    public RisReqManager getReqExamPartWork(RisExpenseManagerParam expenseManagerParam) {
        expenseManagerParam.setIsPart("1");
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .build();
        List<RisReqManager> ls = risExpenseManagerManager.getReqExamWork(param);
        RisReqManager data = new RisReqManager();
        List<RisReqManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("按诊断医生分组 start");
            data = ls.stream().reduce(data, (u, t) -> u.applySum(t), (u, t) -> u);
            ls.stream().collect(Collectors.groupingBy(RisReqManager::getDoctorIdNotNull, Collectors.toList()))
                    .forEach((doctorId, listByDoctor) -> {
                        RisReqManager em = new RisReqManager();
                        em = listByDoctor.stream().reduce(em, (u, t) -> u.applySum(t), (u, t) -> u);
                        logger.info("按照申请医院分组 start");
                        List<RisReqManager> result2 = Lists.newArrayList();
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisReqManager::getReqHospitalIdNotNull, Collectors.toList()))
                                .forEach((reqHospitalId, listByReqHospitalId) -> {
                                    RisReqManager em2 = new RisReqManager();
                                    em2 = listByReqHospitalId.stream().reduce(em2, (u, t) -> u.applySum(t), (u, t) -> u);
                                    List<RisReqManager> result3 = Lists.newArrayList();
                                    em2.getData().stream()
                                            .collect(Collectors.groupingBy(RisReqManager::getExamineTypeNotNull, Collectors.toList()))
                                            .forEach((examineType, listByExamineType) -> {
                                                RisReqManager em3 = new RisReqManager();
                                                em3 = listByExamineType.stream().reduce(em3, (u, t) -> u.applySum(t), (u, t) -> u);
                                                List<RisReqManager> result4 = Lists.newArrayList();
                                                // Fourth level: each examine type node's rows are
                                                // grouped by sub examine part into leaf nodes.
                                                em3.getData().stream()
                                                        .collect(Collectors.groupingBy(RisReqManager::getSubExaminePartNotNull, Collectors.toList()))
                                                        .forEach((subExaminePart, listBySubExaminePart) -> {
                                                            RisReqManager em4 = new RisReqManager();
                                                            em4 = listBySubExaminePart.stream().reduce(em4, (u, t) -> u.applySum(t), (u, t) -> u);
                                                            result4.add(em4);
                                                        });
                                                em3.setData(result4);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);
                                    result2.add(em2);
                                });
                        em.setData(result2);
                        logger.info("按照检查机房分组 end");
                        result.add(em);
                    });
            logger.info("按院区分组 end");
        }
        data.setData(result);
        return data;
    }
}
