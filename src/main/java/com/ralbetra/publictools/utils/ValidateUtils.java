package com.ralbetra.publictools.utils;

import com.calvonor.middlelib.frame.utils.ValidationUtils;

/**
 * Input checks that tell the user what is wrong.
 */
public class ValidateUtils {

    public static boolean checkPhone(String phone) {
        if (phone == null || !ValidationUtils.isMobileNumber(phone.replace(" ", ""))) {
            ToastHelper.getInstance().showProgress("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 6 to 20 characters, not only digits, with at least two of digits, letters and symbols.
     */
    public static boolean checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            ToastHelper.getInstance().showProgress("密码长度为6-20位");
            return false;
        }
        if (!ValidationUtils.isValidPassword(password)) {
            ToastHelper.getInstance().showProgress("密码格式错误，请输入大小写字母、数字组合。");
            return false;
        }
        return true;
    }
}
