package com.ralbetra.longyan.presenter;

import com.ralbetra.longyan.presenter.base.LifecycleView;

/**
 * The user tab's requests: each load method starts one request, tagged with its requestCode.
 */
public interface ItemView extends LifecycleView {
    void loadShareUrl(int requestCode);
    void loadPersonInfo(int requestCode);
    void onSubmitted(int requestCode);
    void loadVersion(int requestCode);
    
    void loadAvatar(int requestCode);
    void loadDownloadLink(int requestCode);
}
