/*
 * Gson fills list from the JSON key list. It stays null when that key is absent.
 */
package com.ralbetra.property.data.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * des:列表返回结果
 */
public class WyListDelegate<T> {
    @SerializedName("list")
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
