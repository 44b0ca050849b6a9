/*
 * Shows a full-screen pager over a photo list read from WeakReferenceCache under
 * "photo_wall_list", with like and collect toggles for the photo on screen. initViewsAndEvents
 * reads the list and start position, binds the views, wires the listeners and builds the pager,
 * and stops early if the list was missing. Clicks send requests through PhotoListPresenter, and
 * the results come back into updateTabState, which edits the shared beans and redraws the buttons.
 * PageChangeListener keeps currentBean and currentPosition on the visible page, so both paths act
 * on the same photo. Long-pressing a page offers to download it, and leaving stores the list back
 * under the same key.
 */
package com.ralbetra.longyan.meeting.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.PageStateView;
import com.ralbetra.longyan.bean.photowall.PhotoWallImgBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.presenter.impl.PhotoListPresenter;
import com.ralbetra.longyan.view2.BrowserPageView;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.animation.heartanimation.HeartLayout;
import com.ralbetra.publictools.utils.WeakReferenceCache;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.dialog.ActionSheetDialog;
import com.ralbetra.publictools.utils.download.DownloadCallback;
import com.ralbetra.publictools.utils.download.FileDownloader;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ThrottledClickListener;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * [图片浏览主界面]
 * <p>
 */
public class ImageBrowserActivity extends BaseActivity implements PageStateView {
    public static final String EXTRA_IMAGE_LIST = "image_list";
    public static final String EXTRA_START_POSITION = "start_position";
    private int startPosition = 0;
    private PageChangeListener pageChangeListener;
    private PhotoPagerAdapter pagerAdapter;
    private List<PhotoWallImgBean> photoList;
    private ViewPager viewPager;

    private ImageView collectIcon;
    private TextView collectText;
    private RelativeLayout collectLayout;
    private TextView likeNumText;
    private ImageView likeIcon;
    private RelativeLayout likeLayout;
    private HeartLayout heartLayout;

    private PhotoListPresenter presenter;
    /**
     * currentBean and currentPosition identify the photo that clicks act on and that
     * updateTabState compares result ids against; onPageSelected changes both together.
     */
    private PhotoWallImgBean currentBean;
    private int currentPosition;  // 当前选中的图片位置
    private int statusBarHeight;

    /**
     * Each flag blocks a second request of its kind until updateTabState reports the result,
     * whether it succeeded or failed.
     */
    private boolean likeInProgress;  // 点赞正在执行中
    private boolean collectInProgress; // 收藏正在执行中

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_browser;
    }

    @Override
    protected void initViewsAndEvents() {
        initData();
        // initData calls finish() when the cached list is missing or empty; returning here keeps
        // initViews from reading currentBean.
        if (isFinishing()) {
            return;
        }
        initViews();
        initListeners();
        setupPager();
    }

    private void initData() {
        startPosition = getIntent().getIntExtra(EXTRA_START_POSITION, 0);
        // The list is taken by reference from the cache, so like and collect edits below change
        // the same bean objects that are stored back on exit.
        photoList = (List<PhotoWallImgBean>) WeakReferenceCache.getInstance().get("photo_wall_list");
        if (photoList == null || photoList.size() == 0) {
            ToastHelper.getInstance().showProgress("获取图片列表失败！");
            finish();
            return;
        }
        pageChangeListener = new PageChangeListener();
        presenter = new PhotoListPresenter(this, this);
        // currentBean is set only when the start position falls inside the list, while
        // currentPosition takes the value either way.
        if (startPosition < photoList.size()) {
            currentBean = photoList.get(startPosition);
        }
        currentPosition = startPosition;
        statusBarHeight = DeviceUtils.getScreenWidth(this);
    }

    private void initViews() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        collectIcon = (ImageView) findViewById(R.id.iv_collect);
        collectText = (TextView) findViewById(R.id.tv_collect);
        collectLayout = (RelativeLayout) findViewById(R.id.rl_collect);
        likeNumText = (TextView) findViewById(R.id.tv_like_num);
        likeIcon = (ImageView) findViewById(R.id.iv_like);
        likeLayout = (RelativeLayout) findViewById(R.id.rl_like);
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);

        mToolbar.setTitleVisible(false);
        mToolbar.setLightMode(true);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        viewPager.setPageMargin(DeviceUtils.dp2px(15.0F));

        // The buttons show the start photo's state before any page change; isCollect and isHitLike
        // count as set only when equal to 1.
        collectIcon.setImageResource(currentBean.isCollect == 1 ? R.mipmap.icon_collect_yes : R.mipmap.icon_collect_white);
        collectText.setText(currentBean.isCollect == 1 ? "已收藏" : "收藏");

        likeIcon.setBackgroundResource(currentBean.isHitLike == 1 ? R.mipmap.publictools_icon_xin01 : R.mipmap.publictools_icon_xin02);
        likeNumText.setText(currentBean.sumHotPoint + "");
    }

    private void initListeners() {
        // 设置标题栏返回
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View view) {
                saveResultAndFinish();
            }
        });

        // 收藏
        collectLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!collectInProgress) {
                    collectInProgress = true;
                    // A value of 1 requests 0, and any other value requests 1; type 104 is the
                    // case updateTabState handles as a collect.
                    int isCollect = currentBean.isCollect == 1 ? 0 : 1;
                    presenter.likeOrCollect(104, currentBean.id, isCollect);
                }
            }
        });

        // 点赞
        likeLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!likeInProgress) {
                    likeInProgress = true;
                    int isLike = currentBean.isHitLike == 1 ? 0 : 1;
                    // The same toggle for likes, sent as type 103.
                    presenter.likeOrCollect(103, currentBean.id, isLike);
                }
            }
        });

        // 设置页码变化监听
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    private void setupPager() {
        pagerAdapter = new PhotoPagerAdapter(mContext, photoList);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 1 the pager keeps only the selected page and its direct neighbours, so
        // the adapter's pool of recycled views stays small.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cleanup is guarded because initViewsAndEvents may have returned before the pager,
        // adapter or heart layout were created.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter.releaseViews();
            pagerAdapter = null;
        }
        if (heartLayout != null) {
            heartLayout.clearAnimation();
            heartLayout.release();
            heartLayout.clearHearts();
        }
    }

    @Override
    public void updateTabState(int tabType, boolean isSuccess, int photoId, int value) {
        switch (tabType) {
            case 103:
                if (isSuccess) {  // 点赞成功
                    if (currentBean.id == photoId) {   // 依旧在当前页面（用户没有左右滑动）
                        photoList.get(currentPosition).isHitLike = value;
                        // The count moves one step toward the new state and is clamped at zero: a
                        // count of 0 with value 0 gives -1, which the next check resets to 0.
                        photoList.get(currentPosition).sumHotPoint = photoList.get(currentPosition).sumHotPoint + (value == 1 ? 1 : -1);

                        if (photoList.get(currentPosition).sumHotPoint < 0) {
                            photoList.get(currentPosition).sumHotPoint = 0;
                        }
                        currentBean = photoList.get(currentPosition);
                        likeIcon.setBackgroundResource(currentBean.isHitLike == 1 ? R.mipmap.publictools_icon_xin01 : R.mipmap.publictools_icon_xin02);
                        likeNumText.setText(currentBean.sumHotPoint + "");

                        if (value == 1) {
                            // The heart burst plays only for a new like, never for an unlike.
                            heartLayout.addHeart(10);
                        }
                    } else {
                        // Every bean with a matching id is updated, not just the first one.
                        for (int i = 0; i < photoList.size(); i++) {
                            if (photoList.get(i).id == photoId) {
                                photoList.get(i).isHitLike = value;
                                photoList.get(i).sumHotPoint = photoList.get(i).sumHotPoint + (value == 1 ? 1 : -1);
                                if (photoList.get(i).sumHotPoint < 0) {
                                    photoList.get(i).sumHotPoint = 0;
                                }
                            }
                        }
                    }
                } else {   // 点赞失败
                    ToastHelper.getInstance().showProgress(value == 1 ? "点赞失败" : "取消点赞失败");
                }
                // The flag is cleared after both success and failure, so a failed request does not
                // lock the button.
                likeInProgress = false;
                break;
            case 104:
                if (isSuccess) {  // 收藏成功
                    if (currentBean.id == photoId) {   // 依旧在当前页面（用户没有左右滑动）
                        photoList.get(currentPosition).isCollect = value;
                        currentBean = photoList.get(currentPosition);
                        collectIcon.setImageResource(currentBean.isCollect == 1 ? R.mipmap.icon_collect_yes : R.mipmap.icon_collect_white);
                        collectText.setText(currentBean.isCollect == 1 ? "已收藏" : "收藏");
                    } else {
                        for (int i = 0; i < photoList.size(); i++) {
                            if (photoList.get(i).id == photoId) {
                                photoList.get(i).isCollect = value;
                            }
                        }
                    }
                } else {
                    ToastHelper.getInstance().showProgress(value == 1 ? "收藏失败" : "取消收藏失败");
                }
                // The collect flag is released the same way.
                collectInProgress = false;
                break;
        }
    }


    @Override
    public void onResult(int what, Object data) {
    }

    /**
     * 保存图片
     *
     * @param bean
     */
    private synchronized void saveImage(final PhotoWallImgBean bean) {
        try {
            final File dir = new File(Environment.getExternalStorageDirectory(), "longyan_picture");
            if (!dir.exists()) dir.mkdirs();

            String name = System.currentTimeMillis() + ".jpg";
            final File file = new File(dir, name);
            FileDownloader.download(bean.getUrlWithMark(), file.getAbsolutePath(), true, false, new DownloadCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    // On success the media scanner is told about the new file so that it appears
                    // in the gallery, and any failure there is logged rather than thrown.
                    super.onSuccess(result);
                    try {
                        // 最后通知图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The gallery scan and the success toast need the file present at this
                        // point.
                        if (file.exists()) {
                            intent.setData(Uri.fromFile(file));
                            mContext.sendBroadcast(intent);
                            ToastHelper.getInstance().showAppProgress(mContext, true, "保存成功");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().error("ImageBrowserActivity", e.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // Download failures show a failure toast with no retry.
                    ToastHelper.getInstance().showAppProgress(mContext, false, "保存失败");
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    super.onLoading(total, current, isDownloading);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存结果并关闭
     */
    private void saveResultAndFinish() {
        // Both back paths end here: the list is put back under the key it was read from, and
        // RESULT_OK is returned with the launching intent.
        Intent intent = getIntent();
        WeakReferenceCache.getInstance().put("photo_wall_list", photoList);
        setResult(RESULT_OK, intent);
        finish();
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------->Inner Class
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Hearts left from the previous photo are cleared only when the selected position
            // actually changes.
            if (currentPosition != position && heartLayout != null) {
                heartLayout.release();
                heartLayout.clearHearts();
            }

            // Both buttons are redrawn from the selected bean, which then becomes current, so the
            // next click and any later result refer to this photo.
            PhotoWallImgBean innerBean = photoList.get(position);
            if (innerBean != null) {
                collectIcon.setImageResource(innerBean.isCollect == 1 ? R.mipmap.icon_collect_yes : R.mipmap.icon_collect_white);
                collectText.setText(innerBean.isCollect == 1 ? "已收藏" : "收藏");

                likeIcon.setBackgroundResource(innerBean.isHitLike == 1 ? R.mipmap.publictools_icon_xin01 : R.mipmap.publictools_icon_xin02);
                likeNumText.setText(innerBean.sumHotPoint + "");

                currentBean = innerBean;  // 记住当前的点赞和收藏
                currentPosition = position;
            }
        }


        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        /**
         * Holds page views that destroyItem has removed; instantiateItem takes from the front of
         * this pool before creating a new view.
         */
        private LinkedList<BrowserPageView> recycledViews;
        /**
         * The context is held weakly, and it is dereferenced when a new page view is built or when
         * Glide's memory cache is cleared.
         */
        private WeakReference<Context> contextRef;
        private List<PhotoWallImgBean> photoList;

        public PhotoPagerAdapter(Context context, List<PhotoWallImgBean> photoList) {
            this.contextRef = new WeakReference<>(context);
            this.photoList = photoList;
            this.recycledViews = new LinkedList<BrowserPageView>();
        }

        @Override
        public int getCount() {
            // The count comes from the activity's list, which is the same instance passed to the
            // constructor.
            return ImageBrowserActivity.this.photoList == null ? 0 : ImageBrowserActivity.this.photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            BrowserPageView pageView;
            if (recycledViews.size() == 0) {
                pageView = new BrowserPageView(contextRef.get());
            } else {
                pageView = recycledViews.removeFirst();
            }

            // 长按保存图片
            pageView.setLongClickListener(new BrowserPageView.ImageLongClickListener() {
                @Override
                public void onImageLongClick(View view) {
                    ActionSheetDialog dialog = new ActionSheetDialog(ImageBrowserActivity.this);
                    dialog.createDialog(false);
                    dialog.addItem("保存到手机", ActionSheetDialog.SheetItemColor.default_color, new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            PhotoWallImgBean bean = ImageBrowserActivity.this.photoList.get(position);
                            System.out.println("当前选择的是 点击的是第几张  " + position + "   url   " + bean.dfsURL);
                            saveImage(bean);

                        }
                    });
                    dialog.show();
                }
            });

            // A page with no bean or with an empty dfsURL still gets setImage, with an empty
            // address and zero size, so a reused view is always rebound.
            if (ImageBrowserActivity.this.photoList.get(position) != null
                    && !TextUtils.isEmpty(ImageBrowserActivity.this.photoList.get(position).dfsURL)) {
                PhotoWallImgBean bean = photoList.get(position);
                Logger.getInstance().info("dfsURL", bean.getUrlWithMark());
                pageView.setImage(bean.getUrlWithMark(), bean.photoWidth, bean.photoHeight);
            } else {
                pageView.setImage("", 0, 0);
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Logger.getInstance().error("destroyItem", position + "===");
            BrowserPageView pageView = (BrowserPageView) object;
            pageView.recycle();
            // Each page removal clears Glide's whole memory cache, not only this image, before the
            // view goes back to the pool.
            Glide.get(contextRef.get()).clearMemory();
            container.removeView(pageView);
            recycledViews.add(pageView);
        }

        public void releaseViews() {
            // Only pooled views are recycled here; views still attached are removed by
            // viewPager.removeAllViews in onDestroy.
            if (recycledViews != null) {
                for (BrowserPageView pageView : recycledViews) {
                    pageView.recycle();
                }
                recycledViews.clear();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through saveResultAndFinish, like the toolbar back, and the
        // event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveResultAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
