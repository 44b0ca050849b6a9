/*
 * Implements the photo wall's network calls with HttpUtils. Each method fills a parameter map,
 * sends it, and passes the raw response string or the error message to the caller's ResultCallback
 * with a fixed code, so one callback can tell replies apart: 200 for a page, 400 for the user's
 * own likes, 300 for a like and 700 for load more. loadPhotos also starts the personal-like
 * request first, so a single call produces two independent replies whose arrival order depends on
 * the network.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.presenter;

import android.text.TextUtils;

import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.Logger;

import java.util.HashMap;

public class PhotoModelImpl implements PhotoModel {

    @Override
    public void loadPhotos(final String activityId, String order, String pageIdx,
                           String pageSize, final ResultCallback callback) {
        // Started before the page request and not awaited; its reply arrives on the same callback
        // with code 400.
        fetchPersonalLike(activityId,callback);
        String url = ApiConstants.GET_PHOTO;
        HashMap<String, Object> params = new HashMap<>();
        // Every page request sends a fixed status of "1" alongside the activity and paging values.
        params.put("status", "1");
        params.put("activityId", activityId);
        params.put("page", pageIdx);
        params.put("pageSize", pageSize);
        // Sorting by sumHotPoint uses a single descending rule; any other order value, including
        // null, is sent as given with "desc,desc".
        if (TextUtils.equals("sumHotPoint", order)) {
            params.put("order", "sumHotPoint");
            params.put("order_rule", "desc");
        } else {
            params.put("order", order);
            params.put("order_rule", "desc,desc");
        }
        HttpUtils.getInstance().requestWithCookie(0, url, params, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to String and forwarded unparsed.
                        parseResponse((String) result);
                    }

                    public void parseResponse(String result) {
                        Logger.getInstance().info("年会项目", "照片墙 onSuccess  activityId=" + activityId+result);
                        callback.onSuccess(200, result);
                    }

                    @Override
                    public void onError(HttpError e) {
                        Logger.getInstance().info("年会项目", "照片墙 onError" + e.getMessage()+ "  activityId=" + activityId);
                        // Errors pass only the message text, with the same 200 code as success, so
                        // the caller tells them apart by which callback method runs.
                        callback.onError(200, e.getMessage());
                    }
                });
    }

    private void fetchPersonalLike(String activityId, final ResultCallback callback){
        String url = ApiConstants.PERSON_DIAN_ZAN;
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        HttpUtils.getInstance().requestWithCookie(1, url, params, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        parseResponse((String) result);
                    }

                    public void parseResponse(String result) {
                        Logger.getInstance().info("年会项目", "个人点赞 onSuccess  activityId=" + result);
                        callback.onSuccess(400, result);
                    }

                    @Override
                    public void onError(HttpError e) {
                        Logger.getInstance().info("年会项目", "个人点赞 onError" + e.getMessage()+ "  activityId=" );
                        callback.onSuccess(400, e.getMessage());
                    }
                });
    }

    @Override
    public void likePhoto(final String id, final ResultCallback callback) {
        String url = ApiConstants.DIAN_ZAN;
        HashMap<String, Object> params = new HashMap<>();
        // Sends the photo id with operation "1"; unlike the other requests, this one goes through
        // request instead of requestWithCookie.
        params.put("id", id);
        params.put("operation", "1");
        HttpUtils.getInstance().request(1, url, params, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        parseResponse((String) result);
                    }

                    public void parseResponse(String result) {
                        Logger.getInstance().info("年会项目", "点赞 onSuccess" + result + "  photoId=" + id);
                        // The raw reply goes back with code 300 for the caller to parse.
                        callback.onSuccess(300, result);
                    }

                    @Override
                    public void onError(HttpError e) {
                        Logger.getInstance().info("年会项目", "点赞 onError" + e.getMessage()+ "  photoId=" + id);
                        callback.onError(300, e.getMessage());
                    }
                });
    }

    @Override
    public void loadMorePhotos(final String activityId, final String idsList, String order, final ResultCallback callback) {
        String url = ApiConstants.GET_MORE_PHOTO;
        HashMap<String, Object> params = new HashMap<>();
        // The id list string is passed through as given; the caller builds it.
        params.put("ids", idsList);
        // With sumHotPoint, id ascending is added as a second sort key, so photos with equal hot
        // points come back in a fixed order.
        if (TextUtils.equals("sumHotPoint", order)) {
            params.put("order", "sumHotPoint,id");
            params.put("order_rule", "desc,asc");
        } else {
            params.put("order", order);
            params.put("order_rule", "desc,desc");
        }
        HttpUtils.getInstance().requestWithCookie(0, url, params, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        parseResponse((String) result);
                    }

                    public void parseResponse(String result) {
                        Logger.getInstance().info("年会项目", "加载更多 onSuccess  activityId=" + activityId + "    idlist==" + idsList + result);
                        // The raw reply goes back with code 700; the error path below uses the
                        // same code.
                        callback.onSuccess(700, result);
                    }

                    @Override
                    public void onError(HttpError e) {
                        Logger.getInstance().info("年会项目", "加载更多 onError  activityId=" + activityId + "    idlist==" + idsList + e.getMessage());
                        callback.onError(700, e.getMessage());
                    }
                });
    }
}
