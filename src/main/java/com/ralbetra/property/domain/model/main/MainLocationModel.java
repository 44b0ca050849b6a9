/*
 * Holds one location record that Gson fills from JSON, where each SerializedName annotation ties a
 * snake_case key to a field. Every field has a plain getter and setter, with no validation or
 * logic. Values pass through exactly as received, and any String field whose key is missing from
 * the JSON stays null.
 */
package com.ralbetra.property.domain.model.main;

import com.google.gson.annotations.SerializedName;

public class MainLocationModel {
    @SerializedName("location_describe")
    private String locationDescribe;
    @SerializedName("create_id")
    private String createId;
    @SerializedName("market_id")
    private String marketId;
    /**
     * id is a primitive int, so JSON without an id key leaves it at 0 rather than null, and that
     * cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("market_name")
    private String marketName;
    @SerializedName("create_name")
    private String createName;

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

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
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
