/*
 * Declares one license-verification call taking a system ID, a hospital name and a local
 * identifier.
 */
package com.daltelin.service.admin;

/**
 * 
* 描述：站位信息关联操作service层接口
 */
public interface StationInfoService {

	void verificationLicense(String systemId, String hospitalName, String localIdentify);
}
