/*
 * OkHttp interceptor that adds fixed headers, query parameters and form fields to each request
 * passing through it. Builder fills the four collections, and build hands back its one instance,
 * so later Builder calls still change that interceptor. In intercept, the headers are merged
 * first, then query parameters are appended to the URL. Form fields are then appended to the body,
 * but only for URL-encoded POSTs. Every change is collected on one Request.Builder, and the
 * request built from it is passed on down the chain.
 */
package com.ralbetra.longyan.framework.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 添加header拦截器
 *
 */
public class RequestInterceptor implements Interceptor {
    /**
     * HashMaps: a repeated name keeps its last value, and the order the entries are added in is
     * not fixed.
     */
    Map<String, String> queryParams = new HashMap<>();
    Map<String, String> formParams = new HashMap<>();
    Map<String, String> headers = new HashMap<>();
    /**
     * Raw "Name: value" lines; unlike the map, duplicates are all kept.
     */
    List<String> headerLines = new ArrayList<>();

    /**
     * Private so instances come only from Builder.
     */
    private RequestInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();
        Headers.Builder headerBuilder = request.headers().newBuilder();

        if (headers.size() > 0) {
            for (Map.Entry<String, String> param : headers.entrySet()) {
                // add, not set, so a header already on the request keeps its value and a second
                // header of the same name is added.
                headerBuilder.add(param.getKey(), param.getValue());
            }
        }
        if (headerLines.size() > 0) {
            for (String headerLine : headerLines) {
                headerBuilder.add(headerLine);
            }
        }
        if (headers.size() > 0 || headerLines.size() > 0) {
            // The header builder started from the request's own headers, so replacing the set
            // keeps the originals.
            requestBuilder.headers(headerBuilder.build());
        }

        // 添加请求参数
        if (queryParams.size() > 0) {
            // applyQueryParams also sets the URL on requestBuilder, so the final build carries the
            // query; example: /p?x=1 plus {y=2} becomes /p?x=1&y=2.
            Request newRequest = applyQueryParams(request.url().newBuilder(), requestBuilder, queryParams);
            request = newRequest;
        }

        // Form fields are dropped for requests that are not URL-encoded POSTs.
        if (formParams.size() > 0 && isFormPost(request)) {
            // 表单提交
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> param : formParams.entrySet()) {
                formBodyBuilder.add(param.getKey(), param.getValue());
            }

            FormBody tempFormBody = formBodyBuilder.build();
            String postBodyString = readBody(request.body());
            // Example: existing body "a=1" and form field b=2 give "a=1&b=2"; an empty body gives
            // "b=2".
            postBodyString += (postBodyString.length() > 0 ? "&" : "") + RequestInterceptor.readBody(tempFormBody);
            // The combined text replaces the body and sets the method to POST with a UTF-8
            // URL-encoded content type.
            requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                    postBodyString));
        }

        return chain.proceed(requestBuilder.build());
    }

    /** 判断请求方法是否是表单提交
     * @param request 请求参数
     * @return true: 是; false: 不是
     */
    private boolean isFormPost(Request request) {
        boolean ret = false;
        do {
            if (request == null) {
                break;
            }
            // 只有POST方式才用表单提交
            if (!TextUtils.equals(request.method(), "POST")) {
                break;
            }
            RequestBody body = request.body();
            if (body == null) {
                break;
            }
            MediaType type = body.contentType();
            if (type == null) {
                break;
            }
            // Matches on the subtype alone, so charset parameters on the content type do not
            // matter.
            ret = TextUtils.equals(type.subtype(), "x-www-form-urlencoded");
        } while (false);
        return ret;
    }

    /** 附加请求参数到Builder
     * @param urlBuilder HttpUrl.Builder
     * @param requestBuilder Request.Builder
     * @param params 参数列表
     * @return Request
     */
    private Request applyQueryParams(HttpUrl.Builder urlBuilder, Request.Builder requestBuilder, Map<String, String> params) {
        Request newRequest = null;
        do {
            // Returns null for an empty map; intercept only calls this when the map has entries.
            if (params.size() <= 0) {
                break;
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }

            HttpUrl url = urlBuilder.build();
            requestBuilder.url(url);
            // Builds from requestBuilder, so the result also carries the headers merged earlier.
            newRequest = requestBuilder.build();
        } while (false);
        return newRequest;
    }


    private static String readBody(RequestBody body) {
        // The fallback text is what comes back when writing the body throws IOException.
        String str = "did not work";

        try {
            Buffer buf = new Buffer();
            if (body != null) {
                // Writes the body into an okio buffer and reads it back as UTF-8 text.
                body.writeTo(buf);
                str = buf.readUtf8();
            } else {
                // A null body counts as empty, so no separator is added before the form fields.
                str = "";
            }
        } catch (IOException e) {
            // 读取失败时返回默认提示
        }
        return str;
    }

    //Builder
    public static class Builder {
        /**
         * Every Builder call writes straight into this one interceptor.
         */
        RequestInterceptor interceptor = new RequestInterceptor();

        public Builder addFormParam(String name, String value) {
            interceptor.formParams.put(name, value);
            return this;
        }

        public Builder addFormParams(Map<String, String> params) {
            interceptor.formParams.putAll(params);
            return this;
        }

        /** 添加header参数
         * @param name 参数名
         * @param value 参数值
         * @return Builder
         */
        public Builder addHeader(String name, String value) {
            interceptor.headers.put(name, value);
            return this;
        }

        /** 添加header参数
         * @param headers header参数列表
         * @return Builder
         */
        public Builder addHeaders(Map<String, String> headers) {
            interceptor.headers.putAll(headers);
            return this;
        }

        /** 添加header参数
         * @param line 参数
         * @return Builder
         */
        public Builder addHeaderLine(String line) {
            // A line needs a colon separating name from value, or it is rejected at once; example:
            // "X-A: 1" has its colon at index 3.
            int index = line.indexOf(":");
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: " + line);
            }
            interceptor.headerLines.add(line);
            return this;
        }

        /** 添加header参数
         * @param headerLines header参数列表
         * @return Builder
         */
        public Builder addHeaderLines(List<String> headerLines) {
            // Lines are checked one by one, so lines before a bad line are already added when the
            // exception is thrown.
            for (String line : headerLines) {
                int index = line.indexOf(":");
                if (index == -1) {
                    throw new IllegalArgumentException("Unexpected header: " + line);
                }
                interceptor.headerLines.add(line);
            }
            return this;
        }

        /** 添加 query 参数
         * @param name 参数名称
         * @param value 参数值
         * @return Builder
         */
        public Builder addQueryParam(String name, String value) {
            interceptor.queryParams.put(name, value);
            return this;
        }

        /** 添加 query 参数
         * @param params 参数列表
         * @return Builder
         */
        public Builder addQueryParams(Map<String, String> params) {
            interceptor.queryParams.putAll(params);
            return this;
        }

        /**
         * Returns the same instance every time instead of a copy.
         */
        public RequestInterceptor build() {
            return interceptor;
        }
    }
}
