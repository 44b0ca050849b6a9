/*
 * Holds a location record: a numeric id, its description, the market it belongs to by id and name,
 * and who created it and when, all but the id as strings. Besides the empty constructor, a full
 * constructor sets every field in declaration order. Each field has a plain getter and setter, and
 * no method checks or converts a value.
 */
package com.ralbetra.longyan.publicdata.data.db;

/**
 * A place of a market where tasks are done.
 */
public class Location {
    /**
     * A primitive long, so an unset id reads as 0.
     */
    private long id;
    private String locationDescribe;
    private String createId;
    private String marketId;
    /**
     * Kept as text, and its format is not checked here.
     */
    private String createDate;
    private String marketName;
    private String createName;

    public Location() {
    }

    /**
     * Arguments follow the field order. Everything after id is a String, so swapped arguments such
     * as marketId and marketName compile without warning.
     */
    public Location(long id, String locationDescribe, String createId, String marketId, String createDate, String marketName, String createName) {
        this.id = id;
        this.locationDescribe = locationDescribe;
        this.createId = createId;
        this.marketId = marketId;
        this.createDate = createDate;
        this.marketName = marketName;
        this.createName = createName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }
}
