/*
 * Local workstation settings layered on SysLocalParameter. They cover the lock timeout, default
 * examination type and room, print routing (printer names and copy counts for bills, labels, film
 * and reports), report audit strategy, monitor layout and video device connection details. Many
 * options are int codes whose meanings come from the field comments, and every primitive reads as
 * 0 when unset. Per-form print settings live in a nested list of StayInsuCopiesVo. Every accessor
 * is a plain field read or write, and no value is derived from another.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysLocalParameter;

import java.util.List;

/**  
 * ClassName:SysLocalParameterVo <br/>  
 * Function: 本地参数VO类. <br/>  
 */
public class SysLocalParameterVo extends SysLocalParameter {

	private static final long serialVersionUID = 3862372690843627320L;

	/**
	 * Primitive int, so an unset timeout reads as 0.
	 */
	private int lockTime; 			// 系统多少分钟没操作自动锁定	

	private String examHospitalID; 			// 本地医院ID
	
	/**
	 * Display name paired with examHospitalID; the two are set separately, so nothing keeps them
	 * matched.
	 */
	private String examHospitalName;

	private String examDepartmentID; 		// 科室ID

	private String defaultExamineTypeID; 	// 默认检查类型id
	
	private String defaultExamineRoomID; 	// 默认检查诊室id

	private int scanType; 					 // 扫描类型

	private int autoShow; 					 // 是否自动展示待检患者信息

	private int showTimeLength; 			 // 展示界面刷新时长单位：秒
	
	private int writeReport; 		         // 填写报告后打印 : 1（打印）  0 不打印

	/**
	 * The accessors keep this spelling (getAuditeport, setAuditeport), so renaming the field means
	 * renaming both methods to keep the property name matched.
	 */
	private int auditeport ; 		        // 审核报告后打印 : 1（打印）  0 不打印

	private int resiveReport; 		        // 收到审核后，报告直接签名

	/**
	 * Codes are held as strings, e.g. "1", so they are compared with string equality rather than
	 * as numbers.
	 */
	private List<String> stayInsuAutoShow; 			 // 待检患者自动展示 : 1（内科优先）  2（外科优先）  3（先进先出）

	private String printerEB;        //检查单打印机 	

	private int copiesEB; 			 // 检查单打印份数

	private int printExamBill; 		 // 自动打印检查申请单 : 1（自动） 0 （手动）
	
	/**
	 * Only codes 1 to 3 are described; the setter accepts any int without checking it.
	 */
	private int strategy; 			// 审核策略: 1（立即检查就审核，收到报告后审核，直接签名） 2（检查后审核，收到报告后审核，直接签名） 3（不需要审核，收到报告后直接签名）

	private int autoMake ; 		    // PACS返回申请单号时，自动制作检查单: 1（自动制作） 0 （不自动制作）

	private String printerEL;    			  //检查标签打印机

	private int immPrint;       			  // 检查后,立即进行标签打印  : 1（立即打印） 0（不立即打印）

	private String printerPB;    			  //胶片打印机

	private String printerR;                 //报告打印机 	

	private int copiesR;                      //报告打印份数

	private int preview; 			          //打印胶片前，需预览显示


	/**
	 * Each entry names its own printer and copy count, separate from the single bill, label, film
	 * and report printers above.
	 */
	private List<StayInsuCopiesVo> stayInsuCopiesList; 		//待写医保单打印集合
	
	/**
	 * Primitive int, so an unset flag reads as 0, the four-screen choice.
	 */
	private int monitorExtendFlag;          //本地监视器扩展参数  : 1（启用5屏扩展 ）  0 不启用（4屏扩展）
	
	private String mainMonitor;           //主屏（待检信息）
	
	private String examineMonitor;        //检查屏（待检信息）
	
	/**
	 * Accessors are getrBMonitor and setrBMonitor, with a lowercase r after the prefix, matching
	 * this field; pPMonitor follows the same pattern.
	 */
	private String rBMonitor;             //审核屏（待检信息）
	
	private String pPMonitor;             //日志屏（待检信息）
	
	/***视频设置相关信息***/
	private String videoUrl;    //视频地址
	
	private String videoName;	//视频设备
	
	private String roomName;	//诊室
	
	/**
	 * Integer, so it can be null when not set, and code that unboxes it must check for null first.
	 */
	private Integer videoFlag;	//是否开启
	
	private String username;	//账号
	private String password;	//密码
	/**
	 * The type code is a String, so compare it with string equality, e.g. "1".equals(deviceType).
	 */
	private String deviceType ;   //当前设备设备类型(1爱威视 2 信久通)
	
	
	public String getDeviceType() {
		return deviceType;
	}


	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}


	public String getUsername() {
		return username;
	}


	public void setUsername(String username) {
		this.username = username;
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public String getVideoUrl() {
		return videoUrl;
	}


	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}


	public String getVideoName() {
		return videoName;
	}


	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}


	public String getRoomName() {
		return roomName;
	}


	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}


	public Integer getVideoFlag() {
		return videoFlag;
	}


	public void setVideoFlag(Integer videoFlag) {
		this.videoFlag = videoFlag;
	}


	public int getLockTime() {
		return lockTime;
	}

	public void setLockTime(int lockTime) {
		this.lockTime = lockTime;
	}

	public String getDefaultExamineTypeID() {
		return defaultExamineTypeID;
	}

	public void setDefaultExamineTypeID(String defaultExamineTypeID) {
		this.defaultExamineTypeID = defaultExamineTypeID;
	}
	
	public String getDefaultExamineRoomID() {
		return defaultExamineRoomID;
	}

	public void setDefaultExamineRoomID(String defaultExamineRoomID) {
		this.defaultExamineRoomID = defaultExamineRoomID;
	}

	public int getScanType() {
		return scanType;
	}

	public void setScanType(int scanType) {
		this.scanType = scanType;
	}

	public int getAutoShow() {
		return autoShow;
	}

	public void setAutoShow(int autoShow) {
		this.autoShow = autoShow;
	}

	public int getShowTimeLength() {
		return showTimeLength;
	}

	public void setShowTimeLength(int showTimeLength) {
		this.showTimeLength = showTimeLength;
	}

	public int getWriteReport() {
		return writeReport;
	}

	public void setWriteReport(int writeReport) {
		this.writeReport = writeReport;
	}

	public int getAuditeport() {
		return auditeport;
	}

	public void setAuditeport(int auditeport) {
		this.auditeport = auditeport;
	}

	public int getResiveReport() {
		return resiveReport;
	}

	public void setResiveReport(int resiveReport) {
		this.resiveReport = resiveReport;
	}

	public String getPrinterEB() {
		return printerEB;
	}

	public void setPrinterEB(String printerEB) {
		this.printerEB = printerEB;
	}

	public int getCopiesEB() {
		return copiesEB;
	}

	public void setCopiesEB(int copiesEB) {
		this.copiesEB = copiesEB;
	}

	public int getPrintExamBill() {
		return printExamBill;
	}

	public void setPrintExamBill(int printExamBill) {
		this.printExamBill = printExamBill;
	}

	public int getStrategy() {
		return strategy;
	}

	public void setStrategy(int strategy) {
		this.strategy = strategy;
	}

	public int getAutoMake() {
		return autoMake;
	}

	public void setAutoMake(int autoMake) {
		this.autoMake = autoMake;
	}

	public String getPrinterEL() {
		return printerEL;
	}

	public void setPrinterEL(String printerEL) {
		this.printerEL = printerEL;
	}

	public int getImmPrint() {
		return immPrint;
	}

	public void setImmPrint(int immPrint) {
		this.immPrint = immPrint;
	}

	public String getPrinterPB() {
		return printerPB;
	}

	public void setPrinterPB(String printerPB) {
		this.printerPB = printerPB;
	}

	public String getPrinterR() {
		return printerR;
	}

	public void setPrinterR(String printerR) {
		this.printerR = printerR;
	}

	public int getCopiesR() {
		return copiesR;
	}

	public void setCopiesR(int copiesR) {
		this.copiesR = copiesR;
	}

	public int getPreview() {
		return preview;
	}

	public void setPreview(int preview) {
		this.preview = preview;
	}


	public List<StayInsuCopiesVo> getStayInsuCopiesList() {
		return stayInsuCopiesList;
	}


	public void setStayInsuCopiesList(List<StayInsuCopiesVo> stayInsuCopiesList) {
		this.stayInsuCopiesList = stayInsuCopiesList;
	}
	
	public int getMonitorExtendFlag() {
		return monitorExtendFlag;
	}

	public void setMonitorExtendFlag(int monitorExtendFlag) {
		this.monitorExtendFlag = monitorExtendFlag;
	}

	public String getMainMonitor() {
		return mainMonitor;
	}

	public void setMainMonitor(String mainMonitor) {
		this.mainMonitor = mainMonitor;
	}

	public String getExamineMonitor() {
		return examineMonitor;
	}

	public void setExamineMonitor(String examineMonitor) {
		this.examineMonitor = examineMonitor;
	}

	public String getrBMonitor() {
		return rBMonitor;
	}

	public void setrBMonitor(String rBMonitor) {
		this.rBMonitor = rBMonitor;
	}

	public String getpPMonitor() {
		return pPMonitor;
	}

	public void setpPMonitor(String pPMonitor) {
		this.pPMonitor = pPMonitor;
	}

	public String getExamHospitalID() {
		return examHospitalID;
	}

	public void setExamHospitalID(String examHospitalID) {
		this.examHospitalID = examHospitalID;
	}
	/**
	 * Set separately from examHospitalID, so it is not looked up from the ID here.
	 */
	public String getExamHospitalName() {
		return examHospitalName;
	}

	public void setExamHospitalName(String examHospitalName) {
		this.examHospitalName = examHospitalName;
	}

	
	public String getExamDepartmentID() {
		return examDepartmentID;
	}

	public void setExamDepartmentID(String examDepartmentID) {
		this.examDepartmentID = examDepartmentID;
	}


	public List<String> getStayInsuAutoShow() {
		return stayInsuAutoShow;
	}


	public void setStayInsuAutoShow(List<String> stayInsuAutoShow) {
		this.stayInsuAutoShow = stayInsuAutoShow;
	}
	
	
	
}
