/*
 * Fetches attendance records for one month or one day, sending year, month and optionally day as
 * form fields through the HttpUtils singleton. Both responses parse into ClockRecordBean and go to
 * the same view, which tells them apart by the onData tag: 1 for the month list, 2 for the day
 * list. Network errors pass the HttpError code to onFail; a body without data reports 200.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.ClockRecordBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 月度打卡记录查询的业务操作
 */
public class ClockRecordPresenter extends BasePresenter<ListCallback<ClockRecordBean>> {

    public ClockRecordPresenter(ListCallback<ClockRecordBean> view, Context context) {
        super(view, context);
    }

    /**
     * 月度打卡记录
     */
    public void loadMonthRecords(String year, String month) {
        // Year and month are forwarded as the caller's strings, with no format or range check.
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        HttpUtils.getInstance().request(1, ApiUrls.checkinMonthListUrl, map, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        handleResponse((String) entity);
                    }

                    @Override
                    public void onError(HttpError e) {
                        view.onFail("请求出错！", e.code);
                    }

                    private void handleResponse(String response) {
                        ClockRecordBean bean = JsonUtils.fromJson(response, ClockRecordBean.class);
                        if (bean != null && bean.data != null) {
                            view.onData(bean.data, 1);
                        } else {
                            // Covers both an unparseable body and a parsed bean whose data field
                            // is null.
                            view.onFail("返回数据出错", 200);
                        }
                    }
                });
    }

    /**
     * 单日打卡记录
     */
    public void loadDayRecords(String year, String month, String day) {
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        // The day query adds day to the same year and month fields and targets a different
        // endpoint.
        map.put("day", day);
        HttpUtils.getInstance().request(1, ApiUrls.checkinHistoryListUrl, map, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        handleResponse((String) entity);
                    }

                    @Override
                    public void onError(HttpError e) {
                        view.onFail("请求出错！", e.code);
                    }

                    void handleResponse(String response) {
                        ClockRecordBean bean = JsonUtils.fromJson(response, ClockRecordBean.class);
                        if (bean != null && bean.data != null) {
                            // Tag 2 marks a single-day result, so the view does not treat it as
                            // the month list.
                            view.onData(bean.data, 2);
                        } else {
                            view.onFail("返回数据出错", 200);
                        }
                    }
                });
    }
}
