package com.ralbetra.property.data.repository.local;

import com.ralbetra.longyan.data.db.dao.DaoSession;
import com.ralbetra.longyan.data.db.dao.TaskDetailDao;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.longyan.publicdata.data.db.TaskDetail;
import com.ralbetra.property.data.mapper.TaskDetailMapper;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.domain.model.main.MainTreeModel;
import com.ralbetra.property.domain.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * Reads and writes TaskDetail rows. Each instance opens its own DaoSession, so entities cached in
 * one repository's session are not shared with another repository's.
 */
public class TaskDetailRepository {
    private DaoSession daoSession;
    private TaskDetailMapper mapper;

    @Inject
    TaskDetailRepository(TaskDetailMapper taskDetailMapper) {
        this.mapper = taskDetailMapper;
        daoSession = DbManager.getInstance().getDaoMaster().newSession();
    }

    public void insertTaskDetails(final UseCase.Callback<HomeApi.HomeRes> callback, List<MainTreeModel.TaskDetailModel> list) {
        AsyncSession asyncSession = daoSession.startAsyncSession();
        // The listener is set before the insert is queued, since one that is set after a quick
        // insert has finished is never called.
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // Passes null, so callers get only a completion signal on the main thread and no
                // data; a failed insert reaches them through onError instead.
                if (operation.isFailed()) {
                    callback.onError(operation.getThrowable());
                } else {
                    callback.onSuccess(null);
                }
            }
        });
        // Queued on a background async session. The method returns before the rows are written.
        asyncSession.insertOrReplaceInTx(TaskDetail.class, mapper.toTaskDetailList(list));
    }

    public void deleteAll() {
        daoSession.getTaskDetailDao().deleteAll();
    }

    public void deleteById(long taskId) {
        // Bulk delete in SQL by taskId. Entities already loaded into this session stay cached.
        daoSession.getTaskDetailDao().queryBuilder().where(TaskDetailDao.Properties.taskIdProperty.eq(taskId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
