/*
 * Sends two question requests: listing the user's questions and submitting a text question. Each
 * is a JSON POST built with fastjson that carries the activityId. Both report through the same
 * ResultCallback type and use the code argument to tell them apart: 200 for a list result, 100 for
 * a submitted question and 0 for any error.
 */
package com.ralbetra.longyan.meeting.data.network;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.Logger;

/**
 * @描述: 会议提问远程数据源
 */

public class QuestionDataSourceImpl implements QuestionDataSource {
    @Override
    public void getMyQuestions(final String activityId,final ResultCallback callback) {

        JSONObject jsonObject=new JSONObject();
        jsonObject.put("type","my");
        jsonObject.put("activityId",activityId);
        // The raw response string is passed on unparsed, so parsing is left to the callback.
        HttpUtils.getInstance().postJson(ApiConstants.GET_MY_QUESTION, jsonObject.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String result) {
                Logger.getInstance().info("年会项目", "个人互动提问记录 onSuccess"+result+"  activityId="+activityId);
                // Code 200 marks a list result, so a callback shared with putQuestion can tell
                // which reply arrived.
                callback.onSuccess(200,result);
            }

            @Override
            public void onError(HttpError e) {
                Logger.getInstance().error("年会项目", "个人互动提问记录 onError"+e.getMessage()+"  activityId="+activityId);
                callback.onError(0,e.getMessage());
            }
        });
    }

    @Override
    public void putQuestion(String activityId, String question,final ResultCallback callback) {

        JSONObject jsonObject=new JSONObject();
        // The question text goes into the JSON as given, and fastjson escapes it in toJSONString.
        jsonObject.put("question",question);
        jsonObject.put("activityId",activityId);
        HttpUtils.getInstance().postJson(ApiConstants.PUT_QUESTION, jsonObject.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String result) {
                Logger.getInstance().info("年会项目", "个人互动提问上传 onSuccess"+result);
                // Code 100 marks a finished submission.
                callback.onSuccess(100,result);
            }

            @Override
            public void onError(HttpError e) {
                Logger.getInstance().error("年会项目", "个人互动提问上传 onError"+e.getMessage());
                // Errors carry code 0 in both requests, so only the message tells the failures
                // apart.
                callback.onError(0,e.getMessage());
            }
        });


    }
}
