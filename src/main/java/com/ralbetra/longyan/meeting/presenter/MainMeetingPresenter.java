/*
 * Loads meeting details through MeetingInfoDataSourceImpl and reports them to a ResultView. A
 * changed item is parsed as MainMeetingInfoBean JSON and its data map goes to onResult, while
 * failed or removed items become errors. Every outcome ends with hideLoading, whatever requestType
 * was.
 */
package com.ralbetra.longyan.meeting.presenter;

import android.content.Context;

import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.meeting.data.bean.MainMeetingInfoBean;
import com.ralbetra.longyan.meeting.data.network.MeetingInfoDataSource;
import com.ralbetra.longyan.meeting.data.network.MeetingInfoDataSourceImpl;
import com.ralbetra.longyan.view.base.ResultView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class MainMeetingPresenter implements MeetingInfoPresenter {
    private ResultView view;
    private MeetingInfoDataSource dataSource;

    public MainMeetingPresenter(ResultView view, Context context) {
        this.view = view;
        this.dataSource = new MeetingInfoDataSourceImpl();
    }

    /**
     * The loading indicator is shown only for requestType 1. The same requestType goes to the data
     * source, and the type each callback receives is passed on to the view, so the view can tell
     * requests apart.
     */
    @Override
    public void loadMeetingInfo(String activityId, int requestType) {
        if (requestType == 1) {
            view.showLoading("");
        }

        dataSource.getMeetingInfo(requestType, activityId, new ItemUpdateCallback() {

            @Override
            public void onItemFailed(int type, String msg) {
                view.showError(type, msg);
                view.hideLoading();
            }

            @Override
            public void onItemChanged(int type, Object data) {
                // The data is cast to String, so the data source must deliver the raw JSON body
                // here.
                parseAndShow(type, (String) data);
            }

            @Override
            public void onItemRemoved(int type, String msg) {
                view.showError(type, msg);
                view.hideLoading();
            }

            // A body Gson cannot parse, or an empty body, is reported as a failure.
            public void parseAndShow(int type, String json) {
                Gson gson = new Gson();
                MainMeetingInfoBean bean;
                try {
                    bean = gson.fromJson(json, MainMeetingInfoBean.class);
                } catch (JsonParseException e) {
                    bean = null;
                }
                if (bean == null) {
                    view.showError(type, "");
                    view.hideLoading();
                    return;
                }
                view.onResult(type, bean.getDataMap());
                view.hideLoading();
            }
        });
    }
}
