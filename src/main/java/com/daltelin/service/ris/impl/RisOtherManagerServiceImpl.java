/*
 * Builds two RIS statistics reports from mapper rows: a report-revision tree and an hourly
 * patient-flow breakdown, each in an on-screen form and an export form. Revision rows are folded
 * with RisExpenseManager.sum at four levels (whole result, hospital, audit doctor, revise doctor),
 * and a revise rate is set at each level. The export variant labels the total and subtotal nodes
 * and hands the tree to RisExpenseManagerUtil.treeToList. Patient-flow rows are grouped by
 * hospital and counted per hour between startH and endH against four timestamps. The class holds
 * no state besides the injected mapper, so the four methods can be called in any order.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.WorkState;
import com.daltelin.mappers.ris.RisOtherManagerMapper;
import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;
import com.daltelin.service.ris.RisOtherManagerService;
import com.daltelin.utils.RisExpenseManagerUtil;
import com.daltelin.utils.StringUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisOtherManagerServiceImpl implements RisOtherManagerService {

    private static final Log logger = LogFactory.getLog(RisOtherManagerServiceImpl.class);

    @Autowired
    private RisOtherManagerMapper risOtherManagerMapper;

    /**
     * Returns the root total. Its data list holds one node per hospital, each of those holds one
     * node per audit doctor, and each of those holds one node per revise doctor. With no rows, the
     * root is a fresh RisExpenseManager with an empty data list and no revise rate.
     */
    @Override
    public RisExpenseManager getReportRevision(RisExpenseManagerParam expenseManagerParam) {
        // The mapper receives the whole parameter object under key p and the REPORT_AUDIT_COMPLETE
        // index under workState. getReportRevisionExport builds the same map and so works from the
        // same rows.
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("workState", WorkState.REPORT_AUDIT_COMPLETE.getIndex()).build();
        List<RisExpenseManager> ls = risOtherManagerMapper.getReportRevision(param);

        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();

        // A null or empty result skips the block and leaves data as the blank instance above.
        // Inside, each reduce starts from a new instance and folds rows with sum. The combiner (u,
        // t) -> u is used only by parallel streams, and these streams are sequential, so it never
        // runs.
        if (ls != null && ls.size() > 0) {
            // 第一次合计
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);

            logger.info("按照院区分组");
            // groupingBy creates one bucket per distinct hospitalID. Each hospital node is folded
            // from its own rows only, so its counts and rate cover that hospital alone.
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {

                        RisExpenseManager em = new RisExpenseManager();
                        // 第二次合计
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);

                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        logger.info("按照审核医师分组");
                        // The audit-doctor split reads em.getData() after the hospital fold, so it
                        // relies on the folded result exposing the hospital's rows through its
                        // data list.
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getAuditDoctor, Collectors.toList()))
                                .forEach((auditDoctor, listByAuditDoctor) -> {

                                    RisExpenseManager em2 = new RisExpenseManager();
                                    // 第三次合计
                                    em2 = listByAuditDoctor.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);

                                    List<RisExpenseManager> result3 = Lists.newArrayList();
                                    logger.info("按照修订医生分组");
                                    // auditCount is the number of rows under this audit doctor,
                                    // not em2.getAuditCount(). It is read before em2's data is
                                    // replaced by result3 below. Each revise doctor's rate divides
                                    // by it; for example, 3 revisions over 12 rows gives 0.25
                                    // before formatting.
                                    int auditCount = em2.getData().size();
                                    // Rows without a revise doctor are filtered out because
                                    // Collectors.groupingBy throws NullPointerException on a null
                                    // key. Those rows still count in auditCount above.
                                    em2.getData().stream().filter(t -> t.getReviseDoctor() != null).collect(
                                            Collectors.groupingBy(RisExpenseManager::getReviseDoctor, Collectors.toList()))
                                            .forEach((reviseDoctor, listByReviseDoctor) -> {

                                                RisExpenseManager em3 = new RisExpenseManager();
                                                // 第四次合计
                                                em3 = listByReviseDoctor.stream().reduce(em3, (u, t) -> u.sum(t),
                                                        (u, t) -> u);
                                                // The float cast avoids integer division: 3 / 12
                                                // would be 0 in int arithmetic.
                                                em3.setReviseRate(StringUtil.getCentesimalSystem(
                                                        (float) em3.getReviseCount() / auditCount));
                                                // Clearing data makes each revise-doctor node a leaf
                                                // of the tree.
                                                em3.setData(null);

                                                result3.add(em3);
                                            });
                                    // em2's raw rows are replaced by its revise-doctor nodes, so
                                    // below each audit doctor the tree holds summaries only.
                                    em2.setData(result3);

                                    // The rate is set only when the audit count is positive. With
                                    // zero, the float division would give NaN or Infinity, so the
                                    // rate is left unset instead.
                                    if (em2.getAuditCount() > 0)
                                        em2.setReviseRate(StringUtil.getCentesimalSystem(
                                                (float) em2.getReviseCount() / em2.getAuditCount()));
                                    result2.add(em2);
                                });
                        // The same zero guard applies at hospital level. em's data is overwritten
                        // with the audit-doctor nodes only after they have been built from it.
                        if (em.getAuditCount() > 0)
                            em.setReviseRate(StringUtil.getCentesimalSystem((float) em.getReviseCount() / em.getAuditCount()));
                        em.setData(result2);
                        result.add(em);
                    });
        }
        // This runs for empty input too, where data is still the blank instance, and the same zero
        // guard applies.
        if (data.getAuditCount() > 0)
            data.setReviseRate(StringUtil.getCentesimalSystem((float) data.getReviseCount() / data.getAuditCount()));

        data.setData(result);

        return data;
    }

    /**
     * Returns one node per hospital. Each node's examineType names the types covered, and its data
     * holds one row per hour from startH up to but not including endH. For example, startH 8 and
     * endH 11 give rows 8~9, 9~10 and 10~11. If endH is not above startH, each hospital's hour
     * list is empty.
     */
    @Override
    public List<RisExpenseManager> getPatientFlow(RisExpenseManagerParam expenseManagerParam) {
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam).build();
        int startH = expenseManagerParam.getStartH();
        int endH = expenseManagerParam.getEndH();

        List<RisExpenseManager> ls = risOtherManagerMapper.getPatientFlow(param);

        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("按照院区分组");
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {

                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);

                        // examineType is filled from the request when types were given, and
                        // otherwise from the distinct types in this hospital's rows.
                        String examineType = "";
                        if (expenseManagerParam.getExamineTypes() != null) {
                            examineType = StringUtil.stringArrToString(expenseManagerParam.getExamineTypes());
                        } else {
                            // Each type is appended after a ^. For example, CT and MR give ^CT^MR,
                            // and substring(1) drops the first ^ to leave CT^MR. The order follows
                            // the key set, which groupingBy does not guarantee.
                            Map<String, List<RisExpenseManager>> group = em.getData().stream()
                                    .collect(Collectors.groupingBy(t -> t.getExamineType()));
                            Set<String> set = group.keySet();
                            Iterator<String> iter = set.iterator();
                            while (iter.hasNext()) {
                                examineType += "^";
                                examineType += iter.next();
                            }
                            examineType = examineType.substring(1);
                        }
                        em.setExamineType(examineType);

                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        // auditCount 审核数
                        // writeCount 报告书写
                        // examineCount 检查数
                        // reqCount 登记数
                        for (int i = startH; i < endH; i++) {
                            // reqDate is the label of the hour bucket, while date is the bare hour
                            // text used for matching.
                            String reqDate = i + "~" + (i + 1);
                            String date = i + "";
                            int reqCount = 0;
                            int examineCount = 0;
                            int writeCount = 0;
                            int AuditCount = 0;
                            // Each row is checked against all four timestamps separately, so one
                            // row can count in several columns of the same hour. Matching is exact
                            // string equality with the unpadded hour produced by concatenation, so
                            // a field holding 08 would never match hour 8.
                            for (RisExpenseManager innerEm : em.getData()) {
                                if (StringUtil.isValid(innerEm.getReqDate()))
                                    if (innerEm.getReqDate().equals(date)) {
                                        reqCount++;
                                    }
                                if (StringUtil.isValid(innerEm.getShootEnd()))
                                    if (innerEm.getShootEnd().equals(date)) {
                                        examineCount++;
                                    }
                                if (StringUtil.isValid(innerEm.getWriteEnd()))
                                    if (innerEm.getWriteEnd().equals(date)) {
                                        writeCount++;
                                    }
                                if (StringUtil.isValid(innerEm.getAuditEnd()))
                                    if (innerEm.getAuditEnd().equals(date)) {
                                        AuditCount++;
                                    }
                            }
                            // Hour rows carry the hospital's examineType but no hospitalID, since
                            // they are nested inside the hospital node.
                            RisExpenseManager em2 = new RisExpenseManager();
                            em2.setReqDate(reqDate);
                            em2.setReqCount(reqCount);
                            em2.setWriteCount(writeCount);
                            em2.setExamineType(examineType);
                            em2.setExamineCount(examineCount);
                            em2.setAuditCount(AuditCount);

                            result2.add(em2);
                        }
                        // em's raw rows are replaced by the hour rows only after the loop above
                        // has read them all.
                        em.setData(result2);
                        result.add(em);
                    });
        }
        return result;
    }

    /**
     * Builds the same tree as getReportRevision from the same query, labels the total and subtotal
     * nodes, and returns the result of treeToList under key ls.
     */
    @Override
    public Map<String, Object> getReportRevisionExport(RisExpenseManagerParam expenseManagerParam) {
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam)
                .and("workState", WorkState.REPORT_AUDIT_COMPLETE.getIndex()).build();
        List<RisExpenseManager> ls = risOtherManagerMapper.getReportRevision(param);

        RisExpenseManager data = new RisExpenseManager();
        List<RisExpenseManager> result = Lists.newArrayList();

        if (ls != null && ls.size() > 0) {
            data = ls.stream().reduce(data, (u, t) -> u.sum(t), (u, t) -> u);

            // The root gets 合计 in the hospital column and its doctor columns cleared, so it reads
            // as the grand total row.
            data.setHospitalID("合计");
            data.setAuditDoctor(null);
            data.setReviseDoctor(null);

            logger.info("按照院区分组");
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {

                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);

                        // em 的 auditDoctor 设置为 合计
                        em.setAuditDoctor("合计");
                        // The revise doctor is cleared so the hospital total row shows no doctor
                        // name.
                        em.setReviseDoctor(null);

                        List<RisExpenseManager> result2 = Lists.newArrayList();
                        logger.info("按照审核医师分组");
                        em.getData().stream()
                                .collect(Collectors.groupingBy(RisExpenseManager::getAuditDoctor, Collectors.toList()))
                                .forEach((auditDoctor, listByAuditDoctor) -> {

                                    RisExpenseManager em2 = new RisExpenseManager();
                                    em2 = listByAuditDoctor.stream().reduce(em2, (u, t) -> u.sum(t), (u, t) -> u);
                                    // Each audit-doctor node gets 小计 in the revise-doctor column
                                    // to mark it as a subtotal.
                                    em2.setReviseDoctor("小计");

                                    List<RisExpenseManager> result3 = Lists.newArrayList();
                                    logger.info("按照修订医生分组");
                                    // As in getReportRevision, each revise doctor's rate divides
                                    // by this row count rather than by the folded audit count.
                                    int auditCount = em2.getData().size();
                                    em2.getData().stream().filter(t -> t.getReviseDoctor() != null).collect(
                                            Collectors.groupingBy(RisExpenseManager::getReviseDoctor, Collectors.toList()))
                                            .forEach((reviseDoctor, listByReviseDoctor) -> {
                                                RisExpenseManager em3 = new RisExpenseManager();
                                                em3 = listByReviseDoctor.stream().reduce(em3, (u, t) -> u.sum(t),
                                                        (u, t) -> u);
                                                em3.setReviseRate(StringUtil.getCentesimalSystem(
                                                        (float) em3.getReviseCount() / auditCount));
                                                em3.setData(null);
                                                result3.add(em3);
                                            });
                                    em2.setData(result3);

                                    if (em2.getAuditCount() > 0)
                                        em2.setReviseRate(StringUtil.getCentesimalSystem(
                                                (float) em2.getReviseCount() / em2.getAuditCount()));
                                    result2.add(em2);
                                });
                        if (em.getAuditCount() > 0)
                            em.setReviseRate(StringUtil.getCentesimalSystem((float) em.getReviseCount() / em.getAuditCount()));
                        em.setData(result2);
                        result.add(em);
                    });
        }
        if (data.getAuditCount() > 0)
            data.setReviseRate(StringUtil.getCentesimalSystem((float) data.getReviseCount() / data.getAuditCount()));

        data.setData(result);

        // treeToList receives the labelled root with its nested data, and only the list it returns
        // goes into the map under key ls.
        List<RisExpenseManager> list = RisExpenseManagerUtil.treeToList(data);

        return MapBuilder.with("ls", list).build();
    }

    /**
     * Computes the same hourly counts as getPatientFlow but returns one flat list of hour rows for
     * all hospitals under key ls. The per-hospital total nodes are not included.
     */
    @Override
    public Map<String, Object> getPatientFlowExport(RisExpenseManagerParam expenseManagerParam) {
        Map<String, Object> param = MapBuilder.with("p", expenseManagerParam).build();
        int startH = expenseManagerParam.getStartH();
        int endH = expenseManagerParam.getEndH();

        List<RisExpenseManager> ls = risOtherManagerMapper.getPatientFlow(param);

        List<RisExpenseManager> result = Lists.newArrayList();
        if (ls != null && ls.size() > 0) {
            logger.info("按照院区分组");
            ls.stream().collect(Collectors.groupingBy(RisExpenseManager::getHospitalID, Collectors.toList()))
                    .forEach((hospitalID, listByHospital) -> {

                        RisExpenseManager em = new RisExpenseManager();
                        em = listByHospital.stream().reduce(em, (u, t) -> u.sum(t), (u, t) -> u);

                        String examineType = "";
                        if (expenseManagerParam.getExamineTypes() != null) {
                            examineType = StringUtil.stringArrToString(expenseManagerParam.getExamineTypes());
                        } else {
                            Map<String, List<RisExpenseManager>> group = em.getData().stream()
                                    .collect(Collectors.groupingBy(t -> t.getExamineType()));
                            Set<String> set = group.keySet();
                            Iterator<String> iter = set.iterator();
                            while (iter.hasNext()) {
                                examineType += "^";
                                examineType += iter.next();
                            }
                            examineType = examineType.substring(1);
                        }
                        em.setExamineType(examineType);

                        List<RisExpenseManager> result2 = Lists.newArrayList();

                        // auditCount 审核数
                        // writeCount 报告书写
                        // examineCount 检查数
                        // reqCount 登记数

                        int reqCount = 0;
                        int examineCount = 0;
                        int writeCount = 0;
                        int AuditCount = 0;
                        // These counters are declared outside the hour loop and reset for each
                        // hour, so each bucket holds only the matches of its own hour. For
                        // example, 2 registrations at 8 and 3 at 9 show as 2 in "8~9" and 3 in
                        // "9~10".
                        for (int i = startH; i < endH; i++) {
                            String reqDate = i + "~" + (i + 1);
                            String date = i + "";
                            reqCount = 0;
                            examineCount = 0;
                            writeCount = 0;
                            AuditCount = 0;

                            for (RisExpenseManager innerEm : em.getData()) {
                                if (StringUtil.isValid(innerEm.getReqDate()))
                                    if (innerEm.getReqDate().equals(date)) {
                                        reqCount++;
                                    }
                                if (StringUtil.isValid(innerEm.getShootEnd()))
                                    if (innerEm.getShootEnd().equals(date)) {
                                        examineCount++;
                                    }
                                if (StringUtil.isValid(innerEm.getWriteEnd()))
                                    if (innerEm.getWriteEnd().equals(date)) {
                                        writeCount++;
                                    }
                                if (StringUtil.isValid(innerEm.getAuditEnd()))
                                    if (innerEm.getAuditEnd().equals(date)) {
                                        AuditCount++;
                                    }
                            }

                            RisExpenseManager em2 = new RisExpenseManager();
                            em2.setReqDate(reqDate);
                            em2.setReqCount(reqCount);
                            em2.setWriteCount(writeCount);
                            em2.setExamineType(examineType);
                            // hospitalID is copied onto each hour row because the flat list no
                            // longer nests rows under their hospital.
                            em2.setHospitalID(em.getHospitalID());
                            em2.setExamineCount(examineCount);
                            em2.setAuditCount(AuditCount);

                            result2.add(em2);
                        }

                        // Each hospital's hour rows are appended in turn, so the list is grouped
                        // by hospital in groupingBy's key order.
                        result.addAll(result2);

                    });
        }

        return MapBuilder.with("ls", result).build();
    }
}
