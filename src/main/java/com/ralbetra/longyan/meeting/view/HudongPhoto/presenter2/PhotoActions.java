/*
 * Contract a presenter fulfils for a view: three network requests keyed by activity id, plus
 * detachView, after which PhotoPresenter stops calling back into the view.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.presenter2;

/**
 * 互动照片Actions
 */

public interface PhotoActions {
    /**
     * @param isAutoUpload 为true时显示加载框
     */
    void uploadPhoto(String activityId, String userId, String fileName, String photoNamePostfix,
                     boolean isAutoUpload);

    void submitPhoto(String activityId, String spaceId, String userId);

    void loadPhotos(String activityId);

    /**
     * 解除与视图的绑定
     */
    void detachView();
}
