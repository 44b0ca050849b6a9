/*
 * Demo list screen that shows a loading dialog for two seconds, fills a pullable RecyclerView with
 * placeholder rows, and attaches pull handlers to the surrounding PullToRefreshLayout. The items
 * list is filled by loadItems before the adapter is created and is passed to it directly. Neither
 * pull handler loads or changes any data.
 */
package com.ralbetra.publicview;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralbetra.publicview.adapter.CommonAdapter;
import com.ralbetra.publicview.model.ListItem;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.ArrayList;

public class ListActivity extends AppCompatActivity {

    /**
     * Backing list passed to CommonAdapter; it is filled once in onCreate, before the adapter is
     * attached.
     */
    private ArrayList<ListItem> items = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publicview_activity_test);
        LoadingDialog2.show(this, true);
        // This Handler is created on the UI thread, so the dismiss runs on the UI thread 2000 ms
        // after the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog2.dismiss();
            }
        }, 2000);
        LyNavigationBar titleBar =  (LyNavigationBar) findViewById(R.id.titleBar);
        titleBar.setTitlText("list");
        titleBar.setBackVisible(true);
        titleBar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.test_listView);
        recyclerView.setCanPulldown(true);
        recyclerView.setCanPullup(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This must run before setAdapter so that the adapter starts with the five rows already in
        // place.
        loadItems();
        recyclerView.setAdapter(new CommonAdapter(this, items));
        PullToRefreshLayout pullToRefreshLayout= (PullToRefreshLayout) findViewById(R.id.home_new_pull_view);

        // Both pull directions just finish after a fixed delay
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // A new Handler is created for each pull, and each pull schedules its own delayed
                // finish call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }, 3000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.loadMoreFinish(0);
                    }
                }, 3000);
            }
        });
    }

    private void loadItems() {
        // Adds five identical entries with title and type set; subtitle and count keep their
        // defaults of null and 0.
        for(int i = 0; i < 5; i++){
            ListItem item = new ListItem();
            item.setTitle("asfa");
            item.setType(1);
            items.add(item);
        }
    }
}
