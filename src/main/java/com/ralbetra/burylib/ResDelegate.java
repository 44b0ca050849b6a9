package com.ralbetra.burylib;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the tracking server; its "code" is 200 on success.
 */
public class ResDelegate<T> {
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }
}
