/*
 * Gson-mapped, serializable record of one photo's like state: whether the current user has liked
 * it, its like count, id, image URL and pixel size. It only holds values; nothing here checks them
 * or keeps the count in step with the like flag.
 */
package com.ralbetra.publictools.utils.imagebrowser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeetingLikeBean implements Serializable {
    /**
     * The JSON key is isLike while the field is like; Gson follows the annotation, so renaming the
     * field is harmless but changing the key breaks parsing.
     */
    @SerializedName("isLike")
    private boolean like;//是否已点赞
    @SerializedName("id")
    private int id;
    @SerializedName("hotCount")
    private int hotCount;//点赞数
    @SerializedName("url")
    private String url;
    @SerializedName("photoHeight")
    private int photoHeight;
    @SerializedName("photoWidth")
    private int photoWidth;


    public MeetingLikeBean(){};

    /**
     * Argument order differs from field order: width comes before height, so swapping those two
     * ints still compiles.
     */
    public MeetingLikeBean(String url, boolean like, int hotCount, int id, int photoWidth, int photoHeight){
        this.url = url;
        this.like = like;
        this.hotCount = hotCount;
        this.id = id;
        this.photoWidth = photoWidth;
        this.photoHeight = photoHeight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getHotCount() {
        return hotCount;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhotoHeight(int photoHeight){this.photoHeight = photoHeight;}

    public int getPhotoHeight(){return photoHeight;}

    public void setPhotoWidth(int photoWidth){this.photoWidth = photoWidth;}

    public int getPhotoWidth(){return photoWidth;}
}
