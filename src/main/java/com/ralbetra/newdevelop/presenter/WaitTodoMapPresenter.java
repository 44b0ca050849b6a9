/*
 * Fetches the to-do projects for a city and passes them as a list to a ListCallback.
 * loadWaitTodoMap posts projectCode and cityResourceId as a JSON body. The callback then takes the
 * data field out of the response with org.json and converts it into a list of WaitTodoMapBean.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.WaitTodoMapBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.Logger;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitTodoMapPresenter extends BasePresenter<ListCallback<List<WaitTodoMapBean>>> {

    public WaitTodoMapPresenter(ListCallback<List<WaitTodoMapBean>> view, Context context) {
        super(view, context);
    }

    /**
     * 待办地图数据
     *
     * @param projectCode    项目编码
     * @param cityResourceId 城市编码
     */
    public void loadWaitTodoMap(final String projectCode, final long cityResourceId) {
        JsonObject json = new JsonObject();
        json.addProperty("projectCode", projectCode);
        json.addProperty("cityResourceId", cityResourceId);
        HttpUtils.getInstance().requestJson(1, ApiUrls.projectsByCityUrl, json, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleWaitTodoMap((String) response);
            }

            public void handleWaitTodoMap(String response) {
                if (!TextUtils.isEmpty(response)) {
                    List<WaitTodoMapBean> todoMapBeanList = null;
                    try {
                        JSONObject object = new JSONObject(response);
                        // org.json's getString throws JSONException when data is missing, and the
                        // JSONObject constructor throws it for a body that is not JSON; both cases
                        // end in the catch block.
                        String data = object.getString("data");
                        todoMapBeanList = JsonUtils.listFromJson(data, WaitTodoMapBean.class);
                        // The result is delivered with type 1 in every case, because this
                        // presenter has only one load call.
                        view.onData(todoMapBeanList, 1);
                    } catch (JSONException e) {
                        Logger.getInstance().logException(e);
                        // Parse failures and empty bodies both report code 200, so the view can
                        // tell them apart only by the message; transport errors keep their own
                        // code.
                        view.onFail("解析错误!", 200);
                    }
                } else {
                    Logger.getInstance().info("WaitTodoMapPresenter", "数据异常!");
                    view.onFail("请求出错!", 200);
                }
            }

            @Override
            public void onError(HttpError error) {
                view.onFail(error.getMessage(), error.code);
            }
        });
    }
}
