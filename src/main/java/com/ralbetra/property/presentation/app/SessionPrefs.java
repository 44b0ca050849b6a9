/*
 * Reads the session token and the employee id from the private "longyan" preferences file and
 * returns an empty string when a key is absent. AppContainer.init must have run first.
 */
package com.ralbetra.property.presentation.app;

import android.content.Context;

public class SessionPrefs {
    public static final String authHeaderName = "x-auth-token";

    public static String getToken() {
        return AppContainer.getContext().getSharedPreferences("longyan", Context.MODE_PRIVATE).getString("TOKEN", "");
    }

    public static String getEmployeeId() {
        return AppContainer.getContext().getSharedPreferences("longyan", Context.MODE_PRIVATE).getString("emplId", "");
    }
}
