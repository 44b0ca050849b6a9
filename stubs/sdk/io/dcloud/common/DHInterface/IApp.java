// Stand-in for the DCloud HTML5+ SDK (io.dcloud), which no registry serves: only the members this
// app calls. A running web app.
package io.dcloud.common.DHInterface;

public interface IApp {
    IWebAppRootView obtainWebAppRootView();

    void setIAppStatusListener(IAppStatusListener listener);

    interface IAppStatusListener {
        void onStart();

        void onPause(IApp newApp, IApp oldApp);

        String onStoped(boolean isFinish, String enterPath);

        boolean onStop();
    }
}
