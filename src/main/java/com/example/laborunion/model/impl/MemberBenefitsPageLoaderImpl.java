/*
 * Requests one page of card list entries and hands the parsed list to a CardListCallback. loadPage
 * posts pageNo and a fixed pageSize to UrlConfig.cardListUrl. A successful reply is parsed with
 * Gson into CardListBean and its dataMap list is delivered. A failed request delivers the error
 * message instead, and both paths echo the requested pageNo.
 */
package com.example.laborunion.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.publictools.utils.Logger;
import com.example.laborunion.api.LaborHttpClient;
import com.example.laborunion.api.UrlConfig;
import com.example.laborunion.bean.CardListBean;
import com.example.laborunion.model.MemberBenefitsPageLoader;
import com.example.laborunion.presenter.CardListCallback;
import com.google.gson.Gson;

import java.util.List;

public class MemberBenefitsPageLoaderImpl implements MemberBenefitsPageLoader {
    private static final String logTag = "MemberBenefitsModel";

    @Override
    public void loadPage(final CardListCallback callback, final int pageNo) {
        JSONObject object = new JSONObject();
        object.put("pageNo", pageNo);
        // Every request asks for 10 entries; only pageNo varies between calls.
        object.put("pageSize", 10);
        LaborHttpClient.getInstance().postJson(UrlConfig.cardListUrl, object.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                Logger.getInstance().info(logTag, data);
                Gson gson = new Gson();
                // An empty body makes Gson return null, so getDataMap on the next line throws and
                // the callback is not reached.
                CardListBean cardListBean = gson.fromJson(data, CardListBean.class);
                List<CardListBean.DataMapBean> dataMapBeanList = cardListBean.getDataMap();
                // Echoing pageNo lets the callback tell which page a late reply belongs to when
                // several loads overlap.
                callback.onSuccess(dataMapBeanList, pageNo);
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().error(logTag, error.getMessage());
                callback.onError(error.getMessage(), pageNo);
            }

        });
    }
}
