/*
 * Drives the exam-room shooting queue. Waiting, completed and held lists come back as maps built
 * from a parameter map. Queue position is a long sort value computed from modality, room, type and
 * two time figures, and it is then passed to the update methods. Holding an examination pairs a
 * setter, which takes the previous RisProcessHistory, with a getter for the work state held before
 * the hold.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisProcessHistory;
import com.daltelin.models.ris.vo.RisPatientForShootVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;

import java.util.List;
import java.util.Map;

public interface RisExamRoomForShootService {

	Map<String, Object> getWaitForShootList(Map<String, Object> param);

	/**
	 * Takes the same kind of parameter map as getWaitForShootList but returns a typed list of
	 * RisPatientForShootVo instead of a map.
	 */
	List<RisPatientForShootVo> getWaitForShootList4Wuxi(Map<String, Object> param);

	// 更新检查的对应的 序号
	void updateExamineSort(String examineID, long sort, boolean isOverride, RisProcessHistory history, Integer partID);

	// 更新患者 手机信息 
	void updatePatientPhone(String patientID, String phone);

	Map<String, Object> getCompleteShootList(Map<String, Object> param);

	Map<String, Object> getHandOnShootList(Map<String, Object> param);

	// 获取状态改变之前的 状态
	Integer getWorkStateBeforeHoldOn(String examineID);

	// 更新检查所在的 诊室信息
	void updateRisExamineRoomAndAppShoot(String examineID, String examineRoomID, String examineRoomName, String examineParts);

	// 获取检查的 序号
	long getExamineSort(String modality, String roomID, Integer type, long deltaTime, long devideValue);
	/**
	 * Takes the same arguments as getExamineSort plus a leading queueSort. Both return a long that
	 * updateExamineSort and updateWorkStateBeforeHoldOn accept as their sort argument.
	 */
	long getExamineQueueSort(Integer queueSort,String modality, String roomID, Integer type, long deltaTime, long devideValue);
	// 挂起检查 设置
	void updateWorkStateBeforeHoldOn(RisProcessHistory preHistory, RisStudyInfoVo studyInfoVo, String examineID,
			long sort);

	void getCallForShoot(Map<String, Object> param);
	
	void updateExamineProcessForStart(Map<String, Object> param);
	
	/**
	 * The only process update here that returns a value, a String, to the caller.
	 */
	String updateExamineProcessForCheckIn(Map<String, Object> param);
	
 
}
