/*
 * Loads inspection-task and repair-task lists for an ItemResultView by posting a JSON body built
 * from the caller's JsonObject. The load methods reset the page counter and request page 1. The
 * loadMore methods request pageNo + 1 and advance pageNo only when that request succeeds. One
 * pageNo serves both kinds of list, so loading repairs also resets the paging for inspections.
 * Every request shows the loading view first and hides it in onFinish, and each result or error
 * message goes to the view with the caller's index.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.WyListDelegate;
import com.ralbetra.property.domain.model.InspectionTaskModel;
import com.ralbetra.property.domain.model.RepairModel;
import com.ralbetra.property.presentation.callback.BaseView;
import com.ralbetra.property.presentation.callback.ItemResultView;
import com.ralbetra.property.presentation.presenter.Presenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskListPresenter implements Presenter {

    private ItemResultView view;

    private AppBiz appBiz;

    /**
     * Last page that loaded successfully; starts at 1 and is shared by all four load methods.
     */
    private int pageNo = 1;

    @Override
    public BaseView getView() {
        return currentView();
    }

    @Override
    public void setView(BaseView view) {
        setView((ItemResultView) view);
    }

    @Inject
    public TaskListPresenter(AppBiz appBiz) {
        this.appBiz = appBiz;
    }


    public void setView(ItemResultView view) {
        this.view = view;
    }

    public ItemResultView currentView() {
        return this.view;
    }

    //加载巡检任务列表
    public void loadInspectionTasks(final int index, JsonObject requestBody) {
        pageNo = 1;
        // addProperty writes into the caller's JsonObject and replaces any pageNo and pageSize
        // already there, so the same object can be reused for later calls.
        requestBody.addProperty("pageNo", pageNo);
        //每次加载20个
        requestBody.addProperty("pageSize", 20);
        // The view must already be set; the loading view is shown before the request is sent.
        view.showLoadingView();

        // A new Gson serialises the JsonObject to a string, which is sent as an application/json
        // body in UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestBody);
        RequestBody body = RequestBody.create(JSON, jsonString);
        appBiz.postPositionTaskFrom(body, new BaseCallback() {
            @Override
            protected void onSuccess(Object o) {
                // Casts the untyped result to a WyListDelegate of InspectionTaskModel; a response
                // of another type would throw here.
                handleSuccess((WyListDelegate<InspectionTaskModel>) o);
            }

            protected void handleSuccess(WyListDelegate<InspectionTaskModel> inspectionTaskModelBaseWyList) {
                super.onSuccess(inspectionTaskModelBaseWyList);
                // index is passed back unchanged with the items.
                view.showItem(index, inspectionTaskModelBaseWyList.getList());
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                // getMessage may be null, and it is passed on as is.
                view.showText(index, e.getMessage());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Loading is hidden here rather than in the success and failure handlers.
                view.hideLoading();
            }
        }.errorToast(true));

    }

    public void loadMoreInspectionTasks(final int index, JsonObject requestBody) {
        // Asks for the page after the last one loaded, without changing pageNo yet. Example: after
        // loadInspectionTasks, pageNo is 1, so this sends 2. On success pageNo becomes 2 and the
        // next call sends 3; on failure it stays 1 and a retry sends 2 again.
        requestBody.addProperty("pageNo", pageNo + 1);
        //每次加载20个
        requestBody.addProperty("pageSize", 20);
        view.showLoadingView();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestBody);
        RequestBody body = RequestBody.create(JSON, jsonString);
        appBiz.postPositionTaskFrom(body, new BaseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleSuccess((WyListDelegate<InspectionTaskModel>) o);
            }

            protected void handleSuccess(WyListDelegate<InspectionTaskModel> inspectionTaskModelBaseWyList) {
                super.onSuccess(inspectionTaskModelBaseWyList);
                // Advanced only after a page actually arrives, so pageNo keeps matching the last
                // page received.
                pageNo++;
                view.showItem(index, inspectionTaskModelBaseWyList.getList());
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                view.showText(index, e.getMessage());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                view.hideLoading();
            }
        }.errorToast(true));

    }

    //加载报修任务列表
    public void loadRepairTasks(final int index, JsonObject requestBody) {
        // Resets the same counter that the inspection list uses.
        pageNo = 1;
        requestBody.addProperty("pageNo", pageNo);
        //每次加载20个
        requestBody.addProperty("pageSize", 20);
        view.showLoadingView();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestBody);
        RequestBody body = RequestBody.create(JSON, jsonString);
        appBiz.postPositionRepairFrom(body, new BaseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleSuccess((WyListDelegate<RepairModel>) o);
            }

            protected void handleSuccess(WyListDelegate<RepairModel> repairModelBaseWyList) {
                super.onSuccess(repairModelBaseWyList);
                view.showItem(index, repairModelBaseWyList.getList());
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                view.showText(index, e.getMessage());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                view.hideLoading();
            }
        }.errorToast(true));
    }

    public void loadMoreRepairTasks(final int index, JsonObject requestBody) {
        // Relies on the shared pageNo. Example: after two successful inspection load-mores pageNo
        // is 3, so a repair load-more without a fresh loadRepairTasks would ask for page 4.
        requestBody.addProperty("pageNo", pageNo + 1);
        //每次加载20个
        requestBody.addProperty("pageSize", 20);
        view.showLoadingView();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestBody);
        RequestBody body = RequestBody.create(JSON, jsonString);
        appBiz.postPositionRepairFrom(body, new BaseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleSuccess((WyListDelegate<RepairModel>) o);
            }

            protected void handleSuccess(WyListDelegate<RepairModel> repairModelBaseWyList) {
                super.onSuccess(repairModelBaseWyList);
                // As with inspections, the counter moves only once the repair page has been
                // received.
                pageNo++;
                view.showItem(index, repairModelBaseWyList.getList());
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                view.showText(index, e.getMessage());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                view.hideLoading();
            }
        }.errorToast(true));
    }


}
