/*
 * Loads a keyword-filtered task list for a PagedListView in pages of 20, picking the endpoint from
 * the type argument. refresh and loadMore set the shared pageNum and loadingMore fields before
 * requestList sends the request. The callback reads loadingMore to replace or append rows, or to
 * choose between the empty state, ending the load-more and the matching error call. Each returned
 * row is stamped with the type it was requested under.
 */
package com.ralbetra.efficacy.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.base.BasePresenter;
import com.ralbetra.efficacy.bean.TaskCommonBean;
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
 * @describe 任务列表控制器，type决定请求的工作台接口
 */

public class TaskListPresenter extends BasePresenter<PagedListView<TaskCommonBean.ResultsBean>> {

    /**
     * Page to request. Reset to 1 by refresh, raised by loadMore, and stepped back only after a
     * failed load-more.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Read when a response arrives, so it reflects the latest refresh or loadMore call made before
     * then.
     */
    private boolean loadingMore;

    public TaskListPresenter(PagedListView<TaskCommonBean.ResultsBean> view, Context context) {
        super(view, context);
        pageSize = 20;
        pageNum = 1;
    }

    public void refresh(final String keyword, int type) {
        loadingMore = false;
        pageNum = 1;
        requestList(keyword, type);
    }

    public void loadMore(final String keyword, int type) {
        loadingMore = true;
        // pageNum stays advanced if this page comes back empty; a failed page is stepped back.
        pageNum++;
        requestList(keyword, type);
    }

    private void requestList(final String keyword, final int type) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty keyword is left out of the request.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // Captured so onError steps pageNum back only when no later call has moved it.
        final int requestedPage = pageNum;
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        String url = "";
        // Type 1 selects myWorkbenchUrl and type 2 selects pendingWorkbenchUrl. Any other value
        // passes an empty url to HttpUtils.
        switch (type) {
            case 1:
                url = ApiUrls.myWorkbenchUrl;
                break;
            case 2:
                url = ApiUrls.pendingWorkbenchUrl;
                break;
            default:
                break;
        }
        HttpUtils.getInstance().request(0,
                url, params, this, new HttpCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String json) {
                        TaskCommonBean taskBean = JsonUtils.fromJson(json, TaskCommonBean.class);
                        TaskCommonBean dataBean = taskBean == null ? null : taskBean.dataMap;
                        // A failed parse or a missing dataMap counts as no data: it ends a
                        // load-more with false, or shows the empty state on refresh.
                        if (taskBean == null || dataBean == null) {
                            if (loadingMore) {
                                view.finishRefresh(false);
                            } else {
                                view.showEmpty();
                            }
                        } else {
                            List<TaskCommonBean.ResultsBean> data = dataBean.results;
                            if (data != null && data.size() > 0) {
                                // Each row's type is overwritten with this request's type,
                                // whatever the parse set.
                                for (TaskCommonBean.ResultsBean resultsBean : data) {
                                    resultsBean.type = type;
                                }
                                if (loadingMore) {
                                    view.appendData(data);
                                } else {
                                    view.showData(data);
                                }
                                // Reports success only for a non-empty page, and the return skips
                                // the error log below.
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
                        Logger.getInstance().error("Task任务管理==", json);
                    }

                    @Override
                    public void onError(HttpError error) {
                        // Only a failed load-more steps pageNum back. Example: loadMore moves
                        // pageNum from 2 to 3 and fails; requestedPage is 3, so pageNum returns to
                        // 2. A failed refresh leaves pageNum at 1.
                        if (loadingMore) {
                            if (pageNum == requestedPage && pageNum > 1) {
                                pageNum--;
                            }
                            view.showLoadMoreError("", "");
                        } else {
                            view.showError("", "");
                        }
                        Logger.getInstance().error("Task任务管理==", "请求出错了" + error.getMessage());
                    }
                }
        );
    }
}
