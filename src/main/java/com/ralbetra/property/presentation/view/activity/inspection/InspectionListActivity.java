/*
 * Handles a scan result routed to "/wy/scan". It first checks the cached "userDate" against today
 * and the logged-in employee. Roles 4, 5 and 6 are sent on to CheckerFormActivity with the scan;
 * for any other role the locationId parameter is cut out of the scan and InspectionTaskPresenter
 * is asked for that location's tasks. showItem drops tasks outside their time window and tasks for
 * which presenter.hasPendingTask is true, then closes when none are left, opens TaskFormActivity
 * directly for one, or lists several with HelpAdapter2. Since initView can call finish() on
 * several paths, initData checks the same conditions again before using inspectionRecycler, which
 * is only looked up on the task-loading path.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbetra.longyan.publicdata.service.ILoginUser;
import com.ralbetra.longyan.publicdata.view.toast.Toast;
import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.InspectionTaskPresenter;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.property.presentation.view.activity.checker.CheckerFormActivity;
import com.ralbetra.property.presentation.view.adapter.HelpAdapter2;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.util.DateUtils;
import com.ralbetra.property.util.SharedPrefsUtil;
import com.ralbetra.publictools.utils.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/wy/scan")
public class InspectionListActivity extends PropertyBaseActivity implements IndexedTextView {
    @Inject
    InspectionTaskPresenter presenter;
    @Autowired(name = "/longyan/service/loginUser")
    ILoginUser loginUser;
    private String scanResult;
    private RecyclerView inspectionRecycler;
    /**
     * Starts true so that initData does nothing unless the cache check in initView passes.
     */
    private boolean dataMissing = true;
    /**
     * The third "_"-separated field of the cached userDate; for a value whose fields are date, id
     * and 5, the role is 5.
     */
    private int userRole;


    @Override
    protected void initView() {
        // loginUser is filled here and has to be set before the key line below reads its employee
        // id.
        ARouter.getInstance().inject(this);
        scanResult = getIntent().getStringExtra("result");

        // The cached "userDate" must begin with today's date, "_", the employee id and "_".
        // Otherwise the cached data counts as stale and the user is sent to refresh it first.
        String key = DateUtils.getCurrentDate()+"_"+loginUser.emplId();
        String userDate = SharedPrefsUtil.getObject("userDate",String.class);
        if(TextUtils.isEmpty(userDate) || !userDate.startsWith(key + "_")){
            dataMissing=true;
            new Toast(InspectionListActivity.this,false, "请先去物业首页更新信息！",false).show();
            finish();
        }else{
            dataMissing = false;
            userRole = Integer.parseInt(userDate.split("_")[2]);

            // roles 4, 5 and 6 are sent to the checker form
            if(userRole==4 || userRole==5 || userRole==6){
                Intent intent = new Intent(InspectionListActivity.this, CheckerFormActivity.class);
                // The raw scan text is passed on unchanged under the same "result" key.
                intent.putExtra("result", scanResult);
                startActivity(intent);
                finish();
            }else{
                // The presenter is only wired up on this path, the only one that loads tasks.
                presenter.setView(this);
                presenter.setContext(this);

                Title title = new Title();
                title.setTitle("巡检列表");
                setupTitleBar(title, null);

                if (!TextUtils.isEmpty(scanResult)) {
                    //截取有关参数
                    int start = scanResult.indexOf("locationId=");
                    // For "a?locationId=12&x=1", start is 2 and end is the "&" at 15, so the
                    // substring is "locationId=12" and the id sent is "12". With no "&" after it,
                    // end becomes the string's length.
                    int end = start < 0 ? -1 : scanResult.indexOf("&", start);
                    if (end < 0) {
                        end = scanResult.length();
                    }
                    inspectionRecycler = (RecyclerView) findViewById(R.id.inspection_list);
                    if (start < 0) {
                        ToastHelper.getInstance().showProgress("扫描内容无效");
                        finish();
                        return;
                    }
                    String sbuscanResult=scanResult.substring(start,end);
                    //locationId==地点id
                    presenter.loadInspectionTasks(sbuscanResult.split("=")[1]);
                } else {
                    ToastHelper.getInstance().showProgress("扫描内容为空");
                    finish();
                }
            }
        }
    }

    @Override
    protected void initData() {
        // These are the same conditions as the initView path that looks up inspectionRecycler; on
        // other paths the field is still null.
        if(!dataMissing && !TextUtils.isEmpty(scanResult) && (userRole!=4 && userRole!=5 && userRole!=6)){
            inspectionRecycler.setLayoutManager(new LinearLayoutManager(InspectionListActivity.this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_inspection_list;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showItem(int position, Object t) {
        // This unchecked cast needs the presenter to pass a List<MainTaskModel>. The list is
        // filtered in place and then used for navigation or the adapter.
        List<MainTaskModel> tasklList = (List<MainTaskModel>) t;
        List<MainTaskModel> removeList = new ArrayList<>();
            for (int i = 0; i < tasklList.size(); i++) {
                // Only task types "0", "1" and "2" are filtered here; tasks of any other type are
                // always kept.
                if("1".equals(tasklList.get(i).getTaskType()) || "0".equals(tasklList.get(i).getTaskType())|| "2".equals(tasklList.get(i).getTaskType())) {
                    String time = tasklList.get(i).getDetailDate();
                    if (!TextUtils.isEmpty(time)) {
                        // detailDate is split on "," into start and end times. A task is kept only
                        // if the current time lies within [start, end], both ends included, and it
                        // has no pending record.
                        String[] timeArray = time.split(",");
                        long endTaskTime = DateUtils.toMillis(timeArray[1]);
                        long startTaskTime = DateUtils.toMillis(timeArray[0]);
                        if ((endTaskTime >= DateUtils.currentTimeMillis() && startTaskTime <= DateUtils.currentTimeMillis())) {
                            // 筛选未执行的任务
                            if (presenter.hasPendingTask(tasklList.get(i).getId())) {
                                // 保存不展示的列表
                                removeList.add(tasklList.get(i));
                            }
                        } else {
                            removeList.add(tasklList.get(i));
                        }
                    } else {
                        removeList.add(tasklList.get(i));
                    }
                }
            }
            // Removal happens after the loop so that the index-based loop is not thrown off by a
            // list shrinking under it.
            tasklList.removeAll(removeList);
        if (tasklList.size() == 0) {
            ToastHelper.getInstance().showProgress("此区域暂无任务，请去下一区域!");
            finish();
        } else if (tasklList.size() == 1) {
            Intent intent = new Intent(InspectionListActivity.this, TaskFormActivity.class);
            // The task is cast to Serializable to fit putExtra; this throws ClassCastException at
            // runtime unless MainTaskModel implements Serializable.
            intent.putExtra("issue", (Serializable) tasklList.get(0));
            startActivity(intent);
            finish();
        } else {
            HelpAdapter2 helpAdapter = new HelpAdapter2(this, tasklList);
            // inspectionRecycler already has its layout manager from initData by the time results
            // arrive.
            inspectionRecycler.setAdapter(helpAdapter);
        }
    }

    @Override
    public void showText(int position, String t) {
        // Errors only show a toast; the activity stays open with no list.
        ToastHelper.getInstance().showProgress(t);
    }
}
