/*
 * Presents a list of dictionary entries of one type, loaded through FinancePresenter, and returns
 * the entry the user taps to the calling screen. start() packs the type, the title and the current
 * selection into the intent. initViewsAndEvents reads them, sets up the toolbar and list, and
 * requests the items. onData then marks the earlier selection in the loaded list and refreshes the
 * adapter. A row tap puts that DictBean under "company" in the result intent and finishes.
 */
package com.ralbetra.newdevelop.view.funds;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DictBean;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.presenter.FinancePresenter;
import com.ralbetra.newdevelop.view.adapter.ReceiptCompanyAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据字典页面
 */
public class DictActivity extends BaseActivity implements ListCallback<Object> {
    /**
     * Keys written by start(). initViewsAndEvents reads type and title with matching literal
     * strings, so any change to these keys must be made at both places.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SELECT = "select";

    private RecyclerView recyclerView;
    private ReceiptCompanyAdapter adapter;
    /**
     * Backing list for the adapter. onData replaces its contents, and the item click reads from it
     * by position, so positions line up with the rows shown.
     */
    private List<DictBean> dictList = new ArrayList<>();
    private FinancePresenter dictLoader;

    /**
     * The entry the caller had chosen before, or null. It is matched against loaded items by
     * equals, through contains and indexOf.
     */
    private DictBean selectedDict;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_listview;
    }

    /**
     * Opens the picker for a result, so the caller receives the chosen DictBean in
     * onActivityResult under the given requestCode.
     */
    public static void start(Activity activity, String type, String title, int requestCode, DictBean selectedDict) {
        Intent intent = new Intent(activity, DictActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SELECT, selectedDict);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViewsAndEvents() {
        String type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        selectedDict = getIntent().getParcelableExtra(EXTRA_SELECT);
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        mToolbar.setTitlText(title);
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(final View v) {
                finish();
            }
        });
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);

        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ReceiptCompanyAdapter(this, dictList);
        recyclerView.setAdapter(adapter);
        // The position indexes dictList, which holds the same entries in the same order as the
        // adapter's items.
        adapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, View v) {
                Intent data = new Intent();
                data.putExtra("company", dictList.get(postion));
                // The result extra "company" with code 1 is what FundsFindActivity reads back for
                // its company request.
                setResult(1, data);
                finish();
            }
        });

        dictLoader = new FinancePresenter(this, this);
        dictLoader.loadDictItems(101, type);
        // The loading indicator shown here is hidden in both onData and onFail.
        showLoading("加载中");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onData(final Object data, final int restype) {
        hideLoading();
        if (data != null) {
            // The loader is expected to deliver a List of DictBean here. Null data leaves the
            // current list untouched.
            List<DictBean> list = (List<DictBean>)data;
            // mark the previously selected item in the loaded list
            if (selectedDict != null && list.contains(selectedDict)) {
                int index = list.indexOf(selectedDict);
                // The matching element is replaced by selectedDict itself, with its flag set. The
                // match uses equals, so the loaded element may be a different object.
                selectedDict.setSelect(true);
                list.set(index, selectedDict);
            }
            dictList.clear();
            dictList.addAll(list);
            // The adapter's own item list is rebuilt from dictList before notifyDataSetChanged, so the
            // view shows the new data.
            adapter.getItems().clear();
            adapter.getItems().addAll(dictList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFail(final String Msg, final int restype) {
        hideLoading();
        // On failure the message is shown as a toast, and the list keeps whatever it held.
        ToastHelper.getInstance().showProgress(Msg);

    }
}
