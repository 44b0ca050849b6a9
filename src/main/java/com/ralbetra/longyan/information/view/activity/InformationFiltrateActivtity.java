/*
 * Lets the user choose filter tags for the information list and reports the choice to other
 * screens. The tag groups arrive as JSON under the "result" extra, are parsed into dataMap, and
 * their entries are counted into totalCount. The last confirmed selection is read back from Hawk
 * under logKey so the adapter can show it as checked. Confirming posts the selected ids on the
 * EventBus and saves them under the same key, so the next opening restores them.
 */
package com.ralbetra.longyan.information.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.information.InformationFiltBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.information.adapter.InformationFilterAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc    :  首页资讯的过滤信息列表页
 */
public class InformationFiltrateActivtity extends BaseActivity implements View.OnClickListener {

    private List<String> selected = new ArrayList<>();
    private InformationFilterAdapter adapter;
    private List<InformationFiltBean.DataMapBean> dataMap;
    /**
     * Hawk key for the saved selection; it is public and static, so other classes can read the
     * same stored list.
     */
    public static String logKey = "my_infor_logs";
    /**
     * Sum of the entry counts across all groups; the confirm branch compares against it to detect
     * that every tag is selected.
     */
    private Integer totalCount = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_information_filt;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras != null) {
            String strJson = extras.getString("result");
            if (null != strJson && strJson.length() > 0) {
                InformationFiltBean bean = JsonUtils.fromJson(strJson, InformationFiltBean.class);
                if (bean != null) {
                    dataMap = bean.getDataMap();
                }
                if (dataMap != null && dataMap.size() > 0) {
                    for (InformationFiltBean.DataMapBean item : dataMap) {
                        try {
                            // A group whose data list is null throws here; the exception is
                            // logged, that group adds nothing, and the loop goes on to the next
                            // group.
                            totalCount += item.getData().size();
                        } catch (Exception e) {
                            Logger.getInstance().logException(e);
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void initViewsAndEvents() {
        ImageView goBack = (ImageView) findViewById(R.id.information_filt_goback);
        TextView reset = (TextView) findViewById(R.id.information_filt_chongzhi);
        TextView sure = (TextView) findViewById(R.id.information_filt_queren);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.information_filt_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        /** 这边需要判断所选的是哪些 */
        adapter = new InformationFilterAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnSelectListener(new InformationFilterAdapter.OnSelectListener() {
            @Override
            public void onSelected(boolean selected, String name) {

            }
        });

        goBack.setOnClickListener(this);
        reset.setOnClickListener(this);
        sure.setOnClickListener(this);

        ImageUtils.adjustViewForStatusBar(findViewById(R.id.information_filt_guider), this);

        restoreSelection();
    }


    private void restoreSelection() {
        // selected may be null here, which the reset branch guards against; dataMap is also null
        // when no usable "result" extra arrived.
        selected = (List<String>) Hawk.get(logKey);
        adapter.updateData(dataMap, selected);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.information_filt_goback:
                finish();
                break;
            case R.id.information_filt_chongzhi:
                // Reset only clears the on-screen choice. Hawk is written only in the confirm
                // branch, so leaving with the back button does not change what is stored.
                if (selected != null) {
                    selected.clear();
                }
                adapter.updateData(dataMap, selected);
                adapter.notifyDataSetChanged();
                break;
            case R.id.information_filt_queren:
                /** 跳转到首页，传值之 通知首页更新数据 */
                List<String> selected = adapter.getSelectedIds();

                // 全选 且满标 的时候，不传值，等同于清除过滤标签
                if (selected != null && selected.size() > 0 && selected.size() == totalCount) {
                    selected.clear();
                }

                // Receivers get the list, possibly empty, tagged with this event code. The same
                // list is then saved so restoreSelection shows it next time.
                EventBus.getDefault().post(new EventCenter<List<String>>(2018051101, selected));
                Hawk.put(logKey, selected);
                finish();
                break;

        }
    }
}
