/*
 * Shows the screen of collected items: a list that only pages by pull-up, fed by
 * CollectPresenterImpl, plus an edit mode with a select-all box, a delete button and a confirm
 * dialog that sends deletions. Paging is keyed by lastCollectionTime. A refresh sends null for the
 * first page, a load-more sends the collection time of the last adapter row, and a first-page
 * reply resets the cursor to its own last row. Selection lives in the adapter; the activity only
 * reads the selected ids to enable the delete button and to tick select-all. In showSuccess, event
 * 200 replaces the list, 201 appends to it and 400 removes the deleted rows.
 */
package com.ralbetra.longyan.information.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.LoadStateView;
import com.ralbetra.longyan.bean.MyCollectInforBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.information.adapter.CollectInforAdapter;
import com.ralbetra.longyan.information.presenter.impl.CollectPresenterImpl;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's collected items, pages them by collection time, and lets the user select and
 * delete them in edit mode. Server replies arrive through showSuccess, keyed by event number.
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener ,LoadStateView{
    private CollectInforAdapter adapter;
    /**
     * Only the first-page reply writes this field; later pages are handed straight to the adapter.
     */
    private List<MyCollectInforBean.DataMapBean.PageDateBean> collectionList = new ArrayList<>();
    private TextView  editButton;
    private PullToRefreshLayout refreshLayout;
    private LinearLayout emptyLayout,listLayout;
    private RelativeLayout buttonGroup;
    private CheckBox selectAllBox;
    private Button deleteButton;
    /**
     * Flipped only at the end of toggleEditMode, so code inside that method still sees the old
     * value.
     */
    private boolean editMode = false;
    private CollectPresenterImpl collectPresenter;
    /**
     * Replaced with a snapshot from the adapter each time the delete dialog opens; the confirm
     * button sends this snapshot rather than a fresh read.
     */
    private List<Integer> selectedIds = new ArrayList<>();//要删除的信息Id
    /**
     * Paging cursor: null asks for the first page, otherwise it holds the collection time of the
     * last row shown, turned into a string, e.g. a last-row time of 1500 gives "1500".
     */
    private String lastCollectionTime;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mycollect;
    }

    @Override
    protected void initViewsAndEvents() {
        ImageView backBtn = (ImageView) findViewById(R.id.title_bar_back);
        TextView titleText = (TextView) findViewById(R.id.title_bar_title_text);
        editButton = (TextView) findViewById(R.id.title_bar_ok);
        View  titleGuider = findViewById(R.id.title_bar_guider);
        emptyLayout = (LinearLayout) findViewById(R.id.mycollect_listempt);
        listLayout = (LinearLayout)findViewById(R.id.mycollect_linear_showlist);
        refreshLayout = (PullToRefreshLayout)findViewById(R.id.mycollect_list_ptrl);
        PullableRecyclerView recyPullable = (PullableRecyclerView)findViewById(R.id.mycollect_list_recy);
        recyPullable.setLayoutManager(new LinearLayoutManager(this));
        // Pull-down is turned off, so new pages come from the pull-up load-more path.
        recyPullable.setCanPulldown(false);
        recyPullable.setCanPullup(true);
         // Starts with no data. The first page is filled in by showSuccess.
         adapter = new CollectInforAdapter(null,this);
        recyPullable.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Clearing the cursor before the request means a later load-more on an empty
                // adapter also starts from the first page.
                lastCollectionTime = null;
                collectPresenter.loadCollectPage(null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                List<MyCollectInforBean.DataMapBean.PageDateBean> list = adapter.getItems();
                // With no rows in the adapter the cursor is left as it was, so the previous value
                // is reused, or null on a fresh screen.
                if ( list != null && list.size() > 0 ) {
                     lastCollectionTime = ""+ list.get(list.size()-1).getCollectionTime();
                }
                collectPresenter.loadCollectPage(lastCollectionTime);
            }
        });
        buttonGroup = (RelativeLayout)findViewById(R.id.mycollect_relayout_btgroup) ;
        selectAllBox = (CheckBox)findViewById(R.id.mycollect_cb_selectall);
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android toggles a CheckBox and runs its checked-change listener before its click
                // listener, so adapter.setSelectAll has already received the new state when
                // syncSelection runs here, and the delete button is then enabled from the updated
                // selection.
                if( adapter != null ){
                    adapter.syncSelection();
                    adapter.notifyDataSetChanged();
                    List<Integer> noticeIds = adapter.getSelectedIds() ;
                    List<String> articleIds = adapter.getSelectedActivityIds() ;
                    deleteButton.setEnabled( noticeIds.size() > 0 || articleIds.size() > 0);

                }
            }
        });
        // Also fires on calls to setChecked from code, such as those in onItemCheckChanged,
        // resetSelectionState and toggleEditMode, so each of them pushes the new state into the
        // adapter.
        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if( adapter != null ){
                    adapter.setSelectAll(isChecked);
                }
            }
        });
        deleteButton = (Button)findViewById(R.id.mycollect_bt_delete) ;
        ImageUtils.adjustViewForStatusBar(titleGuider,this);
        titleText.setText("我的收藏");
        editButton.setText("编辑");
        editButton.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);

        editButton.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // Created at the end of view setup; the refresh and load-more listeners registered above
        // use it, so they must not run before this line.
        collectPresenter = new CollectPresenterImpl(this);
        // lastCollectionTime is still null at this point, so this asks for the first page.
        collectPresenter.loadCollectPage(lastCollectionTime);
        adapter.setOnCollectActionListener(new CollectInforAdapter.OnCollectActionListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemCheckChanged(View v, boolean isChecked, int position) {
                System.out.println("Information  positon== "+position+"   isChecked="+isChecked);
                // Only selected notice ids count toward the select-all tick, e.g. with 3 rows and
                // 3 selected ids the box is ticked, and with 2 it is cleared.
                if (collectionList != null && collectionList.size() > position) {
                    List<Integer> noticeIds = adapter.getSelectedIds() ;
                    List<String> articleIds = adapter.getSelectedActivityIds() ;

                    deleteButton.setEnabled( noticeIds.size() > 0 || articleIds.size() > 0);
                    selectAllBox.setChecked(collectionList.size()==noticeIds.size());
                }
            }

            @Override
            public void onSelectAllChanged(boolean isSelectedAll, int position) {
                if(isSelectedAll){
                    adapter.selectItem(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemDelete(View v, int position) {
                // A delete from a single row uses the same dialog, so it sends whatever the
                // adapter reports as selected at that moment.
                showDeleteDialog();
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_ok:
                toggleEditMode();
                break;
            case R.id.mycollect_bt_delete:
                if( deleteButton.isEnabled() ){
                    showDeleteDialog();
                }else {
                    ToastHelper.getInstance().showProgress("您还没有选择删除项");
                }
                break;
        }
    }

    private void showDeleteDialog() {
        selectedIds = adapter.getSelectedIds();
        final ExitConfirmDialog dialog = new ExitConfirmDialog(this,false);
        dialog.setMessage("确认删除选中的收藏吗？");
        dialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                collectPresenter.deleteCollections(selectedIds,adapter.getSelectedActivityIds());
                dialog.dismiss();
            }
        });
        dialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                // Cancelling closes any row that was swiped open, so the list returns to its
                // normal state.
                adapter.closeOpenItem();
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void toggleEditMode() {
        // Both values come from the old editMode: leaving edit mode hides the button bar and
        // restores the edit label, while entering it shows the bar and the cancel label.
        buttonGroup.setVisibility(editMode ? View.GONE : View.VISIBLE);
        editButton.setText( editMode? "编辑" : "取消");
        if( adapter != null ){
            // Leaving edit mode clears the selection first; setChecked(false) also reaches
            // adapter.setSelectAll(false) through the checked-change listener.
            if( editMode ){
                deleteButton.setEnabled(false);
                selectAllBox.setChecked(false);
                adapter.syncSelection();
            }
            adapter.setEditMode( !editMode );
            adapter.notifyDataSetChanged();
        }
        editMode = !editMode ;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int eventName, String error) {
        // Only event 101 is handled; it ends load-more with state 1 so the footer stops waiting.
        switch (eventName){
            case 101:
                refreshLayout.loadMoreFinish(1);
                break;
        }
    }

    @Override
    public void showSuccess(int eventName, String response) {
        // The string parameter carries the response JSON for every handled event.
        switch (eventName){
            case 201:
                // Appends a later page: a non-empty page ends load-more with state 0, an empty one
                // with state 2, and a null parse leaves the footer untouched. The cursor is not
                // set here, because the next load-more reads it from the adapter's last row.
                MyCollectInforBean bean = JsonUtils.fromJson(response,MyCollectInforBean.class);
                if( bean != null ){
                    List<MyCollectInforBean.DataMapBean.PageDateBean> list =  bean.getDataMap().getPageDate();
                    if( list != null && list.size() > 0 ){
                        adapter.appendItems( list );
                        adapter.notifyDataSetChanged();
                        refreshLayout.loadMoreFinish(0);
                    }else {
                        refreshLayout.loadMoreFinish(2);
                    }
                }
                break;
            case 200:
                MyCollectInforBean firstPageBean = JsonUtils.fromJson(response,MyCollectInforBean.class);
                if( firstPageBean != null ){

                    // Replaces the list rather than appending, so a refresh or a reload after
                    // deletion drops the earlier pages.
                    collectionList.clear();
                    collectionList.addAll(firstPageBean.getDataMap().getPageDate()) ;
                    if ( collectionList == null || collectionList.size() <= 0 ) {
                        // With no rows, the cursor is reset, the edit button is hidden and the
                        // empty view replaces the list.
                        lastCollectionTime = null ;
                         editButton.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        listLayout.setVisibility(View.GONE);
                    } else {
                        // The cursor is taken from the last row of this page, ready for the next
                        // load-more.
                        lastCollectionTime = "" + collectionList.get(collectionList.size()-1).getCollectionTime() ;
                        adapter.setData(collectionList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 400:
                ToastHelper.getInstance().showAppProgress(this,true,"删除成功");
                if( adapter != null ){
                    // Unticks select-all and disables delete before the rows are removed; the
                    // untick also calls adapter.setSelectAll(false).
                    resetSelectionState();
                    // When removeSelectedItems returns true, the list is reloaded from the first page.
                    // Otherwise the remaining rows are only redrawn.
                    boolean isfinished = adapter.removeSelectedItems();
                    // In edit mode no swipe needs to close first, so the list is updated at once
                    // and any swipe listener left from earlier is dropped.
                    if ( editMode ) {
                        adapter.setOnSwipeStateListener(null);
                        if ( isfinished ){
                            lastCollectionTime = null ;
                            collectPresenter.loadCollectPage(null);
                        }  else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // outside edit mode, wait for the swiped item to close before reloading
                        adapter.setOnSwipeStateListener(new CollectInforAdapter.OnSwipeStateListener() {
                            @Override
                            public void onSwipeOpened(int position) {

                            }

                            @Override
                            public void onSwipeClosed(int position) {
                                // The listener acts once: it runs on the first close and then
                                // removes itself, so later swipes trigger no further reloads.
                                if( isfinished ){
                                    lastCollectionTime = null ;
                                    collectPresenter.loadCollectPage(null);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.setOnSwipeStateListener(null) ;
                            }
                        });
                    }
                }
                break;
        }
    }

    private void resetSelectionState() {
        // Brings the controls in line with a selection that is now empty; setChecked also reaches
        // the adapter through the checked-change listener.
        selectAllBox.setChecked(false);
        deleteButton.setEnabled(false);
    }
}
