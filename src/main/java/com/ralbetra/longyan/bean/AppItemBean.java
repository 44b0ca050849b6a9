/*
 * Mutable record of one app entry, used by both the home grid and the app store lists. It holds
 * identity and label, icon and launch address, the container and preload path it opens with, extra
 * parameters, and ordering and status data. Every field has a plain getter and setter with no
 * checks. The class is Serializable, and all its fields are String or Integer, so an item can
 * travel as one object.
 */
package com.ralbetra.longyan.bean;

import java.io.Serializable;

/**
 * One app of the home grid and the app store: what it is, where it opens, and in which container.
 */
public class AppItemBean implements Serializable {
    private String itemId;
    private String itemName;
    private String itemIcon;
    private String itemUrl;
    private String itemSchema;
    /**
     * The type is a boxed Integer, unlike the String fields around it, so it stays null when never
     * set; unboxing it into an int then throws a NullPointerException, so callers test for null
     * first.
     */
    private Integer itemType;
    private String launchContainer;
    private String preLoadPath;
    private String itemParams;
    private String trackName;
    /**
     * The order id is held as a String; ordering done on it as text puts "10" before "9", so
     * numeric order needs a parse first.
     */
    private String orderId;
    private String status;
    private String lableShowName;
    private String itemDescribe;
    /**
     * The minimum version is a String too; comparing versions such as "1.10" and "1.9" as plain
     * text puts them in the wrong order, so they need splitting into numbers before comparing.
     */
    private String minVersion;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getItemSchema() {
        return itemSchema;
    }

    public void setItemSchema(String itemSchema) {
        this.itemSchema = itemSchema;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public String getLaunchContainer() {
        return launchContainer;
    }

    public void setLaunchContainer(String launchContainer) {
        this.launchContainer = launchContainer;
    }

    public String getPreLoadPath() {
        return preLoadPath;
    }

    public void setPreLoadPath(String preLoadPath) {
        this.preLoadPath = preLoadPath;
    }

    public String getItemParams() {
        return itemParams;
    }

    public void setItemParams(String itemParams) {
        this.itemParams = itemParams;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLableShowName() {
        return lableShowName;
    }

    public void setLableShowName(String lableShowName) {
        this.lableShowName = lableShowName;
    }

    public String getItemDescribe() {
        return itemDescribe;
    }

    public void setItemDescribe(String itemDescribe) {
        this.itemDescribe = itemDescribe;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }
}
