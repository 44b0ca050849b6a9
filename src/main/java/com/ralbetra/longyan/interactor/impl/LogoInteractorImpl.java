/*
 * Checks whether a login token is stored and reuses the user-info superclass for everything else.
 * check returns true only for a non-empty TOKEN preference, so an empty string counts as absent
 * here, while LoginInteractorImpl.hasToken treats it as present.
 */
package com.ralbetra.longyan.interactor.impl;

import android.text.TextUtils;

import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.interactor.CheckInteractor;
import com.ralbetra.publictools.utils.PreferenceHelper;

public class LogoInteractorImpl extends GetUserInfoInteractorImpl implements CheckInteractor {
    private ItemUpdateCallback<String> callback;
    public LogoInteractorImpl(ItemUpdateCallback<String> callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public boolean check() {
        String token = PreferenceHelper.getInstance().getString("TOKEN", null);
        System.out.println("LogoInteractorImpl   line30  token  " + token);
        return !TextUtils.isEmpty(token);
    }

}
