/*
 * Fragment base that builds one LinearLayout root from a fixed base layout, adds an optional
 * header layout and an optional content layout, and reuses that root across view recreations.
 * onCreateView is final. It inflates the root once, detaches it from any previous parent, then
 * calls four empty hooks in order (views, data, listeners, extras) before returning it. Subclasses
 * give the content layout id and may override the header id, where -1 means none.
 */
package com.ralbetra.longyan.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralbetra.longyan.framework.R;

/**
 * 封装带头部、内容区容器的基础类。
 */
public abstract class BaseFragment2 extends Fragment {

    public Context hostContext;

    protected LayoutInflater layoutInflater;

    private View headerView;
    private View contentView;

    protected LinearLayout rootLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // hostContext is kept once set, so a value assigned before the view is created takes
        // precedence over getActivity().
        if (hostContext == null) {
            hostContext = getActivity();
        }
        //初始化View
        if (rootLayout == null) {
            // The root is inflated only the first time. Later calls return the same view tree, so
            // hook code that adds children must expect to run more than once on it.
            rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_hxlib_base, null);
            //填入标题
            if (getHeaderLayoutId() != -1) {
                headerView = inflater.inflate(getHeaderLayoutId(), null);
                rootLayout.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            //填入内容区
            if (getContentLayoutId() != -1) {
                contentView = (ViewGroup) inflater.inflate(getContentLayoutId(), null);
                // The content is added after the header. It uses MATCH_PARENT height, while the
                // header wraps its own height.
                rootLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        //从原来的父布局中移除
        ViewGroup parent = (ViewGroup) rootLayout.getParent();
        if (parent != null) {
            // A reused root may still be attached to its old container, and the framework throws
            // if a view that already has a parent is added again.
            parent.removeView(rootLayout);
        }
        //重写回调
        onCreateViews(savedInstanceState);
        // These hooks run on every onCreateView call, not only on the first inflation.
        onInitData(savedInstanceState);
        onInitListeners(savedInstanceState);
        onInitExtras(savedInstanceState);
        return rootLayout;
    }

    protected void onCreateViews(Bundle savedInstanceState) {

    }

    protected void onInitData(Bundle savedInstanceState) {

    }

    protected void onInitListeners(Bundle savedInstanceState) {

    }

    protected void onInitExtras(Bundle savedInstanceState) {

    }

    protected abstract int getContentLayoutId();

    /**
     * -1 means no header; override this with a layout id to place a header above the content.
     */
    protected int getHeaderLayoutId() {
        return -1;
    }

}
