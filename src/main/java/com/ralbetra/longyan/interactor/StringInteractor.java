package com.ralbetra.longyan.interactor;

import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.framework.base.ValueCallback;

/**
 * Each loader reports a String result through the callback, tagged with requestCode. This type is
 * itself a ValueCallback.
 */
public interface StringInteractor extends ValueCallback {

    void loadText(int requestCode, ItemUpdateCallback<String> callback);

    void loadHtml(int requestCode, ItemUpdateCallback<String> callback);

    void loadImage(int requestCode, ItemUpdateCallback<String> callback);

    void loadLink(int requestCode, ItemUpdateCallback<String> callback);

    void loadNote(int requestCode, ItemUpdateCallback<String> callback);
}
