/*
 * Contract for loading the app-shop list and saving shop choices; each call reports through an
 * ItemUpdateCallback under the caller's requestCode.
 */
package com.ralbetra.longyan.interactor;

import com.ralbetra.longyan.bean.APPshopListBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;

import java.util.Map;

public interface AppShopInteractor {
    void fetchShopList(int requestCode, Map<String, Object> params, ItemUpdateCallback<APPshopListBean.DataMapEntity> callback);
    void saveShopInfo(int requestCode, Map<String,Object> params, ItemUpdateCallback callback);
}
