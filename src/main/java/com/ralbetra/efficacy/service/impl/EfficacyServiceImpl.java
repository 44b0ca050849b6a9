/*
 * Runs the same flow for all three queries. Each posts the caller's body map to its endpoint
 * through the shared HttpUtils instance and passes the request code along as an Integer. The
 * string reply is then turned into its bean with JsonUtils, and the bean or the HttpError goes to
 * the caller's ResultCallback with the same request code. That code lets one callback serve
 * several requests and tell them apart.
 */
package com.ralbetra.efficacy.service.impl;

import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.common.ResultCallback;
import com.ralbetra.efficacy.service.EfficacyService;
import com.ralbetra.efficacy.bean.AcceptReportListBean;
import com.ralbetra.efficacy.bean.EfficacyInformationBean;
import com.ralbetra.efficacy.bean.ReviewReportListBean;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.Logger;

import java.util.Map;

public class EfficacyServiceImpl implements EfficacyService {
    @Override
    public void getEfficacyInformationList(final int requestCode, Map<String, Object> body, final ResultCallback<EfficacyInformationBean> callback) {
        // requestCode and callback are final because the anonymous HttpCallback captures them.
        HttpUtils.getInstance().request(0, ApiUrls.workHoursListUrl, body, Integer.valueOf(requestCode), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // The cast expects the success payload to be a String; any other type throws
                // ClassCastException here.
                parseResult((String) o);
            }

            public void parseResult(String data) {
                // The raw reply is logged before parsing, so the text is recorded even if parsing
                // fails.
                Logger.getInstance().info("getEfficacyInformationList", data);
                final EfficacyInformationBean efficacyInformationBean =
                        JsonUtils.fromJson(data, EfficacyInformationBean.class);
                // The callback receives whatever fromJson returned, with no null check here.
                callback.onSuccess(requestCode, efficacyInformationBean);
            }

            @Override
            public void onError(HttpError e) {

                Logger.getInstance().info("getEfficacyInformationList", e.getLocalizedMessage());
                // The HttpError reaches the caller unchanged, along with the original request
                // code.
                callback.onError(requestCode, e);
            }
        });
    }

    @Override
    public void getAcceptReportList(final int requestCode, Map<String, Object> body, final ResultCallback<AcceptReportListBean> callback) {
        // Same flow as the method above, using the accept-report endpoint and bean.
        HttpUtils.getInstance().request(0, ApiUrls.acceptReportListUrl, body, Integer.valueOf(requestCode), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                parseResult((String) o);
            }

            public void parseResult(String data) {
                Logger.getInstance().info("getEfficacyInformationList", data);
                final AcceptReportListBean acceptReportListBean =
                        JsonUtils.fromJson(data, AcceptReportListBean.class);
                // The bean goes out with the request code that started the call.
                callback.onSuccess(requestCode, acceptReportListBean);
            }

            @Override
            public void onError(HttpError e) {

                Logger.getInstance().info("getEfficacyInformationList", e.getLocalizedMessage());
                callback.onError(requestCode, e);
            }
        });
    }

    @Override
    public void getReviewReportList(final int requestCode, Map<String, Object> body, final ResultCallback<ReviewReportListBean> callback) {
        // Same flow again, using the review-report endpoint and ReviewReportListBean.
        HttpUtils.getInstance().request(0, ApiUrls.reviewReportListUrl, body, Integer.valueOf(requestCode), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // The same String cast applies, so a non-String payload throws here.
                parseResult((String) o);
            }

            public void parseResult(String data) {
                Logger.getInstance().info("getEfficacyInformationList", data);
                final ReviewReportListBean reviewReportListBean =
                        JsonUtils.fromJson(data, ReviewReportListBean.class);
                callback.onSuccess(requestCode, reviewReportListBean);
            }

            @Override
            public void onError(HttpError e) {

                Logger.getInstance().info("getEfficacyInformationList", e.getLocalizedMessage());
                // Errors skip parsing and go straight to the caller.
                callback.onError(requestCode, e);
            }
        });
    }
}
