/*
 * Adds to a paged result an extra value of type V, read from the JSON key data.
 */
package com.ralbetra.property.data.net;

import com.google.gson.annotations.SerializedName;

/**
 * des:分页返回结果
 */
public class WyPageNew<T,V> extends WyPage<T> {

    @SerializedName("data")
    public V datax;
}
