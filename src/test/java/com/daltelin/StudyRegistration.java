/*
 * Gives the registration tests their own exam type in one hospital, set up once in the
 * constructor. Examinations are then registered against it by posting patient and study maps,
 * built from defaults plus overrides given on each call.
 */
package com.daltelin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Registers examinations through POST /ris/addRisStudyInfo for the tests of J22 to J27: an exam type of its own
 * in the given hospital, with the number rules registration needs for patient and accession numbers.
 */
class StudyRegistration {

    private final JobTestBase test;
    final String hospital;
    final String typeId;
    final String typeName;

    StudyRegistration(JobTestBase test, String hospital, String tag) throws Exception {
        this.test = test;
        this.hospital = hospital;
        this.typeName = "T" + tag;
        JSONObject type = test.postJson("/sys/insertExamineType", Map.of("systemID", "RIS", "hospitalID", hospital, "departmentID", "DEP0001",
                "examineType", typeName, "examineTypeCode", "C" + tag, "existImage", 1));
        // The data of the insert answer is the new type's ID, which the number configs use and
        // which each registration defaults to.
        this.typeId = type.getString("data");
        // Type 2 gets the rule value P plus the tag and type 3 gets A plus the tag, each followed
        // by 0000, with start number 1, format length 4 and step 1.
        for (int numberType : new int[] {2, 3}) {
            JSONObject config = test.postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", hospital, "examineTypeID", typeId,
                    "configName", "n" + numberType + tag, "numberType", numberType, "configType", 1, "startNumber", 1, "formatLength", 4,
                    "increaseStep", 1, "rules", List.of(Map.of("ruleValue", (numberType == 2 ? "P" : "A") + tag), Map.of("ruleValue", "0000"))));
            assertThat(config.getString("httpCode")).isEqualTo("OK");
        }
    }

    /** Registers one examination of the patient (chinese name, sex 1) and returns its examineID. */
    String register(String chineseName, Map<String, Object> patientFields, Map<String, Object> studyFields) throws Exception {
        // Copied into a HashMap because Map.of is immutable; patientFields is put in afterwards,
        // so its entries replace these defaults.
        Map<String, Object> patient = new HashMap<>(Map.of("chineseName", chineseName, "patientName", "huan zhe", "patientSex", 1, "birthdate", "631152000000"));
        patient.putAll(patientFields);
        Map<String, Object> study = new HashMap<>(Map.of("hospitalID", hospital, "departmentID", "DEP0001", "examineTypeID", typeId,
                "examineType", typeName, "examineItemID", "I" + typeId, "examineItem", "平扫", "stayInsuID", "SI0001", "stayInsu", "门诊",
                "age", 40, "ageUnit", "岁"));
        study.put("part", List.of(Map.of("topExaminePart", "胸部", "subExaminePart", "肺", "isDeveloped", 0)));
        study.put("studyEx", Map.of("examineDT", String.valueOf(System.currentTimeMillis())));
        // Applied last, so a caller can also replace the default part list or studyEx.
        study.putAll(studyFields);
        JSONObject answer = test.postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient", patient, "study", study)));
        // On failure the whole JSON answer is shown as the description.
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getJSONObject("data").getString("examineID");
    }
}
