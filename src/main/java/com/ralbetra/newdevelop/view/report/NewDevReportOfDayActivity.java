/*
 * Shows a paged list of daily report records with one input box for writing or editing the report
 * of the selected record, and keeps an unsent edit as a draft in preferences. The data presenter
 * loads pages and answers through showData, showMoreData, showMessage, showEmpty and setLoading,
 * while the commit presenter submits a report and answers through onData or onFail. The record
 * being edited (currentRecord), the last submitted text and id (pendingContent, pendingRecordId)
 * and the stored draft are shared by the keyboard, click, send and dialog handlers. Hiding the
 * keyboard after an edit saves a draft, and leaving the screen while one exists opens a dialog to
 * submit or discard it.
 */
package com.ralbetra.newdevelop.view.report;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.ReportCommitBean;
import com.ralbetra.newdevelop.bean.ReportOfDayBean;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.callback.ListPageView;
import com.ralbetra.newdevelop.presenter.ReportCommitPresenter;
import com.ralbetra.newdevelop.presenter.ReportOfDayPresenter;
import com.ralbetra.newdevelop.view.adapter.ReportOfDayAdapter;
import com.ralbetra.newdevelop.widget.EditInputTextView;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.keyboard.TouchHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.List;

/**
 * 日报
 */

public class NewDevReportOfDayActivity extends BaseActivity implements ListPageView<ReportOfDayBean.PageDataBean>,ListCallback<ReportCommitBean>{
    private PullToRefreshLayout refreshLayout;
    private TextView stateText;
    private PullableRecyclerView recyclerView;
    private ReportOfDayAdapter adapter;
    private EditInputTextView inputView;
    /**
     * Set on each ACTION_DOWN in dispatchTouchEvent; while true, list item clicks are ignored so a
     * tap in the input box does not switch records.
     */
    private boolean touchInInput;//触摸事件是否在输入框

    private ReportOfDayPresenter dataPresenter;
    private ReportCommitPresenter commitPresenter;
    /**
     * Set to the first record after each successful refresh and to a tapped record; while it is
     * null, sending does nothing and hiding the keyboard saves no draft.
     */
    private ReportOfDayBean.PageDataBean.CurrentRecordsBean currentRecord;
    /**
     * Created lazily by showDraftDialog and reused afterwards; the commit callbacks and onDestroy
     * dismiss it if it exists.
     */
    private ExitConfirmDialog dialog;
    /**
     * Filled just before each submit so that onData can copy pendingContent into the list row
     * whose id equals pendingRecordId.
     */
    private String pendingContent;
    private Object pendingRecordId;
    private View shadowView;
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private TextView errorRefreshText;
    /**
     * Holds the JSON of a whole record whose daily_content is the unsent text; an empty string
     * means there is no draft.
     */
    public static final String DRAFT_CONTENT_KEY = "draft_content";


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_new_dev_report_of_day;
    }

    @Override
    protected void initViewsAndEvents() {
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        errorRefreshText = (TextView) findViewById(R.id.error_fresh_text);
        shadowView = findViewById(R.id.shadow);
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefresh);
        stateText = (TextView) findViewById(R.id.state_tv);
        recyclerView = (PullableRecyclerView) findViewById(R.id.pullrecycleview);
        inputView= (EditInputTextView) findViewById(R.id.edit_input);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(),this); //设置状态栏高度

        stateText.setTextColor(getResources().getColor(R.color.publictools_text_color_gray_ligth9));
        mToolbar.setTitlText("日报");
        mToolbar.setBackVisible(true);

        inputView.setInputVisibility(true);
        inputView.setSendViewVisibility(false);
        inputView.setDateHintVisibility(true);
        inputView.setEditHint("填写日报");
        // Shows today's month-day until showData replaces it with the first record's daily_date.
        inputView.setDate(DateUtils.getInstance().formatMillis("MM-dd",System.currentTimeMillis()));

        recyclerView.setCanPullup(true);//打开上拉加载
        recyclerView.setCanPulldown(true);//打开下拉刷新
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are filled later by showData and showMoreData, which edit the list returned by
        // getItems() and then notify the adapter.
        adapter = new ReportOfDayAdapter(mContext, null);
        recyclerView.setAdapter(adapter);

        // Both presenters report back to this activity through the ListPageView and ListCallback
        // methods below.
        dataPresenter=new ReportOfDayPresenter(this,mContext);
        commitPresenter=new ReportCommitPresenter(this,mContext);

        bindListeners();

        loadData();
    }

    private void bindListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                // Works the same way as the hardware back key in onKeyDown: it leaves at once
                // without a draft, otherwise the dialog asks to submit or discard and does not
                // finish the activity itself.
                if(TextUtils.isEmpty(getDraftContent())){
                    finish();
                }else {
                    showDraftDialog();
                }

            }
        });

        errorRefreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reloads from the first page, the same as loadData but without the
                // loading dialog.
                dataPresenter.refresh();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
               dataPresenter.loadMore();
            }
        });

        TouchHelper.setKeyboardStateListener(this, new TouchHelper.KeyboardStateListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean shown) {
                inputView.setSendViewVisibility(shown);//输入框发送按钮可见性
                shadowView.setVisibility(shown?View.VISIBLE:View.INVISIBLE);//显示阴影层
                if(shown){
                    // When the keyboard opens, stored draft text takes precedence over the current
                    // record's saved content.
                    if(!TextUtils.isEmpty(getDraftContent())){
                        inputView.setEditText(getDraftContent());
                    }else if(currentRecord!=null){
                        inputView.setEditText(currentRecord.daily_content);
                    }
                    // Mode 3 restores the normal hint and moves the cursor to the end of the
                    // filled text.
                    setInputMode(3);
                }else {
                    //请求recycleView的焦点，便于光标离开EditText
                    recyclerView.requestFocus();
                    String content=inputView.getEditTextContent();
                    // On hide, text that is empty or equal to the record's saved content discards
                    // any draft, e.g. saved "A" and typed "A" takes this branch and resets to mode
                    // 1.
                    if(TextUtils.isEmpty(content)||(currentRecord!=null&&content.equals(currentRecord.daily_content))){
                        clearDraft();
                        setInputMode(1);
                    }else if(currentRecord!=null){
                        setInputMode(2);
                        // The record's content is swapped for the edited text only while it is
                        // serialized, then restored, so the list row keeps its saved content until
                        // a submit succeeds.
                        String oldContent=currentRecord.daily_content;
                        currentRecord.daily_content=content;
                        saveDraft(currentRecord);
                        currentRecord.daily_content=oldContent;

                    }
                }
            }
        });

        adapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                try{
                    // Ignores clicks whose touch began inside the input box, as recorded by
                    // dispatchTouchEvent.
                    if(!touchInInput){
                        // With a draft stored, tapping another record opens the submit-or-discard
                        // dialog instead of switching, and tapping the draft's own record reopens
                        // the draft text for editing.
                        if(!TextUtils.isEmpty(getDraftContent())){
                            if(!isDraftOf((ReportOfDayBean.PageDataBean.CurrentRecordsBean) adapter.getItems().get(position))){
                                showDraftDialog();
                            }else {
                                currentRecord= (ReportOfDayBean.PageDataBean.CurrentRecordsBean) adapter.getItems().get(position);
                                inputView.setEditText(getDraftContent());
                                inputView.setDate(currentRecord.daily_date);
                                TouchHelper.showSoftInput(inputView.getEditTextView());
                            }
                        }else {
                            currentRecord= (ReportOfDayBean.PageDataBean.CurrentRecordsBean) adapter.getItems().get(position);
                            inputView.setEditText(currentRecord.daily_content);
                            inputView.setDate(currentRecord.daily_date);
                            TouchHelper.showSoftInput(inputView.getEditTextView());
                        }
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }



            }
        });

        inputView.getEditTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        inputView.setOnSendClickListener(new EditInputTextView.OnSendClickListener() {
            @Override
            public void onSend(String content) {
                // The text is read again from the input box rather than taken from the callback
                // argument; empty text still overwrites the pending fields but submits nothing.
                if(currentRecord!=null){
                    // Kept in a field because the commit result arrives later in onData.
                    pendingContent=inputView.getEditTextContent();
                    pendingRecordId=currentRecord.id;
                    if(!TextUtils.isEmpty(pendingContent)){
                        // The date parts and _index come from the record being edited, not from
                        // today's date.
                        commitPresenter.submitDailyReport(currentRecord.id,pendingContent,currentRecord.getYear(),currentRecord.getMonth(),currentRecord.getDay()
                                ,currentRecord._index);

                    }

                }

            }
        });


    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The loading dialog is dismissed by showData, showMessage or showEmpty,
        // whichever the presenter calls.
        LoadingDialog2.show(mContext);
        // Both the first load and the retry link on the error layout go through here.
        dataPresenter.refresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN is inspected; the flag stays true only when TouchHelper reports
                // the touch both inside inputView and inside the window, and the event is always
                // passed on to super.
                touchInInput=TouchHelper.isTouchInView(inputView,ev);//是否在输入框
                if(touchInInput){//在输入框中
                    touchInInput= TouchHelper.isTouchInWindow(this, ev);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showData(ReportOfDayBean.PageDataBean data) {
        loadingLayout.setVisibility(View.INVISIBLE);
        // An empty or missing record list goes to showEmpty, so a refresh that returns nothing
        // leaves the earlier rows in the adapter behind the empty layout.
        List<ReportOfDayBean.PageDataBean.CurrentRecordsBean> listData=data.currentRecords;
        // An empty first page shows the empty layout through showEmpty instead of clearing the
        // list.
        if(listData!=null&&listData.size()>0){
            LoadingDialog2.dismiss();
            // Passes 0 here and in showEmpty, and 1 from showMessage on a failed refresh.
            refreshLayout.refreshFinish(0);
            // The rows are replaced rather than appended, so repeated refreshes do not duplicate
            // records.
            adapter.getItems().clear();
            adapter.getItems().addAll(listData);
            adapter.notifyDataSetChanged();
            // After every refresh the editing target goes back to the first record, and the date
            // label shows its daily_date.
            currentRecord=listData.get(0);
            inputView.setDate(currentRecord.daily_date);
            Logger.getInstance().error("tag","成功");
        }else {
            showEmpty();
        }


    }

    @Override
    public void showMessage(String data) {
        LoadingDialog2.dismiss();
        refreshLayout.refreshFinish(1);
        // Errors reuse loadingLayout as an overlay with the error child shown and the empty child
        // hidden; showData hides the overlay again.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);

    }

    @Override
    public void showMoreData(ReportOfDayBean.PageDataBean data) {
        List<ReportOfDayBean.PageDataBean.CurrentRecordsBean> listData=data.currentRecords;
        if(listData!=null&&listData.size()>0){
            // New pages are appended after the existing rows without changing currentRecord.
            adapter.getItems().addAll(listData);
            adapter.notifyDataSetChanged();
        }else {
            // An empty next page means no more data and goes to setLoading(false), which passes 2
            // to loadMoreFinish.
            setLoading(false);
        }

    }

    @Override
    public void showMoreMessage(String data) {
        refreshLayout.loadMoreFinish(1);
    }

    @Override
    public void showEmpty() {
        LoadingDialog2.dismiss();
        refreshLayout.refreshFinish(0);//更新完毕
        refreshLayout.loadMoreFinish(0);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!isLoading) {
            // Passes 2 when loading stops and 0 otherwise; showMoreMessage passes 1 when a next
            // page fails.
            refreshLayout.loadMoreFinish(2);
        } else {
            refreshLayout.loadMoreFinish(0);
        }

    }

    @Override
    public void onData(ReportCommitBean data, int requestId) {
        // A submit can start from the draft dialog, so the dialog is closed on either result.
        if(dialog!=null){
            dialog.dismiss();
        }
        ToastHelper.getInstance().showAppProgress(mContext,true,"发表成功");
        // Updates the submitted record in place by matching ids, e.g. pendingRecordId 7 gives the
        // row with id 7 the text in pendingContent; rows with a null id are skipped.
        for(Object item:adapter.getItems()){
            ReportOfDayBean.PageDataBean.CurrentRecordsBean record=(ReportOfDayBean.PageDataBean.CurrentRecordsBean) item;
            if(record.id!=null&&record.id.equals(pendingRecordId)){
                record.daily_content=pendingContent;
            }
        }
        adapter.notifyDataSetChanged();
        // The input is emptied before the keyboard is hidden, so the keyboard listener then sees
        // empty text and takes its discard branch instead of saving the sent text as a draft.
        setInputMode(1);//无草稿态
        clearDraft();
        TouchHelper.hideSoftInput(inputView);

    }

    @Override
    public void onFail(String error, int requestId) {
        // On failure the draft, the input text and the list are left as they were, so the user can
        // send again.
        if(dialog!=null){
            dialog.dismiss();
        }
       ToastHelper.getInstance().showAppProgress(mContext,false,"发表失败");

    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog and the draft dialog so neither stays on screen once the
        // activity is gone.
        LoadingDialog2.dismiss();
        if(this.dialog!=null){
            this.dialog.dismiss();
        }
        super.onDestroy();
    }

    private void saveDraft(ReportOfDayBean.PageDataBean.CurrentRecordsBean contentBean){
        // Stores the whole record, not only its text, so getDraft can later submit it with its id,
        // date parts and _index.
        PreferenceHelper.getInstance().setString(DRAFT_CONTENT_KEY, JsonUtils.toJson(contentBean));

    }

    private String getDraftContent(){
        String json=PreferenceHelper.getInstance().getString(DRAFT_CONTENT_KEY, "");
        if(!TextUtils.isEmpty(json)){
            // Returns an empty string when no draft is stored or when fromJson gives null, so
            // callers treat both as having no draft.
            ReportOfDayBean.PageDataBean.CurrentRecordsBean bean=JsonUtils.fromJson(json,ReportOfDayBean.PageDataBean.CurrentRecordsBean.class);
            if(bean!=null){
                return bean.daily_content;
            }
        }
        return "";
    }

    private boolean isDraftOf(ReportOfDayBean.PageDataBean.CurrentRecordsBean contentBean){
        String json=PreferenceHelper.getInstance().getString(DRAFT_CONTENT_KEY, "");
        if(!TextUtils.isEmpty(json)){
            ReportOfDayBean.PageDataBean.CurrentRecordsBean  draft =JsonUtils.fromJson(json,ReportOfDayBean.PageDataBean.CurrentRecordsBean.class);
            if(draft!=null){
                // A draft belongs to a record only by id; content and date are not compared.
                if(draft.id.equals(contentBean.id)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the full stored record for the dialog's submit button, or null when there is no
     * draft.
     */
    private ReportOfDayBean.PageDataBean.CurrentRecordsBean getDraft(){
        String json=PreferenceHelper.getInstance().getString(DRAFT_CONTENT_KEY, "");
        if(!TextUtils.isEmpty(json)){
            ReportOfDayBean.PageDataBean.CurrentRecordsBean  draft =JsonUtils.fromJson(json,ReportOfDayBean.PageDataBean.CurrentRecordsBean.class);
            if(draft!=null){
                return draft;
            }
        }
        return null;
    }

    /**
     * 清除草稿箱内容
     */
    private void clearDraft(){
        // Writes an empty string rather than removing the key; the readers treat "" as having no
        // draft.
        PreferenceHelper.getInstance().setString(DRAFT_CONTENT_KEY, "");
    }

    /**
     * 显示草稿箱对话框
     */
    private void showDraftDialog() {
        // Later calls only show the dialog again, because its listeners do not change between
        // calls.
        if (dialog != null) {
            dialog.show();//显示
        } else {//构建
            dialog = new ExitConfirmDialog(mContext, false);
            dialog.setMessage("草稿箱还未发表，是否要发表？");
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling only closes the dialog, and the draft is kept.
                    NewDevReportOfDayActivity.this.dialog.dismiss();
                }
            });
            dialog.setYesButton("发表", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    // Submits the stored draft rather than the current input text; onData or
                    // onFail closes the dialog when the result arrives.
                    ReportOfDayBean.PageDataBean.CurrentRecordsBean draft= getDraft();
                    if(draft!=null){

                        pendingContent=draft.daily_content;
                        pendingRecordId=draft.id;
                        commitPresenter.submitDailyReport(draft.id,draft.daily_content,draft.getYear(),draft.getMonth(),draft.getDay(),draft._index);
                    }
                }
            });
            dialog.setNoButton("放弃", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    // Discarding resets the input box, deletes the stored draft and closes the
                    // dialog, and the user stays on the screen.
                    setInputMode(1);
                    clearDraft();//清除草稿
                    NewDevReportOfDayActivity.this.dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * mode:1无草稿; 2有草稿但未点击;3支持发表
     *
     * @param mode 输入框模式
     */
    public void setInputMode(int mode) {
        switch (mode) {
            case 1://无草稿
                inputView.setEditHint("填写日报");
                inputView.setEditText("");
                break;
            case 2://有草稿
                inputView.setEditHint("［草稿箱未发表］");
                inputView.setEditText("");
                break;
            case 3://有草稿，点击
                inputView.setEditHint("填写日报");
                // Mode 3 keeps the text already set and only moves the cursor to its end, while
                // modes 1 and 2 empty the box.
                inputView.setSelection(inputView.getEditTextContent().toString().length());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is always consumed here: it finishes the activity when there is no draft,
        // otherwise it shows the draft dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//捕获返回键事件
            if(TextUtils.isEmpty(getDraftContent())){
                finish();
            }else {
                showDraftDialog();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
