package com.ralbetra.longyan.meeting.data.network;

import com.ralbetra.longyan.presenter.ResultCallback;

/**
 * @描述: 发送Question远程数据源
 */

public interface QuestionDataSource {

    /**
     * 获取我的提问列表
     */
    void  getMyQuestions(String activityId, ResultCallback callback);

    /**
     * 提交文字类型提问
     */
    void  putQuestion(String activityId,String question,ResultCallback callback);

}
