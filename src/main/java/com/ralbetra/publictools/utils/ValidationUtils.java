package com.ralbetra.publictools.utils;

import android.text.TextUtils;

/**
 * Input checks for forms; a failed check says why.
 */
public class ValidationUtils {

    /**
     * The message is left to the caller when showMessage is false.
     */
    public static boolean isPhoneValid(String phone, boolean showMessage) {
        boolean valid = phone != null
                && com.calvonor.middlelib.frame.utils.ValidationUtils.isMobileNumber(phone.replace(" ", ""));
        if (!valid && showMessage) {
            ToastHelper.getInstance().showProgress("请输入正确的手机号");
        }
        return valid;
    }

    public static boolean isPwdValid(String password) {
        return ValidateUtils.checkPassword(password);
    }

    /**
     * The new password, entered twice: valid, and the same both times.
     */
    public static boolean isPwdMatch(String password, String again) {
        if (!isPwdValid(password)) {
            return false;
        }
        if (!TextUtils.equals(password, again)) {
            ToastHelper.getInstance().showProgress("两次输入的密码不一致");
            return false;
        }
        return true;
    }
}
