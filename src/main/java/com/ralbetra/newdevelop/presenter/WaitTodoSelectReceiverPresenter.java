/*
 * Loads lists of WaitTodoSelectReceiverBean in two ways that parse the reply identically.
 * loadReceivers queries ApiUrls.fawusUrl with no parameters and tags the result 1.
 * loadReceiversByEmployee queries ApiUrls.employeeByKeyUrl for one employeeKey and tags the result
 * 2, so a view serving both can tell the replies apart. Failures of either kind end in onFail with
 * the same message.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.WaitTodoSelectReceiverBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待办--选择接收人
 *
 */

public class WaitTodoSelectReceiverPresenter extends BasePresenter<ListCallback<List<WaitTodoSelectReceiverBean>>> {

	public WaitTodoSelectReceiverPresenter(ListCallback<List<WaitTodoSelectReceiverBean>> view, Context context) {
		super(view, context);
	}

	public void loadReceivers() {
		Map<String, Object> params = new HashMap<>();

		HttpUtils.getInstance().request(0, ApiUrls.fawusUrl,
				params, this, new HttpCallback() {
					@Override
					public void onSuccess(Object response) {
						parseReceivers((String) response);
					}

					@Override
					public void onError(HttpError error) {
						view.onFail("请求出错！", error.code);
					}

					// The list comes from the data section of the wrapped reply. A parsed empty
					// list still reaches onData, while an empty body or a null parse result goes
					// to onFail.
					public void parseReceivers(String response) {
						if (!TextUtils.isEmpty(response)) {
							List<WaitTodoSelectReceiverBean> receivers = JsonUtils.listFromJson(
									new JsonResponse(response).getData(), WaitTodoSelectReceiverBean.class);
							if (receivers != null) {
								view.onData(receivers, 1);
								return;
							}
						}
						view.onFail("请求出错！", 200);
					}
				});
	}

	public void loadReceiversByEmployee(String employeeKey) {
		Map<String, Object> params = new HashMap<>();
		// The key is sent unchanged, with no check here for null or empty values.
		params.put("employeeKey", employeeKey);

		HttpUtils.getInstance().request(0, ApiUrls.employeeByKeyUrl,
				params, this, new HttpCallback() {
					@Override
					public void onSuccess(Object response) {
						parseReceivers((String) response);
					}

					@Override
					public void onError(HttpError error) {
						view.onFail("请求出错！", error.code);
					}

					// Handles the reply the same way as in loadReceivers, except that success
					// carries tag 2.
					public void parseReceivers(String response) {
						if (!TextUtils.isEmpty(response)) {
							List<WaitTodoSelectReceiverBean> receivers = JsonUtils.listFromJson(
									new JsonResponse(response).getData(), WaitTodoSelectReceiverBean.class);
							if (receivers != null) {
								view.onData(receivers, 2);
								return;
							}
						}
						view.onFail("请求出错！", 200);
					}
				});
	}

}
