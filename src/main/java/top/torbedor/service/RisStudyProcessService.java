/*
 * Declares the operations on RisStudyProcess records and the report data tied to them, leaving
 * state and call order to implementations. Queries typed by RisStudyProcessParam or
 * RisQuickReportParam pair each list method with a count method over the same parameter object.
 * The remaining operations mostly take String keys or loose Map parameters. Printing declares
 * JasperReports' JRException alongside IOException.
 */
package top.torbedor.service;

import com.daltelin.models.display.DisplayExamineInfo;
import com.daltelin.models.fuse.vo.FuseStudyInfoVO;
import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.RisQuickReportParam;
import com.daltelin.models.ris.RisReportInfoHistory;
import com.daltelin.models.ris.RisStudyProcess;
import com.daltelin.models.ris.RisStudyProcessParam;
import com.daltelin.models.ris.RisUserGrapReportRecord;
import com.daltelin.models.ris.vo.RisReportCAHistory;
import com.daltelin.models.ris.vo.RisReportsVo;
import com.daltelin.models.ris.vo.RisStudyProcessVo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;

public interface RisStudyProcessService {
	public int deleteByPrimaryKey(String id);

	public int addStudyProcess(RisStudyProcess record);

	public RisStudyProcess selectByPrimaryKey(String id);

	public int updateRisStudyProcess(RisStudyProcess record);

	public int updateRisStudyProcessAndWorkState(RisStudyProcess record);

	/**
	 * Together with the single-argument int version above and the five-argument void version
	 * below, three update entry points exist with different inputs. Only the first two report a
	 * result.
	 */
	public int updateRisStudyProcessList(RisStudyProcess studyProcess, List<RisReportInfoHistory> reportInfoHistoryList);

	void updateRisStudyProcess(RisStudyProcess studyProcess, List<RisReportInfoHistory> reportInfoHistoryList,
							   RisProcessHistory processHistory, RisReportCAHistory reportCAHistory, String processParam);

	/**
	 * Pass countRisStudyProcess the same RisStudyProcessParam so its total agrees with this list.
	 */
	List<RisStudyProcessVo> getRisStudyProcess(RisStudyProcessParam param);

	int countRisStudyProcess(RisStudyProcessParam param);

	List<RisStudyProcessVo> getQuickReport(RisQuickReportParam param);

	int countQuickReport(RisQuickReportParam map);

	RisStudyProcessVo getStudyProcessVoByExamineID(String id);

    RisStudyProcessVo getStudyProcessVoAndInfoByExamineID(String id);

    List<RisStudyProcessVo> getStudyProcessVoListByProps(Map<String, Object> param);

    String beginRisStudyReportWrite(Map<String, Object> params);

	/**
	 * Results come back as a String-to-String map, not as an updated record.
	 */
	Map<String, String> unlockRisStudyProcessWorkState(Map<String, Object> param);

	void updateRisCASCaseInfo(Map<String, String> param);

	/**
	 * Callers must handle both IOException and JRException. The result is a list of strings, not a
	 * single document.
	 */
	List<String> printOrPreviewRisStudyProcessCase(Map<String, Object> param) throws IOException, JRException;

	void rebackHisExamStatusChange( String hZFlag, String templateName, String year, String studyNo, String reportType, String imageListPrint);

	RisStudyProcessParam reportPostToRisStudyProcessParam(RisStudyProcessParam risStudyProcessParam);

	String updateRisStudyReportWrite(Map<String, Object> params);

	int countRisStudyImages(String id);

	/**
	 * The two payment identifiers are plain strings, and payType is an int whose allowed values
	 * are not fixed here.
	 */
	int updateRisStudyProcessAndWorkStateAndPay(RisStudyProcess record, String wxGongZhong, String aliPay, int payType);

	void cancelRemoteAssistance(Map<String, Object> params, String studyId, String userId);

	List<FuseStudyInfoVO> getFuseStudyInfoList();

    int updateFuseStudyInfoList(String examineId);

	List<DisplayExamineInfo> getDisplayExamineInfoList();

	int updateDisplayFlag(String examineId);

    List<RisReportsVo> getWhetherReceiveReports(Map<String, Object> map);

    void rebackProcessReport(String qcData, Integer gridTemperature, Integer slicePosition);

    void rebackRisStudyProcess(Map<String, String> params);

    List<RisStudyProcessVo> getProcessReportByHisID(String hisId);

	List<RisReportInfoHistory> getRisReportInfoHistoryList(String stuDyId);

	List<RisStudyProcessVo> getRisStudyProcessOutSide(Map<String, Object> param);

	void begin2grabReport(Map<String, Object> params);

	void cancelGrabReport(RisUserGrapReportRecord risUserGrapReportRecord, RisStudyProcessVo studyProcessVo);

	/**
	 * Takes no input and returns an int.
	 */
	int rebackOutDateDeliveryReport();

    void updateAssistDiagnosis(Map<String, Object> params);

    /**
     * Count partner of getRisStudyProcessUnWrite, taking the same RisStudyProcessParam type.
     */
    int countRisStudyProcessUnWrite(RisStudyProcessParam risStudyProcess);

    List<RisStudyProcessVo> getRisStudyProcessUnWrite(RisStudyProcessParam risStudyProcess);
}
