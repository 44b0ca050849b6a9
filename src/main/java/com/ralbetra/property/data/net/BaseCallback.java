/*
 * Adapts a Retrofit Callback for responses wrapped in ResDelegate into three hooks that subclasses
 * override: onSuccess, onFailure(Throwable) and onFinish. Callers chain withComponent and
 * isFragment to bind the call to an Activity or Fragment, errorToast to allow error toasts, and
 * withLoading to show a progress indicator at once. When the result arrives, onResponse or
 * onFailure unpacks it and chooses success or failure. Every path that passes the lifecycle checks
 * ends with onFinish, which hides the indicator.
 */
package com.ralbetra.property.data.net;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralbetra.property.presentation.app.AppContainer;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回调对象
 * 封装了业务逻辑
 */
public class BaseCallback<T> implements Callback<ResDelegate<T>> {

    private Activity activity;
    private Fragment fragment;
    /**
     * Selects whether the lifecycle checks use activity or fragment. It defaults to false, so a
     * Fragment-bound callback must also call isFragment(true).
     */
    private boolean isFragment;


    private boolean withLoading;
    private ILoading loading;
    private boolean showToast;

    public BaseCallback<T> withComponent(Activity activity) {
        this.activity = activity;
        return this;
    }

    public BaseCallback<T> withComponent(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public BaseCallback<T> isFragment(boolean isfragment) {
        this.isFragment = isfragment;
        return this;
    }

    /**
     * 调用该方法显示滚动条及后续所需参数
     *
     * @param loading     滚动条接口
     * @param cancelable  滚动条是否可消失
     */
    public BaseCallback<T> withLoading(ILoading loading, boolean cancelable) {
        // showLoading runs immediately, so withComponent and isFragment must be set before this
        // call. Otherwise the owner checks in showLoading fail and nothing is shown.
        if (loading == null) {
            this.withLoading = false;
        } else {
            this.loading = loading;
            this.withLoading = true;
            showLoading();
        }
        return this;
    }

    public BaseCallback<T> errorToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    private void showLoading() {
        if (withLoading) {
            if (isFragment) {
                if (fragment != null && !fragment.isDetached()) {
                    if (loading != null) {
                        loading.showLoading();
                    }
                }
            } else {
                if (activity != null && !activity.isFinishing()) {
                    if (loading != null) {
                        loading.showLoading();
                    }
                }
            }
        }
    }

    private void toast(String msg) {
        Toast.makeText(AppContainer.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only BizException and IOException produce a toast. Any other Throwable, such as the one
     * built for an empty body, reaches here but shows nothing.
     */
    protected void onFailure(Throwable t) {
        if (!shouldShowError()) {
            return;
        }
        if (t instanceof BizException) {
            toast(t.getMessage());
        } else if (t instanceof IOException) {
            toast("网路不给力，请稍后再试！");
        }
    }

    protected void onSuccess(T model) {
    }

    /**
     * Dismisses only while the owner is still alive, using the same checks as showLoading.
     */
    protected void onFinish() {
        if (withLoading) {
            if (isFragment) {
                if (fragment != null && !fragment.isDetached()) {
                    if (loading != null) {
                        loading.dismissLoading();
                    }
                }
            } else {
                if (activity != null && !activity.isFinishing()) {
                    if (loading != null) {
                        loading.dismissLoading();
                    }
                }
            }
        }
    }

    /**
     * 是否需要报错
     * 如果页面上有提示某一个界面可以重载此方法，返回false
     */
    public boolean shouldShowError() {
        // Returns the errorToast flag, which stays false until errorToast(true) is called.
        return showToast;
    }


    @Override
    public void onResponse(Call<ResDelegate<T>> call, Response<ResDelegate<T>> response) {
        // Each check looks only at the component that matches isFragment. A response for a
        // finishing Activity or a detached Fragment is dropped, and no hook runs, not even
        // onFinish.
        if (activity != null && !isFragment && activity.isFinishing()) {
            return;
        }
        if (fragment != null && isFragment && fragment.isDetached()) {
            return;
        }
        // The checks run in order: a null body, a code other than 200, then null data each go to
        // onFailure and then onFinish. Only code 200 with non-null data reaches onSuccess. For
        // example, code 200 with null data and an empty msg produces BizException("200", fixed
        // server-error text).
        ResDelegate<T> resDelegate = response.body();
        if (resDelegate == null) {
            onFailure(new Throwable("empty body for request " + call.request().toString()));
            onFinish();
            return;
        }
        if (resDelegate.getCode() != 200) {
            // The numeric code becomes the first BizException argument as a string, and the server
            // msg becomes the second.
            onFailure(new BizException(String.valueOf(resDelegate.getCode()), resDelegate.getMsg()));
            onFinish();
            return;
        }
        if (resDelegate.getData() != null) {
            onSuccess(resDelegate.getData());
            onFinish();
            return;
        } else {
            String message = "服务器异常";
            if (!TextUtils.isEmpty(resDelegate.getMsg())) {
                message = resDelegate.getMsg();
            }
            onFailure(new BizException(resDelegate.getCode() + "", message));
            onFinish();
        }
    }


    @Override
    public void onFailure(Call<ResDelegate<T>> call, Throwable t) {
        // This path checks only the Activity, whatever isFragment is set to.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        onFailure(t);
        onFinish();
    }
}
