// Stand-in for the DCloud HTML5+ SDK (io.dcloud), which no registry serves: only the members this
// app calls. The view tree of a running web app.
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IWebAppRootView {
    View obtainMainView();
}
