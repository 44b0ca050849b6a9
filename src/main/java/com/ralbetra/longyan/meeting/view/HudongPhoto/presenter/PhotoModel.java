/*
 * Declares the photo wall's network operations: loading a page, loading more by id list, and
 * liking a single photo.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.presenter;

import com.ralbetra.longyan.presenter.ResultCallback;

public interface PhotoModel {
    void loadPhotos(String activityId, String order, String page, String pageSize, ResultCallback callback);

    void likePhoto(String imageId, ResultCallback callback);

    void loadMorePhotos(String activityId, String idsList, String order, ResultCallback callback);
}
