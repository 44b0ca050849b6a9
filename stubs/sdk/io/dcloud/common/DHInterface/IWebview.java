// Stand-in for the DCloud HTML5+ SDK (io.dcloud), which no registry serves: only the members this
// app calls. A web view of a running web app.
package io.dcloud.common.DHInterface;

public interface IWebview {
    String obtainFullUrl();

    void evalJS(String js);

    IApp obtainApp();
}
