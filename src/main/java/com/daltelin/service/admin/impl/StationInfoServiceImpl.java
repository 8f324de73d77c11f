/*
 * Implements the license check by forwarding all three arguments to the injected StationInfoClient
 * and turning a non-OK reply into an exception.
 */
package com.daltelin.service.admin.impl;

import com.daltelin.client.admin.StationInfoClient;
import com.daltelin.service.admin.StationInfoService;
import com.daltelin.support.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 
* 描述：站位信息关联操作service层实现类
 */
@Service
public class StationInfoServiceImpl implements StationInfoService{

	@Resource
	private StationInfoClient stationInfoClient;
	
	@Override
	public void verificationLicense(String systemId, String hospitalName, String localIdentify) {
		RestResponse<Void> voidRestResponse = stationInfoClient.verificationLicense(systemId,hospitalName,localIdentify);
		// On failure, Assert.isTrue throws IllegalArgumentException carrying the reply's message;
		// on success the method returns silently.
		Assert.isTrue(voidRestResponse.getHttpCode() ==  RestResponse.HttpCode.OK,voidRestResponse.getMessage());
	}

}
