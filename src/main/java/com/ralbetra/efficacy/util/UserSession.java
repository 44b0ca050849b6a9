package com.ralbetra.efficacy.util;

import com.ralbetra.publictools.utils.PreferenceHelper;

public class UserSession {
    /**
     * Both values are read once, when the class loads, and kept for the life of the process.
     */
    static String token = PreferenceHelper.getInstance().getString("TOKEN", "");
    static String employeeId = PreferenceHelper.getInstance().getString("emplId", "");

    public static String getToken() {
        return token;
    }

    public static String getEmployeeId() {
        return employeeId;
    }
}
