/*
 * Loads a paged report list for a BaseView through an EfficacyServiceImpl, and receives the
 * results as the service's ResultCallback. refresh and loadMore set the page, send it with page
 * size 10 and the status given at construction, and show loading. The callbacks pass the data or
 * the error message on with the caller's type and dismiss loading.
 */
package com.ralbetra.efficacy.presenter;

import android.content.Context;

import com.ralbetra.efficacy.common.ResultCallback;
import com.ralbetra.efficacy.service.EfficacyService;
import com.ralbetra.efficacy.service.impl.EfficacyServiceImpl;
import com.ralbetra.efficacy.base.BaseView;
import com.ralbetra.efficacy.bean.ReviewReportListBean;
import com.ralbetra.longyan.framework.http.HttpError;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 复核报备列表控制器
 */

public class ReviewReportPresenter implements ResultCallback<ReviewReportListBean> {

    private EfficacyService model;
    private BaseView<ReviewReportListBean> view;
    private Context context;
    /**
     * Last page requested. refresh sets it to 1 and loadMore raises it; a failure lowers it again.
     */
    private int page;
    /**
     * Fixed at construction and sent as the status filter on every request.
     */
    private int status;

    public ReviewReportPresenter(BaseView<ReviewReportListBean> view, Context context, int status) {
        this.context = context;
        this.view = view;
        this.status = status;
        model = new EfficacyServiceImpl();
    }

    public void refresh(int type) {
        page = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", 10);
        params.put("status", status);
        view.displayLoading("正在加载");
        model.getReviewReportList(type, params, this);
    }

    public void loadMore(int type) {
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", 10);
        params.put("status", status);
        view.displayLoading("正在加载");
        model.getReviewReportList(type, params, this);
    }

    @Override
    public void onSuccess(int type, ReviewReportListBean data) {
        view.showPageData(type, data);
        view.dismissLoading();
    }

    @Override
    public void onError(int type, HttpError error) {
        // Example: page 3 fails, so page becomes 2 and the next loadMore retries page 3. Page 1
        // stays at 1.
        if (page > 1) {
            page--;
        }
        view.showPageError(type, error.getMessage());
        view.dismissLoading();
    }
}
