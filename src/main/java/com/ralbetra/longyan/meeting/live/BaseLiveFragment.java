/*
 * Base for fragments shown as pages of a pager that delays setup until the page is actually shown.
 * lazyLoad is the single entry point, reached from setUserVisibleHint(true) or from
 * onActivityCreated when this page is the current one; it does nothing until the inherited
 * rootLayout and hostContext exist. On the first successful call it runs initViews, initData,
 * initAdapter, initListeners and refreshData in that order, and after that it runs only
 * refreshData. The class also offers a loading dialog driven through a main-looper Handler and one
 * placeholder overlay view that is reused between calls.
 */
package com.ralbetra.longyan.meeting.live;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.framework.base.BaseFragment2;
import com.ralbetra.longyan.framework.base.LoadingView;
import com.calvonor.middlelib.frame.utils.LoadingDialogs;

import java.util.HashMap;

/**
 * <p/>
 * 基类Fragment
 */

public abstract class BaseLiveFragment extends BaseFragment2 implements LoadingView {

    /**
     * Holds the simple name of the runtime subclass, not of this base class.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * 当前请求的状态对话框
     */
    private Dialog loadingDialog = null;

    /**
     * 主线程Handler
     */
    private Handler mainHandler;

    private View rootView;

    /**
     * 此Fragment所在的位置
     */
    protected int position;

    /**
     * 当前ViewPager的位置
     */
    protected int currentPosition;

    /**
     * 是否第一次进入此fragment
     */
    protected boolean needsInit;

    /**
     * position是否已经被设置
     */
    protected boolean isPositionSet;

    /**
     * 占位布局
     */
    private View placeholderView;

    /**
     * Marks the position as set so that onActivityCreated can compare it with currentPosition.
     */
    public BaseLiveFragment(int position) {
        this.position = position;
        this.isPositionSet = true;
    }

    /**
     * Leaves position at 0 and isPositionSet false until setPosition is called.
     */
    public BaseLiveFragment() {

    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Set again in every onCreate, so a recreated fragment runs the full init sequence on its
        // next successful lazyLoad.
        needsInit = true;
    }

    /**
     * 这个方法是切换Fragments的时候自动执行
     *
     * @param isVisibleToUser (boolean}
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the views exist makes lazyLoad return early, and needsInit
        // stays true so a later call still does the setup.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 加载好之后才初始化
         if (position == currentPosition && isPositionSet) {
             // Covers the page that is current when the fragment is created. Both positions
             // default to 0, so a page whose position was set to 0 loads here even if
             // setCurrentPosition was never called.
             lazyLoad();
         }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (rootLayout != null && hostContext == null) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 关闭进度
        if (loadingDialog != null) {
            // Dismissed here so that a dialog still showing is not left on screen after the
            // fragment is destroyed.
            loadingDialog.dismiss();
        }
    }

    public void setPosition(int position) {
        this.position = position;
        this.isPositionSet = true;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getPosition() {
        // Returns 0 when no position was ever set, so callers cannot tell an unset position from
        // page 0.
        return isPositionSet ? position : 0;
    }

    /**
     * lazyLoad 减少重复加载数据.
     *
     */
    public void lazyLoad() {
        // Each hook has its own try block, so an exception in one is logged and the later hooks
        // still run. The outer try catches a failing refreshData on repeat visits.
        try {
            // Both must be non-null. Returning here leaves needsInit unchanged, so the full setup
            // happens on the next call that finds them ready.
            if (rootLayout == null || hostContext == null) {
                return;
            }

            if (needsInit) {
                try {
                    initViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    initAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    initListeners();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared even if some hooks threw, so a setup step that failed is not retried and
                // later visits only call refreshData.
                needsInit = false;
            } else {
                refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * initViews 初始化控件.
     */
    protected void initViews() {

    }

    /**
     * initAdapter 初始化内部用到的Adapter.
     */
    protected void initAdapter() {

    }

    /**
     * initData 初始化参数顺序 initViews -> initData -> initAdapter -> initListeners -> refreshData.
     */
    protected void initData() {

    }

    /**
     * 初始化监听
     */
    protected void initListeners() {

    }

    /**
     * 刷新数据顺序 initViews -> initData -> initAdapter -> initListeners -> refreshData.
     */
    protected void refreshData() {

    }

    /**
     * onDataLoaded 数据加载成功的返回.
     *
     * @param mDataCode  (HashMap)  the data code
     * @param mDataExtra (HashMap) the data extra
     */
    protected void onDataLoaded(HashMap<String, Object> mDataCode, HashMap<String, Object> mDataExtra) {

    }

    /**
     * findView 查找控件，封装了错误捕获.
     *
     * @param id (int) the id
     * @return (View)
     */
    public View findView(final int id) {
        // Returns null when rootLayout is not set yet, when the id is not found, or when the
        // lookup throws, so callers must check for null.
        View view = null;
        try {
            if (rootLayout != null) {
                view = rootLayout.findViewById(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // 主线程Handler
    public Handler getHandler() {
        // Created lazily on the application's main looper, so anything posted to it runs on the UI
        // thread whichever thread calls.
        if (mainHandler == null) {
            mainHandler = new Handler(MyApplication.getAppContext().getMainLooper());
        }
        return mainHandler;
    }


    // ************************************************************************
    // * 网络请求的等待提示，在主线程中执行，可直接被调用
    // ************************************************************************

    public void showLoadingDialog() {
        // Posted to the main thread. The dialog is built once with an empty message and reused by
        // later calls.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null)
                    loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(), "");
                loadingDialog.show();
            }
        });
    }

    public void dismissLoadingDialog() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Shows and dismissals go through the same handler, so they run in the order they
                // were called.
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });
    }

    /**
     * Handles three cases: with no placeholder yet, the view is added to fill the parent; with the
     * same view again, it is only made visible; with a different view, the old one is removed from
     * parent and the new one is added. Any exception is swallowed.
     */
    public void showPlaceholderView(ViewGroup parent, View view) {
        try {
            if (placeholderView == null) {
                placeholderView = view;
                // A click listener makes the overlay consume taps, so views underneath it do not
                // receive them.
                placeholderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                final ViewGroup.LayoutParams layoutParams = new
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                parent.addView(placeholderView, layoutParams);
            } else if (placeholderView == view) {
                placeholderView.setVisibility(View.VISIBLE);
            } else {
                parent.removeView(placeholderView);
                placeholderView = view;
                final ViewGroup.LayoutParams layoutParams = new
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                parent.addView(placeholderView, layoutParams);
                placeholderView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignore) {

        }
    }

    public void onReload() {
    }

    /**
     * Inflates only when no placeholder exists. If one is already set, even a different view, it
     * is just shown again and layoutId is ignored.
     */
    public void showPlaceholderLayout(ViewGroup parent, int layoutId) {
        try {
            if (placeholderView == null) {
                // Inflated without a root; the match-parent layout params are supplied in addView.
                placeholderView = layoutInflater.inflate(layoutId, null);
                placeholderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                final ViewGroup.LayoutParams layoutParams = new
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                parent.addView(placeholderView, layoutParams);
            } else {
                placeholderView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignore) {

        }
    }

    public void hidePlaceholder() {
        if (placeholderView != null) {
            // GONE keeps the view in its parent, so a later show call only has to change its
            // visibility.
            placeholderView.setVisibility(View.GONE);
        }
    }

    public void onReset() {

    }

    /**
     * By default the key is reported as not handled.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }
}
