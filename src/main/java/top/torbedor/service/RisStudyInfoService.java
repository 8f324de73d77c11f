/*
 * Declares the operations on RisStudyInfo records and their patient and DjcopAndStudyInfo data,
 * with no shared state or required call order fixed at this level. Paged list methods come in
 * pairs with a count method that takes the same criteria map. Single-record lookups take a String
 * identifier. Updates return an int or nothing.
 */
package top.torbedor.service;

import com.daltelin.commons.Pager;
import com.daltelin.commons.PatientInfoView;
import com.daltelin.models.PatientInfo;
import com.daltelin.models.djcop.DjcopAndStudyInfo;
import com.daltelin.models.ris.RisStudyInfo;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisCountExamineRoomVo;
import com.daltelin.models.ris.vo.RisStudyInfoListVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;

import java.util.List;
import java.util.Map;

public interface RisStudyInfoService {
	public List<PatientInfo> getPatientInfo(Map<String, Object> params);

    /**
     * The Map carries loose key-value criteria and the Pager is the only paging input; pass
     * countRisStudyInfo the same map so the total matches the rows paged here.
     */
    public List<RisStudyInfoListVo> getRisStudyInfoList(Map<String, Object> map, Pager pager);

    public int countRisStudyInfo(Map<String, Object> map);

    /**
     * Returns a PatientAndRisStudyIVo rather than void, so callers can keep the returned object.
     * The throws Exception clause forces every caller to catch or rethrow. Nothing here bounds
     * trackState.
     */
    public PatientAndRisStudyIVo addRisStudyInfo(PatientAndRisStudyIVo patientAndStudy, int trackState) throws Exception;

    public void updateRisStudyInfo(PatientAndRisStudyIVo patientAndStudy);

    public PatientAndRisStudyIVo getRisStudyInfo(String id);

    public PatientAndRisStudyIVo getRisStudyTrack(String id);

    public int updateStudyInfo(RisStudyInfoVo studyInfo);

    public int updateStudyInfoRecord(RisStudyInfo studyInfo);

    public int updateStudyInfoList(RisStudyInfoVo studyInfo);

    public RisStudyInfo getStudyInfoByID(String examinationId);

    public RisStudyInfo getRisStudyProcessByID(String stuDyId);

    public RisStudyInfo getStudyInfoDelByID(String examinationId);

    public RisStudyInfo getStudyInfoByDJCopExamineID(String djcopStudyId);

    /**
     * Same list-and-count pairing as getRisStudyInfoList, with countRISStudyList as the partner.
     */
    public List<RisStudyInfoListVo> getRISStudyList(Map<String, Object> map, Pager pager);

    public int countRISStudyList(Map<String, Object> map);

    public int updateStudyInfoWorkState(String stuDyId, Integer workState);

    /**
     * Interface methods are implicitly public, so this and the other declarations without the
     * modifier are as visible as the rest.
     */
    RisCountExamineRoomVo getRisCountExamineRoom(String examineRoomId);

    public void updateStudyReturnPreminumFlag(String stuDyId, Integer returnPreminumFlag);

    /**
     * Pairs with countPatientList, which takes the same criteria map without the Pager.
     */
    public List<RisStudyInfoListVo> getPatientList(Map<String, Object> map, Pager pager);

    public int countPatientList(Map<String, Object> map);

    public boolean validationPart(PatientAndRisStudyIVo patientAndStudy);

    public List<RisStudyInfoListVo> getStudyInfoByCOPExamineID(Map<String, Object> paramMap);

    public void insertStudyInfoAndDjcop(DjcopAndStudyInfo djcopAndStudy);

    public DjcopAndStudyInfo getDjcopAndStudyInfo(String djcopStudyId);

    public List<RisStudyInfo> getRisStudyInfoByProps(Map<String, Object> params);

    public void updateDataForWxzyy(List<PatientInfoView> needCheckIRisStudyList);

    /**
     * The two qASuccess overloads differ only by assistantISIW, placed before procedureAppointId.
     * Because every parameter is a String, an argument in the wrong slot still compiles.
     */
    public void qASuccess(String id, String qaRecordID, String imPacsStudyID, String examineRoomCode, String procedureAppointId);

    public void qASuccess(String id, String qaRecordID, String imPacsStudyID, String examineRoomCode, String assistantISIW, String procedureAppointId);

    public int updateStudyImageCount(String studyId, Integer imageCount);

    /**
     * Takes criteria as a map plus a separate pacs string, and hands back a RisStudyInfo instead
     * of a count.
     */
    public RisStudyInfo deleteStudyInfo(Map<String, Object> params, String pacs);

    public void registerSynchronizeDjcop(String studyId, String permitDirPacs, String ftpRootPath, String hisSubmitException);


	public List<RisStudyInfo> queryStudyInfo();

	public void updateReportInfo(Map<String, Object> query);

	public List<Map<String, Object>> selectExamineId();

	public void pushStatusReset(String examineId);

	public PatientInfo risPreCheck(String examineId);

	public void updateStudyReqInfo(Map<String, Object> dataMap);

	int getQueueWaitCount(Map<String, Object> params);

	List<RisStudyInfoListVo> getCheckingStudyInfo(Map<String, Object> params);

    public List<String> getAutoPushExamineList(String pacsId);
}
