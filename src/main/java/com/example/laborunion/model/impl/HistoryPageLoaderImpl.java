/*
 * Requests one page of history entries and hands the parsed list to a HistoryCallback. loadPage
 * builds a JSON body with pageNo and a fixed pageSize, then posts it to
 * UrlConfig.adviceHistoryListUrl. On success, Gson parses the reply into HistoryOfSuggestBean and
 * its dataMap list is passed on. An HTTP failure passes the error message instead. Both outcomes
 * carry back the requested pageNo.
 */
package com.example.laborunion.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.publictools.utils.Logger;
import com.example.laborunion.api.LaborHttpClient;
import com.example.laborunion.api.UrlConfig;
import com.example.laborunion.bean.HistoryOfSuggestBean;
import com.example.laborunion.model.HistoryPageLoader;
import com.example.laborunion.presenter.HistoryCallback;
import com.google.gson.Gson;

import java.util.List;

public class HistoryPageLoaderImpl implements HistoryPageLoader {
    private static final String logTag = "HistoryOfStaffModel";

    @Override
    public void loadPage(final HistoryCallback callback, final int pageNo) {
        JSONObject object = new JSONObject();
        object.put("pageNo",pageNo);
        // Page size is fixed at 10, so callers choose only pageNo.
        object.put("pageSize",10);
        LaborHttpClient.getInstance().postJson(UrlConfig.adviceHistoryListUrl, object.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                Logger.getInstance().info(logTag,data);
                Gson gson = new Gson();
                // If the body is empty, Gson returns null and the getDataMap call below throws
                // NullPointerException. A null dataMap field is passed through to the callback as
                // null.
                HistoryOfSuggestBean historyBean = gson.fromJson(data, HistoryOfSuggestBean.class);
                List<HistoryOfSuggestBean.DataMapBean> dataMapBeanList = historyBean.getDataMap();
                // pageNo is captured as final and echoed on both success and error, so the
                // callback can match each result to the page it requested.
                callback.onSuccess(dataMapBeanList,pageNo);
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().error(logTag,error.getMessage());
                callback.onError(error.getMessage(),pageNo);
            }

        });
    }
}
