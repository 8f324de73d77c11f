package com.daltelin.service.dw;

import com.daltelin.models.dw.response.QueryAiStatusRS;

/**
 * 
* 描述：调用ai操作相关服务接口
 */
public interface DwService {
	/**
	 * 描述：查看AI结果
	 * @param examineID
	 * @return
	 */
	String viewAi(String examineID);
	
	/**
	 * 描述：根据病人ID和检查UID检测AI分析状态
	 * @param patientId
	 * @param studyUid
	 * @return
	 */
	QueryAiStatusRS queryAiStatus(String patientId, String studyUid);

	/**
	 * 描述：启动AI分析服务
	 * @param patientId
	 * @param studyUid
	 */
	void launchAi(String patientId, String studyUid);
}
