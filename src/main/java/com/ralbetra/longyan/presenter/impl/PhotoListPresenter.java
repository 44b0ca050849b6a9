/*
 * Loads photo-wall pages for an activity through PhotoWallInteractorImpl and sends like or collect
 * actions for single photos. pageNum and hasNextPage persist across loadList calls. The code
 * argument sets how pageNum moves and whether a loading dialog appears, and it is also the code
 * the view receives with the result. A successful page resets hasNextPage, which decides whether
 * the next TYPE_LOAD_MORE sends a request at all.
 */
package com.ralbetra.longyan.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.view.PageStateView;
import com.ralbetra.longyan.bean.photowall.PhotoWallListBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.framework.http.HttpResult;
import com.ralbetra.longyan.interactor.PhotoWallInteractor;
import com.ralbetra.longyan.interactor.impl.PhotoWallInteractorImpl;
import com.ralbetra.longyan.presenter.base.BasePresenter;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;

import java.util.HashMap;

public class PhotoListPresenter extends BasePresenter<PageStateView> {

    /**
     * TYPE_RETRY, TYPE_PULL_REFRESH and any other value have no case in loadList; they resend the
     * current pageNum with no dialog.
     */
    public static final int TYPE_LOAD = 100;
    public static final int TYPE_LOAD_WITH_MESSAGE = 105;
    public static final int TYPE_REFRESH = 101;
    public static final int TYPE_LOAD_MORE = 102;
    public static final int TYPE_RETRY = 103;
    public static final int TYPE_PULL_REFRESH = 104;

    private int pageNum = 1;
    /**
     * Also the threshold for hasNextPage: a result shorter than 200 is taken to be the last page.
     */
    private int pageSize = 200;
    /**
     * Starts false, so a TYPE_LOAD_MORE before any successful load answers null without sending a
     * request.
     */
    private boolean hasNextPage = false;
    private PhotoWallInteractor interactor;

    public PhotoListPresenter(PageStateView view, Context context) {
        super(view, context);
        this.interactor = new PhotoWallInteractorImpl();
    }

    /**
     * 加载图片列表
     *
     * @param code        请求类型，结果也按此类型返回
     * @param sortType    排序方式，传空时为""
     * @param activityId  活动的id
     */
    public void loadList(int code, String sortType, String activityId) {
        switch (code) {
            case TYPE_LOAD:
                // Both callbacks dismiss this dialog, including when onItemChanged delivers
                // nothing to the view.
                LoadingDialog2.show(context);
                pageNum = 1;
                break;
            case TYPE_LOAD_MORE:
                if (hasNextPage) {
                    pageNum++;
                } else {
                    // A null result under TYPE_LOAD_MORE tells the view there is nothing further;
                    // no request is made and pageNum is unchanged.
                    view.onResult(code, null);
                    return;
                }
                break;
            case TYPE_REFRESH:
                pageNum = 1;
                break;
            case TYPE_LOAD_WITH_MESSAGE:
                LoadingDialog2.show(context, "正在加载");
                pageNum = 1;
                break;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // A null or empty sortType is sent as "".
        params.put("orderBy", TextUtils.isEmpty(sortType) ? "" : sortType);
        params.put("activityId", activityId);
        interactor.loadPhotoWall(code, params, new ItemUpdateCallback<PhotoWallListBean>() {
            @Override
            public void onItemChanged(int i, PhotoWallListBean data) {
                if (data != null && data.result != null) {
                    // The server's flag is overridden by a short page. For example, 150 results
                    // with hasNextPage true still leaves it false because 150 < 200.
                    hasNextPage = data.hasNextPage;
                    if (data.result.size() < pageSize) {
                        hasNextPage = false;
                    }
                    // When data or its result list is null, the view is not called, but the dialog
                    // below is still dismissed.
                    view.onResult(code, data);
                }
                LoadingDialog2.dismiss();
            }

            @Override
            public void onItemRemoved(int i, String data) {

            }

            @Override
            public void onItemFailed(int i, String data) {
                if (code == TYPE_LOAD_MORE) {
                    // Undoes the increment made before sending, so the same page is requested
                    // again on the next load-more.
                    pageNum--;
                }
                view.showError(code, data);
                LoadingDialog2.dismiss();
            }
        });

    }

    /**
     * 点赞或收藏 都是同一接口
     *
     * @param code           请求类型
     * @param id             点赞id或收藏id
     * @param action         操作类型
     */
    public void likeOrCollect(final int code, final int id, final int action) {
        // The same body shape serves both like and collect; action tells the server which one it
        // is.
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("id", id);
        jsonBody.put("action", action);

        interactor.uploadPhoto(code, jsonBody, new ItemUpdateCallback<HttpResult<Boolean>>() {
            @Override
            public void onItemChanged(int i, HttpResult<Boolean> data) {
                // Only a non-null true counts as success; a null payload is reported to the view
                // as false.
                if(data.getData() != null && data.getData()) {
                    view.updateTabState(code,true,id,action);
                } else {
                    view.updateTabState(code,false,id,action);
                }
            }

            @Override
            public void onItemRemoved(int i, String data) {
            }

            @Override
            public void onItemFailed(int i, String data) {
                // A failure is reported as an unsuccessful state change with the same code, id and
                // action, then logged.
                view.updateTabState(code,false,id,action);
                Logger.getInstance().error("hitLikeOrCollect", data);
            }

        });
    }

}
