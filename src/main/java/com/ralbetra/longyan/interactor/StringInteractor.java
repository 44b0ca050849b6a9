/*
 * Contract for five loads that each yield one String (share URL, version, avatar, download link,
 * person info), each delivered to an ItemUpdateCallback under its requestCode; it also inherits
 * ValueCallback.
 */
package com.ralbetra.longyan.interactor;

import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.framework.base.ValueCallback;

public interface StringInteractor extends ValueCallback {

    void loadShareUrl(int requestCode, ItemUpdateCallback<String> callback);

    void loadVersion(int requestCode, ItemUpdateCallback<String> callback);

    void loadAvatar(int requestCode, ItemUpdateCallback<String> callback);

    void loadDownloadLink(int requestCode, ItemUpdateCallback<String> callback);

    void loadPersonInfo(int requestCode, ItemUpdateCallback<String> callback);
}
