/*
 * Sends one form-encoded POST per call to a caller-given URL and turns the JSON reply into a
 * caller-given class. buildParams supplies the form: an action name, fixed version and format
 * fields, a verify field carrying the client's ID and key as JSON, and the payload serialized with
 * fastjson. The reply body is read line by line and parsed once it is complete. As a Spring
 * component, the instance is shared by its callers, and so is the verify string field that each
 * call rewrites.
 */
package com.daltelin.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.springframework.stereotype.Component;

@Component
public class DjpacsParseClient {
	private String webrisId = "YOUR_WEBRIS_ID";
	private String webrisKey = "YOUR_WEBRIS_KEY";
	private String parseVerifyString;

	/**
	 * A new default client is created and closed on each call. Reply lines are joined without
	 * their line breaks, and I/O failures reach the caller as IOException.
	 */
	public <T> T execute(String action, Object object, Class<T> responseClass, String serverUrl) throws IOException {
		try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
			HttpPost httppost = new HttpPost(serverUrl);
			List<NameValuePair> params = buildParams(action, object);

			httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();

			try (BufferedReader br = new BufferedReader(new InputStreamReader(entity.getContent()))) {
				StringBuilder result = new StringBuilder();
				String line;

				while ((line = br.readLine()) != null) {
					result.append(line);
				}

				JSONObject jsonObject = JSON.parseObject(result.toString());
				return (T) JSONObject.toJavaObject(jsonObject, responseClass);
			}
		}
	}

	private List<NameValuePair> buildParams(String action, Object object) {
		DjpacsVerify djpacsVerify = new DjpacsVerify();
		djpacsVerify.setDjsaasID(webrisId);
		djpacsVerify.setDjsaasKey(webrisKey);
		// Rebuilt from the fixed ID and key each time, so every call sends the same verify value.
		parseVerifyString = JSON.toJSON(djpacsVerify).toString();

		List<NameValuePair> params = Lists.newArrayList();
		params.add(new BasicNameValuePair("action", action));
		params.add(new BasicNameValuePair("actionVer", "V1.0"));
		params.add(new BasicNameValuePair("encryptVer", "V1.0"));
		params.add(new BasicNameValuePair("reqType", "json"));
		params.add(new BasicNameValuePair("respType", "json"));
		params.add(new BasicNameValuePair("verify", parseVerifyString));
		params.add(new BasicNameValuePair("data", JSON.toJSONString(object)));

		return params;
	}
}
