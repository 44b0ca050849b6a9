/*
 * Converts task models into TaskIssue rows, stamps each row with a time-based id and queues the
 * rows on a greenDAO async session; findAll maps stored rows back to TaskModel. The DaoSession is
 * opened once per repository from the shared DbManager master. The id counter is static, so all
 * instances share it.
 */
package com.ralbetra.property.data.repository.local;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.ralbetra.longyan.data.db.dao.DaoSession;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.longyan.publicdata.data.db.TaskIssue;
import com.ralbetra.property.data.mapper.TaskIssueMapper;
import com.ralbetra.property.domain.model.TaskModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.async.AsyncSession;

//处理TaskIssue表
public class TaskIssueRepository {
    public static final String TAG = "TaskIssueRepositor";
    private TaskIssueMapper mapper;
    private DaoSession daoSession = DbManager.getInstance().getDaoMaster().newSession();

    @Inject
    TaskIssueRepository(TaskIssueMapper taskIssueMapper) {
        this.mapper = taskIssueMapper;
    }

    /**
     * Last id handed out by nextId. It starts at 0, so the first id is simply the current millis,
     * and being static it keeps ids unique across repositories within one process.
     */
    private static long lastId;

    /**
     * Synchronized on the class so that two concurrent saves cannot read the same lastId and
     * return equal ids.
     */
    private static synchronized long nextId() {
        long id = Math.max(System.currentTimeMillis(), lastId + 1);
        lastId = id;
        return id;
    }

    public void saveTaskIssues(List<TaskModel> taskIssues) {
        AsyncSession asyncSession = daoSession.startAsyncSession();
        List<TaskIssue> issueList = mapper.toTaskIssueList(taskIssues);
        //用当前时间加序号作为id
        for (int i = 0; i < issueList.size(); i++) {
            TaskIssue taskIssue = issueList.get(i);
            // Ids start from the current millis and always exceed the last id issued, e.g. three
            // issues saved at 1000 get 1000, 1001 and 1002. The clock is read per item, so gaps
            // can appear. A row with an equal id is replaced.
            taskIssue.setId(nextId());
            issueList.set(i, taskIssue);
        }
        // No listener is set, so this returns before the write lands and callers get no success or
        // failure signal.
        asyncSession.insertOrReplaceInTx(TaskIssue.class, issueList);
    }

    public List<TaskModel> findAll() {
        List<TaskModel> taskIssueList;
        try {
            List<TaskIssue> issueList = daoSession.getTaskIssueDao().loadAll();
            taskIssueList = mapper.toTaskModelList(issueList);
        } catch (SQLiteException e) {
            Log.e(TAG, "findAll: ", e);
            taskIssueList = new ArrayList<>();
        }
        return taskIssueList;
    }

    public void deleteAll() {
        daoSession.getTaskIssueDao().deleteAll();
    }
}
