/*
 * Shows a meeting's photo wall as a two-column staggered grid with pull-to-refresh, load-more and
 * a drop-down panel that switches sorting between time and like count. initViewsAndEvents reads
 * the activity id, wires the views and asks PhotoPresenter for the first page. The presenter
 * answers through showResult and showError: code 600 carries a photo-list JSON joined to a
 * liked-photo JSON, and code 700 carries a further page. Records become MeetingLikeBean entries
 * for PhotoWallAdapter and travel to the image browser and back through the WeakReferenceCache key
 * "pic_like_meeting". pageNo, isRefresh, noMoerData and idList carry paging state between the pull
 * callbacks and the responses.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.meeting.presenter.InteractView;
import com.ralbetra.longyan.meeting.view.HudongPhoto.adapter.PhotoWallAdapter;
import com.ralbetra.longyan.meeting.view.HudongPhoto.bean.PhotoMoreBean;
import com.ralbetra.longyan.meeting.view.HudongPhoto.bean.PhotoWallBean;
import com.ralbetra.longyan.meeting.view.HudongPhoto.bean.PhotoZanListBean;
import com.ralbetra.longyan.meeting.view.HudongPhoto.presenter2.PhotoItemListener;
import com.ralbetra.longyan.meeting.view.HudongPhoto.presenter2.PhotoPresenter;
import com.ralbetra.publictools.utils.imagebrowser.ViewPagerActivity;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.WeakReferenceCache;
import com.ralbetra.publictools.utils.imagebrowser.MeetingLikeBean;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.SpacingItemDecoration;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PhotoWallActivity extends BaseActivity implements View.OnClickListener, InteractView, PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = "PhotoWallActivity";
    @BindView(R.id.title_bar_group)
    LinearLayout title_bar_group;
    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;//返回
    @BindView(R.id.title_bar_title_text)
    TextView title_bar_title_text;//标题
    @BindView(R.id.title_bar_guider)
    TextView title_bar_guider;//状态栏
    @BindView(R.id.native_title_panxu)
    LinearLayout native_title_panxu;//排序select
    @BindView(R.id.native_title_iamge)
    ImageView native_title_iamge;
    @BindView(R.id.photo_wall_frl_mohu)
    FrameLayout photo_wall_frl_mohu;//模糊层
    @BindView(R.id.photo_wall_empt_list_parent)
    RelativeLayout photo_wall_empt_list_parent;//空数据
    @BindView(R.id.photo_wall_recycle_img)
    PullableRecyclerView photo_wall_recycle_img;//滚动列表view
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.photo_wall_pull_view)
    PullToRefreshLayout photo_wall_pull_view;

    @BindView(R.id.native_title_tv)
    TextView native_title_tv;//判断是按时间还是点赞排序
    @BindView(R.id.pop_parent)
    RelativeLayout pop_parent;
    @BindView(R.id.pop_tv_paixu_time)
    TextView pop_tv_paixu_time;//时间排序
    @BindView(R.id.pop_img_time_dui)
    ImageView pop_img_time_dui;//时间排序后对
    @BindView(R.id.pop_tv_zans_time)
    TextView pop_tv_zans_time;//点赞排序
    @BindView(R.id.pop_img_zans_dui)
    ImageView pop_img_zans_dui;//点赞排序后对
    @BindView(R.id.pop_zans)
    LinearLayout pop_zans;//按点赞数排序
    @BindView(R.id.pop_time)
    LinearLayout pop_time;//按时间排序
    /**
     * Used only when the launching intent has no extras; otherwise getData replaces it, with null
     * if the bundle lacks "activityId".
     */
    private String activityId = "D4908F96";
    private PhotoPresenter presenter;
    private List<PhotoWallBean.DataBean.PageDataBean.CurrentRecordsBean> records = new ArrayList<>();//列表数据list
    /**
     * Holds one of two values sent with every request: "sortNum,id" for time order and
     * "sumHotPoint" for like order. The panel handlers compare against them, so picking the order
     * already in use does not reload.
     */
    private String sortType = "sortNum,id";//按时间排序 或点赞数排序
    private ArrayList<MeetingLikeBean> likeBeans = new ArrayList<>();//点赞列表
    /**
     * Rebuilt from each 600 response; while it is null or empty, every bean starts unliked.
     */
    private ArrayList<Integer> zanIds;//true点赞列表ids
    private PhotoWallAdapter photoAdapter;
    /**
     * Next page for load-more. It is reset to 2 after a successful refresh and raised by one after
     * each page that returned records, and submitIds slices idList by it.
     */
    private int pageNo = 1;//第几页
    /**
     * Also sets the slice size in submitIds and the page size of every refresh request.
     */
    private int pageSize = 200;//每页大小
    /**
     * Despite its name, true while the sort panel is open; only viewAlpha flips it.
     */
    private boolean isGone = false;//true 排序弹窗正在显示   false 排序弹窗已隐藏

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
        }
    }

    /**
     * Both panel items set the highlight and reload only when the sort order really changes, then
     * call viewAlpha to toggle the panel back.
     */
    private void initClick() {
        pop_zans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortTypeColor(true);
                if (!TextUtils.equals("sumHotPoint", sortType)) {
                    sortType = "sumHotPoint";
                    // A new order restarts from page 1 through the pull view's refresh instead of
                    // re-sorting the loaded records locally.
                    photo_wall_pull_view.autoRefresh();
                    native_title_tv.setText("按点赞数");
                }
                viewAlpha();
            }
        });
        pop_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals("sortNum,id", sortType)) {
                    sortType = "sortNum,id";
                    photo_wall_pull_view.autoRefresh();
                    native_title_tv.setText("按时间");
                }
                setSortTypeColor(false);
                viewAlpha();
            }
        });
        // Taps on the title bar or the dimming layer close the panel only when it is open; see
        // onClick.
        title_bar_group.setOnClickListener(this);
        photo_wall_frl_mohu.setOnClickListener(this);
    }

    private void initView() {
        title_bar_back.setVisibility(View.VISIBLE);
        title_bar_back.setOnClickListener(this);
        title_bar_title_text.setText("照片墙");
        ImageUtils.adjustViewForStatusBar(title_bar_guider, this);
        native_title_panxu.setVisibility(View.VISIBLE);
        native_title_panxu.setOnClickListener(this);
        state_tv.setTextColor(getResources().getColor(R.color.text_color_gray_ligth9));
        photo_wall_pull_view.setOnRefreshListener(this);
    }

    /**
     * Two vertical columns. The 20-pixel spacing here matches the 20 subtracted in showPhotoList
     * when sizing each column.
     */
    private void initRecycle() {
        photo_wall_recycle_img.setCanPulldown(true);
        photo_wall_recycle_img.setCanPullup(true);
        photo_wall_recycle_img.addItemDecoration(new SpacingItemDecoration(20, getResources().getColor(R.color.white_color_system), 0));
        photo_wall_recycle_img.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * The adapter exists only after the first non-empty list, hence the null check. Its timer is
     * cancelled whenever the screen finishes, including through the back button.
     */
    @Override
    public void finish() {
        super.finish();
        if (photoAdapter != null) {
            photoAdapter.cancelTimer();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.photo_wall_frl_mohu:
            case R.id.title_bar_group:
                // Ignored while the panel is closed, so these taps never open it.
                if (isGone) viewAlpha();
                break;
            case R.id.native_title_panxu:
                viewAlpha();
                break;
        }
    }

    /**
     * Toggles the sort panel. When open (isGone true), the panel slides up by its own height over
     * 200 ms, is hidden together with the dimming layer, and the arrow turns to 180 degrees. When
     * closed, it slides down from -1 to 0 of its height, both views become visible and the arrow
     * returns to 0. The flag flips last, so every step reads the state from before the toggle.
     */
    private void viewAlpha() {
        TranslateAnimation translateAnimation;
        if (isGone) {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1f);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
        }
        translateAnimation.setDuration(200);
        pop_parent.setAnimation(translateAnimation);
        pop_parent.setVisibility(isGone ? View.GONE : View.VISIBLE);
        photo_wall_frl_mohu.setVisibility(isGone ? View.GONE : View.VISIBLE);
        native_title_iamge.setRotation(isGone ? 180.0f : 0.0f);
        isGone = !isGone;
    }

    //判断是按时间还是点赞 true按点赞 false 按时间
    private void setSortTypeColor(boolean isSortZansTime) {
        // The chosen option turns main blue and shows its check mark, while the other turns gray
        // and hides its mark.
        pop_tv_paixu_time.setTextColor(getResources().getColor(isSortZansTime ? R.color.text_color_gray_6 : R.color.blue_color_main));
        pop_img_time_dui.setVisibility(isSortZansTime ? View.GONE : View.VISIBLE);
        pop_tv_zans_time.setTextColor(getResources().getColor(isSortZansTime ? R.color.blue_color_main : R.color.text_color_gray_6));
        pop_img_zans_dui.setVisibility(isSortZansTime ? View.VISIBLE : View.GONE);
    }


    /**
     * Detaches the presenter and leaves an empty list under the shared cache key, so the cache no
     * longer holds this screen's beans.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        WeakReferenceCache.getInstance().put("pic_like_meeting", new ArrayList<MeetingLikeBean>());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_wall;
    }

    @Override
    protected void initViewsAndEvents() {
        // activityId must be read before the first request, and the presenter must exist before it
        // is called.
        getData();
        WeakReferenceCache.getInstance().put("pic_like_meeting", new ArrayList<MeetingLikeBean>());
        initClick();
        initView();
        initRecycle();
        presenter = new PhotoPresenter(this);
        // The first load asks for page 1, since pageNo starts at 1, with the default time order.
        presenter.uploadPhoto(activityId, sortType, "" + pageNo, "" + pageSize, true);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Shows msg through ToastHelper, then stops the matching spinner with status 1: code 200 ends
     * a refresh and 700 ends a load-more. Any other code only shows the message.
     */
    @Override
    public void showError(int taskCode, final String msg) {
        ToastHelper.getInstance().showProgress(msg);
        //结束状态：0 成功，1 失败，2 没有更多
        switch (taskCode) {
            case 200:
                photo_wall_pull_view.refreshFinish(1);
                break;
            case 700:
                photo_wall_pull_view.loadMoreFinish(1);
                break;
        }
    }


    /**
     * Code 600 is the combined first-page response; after a refresh, pageNo becomes 2 and the
     * refresh ends with status 0. Outside a refresh, pageNo advances and load-more ends only if
     * showRecords found records and cleared noMoerData; for example, with pageNo 2 and three
     * records, it becomes 3. Code 700 is handled entirely in handleMorePage.
     */
    @Override
    public void showResult(int taskCode, final String msg) {
        switch (taskCode) {
            case 600:
                handleFirstPage(msg);
                if (isRefresh) {
                    pageNo = 2;
                    photo_wall_pull_view.refreshFinish(0);
                } else {
                    if (!noMoerData) {
                        pageNo += 1;
                        photo_wall_pull_view.loadMoreFinish(0);
                    }
                }

                break;
            case 700:
                handleMorePage(msg);
                break;
        }
    }

    /**
     * Walks PhotoMoreBean down to data_list.list. A non-empty list is appended, pageNo goes up by
     * one and load-more ends with status 0. A null at any level or an empty list ends in
     * showEmptyState, which after onLoadMore (isRefresh false) reports status 2, no more data.
     */
    private void handleMorePage(String msg) {
        Gson gson = new Gson();
        PhotoMoreBean bean = gson.fromJson(msg, PhotoMoreBean.class);
        if (bean != null) {
            PhotoMoreBean.DataBean data = bean.getData();
            if (data != null) {
                PhotoMoreBean.DataBean.DataListBean data_list = data.getData_list();
                if (data_list != null) {
                    List<PhotoWallBean.DataBean.PageDataBean.CurrentRecordsBean> list = data_list.getList();
                    if (list != null && list.size() > 0) {
                        appendRecords(list);
                        pageNo += 1;
                        photo_wall_pull_view.loadMoreFinish(0);
                        return;
                    }
                }
            }
        }
        showEmptyState();
    }

    /**
     * Clears records only on refresh, then rebuilds likeBeans from every record, old and new, so
     * the adapter always gets the whole list; for example, 200 shown plus 150 new gives a
     * 350-record pass. Records without a dfsURL are skipped, so a bean's index can be lower than
     * its record's index, and liked comes from the zanIds of the last first-page response.
     */
    private void appendRecords(List<PhotoWallBean.DataBean.PageDataBean.CurrentRecordsBean> photoList) {
        if (isRefresh) {
            records.clear();
        }
        likeBeans.clear();
        records.addAll(photoList);
        for (int index = 0; index < records.size(); index++) {
            PhotoWallBean.DataBean.PageDataBean.CurrentRecordsBean currentRecordsBean = records.get(index);
            if (!TextUtils.isEmpty(currentRecordsBean.getDfsURL())) {
                boolean liked = false;
                if (zanIds != null && zanIds.size() > 0) {
                    int id = records.get(index).getId();
                    liked = zanIds.contains(id);
                }
                MeetingLikeBean bean = new MeetingLikeBean(currentRecordsBean.getDfsURL(), liked, currentRecordsBean.getSumHotPoint(), currentRecordsBean.getId(), currentRecordsBean.getPhotoWidth(), currentRecordsBean.getPhotoHeight());
                likeBeans.add(bean);
            }
        }
        showPhotoList();
    }

    //msg 由照片列表 json 与点赞列表 json 用 "&&###&&" 拼接而成
    private void handleFirstPage(String msg) {
        String photoListJson = "";
        String zanListJson = "";
        // If the separator does not split msg into exactly two parts, both JSON strings stay
        // empty.
        String[] split = msg.split("&&###&&");
        if (split.length == 2) {
            photoListJson = split[0];
            zanListJson = split[1];
        }
        // zanIds is replaced on every first-page response; parseZanIds catches parse failures and
        // always returns a list.
        zanIds = parseZanIds(zanListJson);
        Gson gson = new Gson();
        PhotoWallBean bean = gson.fromJson(photoListJson, PhotoWallBean.class);
        if (bean != null) {
            showRecords(bean, zanIds);
        } else {
            showEmptyState();
        }
    }

    /**
     * Stores the full id list for paging, hides the empty view, then fills records and likeBeans
     * the same way appendRecords does. A missing data block or an empty record list goes to
     * showEmptyState instead.
     */
    private void showRecords(PhotoWallBean bean, ArrayList<Integer> zanList) {
        PhotoWallBean.DataBean data = bean.getData();
        if (data != null) {
            loadIdList(data);
            // Hidden before the records are checked; showEmptyState shows it again during a
            // refresh that brings no records.
            photo_wall_empt_list_parent.setVisibility(View.GONE);
            List<PhotoWallBean.DataBean.PageDataBean.CurrentRecordsBean> currentRecords = data.getPage_data().getCurrentRecords();
            if (currentRecords != null && currentRecords.size() > 0) {
                // Lets showResult advance pageNo when this response came from a load-more.
                noMoerData = false;
                if (isRefresh) {
                    records.clear();
                }
                likeBeans.clear();
                records.addAll(currentRecords);
                for (int index = 0; index < records.size(); index++) {
                    PhotoWallBean.DataBean.PageDataBean.CurrentRecordsBean currentRecordsBean = records.get(index);
                    if (!TextUtils.isEmpty(currentRecordsBean.getDfsURL())) {
                        boolean liked = false;
                        if (zanList != null && zanList.size() > 0) {
                            int id = records.get(index).getId();
                            liked = zanList.contains(id);
                        }
                        MeetingLikeBean likeBean = new MeetingLikeBean(currentRecordsBean.getDfsURL(), liked, currentRecordsBean.getSumHotPoint(), currentRecordsBean.getId(), currentRecordsBean.getPhotoWidth(), currentRecordsBean.getPhotoHeight());
                        likeBeans.add(likeBean);
                    }
                }
                showPhotoList();
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * Ordered ids of every photo from the last first-page response; submitIds slices it to request
     * later pages.
     */
    private List<PhotoWallBean.DataBean.IdListBean.ListBean> idList;

    /**
     * Keeps the previous idList when a response has no id_list.
     */
    private void loadIdList(PhotoWallBean.DataBean data) {
        PhotoWallBean.DataBean.IdListBean idListBean = data.getId_list();
        if (idListBean != null) {
            idList = idListBean.getList();
        }
    }

    /**
     * Set to true by onLoadMore and cleared by showRecords when records arrive. showResult
     * advances pageNo for a non-refresh 600 only when it is false.
     */
    private boolean noMoerData = true;
    /**
     * True for the first load and pull-to-refresh, false after onLoadMore. It decides whether new
     * records replace or extend the list, and whether an empty answer shows the empty view or a
     * no-more status.
     */
    private boolean isRefresh = true;

    //取当前页对应的照片 id，以逗号分隔
    private String submitIds() {
        // Picks the ids for page pageNo. With pageNo 2 and pageSize 200, the slice is 200 to 399,
        // clamped to 249 when idList holds 250 ids, which gives 50 ids joined by commas with none
        // before the first. When idList is empty or the start is past its end, the result stays
        // empty, and onLoadMore treats that as no more data.
        String results = "";
        if (idList != null && idList.size() > 0) {
            int start = (pageNo - 1) * pageSize;
            int end = (pageNo) * pageSize - 1;
            if (start < idList.size()) {
                if (end > idList.size() - 1) {
                    end = idList.size() - 1;
                }
                for (int index = start; index <= end; index++) {
                    if (index < idList.size()) {
                        PhotoWallBean.DataBean.IdListBean.ListBean listBean = idList.get(index);
                        if (listBean != null) {
                            int id = listBean.getId();
                            results = index == start ? results + id : (results + "," + id);
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Builds the adapter once, with a column width of (screen width - 20) / 2, for example 530 px
     * on a 1080 px screen. Later calls pass the rebuilt likeBeans and redraw, and no beans means
     * the empty state.
     */
    private void showPhotoList() {
        if (likeBeans != null && likeBeans.size() > 0) {
            if (photoAdapter == null) {
                int widthPixels = AppUtils.getScreenWidth(this);
                photoAdapter = new PhotoWallAdapter(this, (widthPixels - 20) / 2, likeBeans, new PhotoItemListener() {
                    @Override
                    public void onItemClick(View view, int position, int type) {
                        // The grid position is sent to the presenter as a string.
                        presenter.loadPhotos("" + position);
                    }

                    @Override
                    public void onLikesClick(View view, int position, ArrayList<MeetingLikeBean> likeBeas) {
                        // Adopts the adapter's list before opening the browser, so the cache
                        // receives the like states the grid currently shows.
                        likeBeans = likeBeas;
                        openImageBrowser(position);
                    }
                });
                photo_wall_recycle_img.setAdapter(photoAdapter);
            } else {
                photoAdapter.setLikeList(likeBeans);
                photoAdapter.notifyDataSetChanged();
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * During a refresh this shows the empty-data view; during load-more it ends the spinner with
     * status 2, no more data.
     */
    private void showEmptyState() {
        if (isRefresh) {
            photo_wall_empt_list_parent.setVisibility(View.VISIBLE);
        } else {
            photo_wall_pull_view.loadMoreFinish(2);
        }
    }

    /**
     * Walks PhotoZanListBean to its list and collects each photoId. Any exception, including a
     * null step in the getter chain, is logged and the ids gathered so far are returned, so the
     * result is never null.
     */
    private ArrayList<Integer> parseZanIds(String list) {
        ArrayList<Integer> repoList = new ArrayList<>();
        Gson gson = new Gson();
        try {
            PhotoZanListBean zanListBean = gson.fromJson(list, PhotoZanListBean.class);
            if (zanListBean != null) {
                List<PhotoZanListBean.DataBean.DataListBean.ListBean> listBeans = zanListBean.getData().getData_list().getList();
                if (listBeans != null && listBeans.size() > 0)
                    for (PhotoZanListBean.DataBean.DataListBean.ListBean listBean : listBeans) {
                        repoList.add(listBean.getPhotoId());
                    }
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
        return repoList;
    }

    /**
     * Puts likeBeans under the shared cache key for ViewPagerActivity and starts it with request
     * code 0, the code onActivityResult listens for.
     */
    private void openImageBrowser(int position) {
        WeakReferenceCache.getInstance().put("pic_like_meeting", likeBeans);
        Intent intent = new Intent(this, ViewPagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isnative", true);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Reads the list back from the cache after the browser returns, to pick up likes changed
     * there. A null or empty entry keeps the current list, and a failed cast is logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                try {
                    ArrayList<MeetingLikeBean> arrayList = (ArrayList<MeetingLikeBean>) WeakReferenceCache.getInstance().get("pic_like_meeting");
                    if (arrayList != null && arrayList.size() > 0) {
                        likeBeans = arrayList;
                        if (photoAdapter != null) {
                            photoAdapter.setLikeList(likeBeans);
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
        }
    }

    /**
     * Always requests page 1 with the current order; pageNo is reset only when the 600 response
     * succeeds, and the grid jumps to the top.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isRefresh = true;
        presenter.uploadPhoto(activityId, sortType, "1", "" + pageSize, false);
        photo_wall_recycle_img.scrollToPosition(0);
    }

    /**
     * noMoerData is set before the request, so a response without records leaves pageNo as it is.
     * An empty id slice ends load-more at once with status 2 through showEmptyState, since
     * isRefresh is now false.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        isRefresh = false;
        noMoerData = true;
        String ids = submitIds();
        if (TextUtils.isEmpty(ids)) {
            showEmptyState();
        } else {
            presenter.submitPhoto(activityId, ids, sortType);
        }
    }

}
