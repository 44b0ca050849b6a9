/*
 * Declares the app's asynchronous network operations. Each method takes request input, such as an
 * api code, a string-keyed parameter map, a request body or a task object, plus a callback; it
 * returns nothing and hands the server's reply to that callback. The callback's type argument
 * fixes the result shape: a WyPage page of rows, a WyListDelegate list wrapper, a plain model, or
 * EmptyValue when no data is expected. AppBizImpl implements every method by enqueueing a Retrofit
 * call on the matching API.
 */
package com.ralbetra.property.data.net;

import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.data.net.api.RepairSendApi;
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
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Callback;

public interface AppBiz {

    /**
     * The main and tree resource calls both take an api code and produce the same HomeApi.HomeRes
     * result type.
     */
    void getMainRes(String apiCode, BaseCallback<HomeApi.HomeRes> callback);

    void getTreeRes(String apiCode, BaseCallback<HomeApi.HomeRes> callback);

    void getTransferApplyList(Map<String, String> parameters, BaseCallback<WyPage<TransferApplyModel>> callback);

    void getUnhandleTransferApplyList(Map<String, String> parameters, BaseCallback<UnhandleTransferApplyModel<TransferApplyModel>> callback);

    void agreeTransferApply(Map<String, String> parameters, BaseCallback<String> callback);

    void rejectTransferApply(Map<String, String> parameters, BaseCallback<String> callback);

    /**
     * The batch call's callback is typed EmptyValue, so success carries no payload.
     */
    void batchTransferApply(Map<String, String> parameters, BaseCallback<EmptyValue> callback);

    void getRepairApplyList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback);

    void getRepairHistoryList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback);

    void getRepairHistoryRunningList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback);

    void getRepairHistoryCompleteList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback);

    void getOwnRepairHistoryList(Map<String, String> parameters, BaseCallback<WyPage<RepairApplyModel>> callback);

    void assignRepairTask(Map<String, String> parameters, BaseCallback<RepairApplyModel.RepairAssignResult> callback);

    /**
     * Unlike most map-based calls here, the map values are Object, so non-string values can be
     * passed; getUnfinishedTaskList takes the same kind of map.
     */
    void submitRepair(Map<String, Object> parameters, BaseCallback<RepairApplyReponse> callback);

    /**
     * This is the only method that takes a plain Retrofit Callback instead of a BaseCallback. The
     * file list is strings, which the implementation hands to UploadBodyBuilder together with the
     * parameters.
     */
    void uploadFiels(Map<String, String> parameters, List<String> files, Callback<UploadResultModel> callback);

    void getAllUserList(String content, BaseCallback<SearchModel> callback);

    void uploadSuggestion(String content, BaseCallback<SuggestionModel> callback);

    /**
     * Page number and page size are passed as strings, not ints.
     */
    void getHelpList(String page, String pageSize, BaseCallback<WyPage<HelpModel>> callback);

    void getHelpContent(String id, BaseCallback<BaseData<HelpContentModel>> callback);

    void getUserInfo(BaseCallback<UserInfoModel> callback);

    void getTodayTaskCount(BaseCallback<TodayTaskCountModel> callback);

    /**
     * WyPageNew takes two type arguments, one per model type in the reply.
     */
    void getMarketForms(Map<String, String> parameters, BaseCallback<WyPageNew<FormsModel, FormsMarketModel>> callback);

    void getPersonalForms(Map<String, String> parameters, BaseCallback<WyPageNew<PersonalFormModel, PersonalFormDataModel>> callback);

    void getFormsInspectionDetails(Map<String, String> parameters, BaseCallback<FormsInspectionDetailsModel> callback);

    void getUserList(BaseCallback<WyListDelegate<UserListModel>> callback);

    void getUnfinishedTaskList(Map<String, Object> params, BaseCallback<WyListDelegate<UnfinishedTaskListModel>> callback);

    void postTasks(RepairSendApi.RepairSendTask task, BaseCallback<EmptyValue> callback);

    /**
     * These position calls take a prebuilt RequestBody, so the caller is responsible for encoding
     * the request.
     */
    void postPositionTaskFrom(RequestBody requestBody, BaseCallback<WyListDelegate<InspectionTaskModel>> callback);

    void postPositionRepairFrom(RequestBody requestBody, BaseCallback<WyListDelegate<RepairModel>> callback);
}
