/*
 * Requests the menu from ApiUrls.currentAuthorityUrl with source set to app. It pulls the menuData
 * array out of the response's data section and hands it to the view as a list of HomeMenu, tagged
 * 1. Network errors go to onFail with the error's code.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.HomeMenu;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.DetailCallback;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页菜单
 *
 */

public class HomeMenuPresenter extends BasePresenter<DetailCallback<List<HomeMenu>>> {

	public HomeMenuPresenter(DetailCallback<List<HomeMenu>> view, Context context) {
		super(view, context);
	}

	public void loadMenu() {
		Map<String, Object> params = new HashMap<>();
		params.put("source", "app");

		HttpUtils.getInstance().request(0, ApiUrls.currentAuthorityUrl,
				params, this, new HttpCallback() {
					@Override
					public void onSuccess(Object response) {
						parseMenu((String) response);
					}

					@Override
					public void onError(HttpError error) {
						view.onFail("请求出错！", error.code);
					}

					// If the data object is missing, or it has no menuData key, the view gets an
					// empty list rather than a failure. So a successful response reaches onData,
					// not onFail. The menuData value is turned back into text before JsonUtils
					// maps it into HomeMenu objects.
					public void parseMenu(String response) {
						JSONObject data = JSON.parseObject(new JsonResponse(response).getData());
						Object menuJson = data == null ? null : data.get("menuData");
						List<HomeMenu> menuData = menuJson == null ? new ArrayList<HomeMenu>()
								: JsonUtils.listFromJson(menuJson.toString(), HomeMenu.class);

						view.onData(menuData, 1);
					}
				});
	}

}
