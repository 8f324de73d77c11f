/*
 * Converts a SysLocalParameterVo to an XML string of local client settings and back again.
 * assembleStringXML writes a fixed tree under LocalParameter with the sections ClientParam,
 * RequisitionBill, ExamineBill, ExamineLabel, PrecontractBill, Report and Monitor.
 * parsingObjectXML looks up the same section and element names one by one through Dom4jXMLDocUtils
 * and converts the numeric ones with StringUtil.getStrToInt. The two methods share no state, so
 * any element renamed or added on one side must be changed on the other. The caret-separated
 * layouts of StayInsuAutoShow and StayInsuCopies must also keep the same field order in both
 * methods.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.models.sys.vo.StayInsuCopiesVo;
import com.daltelin.models.sys.vo.SysLocalParameterVo;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Holds no fields. The element names written by assembleStringXML are the names that
 * parsingObjectXML looks up, so the output of one can be read by the other.
 */
public class SysLocalParameterVoXmlUtil {
	
	/**
	 * Builds the XML by plain string appends rather than through a DOM, so the order of appends
	 * here is the element order in the output. Only the printer names, including the one inside
	 * each StayInsuCopies entry, go through escapeXml10; every other value is appended in its
	 * string form.
	 */
	public static String assembleStringXML(SysLocalParameterVo sysLocalParameterVo) {
		StringBuilder elemXML = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		elemXML.append("<LocalParameter>");
		elemXML.append("<ClientParam>");
		elemXML.append("<LockTime>").append(sysLocalParameterVo.getLockTime()).append("</LockTime>");
		elemXML.append("<ExamineHospital>").append(sysLocalParameterVo.getExamHospitalID()).append("</ExamineHospital>");
		elemXML.append("<ExamDepartment>").append(sysLocalParameterVo.getExamDepartmentID()).append("</ExamDepartment>");
		elemXML.append("<DefaultExamineType>").append(sysLocalParameterVo.getDefaultExamineTypeID()).append("</DefaultExamineType>");
		elemXML.append("<DefaultExamineRoom>").append(sysLocalParameterVo.getDefaultExamineRoomID()).append("</DefaultExamineRoom>");
		elemXML.append("</ClientParam>");
		elemXML.append("<RequisitionBill>");
			elemXML.append("<ScanType>").append(sysLocalParameterVo.getScanType()).append("</ScanType>");
			elemXML.append("<AutoShow>").append(sysLocalParameterVo.getAutoShow()).append("</AutoShow>");
			elemXML.append("<ShowTimeLength>").append(sysLocalParameterVo.getShowTimeLength()).append("</ShowTimeLength>");
			elemXML.append("<WriteReport>").append(sysLocalParameterVo.getWriteReport()).append("</WriteReport>");
			elemXML.append("<Auditeport>").append(sysLocalParameterVo.getAuditeport()).append("</Auditeport>");
			elemXML.append("<ResiveReport>").append(sysLocalParameterVo.getResiveReport()).append("</ResiveReport>");
			List<String> stayInsuAutoShow = sysLocalParameterVo.getStayInsuAutoShow();
			// The separator is passed as backslash-caret. The replace on the next line deletes
			// every backslash in the joined text, including any inside a value, so only carets
			// remain between entries, matching the backslash removal done before splitting in
			// parsingObjectXML.
			String stay = StringUtil.listToString(stayInsuAutoShow, "\\^");
			// When StringUtil.isValid rejects the joined text, the element is written empty
			// instead of with that text.
			elemXML.append("<StayInsuAutoShow>").append(StringUtil.isValid(stay) ? stay.replace("\\", "") : "").append("</StayInsuAutoShow>");
		elemXML.append("</RequisitionBill>");
		elemXML.append("<ExamineBill>");
			// The same Printer tag occurs in four sections; parsingObjectXML tells them apart only
			// by the parent element name it passes along with the tag.
			elemXML.append("<Printer>").append(StringEscapeUtils.escapeXml10(sysLocalParameterVo.getPrinterEB())).append("</Printer>");
			elemXML.append("<Copies>").append(sysLocalParameterVo.getCopiesEB()).append("</Copies>");
			elemXML.append("<PrintExamBill>").append(sysLocalParameterVo.getPrintExamBill()).append("</PrintExamBill>");
			elemXML.append("<Strategy>").append(sysLocalParameterVo.getStrategy()).append("</Strategy>");
			elemXML.append("<AutoMake>").append(sysLocalParameterVo.getAutoMake()).append("</AutoMake>");
		elemXML.append("</ExamineBill>");
		elemXML.append("<ExamineLabel>");
			elemXML.append("<Printer>").append(StringEscapeUtils.escapeXml10(sysLocalParameterVo.getPrinterEL())).append("</Printer>");
			elemXML.append("<ImmPrint>").append(sysLocalParameterVo.getImmPrint()).append("</ImmPrint>");
		elemXML.append("</ExamineLabel>");
		elemXML.append("<PrecontractBill>");
			elemXML.append("<Printer>").append(StringEscapeUtils.escapeXml10(sysLocalParameterVo.getPrinterPB())).append("</Printer>");
		elemXML.append("</PrecontractBill>");
		elemXML.append("<Report>");
			elemXML.append("<Printer>").append(StringEscapeUtils.escapeXml10(sysLocalParameterVo.getPrinterR())).append("</Printer>");
			elemXML.append("<Copies>").append(sysLocalParameterVo.getCopiesR()).append("</Copies>");
			elemXML.append("<Preview>").append(sysLocalParameterVo.getPreview()).append("</Preview>");
			// Each entry's text holds six fields in a fixed order: ID, printer, copies, then the
			// three lists. parsingObjectXML reads them back by position, 0 to 5, so this order
			// must not change.
			elemXML.append("<StayInsuCopiesList>");
			List<StayInsuCopiesVo> list = sysLocalParameterVo.getStayInsuCopiesList();
			// A null or empty list still writes an empty StayInsuCopiesList element.
			if (list != null && list.size() > 0) {
				for(int i = 0;i < list.size();i++) {
					StayInsuCopiesVo stayInsuCopiesVo=list.get(i);
					// fields are joined with '^', list values with ','
					elemXML.append("<StayInsuCopies>");
					elemXML.append(stayInsuCopiesVo.getStayInsuID()).append("^");
					elemXML.append(StringEscapeUtils.escapeXml10(stayInsuCopiesVo.getPrinterSI())).append("^");
					elemXML.append(stayInsuCopiesVo.getCopiesSI()).append("^");
					// A '^' inside any value, such as a list item "a^b", produces seven parts on
					// reading, and parsingObjectXML then leaves all three lists unset; a ','
					// inside a list item turns it into two items.
					elemXML.append(StringUtil.listToString(stayInsuCopiesVo.getStayInsu(), ",")).append("^");
					elemXML.append(StringUtil.listToString(stayInsuCopiesVo.getReqOffice(), ",")).append("^");
					elemXML.append(StringUtil.listToString(stayInsuCopiesVo.getExamineType(), ","));
						
					elemXML.append("</StayInsuCopies>");
				}
			}
			elemXML.append("</StayInsuCopiesList>");
		elemXML.append("</Report>");
		elemXML.append("<Monitor>");
			elemXML.append("<MonitorExtendFlag>").append(sysLocalParameterVo.getMonitorExtendFlag()).append("</MonitorExtendFlag>");
			elemXML.append("<MainMonitor>").append(sysLocalParameterVo.getMainMonitor()).append("</MainMonitor>");
			elemXML.append("<ExamineMonitor>").append(sysLocalParameterVo.getExamineMonitor()).append("</ExamineMonitor>");
			elemXML.append("<RBMonitor>").append(sysLocalParameterVo.getrBMonitor()).append("</RBMonitor>");
			elemXML.append("<PPMonitor>").append(sysLocalParameterVo.getpPMonitor()).append("</PPMonitor>");
		elemXML.append("</Monitor>");
		elemXML.append("</LocalParameter>");

		return elemXML.toString();
	}
	
	/**
	 * Rebuilds the value object from text in the layout written by assembleStringXML. Each field
	 * is fetched by its section and element name through a separate Dom4jXMLDocUtils call, and the
	 * fields are set section by section.
	 */
	public static SysLocalParameterVo parsingObjectXML(String elemXML) {

		SysLocalParameterVo sysLocalParameterVo = new SysLocalParameterVo();
		
		// Null or empty input returns a new object with default values and never reaches the XML
		// helpers.
		if(elemXML == null || elemXML.equals("")) return sysLocalParameterVo;
		
		// Numeric settings are read as text and converted by StringUtil.getStrToInt, which decides
		// the result for an absent or non-numeric element.
		int lockTime = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ClientParam", "LockTime"));
		String examineHospitalID = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ClientParam", "ExamineHospital");
		String examDepartmentID = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ClientParam", "ExamDepartment");
		String defaultExamineTypeID = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ClientParam", "DefaultExamineType");
		String defaultExamineRoomID = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ClientParam", "DefaultExamineRoom");
		
		sysLocalParameterVo.setLockTime(lockTime);
		sysLocalParameterVo.setExamHospitalID(examineHospitalID);
		sysLocalParameterVo.setExamDepartmentID(examDepartmentID);
		sysLocalParameterVo.setDefaultExamineTypeID(defaultExamineTypeID);
		sysLocalParameterVo.setDefaultExamineRoomID(defaultExamineRoomID);
		
		int scanType = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "RequisitionBill", "ScanType"));
		int autoShow = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "RequisitionBill", "AutoShow"));
		int showTimeLength = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "RequisitionBill", "ShowTimeLength"));
		int writeReport = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "RequisitionBill", "WriteReport"));
		int auditeport = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "RequisitionBill", "Auditeport"));
		int resiveReport = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "RequisitionBill", "ResiveReport"));
		// Backslashes are removed before splitting, the same removal done in assembleStringXML,
		// and the caret pattern is the separator used there.
		List<String> stayList = StringUtil.stringToList(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "RequisitionBill", "StayInsuAutoShow").replace("\\", ""), "\\^");
		
		sysLocalParameterVo.setScanType(scanType);
		sysLocalParameterVo.setAutoShow(autoShow);
		sysLocalParameterVo.setShowTimeLength(showTimeLength);
		sysLocalParameterVo.setWriteReport(writeReport);
		sysLocalParameterVo.setAuditeport(auditeport);
		sysLocalParameterVo.setResiveReport(resiveReport);
		sysLocalParameterVo.setStayInsuAutoShow(stayList);
		
		
		// The printer names and the monitor names further down stay strings; only the counts and
		// flags are converted to int.
		String printerEB = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ExamineBill", "Printer");
		int copiesEB = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ExamineBill", "Copies"));
		int printExamBill = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ExamineBill", "PrintExamBill"));
		int strategy = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ExamineBill", "Strategy"));
		int autoMake = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ExamineBill", "AutoMake"));
		
		sysLocalParameterVo.setPrinterEB(printerEB);
		sysLocalParameterVo.setCopiesEB(copiesEB);
		sysLocalParameterVo.setPrintExamBill(printExamBill);
		sysLocalParameterVo.setStrategy(strategy);
		sysLocalParameterVo.setAutoMake(autoMake);
		
		String printerEL = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ExamineLabel", "Printer");
		int immPrint = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "ExamineLabel", "ImmPrint"));
		
		sysLocalParameterVo.setPrinterEL(printerEL);
		sysLocalParameterVo.setImmPrint(immPrint);
		
		String printerPB = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "PrecontractBill", "Printer");
		
		sysLocalParameterVo.setPrinterPB(printerPB);
		
		String printerR = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "Report", "Printer");
		int copiesR = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "Report", "Copies"));
		int preview = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "Report", "Preview"));
		
		sysLocalParameterVo.setPrinterR(printerR);
		sysLocalParameterVo.setCopiesR(copiesR);
		sysLocalParameterVo.setPreview(preview);
		
		List<StayInsuCopiesVo> list = Lists.newArrayList();
		List<String> sList = Lists.newArrayList();
		// Each string taken from this list is split as one StayInsuCopies entry in the six-field
		// layout written by assembleStringXML.
		sList = Dom4jXMLDocUtils.parsingStringXMLElementList(elemXML, "Report", "StayInsuCopiesList");
		for (int i = 0; i < sList.size(); i++) {
			String stayInsuCopies = sList.get(i);
			// The negative limit keeps trailing empty fields. For example, "S1^P1^2^a^r1^" gives
			// six parts, so the three lists below are set even when the last list was empty. With
			// fewer than three parts, arr[1] or arr[2] throws and the entry is skipped.
			String[] arr = stayInsuCopies.split("\\^", -1);
			StayInsuCopiesVo stayInsuCopiesVo = new StayInsuCopiesVo();
			try {
				stayInsuCopiesVo.setStayInsuID(arr[0]);
				stayInsuCopiesVo.setPrinterSI(arr[1]);
				stayInsuCopiesVo.setCopiesSI(StringUtil.getStrToInt(arr[2]));
				// The lists are set only when there are exactly six parts. With three to five
				// parts, or seven or more, the ID, printer and copies are still set, and the three
				// lists keep the object's defaults.
				if(arr.length == 6)
				{
				stayInsuCopiesVo.setStayInsu(StringUtil.stringToList(arr[3], ","));
				stayInsuCopiesVo.setReqOffice(StringUtil.stringToList(arr[4], ","));
				stayInsuCopiesVo.setExamineType(StringUtil.stringToList(arr[5], ","));
				}
			} catch (Exception e) {
				// malformed entries are skipped
				continue;
			}
			// Reached only when no exception was thrown, so the result holds just the entries that
			// split and converted without error, in the order of sList.
			list.add(stayInsuCopiesVo);
		}
		sysLocalParameterVo.setStayInsuCopiesList(list);
		
		// Only the extend flag is numeric; the four monitor values are stored as the text read.
		int monitorExtendFlag = StringUtil.getStrToInt(Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "Monitor", "MonitorExtendFlag"));
		String mainMonitor = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "Monitor", "MainMonitor");
		String examineMonitor = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "Monitor", "ExamineMonitor");
		String rBMonitor = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "Monitor", "RBMonitor");
		String pPMonitor = Dom4jXMLDocUtils.parsingStringXMLElement(elemXML, "Monitor", "PPMonitor");
		
		sysLocalParameterVo.setMonitorExtendFlag(monitorExtendFlag);
		sysLocalParameterVo.setMainMonitor(mainMonitor);
		sysLocalParameterVo.setExamineMonitor(examineMonitor);
		sysLocalParameterVo.setrBMonitor(rBMonitor);
		sysLocalParameterVo.setpPMonitor(pPMonitor);
		
		return sysLocalParameterVo;
	}

}
