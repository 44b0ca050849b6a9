/*
 * Shows the step-by-step progress of one kind of application, chosen by the "function" extra.
 * initViews first renders the progress JSON cached in preferences. Each onResume then asks the
 * ContentPresenter for fresh progress, which comes back through onProgressLoaded into the same
 * parseProgress path. parseProgress sets the action button's label and the viewOnly flag from the
 * result code, and it replaces the contents of the shared processList behind the adapter. The
 * action button opens LaborUnionFormPagerActivity in change mode and passes viewOnly along.
 */
package com.example.laborunion.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.example.laborunion.R;
import com.example.laborunion.adapter.ApplyProgressAdapter;
import com.example.laborunion.bean.ApplyProgressBean;
import com.example.laborunion.presenter.impl.ContentPresenter;
import com.example.laborunion.view.ApplyProgressView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请进度
 */

public class ApplicationProgressActivity extends BaseActivity implements View.OnClickListener,ApplyProgressView{

    ImageView backView;
    TextView titleText;
    TextView titleBarGuider;
    Button actionButton;
    RecyclerView recyclerView;
    private ContentPresenter presenter;
    private ApplyProgressAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is refilled in place with clear and addAll
     * rather than reassigned, and notifyDataSetChanged is enough to refresh it.
     */
    private ArrayList<ApplyProgressBean.ProcessBean> processList=new ArrayList<>();

    //申请功能（公租房...）
    private String function="";
    String title="申请进度";

    /**
     * false means the user may edit. It keeps that default until parseProgress has seen a result
     * code.
     */
    private boolean viewOnly=false;//查看还是修改

    @Override
    protected void getBundleExtras(Bundle extras) {
        String functionExtra = extras.getString("function");
        if(functionExtra!=null){
            function=functionExtra;
            String functionName="";
            // Any value other than the three listed leaves functionName empty, so the title stays
            // unprefixed.
            switch (functionExtra){
                case "gongzufang":
                    functionName="公租房";
                    break;
                case "love":
                    functionName="挚爱基金";
                    break;
                case "yiliao":
                    functionName="医疗绿色通道";
                    break;
            }
            // For example, "gongzufang" gives "公租房申请进度".
            title=functionName+title;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_application_progress;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initViews();
         // Created after initViews, so the cached render does not need it. It must exist before
         // onResume calls load.
         presenter=new ContentPresenter(this);
    }
    private void initViews() {
        backView= (ImageView) findViewById(R.id.title_bar_back);
        titleText= (TextView) findViewById(R.id.title_bar_title_text);
        titleBarGuider= (TextView) findViewById(R.id.title_bar_guider);
        actionButton= (Button) findViewById(R.id.apply_progress_xiugai);
        recyclerView= (RecyclerView) findViewById(R.id.apply_progress_recyclev);

        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        ImageUtils.adjustViewForStatusBar(titleBarGuider,this);
        titleText.setText(title);
        actionButton.setOnClickListener(this);

        // Renders whatever was cached last, so the list is filled before the network answer
        // arrives.
        loadCachedProgress();
    }

    private void loadCachedProgress() {
        // The key is the function name plus "applyprocess", e.g. "loveapplyprocess". A missing
        // entry returns "", which parseProgress ignores.
        String cachedJson=PreferenceHelper.getInstance().getString(function+"applyprocess","");
        parseProgress(cachedJson);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including when the user returns from the form screen.
        presenter.load(function);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_back) {
            finish();
        } else if (id == R.id.apply_progress_xiugai) {
            Intent i=new Intent(this,LaborUnionFormPagerActivity.class);
            Bundle b=new Bundle();
            b.putString("function",function);
            b.putBoolean("isChangeInfo",true);
            b.putBoolean("isChakan",viewOnly);
            i.putExtras(b);
            startActivity(i);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onProgressLoaded(int code, String progressJson) {
        // The code argument is not consulted. Every payload goes through the same parsing as the
        // cache.
        parseProgress(progressJson);
    }

    private void parseProgress(String progressJson) {
        // Null or empty input is skipped. Any exception while parsing or reading dataMap is
        // swallowed, so the screen keeps its previous state.
        if(progressJson!=null&&progressJson.length()>0){
            try {
                ApplyProgressBean bean = new Gson().fromJson(progressJson, ApplyProgressBean.class);
                Integer result=bean.getDataMap().getResult();
                // Only result 3 makes the application editable. Any other value, including null,
                // switches the button to view-only.
                if(result!=null&&result==3){
                    actionButton.setText("修改信息");
                    viewOnly =false;
                }else{
                    actionButton.setText("查看申请信息");
                    viewOnly =true;
                }
                List<ApplyProgressBean.ProcessBean> data =bean.getDataMap().getProcess();
                 // Only a non-empty step list is cached and shown. A response with no steps
                 // updates the button but leaves the old list and the old cache in place.
                 if(data!=null&&data.size()>0){
                     PreferenceHelper.getInstance().setString(function+"applyprocess",progressJson);
                     processList.clear();
                     processList.addAll(data);
                     // The adapter and layout manager are attached lazily on the first non-empty
                     // data. Later updates just notify.
                     if(adapter!=null){
                         adapter.notifyDataSetChanged();
                     }else{
                         adapter=new ApplyProgressAdapter(this,processList);
                         recyclerView.setLayoutManager(new LinearLayoutManager(this));
                         recyclerView.setAdapter(adapter);
                     }
                 }
            }catch (Exception e){
                //解析失败
            }
        }
    }
}
