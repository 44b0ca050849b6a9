/*
 * Loads the inspection task list for a type filter and reports it to the attached IndexedTextView,
 * with every result under request code 1. Offline, it reads cached tasks from TaskRepository and
 * shows them at once. Online, it shows a loading view, asks InspectionBiz for the list, and in the
 * callback shows either the list or the error text before hiding the loading view. setView and
 * setContext must be called before loadInspectionTasks, because the network check and the result
 * delivery both use them.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import android.content.Context;

import com.ralbetra.property.data.repository.local.SubmitLocalRepository;
import com.ralbetra.property.data.repository.local.TaskRepository;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.InspectionBiz;
import com.ralbetra.property.data.net.WyListDelegate;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.presentation.presenter.Presenter;
import com.ralbetra.property.presentation.callback.BaseView;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.publictools.utils.NetworkUtils;

import java.util.List;

import javax.inject.Inject;

public class InspectionTaskPresenter implements Presenter {
    private IndexedTextView view;
    private TaskRepository taskLocalRepository;
    private SubmitLocalRepository localTaskRepository;

    private Context context;
    private InspectionBiz inspectionBiz;

    @Override
    public BaseView getView() {
        return getViewInstance();
    }

    @Override
    public void setView(BaseView v) {
        // Casts to IndexedTextView, so passing a BaseView of any other type throws
        // ClassCastException here.
        setView((IndexedTextView) v);
    }

    @Inject
    public InspectionTaskPresenter(TaskRepository taskLocalRepository, SubmitLocalRepository localTaskRepository, InspectionBiz inspectionBiz) {
        this.taskLocalRepository = taskLocalRepository;
        this.inspectionBiz = inspectionBiz;
        this.localTaskRepository = localTaskRepository;
    }

    /**
     * 附加view
     */
    public void setView(IndexedTextView v) {
        view = v;
    }

    public IndexedTextView getViewInstance() {
        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 加载巡检列表的任务列表
     *
     * @param filter:类型
     */
    public void loadInspectionTasks(final String filter) {
        // The offline path never shows a loading view, so it has nothing to hide. The online path
        // pairs showLoadingView with hideLoading in both callback branches, and any new branch
        // must keep that pairing.
        if (!NetworkUtils.isConnected(context)) {
            //无网 获取缓存数据
            List<MainTaskModel> list = taskLocalRepository.findByTaskType(filter);
            view.showItem(1, list);
        } else {
            view.showLoadingView();
            //有网 网络请求
            inspectionBiz.getInspectionList(filter, new BaseCallback() {
                @Override
                protected void onSuccess(Object value) {
                    handleInspectionList((WyListDelegate<MainTaskModel>) value);
                }

                protected void handleInspectionList(WyListDelegate<MainTaskModel> page) {
                    super.onSuccess(page);
                    //请求成功 更新数据 隐藏加载
                    view.showItem(1, page.getList());
                    view.hideLoading();
                }

                @Override
                protected void onFailure(Throwable t) {
                    super.onFailure(t);
                    view.showText(1, t.getMessage());
                    view.hideLoading();
                }
            });
        }
    }

    public boolean hasPendingTask(long id) {
        // Counts submission records with this id and type "task". A count of 1 or more returns
        // true and 0 returns false.
        return localTaskRepository.countByIdAndType(id, "task") > 0;
    }
}
