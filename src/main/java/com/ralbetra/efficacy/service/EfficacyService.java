/*
 * Three list queries, each taking a request code and a map of request parameters. Each reports
 * through a ResultCallback instead of returning a value; EfficacyServiceImpl sends each query to
 * its own endpoint.
 */
package com.ralbetra.efficacy.service;

import com.ralbetra.efficacy.common.ResultCallback;
import com.ralbetra.efficacy.bean.AcceptReportListBean;
import com.ralbetra.efficacy.bean.EfficacyInformationBean;
import com.ralbetra.efficacy.bean.ReviewReportListBean;

import java.util.Map;

public interface EfficacyService {
    void getEfficacyInformationList(int requestCode, Map<String, Object> body, ResultCallback<EfficacyInformationBean> callback);
    void getAcceptReportList(int requestCode, Map<String, Object> body, ResultCallback<AcceptReportListBean> callback);
    void getReviewReportList(int requestCode, Map<String, Object> body, ResultCallback<ReviewReportListBean> callback);
}
