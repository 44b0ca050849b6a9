/*
 * Fetches two kinds of ad data through HttpUtils and pushes the results into a CommunityListView.
 * loadCommunityAds sends the stored city and coordinates, parses the reply into ViewListCommunity
 * and shows its data map. On error it retries from a budget shared across calls, and shows the
 * empty state once that budget is spent. loadRoleAuthority parses ViewListRole, saves both role
 * flags to preferences and sets the view's loading indicator from them. Its errors are only
 * logged.
 */
package com.ralbetra.longyan.presenter.impl;

import android.content.Context;

import com.ralbetra.longyan.bean.ViewListCommunity;
import com.ralbetra.longyan.bean.ViewListRole;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.presenter.base.BasePresenter;
import com.ralbetra.longyan.view.CommunityListView;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AdPresenter extends BasePresenter<CommunityListView> {
    /**
     * Retry budget shared by every loadCommunityAds call on this instance and never restored. At
     * most four retries happen in the presenter's lifetime, so a first call whose attempts all
     * fail makes five requests before showEmpty.
     */
    private int retriesLeft = 4;//出错后剩余的重试次数
    public AdPresenter(CommunityListView view, Context context) {
        super(view, context);
    }

    public void loadCommunityAds()
    {
        Map<String, Object> params = new HashMap<>();
        // Missing location preferences fall back to empty strings, which are still sent rather
        // than skipping the request.
        String longitude = PreferenceHelper.getInstance().getString("longitude", "");
        String latitude = PreferenceHelper.getInstance().getString("latitude", "");
        params.put("cityName", PreferenceHelper.getInstance().getString("cityName", ""));
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("limitM", 500);
        HttpUtils.getInstance().request(1, ApiConstants.AD_IMAGE_URL_COMMUNITY, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // The HTTP layer hands back the body as an Object; this code expects a String, and
                // any other type throws ClassCastException here.
                handleSuccess((String) result);
            }
            public void handleSuccess(String response) {
                System.out.println("impl 广告接口2：小区、周边、龙榜，onSuccess "+response);
                if (response!=null){
                    ViewListCommunity viewListCommunity = new Gson().fromJson(response,ViewListCommunity.class);
                    // Only a parsed object with a non-null data map reaches the view. A null
                    // response or a missing map leaves the view untouched, and no empty state is
                    // shown.
                    if (viewListCommunity!=null&&viewListCommunity.getDataMap()!=null){
                        view.showCommunity(viewListCommunity.getDataMap());
                    }
                }
            }

            @Override
            public void onError(HttpError error) {
                // Each failure spends one retry and re-runs the whole method, rereading the
                // location preferences. Once the budget is zero, the view shows its empty state
                // instead.
                if (retriesLeft>0){
                    retriesLeft--;
                    loadCommunityAds();
                }else {
                    view.showEmpty();
                }
            }
        });
    }

    public void loadRoleAuthority() {
        Map<String, Object> params = new HashMap<>();
        // The role query always sends an empty city name.
        params.put("cityName", "");
        HttpUtils.getInstance().request(1, ApiConstants.AD_IMAGE_URL_ROLE, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            public void handleSuccess(String response) {
                System.out.println("UserActivity line 383 广告接口：3 员工区域权限 onSuccess "+response);
                if (response!=null){
                    ViewListRole viewListRole = new Gson().fromJson(response,ViewListRole.class);
                    if (viewListRole==null||viewListRole.getDataMap()==null){
                        return;
                    }
                    boolean is_area_auditors = viewListRole.getDataMap().isIs_area_auditors();
                    boolean is_mall_employee = viewListRole.getDataMap().isIs_mall_employee();
                    // Both flags are written to preferences under their own keys on every
                    // successful parse, overwriting earlier values.
                    PreferenceHelper.getInstance().setBoolean("is_mall_employee", is_mall_employee);
                    PreferenceHelper.getInstance().setBoolean("is_area_auditors", is_area_auditors);

                    // Either role being true hides the loading indicator; it is shown only when
                    // both flags are false.
                    if (is_area_auditors||is_mall_employee){
                        view.setLoadingVisible(false);
                    }else {
                        view.setLoadingVisible(true);
                    }
                }
            }

            @Override
            public void onError(HttpError error) {
                // Failures are only logged; the view and the stored flags stay as they were.
                System.out.println("UserActivity line 383 广告接口：3 员工区域权限 onError"+ error.getMessage());
            }

        });
    }
}
