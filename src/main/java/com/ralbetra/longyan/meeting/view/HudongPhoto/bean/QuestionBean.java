/*
 * Decodes the user's questions as a list under dataMap, each holding its text and its creation
 * time as strings. The list stays null if nothing fills it.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.bean;

import java.util.List;

/**
 * The user's questions to a meeting (GET_MY_QUESTION).
 */
public class QuestionBean {
    private List<DataMapBean> dataMap;

    public List<DataMapBean> getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private String question;
        /** "yyyy-MM-dd HH:mm:ss" */
        private String createTime;

        public String getQuestion() {
            return question;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
