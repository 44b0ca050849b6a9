/*
 * Declares the inspection operations the app calls: transfer applications, form upload, paged
 * history and the inspection task list. Each method takes a BaseCallback typed to the expected
 * result and returns nothing, so results arrive only through that callback's hooks.
 */
package com.ralbetra.property.data.net;

import com.ralbetra.property.domain.model.InspectionHistoryModel;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;

import java.util.Map;

/**
 * 巡场业务接口
 */
public interface InspectionBiz {

    public void getTransferApply(Map<String, String> paramsMap, BaseCallback<EmptyValue> transferApplyCallback);

    /**
     * 提交表单
     */
    public void uploadForm(String formJsonStr, BaseCallback<EmptyValue> transferApplyCallback);

    /**
     * 返回历史记录列表
     */
    public void getHistoryList(Map<String, String> paramsMap, BaseCallback<WyPage<InspectionHistoryModel>> callback);

    /**
     * 获取巡检清单列表数据
     */
    public void getInspectionList(String userId, BaseCallback<WyListDelegate<MainTaskModel>> inspectionListCallback);

}
