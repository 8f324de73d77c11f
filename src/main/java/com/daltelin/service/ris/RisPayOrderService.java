/*
 * Tracks payment orders per examination and the remote consultation cycle: sending and cancelling
 * go by study ID, and completing goes by remote study ID.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisPayOrder;

public interface RisPayOrderService {


	RisPayOrder getRisPayOrderByExamineID(String examineID);
	
	/**
	 * @方法说明：缴费服务费用标记
	 */
	void payServiceFee(String examineID, String payAmount);

	/**
	 * @方法说明：发送远程会诊
	 */
	void sendRemoteService(String studyID,String consultationUserID, String consultHosipital,
			String consultationType, Integer useYWGW);

	void completeRemoteService(String remoteStudyID,String persistentLink, Integer hosReturn);

	/**
	 * @方法说明：远程会诊费用标记取消会诊
	 */
	void cancelRemoteAssistance(String studyID);

}
