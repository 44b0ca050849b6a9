/*
 * Gson fills data from the top-level data key; T is the type of the single item.
 */
package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * 单条数据的返回结果
 */
public class BaseData<T> {
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
