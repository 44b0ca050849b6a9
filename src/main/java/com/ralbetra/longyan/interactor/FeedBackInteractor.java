/*
 * Contract for feedback: load the available feedback types, and submit one feedback JSON object;
 * both answer through an ItemUpdateCallback tagged with requestCode.
 */
package com.ralbetra.longyan.interactor;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.bean.FeedBackTypeBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;

import java.util.List;

public interface FeedBackInteractor {
    void loadFeedbackTypes(int requestCode,ItemUpdateCallback<List<FeedBackTypeBean>> callback);
    void submitFeedback(int requestCode,JSONObject feedback,ItemUpdateCallback callback);
}
