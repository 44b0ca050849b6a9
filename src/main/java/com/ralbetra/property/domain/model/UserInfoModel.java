/*
 * Gson fills the three strings from the snake_case JSON keys given in @SerializedName; there are
 * no setters, and a key missing from the JSON leaves its field null.
 */
package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * 物业用户信息，userType 决定首页菜单
 */
public class UserInfoModel {
    @SerializedName("user_type")
    private String userType;
    @SerializedName("market_id")
    private String marketId;
    @SerializedName("user_name")
    private String userName;

    public String getUserType() {
        return userType;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getUserName() {
        return userName;
    }
}
