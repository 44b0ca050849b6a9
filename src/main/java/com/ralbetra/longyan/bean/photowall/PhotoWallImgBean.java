/*
 * Serializable record for one photo-wall image: its stored URL, its size, like and collect flags
 * and counters, and the meetingType that decides how its display URL is built.
 */
package com.ralbetra.longyan.bean.photowall;

import java.io.Serializable;

public class PhotoWallImgBean implements Serializable {
    public int id;
    public String activityId;
    public String photoName;
    public String dfsURL;
    public int photoWidth;
    public int photoHeight;
    public int sumHotPoint;
    public int pageSize;
    public String action; // 动作访问链接
    public int isCollect;
    public int isHitLike;
    public boolean isChecked;
    private String urlWithMark;//需要根据不同的类型加不同的参数
    public int meetingType;//会议类型，不同的类型加不同的参数
    /**
     * Recomputes and overwrites urlWithMark on each call. meetingType 0 gives dfsURL + "!", and
     * any other value gives dfsURL + "?platform=" + meetingType, so 3 yields dfsURL followed by
     * "?platform=3".
     */
    public String getUrlWithMark() {
        // 0 需要加！；其他类型加platform 此参数
        if (meetingType == 0) {
            urlWithMark = dfsURL + "!";
        }else{
            urlWithMark = dfsURL + "?platform=" + meetingType;
        }
        return urlWithMark;
    }
}
