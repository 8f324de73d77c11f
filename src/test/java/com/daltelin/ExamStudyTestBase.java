package com.daltelin;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Studies registered through the program's registration (POST /ris/addRisStudyInfo) for the tests of the
 * jobs that work on registered studies. Each class gets its own exam type (with its own number rules) and
 * exam room, so its studies and lists do not meet those of other classes.
 */
abstract class ExamStudyTestBase extends JobTestBase {

    protected final String tag = Long.toString(System.nanoTime(), 36).toUpperCase();
    protected final String typeID = "ET" + tag;
    protected final String typeName = "T" + tag;
    protected final String roomID = "ROOM" + tag;
    private boolean catalogued;

    /** The exam type, its accession and patient number rules, and one room of that type. */
    protected void catalogue() {
        if (catalogued) {
            return;
        }
        jdbc.update("insert into sys_examine_type (ID, SystemID, HospitalID, DepartmentID, ExamineTypeCode, ExamineType, ExistImage, Sort)"
                + " values (?, 'RIS', 'HOSP0001', 'DEP0001', ?, ?, 1, 9)", typeID, tag, typeName);
        for (int numberType : new int[] {2, 3}) {
            jdbc.update("insert into sys_number_config (ID, SystemID, HospitalID, ExamineTypeID, ExamineType, ConfigName, NumberType,"
                    + " ConfigType, StartNumber, FormatLength, IncreaseStep, HasMaxValue, FormatResult, Sort)"
                    + " values (?, 'RIS', 'HOSP0001', ?, ?, ?, ?, 1, 1, 4, 1, 0, ?, 1)",
                    "NC" + numberType + tag, typeID, typeName, "n" + numberType, numberType, (numberType == 2 ? "P" : "A") + tag + "0000");
        }
        jdbc.update("insert into sys_examine_room (ID, SystemID, HospitalID, DepartmentID, ExamineTypeID, ExamineType, ExamineRoomCode, ExamineRoom)"
                + " values (?, 'RIS', 'HOSP0001', 'DEP0001', ?, ?, ?, ?)", roomID, typeID, typeName, roomID, "机房" + tag);
        catalogued = true;
    }

    /** Registers a study of this class's exam type in its room and returns the examine ID. */
    protected String register(String chineseName, String... subParts) throws Exception {
        catalogue();
        Map<String, Object> patient = Map.of("chineseName", chineseName, "patientName", "PAT " + tag, "patientSex", 1);
        Map<String, Object> study = new HashMap<>();
        study.put("examineTypeID", typeID);
        study.put("examineType", typeName);
        study.put("stayInsuID", "SI0001");
        study.put("stayInsu", "门诊");
        study.put("examineItemID", "ITEM" + tag);
        study.put("examineItem", "平扫");
        study.put("regExamineRoomID", roomID);
        study.put("regExamineRoom", "机房" + tag);
        study.put("examineRoomID", roomID);
        study.put("examineRoom", "机房" + tag);
        study.put("age", 40);
        study.put("ageUnit", "岁");
        study.put("part", List.of(subParts.length == 0 ? new String[] {"胸部"} : subParts).stream()
                .map(p -> Map.of("topExaminePart", "躯干", "subExaminePart", p)).toList());
        JSONObject answer = postJson("/ris/addRisStudyInfo", Map.of("patient", Map.of("patient", patient, "study", study)));
        assertThat(answer.getString("httpCode")).as(answer.toJSONString()).isEqualTo("OK");
        return answer.getJSONObject("data").getString("examineID");
    }

    protected Integer workState(String examineID) {
        return jdbc.queryForObject("select WorkState from ris_study_info where ExamineID = ?", Integer.class, examineID);
    }

    /** Shoots a registered study through the exam room: start, then complete (SHOOT_COMPLETE). */
    protected void shoot(String examineID) throws Exception {
        assertThat(getJson("/ris/updateExamineProcessForStart", "examineID", examineID).getString("httpCode")).isEqualTo("OK");
        assertThat(getJson("/ris/updateExamineProcessForComplete", "examineID", examineID).getString("httpCode")).isEqualTo("OK");
    }

    /** Downloads an exported workbook by the URL an export answered and returns its rows as tab-joined cell texts. */
    protected List<String> excelRows(JSONObject exportAnswer) throws Exception {
        assertThat(exportAnswer.getString("httpCode")).as(exportAnswer.toJSONString()).isEqualTo("OK");
        String url = exportAnswer.getString("data");
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        byte[] bytes = mvc.perform(MockMvcRequestBuilders.get("/sys/webrisExcel/{fileName}", fileName)).andReturn().getResponse().getContentAsByteArray();
        List<String> rows = new ArrayList<>();
        try (Workbook workbook = new HSSFWorkbook(new ByteArrayInputStream(bytes))) {
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                for (Cell cell : row) {
                    cells.add(cell.toString());
                }
                rows.add(String.join("\t", cells));
            }
        }
        return rows;
    }
}
