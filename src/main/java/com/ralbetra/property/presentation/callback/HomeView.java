/*
 * Loading view for paged screens that can show one page or a page range, report a page's error,
 * render home data and hide a page.
 */
package com.ralbetra.property.presentation.callback;

import com.ralbetra.property.data.net.api.HomeApi;

public interface HomeView extends LoadingView {

    void showPage(int page);

    void showPageRange(int min, int max);

    void showPageError(int page, Throwable throwable);

    void showHome(HomeApi.HomeRes data);

    void hidePage(int page);
}
