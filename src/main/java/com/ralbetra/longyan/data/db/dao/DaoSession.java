/*
 * Holds one working DAO per entity table for a single session and maps each entity class to its
 * DAO. The constructor copies every DaoConfig from the master's shared map and gives each copy its
 * own identity scope of the requested type. It then builds each DAO from its copy, so two sessions
 * on one database never share cached objects. The getters return these fixed instances, and
 * clearIdentityScopes empties the per-session caches without touching the database.
 */
package com.ralbetra.longyan.data.db.dao;

import com.ralbetra.longyan.publicdata.data.db.Location;
import com.ralbetra.longyan.publicdata.data.db.Repair;
import com.ralbetra.longyan.publicdata.data.db.SubmitRepair;
import com.ralbetra.longyan.publicdata.data.db.SubmitTask;
import com.ralbetra.longyan.publicdata.data.db.Task;
import com.ralbetra.longyan.publicdata.data.db.TaskDetail;
import com.ralbetra.longyan.publicdata.data.db.TaskIssue;
import com.ralbetra.longyan.publicdata.data.db.Transfer;
import com.ralbetra.longyan.publicdata.data.db.Tree;
import com.ralbetra.longyan.publicdata.data.db.WyUser;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Kept after construction only so clearIdentityScopes can reach each DAO's identity scope.
     */
    private final DaoConfig transferDaoConfig;
    private final DaoConfig submitRepairDaoConfig;
    private final DaoConfig locationDaoConfig;
    private final DaoConfig repairDaoConfig;
    private final DaoConfig submitTaskDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig taskIssueDaoConfig;
    private final DaoConfig treeDaoConfig;
    private final DaoConfig taskDetailDaoConfig;
    private final DaoConfig wyUserDaoConfig;

    private final TransferDao transferDao;
    private final SubmitRepairDao submitRepairDao;
    private final LocationDao locationDao;
    private final RepairDao repairDao;
    private final SubmitTaskDao submitTaskDao;
    private final TaskDao taskDao;
    private final TaskIssueDao taskIssueDao;
    private final TreeDao treeDao;
    private final TaskDetailDao taskDetailDao;
    private final WyUserDao wyUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone leaves the master's map unchanged, so each session scopes its own copy. The get
        // needs TransferDao to have been registered by DaoMaster; otherwise it returns null and
        // clone throws NullPointerException. The same holds for the nine lookups below.
        transferDaoConfig = daoConfigMap.get(TransferDao.class).clone();
        // With IdentityScopeType.Session this attaches a cache keyed by primary key; with None no
        // cache is made.
        transferDaoConfig.initIdentityScope(type);

        submitRepairDaoConfig = daoConfigMap.get(SubmitRepairDao.class).clone();
        submitRepairDaoConfig.initIdentityScope(type);

        locationDaoConfig = daoConfigMap.get(LocationDao.class).clone();
        locationDaoConfig.initIdentityScope(type);

        repairDaoConfig = daoConfigMap.get(RepairDao.class).clone();
        repairDaoConfig.initIdentityScope(type);

        submitTaskDaoConfig = daoConfigMap.get(SubmitTaskDao.class).clone();
        submitTaskDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        taskIssueDaoConfig = daoConfigMap.get(TaskIssueDao.class).clone();
        taskIssueDaoConfig.initIdentityScope(type);

        treeDaoConfig = daoConfigMap.get(TreeDao.class).clone();
        treeDaoConfig.initIdentityScope(type);

        taskDetailDaoConfig = daoConfigMap.get(TaskDetailDao.class).clone();
        taskDetailDaoConfig.initIdentityScope(type);

        wyUserDaoConfig = daoConfigMap.get(WyUserDao.class).clone();
        wyUserDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its
        // identity scope from the config it is given. Passing this lets a DAO hand the session to
        // the entities it attaches.
        transferDao = new TransferDao(transferDaoConfig, this);
        submitRepairDao = new SubmitRepairDao(submitRepairDaoConfig, this);
        locationDao = new LocationDao(locationDaoConfig, this);
        repairDao = new RepairDao(repairDaoConfig, this);
        submitTaskDao = new SubmitTaskDao(submitTaskDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        taskIssueDao = new TaskIssueDao(taskIssueDaoConfig, this);
        treeDao = new TreeDao(treeDaoConfig, this);
        taskDetailDao = new TaskDetailDao(taskDetailDaoConfig, this);
        wyUserDao = new WyUserDao(wyUserDaoConfig, this);

        // registerDao maps each entity class to its DAO, which the session's generic methods such
        // as insert(Object) use to pick the DAO from the entity's runtime class.
        registerDao(Transfer.class, transferDao);
        registerDao(SubmitRepair.class, submitRepairDao);
        registerDao(Location.class, locationDao);
        registerDao(Repair.class, repairDao);
        registerDao(SubmitTask.class, submitTaskDao);
        registerDao(Task.class, taskDao);
        registerDao(TaskIssue.class, taskIssueDao);
        registerDao(Tree.class, treeDao);
        registerDao(TaskDetail.class, taskDetailDao);
        registerDao(WyUser.class, wyUserDao);
    }
    
    /**
     * Drops every cached entity so later loads read fresh rows from the database; objects already
     * handed out are not changed.
     */
    public void clearIdentityScopes() {
        transferDaoConfig.getIdentityScope().clear();
        submitRepairDaoConfig.getIdentityScope().clear();
        locationDaoConfig.getIdentityScope().clear();
        repairDaoConfig.getIdentityScope().clear();
        submitTaskDaoConfig.getIdentityScope().clear();
        taskDaoConfig.getIdentityScope().clear();
        taskIssueDaoConfig.getIdentityScope().clear();
        treeDaoConfig.getIdentityScope().clear();
        taskDetailDaoConfig.getIdentityScope().clear();
        wyUserDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same instance for the life of the session, and that DAO shares this
     * session's identity scope.
     */
    public TransferDao getTransferDao() {
        return transferDao;
    }

    public SubmitRepairDao getSubmitRepairDao() {
        return submitRepairDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public RepairDao getRepairDao() {
        return repairDao;
    }

    public SubmitTaskDao getSubmitTaskDao() {
        return submitTaskDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public TaskIssueDao getTaskIssueDao() {
        return taskIssueDao;
    }

    public TreeDao getTreeDao() {
        return treeDao;
    }

    public TaskDetailDao getTaskDetailDao() {
        return taskDetailDao;
    }

    public WyUserDao getWyUserDao() {
        return wyUserDao;
    }

}
