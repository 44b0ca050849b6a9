package com.ralbetra.longyan.meeting.presenter;

/**
 * Contract for loading and posting an activity's questions, with detach releasing the view.
 */
public interface QuestionPresenter {
    void loadQuestions(String activityId, boolean showLoading);
    void sendQuestion(String activityId, String question);
    void detach();
}
