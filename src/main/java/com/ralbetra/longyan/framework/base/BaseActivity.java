/*
 * Base activity that locks the screen to portrait, sets a translucent status bar, optionally joins
 * EventBus, inflates the subclass layout with ButterKnife binding and listens for connectivity
 * changes. Subclasses supply the layout id, the EventBus flag and their view setup. onCreate calls
 * these in a fixed order: EventBus registration, intent extras, layout, network receiver, then
 * initViewsAndEvents. onDestroy unbinds the views, leaves EventBus and unregisters the receiver.
 * The class also implements LoadingView with toasts and a loading dialog, and offers readyGo
 * helpers that start other activities with optional extras.
 */
package com.ralbetra.longyan.framework.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.receiver.NetworkChangedReceiver;
import com.ralbetra.longyan.framework.receiver.NetworkStateListener;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.LyNavigationBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends BaseAppCompatActivity implements LoadingView, NetworkStateListener {
    protected Context mContext = null;
    private Unbinder unbinder;
    protected LyNavigationBar mToolbar;
    private NetworkChangedReceiver mNetworkChangedReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // isBindEventBusHere is read again in onDestroy to unregister, so it should return the
        // same value both times or registration and unregistration get out of step.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        // getBundleExtras runs before the layout is set, so overrides can read arguments but
        // cannot touch views yet.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        // A layout id of 0 stops creation with IllegalArgumentException. The id is fetched twice,
        // so the override should return a constant.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        // mContext is set only after the layout is inflated, so code that runs earlier in
        // onCreate, such as getBundleExtras, still sees it as null.
        mContext = this;
        mNetworkChangedReceiver = new NetworkChangedReceiver();
        // The activity itself receives the receiver's network callbacks, which are the
        // onNetWorkAvailable and onNetWorkDisabled hooks below.
        mNetworkChangedReceiver.setListener(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkChangedReceiver, intentFilter);
        // Called last so that subclasses can use bound views, parsed extras and mContext.
        initViewsAndEvents();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call binds ButterKnife again, and only the latest Unbinder is kept
        // for onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // Null events are dropped here, so onEventComming overrides always get a non-null
        // EventCenter.
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        // The receiver is null only if onCreate stopped before creating it.
        if (mNetworkChangedReceiver != null) {
            unregisterReceiver(mNetworkChangedReceiver);
        }
    }


    /**
     * The default handler only logs the event code, and subclasses override it to react.
     */
    protected void onEventComming(EventCenter eventCenter) {
        Logger.getInstance().debug("onEventComming", eventCenter.getEventCode());
    }

    /**
     * The default only logs the extras; overrides read arguments here, before any view exists.
     */
    protected void getBundleExtras(Bundle extras) {
        Logger.getInstance().debug("bundleExtras", extras.toString());
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract boolean isBindEventBusHere();

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Both showError and showException ignore errorCode and pass only the message to
        // ToastHelper.
        ToastHelper.getInstance().showProgress(errorMsg);
    }

    @Override
    public void showException(int errorCode, String errorMsg) {
        ToastHelper.getInstance().showProgress(errorMsg);
    }

    @Override
    public void showNetError() {
        ToastHelper.getInstance().showProgress("网络连接不稳定...");
    }

    @Override
    public void showLoading(String s) {
        // Null or empty text falls back to the default loading label, and the dialog is shown with
        // the same flags in either case.
        if (TextUtils.isEmpty(s)) {
            LoadingDialog2.show(this, false, "加载中...", true);
        } else {
            LoadingDialog2.show(this, false, s, true);
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss();
    }


    /**
     * The readyGo variants start the target activity. The Bundle overloads copy extras only when
     * the bundle is non-null.
     */
    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Finishes this activity right after starting the next one, so it leaves the back stack.
     */
    protected void readyGoThenKill(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /**
     * The result comes back through onActivityResult with the same requestCode.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    public void setTitle(String title) {
        // mToolbar is not assigned in this class, so a subclass must set it before calling
        // setTitle, or this throws NullPointerException.
        mToolbar.setTitlText(title);
    }


    /**
     * Connectivity hooks from NetworkStateListener, left empty for subclasses to override.
     */
    @Override
    public void onNetWorkAvailable() {

    }

    @Override
    public void onNetWorkDisabled() {

    }
}
