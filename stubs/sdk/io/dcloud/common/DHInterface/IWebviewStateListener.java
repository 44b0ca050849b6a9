// Stand-in for the DCloud HTML5+ SDK (io.dcloud), which no registry serves: only the members this
// app calls. Told of a web app's main web view: id -1 = ready (arg is its IWebview), 1 = page
// loaded.
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    int ON_WEBVIEW_READY = -1;
    int ON_PAGE_FINISHED = 1;

    Object onCallBack(int id, Object arg);
}
