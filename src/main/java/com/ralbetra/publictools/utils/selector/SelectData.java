/*
 * Gson model for the picker parameters. The JSON keys titleText, okText, defaultValue and
 * selectData map onto the fields of the same names, and selectData is a list of Item entries. A
 * key that is absent from the JSON leaves its field null.
 */
package com.ralbetra.publictools.utils.selector;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectData {
    @SerializedName("titleText")
    private String titleText;
    @SerializedName("okText")
    private String okText;
    @SerializedName("defaultValue")
    private String defaultValue;
    @SerializedName("selectData")
    private List<Item>selectData;

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getOkText() {
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<Item> getSelectData() {
        return selectData;
    }

    public void setSelectData(List<Item> selectData) {
        this.selectData = selectData;
    }

    /**
     * One option: text is shown in the row, while value is what the page receives on confirm and
     * what defaultValue is compared against.
     */
    public static class Item{
        @SerializedName("text")
        private String text;
        @SerializedName("value")
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
