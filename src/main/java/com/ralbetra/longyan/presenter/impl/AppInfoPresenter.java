/*
 * Loads share link, profile, app version, avatar and download link for a ResultView, each through
 * a HomeUserInteractorImpl request whose callback parses the string reply with fastjson or Gson.
 * The view is held weakly and re-read in every callback, so replies arriving after it is gone do
 * no view work. The share link is cached in PreferenceHelper under "sp_ly_share" and served
 * whenever the reply is empty, lacks a url, or fails. Profile and avatar replies also update the
 * shared BaseMgr singleton and post EventBus events that UserFragment can react to.
 */
package com.ralbetra.longyan.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.bean.HeadPicUrlBean;
import com.ralbetra.longyan.bean.PersonInfoBean;
import com.ralbetra.longyan.bean.Version;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.interactor.StringInteractor;
import com.ralbetra.longyan.interactor.impl.HomeUserInteractorImpl;
import com.ralbetra.longyan.presenter.ItemView;
import com.ralbetra.longyan.ui.fragment.UserFragment;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Each ItemView method starts a different interactor request. The result goes back to the view
 * through onResult or showError, keyed by the caller's requestCode rather than the code the
 * callback receives.
 */
public class AppInfoPresenter implements ItemView {

    /**
     * Each callback calls get() again instead of keeping a strong reference, so a destroyed view
     * is not kept alive while a request is in flight, and null means skip the view calls.
     */
    private WeakReference<ResultView> viewRef;

    /**
     * Process-wide singleton: the profile fields and the head image URL written here are what
     * other screens read later through BaseMgr.
     */
    private BaseMgr baseMgr;
    private StringInteractor interactor;

    private WeakReference<Context> contextRef;

    public AppInfoPresenter(Context context, ResultView view) {

        contextRef = new WeakReference<>(context);
        viewRef = new WeakReference<>(view);

        // Every load method goes through this one interactor, and each call gets its own anonymous
        // callback.
        interactor = new HomeUserInteractorImpl();
        baseMgr = BaseMgr.getInstance();
    }


    @Override
    public void loadShareUrl(final int requestCode) {
        // The loading indicator shown here is hidden on both paths: in handleResult when the view
        // is still present, and in onItemFailed.
        viewRef.get().showLoading("");
        interactor.loadShareUrl(requestCode, new ItemUpdateCallback<String>() {


            @Override
            public void onItemChanged(int i, String data) {
                handleResult(i, data);
            }

            // The code argument is not used. A non-empty reply is parsed for "url". For example,
            // {"url":"U"} stores U and delivers it. A later {} delivers the stored U. Before
            // anything is stored, it delivers ApiConstants.LONGYAN_SHARE.
            public void handleResult(int code, String data) {
                ResultView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                }
                if (!TextUtils.isEmpty(data)) {
                    JSONObject parseObject = JSONObject.parseObject(data);
                    String url = parseObject.getString("url");

                    if (TextUtils.isEmpty(url)) {
                        url = PreferenceHelper.getInstance().getString("sp_ly_share", ApiConstants.LONGYAN_SHARE);
                    } else {
                        // Caching a good URL is what lets later empty or failed replies still
                        // answer with a real link instead of the constant.
                        PreferenceHelper.getInstance().setString("sp_ly_share", url);
                    }
                    if (view != null) {
                        view.onResult(requestCode, url);
                    }
                } else if (view != null) {
                    // An empty reply is treated like a reply without a url: the cached or default
                    // link is delivered.
                    view.onResult(requestCode, PreferenceHelper.getInstance().getString("sp_ly_share", ApiConstants.LONGYAN_SHARE));
                }
            }

            @Override
            public void onItemRemoved(int i, String data) {
            }

            @Override
            public void onItemFailed(int i, String data) {
                ResultView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // A failure never reaches showError here; the view always gets a usable link under
                // the caller's requestCode.
                view.onResult(requestCode, PreferenceHelper.getInstance().getString("sp_ly_share", ApiConstants.LONGYAN_SHARE));
            }
        });
    }

    @Override
    public void loadPersonInfo(final int requestCode) {
        // No loading indicator is shown for this request, unlike loadShareUrl and
        // loadDownloadLink.
        interactor.loadPersonInfo(requestCode, new ItemUpdateCallback<String>() {


            @Override
            public void onItemChanged(int i, String s) {
                handleResult(i, s);
            }

            public void handleResult(int code, String data) {

                // The whole reply is mapped onto PersonInfoBean. When dataMap is null, neither
                // onResult nor showError is called, so the view hears nothing back.
                PersonInfoBean personInfoBean = new Gson().fromJson(data, PersonInfoBean.class);
                PersonInfoBean.DataMapBean dataMap = personInfoBean.getDataMap();
                if (dataMap != null) {
                    // The event is posted before BaseMgr is touched. Each field is copied only
                    // when non-null, so a reply missing a field keeps the value BaseMgr already
                    // holds.
                    if (dataMap.getUserInfo() != null) {
                        //个人中心中个人信息更新
                        EventBus.getDefault().post(new EventCenter<>(UserFragment.EVENT_USER_INFO, dataMap.getUserInfo()));
                        //职位更新
                        if (dataMap.getUserInfo().getHead() != null) {
                            baseMgr.setPosition(dataMap.getUserInfo().getHead());
                        }
                        //组织更新
                        if (dataMap.getUserInfo().getDepartmentName() != null) {
                            baseMgr.setDepartment(dataMap.getUserInfo().getDepartmentName());
                        }
                        //性别更新
                        if (dataMap.getUserInfo().getGender() != null) {
                            baseMgr.setSex(dataMap.getUserInfo().getGender());
                        }
                    }
                    ResultView view = viewRef.get();
                    if (view != null) {
                        // The view receives the parsed DataMapBean, not the raw string, and
                        // receives it even when userInfo was null.
                        view.onResult(requestCode, dataMap);
                    }
                }
            }

            @Override
            public void onItemRemoved(int i, String s) {
            }

            @Override
            public void onItemFailed(int i, String s) {
                ResultView view = viewRef.get();
                if (view != null) {
                    // The interactor's failure text is passed through unchanged.
                    view.showError(requestCode, s);
                }
            }
        });
    }

    @Override
    public void onSubmitted(int requestCode) {
    }

    @Override
    public void loadVersion(final int requestCode) {
        interactor.loadVersion(requestCode, new ItemUpdateCallback<String>() {

            @Override
            public void onItemChanged(int i, String data) {
                handleResult(i, data);
            }

            public void handleResult(int code, String data) {

                // A null Version and a Version without a dataMap both end in the same fixed error
                // message.
                Version version = JSON.parseObject(data, Version.class);
                ResultView view = viewRef.get();
                // Parsing happens first, but nothing is reported once the view is gone.
                if (view == null) {
                    return;
                }
                if (version != null) {
                    java.util.HashMap<String, String> dataMap = version.getDataMap();
                    if (dataMap != null) {
                        // Only the "appVersion" entry is delivered; if the map lacks that key,
                        // onResult receives null.
                        String appVersion = dataMap.get("appVersion");
                        view.onResult(requestCode, appVersion);
                    } else {
                        view.showError(requestCode, "服务器异常");
                    }
                } else {
                    view.showError(requestCode, "服务器异常");
                }
            }


            @Override
            public void onItemRemoved(int i, String data) {
            }

            @Override
            public void onItemFailed(int i, String data) {
                ResultView view = viewRef.get();
                if (view != null) {
                    view.showError(requestCode, data);
                }
            }
        });
    }

    @Override
    public void loadAvatar(final int requestCode) {
        interactor.loadAvatar(requestCode, new ItemUpdateCallback<String>() {

            @Override
            public void onItemChanged(int i, String data) {
                handleResult(i, data);
            }

            public void handleResult(int code, String data) {
                // The raw reply string goes to the view before any parsing. The head-URL update
                // below runs whether or not the view still exists.
                ResultView view = viewRef.get();
                if (view != null) {
                    view.onResult(requestCode, data);
                }

                HeadPicUrlBean urlBean = new Gson().fromJson(data, HeadPicUrlBean.class);
                HeadPicUrlBean.DataMapBean dataMap = urlBean.getDataMap();
                if (dataMap == null) {
                    return;
                }
                String photo = dataMap.getPhoto();
                // A missing or empty photo returns early and leaves the stored head URL untouched.
                if (photo == null || photo.length() <= 0) {
                    return;
                }
                // Only a changed URL fires the event and is stored. For example, with "A" stored,
                // a reply of "A" does nothing, while "B" posts EVENT_HEAD_URL and stores "B", so
                // repeat loads do not re-notify.
                if (!TextUtils.equals(photo, baseMgr.getHeadNeturl())) {
                    //头像url改变，更新现存的头像url
                    EventBus.getDefault().post(new EventCenter<>(UserFragment.EVENT_HEAD_URL, dataMap.getPhoto()));
                    BaseMgr.getInstance().setHeadNeturl(dataMap.getPhoto());
                }
            }

            @Override
            public void onItemRemoved(int i, String data) {
            }

            @Override
            public void onItemFailed(int i, String data) {
                ResultView view = viewRef.get();
                if (view != null) {
                    view.showError(requestCode, data);
                }
            }
        });
    }

    @Override
    public void loadDownloadLink(final int requestCode) {
        // The indicator is hidden in handleResult only when the view still exists, and in
        // onItemFailed.
        viewRef.get().showLoading("");
        interactor.loadDownloadLink(requestCode, new ItemUpdateCallback<String>() {

            @Override
            public void onItemChanged(int i, String data) {
                handleResult(i, data);
            }

            public void handleResult(int code, String data) {
                ResultView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // A malformed body is logged and swallowed; after hideLoading the view then gets
                // no result and no error.
                try {
                    //解析json数据
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (jsonObject == null) {
                        return;
                    }
                    JSONObject dataMap = jsonObject.getJSONObject("dataMap");
                    if (dataMap == null) {
                        return;
                    }
                    String app_download_url = dataMap.getString("app_download_url");
                    // Only a non-empty value starting with "http" is delivered. Anything else, for
                    // example a value starting with "ftp", ends the request with no callback to
                    // the view.
                    if (app_download_url != null && app_download_url.length() > 0 && app_download_url.startsWith("http")) {
                        view.onResult(requestCode, app_download_url);
                    }
                } catch (JSONException e) {
                    Logger.getInstance().logException(e);
                }
            }

            @Override
            public void onItemRemoved(int i, String data) {
            }

            @Override
            public void onItemFailed(int i, String data) {
                ResultView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // The indicator is hidden before the error is shown, so the error is never shown
                // under a spinner.
                view.showError(requestCode, data);
            }
        });
    }


    @Override
    public void onStop() {

    }


    @Override
    public void onStart() {

    }



}
