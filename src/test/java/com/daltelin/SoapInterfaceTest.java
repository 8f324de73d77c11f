package com.daltelin;

import com.daltelin.utils.ResourceUtil;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.web.util.HtmlUtils;

/** J29 SOAP interface. */
class SoapInterfaceTest extends JobTestBase {

    @LocalServerPort
    int port;

    String soap(String op, String xml) throws Exception {
        String env = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ws=\"http://webservice.service.daltelin.com/\">"
                + "<soapenv:Body><ws:" + op + "><arg0>" + HtmlUtils.htmlEscape(xml) + "</arg0></ws:" + op + "></soapenv:Body></soapenv:Envelope>";
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/services/webService/interfaceService"))
                .header("Content-Type", "text/xml;charset=UTF-8").POST(HttpRequest.BodyPublishers.ofString(env)).build(), HttpResponse.BodyHandlers.ofString());
        return r.statusCode() + " " + HtmlUtils.htmlUnescape(r.body().replaceAll(".*<return>|</return>.*", ""));
    }

    @Test
    void explore() throws Exception {
        System.out.println("HT=" + getJson("/sys/getHospitalTree").toJSONString().substring(0, 100));
        System.out.println("DEPADD=" + postJson("/sys/insertDepartmentManager", Map.of("depName", "J29放射科", "hospitalID", "H0002", "systemID", "RIS")));
        String dep = jdbc.queryForObject("select ID from sys_department_manager where DepName='J29放射科'", String.class);
        System.out.println("PARA=" + postJson("/sys/updateSysParameter", Map.of("paraID", "PARA0038", "paraValue", "H0002", "hospitalID", "H0002", "departmentID", dep)));
        for (int type : new int[]{2, 3}) {
            System.out.println("NC=" + postJson("/sys/insertNumberConfig", Map.of("systemID", "RIS", "hospitalID", "H0002", "examineTypeID", "",
                    "configName", "J29-" + type, "numberType", type, "configType", 2, "startNumber", 1, "increaseStep", 1,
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
                + "<QueueTime>" + java.time.LocalDate.now() + "</QueueTime><ExamineTime>09:30</ExamineTime><ChineseName>张三</ChineseName><IsDeveloped>0</IsDeveloped><ExaminePartCount>1</ExaminePartCount>"
                + "<StayInsu>门诊</StayInsu><ExamineType>CT</ExamineType><PatientSex>1</PatientSex></ParamInput></Root>";
        System.out.println("REG=" + soap("risAutoRegiste", reg));
        System.out.println("PDF=" + soap("generatePDF", "<Root><ParamInput><HisID>HIS-J29-1</HisID></ParamInput></Root>"));
        System.out.println("PDF0=" + soap("generatePDF", "<Root><ParamInput></ParamInput></Root>"));
        System.out.println("ROWS=" + jdbc.queryForList("select ExamineID,Cop_examineID,HisID,WorkState,AccessionNumber,PatientID,PartName,HospitalID,DepartmentID from ris_study_info"));
    }
}
