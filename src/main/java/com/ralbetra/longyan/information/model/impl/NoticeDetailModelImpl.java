/*
 * Requests one notice's detail by POSTing a parameter map to the notice service, holding the note
 * id and a fixed source value. The raw response is passed on, with success reported as 200 and
 * failure as 400 plus the error message.
 */
package com.ralbetra.longyan.information.model.impl;

import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.information.model.NoticeDetailModel;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailModelImpl implements NoticeDetailModel {
private String logTag="NoticeDetailModelImpl";

    @Override
    public void loadNoticeDetail(Integer noteId, final ResultCallback callback) {
        // Parameters are passed to request as a map, whereas CategoryModelImpl passes a string to
        // requestString. noteId is an Integer and may be null.
        Map<String, Object> params = new HashMap<>();
        params.put("noteId", noteId);
        params.put("source", "LY");
        // 1: POST
        HttpUtils.getInstance().request(1, ApiConstants.NOTICE_URL + "/note/view ", params, this, new HttpCallback<String>() {
            @Override
            public void onSuccess( String result) {
                // The callback runs before the log line, so if the callback throws, the log line
                // is skipped.
                callback.onSuccess( 200,result);
                Logger.getInstance().info(logTag, "onSuccess id=" + String.valueOf(noteId)+ result);
            }

            @Override
            public void onError( HttpError error) {
                callback.onError(400,error.getMessage());
                Logger.getInstance().error(logTag, "onError  id=" + String.valueOf(noteId) + error.getMessage());
            }
        });
    }
}
