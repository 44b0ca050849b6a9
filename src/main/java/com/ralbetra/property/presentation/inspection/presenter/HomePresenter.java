/*
 * Drives the home screen by chaining network loads and passing their results to a HomeView.
 * loadUserInfo fetches the user and stores it in shared preferences. For user types 1 to 3 it then
 * calls loadMainData, which with page 0 continues into loadTreeData. loadTreeData writes the tree
 * list through the resource-version use case and, for non-zero pages, hands the response to
 * updateMainDataAndNotify. Every callback calls the view directly, so setView must run before any
 * load method. Counts from GetNotifyCount reach the view through showPageRange, both after a main
 * load and from notifyCount alone.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.domain.model.UserInfoModel;
import com.ralbetra.property.domain.usecase.EmptyCallback;
import com.ralbetra.property.domain.usecase.GetNotifyCount;
import com.ralbetra.property.domain.usecase.UpdateMainData;
import com.ralbetra.property.domain.usecase.UpdateRepairData;
import com.ralbetra.property.domain.usecase.UpdateResourceVersion;
import com.ralbetra.property.domain.usecase.UpdateTaskData;
import com.ralbetra.property.domain.usecase.UseCase;
import com.ralbetra.property.presentation.callback.BaseView;
import com.ralbetra.property.presentation.callback.HomeView;
import com.ralbetra.property.presentation.presenter.Presenter;
import com.ralbetra.property.util.SharedPrefsUtil;

import javax.inject.Inject;

public class HomePresenter implements Presenter {

    private AppBiz appBiz;
    private GetNotifyCount notifyCountUseCase;

    private UpdateRepairData updateRepairData;
    private UpdateTaskData updateTaskData;
    private UpdateMainData updateMainData;
    private UpdateResourceVersion updateVersionData;

    /**
     * The single view every callback writes to; callbacks read this field when they fire, so a
     * view swapped in mid-request receives the result.
     */
    private HomeView view;

    @Override
    public BaseView getView() {
        return getHomeView();
    }

    @Override
    public void setView(BaseView v) {
        // Narrows the generic view to HomeView; passing any other BaseView throws
        // ClassCastException here.
        setView((HomeView) v);
    }

    /**
     * Dagger constructor; each dependency is stored once and shared by every load method for the
     * presenter's lifetime.
     */
    @Inject
    HomePresenter(AppBiz appBiz, UpdateMainData updateMainData, UpdateRepairData updateRepairData,
                  UpdateTaskData updateTaskData, UpdateResourceVersion updateVersionData,
                  GetNotifyCount notifyCountUseCase) {
        this.appBiz = appBiz;
        this.updateMainData = updateMainData;
        this.updateTaskData = updateTaskData;
        this.updateVersionData = updateVersionData;
        this.notifyCountUseCase = notifyCountUseCase;
        this.updateRepairData = updateRepairData;
    }

    public void setView(HomeView v) {
        this.view = v;
    }

    public HomeView getHomeView() {
        return view;
    }

    /**
     * 加载用户信息
     *
     */
    public void loadUserInfo(final int page) {
        view.showLoadingView();
        this.appBiz.getUserInfo(new BaseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                handleUserInfo((UserInfoModel) obj);
            }

            protected void handleUserInfo(UserInfoModel result) {
                super.onSuccess(result);
                // userType must be a numeric string; any other value makes parseInt throw inside
                // the success path.
                int type = Integer.parseInt(result.getUserType());
                view.showPage(type);
                SharedPrefsUtil.putObject("user_info", result);
                // Only types 1, 2 and 3 go on to loadMainData, which then takes over hiding the
                // loader; any other type hides it here.
                if (type == 1 || type == 2 || type == 3) {
                    loadMainData(page);
                } else {
                    view.hideLoading();
                }
                // Runs as soon as loadMainData returns, without waiting for the main request to
                // complete.
                view.hidePage(page);
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                view.showPageError(page, e);
                view.hideLoading();
            }
        });
    }

    /**
     * 加载主页数据
     *
     */
    public void loadMainData(final int page) {
        // Page 0 does not show the loader here and leaves the loading state the caller already
        // set.
        if (page != 0) {
            view.showLoadingView();
        }

        // The locally stored resource version is sent as a string, e.g. version 12 is sent as
        // "12".
        appBiz.getMainRes(String.valueOf(updateVersionData.getLocalVersion()),
                new BaseCallback() {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleMainRes((HomeApi.HomeRes) obj);
                    }

                    protected void handleMainRes(HomeApi.HomeRes result) {
                        super.onSuccess(result);
                        // Task and repair lists are queued for local update with empty callbacks,
                        // so their results and errors never reach the view.
                        updateTaskData.enqueue(result.getTaskList().getList(), new EmptyCallback());
                        updateRepairData.enqueue(result.getRepairList().getList(), new EmptyCallback());
                        notifyCountUseCase.enqueue(result, new EmptyCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                handleCount((GetNotifyCount.Count) obj);
                            }

                            public void handleCount(GetNotifyCount.Count count) {
                                // Both counts are narrowed to int before display, so values beyond
                                // the int range wrap.
                                view.showPageRange(Long.valueOf(count.getInspection()).intValue(), Long.valueOf(count.getTask()).intValue());
                            }
                        });
                        // Page 0 keeps the loader up and chains into loadTreeData(0), which hides
                        // it; other pages stop here.
                        if (page != 0) {
                            view.hideLoading();
                        } else {
                            loadTreeData(page);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        view.hideLoading();
                        view.showPageError(page, e);
                    }
                });
    }

    /**
     * 加载树形数据
     */
    public void loadTreeData(final int page) {
        // A non-zero page returns at once when main data already has entries; page 0 always
        // fetches.
        if (page != 0 && updateMainData.getCount() > 0) {
            return;
        }

        int version = updateVersionData.getLocalVersion();

        appBiz.getTreeRes(String.valueOf(version),
                new BaseCallback() {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleTreeRes((HomeApi.HomeRes) obj);
                    }

                    protected void handleTreeRes(HomeApi.HomeRes result) {
                        super.onSuccess(result);
                        view.hidePage(page);
                        view.hideLoading();
                        // The tree list is written through the version use case, and the home view
                        // is redrawn only when that reports a change.
                        if (updateVersionData.execute(result.getTreeList().getList()).isChanged()) {
                            view.showHome(result);
                        }
                        // Only non-zero pages push the result into main data, always with page 6,
                        // so onStart in updateMainDataAndNotify does not show the loader.
                        if (page != 0) {
                            updateMainDataAndNotify(result, 6);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        view.hideLoading();
                        view.showPageError(page, e);
                    }
                });
    }


    /**
     * Queues the response for the main-data use case; page decides only whether onStart shows the
     * loader (page 0) and which page an error is reported against.
     */
    public void updateMainDataAndNotify(HomeApi.HomeRes result, final int page) {
        updateMainData.enqueue(result, new UseCase.Callback() {

            @Override
            public void onStart() {
                if (page == 0) {
                    view.showLoadingView();
                }

            }

            @Override
            public void onSuccess(Object obj) {
                handleResult((HomeApi.HomeRes) obj);
            }

            public void handleResult(HomeApi.HomeRes result) {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Reports the error against the page but leaves the loading view as it is.
                view.showPageError(page, e);
            }
        });
    }

    /**
     * 获取通知数量
     *
     */
    public void notifyCount(final int page) {
        view.showLoadingView();
        // Passes a new empty HomeRes instead of a main response; the loader shown above is hidden
        // on both success and error.
        notifyCountUseCase.enqueue(new HomeApi.HomeRes(), new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleCount((GetNotifyCount.Count) obj);
            }

            public void handleCount(GetNotifyCount.Count count) {
                view.showPageRange(Long.valueOf(count.getInspection()).intValue(), Long.valueOf(count.getTask()).intValue());
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showPageError(page, e);
                view.hideLoading();
            }
        });
    }
}
