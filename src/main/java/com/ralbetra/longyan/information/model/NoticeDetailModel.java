/*
 * Contract for loading one notice's detail by its integer id.
 */
package com.ralbetra.longyan.information.model;

import com.ralbetra.longyan.presenter.ResultCallback;

public interface NoticeDetailModel {
    void loadNoticeDetail(Integer noteId, ResultCallback callback);
}
