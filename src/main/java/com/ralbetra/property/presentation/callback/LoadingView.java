package com.ralbetra.property.presentation.callback;

/**
 * Adds a loading indicator that can be shown and hidden on top of BaseView.
 */
public interface LoadingView extends BaseView {
    /**
     * show a loading view (eg progress bar)
     */
    void showLoadingView();

    /**
     * hide the loading view above
     */
    void hideLoading();

}
