/*
 * A Serializable bean that Gson fills from a JSON image-viewer config: a start index, zoom switch
 * and limits, cache flag, background color, opacity, and a list of indexed image URLs. The
 * SerializedName annotations tie the snake_case JSON keys to the camelCase fields. Gson reads and
 * writes fields directly, so the snake_case getter and setter names have no effect on parsing.
 */
package com.ralbetra.publictools.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViewNativeImageBean implements Serializable {

    /**
     * default_index : 0
     * zoom : true/false 是否支持缩放
     * mix_zoom : 0 最小缩放比例
     * max_zoom : 100 最大缩放比例
     * cache : true 是否缓存
     * background_color : #000000  浏览背景色 ， 填写色值
     * opacity : 1 背景色透明度
     * url : [{"url":"...","index":0},{"url":"...","index":1}]
     */
    @SerializedName("default_index")
    private String defaultIndex;
    /**
     * When the JSON omits this key, Gson leaves the field at the Java default of false.
     */
    @SerializedName("zoom")
    private boolean zoom;
    /**
     * Declared as int, so the JSON value must be a whole number for Gson to parse it.
     */
    @SerializedName("mix_zoom")
    private int mixZoom;
    @SerializedName("max_zoom")
    private int maxZoom;
    @SerializedName("cache")
    private boolean cache;
    @SerializedName("background_color")
    private String backgroundColor;
    /**
     * Also an int, so a fractional opacity in the JSON would fail to parse rather than being
     * rounded.
     */
    @SerializedName("opacity")
    private int opacity;
    /**
     * Each entry carries its own index, so list order and the index values are separate pieces of
     * data.
     */
    @SerializedName("url")
    private List<UrlBean> url;

    public String getDefault_index() {
        return defaultIndex;
    }

    public void setDefault_index(String defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public boolean isZoom() {
        return zoom;
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public int getMix_zoom() {
        return mixZoom;
    }

    public void setMix_zoom(int mixZoom) {
        this.mixZoom = mixZoom;
    }

    public int getMax_zoom() {
        return maxZoom;
    }

    public void setMax_zoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public String getBackground_color() {
        return backgroundColor;
    }

    public void setBackground_color(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public List<UrlBean> getUrl() {
        return url;
    }

    public void setUrl(List<UrlBean> url) {
        this.url = url;
    }

    /**
     * Must itself be Serializable, because Java serialization of the outer bean writes every list
     * element and fails on one that is not.
     */
    public static class UrlBean implements Serializable {
        /**
         * url : 图片地址
         * index : 0
         */
        @SerializedName("url")
        private String url;
        /**
         * A missing index key gives 0, the same value as a real first image.
         */
        @SerializedName("index")
        private int index;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
