/*
 * Loads detail data for the shared pending-task and process detail screen. loadDetail picks its
 * endpoint and key parameter by type, parses the reply as a BaseWaitTodoBean, and sends its data
 * to onData or reports onFail. loadOfficialDetail fetches a separate official detail by id. It
 * reports every outcome through showOfficialDetail, passing null when the request fails, the body
 * is empty or parsing throws.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.base.BaseWaitTodoBean;
import com.ralbetra.newdevelop.bean.detail.OfficialDetailBean;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.OfficialDetailCallback;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 待办、流程通用详情页
 *
 */

public class WaitTodoDetailPresenter extends BasePresenter<OfficialDetailCallback<WaitTodoDetailBean>> {

	public WaitTodoDetailPresenter(OfficialDetailCallback<WaitTodoDetailBean> view, Context context) {
		super(view, context);
	}

	public void loadDetail(String key, String procCode, int type) {
		Map<String, Object> params = new HashMap<>();

		String url;
		// Type 1 looks the node up by serial number and type 2 by process instance id, both
		// together with procCode. Any other type returns here, so no request is made and the view
		// gets no callback.
		switch (type) {
			case 1:
				url = ApiUrls.approveNodeUrl;
				params.put("serialNumber", key);
				params.put("procCode", procCode);
				break;
			case 2:
				url = ApiUrls.startedProcNodesUrl;
				params.put("procInstId", key);
				params.put("procCode", procCode);
				break;
			default:
				return;
		}
		HttpUtils.getInstance().request(0, url, params, this, new HttpCallback() {
			@Override
			public void onSuccess(Object response) {
				parseDetail((String) response);
			}

			@Override
			public void onError(HttpError error) {
				view.onFail("请求失败", error.code);
			}

			public void parseDetail(String response) {
				if (!TextUtils.isEmpty(response)) {
					BaseWaitTodoBean bean = JsonUtils.fromJson(response, BaseWaitTodoBean.class);
					if (bean != null && bean.data != null) {
						view.onData(bean.data, 1);
						return;
					}
				}
				view.onFail("请求失败", 200);
			}
		});
	}

	public void loadOfficialDetail(int officialPhaseId) {
		Map<String, Object> params = new HashMap<>();
		params.put("id", officialPhaseId);

		// Unlike the other requests, this one passes null instead of the presenter as the fourth
		// argument.
		HttpUtils.getInstance().request(0, ApiUrls.officialDetailUrl, params, null, new HttpCallback() {
			@Override
			public void onSuccess(Object response) {
				parseOfficialDetail((String) response);
			}

			@Override
			public void onError(HttpError error) {
				view.showOfficialDetail(null);
			}

			public void parseOfficialDetail(String response) {
				// Parsing the wrapped data section can throw on malformed input. The catch turns
				// that into the same null result as an empty reply, so the view still gets a
				// callback.
				try {
					if (!TextUtils.isEmpty(response)) {
						OfficialDetailBean bean = JsonUtils.fromJson(
								new JsonResponse(response).getData(), OfficialDetailBean.class);
						if (bean != null) {
							view.showOfficialDetail(bean);
							return;
						}
					}
					view.showOfficialDetail(null);
				} catch (Exception e) {
					e.printStackTrace();
					view.showOfficialDetail(null);
				}
			}
		});
	}

}
