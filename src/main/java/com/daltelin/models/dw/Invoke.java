/*
 * Wraps an OpenApiClient for three AI calls: view, status query and launch. Each call builds a
 * request from the given ids, runs the client's synchronous method and unwraps the result through
 * data.
 */
package com.daltelin.models.dw;

import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;
import com.daltelin.models.dw.core.HttpApiClient;
import com.daltelin.models.dw.core.OpenApiClient;
import com.daltelin.models.dw.core.ReturnValue;
import com.daltelin.models.dw.request.LaunchAiRQ;
import com.daltelin.models.dw.request.QueryAiStatusRQ;
import com.daltelin.models.dw.request.ViewAiRQ;
import com.daltelin.models.dw.response.QueryAiStatusRS;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 调用 Deepwise AI 接口（同步方式）。网关客户端按 appKey、appSecret、host 缓存复用。
 * 返回体 code 不为 0 时抛出 IllegalStateException（带 msg）。
 */
public class Invoke {

	/**
	 * Shared by all instances and threads. A client is created on first use for a key and is never
	 * removed.
	 */
	private static final Map<String, OpenApiClient> CLIENTS = new ConcurrentHashMap<>();

	private final OpenApiClient client;

	public Invoke(String appKey, String appSecret, String host) {
		// The newline separators keep keys distinct, so appKey "ab" with secret "c" does not
		// collide with "a" and "bc". computeIfAbsent runs the setup at most once per key.
		this.client = CLIENTS.computeIfAbsent(appKey + "\n" + appSecret + "\n" + host, k -> {
			HttpClientBuilderParams params = new HttpClientBuilderParams();
			params.setAppKey(appKey);
			params.setAppSecret(appSecret);
			params.setHost(host);
			OpenApiClient c = new HttpApiClient();
			c.init(params);
			return c;
		});
	}

	/**
	 * 查看AI结果，返回结果页地址
	 */
	public String viewAi(String appId, String patientId, String studyUid) {
		ViewAiRQ rq = new ViewAiRQ().setAppId(appId).setPatientId(patientId).setStudyUid(studyUid);
		return data(client.viewAiSyncMode(rq));
	}

	/**
	 * 查询AI状态
	 */
	public QueryAiStatusRS queryAiStatus(String appId, String patientId, String studyUid) {
		QueryAiStatusRQ rq = new QueryAiStatusRQ().setAppId(appId).setPatientId(patientId).setStudyUid(studyUid);
		return data(client.queryAiStatusSyncMode(rq));
	}

	/**
	 * 发起AI分析
	 */
	public void launchAi(LaunchAiRQ launchAiRQ) {
		data(client.launchAiSyncMode(launchAiRQ));
	}

	private static <T> T data(ReturnValue<T> value) {
		if (value == null) {
			return null;
		}
		// A null code counts as success. Code 0 returns data; a code of 500 throws with the body's
		// msg. A null body returns null, so viewAi yields null and launchAi does nothing.
		if (value.getCode() != null && value.getCode() != 0) {
			throw new IllegalStateException(value.getMsg());
		}
		return value.getData();
	}
}
