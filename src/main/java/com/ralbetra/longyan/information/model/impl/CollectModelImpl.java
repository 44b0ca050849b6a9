/*
 * Sends the three collection requests: a POST for a page of collected items, a POST that deletes
 * collections, and a GET that collects or uncollects an article. Each request reports through the
 * caller's ResultCallback with its own codes, so one presenter can serve all three and tell the
 * responses apart. Paging uses 200 and 100 for the first page and 201 and 101 for later pages,
 * deletion uses 400 and 300, and collecting uses 600 and 500. Response bodies are passed on as raw
 * strings.
 */
package com.ralbetra.longyan.information.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.information.model.CollectModel;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.Logger;

import java.util.List;

public class CollectModelImpl implements CollectModel {
    private String logTag="Information";
    /**
     * Holds the lastId of the latest loadCollectPage call. It is sent as latestTime in the request
     * body.
     */
    private String latestTime;

    @Override
    public void loadCollectPage(String lastId, final ResultCallback callback) {
        latestTime=lastId;
        // A null lastId marks the first page. The flag is captured as a final local, so the
        // asynchronous callback still picks the right code even if a later call has overwritten
        // the latestTime field.
        final boolean firstPage=lastId==null;
        JSONObject json=new JSONObject();
        json.put("latestTime",latestTime);
        // 1: POST
        HttpUtils.getInstance().requestString(1,
                ApiConstants.INFORMATION_COLLECT_PAGE,
                json.toJSONString(),
                this,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.getInstance().info(logTag,"资讯收藏 onSuccess jsonObject="+ json.toJSONString()+result);
                        // Example: loadCollectPage(null, cb) answers onSuccess(200, ...) or
                        // onError(100, ...), while loadCollectPage("42", cb) answers 201 or 101.
                        callback.onSuccess(firstPage?200: 201,result);
                    }
                    @Override
                    public void onError(HttpError error) {
                        Logger.getInstance().info(logTag,"资讯收藏 onError "+error.getMessage());
                        callback.onError(firstPage?100:101,error.getMessage());
                    }
                });
    }

    @Override
    public void deleteCollections(List<Integer> ids, List<String> activityIds,  final ResultCallback callback) {
        JSONObject json=new JSONObject();
        json.put("ids",ids);
        // ids is always put into the body. activityIds is added only when it is non-null and
        // non-empty, so an empty list leaves that key out.
        if(activityIds!=null&&activityIds.size()>0){
            json.put("activityIds",activityIds);
        }
        HttpUtils.getInstance().requestString(1,
                ApiConstants.INFORMATION_COLLECT_DELETE,
                json.toJSONString(),
                this,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        Logger.getInstance().info(logTag,"资讯删除 onSuccess jsonObject="+json.toJSONString()+result);
                        callback.onSuccess(400,result);
                    }
                    @Override
                    public void onError(HttpError error) {
                        Logger.getInstance().info(logTag,"资讯删除 onError jsonObject="+json.toJSONString()+error.getMessage());
                        callback.onError(300,error.getMessage());
                    }
                });
    }

    @Override
    public void collectInformation(String articleId, String collected, final ResultCallback callback) {
        // articleId and collected are joined into the query string as given, with no URL encoding,
        // so both must already be URL-safe. collected is sent as the type parameter.
        String url=ApiConstants.INFORMATION_COLLECT+"?id="+articleId+"&type="+collected;
        // 0: GET
        HttpUtils.getInstance().requestString(0,
                url,
                "",
                this,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.getInstance().info(logTag,"收藏资讯 onSuccess "+result);
                        callback.onSuccess(600, result);
                    }
                    @Override
                    public void onError(HttpError error) {
                        Logger.getInstance().info(logTag,"收藏资讯 onError "+error.getMessage());
                        callback.onError(500,error.getMessage());
                    }
                });
    }
}
