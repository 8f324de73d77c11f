/*
 * Integration tests for case collections, attention items, follow-up marks and details, disease
 * report cards, exceptional reports and pathology results. Each test registers studies under names
 * it chooses and drives the endpoints through getJson and postJson from the test base. It then
 * checks the answers, exports parsed by excelRows, or table rows read through jdbc. Search filters
 * match the run's tag inside stored texts, so counts cover only the rows a test made.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** J21 case collection, attention items, follow-up tracking, disease report cards, exceptional reports, pathology (CAS) results. */
class CaseFollowUpTest extends ExamStudyTestBase {

    /**
     * Takes one field from each row, in order; a row without the key gives null.
     */
    private static List<String> values(JSONArray rows, String key) {
        return rows.stream().map(o -> ((JSONObject) o).getString(key)).toList();
    }

    @Test
    void caseCollectionAndAttentionItems() throws Exception {
        String a = register("收藏甲"), b = register("收藏乙");
        getJson("/sys/queryPlaDataDic", "dataDicCode", "CollectionType");
        // The two collections differ in type and class, so the class filter below can tell them
        // apart.
        String first = postJson("/ris/insertCaseCollection", Map.of("examineID", a, "collectionTypeID", "pla-dic-col-1",
                "collectionClass", 1, "collectionContent", "典型" + tag)).getString("data");
        String second = postJson("/ris/insertCaseCollection", Map.of("examineID", b, "collectionTypeID", "pla-dic-col-2",
                "collectionClass", 2, "collectionContent", "疑难" + tag)).getString("data");
        JSONObject byStudy = getJson("/ris/getCaseCollectionByExamineID", "examineID", a).getJSONObject("data");
        assertThat(byStudy.getString("id")).isEqualTo(first);
        assertThat(byStudy.getString("collectionType")).isEqualTo("典型病例");
        assertThat(byStudy.getString("collecter")).isEqualTo("系统管理员");

        long now = System.currentTimeMillis();
        // Alternating keys and values for getJson, spanning 600000 ms (ten minutes) before and
        // after now, passed as millis text.
        String[] window = {"collectTimeBegin", String.valueOf(now - 600000), "collectTimeEnd", String.valueOf(now + 600000)};
        JSONObject mine = getJson("/ris/getCaseCollection", window[0], window[1], window[2], window[3], "collectionContent", tag).getJSONObject("data");
        // Both collections carry the tag in their content, so exactly these two match.
        assertThat(mine.getIntValue("count")).isEqualTo(2);
        assertThat(values(mine.getJSONArray("data"), "examineID")).containsExactlyInAnyOrder(a, b);
        // without a collection time the list is not limited by it
        assertThat(getJson("/ris/getCaseCollection", "collectionContent", tag).getJSONObject("data").getIntValue("count")).isEqualTo(2);
        assertThat(getJson("/ris/getCaseCollection", window[0], window[1], window[2], window[3], "collectionContent", tag,
                "collectionClass", "2").getJSONObject("data").getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("examineID"))
                .containsExactly(b);

        // Moving the second collection to the first type must change its type name to the one
        // shown for a.
        assertThat(postJson("/ris/updateCaseCollection", Map.of("id", second, "collectionTypeID", "pla-dic-col-1", "collectionClass", 2,
                "collectionContent", "改" + tag)).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/getCaseCollectionByExamineID", "examineID", b).getJSONObject("data").getString("collectionType")).isEqualTo("典型病例");
        List<String> rows = excelRows(getJson("/ris/getCaseCollectionExport", window[0], window[1], window[2], window[3], "collectionContent", tag));
        // One header row plus the two collections.
        assertThat(rows).hasSize(3);
        assertThat(rows).anyMatch(r -> r.contains("收藏甲") && r.contains("典型" + tag));
        assertThat(getJson("/ris/deleteCaseCollection", "id", first).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/getCaseCollectionByExamineID", "examineID", a).get("data")).isNull();

        // attention items of a study, one by one and as a list
        String item = postJson("/ris/insertAttentionInfo", Map.of("examineID", a, "attContent", "碘过敏")).getString("data");
        JSONArray saved = postJson("/ris/saveAttentionInfoList/" + b, List.of(Map.of("examineID", b, "attContent", "空腹"),
                Map.of("examineID", b, "attContent", "憋尿"))).getJSONArray("data");
        assertThat(values(saved, "id")).doesNotContainNull();
        JSONObject fasting = saved.getJSONObject(0);
        fasting.put("attContent", "空腹8小时");
        // Resaving an item with its id changes it in place: b still has two items, and the item
        // left out of this list is kept.
        postJson("/ris/saveAttentionInfoList/" + b, List.of(fasting));
        assertThat(values(getJson("/ris/getAttentionInfo", "examineID", b).getJSONObject("data").getJSONArray("data"), "attContent"))
                .containsExactlyInAnyOrder("空腹8小时", "憋尿");
        JSONObject attention = getJson("/ris/getAttentionInfo", "examineID", a).getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertThat(attention.getIntValue("workState")).isEqualTo(1020);
        attention.put("attContent", "碘造影剂过敏");
        postJson("/ris/updateAttentionInfo", attention);
        assertThat(getJson("/ris/getAttentionInfo", "examineID", a).getJSONObject("data").getJSONArray("data").getJSONObject(0)
                .getString("attContent")).isEqualTo("碘造影剂过敏");
        assertThat(getJson("/ris/deleteAttentionInfo", "id", item).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/getAttentionInfo", "examineID", a).getJSONObject("data").getIntValue("count")).isZero();
    }

    @Test
    void followUpAndDiseaseCards() throws Exception {
        String a = register("随访甲"), b = register("随访乙");
        // The second insert for the same study returns the first ID, so there is one follow-up
        // mark per study and the later values win.
        String track = postJson("/ris/insertTrackInfo", Map.of("examineID", a, "trackItem", "病理", "phone", "13900000000")).getString("data");
        // a second mark of the same study changes the first
        assertThat(postJson("/ris/insertTrackInfo", Map.of("examineID", a, "trackItem", "手术", "phone", "13900000001")).getString("data")).isEqualTo(track);
        JSONObject info = getJson("/ris/getTrackInfo", "examineID", a).getJSONObject("data");
        assertThat(info.getString("trackItem")).isEqualTo("手术");
        // A new mark stays unfinished until updateTrackInfo sets finishFlag.
        assertThat(info.getIntValue("finishFlag")).isZero();
        info.put("trackResult", "已随访");
        info.put("finishFlag", 1);
        postJson("/ris/updateTrackInfo", info);
        assertThat(getJson("/ris/getTrackInfo", "examineID", a).getJSONObject("data").getString("trackResult")).isEqualTo("已随访");

        // Details follow the same rule: one per study, with the second insert updating the first.
        String detail = postJson("/ris/insertTrackDetail", Map.of("examineID", a, "trackContent", "病理为腺癌", "trackOpinion", "符合")).getString("data");
        assertThat(postJson("/ris/insertTrackDetail", Map.of("examineID", a, "trackContent", "病理为鳞癌", "trackOpinion", "部分符合")).getString("data"))
                .isEqualTo(detail);
        // getReportAndTrack combines the detail's content with the mark's item.
        JSONObject withReports = getJson("/ris/getReportAndTrack", "examineID", a).getJSONObject("data");
        assertThat(withReports.getJSONObject("track").getString("trackContent")).isEqualTo("病理为鳞癌");
        assertThat(withReports.getJSONObject("track").getString("trackItem")).isEqualTo("手术");
        JSONObject trackDetail = getJson("/ris/getTrackDetail", "examineID", a).getJSONObject("data");
        trackDetail.put("trackOpinion", "不符合");
        postJson("/ris/updateTrackDetail", trackDetail);
        assertThat(getJson("/ris/getTrackDetail", "examineID", a).getJSONObject("data").getString("trackOpinion")).isEqualTo("不符合");
        // without a detail the follow-up mark alone is shown
        getJson("/ris/deleteTrackDetail", "id", detail);
        JSONObject markOnly = getJson("/ris/getTrackDetail", "examineID", a).getJSONObject("data");
        assertThat(markOnly.getString("trackContent")).isNull();
        assertThat(markOnly.getString("trackResult")).isEqualTo("已随访");
        // Deleting by examineID removes the mark, after which no track info is returned.
        getJson("/ris/deleteTrackInfo", "examineID", a);
        assertThat(getJson("/ris/getTrackInfo", "examineID", a).get("data")).isNull();

        // disease report cards: one per disease type and study
        getJson("/sys/queryPlaDataDic", "dataDicCode", "DiseaseType");
        // A second card of the same disease type for the same study is refused with a message
        // naming the type.
        String card = postJson("/ris/insertStudyDisease", Map.of("examineID", a, "diseaseTypeID", "pla-dic-dis-1")).getString("data");
        assertThat(postJson("/ris/insertStudyDisease", Map.of("examineID", a, "diseaseTypeID", "pla-dic-dis-1")).getString("message"))
                .isEqualTo("疾病类型 肺结核 已存在！");
        // One new card without an id and one existing card with an id go in a single call. Both
        // IDs come back, the existing one unchanged, and card a's type becomes pla-dic-dis-2.
        List<String> saved = postJson("/ris/newUpdateStudyDisease", List.of(Map.of("examineID", b, "diseaseTypeID", "pla-dic-dis-2"),
                Map.of("id", card, "examineID", a, "diseaseTypeID", "pla-dic-dis-2"))).getJSONArray("data").toJavaList(String.class);
        assertThat(saved).hasSize(2).contains(card);
        assertThat(getJson("/ris/getStudyDisease", "examineID", a).getJSONObject("data").getJSONArray("data").getJSONObject(0)
                .getString("diseaseType")).isEqualTo("肺癌");
        // Moving card a back gives the two studies different disease types for the case report
        // checks.
        postJson("/ris/updateStudyDisease", Map.of("id", card, "examineID", a, "diseaseTypeID", "pla-dic-dis-1"));
        JSONObject cards = getJson("/ris/getCaseReport", "examineTypes[]", typeName).getJSONObject("data");
        // Both cards are listed for this run's exam type; the name filter leaves only b's.
        assertThat(cards.getIntValue("count")).isEqualTo(2);
        assertThat(values(cards.getJSONArray("data"), "diseaseType")).containsExactlyInAnyOrder("肺结核", "肺癌");
        assertThat(values(getJson("/ris/getCaseReport", "examineTypes[]", typeName, "chineseName", "随访乙").getJSONObject("data")
                .getJSONArray("data"), "examineID")).containsExactly(b);
        // The export holds a header row plus the two cards.
        assertThat(excelRows(getJson("/ris/getCaseReportExport", "examineTypes[]", typeName))).hasSize(3).anyMatch(r -> r.contains("肺结核"));
        getJson("/ris/deleteStudyDisease", "id", card);
        assertThat(getJson("/ris/getStudyDisease", "examineID", a).getJSONObject("data").getIntValue("count")).isZero();
    }

    @Test
    void exceptionalReportsAndPathologyResults() throws Exception {
        String a = register("异常甲"), b = register("异常乙");
        // One exceptional report per study, both with the tagged text.
        for (String id : new String[] {a, b}) {
            postJson("/ris/operateRisSupExceptionalReport", Map.of("examineID", id, "chineseName", id.equals(a) ? "异常甲" : "异常乙",
                    "exceptionalInfo", "气胸" + tag, "notifiedDoctor", "临床医生", "notifyTel", "8001"));
        }
        String accession = jdbc.queryForObject("select AccessionNumber from ris_study_info where ExamineID = ?", String.class, a);
        // With numType 2 and a's accession number, only a's report is found.
        JSONObject found = getJson("/ris/getExceptionalReport", "numType", "2", "num", accession).getJSONObject("data");
        assertThat(found.getIntValue("count")).isEqualTo(1);
        assertThat(found.getJSONArray("data").getJSONObject(0).getString("exceptionalInfo")).isEqualTo("气胸" + tag);
        // A name part shared by both patients, with nameQueryType 1 and isMine 1, returns both
        // studies.
        assertThat(values(getJson("/ris/getExceptionalReport", "chineseName", "异常", "nameQueryType", "1", "isMine", "1")
                .getJSONObject("data").getJSONArray("data"), "examineID")).contains(a, b);
        List<String> rows = excelRows(getJson("/ris/getExceptionalReportExport", "numType", "2", "num", accession));
        // The export holds a header row and the one matching report.
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).contains("气胸" + tag).contains("临床医生");

        // pathology results recorded against the report, then found among the studies with case diagnosis
        assertThat(postJson("/ris/updateRisCASCaseInfo", Map.of("examineID", a, "caseResult", "符合", "operSight", "术中见肿块", "type", "1",
                "hasCaseDiagnosis", "1")).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForMap("select r.CaseResult, r.OperSight, s.HasCaseDiagnosis from ris_study_process r join ris_study_info s"
                + " on s.ExamineID = r.ExamineID where r.ExamineID = ?", a))
                .containsEntry("CaseResult", "符合").containsEntry("OperSight", "术中见肿块").containsEntry("HasCaseDiagnosis", 1);
        Map<String, Object> query = new HashMap<>(Map.of("count", -1, "page", 0, "pageSize", 50, "examineTypes", List.of(typeName)));
        // Both studies of this run's exam type are listed, and a carries the recorded result.
        JSONObject cases = postJson("/ris/getCASCaseInfo", query).getJSONObject("data");
        assertThat(cases.getIntValue("count")).isEqualTo(2);
        assertThat(cases.getJSONArray("data")).anySatisfy(o -> {
            assertThat(((JSONObject) o).getString("examineID")).isEqualTo(a);
            assertThat(((JSONObject) o).getString("caseResult")).isEqualTo("符合");
        });
        // the seeded department has no electronic request interface
        assertThat(getJson("/ris/getRisCASCaseInfoFromMirth", "hisID", "HIS" + tag).getString("message")).isEqualTo("电子申请单接口不存在！");
        // with it, pathology results come from the HIS through Mirth (settings of the seeded department, removed after)
        try {
            // The two parameters go straight into sys_dep_para_value under tagged IDs. The finally
            // block deletes exactly those rows even when an assertion fails, so later tests see
            // the seeded department without the interface again.
            jdbc.update("insert into sys_dep_para_value (ID, HospitalID, DepartmentID, ParaID, ParaValue) values (?, 'HOSP0001', 'DEP0001', 'PARA1601', '1'),"
                    + " (?, 'HOSP0001', 'DEP0001', 'PARA1808', 'http://127.0.0.1:18080/mirth/cas?wsdl')", "E1" + tag, "E2" + tag);
            JSONArray pathology = getJson("/ris/getRisCASCaseInfoFromMirth", "hisID", "HIS0001").getJSONArray("data");
            // For HIS0001 exactly one pathology result is expected, numbered BL0001.
            assertThat(values(pathology, "pathologyNO")).containsExactly("BL0001");
            assertThat(pathology.getJSONObject(0).getString("imageDiagnosis")).isEqualTo("慢性炎症。");
        } finally {
            jdbc.update("delete from sys_dep_para_value where ID in (?, ?)", "E1" + tag, "E2" + tag);
        }
    }
}
