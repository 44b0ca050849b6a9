/*
 * Gson reads id and title from same-named keys. There are no setters, so values come only from
 * deserialization.
 */
package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * 帮助列表条目
 */
public class HelpModel {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
