/*
 * Holds the auth token header name and reads the stored employee id, empty when none is saved.
 */
package com.ralbetra.newdevelop.api;

import com.ralbetra.publictools.utils.PreferenceHelper;

public class AuthSession {

    public static final String authTokenHeader = "x-auth-token";

    public static String getEmplId() {
        return PreferenceHelper.getInstance().getString("emplId", "");
    }
}
