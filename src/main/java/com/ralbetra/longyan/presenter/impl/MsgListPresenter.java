/*
 * Pages through the message list by posting pageNum and pageSize as JSON to ApiConstants.MSGLIST
 * through HttpUtils. loadInit and refresh reset pageNum to 1, while loadMore advances it before
 * the request. The LoadType captured by each request's callback picks which group of view
 * callbacks (init, more or refresh) gets the list, the empty state or the error, and sets the
 * refresh and load-more switches. Every failure of a LOADING request steps pageNum back, so the
 * next loadMore asks for the same page again.
 */
package com.ralbetra.longyan.presenter.impl;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.view.base.MsgListView;
import com.ralbetra.longyan.bean.MsgListBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.HttpConstants;
import com.ralbetra.longyan.presenter.base.BasePresenter;
import com.ralbetra.publictools.utils.JsonUtils;

public class MsgListPresenter extends BasePresenter<MsgListView<MsgListBean.MsgBean>> {

    /**
     * One-based page index shared by all three load modes; only the LOADING failure paths
     * decrement it.
     */
    private int pageNum = 1;
    /**
     * Fixed at 20 and never sent as anything else.
     */
    private int pageSize = 20;

    public MsgListPresenter(MsgListView<MsgListBean.MsgBean> view, Context context) {
        super(view, context);
    }

    public void loadInit() {
        pageNum = 1;
        requestPage(LoadType.INIT);
    }

    /**
     * Incremented before sending. For example, after page 2 loaded, loadMore asks for 3; if that
     * fails, pageNum drops back to 2 and the next loadMore asks for 3 again.
     */
    public void loadMore() {
        pageNum++;
        requestPage(LoadType.LOADING);
    }

    public void refresh() {
        pageNum = 1;
        requestPage(LoadType.REFRESHING);
    }

    private void requestPage(final LoadType loadType) {

        JSONObject params = new JSONObject();
        // Both numbers go into the JSON body as strings, not as numbers.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));

        System.out.println("------------msg List-------------------- api :"+ApiConstants.MSGLIST);
        System.out.println("params: "+params);

        HttpUtils.getInstance().postJson(ApiConstants.MSGLIST, params.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            public void handleResponse(String httpResult) {
                System.out.println("------------msg List--------------------reponse:"+httpResult);
                // A reply JsonUtils cannot map comes back null and takes the final else branch.
                MsgListBean msgListBean = JsonUtils.fromJson(httpResult, MsgListBean.class);
                System.out.println("------------msg List-------------------- parse: "+msgListBean);
                // A response that cannot be parsed is reported with "-" in place of a server code.
                if (msgListBean != null) {
                    if (msgListBean.code == HttpConstants.SUCCESS_CODE) {

                        // Only the first element of dataMap is read; any further elements are
                        // ignored.
                        if (msgListBean.dataMap != null && msgListBean.dataMap.size() > 0) {

                            MsgListBean.MsgPageListBean msgPageListBean = msgListBean.dataMap.get(0);

                            if (msgPageListBean.total > 0) {

                                // The flag means "this page was non-empty", not "more pages
                                // exist". A page of 5 items still enables load more, and the next
                                // loadMore then gets an empty list, which turns it off.
                                boolean hasNextPage = false;
                                if (msgPageListBean.list.size() > 0) {
                                    hasNextPage = true;
                                }
                                if (loadType == LoadType.INIT) {
                                    view.onInitLoaded(msgPageListBean.list);
                                    // INIT and REFRESHING set both switches from the flag, while
                                    // LOADING leaves the refresh switch as it is.
                                    view.setRefreshEnabled(hasNextPage);
                                    view.setLoadMoreEnabled(hasNextPage);

                                } else if (loadType == LoadType.LOADING) {
                                    view.onMoreLoaded(msgPageListBean.list);
                                    view.setLoadMoreEnabled(hasNextPage);

                                } else if (loadType == LoadType.REFRESHING) {
                                    view.onRefreshed(msgPageListBean.list);
                                    view.setRefreshEnabled(hasNextPage);
                                    view.setLoadMoreEnabled(hasNextPage);
                                }
                            } else {
                                // A total of zero gives the matching empty callback in every mode
                                // and disables both refresh and load more.
                                if (loadType == LoadType.INIT) {
                                    view.onInitEmpty();
                                    view.setRefreshEnabled(false);
                                    view.setLoadMoreEnabled(false);

                                } else if (loadType == LoadType.LOADING) {
                                    view.onMoreEmpty();
                                    view.setRefreshEnabled(false);
                                    view.setLoadMoreEnabled(false);

                                } else if (loadType == LoadType.REFRESHING) {
                                    view.onRefreshEmpty();
                                    view.setRefreshEnabled(false);
                                    view.setLoadMoreEnabled(false);
                                }
                            }
                        } else {
                            // A missing or empty dataMap is handled exactly like a total of zero.
                            if (loadType == LoadType.INIT) {
                                view.onInitEmpty();
                                view.setRefreshEnabled(false);
                                view.setLoadMoreEnabled(false);

                            } else if (loadType == LoadType.LOADING) {
                                view.onMoreEmpty();
                                view.setRefreshEnabled(false);
                                view.setLoadMoreEnabled(false);

                            } else if (loadType == LoadType.REFRESHING) {
                                view.onRefreshEmpty();
                                view.setRefreshEnabled(false);
                                view.setLoadMoreEnabled(false);
                            }
                        }
                    } else {
                        // A non-success code forwards the server's code as text together with its
                        // message.
                        System.out.println(msgListBean.message);
                        if (loadType == LoadType.INIT) {
                            view.onInitError(String.valueOf(msgListBean.code), msgListBean.message);

                        } else if (loadType == LoadType.LOADING) {
                            // Rollback keeps the failed page requestable; INIT and REFRESHING need
                            // none because they always restart at 1.
                            pageNum--;
                            view.onMoreError(String.valueOf(msgListBean.code), msgListBean.message);

                        } else if (loadType == LoadType.REFRESHING) {
                            view.onRefreshError(String.valueOf(msgListBean.code), msgListBean.message);
                        }
                    }
                } else {
                    if (loadType == LoadType.INIT) {
                        view.onInitError("-", "服务器异常");

                    } else if (loadType == LoadType.LOADING) {
                        // The same rollback applies to unparseable replies, so a bad page is
                        // retried by the next loadMore.
                        pageNum--;
                        view.onMoreError("-", "服务器异常");

                    } else if (loadType == LoadType.REFRESHING) {
                        view.onRefreshError("-", "服务器异常");
                    }
                }
            }

            // Transport errors use "-" as the code, like unparseable replies, and carry the
            // HttpError message.
            @Override
            public void onError(HttpError error) {
                if (loadType == LoadType.INIT) {
                    view.onInitError("-", error.getMessage());

                } else if (loadType == LoadType.LOADING) {
                    pageNum--;
                    view.onMoreError("-", error.getMessage());

                } else if (loadType == LoadType.REFRESHING) {
                    view.onRefreshError("-", error.getMessage());
                }
            }
        });
    }

    /**
     * Chosen by the public entry point and closed over by the callback, so overlapping requests
     * each report to their own view callbacks.
     */
    enum LoadType {
        INIT, LOADING, REFRESHING
    }
}
