/*
 * Base fragment that hangs a hidden loading layout on its activity's window when created and
 * removes it when destroyed. On creation it has the subclass inject from the shared app component.
 * It keeps a page position and an optional selected position. It turns visibility hints into
 * onVisible and onInvisible calls, and sends loading requests to the shared loading dialog.
 */
package com.ralbetra.property.presentation.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.property.R;
import com.ralbetra.property.data.net.ILoading;
import com.ralbetra.property.presentation.app.AppContainer;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.util.LoadingDialogUtil;

/**
 * Fragment的基类
 */
public abstract class BaseFragment2 extends Fragment implements ILoading {

    public final String simpleName = getClass().getSimpleName();
    private View loadingView;

    protected int position;

    protected int selectedPosition;
    protected boolean hasSelectedPosition;// 是否已设置选中位置
    protected boolean dataLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before injection and needs getActivity(), because the loading layout is attached to
        // the activity's decor view rather than to this fragment's views.
        addLoadingView();
        injectComponent(AppContainer.getInstance().getComponent());
        dataLoaded = true;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        hasSelectedPosition = true;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns 0 until setSelectedPosition has run once, even if a subclass assigned
     * selectedPosition directly, since only the setter raises hasSelectedPosition.
     */
    public int getSelectedPosition() {
        return hasSelectedPosition ? selectedPosition : 0;
    }

    protected abstract void injectComponent(AppComponent appComponent);

    protected boolean userVisible = false;

    private void addLoadingView() {
        if (loadingView == null) {
            // Inflating against the decor view with attachToRoot false gives the layout that
            // parent's layout params; the addView below then attaches it.
            ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            loadingView = getActivity().getLayoutInflater().inflate(R.layout.property_loading_progress, decorView, false);
            decorView.addView(loadingView);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The layout lives in the activity's window, not in this fragment's view tree, so it must
        // be detached here or it would stay on the activity after the fragment is gone.
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView = null;
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // onVisible fires only when the fragment is also resumed, while onInvisible fires on any
        // false hint, resumed or not.
        if (isVisibleToUser && isResumed()) {
            onVisible();
        } else if (!isVisibleToUser)
            onInvisible();
    }

    public void onInvisible() {
    }

    public void onVisible() {
    }

    @Override
    public void showLoading() {
        LoadingDialogUtil.showLoadingDialog(getContext(), false);
    }

    @Override
    public void dismissLoading() {
        LoadingDialogUtil.dismissLoadingDialog();
    }

}
