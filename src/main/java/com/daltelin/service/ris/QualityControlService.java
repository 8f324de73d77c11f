/*
 * Declares the quality-control statistics contract, where each statistic comes as a pair: one
 * method returns a RisExpenseManager result and a matching Export method returns a Map<String,
 * Object>. Six methods take a RisExpenseManagerParam. The two RIS positive-rate methods take a raw
 * Map<String, Object> instead, so their callers build the query keys themselves.
 */
package com.daltelin.service.ris;

import com.daltelin.models.ris.RisExpenseManager;
import com.daltelin.models.ris.RisExpenseManagerParam;

import java.util.Map;

/**
 * No method here declares a checked exception, so callers need no try block around these calls.
 */
public interface QualityControlService {

	/**
	 * @方法说明：根据影像设备诊断型别统计影像单价
	 * @return: RisExpenseManager
	 */
	RisExpenseManager getTypesDiagCoinRate(RisExpenseManagerParam params);

	/**
	 * @方法说明：根据开单医生统计影像单价
	 * @return: RisExpenseManager
	 */
	RisExpenseManager getDoctorDiagCoinRate(RisExpenseManagerParam params);

	/**
	 * @方法说明：根据医生统计阳性率（胶片）
	 * @return: RisExpenseManager
	 */
	RisExpenseManager getReportIsMasculine(RisExpenseManagerParam params);

	/**
	 * @方法说明：根据影像设备诊断型别统计影像单价导出
	 * @return: Map<String, Object>
	 */
	Map<String, Object> getTypesDiagCoinRateExport(RisExpenseManagerParam params);

	/**
	 * @方法说明：根据开单医生统计影像单价导出
	 * @return: Map<String, Object>
	 */
	Map<String, Object> getDoctorDiagCoinRateExport(RisExpenseManagerParam params);

	/**
	 * @方法说明：根据医生统计阳性率（胶片）导出
	 * @return: Map<String, Object>
	 */
	Map<String, Object> getReportIsMasculineExport(RisExpenseManagerParam params);
	/**
	 * @方法说明：统计阳性率
	 */
	RisExpenseManager getRISReportIsMasculine(Map<String,Object> params);
	/**
	 * @方法说明：统计阳性率导出
	 */
	Map<String, Object> getRISReportIsMasculineExport(Map<String,Object> params);

}
