/*
 * Posts raw SOAP envelopes over HTTP to the running server and reads the escaped XML or JSON that
 * comes back. It then runs the timer task bean's scheduled methods directly and checks their
 * effects in the database, Redis and the file store. Hospital H0002 is set up once per class load
 * through static fields. Tests share that setup, but each tags its own studies, counters and keys
 * so its checks see only its own rows. soap wraps and unwraps envelopes, register builds the
 * registration XML, and runJob calls one job method.
 */
package com.daltelin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltelin.models.sys.SysPreCreateQueueNO;
import com.daltelin.models.wpacs.WpacsImageCount;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.util.HtmlUtils;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J29 SOAP interface (CxfConfig's /services/webService/interfaceService, SelfClientServiceImpl) and
 * J30 scheduled jobs (job.TimerTask). Studies are registered through SOAP for the platform hospital
 * H0002, whose department, number rules, parameters and report template this class sets up through
 * the program's endpoints.
 */
class SoapAndScheduledJobsTest extends JobTestBase {

    /**
     * The hospital name sent by every registration and query. The service resolves this name, and
     * swapping it for an unknown one is refused in the first test.
     */
    private static final String HOSPITAL = "示例市第一人民医院东院";
    /**
     * Static so the one-time setup outlives JUnit's new instance per test. It also acts as the
     * done flag: it is assigned last, so a setup that throws part way is attempted again by the
     * next test.
     */
    private static String department;
    /**
     * ID of the queue list made in setup. The lock test reads this field to find that list's
     * numbers.
     */
    private static String queueList;

    @LocalServerPort
    int port;

    @Autowired
    ApplicationContext context;

    /**
     * Returns at once when department is already set, so the endpoints below run once per class
     * load.
     */
    @BeforeEach
    void prepareHospital() throws Exception {
        if (department != null) {
            return;
        }
        getJson("/sys/getHospitalTree");   // syncs the platform hospitals into the cache
        // The insert answer is not read, so the new department's ID is looked up by name and
        // hospital.
        postJson("/sys/insertDepartmentManager", Map.of("depName", "J29放射科", "hospitalID", "H0002", "systemID", "RIS"));
        String dep = jdbc.queryForObject("select ID from sys_department_manager where DepName = 'J29放射科' and HospitalID = 'H0002'", String.class);
        postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0038", "paraValue", "H0002", "hospitalID", "H0002", "departmentID", dep));
        for (int type : new int[]{2, 3}) {   // 患者编号, 检查号
            // Hospital-wide rules (empty examineTypeID) with configType 2. Each is a J2 or J3
            // prefix, a yyyyMMdd part and a 0000 part, the shape the first test's accession
            // pattern checks: J3, today's date, then four digits.
            postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "H0002", "examineTypeID", "",
                    "configName", "J29-" + type, "numberType", type, "configType", 2, "startNumber", 1, "increaseStep", 1,
                    "rules", List.of(Map.of("ruleValue", "J" + type), Map.of("ruleValue", "yyyyMMdd"), Map.of("ruleValue", "0000"))));
        }
        // the report template, and its compiled form where generatePDF looks for it
        String template = new File(getClass().getResource("/jasper/report.jrxml").toURI()).getPath();
        // The compiled file's path is the file store's jsper folder followed by the template's
        // absolute path plus .jasper. mkdirs creates the nested folders that path needs before
        // compiling writes into it.
        File compiled = new File(ResourceUtil.getDjsaasFileDir() + "/jsper/" + template + ".jasper");
        compiled.getParentFile().mkdirs();
        JasperCompileManager.compileReportToFile(template, compiled.getPath());
        // Binds the template by its path as fileID, as an active default template of H0002.
        postJson("/sys/insertTemplateBind", Map.of("systemID", "RIS", "hospitalID", "H0002", "templateType", 1, "reportKind", 0,
                "templateName", "J29", "fileID", template, "state", 1, "specialFlag", 0, "defaultTemplate", 1));
        // an examine room and a queue list that hands out numbers "Q…" for the hospital
        postJson("/sys/insertExamineRoom", Map.of("examineRoom", "J29机房", "examineRoomCode", "J29R", "hospitalID", "H0002",
                "systemID", "RIS", "examineTypeID", "ET0001"));
        // Map.ofEntries is used because the body has more than the ten pairs Map.of accepts. The
        // queue list has prefix Q, starts at 1 with format length 3, and sets both interval fields
        // to 14,400,000 ms, four hours, matching the 08:00 to 12:00 and 13:00 to 17:00 windows.
        postJson("/sys/insertSysQueueList", Map.ofEntries(Map.entry("ruleName", "J29队列"), Map.entry("prefixQueueNO", "Q"),
                Map.entry("createRule", 0), Map.entry("startQueueNO", 1), Map.entry("formatLength", 3), Map.entry("mStartTime", "08:00"),
                Map.entry("mEndTime", "12:00"), Map.entry("aStartTime", "13:00"), Map.entry("aEndTime", "17:00"), Map.entry("preMaxVlue", 10),
                Map.entry("preTimeInterval", 60), Map.entry("preValue", 2), Map.entry("hospitalID", "H0002"), Map.entry("systemID", "RIS"),
                Map.entry("departmentID", dep), Map.entry("hasRules", 0), Map.entry("state", 1), Map.entry("priority", 1),
                Map.entry("mIntervalTimeMillis", 14400000), Map.entry("aIntervalTimeMillis", 14400000)));
        // Read back by name. department is only assigned after this, which marks setup as done.
        queueList = jdbc.queryForObject("select ID from sys_queue_list where RuleName = 'J29队列' and HospitalID = 'H0002'", String.class);
        department = dep;
    }

    /**
     * The payload is HTML-escaped inside arg0, so its markup travels as text. A status other than
     * 200 fails the test.
     */
    private String soap(String operation, String xml) throws Exception {
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ws=\"http://webservice.service.daltelin.com/\">"
                + "<soapenv:Body><ws:" + operation + "><arg0>" + HtmlUtils.htmlEscape(xml) + "</arg0></ws:" + operation + "></soapenv:Body></soapenv:Envelope>";
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/services/webService/interfaceService"))
                        .header("Content-Type", "text/xml;charset=UTF-8").POST(HttpRequest.BodyPublishers.ofString(envelope)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertThat(response.statusCode()).isEqualTo(200);
        // Strips everything up to and including the return start tag and from its end tag on, then
        // unescapes the rest. For example, a body ending in return tags around
        // &lt;R&gt;x&lt;/R&gt; yields the XML text <R>x</R>.
        return HtmlUtils.htmlUnescape(response.body().replaceAll("(?s).*<return>|</return>.*", ""));
    }

    /**
     * Registration XML for one study. cop goes into ExamineID and also into HisExamineID with an
     * HE- prefix, queueNo follows the prefix CT, and extra is placed inside ParamInput for
     * optional fields.
     */
    private static String register(String cop, String hisID, String queueNo, String extra) {
        return "<Root><ParamInput><ExamineID>" + cop + "</ExamineID><HospitalName>" + HOSPITAL + "</HospitalName>"
                + "<DepartmentName>J29放射科</DepartmentName><HisID>" + hisID + "</HisID><HisExamineID>HE-" + cop + "</HisExamineID>"
                + "<SubExaminePart>头颅平扫</SubExaminePart><PrefixQueueNo>CT</PrefixQueueNo><QueueNo>" + queueNo + "</QueueNo>"
                + "<QueueTime>" + LocalDate.now() + "</QueueTime><ExamineTime>09:30</ExamineTime><ChineseName>张三</ChineseName>"
                + "<IsDeveloped>0</IsDeveloped><ExaminePartCount>1</ExaminePartCount><StayInsu>门诊</StayInsu><ExamineType>CT</ExamineType>"
                + "<PatientSex>1</PatientSex>" + extra + "</ParamInput></Root>";
    }

    /**
     * Returns the ResultCode text, so a reply holding ResultCode success gives "success". A reply
     * without that element comes back unchanged, which then fails the equality checks.
     */
    private static String code(String xml) {
        return xml.replaceAll("(?s).*<ResultCode>(.*?)</ResultCode>.*", "$1");
    }

    /**
     * Finds a study by cop_examineID, the ExamineID sent over SOAP. The row's own ExamineID is a
     * different value assigned by the program.
     */
    private Map<String, Object> study(String cop) {
        return jdbc.queryForMap("select ExamineID, HisID, WorkState, AccessionNumber, PatientID, PartName, HospitalID, AfternoonExam,"
                + " ImageCount, PublishFlag, PublishPath from ris_study_info where cop_examineID = ?", cop);
    }

    /**
     * Looks up the raw target bean by its scopedTarget. name and calls the method reflectively on
     * the test thread, so a job runs at once rather than on its schedule.
     */
    private void runJob(String method) {
        ReflectionTestUtils.invokeMethod(context.getBean("scopedTarget.timerTask"), method);
    }

    @Test
    void soapOperationsRegisterQueryStartQueuePrintAndDelete() throws Exception {
        // The WSDL must list each operation that the test calls.
        String wsdl = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + port + "/services/webService/interfaceService?wsdl")).build(), HttpResponse.BodyHandlers.ofString()).body();
        for (String op : new String[]{"risAutoRegiste", "generatePDF", "risExamineQuery", "risExamineDelete", "risExamineUpdate", "GetQueueInfo"}) {
            assertThat(wsdl).contains("<wsdl:operation name=\"" + op + "\">");
        }
        // The tag from generationUUID keeps this test's cop IDs apart across runs.
        String tag = StringUtil.generationUUID(8);
        String cop1 = "J29A" + tag, cop2 = "J29B" + tag;
        // Two registrations succeed, the second carrying an outpatient number for the queue lookup
        // later. Registering cop1 a second time answers fail and says it is already registered.
        assertThat(code(soap("risAutoRegiste", register(cop1, "HIS" + cop1, "7", "")))).isEqualTo("success");
        assertThat(code(soap("risAutoRegiste", register(cop2, "HIS" + cop2, "8", "<OutPatientNo>OP" + cop2 + "</OutPatientNo>")))).isEqualTo("success");
        String again = soap("risAutoRegiste", register(cop1, "HIS" + cop1, "7", ""));
        assertThat(code(again)).isEqualTo("fail");
        assertThat(again).contains("该条信息已登记");
        // The first study lands in H0002 at WorkState 1010, with an accession number from the J3
        // rule and a patient ID from the J2 rule. The second study gets a different accession
        // number.
        Map<String, Object> first = study(cop1);
        assertThat(first.get("HospitalID")).isEqualTo("H0002");
        assertThat(first.get("HisID")).isEqualTo("HIS" + cop1);
        assertThat(first.get("WorkState")).isEqualTo(1010);
        assertThat((String) first.get("AccessionNumber")).matches("J3" + DateUtil.getDateTime("yyyyMMdd") + "\\d{4}");
        assertThat((String) first.get("PatientID")).startsWith("J2");
        assertThat(study(cop2).get("AccessionNumber")).isNotEqualTo(first.get("AccessionNumber"));
        // mistakes the service checks for
        assertThat(soap("risAutoRegiste", register("", "HIS-x", "9", ""))).contains("检查流水号不能为空");
        // An empty cop is refused as a missing serial number, and an unknown hospital name is
        // refused as having no matching hospital.
        assertThat(soap("risAutoRegiste", register(cop1 + "x", "HIS-x", "9", "").replace(HOSPITAL, "无此医院"))).contains("不存在相应院区信息");

        // A query by HIS ID returns only cop1's study along with its ExamineState. An unknown HIS
        // ID answers fail.
        String query = soap("risExamineQuery", "<Root><ParamInput><HospitalName>" + HOSPITAL + "</HospitalName>"
                + "<DepartmentName>J29放射科</DepartmentName><HisID>HIS" + cop1 + "</HisID></ParamInput></Root>");
        assertThat(code(query)).isEqualTo("success");
        assertThat(query).contains("<HisID>HIS" + cop1 + "</HisID>", "<ExamineState>1010</ExamineState>").doesNotContain(cop2);
        String none = soap("risExamineQuery", "<Root><ParamInput><HospitalName>" + HOSPITAL + "</HospitalName>"
                + "<DepartmentName>J29放射科</DepartmentName><HisID>HIS-none</HisID></ParamInput></Root>");
        assertThat(code(none)).isEqualTo("fail");

        // Update takes the program's ExamineID, not the cop ID, and moves the study from 1010 to
        // 2010. An unknown ID answers error rather than fail.
        String examineID = (String) first.get("ExamineID");
        assertThat(code(soap("risExamineUpdate", "<Root><ParamInput><ExamineID>" + examineID + "</ExamineID><Username>admin</Username></ParamInput></Root>")))
                .isEqualTo("success");
        assertThat(study(cop1).get("WorkState")).isEqualTo(2010);
        assertThat(code(soap("risExamineUpdate", "<Root><ParamInput><ExamineID>no-such-study</ExamineID></ParamInput></Root>"))).isEqualTo("error");

        // Gives cop2's process row a technician, which GetQueueInfo reports as DrName. The update
        // must touch exactly one row.
        assertThat(jdbc.update("update ris_study_process set TechnicianID = 'T1', Technician = ? where ExamineID = ?", "技师" + tag, study(cop2).get("ExamineID"))).isEqualTo(1);
        // GetQueueInfo takes and returns JSON instead of XML. Looking up cop2's outpatient number
        // gives Code 0 and one entry whose QueNo joins prefix CT and number 8. An empty list gives
        // Code 1.
        JSONObject queue = JSON.parseObject(soap("GetQueueInfo", "{\"HospId\":\"H0002\",\"OutpatientIds\":[\"OP" + cop2 + "\"]}"));
        assertThat(queue.getIntValue("Code")).isZero();
        assertThat(queue.getJSONArray("QueInfos")).hasSize(1);
        assertThat(queue.getJSONArray("QueInfos").getJSONObject(0).getString("QueNo")).isEqualTo("CT8");
        assertThat(queue.getJSONArray("QueInfos").getJSONObject(0).getString("DeptName")).isEqualTo("J29放射科");
        assertThat(queue.getJSONArray("QueInfos").getJSONObject(0).getString("DrName")).isEqualTo("技师" + tag);
        assertThat(JSON.parseObject(soap("GetQueueInfo", "{\"OutpatientIds\":[]}")).getIntValue("Code")).isEqualTo(1);

        // generatePDF by HIS ID answers with a link whose file name must exist under the file
        // store's textreport folder. A request with no fields answers fail.
        String pdf = soap("generatePDF", "<Root><ParamInput><HisID>HIS" + cop2 + "</HisID></ParamInput></Root>");
        assertThat(code(pdf)).isEqualTo("success");
        // Keeps the part between webrisPdf/ and .pdf/0, for example .../sys/webrisPdf/a1.pdf/0
        // gives a1.pdf.
        String pdfName = pdf.replaceAll("(?s).*/sys/webrisPdf/(.*?\\.pdf)/0.*", "$1");
        assertThat(new File(ResourceUtil.getDjsaasFileDir() + "/textreport/" + pdfName)).exists();
        assertThat(code(soap("generatePDF", "<Root><ParamInput></ParamInput></Root>"))).isEqualTo("fail");

        // Deleting by cop sets WorkState to 1000 instead of removing the row. A second delete of
        // the same study answers error.
        assertThat(code(soap("risExamineDelete", "<Root><ParamInput><ExamineID>" + cop2 + "</ExamineID></ParamInput></Root>"))).isEqualTo("success");
        assertThat(study(cop2).get("WorkState")).isEqualTo(1000);
        assertThat(code(soap("risExamineDelete", "<Root><ParamInput><ExamineID>" + cop2 + "</ExamineID></ParamInput></Root>"))).isEqualTo("error");
    }

    @Test
    void registrationWithoutANumberTakesAFreeQueueNumberOfTheDay() throws Exception {
        String tag = StringUtil.generationUUID(8);
        // Start of today plus 86,400,000 ms, so the start of tomorrow in milliseconds, sent as
        // QueueTime in place of today's date.
        long tomorrow = DateUtil.getCurrentBeginMillis() + 86_400_000L;
        // Both studies ask for room J29机房 with prefix Q and no number. One is at 14:00, inside the
        // afternoon window, and the other at 23:00, outside both windows.
        for (String[] c : new String[][]{{"J29Q" + tag, "14:00"}, {"J29N" + tag, "23:00"}}) {
            // Drops the QueueNo element, swaps the prefix to the setup queue list's Q, and
            // replaces the date and time.
            String xml = register(c[0], "HIS" + c[0], "", "<RegExamineRoom>J29机房</RegExamineRoom>")
                    .replace("<QueueNo></QueueNo>", "").replace("<PrefixQueueNo>CT</PrefixQueueNo>", "<PrefixQueueNo>Q</PrefixQueueNo>")
                    .replace("<QueueTime>" + LocalDate.now() + "</QueueTime>", "<QueueTime>" + tomorrow + "</QueueTime>")
                    .replace("<ExamineTime>09:30</ExamineTime>", "<ExamineTime>" + c[1] + "</ExamineTime>");
            assertThat(code(soap("risAutoRegiste", xml))).isEqualTo("success");
        }
        // The 14:00 study takes a pre-created number: ExamineDT is tomorrow at 14:00, and the
        // number row is marked used with the patient's name and time.
        Map<String, Object> queued = jdbc.queryForMap("select WorkState, ExamineDT, PrefixQueueNO, QueueID from ris_study_info where cop_examineID = ?", "J29Q" + tag);
        assertThat(queued.get("WorkState")).isEqualTo(1010);
        assertThat(queued.get("ExamineDT").toString()).startsWith(DateUtil.timeMillis2String(tomorrow, "yyyy-MM-dd") + " 14:00:00");
        assertThat(queued.get("PrefixQueueNO")).isEqualTo("Q");
        assertThat(jdbc.queryForMap("select UsedFlag, ChineseName, ExamineTime from sys_pre_create_queue_no where ID = ?", queued.get("QueueID")))
                .containsEntry("UsedFlag", 1).containsEntry("ChineseName", "张三").containsEntry("ExamineTime", "14:00");
        // no number at 23:00: registered at once for now
        Map<String, Object> direct = jdbc.queryForMap("select WorkState, QueueID from ris_study_info where cop_examineID = ?", "J29N" + tag);
        // State 1020, against 1010 for the queued study, and no queue number row is linked.
        assertThat(direct.get("WorkState")).isEqualTo(1020);
        assertThat(direct.get("QueueID")).isNull();
    }

    @Test
    void theSchedulerRegistersEveryScheduledMethodOnTheTimerTask() {
        // Scheduled tasks are matched by identity against the timer task target bean. The set must
        // equal exactly these eight method names, so adding or removing a scheduled method there
        // changes this list.
        Object timer = context.getBean("scopedTarget.timerTask");
        Set<String> methods = context.getBeansOfType(ScheduledTaskHolder.class).values().stream()
                .flatMap(holder -> holder.getScheduledTasks().stream()).map(ScheduledTask::getTask)
                .filter(task -> task.getRunnable() instanceof ScheduledMethodRunnable)
                .map(task -> (ScheduledMethodRunnable) task.getRunnable())
                .filter(runnable -> runnable.getTarget() == timer)
                .map(runnable -> runnable.getMethod().getName()).collect(Collectors.toSet());
        assertThat(methods).containsExactlyInAnyOrder("reInitConfigNumber", "removeCreQueueNumber", "updateToAfternoonStudy",
                "removeAndCrePreQueueNumber", "unlockQueueNumber", "upExamineImgCount", "createReport", "deleteCallInfo");
    }

    @Test
    void studyJobsPublishReportsMoveToAfternoonAndStoreImageCounts() throws Exception {
        String tag = StringUtil.generationUUID(8);
        // Two registered studies: one is forced to 3080, the other is left as registered.
        String audited = "J30A" + tag, waiting = "J30B" + tag;
        soap("risAutoRegiste", register(audited, "HIS" + audited, "21", ""));
        soap("risAutoRegiste", register(waiting, "HIS" + waiting, "22", ""));
        String auditedID = (String) study(audited).get("ExamineID");
        String waitingID = (String) study(waiting).get("ExamineID");
        jdbc.update("update ris_study_info set WorkState = 3080 where ExamineID = ?", auditedID);   // report audited

        // createReport publishes only the audited study, giving it a PublishPath under webrisPdf
        // that ends in .pdf/0. The other study's PublishFlag stays null.
        runJob("createReport");
        assertThat(study(audited).get("PublishFlag")).isEqualTo(1);
        assertThat((String) study(audited).get("PublishPath")).contains("/sys/webrisPdf/").endsWith(".pdf/0");
        assertThat(study(waiting).get("PublishFlag")).isNull();

        // The job sets AfternoonExam to 1 on the waiting study and to 0 on the audited one.
        runJob("updateToAfternoonStudy");   // today's studies not yet shot
        assertThat(study(waiting).get("AfternoonExam")).isEqualTo(1);
        assertThat(study(audited).get("AfternoonExam")).isEqualTo(0);

        // Image counts are keyed by ExamineID in Redis, one stamped two hours ago and one stamped
        // now. The job stores the older count, 12, and deletes its key, but leaves the fresh entry
        // in Redis and the column at 0. The fresh key is deleted by hand afterwards.
        RedisUtil.setNoExpiry("redis_pacs_image_count:" + auditedID, imageCount(auditedID, 12, System.currentTimeMillis() - 2 * 3600_000L));
        RedisUtil.setNoExpiry("redis_pacs_image_count:" + waitingID, imageCount(waitingID, 5, System.currentTimeMillis()));
        runJob("upExamineImgCount");
        assertThat(study(audited).get("ImageCount")).isEqualTo(12);
        assertThat(RedisUtil.hasKey("redis_pacs_image_count:" + auditedID)).isFalse();
        assertThat(study(waiting).get("ImageCount")).isEqualTo(0);
        assertThat(RedisUtil.hasKey("redis_pacs_image_count:" + waitingID)).isTrue();
        RedisUtil.del("redis_pacs_image_count:" + waitingID);
    }

    /**
     * A Redis image count value with an empty study list and the given time stamp.
     */
    private static WpacsImageCount imageCount(String examineID, int count, long timeStamp) {
        WpacsImageCount value = new WpacsImageCount();
        value.setExamineID(examineID);
        value.setImageCount(count);
        value.setStudys(new ArrayList<>());
        value.setTimeStamp(timeStamp);
        return value;
    }

    @Test
    void numberRulesAreResetToTheDaysCounterOrTheirStart() throws Exception {
        // A hospital ID made up for this test keeps its number rules apart from the others.
        String tag = StringUtil.generationUUID(6);
        String hospital = "J30H" + tag;
        for (String name : new String[]{"J30N1" + tag, "J30N2" + tag}) {
            // Two rules, of number types 4 and 5, each made of N, a date part and a 000 part,
            // starting at 5 with step 1.
            postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", hospital, "examineTypeID", "",
                    "configName", name, "numberType", name.startsWith("J30N1") ? 4 : 5, "configType", 2, "startNumber", 5, "increaseStep", 1,
                    "rules", List.of(Map.of("ruleValue", "N"), Map.of("ruleValue", "yyyyMMdd"), Map.of("ruleValue", "000"))));
        }
        // two numbers issued today from the first rule
        getJson("/sys/getOneNumberConfig", "numberType", "4", "hospitalID", hospital);
        // Two numbers are taken today from the type 4 rule. The second ends in 006, so the first
        // was 005, the start value.
        JSONObject second = getJson("/sys/getOneNumberConfig", "numberType", "4", "hospitalID", hospital);
        assertThat(second.getJSONObject("data").getString("formatResult")).isEqualTo("N" + DateUtil.getDateTime("yyyyMMdd") + "006");

        // Afterwards the used rule's HasMaxValue is 6, the last number issued today. The unused
        // rule's HasMaxValue is 4, one below its start value of 5.
        runJob("reInitConfigNumber");
        assertThat(jdbc.queryForObject("select HasMaxValue from sys_number_config where ConfigName = ?", Integer.class, "J30N1" + tag)).isEqualTo(6);
        assertThat(jdbc.queryForObject("select HasMaxValue from sys_number_config where ConfigName = ?", Integer.class, "J30N2" + tag)).isEqualTo(4);
    }

    @Test
    void lockedQueueNumbersAreUnlockedAfterFiveMinutes() throws Exception {
        // Lists H0002's pre-created queue numbers from today to tomorrow. Afterwards at least two
        // unused, unlocked numbers of the setup queue list must exist, taken in QueueNO order.
        long today = DateUtil.getCurrentBeginMillis();
        getJson("/sys/getSysPreCreateQueueList", "hospitalID", "H0002", "systemID", "RIS",
                "queueTime", String.valueOf(today + 86_400_000L), "startTime", String.valueOf(today));
        List<String> numbers = jdbc.queryForList("select ID from sys_pre_create_queue_no where QueueListID = ? and UsedFlag = 0 and LockFlag = 0 order by QueueNO",
                String.class, queueList);
        assertThat(numbers.size()).isGreaterThanOrEqualTo(2);
        String stale = numbers.get(0), fresh = numbers.get(1);
        // Locking stores a lock object in Redis under the number's ID. The first lock's start time
        // is then moved six minutes back and written again.
        postJson("/sys/updatePreCreateQueueNO", Map.of("id", stale));
        postJson("/sys/updatePreCreateQueueNO", Map.of("id", fresh));
        SysPreCreateQueueNO lock = (SysPreCreateQueueNO) RedisUtil.getNoExpiry("spring:session:queue_number_locked:" + stale);
        lock.setLockStratTime(System.currentTimeMillis() - 6 * 60_000L);   // locked six minutes ago
        RedisUtil.setNoExpiry("spring:session:queue_number_locked:" + stale, lock);

        // Locks left by other tests are deleted so the job's outcome here depends only on these
        // two numbers.
        for (String key : RedisUtil.getHeadRedisKeys("spring:session:queue_number_locked:")) { // other classes' numbers
            if (!key.endsWith(stale) && !key.endsWith(fresh)) {
                RedisUtil.del(key);
            }
        }
        // The lock from six minutes ago is cleared in both the table and Redis, while the fresh
        // one stays locked. It is then released by force so the number is free for later runs.
        runJob("unlockQueueNumber");
        assertThat(jdbc.queryForObject("select LockFlag from sys_pre_create_queue_no where ID = ?", Integer.class, stale)).isZero();
        assertThat(RedisUtil.hasKey("spring:session:queue_number_locked:" + stale)).isFalse();
        assertThat(jdbc.queryForObject("select LockFlag from sys_pre_create_queue_no where ID = ?", Integer.class, fresh)).isEqualTo(1);
        assertThat(RedisUtil.hasKey("spring:session:queue_number_locked:" + fresh)).isTrue();
        getJson("/sys/forcedUnlockedQueue", "id", fresh);
    }

    @Test
    void cleanupJobsRemoveYesterdaysCountersReadMessagesOldCallsAndOldFiles() throws Exception {
        String tag = StringUtil.generationUUID(8);
        // Counter keys end in a yyyyMMdd date. The job must drop yesterday's key and keep today's,
        // which is removed by hand afterwards.
        String yesterday = DateUtil.getNextStrDate("", -1, "yyyyMMdd");
        String today = DateUtil.getDateTime("yyyyMMdd");
        RedisUtil.setNoExpiry("spring:session:config_number_no:J30" + tag + yesterday, 3);
        RedisUtil.setNoExpiry("spring:session:config_number_no:J30" + tag + today, 4);
        // Two messages for one tagged user, one of them then marked read. The job deletes only the
        // read one.
        postJson("/sys/addInformationInfos", List.of(Map.of("id", "R" + tag, "userID", "J30" + tag, "messageName", "read"),
                Map.of("id", "U" + tag, "userID", "J30" + tag, "messageName", "unread")));
        postJson("/sys/readInformationInfos", List.of("R" + tag));
        for (int day = -2; day <= 1; day++) {   // pre-created numbers from two days ago to tomorrow, as the program writes them
            // Rows are dated from two days ago to tomorrow under one tagged queue list. Only the
            // row from two days ago is deleted, so yesterday's numbers survive.
            jdbc.update("insert into sys_pre_create_queue_no (ID, QueueListID, QueueNO, QueueTime, UsedFlag, LockFlag) values (?, ?, '001', ?, 0, 0)",
                    "J30Q" + day + tag, "J30Q" + tag, DateUtil.getNextStrDate("", day, "yyyy-MM-dd"));
        }

        runJob("removeCreQueueNumber");
        assertThat(jdbc.queryForList("select ID from sys_pre_create_queue_no where QueueListID = ?", String.class, "J30Q" + tag))
                .containsExactlyInAnyOrder("J30Q-1" + tag, "J30Q0" + tag, "J30Q1" + tag);
        assertThat(RedisUtil.hasKey("spring:session:config_number_no:J30" + tag + yesterday)).isFalse();
        assertThat(RedisUtil.hasKey("spring:session:config_number_no:J30" + tag + today)).isTrue();
        assertThat(jdbc.queryForList("select ID from sys_information_info where UserID = ?", String.class, "J30" + tag)).containsExactly("U" + tag);
        RedisUtil.del("spring:session:config_number_no:J30" + tag + today);

        // One call row updated a day ago and one updated now. deleteCallInfo removes only the
        // older row.
        jdbc.update("insert into ris_study_info_call (ExamineID, ChineseName, UpdateTime) values (?, 'old', now() - interval 1 day), (?, 'new', now())",
                "C1" + tag, "C2" + tag);
        runJob("deleteCallInfo");
        assertThat(jdbc.queryForList("select ExamineID from ris_study_info_call where ExamineID in (?, ?)", String.class, "C1" + tag, "C2" + tag))
                .containsExactly("C2" + tag);

        // Two temporary images, one backdated eight days. removeAndCrePreQueueNumber deletes the
        // old file and keeps the new one, which is then deleted by hand.
        File old = new File(ResourceUtil.getDjsaasFileDir() + "/temporary_img/" + tag + "-old.png");
        File recent = new File(ResourceUtil.getDjsaasFileDir() + "/temporary_img/" + tag + "-new.png");
        old.getParentFile().mkdirs();
        // createNewFile answers false when the file already exists, so both files must be created
        // new here.
        assertThat(old.createNewFile() && recent.createNewFile()).isTrue();
        assertThat(old.setLastModified(System.currentTimeMillis() - 8 * 86_400_000L)).isTrue();
        runJob("removeAndCrePreQueueNumber");
        assertThat(old).doesNotExist();
        assertThat(recent).exists();
        recent.delete();
    }
}
