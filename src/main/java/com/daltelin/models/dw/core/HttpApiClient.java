/*
 * Shared single instance of the API client that forces plain HTTP and falls back to a fixed
 * production host when none is set.
 */
package com.daltelin.models.dw.core;

import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

import org.apache.commons.lang3.StringUtils;

public class HttpApiClient extends OpenApiClient {

    private static final HttpApiClient INSTANCE = new HttpApiClient();

    public static HttpApiClient getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(HttpClientBuilderParams httpClientBuilderParams) {

        // Mutates the caller's parameters, overriding any scheme they held, before the parent
        // initialization reads them.
        httpClientBuilderParams.setScheme(Scheme.HTTP);
        if (StringUtils.isBlank(httpClientBuilderParams.getHost())) {
            // 生产服务器地址
            httpClientBuilderParams.setHost("api.deepwise.com");
        }
        super.init(httpClientBuilderParams);
    }

}
