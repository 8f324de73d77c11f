/*
 * Links RIS image records to an external AI service through an Invoke built per call from the
 * configured key, secret and host. viewAi and launchAi return early when dw.flag is "false" or
 * when no image record is found. Otherwise they fetch the study's DICOM descriptor from the PACS
 * download handler before calling Invoke. queryAiStatus does neither of these steps.
 */
package com.daltelin.service.dw.impl;

import com.alibaba.fastjson.JSONObject;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.ris.RisImageManagerMapper;
import com.daltelin.models.dw.Invoke;
import com.daltelin.models.dw.request.LaunchAiRQ;
import com.daltelin.models.dw.response.QueryAiStatusRS;
import com.daltelin.models.ris.RisImageManager;
import com.daltelin.service.dw.DwService;

import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.web.client.RestTemplate;

/**
 * 
* 描述：调用ai操作相关服务实现类
 */
@Service
@RefreshScope
public class DwServiceImpl implements DwService{
	private static final Logger log = LoggerFactory.getLogger(DwServiceImpl.class);

	@Resource
	private RisImageManagerMapper risImageManagerMapper;
	/**
	 * Only the exact string "false" disables the AI calls; "FALSE", "0" or an empty value leave
	 * them enabled.
	 */
	@Value("${dw.flag:false}")
	private String flag;
	@Value("${dw.id:your-app-id}")
	private String appId;
	@Value("${dw.key:your-app-key}")
	private String appKey;
	@Value("${dw.secret:your-app-secret}")
	private String appSecret;
	@Value("${dw.host:api.deepwise.com}")
	private String host;
	@Value("${dw.callbackUrl:http://callback.example/dw/send}")
	private String aiResultCallbackUrl;
	/**
	 * Joined to the handler path with no separator, so the value needs a trailing slash, as the
	 * default has.
	 */
	@Value("${wpacs.url:http://pacs.example/}")
	private String wPacsUrl;
	
	@Override
	public String viewAi(String examineID) {
		if("false".equals(flag)){
			return null;
		}
		RisImageManager risImageManager = risImageManagerMapper.getTheNewImageInfo(examineID);
		if(null==risImageManager){
			return null;
		}
		Invoke invoke =new Invoke(appKey, appSecret, host);
		// The study UID comes from the PACS response, not from the image record, so viewing a
		// result also triggers the DICOM download request.
		String resultUrl=invoke.viewAi(appId,risImageManager.getPatientID(),getLaunchAiRQ(risImageManager).getStudyUid());
		return resultUrl;
	}

	@Override
	public QueryAiStatusRS queryAiStatus(String patientId, String studyUid) {
		// Runs whatever dw.flag says and passes the caller's IDs straight through, with no
		// database lookup.
		Invoke invoke =new Invoke(appKey, appSecret, host);
		QueryAiStatusRS queryAiStatusRS=invoke.queryAiStatus(appId, patientId, studyUid);
		return queryAiStatusRS;
	}

	@Override
	public void launchAi(String patientId, String studyUid) {
		if("false".equals(flag)){
			return;
		}
		RisImageManager risImageManager = risImageManagerMapper.getTheNewImageInfoByStuUID(studyUid);
		if(null==risImageManager){
			return;
		}
		Invoke invoke =new Invoke(appKey, appSecret, host);
		invoke.launchAi(getLaunchAiRQ(risImageManager));
	}
	
	/**
	 * Requests the study's DICOM data from PACS and maps the first element of the response's data
	 * array to a LaunchAiRQ. A code other than "1", or a missing or empty data array, throws
	 * IllegalArgumentException.
	 */
	private LaunchAiRQ getLaunchAiRQ(RisImageManager risImageManager){
		RestTemplate restTemplate=new RestTemplate();
		
		Map<String, Object> map=MapBuilder.with("stuuid", risImageManager.getStuUID()).and("appId", appId)
				.and("aiResultCallbackUrl", aiResultCallbackUrl).build();
		
		//获取DICOM影像
		final String wpacsUrl = wPacsUrl+"handler/Getdownload.ashx?stuuid={stuuid}&appid={appId}&aiResultCallbackUrl={aiResultCallbackUrl}&uidMode=2";
		log.info("launchAi getDICOM wpacsUrl: {}",wpacsUrl);
		ResponseEntity<JSONObject> forEntity = restTemplate.getForEntity(wpacsUrl, JSONObject.class, map);
		log.info("launchAi getDICOM  forEntity wpacsUrl: {}  forEntity: {}",wpacsUrl,forEntity);
		JSONObject responseJSON = forEntity.getBody();
		Assert.isTrue("1".equals(responseJSON.getString("code")), responseJSON.getString("msg"));
		Assert.isTrue((responseJSON.get("data") != null) && (responseJSON.getJSONArray("data").size()!=0), "未获取到DICOM影像！");
		return responseJSON.getJSONArray("data").getObject(0, LaunchAiRQ.class);
	}
	
}
