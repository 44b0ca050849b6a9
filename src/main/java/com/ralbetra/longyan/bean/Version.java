/*
 * Holds the version check's code, message and a String-to-String dataMap. Every value there,
 * forceUpgrade included, is text, so a caller compares strings. A key the answer lacks comes back
 * as null from get.
 */
package com.ralbetra.longyan.bean;

import java.util.HashMap;

/**
 * The version check's answer: dataMap holds appVersion, appDownloadUrl, forceUpgrade and
 * app_backup_url.
 */
public class Version {
    private int code;
    private String message;
    private HashMap<String, String> dataMap;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(HashMap<String, String> dataMap) {
        this.dataMap = dataMap;
    }
}
