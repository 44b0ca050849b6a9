/*
 * Forwards view requests to PhotoModelImpl after a network check, then turns the model's numbered
 * callbacks back into view calls. uploadPhoto starts two responses, codes 200 and 400, which are
 * stored and delivered together as code 600. submitPhoto answers with 700 and loadPhotos with 300.
 * Offline requests report an error at once with the code that request uses, and any callback is
 * dropped once detachView has cleared the view.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.presenter2;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.meeting.presenter.InteractView;
import com.ralbetra.longyan.meeting.view.HudongPhoto.presenter.PhotoModelImpl;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;

public class PhotoPresenter implements PhotoActions,ResultCallback {

    /**
     * Cleared by detachView; every entry point and callback checks it for null before touching the
     * view.
     */
    private InteractView view;
    private PhotoModelImpl repository;

    /**
     * Hold the 200 and 400 responses until both have arrived; each is overwritten by the next
     * response with its code.
     */
    private String firstPart="";
    private String secondPart="";
    /**
     * Sum of the codes received since uploadPhoto last reset it; 200 plus 400 reaches 600.
     */
    private int loadedCount = 0;

    public PhotoPresenter(InteractView view)
    {
        this.view=view;
        repository = new PhotoModelImpl();
    }

    @Override
    public void uploadPhoto(String activityId, String userId, String fileName,
                            String photoNamePostfix, boolean isAutoUpload) {
        if (view != null)
        {
            if (NetworkUtils.isNetworkAvailable(
                    MyApplication.getAppContext())) {
                // Reset before the request so parts from an earlier upload do not count toward
                // this one's total.
                this.loadedCount=0;
                if (isAutoUpload)
                    view.showLoading(null);
                repository.loadPhotos(activityId,userId,fileName,photoNamePostfix,this);
            }
            else{
                view.hideLoading();
                view.showError(200,"网络已断开");
                ToastHelper.getInstance().showProgress("网络已断开！");
            }
        }
    }

    @Override
    public void submitPhoto(String activityId, String spaceId, String userId) {
        if (view != null)
        {
            if (NetworkUtils.isNetworkAvailable(
                    MyApplication.getAppContext())) {
                // Its response arrives as code 700; offline, the error also uses 700 but the
                // loading view is left as it is.
                repository.loadMorePhotos(activityId,spaceId,userId,this);
            }
            else{
                view.showError(700,"网络已断开");
                ToastHelper.getInstance().showProgress("网络已断开！");
            }
        }
    }

    @Override
    public void loadPhotos(String activityId) {
        if (view != null)
        {
            if (NetworkUtils.isNetworkAvailable(
                    MyApplication.getAppContext())) {
                // The response to this request comes back as code 300, which also hides the
                // loading view.
                repository.likePhoto(activityId,this);
            }
            else{
                view.hideLoading();
                view.showError(300,"网络已断开");
                ToastHelper.getInstance().showProgress("网络已断开！");
            }
        }
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void onSuccess(int what, String resp) {
        if (view != null)
        {
            switch (what) {
                case 200: {
                    firstPart = resp;
                    onPartLoaded(what);
                }
                break;
                case 400: {
                    secondPart = resp;
                    onPartLoaded(what);
                }
                break;
                case 700: {
                    // Leaves the loading view as it is, unlike the 300 and 600 results.
                    view.showResult(what, resp);
                }
                break;
                case 300: {
                    view.hideLoading();
                    view.showResult(what, resp);
                }
                break;
            }
        }
    }

    // 两部分数据(200与400)都返回后合并结果回调
    private void onPartLoaded(int what) {
        // Example: 200 arrives, so the count is 200 and nothing is shown; 400 arrives, so the
        // count is 600 and both parts are shown joined by the separator, with loading hidden.
        loadedCount += what;
        if (this.loadedCount == 600) {
            view.hideLoading();
            view.showResult(600,
                    firstPart + "&&###&&" + secondPart);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (view != null)
        {
            // Errors and exceptions both end any loading shown by the request; exceptions are
            // reported with code 0.
            view.hideLoading();
            view.showError(code, msg);
        }
    }

    @Override
    public void onException(String e) {
        if (view != null)
        {
            view.hideLoading();
            view.showError(0, e);
        }
    }

}
