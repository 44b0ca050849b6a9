/*
 * Posts an audit submission, given as a JSON object, to ApiUrls.nodeAuditUrl as a JSON body. Two
 * entry points share the endpoint but read the reply and report outcomes differently. submitCommit
 * parses a BaseDevBean, tags success with 1 and uses a fixed error message. submitCommitWithLog
 * logs the body first, parses a CommitResultBean, tags success with 2 and forwards the HTTP
 * error's own message.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.base.BaseDevBean;
import com.ralbetra.newdevelop.bean.base.CommitResultBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.Logger;

/**
 * 待办--提交
 *
 */

public class WaitTodoCommitPresenter extends BasePresenter<ListCallback<Boolean>> {

	public WaitTodoCommitPresenter(ListCallback<Boolean> view, Context context) {
		super(view, context);
	}

	public void submitCommit(JSONObject params) {
		HttpUtils.getInstance().postJson(ApiUrls.nodeAuditUrl, params.toJSONString(), this, new HttpCallback() {
			@Override
			public void onSuccess(Object response) {
				parseCommitResult((String) response);
			}

			@Override
			public void onError(HttpError error) {
				view.onFail("提交失败", error.code);
			}

			// Only a reply whose code field is 200 counts as success, and the view then receives
			// true. An empty body, a body that fails to parse, or any other code all reach onFail.
			public void parseCommitResult(String response) {
				if (!TextUtils.isEmpty(response)) {
					BaseDevBean bean = JsonUtils.fromJson(response, BaseDevBean.class);
					if (bean != null && bean.code == 200) {
						view.onData(true, 1);
						return;
					}
				}
				view.onFail("提交失败", 200);
			}
		});
	}

	public void submitCommitWithLog(JSONObject params) {
		// The same serialised body that is posted is written to the log under this class's simple
		// name.
		Logger.getInstance().info(WaitTodoCommitPresenter.class.getSimpleName(), params.toJSONString());
		HttpUtils.getInstance().postJson(ApiUrls.nodeAuditUrl, params.toJSONString(), this, new HttpCallback() {
			@Override
			public void onSuccess(Object response) {
				parseCommitResult((String) response);
			}

			@Override
			public void onError(HttpError error) {
				view.onFail(error.getMessage(), error.code);
			}

			public void parseCommitResult(String response) {
				if (!TextUtils.isEmpty(response)) {
					CommitResultBean bean = JsonUtils.fromJson(response, CommitResultBean.class);
					if (bean != null && bean.code == 200) {
						view.onData(true, 2);
						return;
					}
				}
				view.onFail("提交失败", 200);
			}
		});
	}

}
