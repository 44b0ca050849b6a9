package com.ralbetra.efficacy.util;

import com.ralbetra.publictools.utils.PreferenceHelper;

public class UserSession {
    /**
     * The employee id is read once, when the class loads; the token is read on each call, so a later
     * login is seen.
     */
    static String employeeId = PreferenceHelper.getInstance().getString("emplId", "");

    public static String getToken() {
        return PreferenceHelper.getInstance().getString("TOKEN", "");
    }

    public static String getEmployeeId() {
        return employeeId;
    }
}
