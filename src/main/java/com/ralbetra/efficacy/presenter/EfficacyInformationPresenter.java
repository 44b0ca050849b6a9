/*
 * Loads a paged information list filtered by a start and end date. The list goes to a BaseView,
 * and this presenter serves as the ResultCallback for EfficacyServiceImpl. refresh starts at page
 * 1 and loadMore moves forward one page. Both send the dates, the page and page size 10, then show
 * loading. The callbacks pass data or the error message on with the caller's type and dismiss
 * loading.
 */
package com.ralbetra.efficacy.presenter;

import android.content.Context;

import com.ralbetra.efficacy.service.EfficacyService;
import com.ralbetra.efficacy.service.impl.EfficacyServiceImpl;
import com.ralbetra.efficacy.base.BaseView;
import com.ralbetra.efficacy.bean.EfficacyInformationBean;
import com.ralbetra.efficacy.common.ResultCallback;
import com.ralbetra.longyan.framework.http.HttpError;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 篇效资讯列表控制器
 */

public class EfficacyInformationPresenter implements ResultCallback<EfficacyInformationBean> {

    private EfficacyService model;
    private BaseView<EfficacyInformationBean> view;
    private Context context;
    /**
     * Last page requested. A failed request lowers it, but never below 1.
     */
    private int page;

    public EfficacyInformationPresenter(BaseView<EfficacyInformationBean> view, Context context) {
        this.context = context;
        this.view = view;
        model = new EfficacyServiceImpl();
    }

    /**
     * The dates are sent exactly as given. loadMore takes its own dates, so later pages match the
     * refreshed list only if the caller passes the same dates again.
     */
    public void refresh(int type, String startDate, String endDate) {
        page = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", page);
        params.put("pageSize", 10);
        view.displayLoading("正在加载");
        model.getEfficacyInformationList(type, params, this);
    }

    public void loadMore(int type, String startDate, String endDate) {
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", page);
        params.put("pageSize", 10);
        view.displayLoading("正在加载");
        model.getEfficacyInformationList(type, params, this);
    }

    @Override
    public void onSuccess(int type, EfficacyInformationBean data) {
        view.showPageData(type, data);
        view.dismissLoading();
    }

    @Override
    public void onError(int type, HttpError error) {
        // Example: a loadMore for page 4 fails, so page returns to 3 and the next loadMore retries
        // page 4.
        if (page > 1) {
            page--;
        }
        view.showPageError(type, error.getMessage());
        view.dismissLoading();
    }
}
