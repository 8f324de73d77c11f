/*
 * Calls three AI service endpoints, viewAi, queryAiStatus and launchAi, each in two forms: the
 * asynchronous one passes the built request and callback to sendAsyncRequest, and the synchronous
 * one sends it with sendSyncRequest and decodes the reply into a ReturnValue through
 * ConvertUtil.convert. View and status calls are form posts of appId, patientId and studyUid,
 * while launch posts the whole request object as JSON. HttpApiClient and HttpsApiClient set scheme
 * and host in init before delegating here.
 */
package com.daltelin.models.dw.core;

import com.alibaba.cloudapi.sdk.client.ApacheHttpClient;
import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.enums.HttpMethod;
import com.alibaba.cloudapi.sdk.enums.ParamPosition;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.daltelin.models.dw.request.LaunchAiRQ;
import com.daltelin.models.dw.request.QueryAiStatusRQ;
import com.daltelin.models.dw.request.ViewAiRQ;
import com.daltelin.models.dw.response.QueryAiStatusRS;

import org.apache.commons.lang3.StringUtils;

public class OpenApiClient extends ApacheHttpClient {

    public void viewAi(ViewAiRQ viewAiRQ, ApiCallback callback) {

        ApiRequest request = new ApiRequest(HttpMethod.POST_FORM, "/dw/cloudApi/aiService/v1/viewAi");

        // The last argument marks appId and studyUid as required and patientId as optional.
        request.addParam("appId", viewAiRQ.getAppId(), ParamPosition.BODY, true);

        // The asynchronous form adds patientId even when it is null or blank.
        request.addParam("patientId", viewAiRQ.getPatientId(), ParamPosition.BODY, false);

        request.addParam("studyUid", viewAiRQ.getStudyUid(), ParamPosition.BODY, true);

        sendAsyncRequest(request, callback);
    }

    public ReturnValue<String> viewAiSyncMode(ViewAiRQ viewAiRQ) {

        ApiRequest request = new ApiRequest(HttpMethod.POST_FORM, "/dw/cloudApi/aiService/v1/viewAi");

        request.addParam("appId", viewAiRQ.getAppId(), ParamPosition.BODY, true);

        // Here a blank or null patientId is left out of the form entirely.
        if (StringUtils.isNotBlank(viewAiRQ.getPatientId())) {
            request.addParam("patientId", viewAiRQ.getPatientId(), ParamPosition.BODY, false);
        }

        request.addParam("studyUid", viewAiRQ.getStudyUid(), ParamPosition.BODY, true);


        // Non-200 replies throw IllegalStateException and an empty body returns null; the
        // anonymous TypeReference subclass keeps the String type argument for the parser.
        return ConvertUtil.convert(sendSyncRequest(request), new TypeReference<ReturnValue<String>>() {
        });
    }

    public void queryAiStatus(QueryAiStatusRQ queryAiStatusRQ, ApiCallback callback) {

        ApiRequest request = new ApiRequest(HttpMethod.POST_FORM, "/dw/cloudApi/aiService/v1/queryAiStatus");

        request.addParam("appId", queryAiStatusRQ.getAppId(), ParamPosition.BODY, true);

        request.addParam("patientId", queryAiStatusRQ.getPatientId(), ParamPosition.BODY, false);

        request.addParam("studyUid", queryAiStatusRQ.getStudyUid(), ParamPosition.BODY, true);

        sendAsyncRequest(request, callback);
    }

    public ReturnValue<QueryAiStatusRS> queryAiStatusSyncMode(QueryAiStatusRQ queryAiStatusRQ) {

        ApiRequest request = new ApiRequest(HttpMethod.POST_FORM, "/dw/cloudApi/aiService/v1/queryAiStatus");

        request.addParam("appId", queryAiStatusRQ.getAppId(), ParamPosition.BODY, true);

        // Unlike viewAiSyncMode, patientId is added without a blank check.
        request.addParam("patientId", queryAiStatusRQ.getPatientId(), ParamPosition.BODY, false);

        request.addParam("studyUid", queryAiStatusRQ.getStudyUid(), ParamPosition.BODY, true);


        return ConvertUtil.convert(sendSyncRequest(request), new TypeReference<ReturnValue<QueryAiStatusRS>>() {
        });
    }



    public void launchAi(LaunchAiRQ launchAiRQ, ApiCallback callback) {

        // fastjson's default settings drop null fields, so unset LaunchAiRQ properties are absent
        // from the JSON body.
        ApiRequest request = new ApiRequest(HttpMethod.POST_BODY, "/dw/cloudApi/aiService/v1/launchAi", JSON.toJSONString(launchAiRQ).getBytes(SdkConstant.CLOUDAPI_ENCODING));

        sendAsyncRequest(request, callback);
    }

    public ReturnValue launchAiSyncMode(LaunchAiRQ launchAiRQ) {

        ApiRequest request = new ApiRequest(HttpMethod.POST_BODY, "/dw/cloudApi/aiService/v1/launchAi", JSON.toJSONString(launchAiRQ).getBytes(SdkConstant.CLOUDAPI_ENCODING));

        // ReturnValue is given no type argument, so the parser gets no payload type.
        return ConvertUtil.convert(sendSyncRequest(request), new TypeReference<ReturnValue>() {
        });
    }



}
