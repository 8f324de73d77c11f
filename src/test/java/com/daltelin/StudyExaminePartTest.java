package com.daltelin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** J19 exam parts of a study: parts, their split parts and the shooting parameters of each split. */
class StudyExaminePartTest extends ExamStudyTestBase {

    /** A system part of this class's exam type with one split "正位" that carries one parameter (kV 120). */
    private String systemPart() {
        catalogue();
        jdbc.update("insert into sys_examine_body_part (ID, SystemID, HospitalID, DepartmentID, ExamineTypeID, ExamineType, PartCode, PartName,"
                + " ParentPartID, HISCode, SpliteCount, IsDeveloped, Sort) values (?, 'RIS', 'HOSP0001', 'DEP0001', ?, ?, ?, '头颅', NULL, ?, 1, 0, 1)",
                "TOP" + tag, typeID, typeName, "T" + tag, "HT" + tag);
        jdbc.update("insert into sys_examine_body_part (ID, SystemID, HospitalID, DepartmentID, ExamineTypeID, ExamineType, PartCode, PartName,"
                + " ParentPartID, HISCode, SpliteCount, IsDeveloped, Sort) values (?, 'RIS', 'HOSP0001', 'DEP0001', ?, ?, ?, '头颅平扫', ?, ?, 2, 0, 1)",
                "SUB" + tag, typeID, typeName, "S" + tag, "TOP" + tag, "HS" + tag);
        jdbc.update("insert into sys_exam_part_split (ID, PartID, SplitePartCode, SplitePartName, Sort) values (?, ?, '1001', '正位', 1)",
                "SPL" + tag, "SUB" + tag);
        jdbc.update("insert into sys_splite_exam_part_param (ID, SplitePartID, ParamNameID, ParamName, ParamUnit, ParamValue, Sort)"
                + " values (?, ?, 'KV', '管电压', 'kV', '120', 1)", "PRM" + tag, "SPL" + tag);
        return "SUB" + tag;
    }

    @Test
    void partsSplitsAndParametersOfAStudy() throws Exception {
        String sub = systemPart();
        String examineID = register("部位甲", "胸部");

        // the technician replaces the registered part by the system part: names and split count come from the system
        assertThat(postJson("/ris/updateExaminePart", List.of(Map.of("examineID", examineID, "subExaminePartID", sub)))
                .getString("httpCode")).isEqualTo("OK");
        JSONArray parts = getJson("/ris/getRisStudyExaminePart", "examineID", examineID).getJSONArray("data");
        assertThat(parts).hasSize(1);
        JSONObject part = parts.getJSONObject(0);
        assertThat(part.getString("subExaminePart")).isEqualTo("头颅平扫");
        assertThat(part.getString("topExaminePart")).isEqualTo("头颅");
        assertThat(part.getInteger("splitePartCount")).isEqualTo(2);
        String detailID = part.getString("studyPartDetailID");

        // the first read makes the study's splits from the system splits; a second read returns the stored ones
        JSONArray splits = getJson("/ris/getStudySplitePart", "studyPartDetailID", detailID).getJSONArray("data");
        assertThat(splits).extracting(o -> ((JSONObject) o).getString("splitePartName")).containsExactly("正位");
        String fromSystem = splits.getJSONObject(0).getString("id");
        assertThat(getJson("/ris/getStudySplitePart", "studyPartDetailID", detailID).getJSONArray("data")
                .getJSONObject(0).getString("id")).isEqualTo(fromSystem);

        // splits added by hand, renamed and deleted; names are unique within the part
        assertThat(getJson("/ris/insertStudySplitePart", "studyPartDetailID", detailID, "splitePartName", "侧位").getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/insertStudySplitePart", "studyPartDetailID", detailID, "splitePartName", "侧位").getString("message"))
                .isEqualTo("拆分部位已存在！");
        String byHand = jdbc.queryForObject("select ID from ris_study_splite_part where StudyPartDetailID = ? and SplitePartName = '侧位'",
                String.class, detailID);
        assertThat(getJson("/ris/updateStudySplitePart", "id", byHand, "splitePartName", "正位").getString("message")).isEqualTo("拆分部位已存在！");
        assertThat(getJson("/ris/updateStudySplitePart", "id", byHand, "splitePartName", "斜位").getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/updateStudySplitePart", "id", "no-such-split", "splitePartName", "x").getString("message")).isEqualTo("拆分部位未读取！");
        assertThat(getJson("/ris/getStudySplitePart", "studyPartDetailID", detailID).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("splitePartName")).containsExactlyInAnyOrder("正位", "斜位");

        // parameters: a system split copies the system parameters, a split made by hand gets the five defaults
        JSONArray systemParams = getJson("/ris/getSpliteExamPartParam", "studySplitePartID", fromSystem).getJSONArray("data");
        assertThat(systemParams).hasSize(1);
        assertThat(systemParams.getJSONObject(0).getString("paramID")).isEqualTo("PRM" + tag);
        assertThat(systemParams.getJSONObject(0).getString("paramValue")).isEqualTo("120");
        JSONArray defaults = getJson("/ris/getSpliteExamPartParam", "studySplitePartID", byHand).getJSONArray("data");
        assertThat(defaults).extracting(o -> ((JSONObject) o).getString("paramUnit")).containsExactlyInAnyOrder("kV", "ml", "mA", "ml", "mAs");

        // values of this study, then the same value kept as the system default
        systemParams.getJSONObject(0).put("paramValue", "125");
        assertThat(postJson("/ris/updateSpliteExamPartParam", systemParams).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/getSpliteExamPartParam", "studySplitePartID", fromSystem).getJSONArray("data")
                .getJSONObject(0).getString("paramValue")).isEqualTo("125");
        assertThat(postJson("/ris/updateExaminePartParamDefaultValue", systemParams).getString("httpCode")).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select ParamValue from sys_splite_exam_part_param where ID = ?", String.class, "PRM" + tag)).isEqualTo("125");
        // defaults have no system parameter to write back to; an empty change is refused
        assertThat(postJson("/ris/updateExaminePartParamDefaultValue", defaults).getString("message")).isEqualTo("数据库数据不合法！");
        assertThat(postJson("/ris/updateSpliteExamPartParam", List.of()).getString("message")).isEqualTo("数据库数据不合法！");

        // the parameters of the study and of the system, flattened per part and split
        JSONObject paramer = getJson("/ris/getPartParamer", "examineID", examineID).getJSONObject("data");
        assertThat(paramer.getJSONArray("list")).anySatisfy(o -> {
            JSONObject row = (JSONObject) o;
            assertThat(row.getString("splitePartName")).isEqualTo("正位");
            assertThat(row.getString("paramValue")).isEqualTo("125");
            assertThat(row.getString("examineType")).isEqualTo(typeName);
        });

        assertThat(getJson("/ris/deleteStudySplitePart", "id", byHand).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/getStudySplitePart", "studyPartDetailID", detailID).getJSONArray("data")).hasSize(1);
    }

    @Test
    void registeredPartsAreReplacedAndHisCodesLookedUp() throws Exception {
        String sub = systemPart();
        String examineID = register("部位乙", "胸部", "腹部");
        assertThat(getJson("/ris/getRisStudyExaminePart", "examineID", examineID).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("subExaminePart")).containsExactlyInAnyOrder("胸部", "腹部");
        // a part without a system part has no splits to make
        String detailID = getJson("/ris/getRisStudyExaminePart", "examineID", examineID).getJSONArray("data").getJSONObject(0).getString("studyPartDetailID");
        assertThat(getJson("/ris/getStudySplitePart", "studyPartDetailID", detailID).get("data")).isNull();
        // keeping 腹部 revives its row, 胸部 is dropped
        postJson("/ris/updateExaminePart", List.of(Map.of("examineID", examineID, "subExaminePart", "腹部", "topExaminePart", "躯干")));
        assertThat(getJson("/ris/getRisStudyExaminePart", "examineID", examineID).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("subExaminePart")).containsExactly("腹部");

        // HIS codes of the system parts
        JSONArray found = getJson("/ris/getSysExamineBodyPartCodeAndPartName", "hISCode", "HS" + tag).getJSONArray("data");
        assertThat(found).extracting(o -> ((JSONObject) o).getString("partName")).containsExactly("头颅平扫");
        assertThat(getJson("/ris/updateSysExamineBodyPartHISCode", "id", sub, "id", "TOP" + tag, "hISCode", "HX" + tag).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/getSysExamineBodyPartCodeAndPartName", "hISCode", "HX" + tag).getJSONArray("data")).hasSize(2);
        assertThat(getJson("/ris/getSysExamineBodyPartCodeAndPartName", "hISCode", "HS" + tag).getJSONArray("data")).isEmpty();
    }
}
