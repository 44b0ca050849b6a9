/*
 * Shows a two-column staggered grid of a meeting's liked or collected photos, picked by intent
 * extras, and lets the user like photos or batch-download collected ones. initViewsAndEvents reads
 * the extras, builds views, adapter and presenters, wires listeners, then asks the collect
 * presenter for the list; results come back through onResult or showError. In collect mode the
 * toolbar button toggles a select mode that fills selectedImages (at most 9); the download button
 * queues them in the shared DownloadManager and onProgress ends the batch, scans saved files and
 * leaves select mode. The downloading flag blocks the back key, item clicks and mode toggling
 * until onProgress runs, and likeRequesting lets only one like request run until updateTabState
 * answers.
 */
package com.ralbetra.longyan.meeting.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.longyan.view.PageStateView;
import com.ralbetra.longyan.bean.photowall.PhotoWallImgBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.presenter.impl.PhotoWallPresenter;
import com.ralbetra.longyan.presenter.impl.PhotoListPresenter;
import com.ralbetra.longyan.ui.adapter.PhotoWallAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.WeakReferenceCache;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.download.DownloadInfo;
import com.ralbetra.publictools.utils.download.DownloadManager;
import com.ralbetra.publictools.utils.download.DownloadProgressListener;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCollectAndLikeActivity extends BaseActivity implements ResultView, PageStateView, DownloadProgressListener {

    /**
     * Intent extra keys read in loadIntentExtras; callers must put the show type and meeting id
     * under these names.
     */
    public static final String SHOW_TYPE_KEY = "show_type";
    public static final String ACTIVITY_ID_KEY = "activity_id";
    public static final int TYPE_LIKE = 0;      //我的点赞
    public static final int TYPE_COLLECT = 1;   //我的收藏

    /**
     * Request code for ImageBrowserActivity; onActivityResult refreshes visible items only for
     * this code with RESULT_OK.
     */
    public static final int REQUEST_IMAGE_BROWSER = 0x79;

    private boolean selectMode;     //是否处于多选模式
    /**
     * Set true when a batch is queued and false in onProgress; while true the back key is
     * swallowed, item clicks are ignored and select mode can't be toggled.
     */
    private boolean downloading;
    /**
     * Guards against overlapping like requests; cleared at the end of updateTabState whatever the
     * outcome.
     */
    private boolean likeRequesting = false;
    private StaggeredGridLayoutManager layoutManager;
    private PhotoWallAdapter adapter;
    /**
     * Photos ticked in select mode, capped at 9 by onSelectClick and emptied by exitSelectMode.
     */
    private List<PhotoWallImgBean> selectedImages;

    /**
     * Built lazily in showCancelDialog and reused on later opens.
     */
    private ExitConfirmDialog confirmDialog;

    //--------Views------
    private RecyclerView recyclerView;
    private RelativeLayout rl_download_layout;
    private TextView tv_download_num,tv_download;
    private LinearLayout ll_download_progress;
    private TextView tv_download_status;
    private ProgressBar progressbar;
    private TextView tv_download_count;
    /**
     * Made visible when a download starts and hidden again in onProgress.
     */
    private View shadow;
    private LinearLayout ll_empty;
    /**
     * Overlay container holding the empty and error panels; hidden when data arrives, shown for
     * empty or error states.
     */
    private RelativeLayout rl_loading;
    private LinearLayout ll_error;
    private TextView error_fresh_text;
    //--------Presenter
    private PhotoWallPresenter collectPresenter;

    /**
     * Sends like toggles; its answer arrives in updateTabState.
     */
    private PhotoListPresenter likePresenter;

    //------request params
    private int showType;       //显示为我的收藏还是我的点赞
    private String activityId;  //会议id



    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collect_and_like;
    }

    @Override
    protected void initViewsAndEvents() {

        // Order matters: showType must be read before initViews picks the title, and the adapter
        // and presenters must exist before listeners are set and data is loaded.
        loadIntentExtras();
        initViews();
        initListeners();
        loadData();


    }

    /**
     * 从intent中加载参数
     */
    private void loadIntentExtras() {
        // A missing extra falls back to TYPE_LIKE; activityId stays null if absent.
        showType = getIntent().getIntExtra(SHOW_TYPE_KEY,TYPE_LIKE);
        activityId = getIntent().getStringExtra(ACTIVITY_ID_KEY);
        selectedImages = new ArrayList<>();
    }


    /**
     * 初始化views
     */
    private void initViews() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        rl_download_layout = (RelativeLayout) findViewById(R.id.rl_down_layout);
        tv_download_num = (TextView) findViewById(R.id.tv_download_num);
        tv_download = (TextView) findViewById(R.id.tv_download);
        ll_download_progress = (LinearLayout) findViewById(R.id.ll_down_progress);
        tv_download_status = (TextView) findViewById(R.id.tv_down_load_status);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        tv_download_count = (TextView) findViewById(R.id.tv_down_count);
        shadow = findViewById(R.id.shadow);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        error_fresh_text = (TextView) findViewById(R.id.error_fresh_text);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setBackVisible(true);

        // Only collect mode shows the toolbar OK button, so select mode and batch download are
        // reachable only there; any other value leaves the title unset.
        switch (showType){
            case TYPE_LIKE:
                mToolbar.setTitlText("我的点赞");
                break;

            case TYPE_COLLECT:
                mToolbar.setTitlText("我的收藏");
                mToolbar.setTitleBarOkVisible(true);
                //设置多选栏的文字
                mToolbar.setTitleBarOkText("批量下载");
                break;

        }

        recyclerView.addItemDecoration(new SpacingItemDecoration(16, getResources().getColor(R.color.publictools_main_white), 0));
        // Two columns, scrolling vertically; applySelectMode and refreshVisibleItems rely on this
        // manager's per-span positions.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PhotoWallAdapter(this,null,showType);
        // 取消闪烁
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setAdapter(adapter);

        collectPresenter = new PhotoWallPresenter(this,this);
        likePresenter = new PhotoListPresenter(this, this);

    }

    /**
     * 设置监听
     */
    private void initListeners() {

        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });

        mToolbar.setOnTitleBarOkClickListener(new LyNavigationBar.TitleBarOkClickListener() {
            @Override
            public void onTitleBarOkClick(View v) {
                // Ignored while the list is empty or a download is running, so select mode can't
                // start on nothing or stop mid-download.
                if (adapter.getItems().size() > 0 && !downloading) {
                    toggleSelectMode();
                }
            }
        });

        //重刷按钮
        error_fresh_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Registers for download callbacks; onDestroy unregisters so the singleton doesn't keep
        // calling a dead activity.
        DownloadManager.getInstance().addListener(this);

        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog2.show(mContext, false, "图片下载中...", true);
                shadow.setVisibility(View.VISIBLE);
                // Clearing old tasks first keeps the manager's task indices limited to this batch,
                // which scanDownloadedFiles walks by index.
                DownloadManager.getInstance().clear();
                for (int i = 0; i < selectedImages.size(); i++) {
                    // Null entries are skipped rather than queued.
                    if(selectedImages.get(i) != null){
                        DownloadManager.getInstance().addTask(selectedImages.get(i).getUrlWithMark(), selectedImages.get(i).photoName, true, false);
                    }
                }
                DownloadManager.getInstance().start();
                downloading = true;
            }
        });

        adapter.setOnPhotoActionListener(new PhotoWallAdapter.PhotoActionListener() {
            @Override
            public void onItemClick(View v, int position) {
                if(!downloading){
                    // The list is shared through the weak cache under "photo_wall_list";
                    // onActivityResult reads the same key, so both must match.
                    List items = adapter.getItems();
                    WeakReferenceCache.getInstance().put("photo_wall_list", items);

                    Intent intent = new Intent(MyCollectAndLikeActivity.this,ImageBrowserActivity.class);
                    intent.putExtra("start_position",position);
                    startActivityForResult(intent,REQUEST_IMAGE_BROWSER);
                }
            }

            @Override
            public void onSelectClick(boolean status, PhotoWallImgBean photo, int position) {
                Logger.getInstance().error("tag",photo.isChecked + "===="+ photo.dfsURL);

                // status is the photo's current checked state. Unchecked: with 9 already selected
                // the tap is refused with a toast and the photo stays unchecked, e.g. the tenth
                // tap leaves the label at "9张"; otherwise it becomes checked and is added.
                // Checked: it is removed and unchecked.
                if (!status) {
                    if (selectedImages.size() == 9) {
                        ToastHelper.getInstance().showProgress("一次下载不能超过9张");
                    } else {
                        photo.isChecked = !status ? true : false;
                        selectedImages.add(photo);
                    }
                } else {
                    if (selectedImages.contains(photo))
                        selectedImages.remove(photo);
                    photo.isChecked = !status ? true : false;
                }
                updateDownloadButton();
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onLikeClick(int likeNum, PhotoWallImgBean photo, int position) {
                if(!likeRequesting){
                    likeRequesting = true;
                    // Uses code 103, the only type updateTabState handles; the flag stays set
                    // until that callback resets it.
                    likePresenter.likeOrCollect(103, photo.id,position);
                }
            }
        });
    }

    /**
     * 加载数据并显示
     */
    private void loadData() {
        // Both like and collect lists come from collectPresenter, selected by showType.
        collectPresenter.loadPhotos(showType, activityId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed during a download so the activity stays until onProgress resets the
        // state.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (downloading)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResult(int resultCode, Object result) {
        // The result is cast straight to a photo list; null or an empty list shows the empty
        // panel. Contents are replaced inside the adapter's own list rather than swapping
        // adapters.
        List<PhotoWallImgBean> data = (List<PhotoWallImgBean>) result;

        if (data != null && data.size() > 0) {
            rl_loading.setVisibility(View.GONE);
            adapter.getItems().clear();
            adapter.getItems().addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showError(int resultCode, String message) {
        // The error panel lives inside the overlay; tapping error_fresh_text calls loadData again.
        super.showError(resultCode, message);
        rl_loading.setVisibility(View.VISIBLE);
        ll_error.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int downloadedCount, int totalCount) {
        // Treated as the end of the batch. A count of 0 reports failure; otherwise, e.g. 3, it
        // toasts "已下载3张照片" and asks the media scanner to index the files. Either way select mode
        // is left and the selection cleared.
        LoadingDialog2.dismiss();
        shadow.setVisibility(View.GONE);
        if (downloadedCount != 0) {
            ToastHelper.getInstance().showAppProgress(mContext, true, "已下载" + downloadedCount + "张照片");
            scanDownloadedFiles();
        } else {
            ToastHelper.getInstance().showAppProgress(mContext, true, "下载失败");
        }

        downloading = false;
        exitSelectMode();
    }

    private void showEmpty() {
        rl_loading.setVisibility(View.VISIBLE);
        ll_error.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    /**
     * 多选模式与普通模式切换
     */
    private void toggleSelectMode() {
        // While selecting, the button reads "取消" and needs confirmation before leaving; otherwise
        // it enters select mode.
        if (selectMode) {
            showCancelDialog();
        } else {
            enterSelectMode();
        }
    }

    /**
     * 退出多选模式
     */
    private void exitSelectMode() {
        selectMode = false;
        mToolbar.setTitleBarOkText("批量下载");
        selectedImages.clear();
        updateDownloadButton();

        // Slides the download bar from its place down by its own full height over 200 ms, then
        // hides it.
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        out.setDuration(200);
        rl_download_layout.setAnimation(out);
        rl_download_layout.setVisibility(View.GONE);

        applySelectMode(selectMode);
    }

    /**
     * 进入多选模式
     */
    private void enterSelectMode() {
        selectMode = true;
        mToolbar.setTitleBarOkText("取消");

        // The reverse slide: starts one bar-height below and moves up into place as the bar
        // appears.
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        out.setDuration(200);
        rl_download_layout.setAnimation(out);
        rl_download_layout.setVisibility(View.VISIBLE);
        applySelectMode(selectMode);
    }

    /**
     * 通知可见item显示选择框
     */
    private void applySelectMode(boolean show) {
        // The staggered manager returns one position per span, two here; the smallest first and
        // largest last give the whole visible range, e.g. firsts [4,5] and lasts [11,10] give
        // 4..11, so the adapter only updates those items.
        int[] start = layoutManager.findFirstVisibleItemPositions(null);
        int[] end = layoutManager.findLastVisibleItemPositions(null);
        List<Integer> startPositionList = new ArrayList<>();
        List<Integer> endPositionList = new ArrayList<>();
        for (int i = 0; i < start.length; i++) {
            startPositionList.add(start[i]);
        }
        for (int i = 0; i < end.length; i++) {
            endPositionList.add(end[i]);
        }

        int first = Collections.min(startPositionList);
        int last = Collections.max(endPositionList);

        adapter.setSelectMode(show, first, last);
    }

    /**
     * 通知可见item刷新
     */
    private void refreshVisibleItems() {
        // Same visible-range calculation as applySelectMode, but tells the adapter to reload those
        // items after returning from the browser.
        int[] start = layoutManager.findFirstVisibleItemPositions(null);
        int[] end = layoutManager.findLastVisibleItemPositions(null);
        List<Integer> startPositionList = new ArrayList<>();
        List<Integer> endPositionList = new ArrayList<>();
        for (int i = 0; i < start.length; i++) {
            startPositionList.add(start[i]);
        }
        for (int i = 0; i < end.length; i++) {
            endPositionList.add(end[i]);
        }

        int first = Collections.min(startPositionList);
        int last = Collections.max(endPositionList);

        adapter.loadPage(first, last);
    }

    /**
     * 更新下载按钮的状态
     */
    private void updateDownloadButton() {
        // Shows the count as e.g. "3张"; the download button is disabled at zero so an empty batch
        // can't start.
        tv_download_num.setText(selectedImages.size() + "张");
        tv_download.setEnabled(selectedImages.size() > 0);
    }

    private void scanDownloadedFiles() {
        try {

            // Walks every task queued for this batch and sends a media-scan broadcast for each
            // saved file so the gallery picks it up; any exception is logged and stops scanning
            // the rest.
            int completeSize = DownloadManager.getInstance().getTaskCount();

            for (int i = 0; i < completeSize; i++) {
                DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(i);

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                // Files that weren't saved or no longer exist are skipped.
                if (downloadInfo.getSaveFile() != null && downloadInfo.getSaveFile().exists()) {
                    Uri uri = Uri.fromFile(downloadInfo.getSaveFile());
                    intent.setData(uri);
                    mContext.sendBroadcast(intent);
                }
            }

        } catch (Exception e) {
            Logger.getInstance().error(MyCollectAndLikeActivity.class.getSimpleName(),e.getMessage());
        }
    }

    @Override
    public void updateTabState(int type, boolean success, int id, int isHitLike) {
        // Only type 103 is handled; likeRequesting is reset for every type.
        switch (type){
            case 103:
                if(success && adapter != null && adapter.getItems() != null){

                    for (int i = 0; i < adapter.getItems().size(); i++){
                        if(adapter.getItems().get(i).id == id){
                            // Adds 1 when the photo is now liked and subtracts 1 when unliked,
                            // e.g. 12 with isHitLike 1 becomes 13; every item with that id is
                            // updated.
                            adapter.getItems().get(i).sumHotPoint = adapter.getItems().get(i).sumHotPoint + (isHitLike == 1 ? 1: -1);
                            adapter.getItems().get(i).isHitLike = isHitLike;
                            adapter.notifyItemChanged(i);//更新局部单个item
                        }
                    }
                }else{
                    // The failure text follows the state that was requested.
                    ToastHelper.getInstance().showProgress(isHitLike == 1 ? "点赞失败！" : "取消点赞失败！");
                }
                break;
        }

        likeRequesting = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The weak cache may have dropped the list, so visible items refresh only if it is still
        // there and non-empty.
        if(requestCode == REQUEST_IMAGE_BROWSER && resultCode == Activity.RESULT_OK){
            List cachedPhotos = (List) WeakReferenceCache.getInstance().get("photo_wall_list");
            if(cachedPhotos !=null && cachedPhotos.size() > 0){
                refreshVisibleItems();
            }
        }
    }

    private void showCancelDialog() {
        // Built once; its listeners read the field, so later shows reuse the same dialog.
        if (confirmDialog == null) {
            confirmDialog = new ExitConfirmDialog(mContext);
            confirmDialog.setMessage("确认取消当前下载？");
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {

                    // Confirming leaves select mode, which also clears the selection and hides the
                    // download bar.
                    exitSelectMode();
                    confirmDialog.dismiss();
                }
            });

            confirmDialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Views are detached and the reference dropped, then the download listener is removed
        // before the base class finishes teardown.
        if(recyclerView !=null ){
            recyclerView.removeAllViews();
            recyclerView = null;
        }

        DownloadManager.getInstance().removeListener(this);

        super.onDestroy();
    }
}
