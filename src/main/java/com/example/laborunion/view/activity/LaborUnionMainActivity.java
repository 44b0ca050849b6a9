/*
 * Shows a three-column grid of labor-union service entries built from a JSON config. On start,
 * loadConfig fills dataList from the config cached in preferences, or from a bundled asset when
 * none is cached, and then creates the adapter over that list. requestData asks StatePresenter for
 * the server config, which arrives in onProgressLoaded and is parsed, padded, cached and passed to
 * the adapter. The adapter holds the same dataList object, so parseConfig's in-place clear and
 * refill plus notifyDataSetChanged is how the grid updates.
 */
package com.example.laborunion.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.views.SpacingItemDecoration;
import com.example.laborunion.R;
import com.example.laborunion.adapter.MainButtonAdapter;
import com.example.laborunion.bean.LaborUnionMainbean;
import com.example.laborunion.presenter.impl.StatePresenter;
import com.example.laborunion.view.ApplyProgressView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/laborUnion/main")
public class LaborUnionMainActivity extends BaseActivity implements View.OnClickListener, ApplyProgressView {

    ImageView backIcon;

    RecyclerView functionList;
    TextView titleText;
    TextView guiderText;


    private MainButtonAdapter adapter;
    private StatePresenter presenter;

    /**
     * Shared with the adapter, so it is only cleared and refilled, never replaced.
     */
    private List<LaborUnionMainbean.DataMapBean> dataList = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_labar_union_main;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        // initViews must run first because setupRecycler and parseConfig use functionList, and the
        // presenter must exist before requestData calls it.
        initViews();

        presenter = new StatePresenter(this);
        setupRecycler();
        requestData();
    }

    private void setupRecycler() {
        // The config is loaded before the recycler is set up so that any adapter it creates can be
        // attached right away.
        loadConfig();


        functionList.setHasFixedSize(false);
        functionList.addItemDecoration(new SpacingItemDecoration(2, getResources().getColor(R.color.publictools_gray_color_line_e4), 1));
        // Three columns, matching the multiple of three that fillPlaceholders pads the list to.
        functionList.setLayoutManager(new GridLayoutManager(this, 3));

        // No adapter is built when the config gave no entries, so the grid stays empty until the server result arrives.
        if (adapter != null) {
            functionList.setAdapter(adapter);
        }
    }


    private void initViews() {
        backIcon = findViewById(R.id.title_bar_back);
        functionList = findViewById(R.id.laborunion_recycler_function);
        titleText = findViewById(R.id.title_bar_title_text);
        guiderText = findViewById(R.id.title_bar_guider);

        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);
        titleText.setText("员工生活圈");
        System.out.println("员工生活圈  999999  ");
        ImageUtils.adjustViewForStatusBar(guiderText, this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            this.finish();
        }
    }


    public void loadConfig() {

        String config = PreferenceHelper.getInstance().getString("UNIONCOFIGLIST", "");

        // An empty or absent cache falls back to the asset; neither local source is written back
        // to the cache, because both pass saveToCache as false.
        if (config.length() <= 0) {
            //加载本地配置文件
            loadConfigFromAssets();
        } else {
            //加载缓存配置
            parseConfig(config, false);
        }

        if (null != dataList && dataList.size() > 0) {

            adapter = new MainButtonAdapter(this, dataList);
        }

    }

    private void parseConfig(String config, boolean saveToCache) {
        Gson gson = new Gson();
        List<LaborUnionMainbean.DataMapBean> dataMap = gson.fromJson(config, LaborUnionMainbean.class).getDataMap();
        // An empty or missing dataMap leaves the current list, the cache and the adapter
        // untouched.
        if (dataMap != null && dataMap.size() > 0) {
            dataList.clear();
            dataList.addAll(dataMap);

            fillPlaceholders(dataList);

            // Only server results are cached and pushed to the adapter here; on the startup path,
            // loadConfig creates the adapter instead.
            if (saveToCache) {
                PreferenceHelper.getInstance().setString("UNIONCOFIGLIST", config);
                if (adapter == null) {
                    adapter = new MainButtonAdapter(this, dataList);
                    functionList.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void fillPlaceholders(List<LaborUnionMainbean.DataMapBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        // Pads the last row with blank entries so every row is full: for 7 entries, 7 % 3 is 1, so
        // 2 placeholders are added to make 9.
        if (list.size() % 3 != 0) {
            int count = list.size() % 3;

            for (int i = 0; i < 3 - count; i++) {
                LaborUnionMainbean.DataMapBean bean = new LaborUnionMainbean.DataMapBean();
                bean.setIcon("icon_touming");
                bean.setJumpUrl("");
                bean.setTitle("");
                list.add(bean);
            }
        }

    }


    /**
     * 加载本地资源文件
     */
    private void loadConfigFromAssets() {
        try {
            String resourceName = "config/union_main_config" + ".json";
            InputStream inputStream = getAssets().open(resourceName);
            InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
            if (isr != null) {
                BufferedReader br = new BufferedReader(isr);
                StringBuilder currLineStr = new StringBuilder();
                String line;

                // Lines are joined without separators, which the JSON parse accepts because
                // newlines between tokens are only whitespace.
                while ((line = br.readLine()) != null) {
                    currLineStr.append(line);
                }

                br.close();
                isr.close();
                if (null != currLineStr) {

                    parseConfig(currLineStr.toString(), false);
                }
            }
        } catch (IOException ex) {
            // On a read error the failure is logged and dataList stays as it was, so no adapter is
            // built until the server answers.
            ex.printStackTrace();
            Logger.getInstance().logException(ex);
        }
    }

    public void requestData() {
        presenter.load();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onProgressLoaded(int statusCode, String json) {
        // For this presenter, json carries the config JSON and statusCode is not checked.
        parseConfig(json, true);
    }
}
