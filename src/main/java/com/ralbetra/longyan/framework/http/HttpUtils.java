/*
 * Wraps a Retrofit service in one shared instance so app code can make GET, form POST and JSON
 * POST calls and get results through callbacks. Most request methods check connectivity, read the
 * stored token from preferences and send it as x-auth-token, then subscribe through
 * applySchedulers, so the call runs on an io thread and the callbacks fire on the Android main
 * thread. The doRequest and doJsonRequest paths send 200 responses through handleResponse and
 * handleJsonString, which judge success by the JSON code field; other paths hand back the parsed
 * object, raw bytes, a stream or plain text. saveCookies writes the token and cookie that later
 * requests read back, and a token-expired code opens the login screen. The RequestCallback methods
 * still send through the service, while downloadFile hands the whole transfer to xUtils.
 */
package com.ralbetra.longyan.framework.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.BaseApplication;
import com.ralbetra.longyan.framework.R;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.xutils.http.RequestParams;
import org.xutils.x;

import retrofit2.Response;

/**
 * Desc http请求封装,提供get，post请求
 */
public class HttpUtils extends RxHttpBase {

    private static final String TAG = "HttpUtils";

    /**
     * Lazily created shared instance; every caller shares it, including its inputStream field.
     */
    private static HttpUtils instance;
    private final HttpService service;

    private HttpUtils() {
        // The service is fetched once here, and every request made through this instance reuses
        // it.
        service = HttpServiceProvider.getInstance().getHttpService();
    }

    /**
     * synchronized so that two threads calling this for the first time at once cannot each build
     * an instance.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * Passes replaceNulls=false and saveCookies=false, so the body is parsed as received and the
     * stored token and cookie are left alone.
     */
    public void request(int requestMethod, String url, Map<String, Object> params, Object tag, final HttpCallback<String> callback) {
        doRequest(requestMethod, url, params, callback, false, false);
    }

    /**
     * Passes replaceNulls=false and saveCookies=true: a 200 response overwrites the stored token
     * and cookie through saveCookies, or clears both when the response has no x-auth-token header.
     */
    public void requestNoCache(int requestMethod, String url, Map<String, Object> params, Object tag, final HttpCallback<String> callback) {
        doRequest(requestMethod, url, params, callback, false, true);
    }
    /**
     * Stores the Set-Cookie and x-auth-token headers under SET_COOKIE and TOKEN. Both are written
     * only when the token header is non-empty, so the cookie is stored even if that header is
     * absent; with no token both keys are set to "", and later requests then send an empty
     * x-auth-token. Any exception is swallowed, leaving whatever was already written.
     */
    private void saveCookies(Response<ResponseBody> response) {
        try {
            Headers headers = response.headers();
            String cookie = headers.get("Set-Cookie");
            String token = headers.get("x-auth-token");
            if (!TextUtils.isEmpty(token)) {
                PreferenceHelper.getInstance().setString("SET_COOKIE", cookie);
                PreferenceHelper.getInstance().setString("TOKEN", token);
                Logger.getInstance().info(TAG, "x-auth-token saved");
                Logger.getInstance().info(TAG, "Set-Cookie saved");
            } else {
                PreferenceHelper.getInstance().setString("SET_COOKIE", "");
                PreferenceHelper.getInstance().setString("TOKEN", "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes replaceNulls=true and saveCookies=false: bare JSON nulls in the body become empty
     * strings before parsing, and stored credentials are untouched.
     */
    public void requestWithCookie(int requestMethod, String url, Map<String, Object> params, Object tag, final HttpCallback<String> callback) {
        doRequest(requestMethod, url, params, callback, true, false);
    }

    /**
     * The flag order here is replaceNulls then saveCookies, the reverse of doJsonRequest.
     * Non-empty params are routed by requestMethod: 0 sends a GET with params as the query, any
     * other value a form POST. Null or empty params always go as a plain GET, so requestMethod 1
     * with an empty map still sends a GET.
     */
    private void doRequest(int requestMethod, final String url, Map<String, Object> params, final HttpCallback<String> callback
            , final boolean replaceNulls, final boolean saveCookies) {
        final String httpUrl = url;
        // With no connection the callback fails at once with the resource network message and no
        // request is made.
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
            callback.onError(new HttpError(getNetworkErrorMessage()));
            return;
        }
        // Read from what saveCookies last stored; the empty default means the header goes out
        // empty until some response handled with saveCookies enabled stores a token.
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        if (params != null && !params.isEmpty()) {
            if (requestMethod == 0) {
                // The observers are raw Action1 types, so call casts the element to
                // Response<ResponseBody>; onResponse and onFailure are plain helper methods
                // reached only through call.
                applySchedulers(service.getWithQueryObjects(token, url, params)).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object response) {
                        onResponse((Response<ResponseBody>) response);
                    }
                    public void onResponse(Response<ResponseBody> response) {
                        // isReturnCode is false on every doRequest path, so an ALREADY_APPLY code
                        // is reported as an error.
                        handleResponse(response, saveCookies, replaceNulls, false, callback);

                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object e) {
                        onFailure((Throwable) e);
                    }

                    public void onFailure(Throwable e) {
                        // Transport failures such as a timeout arrive here rather than in
                        // handleResponse; the HttpError carries only the throwable's message,
                        // which may be null.
                        callback.onError(new HttpError(e.getMessage()));
                        logError(httpUrl, e.getMessage());
                    }
                });
            } else {
                // Any requestMethod other than 0 posts params form-encoded.
                applySchedulers(service.postFieldMap(token, url, params)).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object response) {
                        onResponse((Response<ResponseBody>) response);
                    }

                    public void onResponse(Response<ResponseBody> response) {
                        handleResponse(response, saveCookies, replaceNulls, false, callback);

                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object e) {
                        onFailure((Throwable) e);
                    }

                    public void onFailure(Throwable e) {
                        callback.onError(new HttpError(e.getMessage()));
                        logError(httpUrl, e.getMessage());
                    }
                });
            }
        } else {
            // Reached for null or empty params, whatever requestMethod is.
            applySchedulers(service.get(token, url)).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object response) {
                    onResponse((Response<ResponseBody>) response);
                }

                public void onResponse(Response<ResponseBody> response) {
                    handleResponse(response, saveCookies, replaceNulls, false, callback);

                }
            }, new rx.functions.Action1() {
                @Override
                public void call(Object e) {
                    onFailure((Throwable) e);
                }

                public void onFailure(Throwable e) {
                    callback.onError(new HttpError(e.getMessage()));
                    logError(httpUrl, e.getMessage());
                }
            });
        }
    }

    /**
     * 输出错误 log。
     *
     * @param url
     * @param message
     */
    private void logError(String url, String message) {
        Logger.getInstance().error(TAG, "url: " + url + " onError: " + message);
    }

    /**
     * Only status 200 counts as success; any other code, 201 included, calls onError with the code
     * and reason joined with no space. On 200 it may save cookies, reads the whole body, decodes
     * it with the platform default charset, optionally rewrites bare nulls and passes the text to
     * handleJsonString. An exception while reading or rewriting the body becomes a fixed
     * parse-error message.
     */
    private void handleResponse(Response<ResponseBody> response, boolean saveCookies, boolean replaceNulls, boolean isReturnCode, HttpCallback<String> callback) {
        try {
            if (response.code() == 200) {
                if (saveCookies) {
                    // Cookies are saved before the body is parsed, so they are stored even when
                    // the JSON code then reports an error.
                    saveCookies(response);
                }
                // Starts empty so a missing body yields an empty string instead of a
                // NullPointerException.
                byte[] resultBytes = {};
                if (response.body() != null) {
                    resultBytes = response.body().bytes();
                }
                String result = new String(resultBytes);
                Logger.getInstance().info(TAG, "result:" + result);
                if (replaceNulls) {
                    // Every bare null literal is replaced, so {"a":null} becomes {"a":""}; the same
                    // four letters inside a string value are left as they are.
                    result = replaceBareNulls(result);
                }
                handleJsonString(result, isReturnCode, callback);
            } else {
                // For example a 404 with reason Not Found gives the message 404Not Found.
                callback.onError(new HttpError(response.code() + response.message()));
            }
        } catch (Exception e) {
            callback.onError(new HttpError("解析出错！"));
        }
    }

    /**
     * 通过requestBody来进行post提交
     *
     * @param url
     * @param requestBody
     * @param tag
     * @param callback
     */
    public void requestWithBody(int requestMethod, String url, Map<String, Object> params, String requestBody, Object tag, HttpCallback<String> callback) {
        // Passes saveCookies=false and replaceNulls=false; requestBody is sent only when
        // requestMethod is not 0.
        doJsonRequest(requestMethod, url, params, requestBody, callback, false, false);
    }

    public void postJson(String url, String requestBody, Object tag, HttpCallback<String> callback) {
        // Always method 1 with null params, so doJsonRequest takes its JSON POST branch.
        requestWithBody(1, url, null, requestBody, tag, callback);

    }

    public void requestString(int requestMethod, String url, String requestBody, Object tag, HttpCallback<String> callback) {
        // Same as requestWithBody with null params; with requestMethod 0 the body is dropped and a
        // plain GET is sent.
        doJsonRequest(requestMethod, url, null, requestBody, callback, false, false);
    }

    public void requestJson(int RequestMethod, String url, JsonObject requestBody, Object tag, HttpCallback<String> callback) {
        // The Gson tree is serialized to text first and then sent through the same path as
        // requestString.
        doJsonRequest(RequestMethod, url, null, new Gson().toJson(requestBody), callback, false, false);
    }

    /**
     * The parameter order is saveCookies then replaceNulls. Every path passes isReturnCode=true to
     * handleResponse, so an ALREADY_APPLY code is reported as success here. For requestMethod 0,
     * non-empty params become query parameters and otherwise a plain GET is sent, with requestBody
     * ignored either way; any other method posts requestBody as JSON and ignores params.
     */
    private void doJsonRequest(int requestMethod, String url, Map<String, Object> params, String requestBody, final HttpCallback<String> callback, final boolean saveCookies, final boolean replaceNulls) {
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
            callback.onError(new HttpError(getNetworkErrorMessage()));
            return;
        }
        final String httpUrl = url;
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        if (requestMethod == 0) {
            if (params != null && !params.isEmpty()) {
                applySchedulers(service.getWithQueryObjects(token, url, params)).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object response) {
                        onResponse((Response<ResponseBody>) response);
                    }

                    public void onResponse(Response<ResponseBody> response) {
                        handleResponse(response, saveCookies, replaceNulls, true, callback);

                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object e) {
                        onFailure((Throwable) e);
                    }

                    public void onFailure(Throwable e) {
                        callback.onError(new HttpError(e.getMessage()));
                        // This GET path logs with a result: prefix instead of going through
                        // logError, so the URL is not written to the log.
                        Logger.getInstance().error(TAG, "result:" + e.getMessage());
                    }
                });
            } else {
                applySchedulers(service.get(token, url)).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object response) {
                        onResponse((Response<ResponseBody>) response);
                    }

                    public void onResponse(Response<ResponseBody> response) {
                        handleResponse(response, saveCookies, replaceNulls, true, callback);

                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object e) {
                        onFailure((Throwable) e);
                    }

                    public void onFailure(Throwable e) {
                        callback.onError(new HttpError(e.getMessage()));
                        Logger.getInstance().error(TAG, "result:" + e.getMessage());
                    }
                });
            }
        } else {
            // The media type names utf-8, so RequestBody.create encodes the string as UTF-8 bytes.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
            applySchedulers(service.postJsonBody(token, url, body)).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object response) {
                    onResponse((Response<ResponseBody>) response);
                }

                public void onResponse(Response<ResponseBody> response) {
                    handleResponse(response, saveCookies, replaceNulls, true, callback);

                }
            }, new rx.functions.Action1() {
                @Override
                public void call(Object e) {
                    onFailure((Throwable) e);
                }

                public void onFailure(Throwable e) {
                    callback.onError(new HttpError(e.getMessage()));
                    logError(httpUrl, e.getMessage());
                }
            });
        }

    }

    /**
     * Success is decided by the JSON code field, not the HTTP status. getIntValue yields 0 when
     * code is absent, so such a body is treated as code 0. SUCCESS_CODE, or ALREADY_APPLY when
     * isReturnCode is true, passes the original text on; otherwise the error text is msg, or
     * message when msg is empty, and the code travels in the HttpError.
     */
    private void handleJsonString(String result, boolean isReturnCode, HttpCallback<String> callback) {
        try {
            Logger.getInstance().info(TAG, result);
            // The text is parsed once here only to test for null and again below; a parse failure
            // throws and lands in the catch, which logs it and reports the exception's message.
            if (result == null || JSON.parseObject(result) == null) {
                callback.onError(new HttpError("服务器异常"));
                return;
            }
            JSONObject obj = JSON.parseObject(result);


            if (obj != null) {
                int code = obj.getIntValue("code");
                if (code == HttpConstants.SUCCESS_CODE) {
                    callback.onSuccess(result);
                } else {
                    if (code == HttpConstants.ALREADY_APPLY && isReturnCode) {
                        callback.onSuccess(result);
                    } else {
                        String msg = obj.getString("msg");
                        String message = obj.getString("message");
                        callback.onError(new HttpError(TextUtils.isEmpty(msg) ? message : msg, code));
                        // onError has already run by the time the expired-token code is handled.
                        // The login activity is then started from the application context, which
                        // needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TASK removes the existing task's
                        // activities.
                        if (code == HttpConstants.TOKEN_OVERDUE) {
                            Context context = BaseApplication.getAppContext();
                            Intent intent = new Intent("com.ralbetra.longyan.login");
                            intent.putExtra("islogin", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            } else {
                callback.onError(new HttpError("服务器异常"));
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
            callback.onError(new HttpError(e.getMessage()));
        }
    }

    /**
     * Sends a one-entry map with an empty key and empty value, so requestJsonResult never receives
     * a null map.
     */
    public void requestJsonObject(int requestMethod, String url, Object tag, final HttpCallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("", "");
        requestJsonResult(requestMethod, url, params, tag, callback);
    }

    /**
     * Unlike doRequest, params are not tested for emptiness: requestMethod 0 always uses the
     * query-map GET and any other value the form POST. The HTTP status is not checked and no
     * cookies are saved; the body goes straight to parseJsonResult, which passes the parsed
     * JSONObject to the callback.
     */
    public void requestJsonResult(int requestMethod, String url, Map<String, Object> params, Object tag, final HttpCallback<JSONObject> callback) {
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
            callback.onError(new HttpError(getNetworkErrorMessage()));
            return;
        }
        final String httpUrl = url;
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        if (requestMethod == 0) {
            applySchedulers(service.getWithQueryObjects(token, url, params)).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object response) {
                    onResponse((Response<ResponseBody>) response);
                }

                public void onResponse(Response<ResponseBody> response) {

                    try {
                        // For a non-2xx reply Retrofit's body() is null, so the
                        // NullPointerException here is reported through onError with that
                        // exception's message.
                        byte[] resultBytes = response.body().bytes();
                        String result = new String(resultBytes);
                        parseJsonResult(result, callback);
                    } catch (Exception e) {
                        callback.onError(new HttpError(e.getMessage()));
                    }
                }
            }, new rx.functions.Action1() {
                @Override
                public void call(Object e) {
                    onFailure((Throwable) e);
                }

                public void onFailure(Throwable e) {
                    callback.onError(new HttpError(e.getMessage()));
                    Logger.getInstance().error(TAG, "result:" + e.getMessage());
                }
            });
        } else {
            applySchedulers(service.postFieldMap(token, url, params)).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object response) {
                    onResponse((Response<ResponseBody>) response);
                }

                public void onResponse(Response<ResponseBody> response) {
                    try {
                        byte[] resultBytes = response.body().bytes();
                        String result = new String(resultBytes);
                        parseJsonResult(result, callback);
                    } catch (Exception e) {
                        callback.onError(new HttpError(e.getMessage()));
                    }
                }
            }, new rx.functions.Action1() {
                @Override
                public void call(Object e) {
                    onFailure((Throwable) e);
                }

                public void onFailure(Throwable e) {
                    callback.onError(new HttpError(e.getMessage()));
                    logError(httpUrl, e.getMessage());
                }
            });
        }
    }

    /**
     * Unlike handleJsonString, success passes the parsed JSONObject rather than the text,
     * ALREADY_APPLY is never a success, and the HttpError holds no code. getInteger returns an
     * Integer; when code is missing it is null, unboxing throws and the catch reports that
     * exception's message. The error text falls back from msg to message to an empty string.
     */
    private void parseJsonResult(String result, HttpCallback<JSONObject> callback) {
        try {
            Logger.getInstance().info(TAG, result);
            // When the result is null or parses to null, onError is invoked.
            if (result == null || JSON.parseObject(result) == null) {
                callback.onError(new HttpError("服务器异常"));
                return;
            }
            JSONObject obj = JSON.parseObject(result);
            if (obj != null) {
                int code = obj.getInteger("code");
                if (code == HttpConstants.SUCCESS_CODE) {
                    callback.onSuccess(obj);
                } else {
                    String msg = obj.getString("msg");
                    if (TextUtils.isEmpty(msg)) {
                        msg = obj.getString("message");
                    }
                    callback.onError(new HttpError(TextUtils.isEmpty(msg) ? "" : msg));

                    // On an expired token the stored config is cleared through BaseMgr before the
                    // login screen opens, a step handleJsonString does not take.
                    if (code == HttpConstants.TOKEN_OVERDUE) {
                        Context context = BaseApplication.getAppContext();
                        BaseMgr.getInstance().clearConfigInfo();
                        Intent intent = new Intent("com.ralbetra.longyan.login");
                        intent.putExtra("islogin", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            callback.onError(new HttpError(e.getMessage()));
        }
    }

    /**
     * Passes the raw body bytes to the callback with no status or JSON check. As in
     * requestJsonResult, params are used without an emptiness test: 0 selects the query-map GET
     * and any other value the form POST.
     */
    public void requestBytes(int requestMethod, String url, Map<String, Object> params, Object tag, final HttpCallback<byte[]> callback) {
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
            callback.onError(new HttpError(getNetworkErrorMessage()));
            return;
        }
        final String httpUrl = url;
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        if (requestMethod == 0) {
            applySchedulers(service.getWithQueryObjects(token, url, params)).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object response) {
                    onResponse((Response<ResponseBody>) response);
                }

                public void onResponse(Response<ResponseBody> response) {
                    try {
                        byte[] resultBytes = response.body().bytes();
                        callback.onSuccess(resultBytes);
                    } catch (Exception e) {
                        callback.onError(new HttpError(e.getMessage()));
                    }
                }
            }, new rx.functions.Action1() {
                @Override
                public void call(Object e) {
                    onFailure((Throwable) e);
                }

                public void onFailure(Throwable e) {
                    callback.onError(new HttpError(e.getMessage()));
                    logError(httpUrl, e.getMessage());
                }
            });


        } else {
            applySchedulers(service.postFieldMap(token, url, params)).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object response) {
                    onResponse((Response<ResponseBody>) response);
                }

                public void onResponse(Response<ResponseBody> response) {
                    try {
                        byte[] resultBytes = response.body().bytes();
                        callback.onSuccess(resultBytes);
                    } catch (Exception e) {
                        callback.onError(new HttpError(e.getMessage()));
                    }
                }
            }, new rx.functions.Action1() {
                @Override
                public void call(Object e) {
                    onFailure((Throwable) e);
                }

                public void onFailure(Throwable e) {
                    callback.onError(new HttpError(e.getMessage()));
                    logError(httpUrl, e.getMessage());
                }
            });
        }

    }

    /**
     * Holds the stream from the latest downloadStream response; because the instance is shared,
     * each later download replaces it.
     */
    private InputStream inputStream = null;

    /**
     * An empty URL returns without calling the callback at all, and there is no connectivity
     * check, so offline failures come through the RxJava error path. The body is not read here:
     * the callback receives the response's byte stream, and consuming it is left to that code.
     */
    public void downloadStream(String httpUrl, final HttpCallback<InputStream> callback) {

        if (TextUtils.isEmpty(httpUrl)) {
            return;
        }
        final String url = httpUrl;
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        applySchedulers(service.get(token, httpUrl)).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object response) {
                onResponse((Response<ResponseBody>) response);
            }

            public void onResponse(Response<ResponseBody> response) {
                try {
                    // Stored token and cookie are updated only when the response carries
                    // x-auth-token.
                    if (!TextUtils.isEmpty(response.headers().get("x-auth-token"))) {
                        saveCookies(response);
                    }
                    inputStream = response.body().byteStream();
                    callback.onSuccess(inputStream);
                } catch (Exception e) {
                    callback.onError(new HttpError(e.getMessage()));
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object e) {
                onFailure((Throwable) e);
            }

            public void onFailure(Throwable e) {
                callback.onError(new HttpError(e.getMessage()));
                logError(url, e.getMessage());
            }
        });
    }

    /**
     * post请求指定url
     *
     * @param url
     * @param headerParams
     * @param paramsMap
     * @param callback
     */
    public void requestUrl(String url, android.support.v4.util.ArrayMap<String, String> headerParams, android.support.v4.util.ArrayMap<String, String> paramsMap, RequestCallback callback) {
        // Only the URL is taken from the xUtils RequestParams; the request itself goes through the
        // Retrofit service in doRequestParams.
        RequestParams params = new RequestParams(url);
        doRequestParams(params, headerParams, paramsMap, callback);
    }

    public void requestUrlSimple(String url, android.support.v4.util.ArrayMap<String, String> paramsMap, RequestCallback callback) {
        // Same as requestUrl with no header parameters.
        requestUrl(url, null, paramsMap, callback);
    }

    public void requestParamsSimple(RequestParams params, android.support.v4.util.ArrayMap<String, String> paramsMap, RequestCallback callback) {
        // Takes its URL from a RequestParams the caller built, passing null header parameters.
        doRequestParams(params, null, paramsMap, callback);
    }

    /**
     * @param params
     * @param headerParams
     * @param paramsMap
     * @param callback
     */
    public void doRequestParams(final RequestParams params, android.support.v4.util.ArrayMap<String, String> headerParams, android.support.v4.util.ArrayMap<String, String> paramsMap, final RequestCallback callback) {
        // Always a form-encoded POST to the URI of params. Replies go to onSuccess as decoded text
        // with no status or code check; every onError call passes false as its second argument,
        // and a transport failure hands over the raw Throwable rather than an HttpError.
        final String httpUrl = params.getUri();
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
            callback.onError(new HttpError(getNetworkErrorMessage()), false);
            return;
        }

        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        // Null or empty values are rewritten to "" in the caller's own map, so the caller sees
        // that change after the call.
        if (paramsMap != null && !paramsMap.isEmpty()) {
            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);
                if (TextUtils.isEmpty(value)) {
                    paramsMap.put(key, "");
                }
            }
        } else {
            // A null or empty map is replaced by a new one holding the single field s=s, so the
            // form body always has at least one field.
            paramsMap = new android.support.v4.util.ArrayMap<String, String>();
            paramsMap.put("s", "s");
        }
        applySchedulers(service.postFields(token, httpUrl, paramsMap)).subscribe(new rx.functions.Action1() {


            @Override
            public void call(Object response) {

                onResponse((Response<ResponseBody>) response);
            }

            public void onResponse(Response<ResponseBody> response) {
                try {
                    byte[] resultBytes = response.body().bytes();
                    String result = new String(resultBytes);
                    Logger.getInstance().info(TAG, result);
                    callback.onSuccess(result);
                } catch (Exception e) {
                    callback.onError(new HttpError(e.getMessage()), false);
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object e) {
                onFailure((Throwable) e);
            }

            public void onFailure(Throwable e) {
                callback.onError(e, false);
                logError(httpUrl, e.getMessage());
            }
        });

    }

    /**
     * Both branches send a GET: a non-empty map becomes query parameters after its empty values
     * are set to "" in the caller's map, otherwise the URL is fetched as given. Results reach
     * onSuccess as text with no status or code check, and transport failures pass the raw
     * Throwable with false.
     */
    public void postUrlParams(final String url, android.support.v4.util.ArrayMap<String, String> headerParams, final android.support.v4.util.ArrayMap<String, String> paramsMap, final RequestCallback callback) {
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
            callback.onError(new HttpError(getNetworkErrorMessage()), false);
            return;
        }
        final String httpUrl = url;
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        if (paramsMap != null && !paramsMap.isEmpty()) {
            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);
                if (TextUtils.isEmpty(value)) {
                    paramsMap.put(key, "");
                }
            }
            applySchedulers(service.getWithQueryMap(token, url, paramsMap)).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object response) {
                    onResponse((Response<ResponseBody>) response);
                }

                public void onResponse(Response<ResponseBody> response) {
                    try {
                        byte[] resultBytes = response.body().bytes();
                        String result = new String(resultBytes);
                        Logger.getInstance().info(TAG, result);
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        callback.onError(new HttpError(e.getMessage()), false);
                        Logger.getInstance().error(TAG, "result:" + e.getMessage());
                    }
                }
            }, new rx.functions.Action1() {
                @Override
                public void call(Object e) {
                    onFailure((Throwable) e);
                }

                public void onFailure(Throwable e) {
                    callback.onError(e, false);
                    logError(httpUrl, e.getMessage());
                }
            });
        } else {
            applySchedulers(service.getWithQuery(token, url)).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object response) {
                    onResponse((Response<ResponseBody>) response);
                }


                public void onResponse(Response<ResponseBody> response) {

                    try {
                        byte[] resultBytes = response.body().bytes();
                        String result = new String(resultBytes);
                        Logger.getInstance().info(TAG, result);
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        callback.onError(new HttpError(e.getMessage()), false);
                        Logger.getInstance().logException(e);
                    }
                }
            }, new rx.functions.Action1() {
                @Override
                public void call(Object e) {
                    onFailure((Throwable) e);
                }

                public void onFailure(Throwable e) {
                    callback.onError(e, false);
                    logError(httpUrl, e.getMessage());
                }
            });
        }
    }

    /**
     * Static and independent of the Retrofit service: xUtils performs the GET, so no x-auth-token
     * header is added here and no connectivity check is made. breakpoint turns on xUtils
     * auto-resume of a partly downloaded file, autoRename lets xUtils rename the saved file, and
     * callback receives xUtils events directly.
     */
    public static void downloadFile(String url,
                                    String saveFilePath,
                                    boolean breakpoint,
                                    boolean autoRename,
                                    RequestCallback callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(breakpoint);//设置断点续传
        params.setAutoRename(autoRename);
        params.setSaveFilePath(saveFilePath);//保存路径
        x.http().get(params, callback);
    }

    /**
     * Reads the text from resources on each call, so it follows the current locale.
     */
    private String getNetworkErrorMessage() {
        return BaseApplication.getAppContext().getResources().getString(R.string.framework_error_network);
    }
}
