package com.ralbetra.longyan.meeting.presenter;

/**
 * Contract for loading a meeting's details by activity id and request type.
 */
public interface MeetingInfoPresenter {
    void loadMeetingInfo(String activityId, int requestType);
}
