/*
 * Contract for the photo wall: upload a photo described by a JSON object, load the wall data, and
 * load a list of photo images. Each call passes its requestCode back through a typed
 * ItemUpdateCallback, so one receiver can tell the replies apart.
 */
package com.ralbetra.longyan.interactor;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.bean.photowall.PhotoWallImgBean;
import com.ralbetra.longyan.bean.photowall.PhotoWallListBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.framework.http.HttpResult;

import java.util.List;
import java.util.Map;

public interface PhotoWallInteractor {
    void uploadPhoto(int requestCode, JSONObject params, ItemUpdateCallback<HttpResult<Boolean>> callback);

    void loadPhotoWall(int requestCode, Map<String,Object> params, ItemUpdateCallback<PhotoWallListBean> callback);

    void loadPhotoList(int requestCode, Map<String,Object> params, ItemUpdateCallback<List<PhotoWallImgBean>> callback);
}
