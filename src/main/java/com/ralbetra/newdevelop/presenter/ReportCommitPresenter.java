/*
 * Submits one daily report by sending the six arguments unchanged as parameters to
 * ApiUrls.dailyCommitUrl. The parsed ReportCommitBean is passed to the view only when the server
 * accepts it. Transport errors and rejected or unreadable replies both end in onFail with the same
 * message.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.ReportCommitBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交日报
 *
 */

public class ReportCommitPresenter extends BasePresenter<ListCallback<ReportCommitBean>> {

	public ReportCommitPresenter(ListCallback<ReportCommitBean> view, Context context) {
		super(view, context);
	}

	public void submitDailyReport(String id, String daily_content, String year, String month,
								  String day, String _index) {
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		params.put("daily_content", daily_content);
		params.put("year", year);
		params.put("month", month);
		params.put("day", day);
		params.put("_index", _index);

		HttpUtils.getInstance().request(1, ApiUrls.dailyCommitUrl,
				params, this, new HttpCallback() {
					@Override
					public void onSuccess(Object response) {
						parseSubmitResult((String) response);
					}

					@Override
					public void onError(HttpError error) {
						view.onFail("提交失败！", error.code);
					}

					// Success needs a non-empty body that parses and has both code 200 and ok set.
					// For example, a reply with code 200 and ok false still falls through to the
					// failure call below, which passes 200 as its code.
					public void parseSubmitResult(String response) {
						if (!TextUtils.isEmpty(response)) {
							ReportCommitBean bean = JsonUtils.fromJson(response, ReportCommitBean.class);
							if (bean != null && bean.code == 200 && bean.ok) {
								view.onData(bean, 1);
								return;
							}
						}
						view.onFail("提交失败！", 200);
					}
				});
	}

}
