/*
 * Sends the app's HTTP requests through one shared service instance and turns each response into a
 * callback. Each request reads the stored "TOKEN" preference and passes it to the service, then
 * picks a GET with query, a form POST, a JSON-body POST or a plain GET from method and params.
 * String and org.json results go through a check of the response "code": the success code calls
 * onSuccess, other codes call onError, and the auth error code also starts the login screen in a
 * cleared task. One string variant stores the response's token and cookie, so requests made after
 * it send the new token. Byte, stream and download methods hand back the body without any code
 * check.
 */
package com.example.laborunion.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpService;
import com.ralbetra.longyan.framework.http.RxHttpBase;
import com.ralbetra.longyan.framework.http.HttpServiceProvider;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.download.DownloadCallback;
import com.example.laborunion.R;
import com.example.laborunion.constant.AppContext;
import com.example.laborunion.constant.Constants2;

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

import rx.functions.Action1;

/**
 * 网络请求工具类
 */

public class LaborHttpClient extends RxHttpBase {

    /**
     * Tag for every info and error line this class logs, including full response bodies.
     */
    private static final String LOG_TAG = "LaborHttpUtils";

    /**
     * Taken once from the provider in the constructor; every request except downloadToFile goes
     * through it.
     */
    private final HttpService api;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private LaborHttpClient() {
        api = HttpServiceProvider.getInstance().getHttpService();
    }

    /**
     * Created lazily by getInstance and then kept, so the stream field below is shared by all
     * callers.
     */
    private static LaborHttpClient instance;

    /**
     * Synchronized so two threads calling first at the same time still get a single instance.
     */
    public static synchronized LaborHttpClient getInstance() {
            if (instance == null) {
                instance = new LaborHttpClient();
            }
        return instance;
    }

    /**
     * Only method, url and params reach the request, with params used as the query or form
     * parameters. The body is not rewritten for nulls and no cookie is saved.
     */
    public void requestString(int method, String url, Map<String, String> data, Map<String, Object> params, Object tag, HttpCallback<String> callback) {
        performStringRequest(method, url, params, callback, false, false);
    }

    /**
     * Passes replaceNulls=false and isSaveCookies=true, so the body is left as received and the
     * response's x-auth-token and Set-Cookie headers are stored. That changes the token sent by
     * every later request. data and tag are not used.
     */
    public void requestStringLenient(int method, String url, Map<String, String> data, Map<String, Object> params, Object tag, HttpCallback<String> callback) {
        performStringRequest(method, url, params, callback, false , true);
    }

    /**
     * Works on any response it is given. With a non-empty x-auth-token both values are stored;
     * when the header is missing or empty both are set to "", so the next request sends an empty
     * token. Exceptions are swallowed, so a header problem never stops the body from being
     * handled.
     */
    private void saveCookies(Response<ResponseBody> response) {
        try {
            Headers headers = response.headers();
            String setCookie = headers.get("Set-Cookie");
            String xtoken    = headers.get("x-auth-token");
            if (!TextUtils.isEmpty(xtoken)) {
                PreferenceHelper.getInstance().setString("SET_COOKIE", setCookie);
                PreferenceHelper.getInstance().setString("TOKEN", xtoken);
                Logger.getInstance().info(LOG_TAG, "x-auth-token saved");
                Logger.getInstance().info(LOG_TAG, "Set-Cookie saved");
            } else {
                PreferenceHelper.getInstance().setString("SET_COOKIE", "");
                PreferenceHelper.getInstance().setString("TOKEN", "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes replaceNulls=true and isSaveCookies=false, so nulls in the response are rewritten to
     * empty strings and nothing is stored.
     */
    public void requestStringWithCookies(int method, String url, Map<String, String> data, Map<String, Object> params, Object tag, HttpCallback<String> callback) {
        performStringRequest(method, url, params, callback, true , false);
    }

    /**
     * method 0 sends params as query parameters, and any other value sends them as form fields.
     * With null or empty params a plain GET is sent, whatever the method. With no network,
     * onError is called at once on the calling thread.
     */
    private void performStringRequest(int method, String url, Map<String, Object> params, HttpCallback<String> callback, boolean replaceNulls, boolean isSaveCookies) {
        // Checked before the token is read, so without network no request is built and no
        // preference is read.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            callback.onError(new HttpError(DeviceUtils.getString(R.string.framework_error_network)));
            return;
        }

        // Read on every call rather than cached, so a token stored by saveCookies on an earlier
        // response takes effect at once.
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");

        // Only a non-empty params map chooses between query and form; for example, method 1 with
        // params {} still sends api.get.
        if(params != null && !params.isEmpty()) {
            if (method == 0) {
                applySchedulers(api.getWithQueryObjects(token, url, params)).subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        // canBeEmpty is false here, so only Constants2.SUCCESS_CODE reaches
                        // onSuccess.
                        handleResponse(response, isSaveCookies, replaceNulls, false, callback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Covers failures where no response arrives; onError gets only the
                        // throwable's message, which Java allows to be null, and runs before the
                        // log line.
                        callback.onError(new HttpError(throwable.getMessage()));
                        Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                    }
                });
            } else {
                applySchedulers(api.postFieldMap(token, url, params)).subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        handleResponse(response, isSaveCookies, replaceNulls, false, callback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onError(new HttpError(throwable.getMessage()));
                        Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                    }
                });
            }
        } else {
            applySchedulers(api.get(token, url)).subscribe(new Action1<Response<ResponseBody>>() {
                @Override
                public void call(Response<ResponseBody> response) {
                    handleResponse(response, isSaveCookies, replaceNulls, false, callback);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    callback.onError(new HttpError(throwable.getMessage()));
                    Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Cookies are saved before the body is read, so they are kept even if reading fails. Any
     * exception here, such as from a null body, is reported through onError.
     */
    private void handleResponse(Response<ResponseBody> response, boolean saveCookies, boolean replaceNulls, boolean canBeEmpty, HttpCallback<String> callback) {
        try {
            if (saveCookies) {
                saveCookies(response);
            }
            // Retrofit gives a null body for a non-2xx response, so such responses end in the
            // catch below with a NullPointerException message and never reach the code check.
            byte[] resultData = response.body().bytes();
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String value = new String(resultData);
            Logger.getInstance().info(LOG_TAG, "result:" + value);
            if (replaceNulls) {
                // Every null literal outside string values becomes "". For example {"a":null}
                // becomes {"a":""}, and fastjson getString then
                // returns "" instead of null.
                value = replaceBareNulls(value);
            }
            // Worked case: with replaceNulls, {"code":200,"message":null} becomes
            // {"code":200,"message":""}, so the message guard in handleStringResult passes and
            // onSuccess is called. Without the rewrite the guard returns and no callback arrives.
            handleStringResult(value, canBeEmpty, callback);
        } catch (Exception e) {
            callback.onError(new HttpError(e.getMessage()));
        }
    }

    /**
     * Sends with replaceNulls=true and isSaveCookies=false. params reaches performBodyRequest, but
     * neither branch there reads it, and data and tag are unused.
     */
    public void requestStringWithBody(int method, String url, Map<String, String> data, Map<String, Object> params, String postBody, Object tag, HttpCallback<String> callback) {
        performBodyRequest(method, url, params, postBody, callback, false, true);
    }

    /**
     * Fixes method to 1, so postBody always goes out as the JSON body.
     */
    public void postJson(String url, String postBody, Object tag, HttpCallback<String> callback) {
        requestStringWithBody(1, url, null, null, postBody, tag, callback);
    }

    /**
     * method 0 sends a GET to url and ignores postBody. Any other value sends postBody as an
     * application/json body. canBeEmpty is true on both paths, so code 10001 counts as success.
     */
    private void performBodyRequest(int method, String url, Map<String, Object> params, String postBody,  HttpCallback<String> callback, boolean isSaveCookies, boolean replaceNulls) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            callback.onError(new HttpError(DeviceUtils.getString(R.string.framework_error_network)));
            return;
        }

        String token = PreferenceHelper.getInstance().getString("TOKEN", "");

        // The GET ignores postBody and params and sends only url with the token.
        if(method == 0) {
            applySchedulers(api.get(token, url)).subscribe(new Action1<Response<ResponseBody>>() {
                @Override
                public void call(Response<ResponseBody> response) {
                    handleResponse(response, isSaveCookies, replaceNulls, true, callback);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    callback.onError(new HttpError(throwable.getMessage()));
                    Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                }
            });
        } else {
            // The media type names charset utf-8, so OkHttp encodes postBody as UTF-8 bytes.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
            applySchedulers(api.postQueryJsonBody(token, url, requestBody)).subscribe(new Action1<Response<ResponseBody>>() {
                @Override
                public void call(Response<ResponseBody> response) {
                    handleResponse(response, isSaveCookies, replaceNulls, true, callback);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    callback.onError(new HttpError(throwable.getMessage()));
                    Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Behaves like requestStringWithBody but has no params argument.
     */
    public void requestWithJsonBody(int method, String url, Map<String, String> data, String postBody, Object tag, HttpCallback<String> callback) {
        performBodyRequest(method, url, null, postBody, callback, false, true);
    }

    /**
     * Returns without calling either callback method when result is null, parses to null or has no
     * "message" value, so callers cannot rely on a callback always arriving. Invalid JSON throws
     * inside the guard and reaches onError through the catch.
     */
    private void handleStringResult(String result, boolean canBeEmpty, HttpCallback<String> callback) {
        try {
            Logger.getInstance().info(LOG_TAG, result);
            if (result == null || JSON.parseObject(result) == null || JSON.parseObject(result).getString("message") == null) {
                return;
            }

            JSONObject jsObj = JSON.parseObject(result);
            if (jsObj != null) {
                // getIntValue yields 0 when "code" is missing, so such a body takes the error
                // branch with its message.
                int responseCode = jsObj.getIntValue("code");

                // 错误码 200 为请求成功
                if (responseCode == Constants2.SUCCESS_CODE) {
                    // Hands over the raw string, after any null rewrite, not the parsed object.
                    callback.onSuccess(result);
                } else if (responseCode == Constants2.CODE_10001 && canBeEmpty) {
                    callback.onSuccess(result);
                } else {
                    // onError runs before the logout steps, so the callback sees the error before
                    // the login screen starts.
                    String message = jsObj.getString("message");
                    callback.onError(new HttpError(message));

                    // 判断是否退出登录
                    if (responseCode == Constants2.ERROR_AUTH_CODE) {
                        Context context = AppContext.getContext();
                        BaseMgr.getInstance().clearConfigInfo();
                        Intent intent = new Intent();
                        // The activity is named by a string, so it is resolved only when
                        // startActivity runs; an ActivityNotFoundException there is caught below
                        // and becomes a second onError.
                        ComponentName comp = new ComponentName(context, "com.ralbetra.longyan.ui.activity.account.LoginActivity");
                        intent.setComponent(comp);
                        intent.putExtra("islogin", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by the callback's own onSuccess, so a callback can
            // receive onError after onSuccess.
            callback.onError(new HttpError(e.getMessage()));
        }
    }

    /**
     * The single entry with empty key and empty value is passed to the service in params, since
     * requestJsonObject sends whatever map it gets.
     */
    public void requestJson(int method, String url, Object tag, HttpCallback<org.json.JSONObject> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("", "");
        requestJsonObject(method, url, null, params, tag, callback);
    }

    public void requestJsonWithParams(int method, String url, Map<String, Object> params, Object tag, HttpCallback<org.json.JSONObject> callback) {
        requestJsonObject(method, url, null, params, tag, callback);
    }

    /**
     * Unlike the string variants, params is passed on as is, even when null or empty. method 0
     * sends it as a query, and any other value sends it as form fields.
     */
    public void requestJsonObject(int method, String url, Map<String, String> data, Map<String, Object> params, Object tag, HttpCallback<org.json.JSONObject> callback) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            callback.onError(new HttpError(DeviceUtils.getString(R.string.framework_error_network)));
        } else {
            String token = PreferenceHelper.getInstance().getString("TOKEN", "");

            if (method == 0) {
                applySchedulers(api.getWithQueryObjects(token, url, params)).subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        try {
                            // Unlike handleResponse, the body is neither logged here nor rewritten
                            // for nulls before the code check.
                            byte[] resultData = response.body().bytes();
                            String value = new String(resultData);
                            handleJsonResult(value, callback);
                        } catch (Exception e) {
                            callback.onError(new HttpError(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onError(new HttpError(throwable.getMessage()));
                        Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                    }
                });
            } else {
                applySchedulers(api.postFieldMap(token, url, params)).subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        try {
                            byte[] resultData = response.body().bytes();
                            String value = new String(resultData);
                            handleJsonResult(value, callback);
                        } catch (Exception e) {
                            callback.onError(new HttpError(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onError(new HttpError(throwable.getMessage()));
                        Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Uses fastjson only for the guard and org.json for the object given to onSuccess. Every
     * exception is swallowed, so invalid JSON, a missing or non-numeric "code" (getInt throws), or
     * a failing onSuccess ends with no callback at all.
     */
    private void handleJsonResult(String result, HttpCallback<org.json.JSONObject> callback) {
        try {
            Logger.getInstance().info(LOG_TAG, result);
            if (result == null || JSON.parseObject(result) == null || JSON.parseObject(result).getString("message") == null) {
                return;
            }

            org.json.JSONObject jsObj = new org.json.JSONObject(result);
            if (jsObj != null) {
                int responseCode = jsObj.getInt("code");

                // 错误码 200 为请求成功
                if (responseCode == Constants2.SUCCESS_CODE) {
                    callback.onSuccess(jsObj);
                } else {
                    String message = jsObj.getString("message");

                    callback.onError(new HttpError(message));

                    // 判断是否退出登录
                    if (responseCode == Constants2.ERROR_AUTH_CODE) {
                        Context context = AppContext.getContext();
                        // Only this path calls PreferenceHelper.clear(); handleStringResult clears
                        // only the BaseMgr config.
                        PreferenceHelper.getInstance().clear();
                        BaseMgr.getInstance().clearConfigInfo();

                        Intent intent = new Intent();
                        ComponentName comp = new ComponentName(context, "com.ralbetra.longyan.ui.activity.account.LoginActivity");
                        intent.setComponent(comp);
                        intent.putExtra("islogin", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes the whole body to onSuccess as bytes, with no code check and no logging. method 0
     * sends params as a query and any other value as form fields, null params included. A non-2xx
     * response has a null body in Retrofit and reaches onError through the catch.
     */
    public void requestBytes(int method, String url, Map<String, String> data, Map<String, Object> params, Object tag, HttpCallback<byte[]> callback) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            callback.onError(new HttpError(DeviceUtils.getString(R.string.framework_error_network)));
        } else {
            String token = PreferenceHelper.getInstance().getString("TOKEN", "");

            if (method == 0) {
                applySchedulers(api.getWithQueryObjects(token, url, params)).subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        try {
                            byte[] resultData = response.body().bytes();
                            callback.onSuccess(resultData);
                        } catch (Exception e) {
                            callback.onError(new HttpError(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onError(new HttpError(throwable.getMessage()));
                        Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                    }
                });
            } else {
                applySchedulers(api.postFieldMap(token, url, params)).subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        try {
                            byte[] resultData = response.body().bytes();
                            callback.onSuccess(resultData);
                        } catch (Exception e) {
                            callback.onError(new HttpError(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onError(new HttpError(throwable.getMessage()));
                        Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Lives on the singleton and is overwritten by each downloadStream response, so with
     * overlapping downloads it holds only the latest stream.
     */
    private InputStream stream = null;

    /**
     * An empty url does nothing and never calls back. There is no network check here, so failures
     * arrive through onError.
     */
    public void downloadStream(String url, HttpCallback<InputStream> callback) {
        if (!TextUtils.isEmpty(url)) {
            String token = PreferenceHelper.getInstance().getString("TOKEN", "");
            applySchedulers(api.get(token, url)).subscribe(new Action1<Response<ResponseBody>>() {
                @Override
                public void call(Response<ResponseBody> response) {
                    try {
                        // The callback owns the stream: nothing here closes it or the response
                        // body, and OkHttp releases the connection only once the body is closed.
                        stream = response.body().byteStream();
                        callback.onSuccess(stream);
                    } catch (Exception e) {
                        callback.onError(new HttpError(e.getMessage()));
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    callback.onError(new HttpError(throwable.getMessage()));
                    Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Only the uri of the new RequestParams is used. urlParams and bodyParams are passed on, but
     * executeDownload never reads them, and header becomes the form fields.
     */
    public void downloadFileWithHeaders(String path, ArrayMap<String, String> urlParams, ArrayMap<String, String> bodyParams, ArrayMap<String, String> header, DownloadCallback callback) {
        executeDownload(new RequestParams(path), urlParams, bodyParams, header, callback);
    }

    /**
     * postData fills the header argument, so it is sent as form fields, not as HTTP headers.
     */
    public void downloadFile(String customUrl, ArrayMap<String, String> postData, DownloadCallback callback) {
        downloadFileWithHeaders(customUrl, null, null, postData, callback);
    }

    /**
     * Apart from its uri, nothing set on requestParams affects the request.
     */
    public void downloadFileWithParams(RequestParams requestParams, ArrayMap<String, String> postData, DownloadCallback callback) {
        executeDownload(requestParams, null, null, postData, callback);
    }

    /**
     * Posts header as form fields through api.postFields and passes the body to onSuccess as a
     * string, not as a saved file. Every onError here passes false as the second argument. A
     * non-empty header map is changed in place, so the caller sees the normalized values.
     */
    public void executeDownload(RequestParams requestParams, ArrayMap<String, String> urlParams, ArrayMap<String, String> bodyParams, ArrayMap<String, String> header, DownloadCallback callback) {
        String url = requestParams.getUri();
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            callback.onError(new HttpError(DeviceUtils.getString(R.string.framework_error_network)), false);
        } else {
            String token = PreferenceHelper.getInstance().getString("TOKEN", "");
            // 空值统一替换为空字符串，无参数时填充占位参数
            if(header != null && !header.isEmpty()) {
                for (String key : header.keySet()) {
                    if (TextUtils.isEmpty(header.get(key))) {
                        // Only replaces the value of an existing key, so the key set does not
                        // change during the loop; for example, {"id":null,"n":"3"} becomes
                        // {"id":"","n":"3"}.
                        header.put(key, "");
                    }
                }
            } else {
                header = new ArrayMap<>();
                // A new map is made rather than writing into header, so a caller's empty map stays
                // empty.
                header.put("s","s");
            }
            applySchedulers(api.postFields(token, url, header)).subscribe(new Action1<Response<ResponseBody>>() {
                @Override
                public void call(Response<ResponseBody> response) {
                    try {
                        byte[] resultData = response.body().bytes();
                        String value = new String(resultData);
                        Logger.getInstance().info(LOG_TAG, value);
                        callback.onSuccess(value);
                    } catch (Exception e) {
                        callback.onError(new HttpError(e.getMessage()), false);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    callback.onError(new HttpError(throwable.getMessage()), false);
                    Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Sends a GET despite the name, and pathParams and header are never read. Null or empty data
     * selects getWithQuery on url alone; otherwise data becomes the query map after null or empty
     * values are set to "".
     */
    public void postDownload(String url, ArrayMap<String, String> pathParams, ArrayMap<String, String> header, ArrayMap<String, String> data, DownloadCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            callback.onError(new HttpError(DeviceUtils.getString(R.string.framework_error_network)), false);
        } else {
            String token = PreferenceHelper.getInstance().getString("TOKEN", "");
            if (data != null && !data.isEmpty()) {
                for (String key : data.keySet()) {
                    if (TextUtils.isEmpty(data.get(key))) {
                        // Mutates the caller's map in place; for example, {"page":null} is sent as
                        // page with an empty value.
                        data.put(key, "");
                    }
                }
            } else {
                applySchedulers(api.getWithQuery(token, url)).subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        try {
                            byte[] resultData = response.body().bytes();
                            String value = new String(resultData);
                            Logger.getInstance().info(LOG_TAG, value);
                            callback.onSuccess(value);
                        } catch (Exception e) {
                            callback.onError(new HttpError(e.getMessage()), false);
                            Logger.getInstance().logException(e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onError(new HttpError(throwable.getMessage()), false);
                        Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                    }
                });
                // Stops here so the query-map request below is not sent as well.
                return;
            }

            applySchedulers(api.getWithQueryMap(token, url, data)).subscribe(new Action1<Response<ResponseBody>>() {
                @Override
                public void call(Response<ResponseBody> response) {
                    try {
                        byte[] resultData = response.body().bytes();
                        String value = new String(resultData);
                        Logger.getInstance().info(LOG_TAG, value);
                        callback.onSuccess(value);
                    } catch (Exception e) {
                        callback.onError(new HttpError(e.getMessage()), false);
                        Logger.getInstance().logException(e);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    callback.onError(new HttpError(throwable.getMessage()), false);
                    Logger.getInstance().error(LOG_TAG, "result:" + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Bypasses the shared service: xUtils performs its own GET with no token, no network check and
     * no code check, and reports to callback directly. The resume and rename flags and the save
     * path are set on RequestParams before the call.
     */
    public static void downloadToFile(String url, String saveFilePath, boolean fileAutoResume, boolean fileAutoRename, DownloadCallback callback) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setAutoResume(fileAutoResume);
        requestParams.setAutoRename(fileAutoRename);
        requestParams.setSaveFilePath(saveFilePath);
        x.http().get(requestParams, callback);
    }
}
