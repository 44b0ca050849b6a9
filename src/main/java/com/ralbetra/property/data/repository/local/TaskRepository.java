/*
 * Stores and queries Task rows through a DaoSession opened at construction, converting to and from
 * MainTaskModel with the mapper. Status strings drive the two list queries: "3" to "6" count as
 * active and any other status as unsubmitted. Both queries consult the field-injected
 * SubmitLocalRepository for locally pending "task" submissions, so that field must be set before
 * either is called. Writes mix synchronous DAO calls with async sessions that have no listener.
 */
package com.ralbetra.property.data.repository.local;

import android.text.TextUtils;
import android.util.Log;

import com.ralbetra.longyan.data.db.dao.DaoSession;
import com.ralbetra.longyan.data.db.dao.TaskDao;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.longyan.publicdata.data.db.Task;
import com.ralbetra.property.data.mapper.MainTaskMapper;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

public class TaskRepository {
    private static final String TAG = "TaskRepository";
    @Inject
    SubmitLocalRepository submitTaskRepository;
    private DaoSession daoSession;
    private MainTaskMapper mapper;

    @Inject
    TaskRepository(MainTaskMapper taskMapper) {
        this.mapper = taskMapper;
        daoSession = DbManager.getInstance().getDaoMaster().newSession();
    }

    public void insertTask(MainTaskModel taskModel) {
        // Queued on an async session with no listener; the method returns before the row is
        // written.
        daoSession.startAsyncSession().insertOrReplace(mapper.toTask(taskModel));
    }

    public void insertTasks(List<MainTaskModel> taskList) {
        // Runs synchronously, inside one transaction.
        daoSession.getTaskDao().insertOrReplaceInTx(mapper.toTaskList(taskList));
    }

    //查询状态为3、4、5、6的任务
    public List<MainTaskModel> findActiveTasks() {
        QueryBuilder<Task> activeTaskQueryBuilder = daoSession.getTaskDao().queryBuilder();
        List<Task> tasks = activeTaskQueryBuilder.where(activeTaskQueryBuilder.or(TaskDao.Properties.taskStatusProperty.eq("4"), TaskDao.Properties.taskStatusProperty.eq("5"), TaskDao.Properties.taskStatusProperty.eq("3"), TaskDao.Properties.taskStatusProperty.eq("6"))).orderDesc(TaskDao.Properties.detailDateProperty).list();

        //本地待提交的任务置为状态4并插到最前
        List<SubmitTaskModel> tempList = submitTaskRepository.findByTaskType("task");
        // Pending tasks are prepended one by one, so the last pending task ends up first. Status
        // "4" is set only on the loaded entity and is not written back, and tasks already in the
        // result are skipped through contains.
        for (int i = 0; i < tempList.size(); i++) {
            Task task = findTaskById(tempList.get(i).getId());
            if (task != null && !tasks.contains(task)) {
                task.setTaskStatus("4");
                tasks.add(0, task);
            }
        }

        return mapper.toMainTaskModelList(tasks);
    }

    //查询未提交任务
    public List<MainTaskModel> findUnsubmittedTasks() {
        QueryBuilder<Task> unsubmittedTaskQueryBuilder = daoSession.getTaskDao().queryBuilder();
        unsubmittedTaskQueryBuilder.where(unsubmittedTaskQueryBuilder.and(TaskDao.Properties.taskStatusProperty.notEq("4"), TaskDao.Properties.taskStatusProperty.notEq("5"), TaskDao.Properties.taskStatusProperty.notEq("3"), TaskDao.Properties.taskStatusProperty.notEq("6"))).orderAsc(TaskDao.Properties.detailDateProperty);

        List<Task> tasks = unsubmittedTaskQueryBuilder.list();
        List<Task> outOfDate = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            String detailDate = task.getDetailDate();
            // Rows with an empty detailDate or taskType "5" stay in the result with no date check.
            if (TextUtils.isEmpty(detailDate) || "5".equals(task.getTaskType())) {
                continue;
            }

            // detailDate must hold at least two comma-separated parts, and the second one is
            // parsed as the due time. For "x,y" with y earlier than now, the task is set to status
            // "5" and dropped from the result.
            long dueDate = DateUtils.toMillis(detailDate.split(",")[1]);
            long currentDate = DateUtils.currentTimeMillis();
            if (dueDate < currentDate) {
                updateTaskStatus(task.getId(), "5");
                outOfDate.add(task);
            } else if (submitTaskRepository.countByIdAndType(task.getId(), "task") > 0) {
                outOfDate.add(task);
            }
        }

        // Removed after the loop so that the index walk over tasks is not disturbed.
        tasks.removeAll(outOfDate);
        return mapper.toMainTaskModelList(tasks);
    }

    public List<MainTaskModel> findByTaskType(String type) {
        List<Task> tasks = daoSession.getTaskDao().queryBuilder().where(TaskDao.Properties.taskPositionIdProperty.eq(type)).list();
        return mapper.toMainTaskModelList(tasks);
    }

    //根据id查询task
    public Task findTaskById(Long taskId) {
        return daoSession.getTaskDao().load(taskId);
    }

    //根据id查询taskModel
    public MainTaskModel findModelById(Long taskId) {
        Task task = daoSession.getTaskDao().load(taskId);
        // Returns null when no row has this id.
        return task != null ? mapper.toMainTaskModel(task) : null;
    }

    public void handleVoid(Void notUsed) {
    }

    //根据id更新taskStatus值
    public void updateTaskStatus(Long taskId, String taskType) {
        // The second argument is stored as the new taskStatus. The write is queued on an async
        // session, and the method returns before it completes.
        Task task = daoSession.getTaskDao().load(taskId);
        if (task != null) {
            task.setTaskStatus(taskType);
            daoSession.startAsyncSession().insertOrReplaceInTx(Task.class, task);
        } else {
            Log.e(TAG, "updateTypeById: " + taskId + "is null"); //输入的id在库里找不到
        }
    }

    public void handleTasks(List<MainTaskModel> taskList) {
    }

    //删除指定日期及之前的task
    public void deleteBefore(String date) {
        // Rows whose expireDate compares less than or equal to the given string are deleted,
        // including rows equal to it.
        daoSession.getTaskDao().queryBuilder().where(TaskDao.Properties.expireDateProperty.le(date)).buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves cached entities in the session's identity scope; detachAll clears
        // them so later loads cannot return deleted tasks.
        daoSession.getTaskDao().detachAll();
    }

    public void deleteAll() {
        daoSession.getTaskDao().deleteAll();
    }
}
