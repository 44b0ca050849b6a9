/*
 * Loads and saves the user's app shop icons and reshapes icon id strings. loadShops sends the
 * density suffix and version name to AppShopInteractorImpl, and submitIcons sends a
 * comma-separated id string. Each runs under a modal LoadingDialog2 that is dismissed on success
 * or failure. filterItems and removeDuplicates are local helpers that work on comma-separated id
 * lists and make no request.
 */
package com.ralbetra.longyan.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.bean.APPshopListBean;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.interactor.AppShopInteractor;
import com.ralbetra.longyan.interactor.impl.AppShopInteractorImpl;
import com.ralbetra.longyan.presenter.base.BasePresenter;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopPresenter extends BasePresenter<ResultView> {

    private AppShopInteractor interactor;

    public ShopPresenter(ResultView view, Context context) {
        super(view, context);
        interactor = new AppShopInteractorImpl();
    }

    public void loadShops(final int type) {
        LoadingDialog2.show(context,false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ratio", AppUtils.getDensitySuffix());
        params.put("clientVersion", AppUtils.getVersionName());

        interactor.fetchShopList(type, params, new ItemUpdateCallback<APPshopListBean.DataMapEntity>() {
            @Override
            public void onItemChanged(int code, APPshopListBean.DataMapEntity shops) {
                view.onResult(type, shops);
                LoadingDialog2.dismiss();
            }

            @Override
            public void onItemRemoved(int code, String reason) {

            }

            @Override
            public void onItemFailed(int code, String error) {
                view.showError(type, error);
                LoadingDialog2.dismiss();
            }
        });
    }

    public void submitIcons(final int type, String icons) {
        HashMap<String, Object> params = new HashMap<>();
        // Removes every ",null" segment; for example, "a,null,b,null" becomes "a,b".
        if (icons.contains("null")) {
            icons = icons.replace(",null", "");
        }
        params.put("addIcons", icons);
        LoadingDialog2.show(context,false);
        interactor.saveShopInfo(type, params, new ItemUpdateCallback() {

            @Override
            public void onItemChanged(int code, Object o) {
                // Success reports a fixed confirmation text.
                view.onResult(type, "提交成功");
                LoadingDialog2.dismiss();
            }

            @Override
            public void onItemRemoved(int code, String message) {

            }

            @Override
            public void onItemFailed(int code, String error) {
                // Failure replaces the interactor's error with a fixed failure text.
                view.showError(type, " 提交失败");
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Rebuilds fullListIcons in place so it holds, in lastIcons order, the first icon matching
     * each id, and ids with no match are dropped. Example: lastIcons "3,1,9" over icons 1, 2, 3
     * leaves [3, 1]. A repeated id adds the same icon twice.
     */
    public void filterItems(String lastIcons, ArrayList<AppItemBean> fullListIcons) {
        ArrayList<AppItemBean> temp = new ArrayList<>();
        String[] split = lastIcons.split("[,]");

        for (int i = 0; i < split.length; i++) {
            for (AppItemBean icon : fullListIcons) {
                if (TextUtils.equals(split[i], icon.getItemId())) {
                    temp.add(icon);
                    break;
                }
            }
        }

        // The list is cleared only after temp is complete, because the loop above reads from it.
        fullListIcons.clear();
        fullListIcons.addAll(temp);
    }

    /**
     * Splits on commas, drops empty and "null" entries, keeps the first occurrence of each id and
     * rejoins them with commas. Example: "a,,null,b,a" gives "a,b". Input with no usable ids gives
     * an empty string.
     */
    public String removeDuplicates(String icons) {
        String[] split = icons.split("[,]");
        ArrayList<String> temp = new ArrayList<>();
        for (String str : split) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (TextUtils.equals("null", str)) {
                continue;
            }

            if (temp.indexOf(str) < 0) {
                temp.add(str);
            }
        }

        icons = "";
        for (String str : temp) {
            // The first id is added without a separator, so the result never starts or ends with a
            // comma.
            icons = (icons.length() > 0) ? (icons + "," + str) : (icons + str);
        }

        return icons;
    }
}
