/*
 * Loads a keyword- and agree-status-filtered list from ApiUrls.myAgreeTaskUrl for a PagedListView,
 * in pages of 10. refresh and loadMore set the shared pageNum and loadingMore fields, and
 * requestList then builds and sends the request. The callback reads loadingMore to decide between
 * replacing and appending rows, and between showing the empty state and ending the load-more. The
 * response is a ReleaseBean whose dataMap is itself a ReleaseBean that carries the results.
 */
package com.ralbetra.efficacy.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.base.BasePresenter;
import com.ralbetra.efficacy.bean.ReleaseBean;
import com.ralbetra.efficacy.contract.PagedListView;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 发布列表控制器，分页加载
 */

public class ReleaseListPresenter extends BasePresenter<PagedListView<ReleaseBean.ResultsBean>> {

    /**
     * Page to request. Starts at 1, is reset by refresh, is raised by loadMore, and steps back
     * when that page fails.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Read only when a response arrives, so it reflects the latest refresh or loadMore call made
     * before then.
     */
    private boolean loadingMore;

    public ReleaseListPresenter(PagedListView<ReleaseBean.ResultsBean> view, Context context) {
        super(view, context);
        pageSize = 10;
        pageNum = 1;
    }

    public void refresh(final String keyword, int agreeStatus) {
        loadingMore = false;
        pageNum = 1;
        requestList(keyword, agreeStatus);
    }

    public void loadMore(final String keyword, int agreeStatus) {
        loadingMore = true;
        // pageNum stays advanced if this page comes back empty; a failed page is stepped back.
        pageNum++;
        requestList(keyword, agreeStatus);
    }

    private void requestList(final String keyword, int agreeStatus) {
        // Captured so onError steps pageNum back only when no later call has moved it.
        final int requestedPage = pageNum;
        Map<String, Object> params = new HashMap<>();
        // A null or empty keyword is left out of the request entirely.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("agreeStatus", agreeStatus);
        HttpUtils.getInstance().request(0,
                ApiUrls.myAgreeTaskUrl, params, this, new HttpCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String json) {
                        ReleaseBean releaseBean = JsonUtils.fromJson(json, ReleaseBean.class);
                        ReleaseBean dataBean = releaseBean == null ? null : releaseBean.dataMap;
                        // A failed parse or a missing dataMap counts as no data: it ends a
                        // load-more with false, or shows the empty state on refresh.
                        if (releaseBean == null || dataBean == null) {
                            if (loadingMore) {
                                view.finishRefresh(false);
                            } else {
                                view.showEmpty();
                            }
                        } else {
                            List<ReleaseBean.ResultsBean> data = dataBean.results;
                            if (data != null && data.size() > 0) {
                                if (loadingMore) {
                                    view.appendData(data);
                                } else {
                                    view.showData(data);
                                }
                                // Reports success only for a non-empty page, and the return skips
                                // the log below.
                                view.finishRefresh(true);
                                return;
                            } else {
                                if (loadingMore) {
                                    view.finishRefresh(false);
                                } else {
                                    view.showEmpty();
                                }
                            }
                        }
                        // only empty or failed responses are logged
                        Logger.getInstance().info("release发布==", json);
                    }

                    @Override
                    public void onError(HttpError error) {
                        // Example: loadMore raises pageNum to 3 and that request fails; both
                        // values are 3, so pageNum returns to 2. If a refresh has since reset
                        // pageNum to 1, nothing changes.
                        if (requestedPage > 1 && pageNum == requestedPage) {
                            pageNum = requestedPage - 1;
                        }
                        if (loadingMore) {
                            view.showLoadMoreError("", "");
                        } else {
                            view.showError("", "");
                        }
                        Logger.getInstance().error("release发布==", "请求出错了");
                    }
                }
        );
    }
}
