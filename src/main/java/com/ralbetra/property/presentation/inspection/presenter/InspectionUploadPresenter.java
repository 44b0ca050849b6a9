/*
 * Runs offline inspection submissions and reports to an IndexedTextView by request code; it also
 * loads history, applies transfers and loads home and tree data. submitAll turns every
 * comma-separated image path into an UploadItem, and a shared background HandlerThread uploads
 * them all, waiting on a CountDownLatch. Each successful upload appends its returned URL to the
 * matching SubmitTaskModel through applyUploadedPath. If no upload failed, a delayed MSG_UPLOAD
 * message on the main-looper handler runs buildSubmitJson and then uploadForm, whose success
 * handler updates local task and repair state. submitTasks, uploadQueue and the uploading flag are
 * shared across these steps, and setView and setContext must be called before submitAll.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetra.longyan.publicdata.view.toast.Toast;
import com.ralbetra.property.data.repository.local.LocalRepairRepository;
import com.ralbetra.property.data.repository.local.RepairRepository;
import com.ralbetra.property.data.repository.local.SubmitLocalRepository;
import com.ralbetra.property.data.repository.local.TaskIssueRepository;
import com.ralbetra.property.data.repository.local.TaskRepository;
import com.ralbetra.property.data.net.AppBizImpl;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.InspectionBizImpl;
import com.ralbetra.property.data.net.WyPage;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.data.net.api.InspectionApi;
import com.ralbetra.property.domain.model.InspectionHistoryModel;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.TaskModel;
import com.ralbetra.property.domain.model.UploadResultModel;
import com.ralbetra.property.domain.model.main.MainRepairModel;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.domain.usecase.EmptyCallback;
import com.ralbetra.property.domain.usecase.UpdateMainData;
import com.ralbetra.property.domain.usecase.UpdateRepairData;
import com.ralbetra.property.domain.usecase.UpdateResourceVersion;
import com.ralbetra.property.domain.usecase.UpdateTaskData;
import com.ralbetra.property.domain.usecase.UseCase;
import com.ralbetra.property.presentation.app.SessionPrefs;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;
import com.ralbetra.property.presentation.presenter.Presenter;
import com.ralbetra.property.presentation.callback.BaseView;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.property.util.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralbetra.publictools.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InspectionUploadPresenter implements Presenter {
    /**
     * Log tag used when an image upload call fails.
     */
    private static final String TAG = "InspectionPresenter";

    /**
     * The only message code handleMessage acts on. arg1 carries the request code that the form
     * submission reports under.
     */
    private static final int MSG_UPLOAD = 241;
    /**
     * Shared by every presenter instance. The thread starts once at class load, and runnables
     * posted to it run one after another, so a second submitAll's upload round waits until the
     * first finishes its latch wait.
     */
    private static Handler uploadHandler;

    static {
        HandlerThread uploadThread = new HandlerThread("inspection_upload_img");
        uploadThread.start();
        uploadHandler = new Handler(uploadThread.getLooper());
    }

    /**
     * One image to upload. parentPosition indexes submitTasks, and position indexes that
     * submission's task models; position is set only for "task" items and stays 0 otherwise. In
     * applyUploadedPath, type decides whether the URL goes to a task model or to the submission's
     * img_url.
     */
    class UploadItem {
        public String path;
        public int position;
        public int parentPosition;
        public String type;
    }


    private IndexedTextView view;

    private TaskRepository taskLocalRepository;
    private RepairRepository repairLocalRepository;
    private SubmitLocalRepository submitLocalRepository;
    private LocalRepairRepository localRepairRepository;
    private TaskIssueRepository localTaskRepository;

    private InspectionBizImpl inspectionBiz;

    private AppBizImpl appBiz;

    private UpdateMainData updateMainData;
    private UpdateResourceVersion updateResourceVersion;
    private UpdateTaskData updateTaskData;
    private UpdateRepairData updateRepairData;


    private Context context;

    /**
     * Set by submitAll and filled with uploaded URLs by applyUploadedPath, then read by
     * buildSubmitJson and by uploadForm's success handler. The indices stored in uploadQueue point
     * into this list, so it must not be replaced while an upload round is running.
     */
    private List<SubmitTaskModel> submitTasks;
    /**
     * True from the start of an upload round until any upload fails. If it is false after the
     * latch wait, the form is not submitted, and applyUploadedPath ignores any later successful
     * uploads.
     */
    private boolean uploading;


    /**
     * Rebuilt on every online submitAll. After a successful submission with request code 1024, its
     * paths are also the local files that get deleted.
     */
    private List<UploadItem> uploadQueue = new ArrayList<>();

    /**
     * Bound to the main looper, so buildSubmitJson and uploadForm start on the UI thread even
     * though the upload wait happens on the background thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD:
                    buildSubmitJson(msg.arg1);
                    break;
            }
        }
    };
    private LinkedHashMap<String, String> formParams = new LinkedHashMap<>();


    @Override
    public BaseView getView() {
        return getAttachedView();
    }

    @Override
    public void setView(BaseView v) {
        setView((IndexedTextView) v);
    }

    @Inject
    public InspectionUploadPresenter(TaskRepository taskLocalRepository,
                                     RepairRepository repairLocalRepository,
                                     SubmitLocalRepository submitLocalRepository,
                                     LocalRepairRepository localRepairRepository,
                                     TaskIssueRepository localTaskRepository,
                                     InspectionBizImpl inspectionBiz,
                                     AppBizImpl appBiz,
                                     UpdateMainData updateMainData,
                                     UpdateResourceVersion updateResourceVersion,
                                     UpdateRepairData updateRepairData,
                                     UpdateTaskData updateTaskData) {
        this.taskLocalRepository = taskLocalRepository;
        this.repairLocalRepository = repairLocalRepository;
        this.submitLocalRepository = submitLocalRepository;
        this.localRepairRepository = localRepairRepository;
        this.localTaskRepository = localTaskRepository;
        this.inspectionBiz = inspectionBiz;
        this.appBiz = appBiz;
        this.updateMainData = updateMainData;
        this.updateResourceVersion = updateResourceVersion;
        this.updateTaskData = updateTaskData;
        this.updateRepairData = updateRepairData;
    }


    /**
     * 生成待提交 json 数据
     * 任务类型：repair_add、repair、task
     */
    private void buildSubmitJson(int requestCode) {
        //1.遍历 submitTasks  拿到需要提交的数据 将其转化为需要上传的格式
        //2.进入提交方法
        JsonArray jsonArray = new JsonArray(); //整体

        // Produces one JSON object per submission, in list order, with the fields chosen by type.
        // img_url is the comma-joined list of URLs gathered by applyUploadedPath, such as "u1,u2".
        // A type outside the three cases yields an object holding only "type", and a null type
        // throws NullPointerException in the String switch.
        for (int i = 0; i < submitTasks.size(); i++) {
            SubmitTaskModel submitTask = submitTasks.get(i);

            JsonObject obj = new JsonObject(); //单条数据
            obj.addProperty("type", submitTask.getType());
            switch (submitTask.getType()) {
                case "repair_add":
                    //上传的图片 最后就一个字段
                    obj.addProperty("position_describe", submitTask.getPosition_describe());
                    obj.addProperty("task_describe", submitTask.getTask_describe());
                    obj.addProperty("img_url", submitTask.getImg_url());
                    break;
                case "repair":
                    obj.addProperty("id", submitTask.getId());
                    obj.addProperty("finish_img_url", submitTask.getImg_url());
                    obj.addProperty("finish_task_describe", submitTask.getTask_describe());
                    break;
                case "task":
                    obj.addProperty("id", submitTask.getId());
                    obj.addProperty("task_name", submitTask.getTask_name());
                    if (submitTask.getTaskModels() != null && submitTask.getTaskModels().size() > 0) {
                        // The TypeToken keeps the ArrayList<TaskModel> element type for Gson, and
                        // getAsJsonArray succeeds because a list serializes to a JSON array. When
                        // there are no task models, detail is left out and only type, id and
                        // task_name are sent.
                        obj.add("detail", new Gson().toJsonTree(submitTask.getTaskModels(), new TypeToken<ArrayList<TaskModel>>() {
                        }.getType()).getAsJsonArray());
                    }
                    break;
            }
            jsonArray.add(obj);
        }

        //最后一步上传
        uploadForm(requestCode, new Gson().toJson(jsonArray));


    }


    //1.获取本地 任务数据
    public List<MainTaskModel> getCachedTasks() {
        return taskLocalRepository.findUnsubmittedTasks();
    }

    //2.获取本地 报修数据
    public List<MainRepairModel> getCachedRepairs() {
        return repairLocalRepository.findUnsubmittedRepairs();
    }

    //3.获取本地任务数据
    public List<MainTaskModel> getMainTasks() {
        return taskLocalRepository.findActiveTasks();
    }

    public List<MainRepairModel> getMainRepairs() {
        return repairLocalRepository.findAll();
    }

    //获取待提交 数据
    public List<SubmitTaskModel> getUnsubmittedTasks() {//对应 待提交 列表 获取数据
        // Entries the submit repository treats as outdated for today's date are removed first. The
        // returned list then holds local repairs followed by the remaining submit entries.
        submitLocalRepository.removeOutdated(DateUtils.getCurrentDate());
        List<SubmitTaskModel> tasks = new ArrayList<>();
        tasks.addAll(localRepairRepository.findAll());
        tasks.addAll(submitLocalRepository.findAll());
        return tasks;
    }

    //获取 待提交 总数据拼接
    public String getUnsubmittedSummary() {
        // Example: 2 submit entries and 1 local repair give "今天有2个巡检任务、1个报修未提交". When both counts
        // are zero, the parts list is empty and the text becomes "今天有未提交".
        long localSubmitNum = submitLocalRepository.count();
        long localRepairNum = localRepairRepository.count();
        List<String> parts = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        if (localSubmitNum > 0) {
            parts.add(String.format("%s个巡检任务", localSubmitNum));
        }
        if (localRepairNum > 0) {
            parts.add(String.format("%s个报修", localRepairNum));
        }
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append("、");
            }
            sb.append(parts.get(i));
        }
        return String.format("今天有%s未提交", sb.toString());
    }


    public void deleteSubmitTask(SubmitTaskModel submitTask) {
        //报修
        localRepairRepository.delete(submitTask.getId());
    }

    /**
     * 附加view
     */
    public void setView(IndexedTextView v) {
        view = v;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public IndexedTextView getAttachedView() {
        return view;
    }

    public void submitAll(final int requestCode, List<SubmitTaskModel> submitTasks) {

        // The list is stored even when offline, but offline only a toast is shown: there is no
        // loading view and no upload round.
        this.submitTasks = submitTasks;
        if (!NetworkUtils.isConnected(context)) { //吐司
            new Toast(context, false, "任务资源包提交失败，请确保在稳定网络下！", false);
        } else {
            view.showLoadingView();
            uploading = true;
            uploadQueue.clear();
            // Example: a repair at index 3 with img_path "a.jpg,b.jpg" yields two items with
            // parentPosition 3. A task at index 0 whose second task model has one path yields one
            // item with position 1 and parentPosition 0. Both repair kinds are queued as
            // "repair_add", which applyUploadedPath handles like any other non-"task" type.
            for (int pPosition = 0; pPosition < submitTasks.size(); pPosition++) { //上传 任务
                SubmitTaskModel submitTask = submitTasks.get(pPosition); // 具体数据
                switch (submitTask.getType()) {
                    case "repair_add":
                    case "repair":
                        if (!TextUtils.isEmpty(submitTask.getImg_path())) {
                            String[] imgPath = submitTask.getImg_path().split(",");
                            for (int i = 0; i < imgPath.length; i++) {
                                UploadItem item = new UploadItem();
                                item.type = "repair_add";
                                item.path = imgPath[i]; //具体地址
                                item.parentPosition = pPosition;
                                uploadQueue.add(item);
                            }
                        }
                        break;
                    case "task":
                        // A "task" submission needs a non-null task model list here, because
                        // size() is called on it directly.
                        for (int position = 0; position < submitTask.getTaskModels().size(); position++) {
                            TaskModel taskModel = submitTask.getTaskModels().get(position); // 具体数据
                            if (!TextUtils.isEmpty(taskModel.getImgPath())) {
                                String[] imgPath = taskModel.getImgPath().split(",");
                                for (int i = 0; i < imgPath.length; i++) {
                                    UploadItem item = new UploadItem();
                                    item.type = "task";
                                    item.path = imgPath[i]; //具体地址
                                    item.position = position;
                                    item.parentPosition = pPosition;
                                    uploadQueue.add(item);
                                }
                            }
                        }
                        break;
                }
            }
            //先上传图片 后提交 表单
            uploadHandler.post(new Runnable() { //线程

                @Override
                public void run() {
                    try {
                        // Message.obtain(mainHandler) targets the main handler, so sending this
                        // message delivers it to handleMessage with arg1 as the request code.
                        Message message = Message.obtain(mainHandler);
                        message.what = MSG_UPLOAD;
                        message.arg1 = requestCode;
                        // With no images queued, the form is submitted at once, without the 500 ms
                        // delay.
                        if (uploadQueue.size() <= 0) {
                            mainHandler.sendMessage(message);
                        } else {
                            // The latch starts at the number of queued images. uploadImage counts
                            // it down once per finished call, whether it succeeded or failed, so
                            // await returns only after every upload has answered.
                            final CountDownLatch count = new CountDownLatch(uploadQueue.size());
                            for (int i = 0; i < uploadQueue.size(); i++) {
                                uploadImage(uploadQueue.get(i).position, uploadQueue.get(i), count);
                            }
                            count.await(); // 等待上传图片 都返回结果 再操作其他 （提交资源包） 方法
                            // A failed upload has left uploading false, so only the loading view
                            // is hidden. Otherwise the form message is sent 500 ms later.
                            if (uploading) {
                                mainHandler.sendMessageDelayed(message, 500);//提交 请求  等上传结果返回成功后  再进行提交
                            } else {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                    }
                                });
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupted wait sends no message, so neither the form submission nor
                        // hideLoading runs from this path.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //标记已提交
    public void markSubmitted(int requestCode, SubmitTaskModel submitTask) {
        // Marks a single submission. For "task", the models are stored as issues and the task
        // status is set to "4". For "repair", the repair is marked finished. Every type then has
        // its submit record updated, and the view receives "success".
        if ("task".equals(submitTask.getType())) {
            ArrayList<TaskModel> taskList = submitTask.getTaskModels();
            localTaskRepository.saveTaskIssues(taskList);
            taskLocalRepository.updateTaskStatus(submitTask.getId(), "4");//更新状态
        }
        if ("repair".equals(submitTask.getType())) {
            repairLocalRepository.markFinished(submitTask.getId());
        }
        submitLocalRepository.update(submitTask);
        view.showItem(requestCode, "success");
    }


    /**
     * 巡检提交
     */
    private void uploadForm(final int requestCode, String json) {
        inspectionBiz.uploadForm(json, new BaseCallback() {
            @Override
            protected void onSuccess(Object value) {
                handleResult((EmptyValue) value);
            }

            /**
             * 提交数据成功页面 方法
             */
            protected void handleResult(EmptyValue result) {
                super.onSuccess(result);
                // The view receives "success" before any local data changes, so anything it reads
                // from the repositories during that call still sees the old state.
                view.showItem(requestCode, "success");//通常提交结束方法
                // Request code 1024 also empties all three local stores and deletes from disk the
                // photo files queued by the last submitAll. Other codes keep them.
                if (requestCode == 1024) {
                    submitLocalRepository.clear();
                    localRepairRepository.clear();
                    localTaskRepository.deleteAll();
                    for (UploadItem x : uploadQueue) {
                        File file = new File(x.path);
                        file.delete();
                    }
                }

                // For every request code, each "task" gets status "4" and each "repair" is marked
                // finished. "repair_add" entries are skipped.
                for (SubmitTaskModel submitTask : submitTasks) {
                    if ("task".equals(submitTask.getType())) {
                        taskLocalRepository.updateTaskStatus(submitTask.getId(), "4");
                    } else if ("repair".equals(submitTask.getType())) {
                        repairLocalRepository.markFinished(submitTask.getId());
                    }
                }
                view.hideLoading();
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                view.showText(requestCode, t.getMessage());
                view.hideLoading();
            }
        });
    }

    /**
     * Merges one uploaded URL into submitTasks, using the Bundle keys written by uploadImage, and
     * does nothing once uploading is false. A URL already contained in the current value, as a
     * substring, is skipped so a repeated callback does not add it twice. Otherwise it is appended
     * comma-separated, so "u1" plus "u2" gives "u1,u2".
     */
    private void applyUploadedPath(Bundle data) {
        /**
         * 标识
         */
        if (uploading) {
            /**
             * 生成 图片完成 URl 构建上传的Json 串
             */
            SubmitTaskModel submitTask = submitTasks.get(data.getInt("parentPosition"));
            String path = data.getString("path");
            if ("task".equals(data.getString("type"))) {
                TaskModel taskModel = submitTask.getTaskModels().get(data.getInt("position"));
                if (!TextUtils.isEmpty(taskModel.getImgUrl()) && taskModel.getImgUrl().contains(path)) {
                    return;
                }
                if (TextUtils.isEmpty(taskModel.getImgUrl())) {
                    taskModel.setImgUrl(path);
                } else {
                    //有值 值赋值
                    taskModel.setImgUrl(taskModel.getImgUrl() + "," + path);
                }
                submitTask.getTaskModels().set(data.getInt("position"), taskModel);//将新上传的值 放进去

            } else {
                if (!TextUtils.isEmpty(submitTask.getImg_url()) && submitTask.getImg_url().contains(path)) {
                    return;
                }
                if (TextUtils.isEmpty(submitTask.getImg_url())) {
                    submitTask.setImg_url(path);//修复、报修 任务地址
                } else {
                    submitTask.setImg_url(submitTask.getImg_url() + "," + path);
                }
            }
            //添加地址 设置 集合submitTasks
            submitTasks.set(data.getInt("parentPosition"), submitTask);
        }

    }

    /**
     * 加载 巡检历史
     */
    public void loadHistory(Map<String, String> filters, final int requestCode) {
        // The loading view is shown before the request, and both callback branches hide it.
        // Results are tagged with the caller's request code.
        view.showLoadingView();
        inspectionBiz.getHistoryList(filters, new BaseCallback() {
            @Override
            protected void onSuccess(Object value) {
                handleHistoryPage((WyPage<InspectionHistoryModel>) value);
            }

            protected void handleHistoryPage(WyPage<InspectionHistoryModel> page) {
                super.onSuccess(page);
                view.showItem(requestCode, page);
                view.hideLoading();
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                view.showText(requestCode, t.getMessage());
                view.hideLoading();
            }
        });
    }

    /**
     * 任务转发
     */
    public void applyTransfer(final int requestCode, final InspectionApi.TransferData data) {
        Map<String, String> map = new HashMap<>();
        map.put("id", data.getId());
        map.put("transfer_reason", data.getTransfer_reason());
        map.put("to_user_id", data.getTo_user_id());
        map.put("to_user_name", data.getTo_user_name());
        view.showLoadingView();
        inspectionBiz.getTransferApply(map, new BaseCallback() {
            @Override
            protected void onSuccess(Object value) {
                handleTransfer((EmptyValue) value);
            }

            protected void handleTransfer(EmptyValue result) { //本地数据库 状态改变 （更新到请求转出）
                super.onSuccess(result);
                // The transfer id must parse as a decimal long, or Long.parseLong throws
                // NumberFormatException inside the success handler. On success the local task
                // status becomes "1" and the view receives a null item.
                taskLocalRepository.updateTaskStatus(Long.parseLong(data.getId()), "1");
                view.hideLoading();
                view.showItem(requestCode, null);

            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                view.showText(requestCode, t.getMessage());
                view.hideLoading();
            }
        });
    }


    /**
     * 上传图片文件
     */
    private void uploadImage(final int j, final UploadItem task, final CountDownLatch count) {

        Map<String, String> map = new HashMap<>();
        // The form carries the session token under userId and a fixed appName. Each call uploads
        // exactly one file.
        map.put("userId", SessionPrefs.getToken());
        map.put("appName", "longyan");

        List<String> data = new ArrayList<>();
        data.add(task.path);
        //上传文件
        appBiz.uploadFiels(map, data, new Callback<UploadResultModel>() {
            @Override
            public void onResponse(Call<UploadResultModel> call, Response<UploadResultModel> response) {
                // Only HTTP 200 counts as success. The returned fileUrl is copied into a Bundle
                // together with the item's indices and type for applyUploadedPath.
                if (200 == response.code()) { //成功
                    Bundle data = new Bundle(); //使用 Bundle数据临时存储
                    data.putString("path", response.body().value.fileUrl); // 当前返回的图片URL
                    data.putInt("position", task.position); // 任务列表中的位置
                    data.putInt("parentPosition", task.parentPosition); // 任务列表整体集合 类似 父级位置
                    data.putString("type", task.type); //上传任务模块类型
                    applyUploadedPath(data);//生成 上传地址 对其进行赋值

                } else {
                    //不等于200 打印 返回的错误信息
                    view.showText(j, response.message());
                    // Clearing the flag stops the form submission after the latch wait. The error
                    // text was shown with j, the item's position, as the request code.
                    uploading = false;
                }
                // countDown runs after both the 200 and the non-200 branch, so every response
                // releases one latch count.
                count.countDown();
            }

            @Override
            public void onFailure(Call<UploadResultModel> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // A transport failure also clears the flag and counts down. The loading view is
                // hidden here and hidden again after the latch wait.
                uploading = false;
                count.countDown();
                view.hideLoading();
            }
        });
    }


    /**
     * 主页加载
     */
    public void loadHome(final int requestCode, final boolean showLoading) {
        // The loading view is shown, and later hidden, only when showLoading is true, so a silent
        // refresh leaves it untouched.
        if (showLoading) { //是否显示加载框
            view.showLoadingView();
        }
        appBiz.getMainRes(String.valueOf(0), new BaseCallback() {
            @Override
            protected void onSuccess(Object value) {
                handleHome((HomeApi.HomeRes) value);
            }

            protected void handleHome(HomeApi.HomeRes res) {
                super.onSuccess(res);
                // The task and repair lists are queued for local storage with EmptyCallback, so
                // their outcome is never reported. The view gets the data without waiting for
                // them.
                updateTaskData.enqueue(res.getTaskList().getList(), new EmptyCallback());

                updateRepairData.enqueue(res.getRepairList().getList(), new EmptyCallback());

                if (showLoading) {
                    view.hideLoading();
                }
                view.showItem(requestCode, res); // showItem 方法 填充数据
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                if (showLoading) {
                    view.hideLoading();
                }
                view.showText(requestCode, t.getMessage());
            }
        });
    }

    public void loadTree(final int requestCode) {
        // Unlike loadHome, this always shows the loading view.
        view.showLoadingView();
        appBiz.getTreeRes(String.valueOf(0), new BaseCallback() {
            @Override
            protected void onSuccess(Object value) {
                handleTree((HomeApi.HomeRes) value);
            }

            protected void handleTree(HomeApi.HomeRes res) {
                super.onSuccess(res);
                // The resource version is updated synchronously. Home data is then cached, and the
                // loading view is hidden when caching ends.
                updateResourceVersion.execute(res.getTreeList().getList());
                cacheHome(res, requestCode);
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                view.hideLoading();
                view.showText(requestCode, t.getMessage());
            }
        });
    }


    /**
     * Public, and it hides the loading view on both outcomes even when the caller never showed
     * one. On success the view gets the value the use case returns, cast to HomeRes.
     */
    public void cacheHome(HomeApi.HomeRes res, final int requestCode) {
        updateMainData.enqueue(res, new UseCase.Callback() {
            @Override
            public void onSuccess(Object value) {
                handleCachedHome((HomeApi.HomeRes) value);
            }

            @Override
            public void onStart() {

            }

            public void handleCachedHome(HomeApi.HomeRes res) {
                view.hideLoading();
                view.showItem(requestCode, res);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showText(requestCode, e.getMessage());
            }
        });
    }

}
