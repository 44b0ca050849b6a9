/*
 * Gson fills title and content from same-named keys. Implementing Serializable lets instances go
 * through Java serialization.
 */
package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 帮助内容：标题与 HTML 正文
 */
public class HelpContentModel implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
