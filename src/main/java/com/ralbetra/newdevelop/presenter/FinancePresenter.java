/*
 * Fetches three kinds of data for the same view: dictionary items by type id, funds-delay approval
 * details and receipt details. Each call wraps the raw body in JsonResponse and checks isSuccess.
 * It then passes the parsed result to onData or the server message to onFail, always with the
 * caller's tag so one view can tell the replies apart. Network errors report e.getMessage() rather
 * than a code.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.DictBean;
import com.ralbetra.newdevelop.bean.FundsDetailBean;
import com.ralbetra.newdevelop.bean.ReceiptDetailBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.publictools.utils.JsonUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 字典、资金及收款单详情的业务操作
 */
public class FinancePresenter extends BasePresenter<ListCallback<Object>> {

    public final static String TYPE_1017 = "1017";
    public final static String TYPE_1030 = "1030";
    public final static String TYPE_1031 = "1031";
    public final static String TYPE_1032 = "1032";

    public FinancePresenter(ListCallback<Object> view, Context context) {
        super(view, context);
    }

    /**
     * 获取字典枚举值列表
     */
    public void loadDictItems(final int tag, String typeIds) {
        Map<String, Object> params = new HashMap<>();
        // typeIds is sent as given, but the reply is read for its first entry only.
        params.put("typeIds", typeIds);

        HttpUtils.getInstance().request(0, ApiUrls.dictionaryItemsUrl, params, this,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object entity) {
                        handleResponse((String) entity);
                    }

                    @Override
                    public void onError(HttpError e) {
                        view.onFail(e.getMessage(), tag);
                    }

                    private void handleResponse(String response) {
                        JsonResponse res = new JsonResponse(response);
                        if (res.isSuccess()) {
                            // Takes only the first element of the data array and re-serializes it,
                            // so if data holds entries for several types only the first is read;
                            // an empty array throws IndexOutOfBoundsException.
                            String result = JSON.parseArray(res.getData()).get(0).toString();
                            // itemList is pulled from that entry and parsed as DictBean; if the
                            // key is absent, get returns null and toString throws
                            // NullPointerException.
                            List<DictBean> fundsWays = JsonUtils.listFromJson(JSON.parseObject(result).get("itemList").toString(), DictBean.class);
                            view.onData(fundsWays, tag);
                        } else {
                            view.onFail(res.getMessage(), tag);
                        }
                    }
                });
    }

    /**
     * 获取资金延时审批详情
     */
    public void loadFundsDetail(final int tag, JsonObject params) {

        // params comes from the caller unchanged; this method adds no fields.
        HttpUtils.getInstance().requestJson(1, ApiUrls.sapBankFlowDetailsUrl, params, this,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object entity) {
                        handleResponse((String) entity);
                    }

                    @Override
                    public void onError(HttpError e) {
                        view.onFail(e.getMessage(), tag);
                    }

                    private void handleResponse(String response) {
                        JsonResponse res = new JsonResponse(response);
                        if (res.isSuccess()) {
                            // Funds details arrive as a list, unlike the receipt call below, which
                            // parses one object.
                            List<FundsDetailBean> beans = JsonUtils.listFromJson(res.getData(), FundsDetailBean.class);
                            view.onData(beans, tag);
                        } else {
                            view.onFail(res.getMessage(), tag);
                        }
                    }
                });
    }

    /**
     * 获取收款单信息
     */
    public void loadReceiptDetail(final int tag, JsonObject params) {

        HttpUtils.getInstance().requestJson(1, ApiUrls.moneyChargeListUrl, params, this,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object entity) {
                        handleResponse((String) entity);
                    }

                    @Override
                    public void onError(HttpError e) {
                        view.onFail(e.getMessage(), tag);
                    }

                    private void handleResponse(String response) {
                        JsonResponse res = new JsonResponse(response);
                        if (res.isSuccess()) {
                            // Whatever fromJson returns, null included, goes to onData without a
                            // further check.
                            ReceiptDetailBean bean = JsonUtils.fromJson(res.getData(), ReceiptDetailBean.class);
                            view.onData(bean, tag);
                        } else {
                            view.onFail(res.getMessage(), tag);
                        }
                    }
                });
    }
}
