package com.daltelin.models.dw;

import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;
import com.daltelin.models.dw.core.HttpApiClient;
import com.daltelin.models.dw.core.OpenApiClient;
import com.daltelin.models.dw.core.ReturnValue;
import com.daltelin.models.dw.request.LaunchAiRQ;
import com.daltelin.models.dw.request.QueryAiStatusRQ;
import com.daltelin.models.dw.request.ViewAiRQ;
import com.daltelin.models.dw.response.QueryAiStatusRS;

import java.util.function.Function;

/**
 * 调用 Deepwise AI 接口（同步方式）。每次调用新建一个网关客户端，用完即关闭。
 * 返回体 code 不为 0 时抛出 IllegalStateException（带 msg）。
 */
public class Invoke {

	private final String appKey;
	private final String appSecret;
	private final String host;

	public Invoke(String appKey, String appSecret, String host) {
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.host = host;
	}

	/**
	 * 查看AI结果，返回结果页地址
	 */
	public String viewAi(String appId, String patientId, String studyUid) {
		ViewAiRQ rq = new ViewAiRQ().setAppId(appId).setPatientId(patientId).setStudyUid(studyUid);
		return data(call(client -> client.viewAiSyncMode(rq)));
	}

	/**
	 * 查询AI状态
	 */
	public QueryAiStatusRS queryAiStatus(String appId, String patientId, String studyUid) {
		QueryAiStatusRQ rq = new QueryAiStatusRQ().setAppId(appId).setPatientId(patientId).setStudyUid(studyUid);
		return data(call(client -> client.queryAiStatusSyncMode(rq)));
	}

	/**
	 * 发起AI分析
	 */
	public Object launchAi(LaunchAiRQ launchAiRQ) {
		return data(call(client -> client.launchAiSyncMode(launchAiRQ)));
	}

	private <R> R call(Function<OpenApiClient, R> request) {
		HttpClientBuilderParams params = new HttpClientBuilderParams();
		params.setAppKey(appKey);
		params.setAppSecret(appSecret);
		params.setHost(host);
		OpenApiClient client = new HttpApiClient();
		client.init(params);
		try {
			return request.apply(client);
		} finally {
			client.shutdown();
		}
	}

	private static <T> T data(ReturnValue<T> value) {
		if (value == null) {
			return null;
		}
		if (value.getCode() != null && value.getCode() != 0) {
			throw new IllegalStateException(value.getMsg());
		}
		return value.getData();
	}
}
