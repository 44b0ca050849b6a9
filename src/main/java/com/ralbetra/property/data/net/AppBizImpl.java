/*
 * Implements AppBiz by turning each call into a Retrofit request. It fetches an API interface from
 * an injected Provider, calls the method that builds the Call, and enqueues it with the caller's
 * callback, so each method returns at once and the reply arrives later. The six Provider fields
 * are filled by member injection after the empty constructor runs, so they stay null until
 * AppBizImpl_Factory has injected the instance. A few methods build their parameter map from plain
 * strings, and the upload method builds its body with UploadBodyBuilder and sends it to a
 * configured URL.
 */
package com.ralbetra.property.data.net;

import com.ralbetra.property.data.net.api.FormsApi;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.data.net.api.RepairSendApi;
import com.ralbetra.property.data.net.api.SearchApi;
import com.ralbetra.property.data.net.api.TaskApi;
import com.ralbetra.property.data.net.api.UserApi;
import com.ralbetra.property.domain.model.BaseData;
import com.ralbetra.property.domain.model.FormsInspectionDetailsModel;
import com.ralbetra.property.domain.model.FormsMarketModel;
import com.ralbetra.property.domain.model.FormsModel;
import com.ralbetra.property.domain.model.HelpContentModel;
import com.ralbetra.property.domain.model.HelpModel;
import com.ralbetra.property.domain.model.InspectionTaskModel;
import com.ralbetra.property.domain.model.PersonalFormDataModel;
import com.ralbetra.property.domain.model.PersonalFormModel;
import com.ralbetra.property.domain.model.RepairApplyModel;
import com.ralbetra.property.domain.model.RepairApplyReponse;
import com.ralbetra.property.domain.model.RepairModel;
import com.ralbetra.property.domain.model.SearchModel;
import com.ralbetra.property.domain.model.SuggestionModel;
import com.ralbetra.property.domain.model.TodayTaskCountModel;
import com.ralbetra.property.domain.model.TransferApplyModel;
import com.ralbetra.property.domain.model.UnfinishedTaskListModel;
import com.ralbetra.property.domain.model.UnhandleTransferApplyModel;
import com.ralbetra.property.domain.model.UploadResultModel;
import com.ralbetra.property.domain.model.UserInfoModel;
import com.ralbetra.property.domain.model.UserListModel;
import com.ralbetra.property.presentation.config.ServerConfig;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;
import com.ralbetra.property.util.UploadBodyBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.RequestBody;

import retrofit2.Callback;

/**
 * <p>描述：接口调用类 </p>
 */

public class AppBizImpl implements AppBiz {
    /**
     * Each Provider is resolved with get() on every request rather than once. Whether that returns
     * a shared API instance depends on how the binding is scoped elsewhere.
     */
    @Inject
    Provider<HomeApi> homeApiProvider;
    @Inject
    Provider<TaskApi> taskApiProvider;
    @Inject
    Provider<SearchApi> searchApiProvider;
    @Inject
    Provider<UserApi> userApiProvider;
    @Inject
    Provider<FormsApi> formsApiProvider;
    /**
     * Despite the different naming style, this is also a Provider. It serves the user list, the
     * unfinished-task list and task posting.
     */
    @Inject
    Provider<RepairSendApi> mRepairSendApi;

    /**
     * The constructor does nothing, so the API providers are set only afterwards by the members
     * injector.
     */
    @Inject
    public AppBizImpl() {
    }

    @Override
    public void getMainRes(String apiCode, BaseCallback<HomeApi.HomeRes> callback) {
        // Retrofit's enqueue runs the request in the background and then calls the callback's
        // response or failure method. The same pattern is used by every method in this class.
        homeApiProvider.get().getMainResource(apiCode).enqueue(callback);
    }

    @Override
    public void getTreeRes(String apiCode, BaseCallback<HomeApi.HomeRes> callback) {
        homeApiProvider.get().getTreeResource(apiCode).enqueue(callback);
    }

    @Override
    public void getTransferApplyList(Map<String, String> parameters, BaseCallback<WyPage<TransferApplyModel>> callback) {
        taskApiProvider.get().getTransferApplyList(parameters).enqueue(callback);
    }

    @Override
    public void getUnhandleTransferApplyList(Map<String, String> parameters, BaseCallback<UnhandleTransferApplyModel<TransferApplyModel>> callback) {
        taskApiProvider.get().getUnhandleTransferApplyList(parameters).enqueue(callback);
    }

    @Override
    public void agreeTransferApply(Map<String, String> parameters, BaseCallback<String> callback) {
        taskApiProvider.get().agreeTransferApply(parameters).enqueue(callback);
    }

    @Override
    public void rejectTransferApply(Map<String, String> parameters, BaseCallback<String> callback) {
        taskApiProvider.get().rejectTransferApply(parameters).enqueue(callback);
    }

    @Override
    public void batchTransferApply(Map<String, String> parameters, BaseCallback<EmptyValue> callback) {
        taskApiProvider.get().batchTransferApply(parameters).enqueue(callback);
    }

    @Override
    public void getRepairApplyList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback) {
        taskApiProvider.get().getRepairApplyList(parameters).enqueue(callback);
    }

    @Override
    public void getRepairHistoryList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback) {
        taskApiProvider.get().getRepairHistoryList(parameters).enqueue(callback);
    }

    @Override
    public void getRepairHistoryRunningList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback) {
        // The interface's "history running" naming maps onto TaskApi's
        // getRepairRunningHistoryList; the complete-history call below follows the same mapping.
        taskApiProvider.get().getRepairRunningHistoryList(parameters).enqueue(callback);
    }

    @Override
    public void getRepairHistoryCompleteList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback) {
        taskApiProvider.get().getRepairCompleteHistoryList(parameters).enqueue(callback);
    }

    @Override
    public void getOwnRepairHistoryList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback) {
        taskApiProvider.get().getOwnRepairHistoryList(parameters).enqueue(callback);
    }

    @Override
    public void assignRepairTask(Map<String, String> parameters, BaseCallback<RepairApplyModel.RepairAssignResult> callback) {
        taskApiProvider.get().assignRepairTask(parameters).enqueue(callback);
    }

    @Override
    public void submitRepair(Map<String, Object> parameters, BaseCallback<RepairApplyReponse> callback) {
        taskApiProvider.get().submitRepair(parameters).enqueue(callback);
    }

    @Override
    public void uploadFiels(Map<String, String> parameters, List<String> files, Callback<UploadResultModel> callback) {
        // The upload is the one call given an explicit URL, ServerConfig.publicUploadUrl, as the
        // first argument to uploadFiles. Its body is built from the parameters and file list by
        // UploadBodyBuilder.
        taskApiProvider.get().uploadFiles(ServerConfig.publicUploadUrl, UploadBodyBuilder.build(parameters, files)).enqueue(callback);
    }

    @Override
    public void getAllUserList(String content, BaseCallback<SearchModel> callback) {
        searchApiProvider.get().getAllUserList().enqueue(callback);
    }

    @Override
    public void uploadSuggestion(String content, BaseCallback<SuggestionModel> callback) {
        // Wraps the single text into a map under the key "content"; for example, "door broken" is
        // sent as {content=door broken}.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("content", content);
        searchApiProvider.get().uploadSuggestion(parameters).enqueue(callback);
    }

    @Override
    public void getHelpList(String page, String pageSize, BaseCallback<WyPage<HelpModel>> callback) {
        // Builds the paging map from the two strings; for example, page "1" and pageSize "20" give
        // {page=1, pageSize=20}. The request goes through TaskApi.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        taskApiProvider.get().helpList(parameters).enqueue(callback);
    }

    @Override
    public void getHelpContent(String id, BaseCallback<BaseData<HelpContentModel>> callback) {
        Map<String, String> parameters = new HashMap<>();
        // The help entry is requested by a single "id" key in a one-entry map.
        parameters.put("id", id);
        taskApiProvider.get().helpContent(parameters).enqueue(callback);
    }

    @Override
    public void getUserInfo(BaseCallback<UserInfoModel> callback) {
        userApiProvider.get().getUserInfo().enqueue(callback);
    }

    @Override
    public void getTodayTaskCount(BaseCallback<TodayTaskCountModel> callback) {
        // The count comes from HomeApi's getTodoTaskCount, not from TaskApi.
        homeApiProvider.get().getTodoTaskCount().enqueue(callback);
    }

    @Override
    public void getMarketForms(Map<String, String> parameters, BaseCallback<WyPageNew<FormsModel, FormsMarketModel>> callback) {
        formsApiProvider.get().getMarketForms(parameters).enqueue(callback);
    }

    @Override
    public void getPersonalForms(Map<String, String> parameters, BaseCallback<WyPageNew<PersonalFormModel, PersonalFormDataModel>> callback) {
        formsApiProvider.get().getPersonalForms(parameters).enqueue(callback);
    }

    @Override
    public void getFormsInspectionDetails(Map<String, String> parameters, BaseCallback<FormsInspectionDetailsModel> callback) {
        formsApiProvider.get().getFormsInspectionDetails(parameters).enqueue(callback);
    }

    @Override
    public void getUserList(BaseCallback<WyListDelegate<UserListModel>> callback) {
        mRepairSendApi.get().getUserList().enqueue(callback);
    }

    @Override
    public void getUnfinishedTaskList(Map<String, Object> params, BaseCallback<WyListDelegate<UnfinishedTaskListModel>> callback) {
        // The parameter map is forwarded unchanged to the repair-send API.
        mRepairSendApi.get().getUnfinishedTaskList(params).enqueue(callback);
    }

    @Override
    public void postTasks(RepairSendApi.RepairSendTask task, BaseCallback<EmptyValue> callback) {
        mRepairSendApi.get().postTasks(task).enqueue(callback);
    }

    @Override
    public void postPositionTaskFrom(RequestBody requestBody, BaseCallback<WyListDelegate<InspectionTaskModel>> callback) {
        // The position task and repair requests go through FormsApi's getPosition methods, with
        // the caller's RequestBody passed through unchanged.
        formsApiProvider.get().getPositionTaskFrom(requestBody).enqueue(callback);
    }

    @Override
    public void postPositionRepairFrom(RequestBody requestBody, BaseCallback<WyListDelegate<RepairModel>> callback) {
        formsApiProvider.get().getPositionRepairFrom(requestBody).enqueue(callback);
    }
}
