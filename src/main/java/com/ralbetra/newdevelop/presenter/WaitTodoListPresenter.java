/*
 * Loads a paged to-do list, tracks which page is being fetched and sends the results to a
 * ListPageView. refresh resets to page 1 and loadMore moves forward one page; both then call
 * requestList, which posts pageNumber, pageSize and dataType as a JSON body. In the callback, the
 * isLoadingMore flag decides whether new data replaces the list through showData or is appended
 * through showMoreData. It also decides which empty or error handler runs.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.WaitTodoListBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListPageView;
import com.ralbetra.publictools.utils.JsonUtils;
import com.google.gson.JsonObject;

public class WaitTodoListPresenter extends BasePresenter<ListPageView<WaitTodoListBean>> {

    /**
     * This page counter is shared by refresh and loadMore and is read when the request is built;
     * for example, refresh followed by two loadMore calls requests pages 1, 2 and 3.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private boolean isLoadingMore;

    public WaitTodoListPresenter(ListPageView<WaitTodoListBean> view, Context context) {
        super(view, context);
    }

    /**
     * 刷新数据
     *
     * @param dataType 待办列表数据类型
     */
    public void refresh(String dataType) {
        pageNumber = 1;
        isLoadingMore = false;
        requestList(dataType);
    }

    /**
     * 加载更多
     *
     * @param dataType 待办列表数据类型
     */
    public void loadMore(String dataType) {
        pageNumber++;
        isLoadingMore = true;
        requestList(dataType);
    }

    private void requestList(String dataType) {
        JsonObject json = new JsonObject();
        json.addProperty("pageNumber", pageNumber);
        json.addProperty("pageSize", pageSize);
        json.addProperty("dataType", dataType);

        HttpUtils.getInstance().requestJson(1, ApiUrls.processesUrl, json, 1, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleWaitTodoList((String) response);
            }

            public void handleWaitTodoList(String response) {
                if (!TextUtils.isEmpty(response)) {
                    WaitTodoListBean todoListBean = JsonUtils.fromJson(new JsonResponse(response).getData(), WaitTodoListBean.class);
                    if (todoListBean != null && todoListBean.procList != null) {
                        // The flag is read when the reply arrives, not when the request was sent,
                        // so it reflects the most recent refresh or loadMore call.
                        if (!isLoadingMore) view.showData(todoListBean);
                        else view.showMoreData(todoListBean);
                        return;
                    }
                }

                // Empty or unparsable data during load-more only calls setLoading(false), which
                // keeps the rows already shown; after a refresh the view switches to its empty
                // state instead.
                if (isLoadingMore) view.setLoading(false);
                else view.showEmpty();
            }

            @Override
            public void onError(HttpError error) {
                if (isLoadingMore) {
                    view.showMoreMessage("加载更多失败");
                } else {
                    view.showMessage("请求出错");
                }
            }
        });
    }
}
