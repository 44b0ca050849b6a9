/*
 * Presenter contract for loading a notice detail and detaching the view.
 */
package com.ralbetra.longyan.information.presenter;

public interface NoticeDetailPresenter {
    void loadNoticeDetail(Integer noteId);
    void detachView();

}
