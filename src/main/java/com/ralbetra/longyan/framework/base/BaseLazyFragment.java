/*
 * Fragment base that delays setup until the fragment is shown. lazyLoad runs the prepare hooks and
 * onFirstLoad once, then runs onVisible on every later showing. Loading starts when the
 * user-visible hint turns true, or in onActivityCreated when an index is set and equals
 * currentIndex, which covers a pager page that is visible from the start. needsInit, reset in
 * onCreate, records whether first-time setup is still due. The class also offers view lookup, a
 * main-thread handler for the loading dialog, and activity navigation helpers.
 */
package com.ralbetra.longyan.framework.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.longyan.framework.BaseApplication;

/**
 * 封装有懒加载的基础类。
 */
public abstract class BaseLazyFragment extends BaseFragment2 {
    /**
     * currentIndex is the page the host reports as shown. index is this fragment's own page and
     * counts only when hasIndex is set.
     */
    protected int currentIndex;
    protected boolean hasIndex;
    protected int index;
    /**
     * True from onCreate until the first full lazyLoad, so a fragment that passes through onCreate
     * again repeats first-time setup.
     */
    protected boolean needsInit;
    public final String tag = getClass().getSimpleName(); // 打印tag
    protected Context context;
    private Handler handler;

    public BaseLazyFragment() {
    }

    /**
     * The framework recreates fragments with the no-argument constructor, so an index given here
     * is lost after such a recreation unless setIndex is called again.
     */
    public BaseLazyFragment(int index) {
        this.index = index;
        this.hasIndex = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsInit = true;
    }

    @Override
    protected void onCreateViews(Bundle savedInstanceState) {
        // Binds ButterKnife to the whole root, so both header and content views can be injected.
        ButterKnife.bind(this, rootLayout);
        super.onCreateViews(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before views exist. lazyLoad then does nothing, and
        // onActivityCreated covers the page that is shown first.
        if (isVisibleToUser)
            lazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: setIndex(0) with currentIndex left at its default of 0 loads on creation, while
        // index 2 with currentIndex 0 waits for the visible hint.
        if (index == currentIndex && hasIndex)
            lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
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
        // Closes any loading dialog opened through showLoadingDialog.
        LoadingDialog2.dismiss();
    }

    public void setIndex(int index) {
        this.index = index;
        this.hasIndex = true;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public int getIndex() {
        // Returns 0 when no index was set, which cannot be told apart from page 0.
        return hasIndex ? index : 0;
    }

    public void lazyLoad() {
        try {
            // Needs both the root view and a host context. Before onCreateView neither is set, so
            // early calls are ignored and needsInit stays true.
            if (rootLayout != null && hostContext != null) {
                if (needsInit) {
                    // Each hook has its own try, so one failing step still lets the later steps
                    // and onVisible run, and needsInit is cleared in any case.
                    try {
                        onPrepareViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        onPrepareData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        onPrepareListeners();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        onFirstLoad();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        onVisible();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    needsInit = false;
                } else {
                    // This onVisible call is covered only by the outer catch.
                    onVisible();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 准备View相关
     */
    protected void onPrepareViews() {

    }


    /**
     * 初始化 第一次载入
     */
    protected void onFirstLoad() {

    }

    /**
     * 当界面可见时的操作
     */
    protected void onVisible() {

    }

    /**
     * 初始化，准备额外的数据
     */
    protected void onPrepareData() {

    }

    /**
     * 准备，事件监听器等等
     */
    protected void onPrepareListeners() {

    }

    /***
     * 获取View<br>
     * 注意：非特殊情况，尽量避免使用此方法，尽量使用{@link ButterKnife}
     *
     * @param id 控件id
     * @return 找到的View，未找到时为null
     */
    public View findView(int id) {
        View view = null;
        try {
            if (rootLayout != null) {
                // Returns null before the root exists, or when the id is in neither the header nor
                // the content.
                view = rootLayout.findViewById(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * 获取主线程handler
     */
    public Handler getHandler() {
        // Created lazily on the application's main looper, so posted work runs on the UI thread
        // even when called from a background thread.
        if (handler == null)
            handler = new Handler(BaseApplication.getAppContext().getMainLooper());
        return handler;
    }


    /**
     * 显示正在加载状态
     */
    public void showLoadingDialog() {
        getHandler().post(new Runnable() {

            @Override
            public void run() {
                // Checked inside the posted task because the activity may be destroyed between
                // posting and running.
                if (getActivity() != null && !getActivity().isDestroyed())
                    LoadingDialog2.show(context, "");
            }
        });
    }

    /**
     * 重新载入。子类实现
     */
    public void onReload() {

    }

    /**
     * 按键监听。子类实现
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // The default reports false for every key.
        return false;
    }

    protected void goTo(Class<?> activityClass, Bundle bundle) {
        // Uses getActivity() as the Intent context, so this must be called while the fragment is
        // attached.
        Intent intent = new Intent(getActivity(), activityClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void goTo(Class<?> activityClass) {
        Intent intent = new Intent(getActivity(), activityClass);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {

        try {
            // Removes this fragment from its FragmentManager when its view goes away while the
            // activity is still alive. commitAllowingStateLoss avoids the exception that a normal
            // commit throws after state is saved, and the catch covers a detached fragment whose
            // getActivity() is null.
            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }
}
