package com.daltelin;

import com.alibaba.fastjson.JSONObject;
import com.daltelin.job.TimerTask;
import com.daltelin.models.sys.SysPreCreateQueueNO;
import com.daltelin.models.wpacs.WpacsImageCount;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.ResourceUtil;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.context.ApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.util.HtmlUtils;

/** J29 SOAP interface, J30 scheduled jobs. */
class SoapInterfaceTest extends JobTestBase {

    @LocalServerPort
    int port;
    @Autowired
    ApplicationContext ctx;

    String soap(String op, String xml) throws Exception {
        String env = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ws=\"http://webservice.service.daltelin.com/\">"
                + "<soapenv:Body><ws:" + op + "><arg0>" + HtmlUtils.htmlEscape(xml) + "</arg0></ws:" + op + "></soapenv:Body></soapenv:Envelope>";
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/services/webService/interfaceService"))
                .header("Content-Type", "text/xml;charset=UTF-8").POST(HttpRequest.BodyPublishers.ofString(env)).build(), HttpResponse.BodyHandlers.ofString());
        return r.statusCode() + " " + HtmlUtils.htmlUnescape(r.body().replaceAll(".*<return>|</return>.*", ""));
    }

    void run(String method) {
        ReflectionTestUtils.invokeMethod(ctx.getBean("scopedTarget.timerTask"), method);
    }

    @Test
    void explore() throws Exception {
        System.out.println("HT=" + getJson("/sys/getHospitalTree").toJSONString().substring(0, 100));
        System.out.println("DEPADD=" + postJson("/sys/insertDepartmentManager", Map.of("depName", "J29放射科", "hospitalID", "H0002", "systemID", "RIS")));
        String dep = jdbc.queryForObject("select ID from sys_department_manager where DepName='J29放射科'", String.class);
        System.out.println("PARA=" + postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0038", "paraValue", "H0002", "hospitalID", "H0002", "departmentID", dep)));
        for (int type : new int[]{2, 3, 4}) {
            System.out.println("NC=" + postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "H0002", "examineTypeID", "",
                    "configName", "J29-" + type, "numberType", type, "configType", 2, "startNumber", 1, "increaseStep", 1, "hasMaxValue", 7,
                    "rules", List.of(Map.of("ruleValue", "J" + type), Map.of("ruleValue", "yyyyMMdd"), Map.of("ruleValue", "0000")))));
        }
        String tpl = new File(getClass().getResource("/jasper/report.jrxml").toURI()).getPath();
        File jasper = new File(ResourceUtil.getDjsaasFileDir() + "/jsper/" + tpl + ".jasper");
        jasper.getParentFile().mkdirs();
        JasperCompileManager.compileReportToFile(tpl, jasper.getPath());
        System.out.println("BIND=" + postJson("/sys/insertTemplateBind", Map.of("systemID", "RIS", "hospitalID", "H0002", "templateType", 1, "reportKind", 0,
                "templateName", "J29", "fileID", tpl, "state", 1, "specialFlag", 0, "defaultTemplate", 1)));
        String reg = "<Root><ParamInput><ExamineID>COP-J29-1</ExamineID><HospitalName>示例市第一人民医院东院</HospitalName><DepartmentName>J29放射科</DepartmentName>"
                + "<HisID>HIS-J29-1</HisID><HisExamineID>HE-J29-1</HisExamineID><SubExaminePart>头颅平扫</SubExaminePart><PrefixQueueNo>CT</PrefixQueueNo><QueueNo>7</QueueNo>"
                + "<QueueTime>" + LocalDate.now() + "</QueueTime><ExamineTime>09:30</ExamineTime><ChineseName>张三</ChineseName><IsDeveloped>0</IsDeveloped><ExaminePartCount>1</ExaminePartCount>"
                + "<StayInsu>门诊</StayInsu><ExamineType>CT</ExamineType><PatientSex>1</PatientSex></ParamInput></Root>";
        System.out.println("REG=" + soap("risAutoRegiste", reg));
        System.out.println("REG2=" + soap("risAutoRegiste", reg.replace("J29-1", "J29-2")));
        String e1 = jdbc.queryForObject("select ExamineID from ris_study_info where cop_examineID='COP-J29-1'", String.class);
        String e2 = jdbc.queryForObject("select ExamineID from ris_study_info where cop_examineID='COP-J29-2'", String.class);
        jdbc.update("update ris_study_info set WorkState=3080 where ExamineID=?", e1);
        run("createReport");
        System.out.println("PUB=" + jdbc.queryForList("select ExamineID,PublishFlag,PublishPath,PublishTime,AfternoonExam,ImageCount from ris_study_info where HospitalID='H0002'"));
        run("updateToAfternoonStudy");
        System.out.println("AFT=" + jdbc.queryForList("select ExamineID,WorkState,AfternoonExam,ExamineDT from ris_study_info where HospitalID='H0002'"));
        System.out.println("NCB=" + jdbc.queryForList("select ID,NumberType,HasMaxValue,CreateTime from sys_number_config where HospitalID='H0002'"));
        run("reInitConfigNumber");
        System.out.println("NCA=" + jdbc.queryForList("select ID,NumberType,HasMaxValue,CreateTime from sys_number_config where HospitalID='H0002'"));
        WpacsImageCount old = new WpacsImageCount(); old.setExamineID(e1); old.setImageCount(12); old.setStudys(new java.util.ArrayList<>()); old.setTimeStamp(System.currentTimeMillis() - 2 * 3600_000L);
        WpacsImageCount fresh = new WpacsImageCount(); fresh.setExamineID(e2); fresh.setImageCount(5); fresh.setStudys(new java.util.ArrayList<>()); fresh.setTimeStamp(System.currentTimeMillis());
        RedisUtil.setNoExpiry("redis_pacs_image_count:" + e1, old);
        RedisUtil.setNoExpiry("redis_pacs_image_count:" + e2, fresh);
        run("upExamineImgCount");
        System.out.println("IMG=" + jdbc.queryForList("select ExamineID,ImageCount from ris_study_info where HospitalID='H0002'") + " " + RedisUtil.hasKey("redis_pacs_image_count:" + e1) + RedisUtil.hasKey("redis_pacs_image_count:" + e2));
        // queue
        System.out.println("QL=" + postJson("/sys/insertSysQueueList", Map.ofEntries(Map.entry("ruleName", "J30队列"), Map.entry("prefixQueueNO", "Q"), Map.entry("createRule", 0), Map.entry("startQueueNO", 1),
                Map.entry("formatLength", 3), Map.entry("mStartTime", "08:00"), Map.entry("mEndTime", "12:00"), Map.entry("aStartTime", "13:00"), Map.entry("aEndTime", "17:00"),
                Map.entry("preMaxVlue", 10), Map.entry("preTimeInterval", 60), Map.entry("preValue", 2), Map.entry("hospitalID", "H0002"), Map.entry("systemID", "RIS"), Map.entry("departmentID", dep),
                Map.entry("hasRules", 0), Map.entry("state", 1), Map.entry("priority", 1), Map.entry("mIntervalTimeMillis", 14400000), Map.entry("aIntervalTimeMillis", 14400000))));
        long tomorrow = DateUtil.getCurrentBeginMillis() + 86400_000L;
        JSONObject pre = getJson("/sys/getSysPreCreateQueueList", "hospitalID", "H0002", "systemID", "RIS", "queueTime", String.valueOf(tomorrow), "startTime", String.valueOf(DateUtil.getCurrentBeginMillis()));
        System.out.println("PRE=" + pre.toJSONString().substring(0, Math.min(1500, pre.toJSONString().length())));
        System.out.println("PRQ=" + jdbc.queryForList("select ID,QueueNO,QueueTime,LockFlag,UsedFlag from sys_pre_create_queue_no limit 3"));
        String qid = jdbc.queryForObject("select ID from sys_pre_create_queue_no limit 1", String.class);
        System.out.println("LOCK=" + postJson("/sys/updatePreCreateQueueNO", Map.of("id", qid)));
        SysPreCreateQueueNO locked = (SysPreCreateQueueNO) RedisUtil.getNoExpiry("spring:session:queue_number_locked:" + qid);
        System.out.println("LOCKED=" + (locked == null ? null : locked.getLockStratTime()) + " " + jdbc.queryForList("select LockFlag from sys_pre_create_queue_no where ID=?", qid));
        if (locked != null) { locked.setLockStratTime(System.currentTimeMillis() - 600_000L); RedisUtil.setNoExpiry("spring:session:queue_number_locked:" + qid, locked); }
        run("unlockQueueNumber");
        System.out.println("UNLOCKED=" + RedisUtil.hasKey("spring:session:queue_number_locked:" + qid) + " " + jdbc.queryForList("select LockFlag from sys_pre_create_queue_no where ID=?", qid));
        // messages + old keys
        String yday = DateUtil.getNextStrDate("", -1, "yyyyMMdd");
        RedisUtil.setNoExpiry("spring:session:config_number_no:J30X" + yday, 3);
        RedisUtil.setNoExpiry("spring:session:config_number_no:J30X" + DateUtil.getDateTime("yyyyMMdd"), 4);
        postJson("/sys/addInformationInfos", List.of(Map.of("id", "J30M1", "userID", "J30U", "messageName", "a"), Map.of("id", "J30M2", "userID", "J30U", "messageName", "b")));
        postJson("/sys/readInformationInfos", List.of("J30M1"));
        run("removeCreQueueNumber");
        System.out.println("RCQ=" + RedisUtil.hasKey("spring:session:config_number_no:J30X" + yday) + RedisUtil.hasKey("spring:session:config_number_no:J30X" + DateUtil.getDateTime("yyyyMMdd")) + " " + jdbc.queryForList("select ID from sys_information_info where UserID='J30U'"));
        // calls
        jdbc.update("insert into ris_study_info_call (ExamineID, ChineseName, UpdateTime) values ('J30C1','x', now() - interval 1 day), ('J30C2','y', now())");
        run("deleteCallInfo");
        System.out.println("CALL=" + jdbc.queryForList("select ExamineID from ris_study_info_call where ExamineID like 'J30C%'"));
        File tmp = new File(ResourceUtil.getDjsaasFileDir() + "/temporary_img/j30.png"); tmp.getParentFile().mkdirs(); tmp.createNewFile();
        System.out.println("FILES=" + java.util.Arrays.toString(new File(ResourceUtil.getDjsaasFileDir() + "/textreport").list()));
        run("removeAndCrePreQueueNumber");
        System.out.println("FILES2=" + tmp.exists() + java.util.Arrays.toString(new File(ResourceUtil.getDjsaasFileDir() + "/textreport").list()));
    }
}
