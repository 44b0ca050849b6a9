/*
 * Uploads an avatar image from a path and queries the current avatar.
 */
package com.ralbetra.longyan.presenter;

public interface AvatarPresenter {

    void uploadAvatar(String path);

    void queryAvatar();
}
