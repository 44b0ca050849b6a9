/*
 * Loads the home configuration list from UrlConfig.unionBaseUrl plus /config/list, using selector
 * 0 and an empty body, and forwards the outcome to an ErrorCallback. The raw body goes to
 * onResult, and an HTTP error goes to onFailure with code 0 and its message.
 */
package com.example.laborunion.model.impl;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.publictools.utils.Logger;
import com.example.laborunion.api.LaborHttpClient;
import com.example.laborunion.api.UrlConfig;
import com.example.laborunion.model.HomeConfigLoader;
import com.example.laborunion.presenter.ErrorCallback;

public class HomeConfigLoaderImpl implements HomeConfigLoader {
    @Override
    public void loadConfig(final ErrorCallback callback) {
        String url = UrlConfig.unionBaseUrl + "/config/list";
        LaborHttpClient.getInstance().requestWithJsonBody(0, url, null, "", this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                Logger.getInstance().info("工会员工接口" ,"首页配置表   onSuccess" + data);
                // The fixed 200 says only that the HTTP call succeeded. Any server-side code
                // inside data must be read by the caller.
                callback.onResult(200, data);
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().error("工会员工接口" ,"首页配置表   onError" + error.getMessage());
                callback.onFailure(0,error.getMessage());
            }
        });
    }
}
