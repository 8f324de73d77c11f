/*
 * Sends GET, form POST, JSON POST and multipart upload requests and returns the response body as
 * text, and can also open a URL or local file as a stream. Relative paths are resolved by buildUrl
 * against a base address from the Spring Environment. execute then applies the shared timeouts,
 * opens a new client per request and closes it together with the response. Non-2xx responses are
 * logged but their body is still returned, while I/O errors become IllegalStateException. The
 * upload uses Spring's RestTemplate instead, so it gets neither the shared timeouts nor the status
 * logging.
 */
package com.daltelin.utils;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * HTTP 调用工具（Apache HttpClient）。
 * 带 serverType 的方法把相对路径拼到对应服务的地址上：1 本系统（ris.url）、2 计费平台（pay.url）、
 * 3 WebPACS（wpacs.url）；以 http 开头的路径原样使用。
 */
public class HttpClientUtil {

    private static final Logger logger = LoggerFactory.getLogger(HttpClientUtil.class);

    /**
     * The shared limits are 10 s to connect, 10 s to obtain a connection and 60 s of socket
     * inactivity. They are applied by execute and by getInputStreamFromUrl.
     */
    private static final RequestConfig REQUEST_CONFIG = RequestConfig.custom()
            .setConnectTimeout(10000).setConnectionRequestTimeout(10000).setSocketTimeout(60000).build();

    /**
     * GET，参数拼在查询串中（值按 charset 编码），返回响应文本
     */
    public static String doGet(String path, Map<String, ?> params, String charset, int serverType) {
        StringBuilder url = new StringBuilder(buildUrl(path, serverType));
        if (params != null && !params.isEmpty()) {
            // Joins with "&" when the path already has a query string. Only values are encoded;
            // keys are appended as given. For example, {a=1, b=null} on "x?y=2" gives
            // "x?y=2&a=1&b=", in the map's iteration order.
            url.append(url.indexOf("?") < 0 ? "?" : "&");
            boolean first = true;
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (!first) {
                    url.append("&");
                }
                first = false;
                url.append(entry.getKey()).append("=")
                        .append(encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), charset));
            }
        }
        return execute(new HttpGet(url.toString()), charset);
    }

    /**
     * POST 表单，返回响应文本
     */
    public static String doPost(String path, Map<String, ?> params, String charset, int serverType) {
        HttpPost post = new HttpPost(buildUrl(path, serverType));
        List<NameValuePair> pairs = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are sent as empty fields rather than omitted.
                pairs.add(new BasicNameValuePair(entry.getKey(),
                        entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
            }
        }
        // An unknown charset name throws from Charset.forName before any request is sent.
        post.setEntity(new UrlEncodedFormEntity(pairs, Charset.forName(charset)));
        return execute(post, charset);
    }

    /**
     * POST JSON 文本到完整地址，返回响应文本
     */
    public static String doPost(String url, String json, String charset) {
        HttpPost post = new HttpPost(url);
        // A null json is sent as an empty body. url is used as given, with no buildUrl resolution.
        post.setEntity(new StringEntity(json == null ? "" : json,
                ContentType.create("application/json", Charset.forName(charset))));
        return execute(post, charset);
    }

    /**
     * 读取 http(s) 地址或本地文件，调用方负责关闭流
     */
    public static InputStream getInputStreamFromUrl(String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // The whole body is buffered before client and response close, so the returned
                // stream remains readable afterwards. Any status other than 200, including other
                // 2xx codes, is an error.
                try (CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(REQUEST_CONFIG).build();
                     CloseableHttpResponse response = client.execute(new HttpGet(url))) {
                    int status = response.getStatusLine().getStatusCode();
                    if (status != 200) {
                        throw new IllegalStateException("读取文件失败(" + status + "): " + url);
                    }
                    return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
                }
            }
            return new FileInputStream(url);
        } catch (IOException e) {
            throw new IllegalStateException("读取文件失败: " + url, e);
        }
    }

    /**
     * multipart 上传本地文件（字段名 file），返回响应文本
     */
    public static String uploadFileWithHttpMime(String url, String filePath) {
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        body.add("file", new FileSystemResource(filePath));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // Unlike execute, a 4xx or 5xx response throws from RestTemplate instead of being logged
        // and returned.
        String result = new RestTemplate().postForObject(url, new HttpEntity<>(body, headers), String.class);
        logger.info("上传文件 {} 到 {} 返回: {}", filePath, url, result);
        return result;
    }

    private static String buildUrl(String path, int serverType) {
        // Full URLs skip the serverType check, so any serverType value is accepted for them.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String key;
        switch (serverType) {
            case 1:
                key = "ris.url";
                break;
            case 2:
                key = "pay.url";
                break;
            case 3:
                key = "wpacs.url";
                break;
            default:
                throw new IllegalArgumentException("未知的服务类型: " + serverType);
        }
        // The base address is read through SpringContextUtil on every call. A missing or empty
        // property is an error, with no default.
        String base = SpringContextUtil.getBean(Environment.class).getProperty(key);
        if (StringUtil.isEmpty(base)) {
            throw new IllegalStateException("未配置服务地址: " + key);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    private static String encode(String value, String charset) {
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String execute(HttpRequestBase request, String charset) {
        // The shared timeouts are set on the request itself, since the client is built with
        // createDefault.
        request.setConfig(REQUEST_CONFIG);
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(request)) {
            // The body is read before the status is checked so that it can be logged. Status never
            // changes the return value, so callers must inspect the text to detect failures. A
            // missing entity gives "".
            String result = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), charset);
            int status = response.getStatusLine().getStatusCode();
            if (status < 200 || status >= 300) {
                logger.warn("HTTP {} {} 返回 {}: {}", request.getMethod(), request.getURI(), status, result);
            }
            return result;
        } catch (IOException e) {
            throw new IllegalStateException("HTTP请求失败: " + request.getURI(), e);
        }
    }
}
