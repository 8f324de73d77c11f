/*
 * Converts a report query filter, SysReportPostVo, to and from a flat XML string under a
 * PostParameter root, and copies it into a RisStudyProcessParam. assembleStringXML writes one
 * element per field. List fields are joined with ^ by strListToString or intListToString, and most
 * text passes through xmlText for escaping. parsingObjectXML reads the same element names back
 * with dom4j, splits ^ lists with stringToStrList or stringToIntList, and turns flag text into
 * Integer with getStrToInteger. HospitalName and the empty ID elements are written but never read
 * back, so a round trip keeps only the fields parsingObjectXML sets.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.models.ris.RisStudyProcessParam;
import com.daltelin.models.sys.vo.SysReportPostVo;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * PostVo xml 解析，拼装
 */
public class SysReportPostVoXmlUtil {

    /**
     * 组装字符串
     * @param sysReportPostVo
     * @return
     */
    public static String assembleStringXML(SysReportPostVo sysReportPostVo){
        //声明构造器
        StringBuilder strXML = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        strXML.append("<PostParameter>");
        // HospitalType is always written with no text. So are ExamineRoom, ExamineItem, ConDoctor
        // and every element ending in ID except HospitalID.
        strXML.append("<HospitalType>").append("</HospitalType>");
        // IDs are joined as they are, e.g. ["3","7"] gives 3^7, and are not passed through
        // xmlText.
        strXML.append("<HospitalID>").append(strListToString(sysReportPostVo.getHospitalIDList())).append("</HospitalID>");
        strXML.append("<HospitalName>");
        String hospitalName = "";
        // Builds one caret-prefixed name per ID in list order, e.g. two IDs give ^nameA^nameB.
        // size() is called directly on the ID list, so the list must be non-null here.
        for (int i=0;i<sysReportPostVo.getHospitalIDList().size();i++){
            hospitalName += "^";
            hospitalName +=BaseHospitalUtil.getHospitalNameByID(sysReportPostVo.getHospitalIDList().get(i));
        }
        // substring(1) strips the leading caret, so nameA^nameB lines up with the HospitalID
        // order. At least one ID is needed, since substring(1) of an empty string throws
        // StringIndexOutOfBoundsException.
        strXML.append(xmlText(hospitalName.substring(1)));
        strXML.append("</HospitalName>");
        strXML.append("<ExamineTypeID>").append("</ExamineTypeID>");
        strXML.append("<ExamineType>").append(xmlText(strListToString(sysReportPostVo.getExamineTypes()))).append("</ExamineType>");
        // Integers need no escaping. An empty or null list yields an empty element, which
        // stringToIntList reads back as an empty list.
        strXML.append("<WorkState>").append(intListToString(sysReportPostVo.getWorkStates())).append("</WorkState>");
        strXML.append("<StayInsuID>").append("</StayInsuID>");
        strXML.append("<StayInsu>").append(xmlText(strListToString(sysReportPostVo.getStayInsus()))).append("</StayInsu>");
        strXML.append("<ExamineRoomID>").append("</ExamineRoomID>");
        strXML.append("<ExamineRoom>").append("</ExamineRoom>");
        strXML.append("<DiagGroup>").append(xmlText(strListToString(sysReportPostVo.getDiagnosisGroups()))).append("</DiagGroup>");
        strXML.append("<ExaminePartID>").append("</ExaminePartID>");
        // Text fields go through xmlText, which writes null as empty text. StringBuilder writes a
        // null flag value as the text null. getStrToInteger maps that text back to null for the flag fields.
        strXML.append("<ExaminePart>").append(xmlText(sysReportPostVo.getSubExaminas())).append("</ExaminePart>");
        strXML.append("<ExaminePartType>").append(sysReportPostVo.getSubExaminaType()).append("</ExaminePartType>");
        strXML.append("<WriteDoctorID>").append("</WriteDoctorID>");
        strXML.append("<WriteDoctor>").append(xmlText(sysReportPostVo.getWriteDoctor())).append("</WriteDoctor>");
        strXML.append("<AuditDoctorID>").append("</AuditDoctorID>");
        strXML.append("<AuditDoctor>").append(xmlText(sysReportPostVo.getAuditDoctor())).append("</AuditDoctor>");
        strXML.append("<ReviseDoctorID>").append("</ReviseDoctorID>");
        strXML.append("<ReviseDoctor>").append(xmlText(sysReportPostVo.getReviseDoctor())).append("</ReviseDoctor>");
        // SearchTimeType and DefineTime are appended raw. When parsed, a DefineTime that comes out
        // as 0 is stored as null.
        strXML.append("<SearchTimeType>").append(sysReportPostVo.getSearchTimeType()).append("</SearchTimeType>");
        strXML.append("<SearchTimeScope>").append(xmlText(sysReportPostVo.getSearchTimeScope())).append("</SearchTimeScope>");
        strXML.append("<DefineTime>").append(sysReportPostVo.getDefineTime()).append("</DefineTime>");
        strXML.append("<StartTime>").append(xmlText(sysReportPostVo.getStartTime())).append("</StartTime>");
        strXML.append("<EndTime>").append(xmlText(sysReportPostVo.getEndTime())).append("</EndTime>");
        strXML.append("<PrintFlag>").append(sysReportPostVo.getPrintFlag()).append("</PrintFlag>");
        strXML.append("<IsMasculine>").append(xmlText(sysReportPostVo.getIsMasculineID())).append("</IsMasculine>");
        strXML.append("<HasTrackFlag>").append(sysReportPostVo.getHasTrackFlag()).append("</HasTrackFlag>");
        strXML.append("<TrackItem>").append(xmlText(strListToString(sysReportPostVo.getTrackItem()))).append("</TrackItem>");
        strXML.append("<ExamineItemID>").append("</ExamineItemID>");
        strXML.append("<ExamineItem>").append("</ExamineItem>");
        strXML.append("<Area>").append(xmlText(sysReportPostVo.getArea())).append("</Area>");
        strXML.append("<ReqOffice>").append(xmlText(sysReportPostVo.getReqOffice())).append("</ReqOffice>");
        strXML.append("<ReqDoctor>").append(xmlText(sysReportPostVo.getReqDoctor())).append("</ReqDoctor>");
        strXML.append("<ConDoctor>").append("</ConDoctor>");
        strXML.append("<Diagnosis>").append(xmlText(sysReportPostVo.getDiagnosis())).append("</Diagnosis>");
        strXML.append("<GreenPass>").append(sysReportPostVo.getGreenPass()).append("</GreenPass>");
        // TempReport carries the TemporaryPrint field. It is parsed, like GreenPass and OddOrEven,
        // with StringUtil.getStrToInt rather than getStrToInteger.
        strXML.append("<TempReport>").append(sysReportPostVo.getTemporaryPrint()).append("</TempReport>");
        strXML.append("<OddOrEven>").append(sysReportPostVo.getOddOrEven()).append("</OddOrEven>");
        strXML.append("</PostParameter>");
        //转成字符串
        return strXML.toString();
    }

    /**
     * 解析字符串
     * @param strXML
     * @return
     */
    public static SysReportPostVo parsingObjectXML(String strXML){
        // Created before the try so that the same object is returned whether or not reading
        // succeeds.
        SysReportPostVo sysReportPostVo = new SysReportPostVo();
        //传入正文生成xml数据
        Document document;
        try {
            //禁止DOCTYPE，防止外部实体注入
            SAXReader reader = new SAXReader();
            // With this parser feature, a document containing a DOCTYPE declaration fails in read.
            // Control then lands in the catch below, and the object comes back with nothing set by
            // this method.
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            document = reader.read(new StringReader(strXML));
            //得到xml根元素
            Element root = document.getRootElement();
            // elementTextTrim gives null for an absent element and trimmed text otherwise.
            // stringToStrList turns null or empty text into an empty list.
            sysReportPostVo.setHospitalIDList(stringToStrList(root.elementTextTrim("HospitalID")));
            sysReportPostVo.setExamineTypes(stringToStrList(root.elementTextTrim("ExamineType")));
            // A non-numeric piece makes stringToIntList throw NumberFormatException. The catch
            // below does not handle it, so it reaches the caller.
            sysReportPostVo.setWorkStates(stringToIntList(root.elementTextTrim("WorkState")));
            sysReportPostVo.setStayInsus(stringToStrList(root.elementTextTrim("StayInsu")));
            sysReportPostVo.setDiagnosisGroups(stringToStrList(root.elementTextTrim("DiagGroup")));
            // Plain text fields keep the trimmed text. Because xmlText writes null as an empty
            // element, a null field written by assembleStringXML comes back as an empty string.
            sysReportPostVo.setSubExaminas(root.elementTextTrim("ExaminePart"));
            sysReportPostVo.setSubExaminaType(StringUtil.getStrToInt(root.elementTextTrim("ExaminePartType")));
            sysReportPostVo.setWriteDoctor(root.elementTextTrim("WriteDoctor"));
            sysReportPostVo.setAuditDoctor(root.elementTextTrim("AuditDoctor"));
            sysReportPostVo.setReviseDoctor(root.elementTextTrim("ReviseDoctor"));
            sysReportPostVo.setSearchTimeType(StringUtil.getStrToInt(root.elementTextTrim("SearchTimeType")));
            sysReportPostVo.setSearchTimeScope(root.elementTextTrim("SearchTimeScope"));
            //自定义时间为 0 时置为 null
            int defineTime = StringUtil.getStrToInt(root.elementTextTrim("DefineTime"));
            // The ternary boxes the int, e.g. DefineTime text 5 sets 5 while a parsed 0 sets null.
            sysReportPostVo.setDefineTime( 0 ==defineTime?null:defineTime);
            sysReportPostVo.setStartTime(root.elementTextTrim("StartTime"));
            sysReportPostVo.setEndTime(root.elementTextTrim("EndTime"));
            // The flag fields use getStrToInteger, so absent elements, the text null and
            // non-numbers all become null instead of a number.
            sysReportPostVo.setPrintFlag(getStrToInteger(root.elementTextTrim("PrintFlag")));
            sysReportPostVo.setIsMasculineID(root.elementTextTrim("IsMasculine"));
            sysReportPostVo.setHasTrackFlag(getStrToInteger(root.elementTextTrim("HasTrackFlag")));
            sysReportPostVo.setTrackItem(stringToStrList(root.elementTextTrim("TrackItem")));
            sysReportPostVo.setArea(root.elementTextTrim("Area"));
            sysReportPostVo.setReqOffice(root.elementTextTrim("ReqOffice"));
            sysReportPostVo.setReqDoctor(root.elementTextTrim("ReqDoctor"));
            sysReportPostVo.setDiagnosis(root.elementTextTrim("Diagnosis"));
            sysReportPostVo.setGreenPass(StringUtil.getStrToInt(root.elementTextTrim("GreenPass")));
            sysReportPostVo.setTemporaryPrint(StringUtil.getStrToInt(root.elementTextTrim("TempReport")));
            sysReportPostVo.setOddOrEven(StringUtil.getStrToInt(root.elementTextTrim("OddOrEven")));

        } catch (DocumentException | SAXException e) {

        }
        return sysReportPostVo;

    }

    /**
     * Escapes text for an XML element body; null gives empty text.
     */
    private static String xmlText(String value){
        // escapeXml10 replaces &, <, >, double and single quotes with entities and drops
        // characters XML 1.0 does not allow. For example, a<b&c becomes a&lt;b&amp;c, and the
        // dom4j reader turns the entities back into the original text.
        return null == value ? "" : StringEscapeUtils.escapeXml10(value);
    }

    /**
     * 将xml中字符串转换为integer类型，空 或 非法字符 转为  null
     * @param strValue .
     * @return .
     */
    private static Integer getStrToInteger(String strValue){
        if(null == strValue){
            return null;
        }
        if("null".equals(strValue)){
            return null;
        }
        Integer iValue = 0;
        try {
            // Surrounding spaces are trimmed before parsing, e.g. " 3 " gives 3, while x or 3.5
            // throws and yields null.
            iValue = new Integer(strValue.trim());
        } catch (Exception e) {
            iValue = null;
        }
        return iValue;
    }

    /**
     * String List 转 String
     * @param list .
     * @return .
     */
    private static String strListToString(List<String> list){
        StringBuilder sb = new StringBuilder();
        // Null and empty lists give an empty string, which stringToStrList maps back to an empty
        // list.
        if(null == list || 0 == list.size()){
            return "";
        }
        for (int i=0;i<list.size();i++){
            sb.append("^").append(list.get(i));
        }
        // Each item is prefixed with ^ and substring(1) drops the first caret, e.g. [a, b, c]
        // gives ^a^b^c and then a^b^c. A null item is written as the text null.
        return sb.toString().substring(1);
    }

    /**
     * String s 转 List<String>
     * @return .
     */
    private static List<String> stringToStrList(String s){
        List<String> list = Lists.newArrayList();
        // Null or empty text returns a new, growable ArrayList.
        if(null == s || "".equals(s)){
            return list;
        }
        String[] arr =  s.split("\\^");
        // Arrays.asList gives a fixed-size list backed by the split array, so add and remove fail
        // on it, unlike the empty-input result. split drops trailing empty pieces but keeps inner
        // ones, e.g. a^^b^ gives [a, , b].
        list =  Arrays.asList(arr);
        return list;
    }

    /**
     * Integer List 转 String
     * @param list .
     * @return .
     */
    private static String intListToString(List<Integer> list){
        StringBuilder sb = new StringBuilder();
        if(null == list || 0 == list.size()){
            return "";
        }
        for (int i=0;i<list.size();i++){
            sb.append("^").append(list.get(i));
        }
        return sb.toString().substring(1);
    }

    /**
     * String s 转 List<Integer>
     * @return .
     */
    private static List<Integer> stringToIntList(String s){
        List<Integer> list = Lists.newArrayList();
        // isBlank also treats whitespace-only text as empty.
        if(StringUtils.isBlank(s)){
            return list;
        }
        String[] arr =  s.split("\\^");
        for (int i=0;i<arr.length;i++){
            // Pieces are parsed without trimming, e.g. 1^2 gives [1, 2], while 1^x throws
            // NumberFormatException.
            list.add(new Integer(arr[i]));
        }
        return list;
    }

    /**
     * SysReportPostVo 转 RisStudyProcessParam
     * @return .
     */
    public static RisStudyProcessParam sysReportPostVoToRisStudyProcessParam(SysReportPostVo sysReportPostVo){
        // Copies filter fields one by one. List fields become arrays through listToStringArr and
        // listToIntArr, so empty lists arrive as null, not as empty arrays.
        RisStudyProcessParam risStudyProcessParam =  new RisStudyProcessParam();
        risStudyProcessParam.setHospitals(listToStringArr(sysReportPostVo.getHospitalIDList()));
        risStudyProcessParam.setExamineTypes(listToStringArr(sysReportPostVo.getExamineTypes()));
        risStudyProcessParam.setWorkStates(listToIntArr(sysReportPostVo.getWorkStates()));
        risStudyProcessParam.setStayInsus(listToStringArr(sysReportPostVo.getStayInsus()));
        risStudyProcessParam.setDiagnosisGroups(listToStringArr(sysReportPostVo.getDiagnosisGroups()));
        // SubExaminas is a ^-joined string, split before converting, e.g. a^b gives {a, b}. Null
        // or empty text gives null.
        risStudyProcessParam.setSubExaminas(listToStringArr(stringToStrList(sysReportPostVo.getSubExaminas())));
        risStudyProcessParam.setSubExaminaType(sysReportPostVo.getSubExaminaType());
        risStudyProcessParam.setWriteDoctor(sysReportPostVo.getWriteDoctor());
        risStudyProcessParam.setAuditDoctor(sysReportPostVo.getAuditDoctor());
        risStudyProcessParam.setReviseDoctor(sysReportPostVo.getReviseDoctor());
        // SearchTimeType maps to TimeType. SearchTimeScope, DefineTime, StartTime and EndTime are
        // not copied by this method.
        risStudyProcessParam.setTimeType(sysReportPostVo.getSearchTimeType());
        risStudyProcessParam.setPrintFlag(sysReportPostVo.getPrintFlag());
        risStudyProcessParam.setIsMasculine(sysReportPostVo.getIsMasculineID());
        risStudyProcessParam.setArea(sysReportPostVo.getArea());
        risStudyProcessParam.setReqOffice(sysReportPostVo.getReqOffice());
        risStudyProcessParam.setReqDoctor(sysReportPostVo.getReqDoctor());
        // Diagnosis is split on ^ the same way as SubExaminas.
        risStudyProcessParam.setDiagnosis(listToStringArr(stringToStrList(sysReportPostVo.getDiagnosis())));
        risStudyProcessParam.setGreenPass(sysReportPostVo.getGreenPass());
        risStudyProcessParam.setTemporaryPrint(sysReportPostVo.getTemporaryPrint());
        // HasTrackFlag is passed on as FinishFlag.
        risStudyProcessParam.setFinishFlag(sysReportPostVo.getHasTrackFlag());
        risStudyProcessParam.setTrackItems(listToStringArr(sysReportPostVo.getTrackItem()));
        risStudyProcessParam.setOddOrEven(sysReportPostVo.getOddOrEven());
        return risStudyProcessParam;
    }



    /**
     * Returns null, not an empty array, for null or empty input; otherwise it returns a new array
     * in list order.
     */
    private static String[] listToStringArr(List<String> list){
        if(null != list && list.size()>0){
            return  list.toArray(new String[list.size()]);
        }
        return null;
    }

    /**
     * Same null-for-empty rule as listToStringArr, for Integer lists.
     */
    private static Integer[] listToIntArr(List<Integer> list){
        if(null != list && list.size()>0){
            return  list.toArray(new Integer[list.size()]);
        }
        return null;
    }

}
