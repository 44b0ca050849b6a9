/*
 * Pages through the daily report list, ten items per request. refresh restarts at page 1 and
 * loadMore advances one page, and both go through requestPage. The shared page and loadingMore
 * fields are read again when the reply arrives. They decide whether results replace the list or
 * are appended, and which message a failure shows.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.ReportOfDayBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListPageView;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 日报列表
 *
 */

public class ReportOfDayPresenter extends BasePresenter<ListPageView<ReportOfDayBean.PageDataBean>> {

	private int page = 1;
	private int pageSize = 10;
	/**
	 * Set by refresh and loadMore before each request, and read by the callback to choose between
	 * first-page handling and appended handling.
	 */
	private boolean loadingMore;

	public ReportOfDayPresenter(ListPageView<ReportOfDayBean.PageDataBean> view, Context context) {
		super(view, context);
	}

	public void refresh() {
		page = 1;
		loadingMore = false;
		Logger.getInstance().info("tag", "刷新数据");
		requestPage();
	}

	public void loadMore() {
		// Incremented before the request so the parameter names the next page. onError undoes the
		// increment, so a failed move from page 2 to 3 leaves page at 2, and the next loadMore
		// asks for 3 again.
		page++;
		loadingMore = true;
		requestPage();
	}

	private void requestPage() {
		Map<String, Object> params = new HashMap<>();
		params.put("page", page);
		params.put("pageSize", pageSize);

		HttpUtils.getInstance().request(1, ApiUrls.dailyListUrl,
				params, this, new HttpCallback() {
					@Override
					public void onSuccess(Object response) {
						handleResponse((String) response);
					}

					@Override
					public void onError(HttpError error) {
						if (loadingMore) {
							page--;
							view.showMoreMessage("加载更多失败");
						} else {
							view.showMessage("请求出错");
						}
					}

					public void handleResponse(String response) {
						if (!TextUtils.isEmpty(response)) {
							ReportOfDayBean bean = JsonUtils.fromJson(response, ReportOfDayBean.class);
							if (bean != null && bean.data != null && bean.data.page_data != null) {
								if (!loadingMore) {
									view.showData(bean.data.page_data);
								} else {
									view.showMoreData(bean.data.page_data);
								}
								// hasNext from the page data tells the view whether further
								// loadMore calls are worthwhile.
								view.setLoading(bean.data.page_data.hasNext());
								return;
							}
						}
						if (loadingMore) {
							view.setLoading(false);
						} else {
							view.showEmpty();
						}
					}
				});
	}

}
