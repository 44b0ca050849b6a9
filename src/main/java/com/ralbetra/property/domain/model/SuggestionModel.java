/*
 * Gson-mapped holder for one unique_value string, read and written through its getter and setter.
 */
package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;

public class SuggestionModel {
    @SerializedName("unique_value")
    private String unique_value;

    public String getUnique_value() {
        return unique_value;
    }

    public void setUnique_value(String unique_value) {
        this.unique_value = unique_value;
    }
}
