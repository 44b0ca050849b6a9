/*
 * Implements each InspectionBiz call in three steps. It fetches an InspectionApi from the injected
 * provider, builds the Retrofit call and enqueues it with the caller's BaseCallback. Requests
 * therefore run asynchronously, and their results flow back through that callback's onSuccess,
 * onFailure and onFinish.
 */
package com.ralbetra.property.data.net;

import com.ralbetra.property.data.net.api.InspectionApi;
import com.ralbetra.property.domain.model.InspectionHistoryModel;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 巡场业务操作
 */
public class InspectionBizImpl implements InspectionBiz {

    /**
     * InspectionBizImpl_MembersInjector fills this field after construction. Calling any method
     * before injection throws NullPointerException.
     */
    @Inject
    Provider<InspectionApi> inspectionApiProvider;


    @Inject
    public InspectionBizImpl() {
    }

    @Override
    public void getTransferApply(Map<String, String> paramsMap, BaseCallback<EmptyValue> transferApplyCallback) {
        // get is called once per request, so whether the InspectionApi object is reused depends on
        // the binding behind the provider.
        inspectionApiProvider.get().getTransferApply(paramsMap).enqueue(transferApplyCallback);
    }

    @Override
    public void uploadForm(String params, BaseCallback<EmptyValue> transferApplyCallback) {
        new InspectionApi.PostBody(params);
        // The form JSON string goes to postFrom unchanged, and the reply is an EmptyValue result.
        inspectionApiProvider.get().postFrom(params).enqueue(transferApplyCallback);
    }

    @Override
    public void getHistoryList(Map<String, String> paramsMap, BaseCallback<WyPage<InspectionHistoryModel>> callback) {
        inspectionApiProvider.get().getHistoryList(paramsMap).enqueue(callback);
    }

    /**
     * 获取巡检清单列表数据
     */
    @Override
    public void getInspectionList(String userId, BaseCallback<WyListDelegate<MainTaskModel>> inspectionListCallback) {
        inspectionApiProvider.get().getTaskList(userId).enqueue(inspectionListCallback);
    }
}
