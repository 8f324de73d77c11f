package com.daltelin;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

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
        return r.statusCode() + " " + r.body();
    }

    @Test
    void explore() throws Exception {
        HttpResponse<String> w = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/services/webService/interfaceService?wsdl")).build(), HttpResponse.BodyHandlers.ofString());
        System.out.println("WSDL=" + w.statusCode() + " " + w.body().replaceAll("\\s+", " ").substring(0, Math.min(3000, w.body().length())));
        System.out.println("HT=" + getJson("/sys/getHospitalTree").toJSONString().substring(0, 100));
        String reg = "<Root><ParamInput><ExamineID>COP-J29-1</ExamineID><HospitalName>示例医院</HospitalName><DepartmentName>放射科</DepartmentName>"
                + "<HisID>HIS-J29-1</HisID><HisExamineID>HE-J29-1</HisExamineID><SubExaminePart>头颅平扫</SubExaminePart><PrefixQueueNo>CT</PrefixQueueNo><QueueNo>7</QueueNo>"
                + "<QueueTime>2026-12-17</QueueTime><ExamineTime>09:30</ExamineTime><ChineseName>张三</ChineseName><IsDeveloped>0</IsDeveloped><ExaminePartCount>1</ExaminePartCount>"
                + "<StayInsu>门诊</StayInsu><ExamineType>CT</ExamineType><PatientSex>1</PatientSex></ParamInput></Root>";
        System.out.println("REG=" + soap("risAutoRegiste", reg));
        System.out.println("REG2=" + soap("risAutoRegiste", reg));
        System.out.println("ROWS=" + jdbc.queryForList("select ExamineID,Cop_examineID,HisID,WorkState,AccessionNumber,PatientID,PartName,HospitalID from ris_study_info"));
        System.out.println("Q=" + soap("risExamineQuery", "<Root><ParamInput><HospitalName>示例医院</HospitalName><DepartmentName>放射科</DepartmentName><Cop_examineID>COP-J29-1</Cop_examineID></ParamInput></Root>"));
        System.out.println("UPD=" + soap("risExamineUpdate", "<Root><ParamInput><ExamineID>x</ExamineID><Username>admin</Username></ParamInput></Root>"));
        System.out.println("GQ=" + soap("GetQueueInfo", "{\"HospId\":\"HOSP0001\",\"OutpatientIds\":[\"HIS-J29-1\"]}"));
        System.out.println("PDF=" + soap("generatePDF", "<Root><ParamInput><HisID>HIS-J29-1</HisID></ParamInput></Root>"));
        System.out.println("DEL=" + soap("risExamineDelete", "<Root><ParamInput><ExamineID>COP-J29-1</ExamineID></ParamInput></Root>"));
        System.out.println("DEL2=" + soap("risExamineDelete", "<Root><ParamInput><ExamineID>COP-none</ExamineID></ParamInput></Root>"));
    }
}
