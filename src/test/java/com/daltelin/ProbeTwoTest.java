package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import java.util.*;
import org.junit.jupiter.api.Test;

class ProbeTwoTest extends ExamStudyTestBase {
    void p(String label, Object o) { System.out.println("PROBE " + label + " " + o); }

    @Test
    void probe() throws Exception {
        String a = register("乙甲", "胸部", "腹部");
        String b = register("乙乙");
        // J19
        JSONObject parts = getJson("/ris/getRisStudyExaminePart", "examineID", a);
        p("parts", parts);
        String detail = parts.getJSONArray("data").getJSONObject(0).getString("studyPartDetailID");
        p("split0", getJson("/ris/getStudySplitePart", "studyPartDetailID", detail));
        p("insSplit", getJson("/ris/insertStudySplitePart", "studyPartDetailID", detail, "splitePartName", "正位"));
        p("insSplit2", getJson("/ris/insertStudySplitePart", "studyPartDetailID", detail, "splitePartName", "侧位"));
        p("insSplitDup", getJson("/ris/insertStudySplitePart", "studyPartDetailID", detail, "splitePartName", "侧位"));
        JSONObject splits = getJson("/ris/getStudySplitePart", "studyPartDetailID", detail);
        p("split1", splits);
        String sid = splits.getJSONArray("data").getJSONObject(0).getString("id");
        String sid2 = splits.getJSONArray("data").getJSONObject(1).getString("id");
        p("updSplit", getJson("/ris/updateStudySplitePart", "id", sid, "splitePartName", "斜位"));
        p("updSplitDup", getJson("/ris/updateStudySplitePart", "id", sid, "splitePartName", "侧位"));
        JSONObject params = getJson("/ris/getSpliteExamPartParam", "studySplitePartID", sid);
        p("params", params);
        List<Map<String,Object>> pl = new ArrayList<>();
        for (Object o : params.getJSONArray("data")) { JSONObject j = (JSONObject) o; j.put("paramValue", "9"); pl.add(j); }
        p("updParams", postJson("/ris/updateSpliteExamPartParam", pl));
        p("updParamsEmpty", postJson("/ris/updateSpliteExamPartParam", List.of()));
        p("params2", getJson("/ris/getSpliteExamPartParam", "studySplitePartID", sid));
        p("defParams", postJson("/ris/updateExaminePartParamDefaultValue", pl));
        p("delSplit", getJson("/ris/deleteStudySplitePart", "id", sid2));
        p("split2", getJson("/ris/getStudySplitePart", "studyPartDetailID", detail));
        p("partParamer", getJson("/ris/getPartParamer", "examineID", a));
        p("bodyCode", getJson("/ris/getSysExamineBodyPartCodeAndPartName", "hISCode", "HC1"));
        p("updBodyCode", getJson("/ris/updateSysExamineBodyPartHISCode", "id", "nothing", "hISCode", "HC1"));
        p("updPart", postJson("/ris/updateExaminePart", List.of(Map.of("examineID", a, "subExaminePart", "头部", "topExaminePart", "头"))));
        p("parts2", getJson("/ris/getRisStudyExaminePart", "examineID", a));
        // J20 film QC
        p("insFQ", postJson("/sys/insertFilmQualityControl", Map.of("batchNo", "B1", "batchSort", "1", "emulsions", "E", "testerID", "USER0001", "testDT", "2024-01-01", "hospitalID", "HOSP0001", "systemID", "RIS")));
        p("listFQ", getJson("/sys/getFilmQualityControlList"));
        p("insPM", postJson("/sys/insertProcessingMachineControl", Map.of("processingMachineNo", "M1", "filmSort", "1", "testerID", "USER0001", "testDT", "2024-01-01", "hospitalID", "HOSP0001", "systemID", "RIS", "useTime", 3)));
        p("listPM", getJson("/sys/getProcessingMachineControlList"));
        // assessers
        p("insAss", postJson("/ris/insertAssesser", List.of(Map.of("hospitalID", "HOSP0001", "systemID", "RIS", "userID", "USER0001", "fullName", "系统管理员", "isDuty", 1))));
        p("allAss", getJson("/ris/getAllAssesser", "hospitalID", "HOSP0001"));
        p("ass", getJson("/ris/getAssesser", "hospitalID", "HOSP0001"));
        p("qcT", postJson("/ris/getQCScoreTemplates", new HashMap<>(Map.of("systemID", "RIS"))));
        p("filmList", postJson("/ris/getFilmAssessResultVo", Map.of("isRead", 0, "hospitalID", "HOSP0001", "page", 0, "pageSize", 10, "count", -1, "isFilter", 0)));
        p("oneFilm", getJson("/ris/getOneFilmAssessResultVo", "examineID", a, "id", ""));
        p("addFilm", postJson("/ris/addFilmAssessResult", Map.of("examineID", a, "assessType", 1, "assessLevel", 1, "assessScroe", 90, "detail", Map.of("pla-qc-1", List.of(Map.of("qcScoreTemplateID", "pla-qc-1", "qcScoreNormID", "pla-qc-1-n1", "qcScoreNormName", "体位", "normScore", 45))), "waste", List.of(Map.of("wasteFilmID", "W1", "wasteFilmName", "废1", "quantity", 1)))));
        p("filmList2", postJson("/ris/getFilmAssessResultVo", Map.of("isRead", 1, "hospitalID", "HOSP0001", "page", 0, "pageSize", 10, "count", -1, "isFilter", 0)));
        p("diagList", postJson("/ris/getDiagnoseAssessResultVo", Map.of("isAssess", 0, "hospitalID", "HOSP0001", "regBeginTime", "0", "regEndTime", String.valueOf(System.currentTimeMillis() + 100000), "count", -1, "isFilter", 0)));
        p("oneDiag", getJson("/ris/getOneDiagnoseAssessResultVo", "examineID", a, "id", ""));
        p("addDiag", postJson("/ris/addDiagnoseAssessResult", Map.of("examineID", a, "assessLevel", 1, "writeScroe", 80, "remark", "好", "detail", Map.of("pla-qc-2", List.of(Map.of("qcScoreTemplateID", "pla-qc-2", "qcScoreNormID", "pla-qc-2-n1", "normScore", 50))))));
        p("diagList2", postJson("/ris/getDiagnoseAssessResultVo", Map.of("isAssess", 1, "hospitalID", "HOSP0001", "regBeginTime", "0", "regEndTime", String.valueOf(System.currentTimeMillis() + 100000), "count", -1, "isFilter", 0)));
        p("diagStat", postJson("/ris/getDiagnoseAssessStatistics", Map.of("hospitalID", "HOSP0001", "regBeginTime", "2000-01-01 00:00:00", "regEndTime", "2100-01-01 00:00:00")));
        p("insACR", postJson("/ris/insertStudyACRInfo", Map.of("examineID", a, "acrCode", "A1", "examinePart", "胸部", "pathological", "p", "caseResult", "c")));
        p("getACR", getJson("/ris/getStudyACRInfo", "examineID", a));
        long now = System.currentTimeMillis();
        Map<String,Object> stat = Map.of("timeType", 0, "startTime", String.valueOf(now - 86400000L), "endTime", String.valueOf(now + 86400000L));
        p("typesRate", postJson("/ris/getTypesDiagCoinRate", stat));
        p("doctorRate", postJson("/ris/getDoctorDiagCoinRate", stat));
        p("masc", postJson("/ris/getReportIsMasculine", stat));
        p("risMasc", getJson("/ris/getRISReportIsMasculine"));
        p("typesRateX", postJson("/ris/getTypesDiagCoinRateExport", stat));
        p("doctorRateX", postJson("/ris/getDoctorDiagCoinRateExport", stat));
        p("mascX", postJson("/ris/getReportIsMasculineExport", stat));
        p("risMascX", getJson("/ris/getRISReportIsMasculineExport"));
        // J21
        p("dic", getJson("/sys/queryPlaDataDic", "dataDicCode", "CollectionType"));
        p("insCol", postJson("/ris/insertCaseCollection", Map.of("examineID", a, "collectionTypeID", "pla-dic-col-1", "collectionClass", 1, "collectionContent", "典型")));
        p("getColEx", getJson("/ris/getCaseCollectionByExamineID", "examineID", a));
        p("getCol", getJson("/ris/getCaseCollection", "collectTimeBegin", String.valueOf(now - 86400000L), "collectTimeEnd", String.valueOf(now + 86400000L)));
        p("getColX", getJson("/ris/getCaseCollectionExport", "collectTimeBegin", String.valueOf(now - 86400000L), "collectTimeEnd", String.valueOf(now + 86400000L)));
        p("insAtt", postJson("/ris/insertAttentionInfo", Map.of("examineID", a, "attContent", "过敏", "itemsLevel", "高")));
        p("saveAtt", postJson("/ris/saveAttentionInfoList/" + b, List.of(Map.of("examineID", b, "attContent", "x"), Map.of("examineID", b, "attContent", "y"))));
        p("getAtt", getJson("/ris/getAttentionInfo", "examineID", a));
        p("getAttB", getJson("/ris/getAttentionInfo", "examineID", b));
        p("insTrack", postJson("/ris/insertTrackInfo", Map.of("examineID", a, "trackItem", "病理", "phone", "1")));
        p("getTrack", getJson("/ris/getTrackInfo", "examineID", a));
        p("insTrackD", postJson("/ris/insertTrackDetail", Map.of("examineID", a, "trackContent", "c", "trackOpinion", "o")));
        p("getTrackD", getJson("/ris/getTrackDetail", "examineID", a));
        p("reportTrack", getJson("/ris/getReportAndTrack", "examineID", a));
        p("dicD", getJson("/sys/queryPlaDataDic", "dataDicCode", "DiseaseType"));
        p("insDis", postJson("/ris/insertStudyDisease", Map.of("examineID", a, "diseaseTypeID", "pla-dic-dis-1")));
        p("insDisDup", postJson("/ris/insertStudyDisease", Map.of("examineID", a, "diseaseTypeID", "pla-dic-dis-1")));
        p("newUpd", postJson("/ris/newUpdateStudyDisease", List.of(Map.of("examineID", b, "diseaseTypeID", "pla-dic-dis-2"))));
        p("getDis", getJson("/ris/getStudyDisease", "examineID", a));
        p("caseRep", getJson("/ris/getCaseReport"));
        p("caseRepX", getJson("/ris/getCaseReportExport"));
        p("exc", getJson("/ris/getExceptionalReport"));
        p("excX", getJson("/ris/getExceptionalReportExport"));
        p("cas", postJson("/ris/getCASCaseInfo", Map.of("count", -1, "page", 0, "pageSize", 10)));
        p("casUpd", postJson("/ris/updateRisCASCaseInfo", Map.of("examineID", a, "caseResult", "符合")));
        p("casMirth", getJson("/ris/getRisCASCaseInfoFromMirth", "hisID", "H1"));
    }
}
