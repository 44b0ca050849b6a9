/*
 * Shows the user list loaded by UserListPresenter, and swaps to an empty view when that list is
 * empty or null. The fragment registers itself as the presenter's IndexedValueView, and the
 * presenter reports back through showLoadingView, hideLoading, showItem and showText. The inflated
 * view is cached in a field and returned again on later onCreateView calls, detached from its old
 * parent first, so the widgets and the adapter outlive view recreation. Loads start when the
 * fragment becomes visible, on resume while it is visible, and on pull-to-refresh.
 */
package com.ralbetra.property.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralbetra.property.R;
import com.ralbetra.property.presentation.callback.IndexedValueView;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.UserListPresenter;
import com.ralbetra.property.presentation.view.adapter.RepairSendAdapter;
import com.ralbetra.property.presentation.view.base.BaseFragment2;
import com.ralbetra.property.presentation.view.weight.NotifyTitleView;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.ralbetra.publictools.utils.ToastHelper;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RepairNotifyFragment extends BaseFragment2 implements IndexedValueView {

    @Inject
    UserListPresenter presenter;

    WyPtrClassicFrameLayout refreshLayout;
    LoadMoreRecyclerView recyclerView;
    RepairSendAdapter adapter;
    RelativeLayout emptyView;
    NotifyTitleView notifyTitle;

    /**
     * Kept across onCreateView calls so the same widget tree and listeners are returned;
     * recyclerView, emptyView and the other widgets are looked up only on the first inflation.
     */
    private View cachedView;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Set on every view creation, before any load can start, so that results reach this
        // fragment and use a current context.
        presenter.setView(this);
        presenter.setContext(getContext());
        if (cachedView != null) {
            // A view can have only one parent, so the cached view must leave the container it was
            // last attached to; otherwise attaching it again throws.
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            view = cachedView;
        } else {
            cachedView = inflater.inflate(R.layout.property_fragment_recyeler, null);
            recyclerView = (LoadMoreRecyclerView) cachedView.findViewById(R.id.loadMoreRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setNoLoadMoreHideView(true);
            // No load-more listener is set; the list is only ever reloaded whole.
            recyclerView.setHasLoadMore(false);

            emptyView = (RelativeLayout) cachedView.findViewById(R.id.fragment_rl_empty);
            notifyTitle = (NotifyTitleView) cachedView.findViewById(R.id.fragment_notify);

            refreshLayout = (WyPtrClassicFrameLayout) cachedView.findViewById(R.id.pullToRefreshFrameLayout);
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Pull-to-refresh passes 2, while visibility and resume pass 1; the presenter
                    // decides what these values mean.
                    presenter.loadUserList(2);
                }
            });

            view = cachedView;
        }

        return view;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        presenter.loadUserList(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyTitle.setVisibility(View.GONE);
        // userVisible comes from the base class; without this check, a fragment that is resumed
        // but not shown would also load.
        if (userVisible) {
            presenter.loadUserList(1);
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        // Also ends any pull-to-refresh, so one call closes both the loading shown by
        // showLoadingView and the refresh header.
        refreshLayout.refreshComplete();
    }

    @Override
    public void showItem(int type, Object o) {

        // The payload arrives untyped and type is ignored; the cast expects the presenter to pass
        // an ArrayList.
        List users = (ArrayList) o;

        if (users != null && users.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The adapter is created on the first non-empty result, and later results replace its
            // items in place before a full redraw. An empty or null result only changes visibility
            // and leaves the adapter's previous items untouched.
            if (adapter == null) {
                adapter = new RepairSendAdapter(getContext(), users);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.getItems().clear();
                adapter.getItems().addAll(users);
                adapter.notifyDataSetChanged();
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showText(int type, String text) {
        // Messages are shown through ToastHelper's showProgress rather than as a list state.
        ToastHelper.getInstance().showProgress(text);
    }

}
