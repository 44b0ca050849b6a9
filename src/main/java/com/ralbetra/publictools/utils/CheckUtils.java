package com.ralbetra.publictools.utils;

import android.text.TextUtils;

import com.calvonor.middlelib.frame.utils.ValidationUtils;

/**
 * Checks of form input; a failed check can tell the user why in a toast.
 */
public class CheckUtils {

    /**
     * True for an 11-digit mobile number. When showToast is set, an empty or invalid number shows
     * its reason.
     */
    public static boolean checkPhone(String phone, boolean showToast) {
        String reason = null;
        if (TextUtils.isEmpty(phone)) {
            reason = "手机号码不能为空";
        } else if (!ValidationUtils.isMobileNumber(phone)) {
            reason = "请输入正确的手机号";
        }
        if (reason != null && showToast) {
            ToastHelper.getInstance().showProgress(reason);
        }
        return reason == null;
    }
}
