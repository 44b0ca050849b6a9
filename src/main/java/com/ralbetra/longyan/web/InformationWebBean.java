/*
 * A Serializable holder of article fields with plain getters and setters and no checks. Strings
 * stay null, numbers stay 0 and the flag stays false until they are set.
 */
package com.ralbetra.longyan.web;

import java.io.Serializable;

/**
 * An information article as handed to WebActivity (extra "information"): what its title bar shows,
 * counts and shares.
 */
public class InformationWebBean implements Serializable {
    private String detailTitle;
    /** the formatted date */
    private String data;
    private String cover;
    private String summary;
    private String shareUrl;
    /**
     * An int id, separate from the String serialNumber. Both are stored exactly as given.
     */
    private int id;
    private String serialNumber;
    /**
     * Held as given, since nothing in this class increments or otherwise updates the count.
     */
    private int readCount;
    private boolean shareStatus;

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    /**
     * The boolean getter uses the "is" prefix, the JavaBean form for a boolean field, while its
     * setter keeps "set".
     */
    public boolean isShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(boolean shareStatus) {
        this.shareStatus = shareStatus;
    }
}
