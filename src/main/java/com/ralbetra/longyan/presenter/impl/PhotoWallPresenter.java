/*
 * Loads the current user's liked or collected photos for one activity through
 * PhotoWallInteractorImpl. A loading dialog covers each request and is dismissed on both the
 * success and the failure path. The list or error goes back to a ResultView under the caller's
 * type value.
 */
package com.ralbetra.longyan.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.longyan.bean.photowall.PhotoWallImgBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.interactor.PhotoWallInteractor;
import com.ralbetra.longyan.interactor.impl.PhotoWallInteractorImpl;
import com.ralbetra.longyan.presenter.base.BasePresenter;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;

import java.util.HashMap;
import java.util.List;

/**
 * 图片墙
 */

public class PhotoWallPresenter extends BasePresenter<ResultView> {

    private PhotoWallInteractor interactor;
    public static final int CODE_MY_COLLECTIONS = 105;
    public static final int CODE_MY_LIKES = 106;

    public PhotoWallPresenter(ResultView view, Context context) {
        super(view, context);
        this.interactor = new PhotoWallInteractorImpl();
    }


    /**
     * Type 0 requests with CODE_MY_LIKES and any other type with CODE_MY_COLLECTIONS. The view is
     * answered with type, not with the request code.
     */
    public void loadPhotos(final int type, String actId) {
        int code = CODE_MY_COLLECTIONS;
        switch (type) {
            case 0:
                code = CODE_MY_LIKES;
                break;
        }
        HashMap<String, Object> params = new HashMap<>();
        // A null or empty activity id is sent as "".
        params.put("activityId", TextUtils.isEmpty(actId) ? "" : actId);
        LoadingDialog2.show(context);
        interactor.loadPhotoList(code, params, new ItemUpdateCallback<List<PhotoWallImgBean>>() {
            @Override
            public void onItemChanged(int i, List<PhotoWallImgBean> data) {
                // The list is forwarded as delivered, before the dialog is dismissed.
                view.onResult(type, data);
                LoadingDialog2.dismiss();
            }

            @Override
            public void onItemRemoved(int i, String data) {

            }

            @Override
            public void onItemFailed(int i, String data) {
                // Errors are keyed by type as well, so the view can match them to loadPhotos
                // calls.
                view.showError(type, data);
                LoadingDialog2.dismiss();
            }
        });
    }
}
