/*
 * Shows a swipeable full-screen gallery whose image list and display options come from the
 * launching intent, either from like records in a shared cache or from a JSON "parameter" string.
 * onCreate reads the extras first, then binds and styles the views, installs a pager adapter that
 * loads each page with Glide, and jumps to the start page; the order matters because view setup
 * reads the fields the extras fill. displayIndex is a one-based copy of the current page, kept in
 * step by the page listener, and the save button, like button and counter index their lists with
 * displayIndex - 1. loadedPages records which pages have finished loading so one shared progress
 * bar can be shown or hidden. For cached images, liked state is written back to the cache when
 * back is pressed.
 */
package com.ralbetra.publictools.utils.imagebrowser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralbetra.publictools.bean.ViewNativeImageBean;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.PhotoView;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.WeakReferenceCache;
import com.ralbetra.publictools.utils.animation.heartanimation.HeartLayout;
import com.ralbetra.publictools.utils.dialog.ActionSheetDialog;
import com.ralbetra.publictools.utils.download.DownloadCallback;
import com.ralbetra.publictools.utils.download.FileDownloader;
import com.example.resources.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览器ViewPager
 */
public class ViewPagerActivity extends Activity implements View.OnClickListener {
    /**
     * Page sources in pager order; its size is the adapter's page count.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Zero-based start page; used for the initial setCurrentItem and for the first like-icon
     * state.
     */
    private int position;
    /**
     * When false, pages cannot zoom and a tap on any page closes the activity.
     */
    private boolean zoomEnabled = true;
    /**
     * Applied to the root layout only when it is seven characters long and starts with "#".
     */
    private String backgroundColor = "#000000";
    /**
     * Background opacity on a 0 to 100 scale, mapped to an alpha of 0 to 255 in findViews; null or
     * negative leaves the background alpha unchanged.
     */
    private Integer opacity = 100;
    private boolean allowSave = false;
    private TextView numberText;
    private TextView saveText;
    /**
     * One-based number of the shown page (position + 1); stays null until one of the extras
     * branches sets it.
     */
    private Integer displayIndex;
    /**
     * In the cached branch there is one record per image, so index i describes imageUrls.get(i).
     */
    private ArrayList<MeetingLikeBean> likeBeans=new ArrayList<>();//需要随着图片滑动把赞数量也相应改变
    /**
     * Cleared on entry in the cached branch; onClick appends the zero-based index of each page
     * liked during this visit.
     */
    private ArrayList<Integer> likedIndexes=new ArrayList<>();//已点赞的图片下标
    private TextView likeCountText;//喜欢数
    private ImageView unlikedIcon, likedIcon;//未点赞 跟 点赞的图标
    private HeartLayout heartLayout;
    private File savedFile;//保存的路径
    private ProgressBar progressBar;
    /**
     * True only for the cached like-record branch; the notice branch resets it to false. It gates
     * the like UI, the save dialog and the back-key write-back.
     */
    private boolean isNative;//是否为本地图片
    /**
     * Holds page indexes, as decimal strings, whose image reached onResourceReady and whose page
     * has not yet been destroyed.
     */
    private ArrayList<String> loadedPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publictools_activity_view_pager);
        // Must run before findViews and initAdapter, since both read the fields it fills.
        readIntentExtras();//读取界面传递数据
        findViews();
        initPageMargin();//给图片设置间隔
        initAdapter();//设置图片 显示
        // The page listener is added only after this jump, so the initial selection does not reach
        // onPageSelected; findViews has already set the counter and like icons for the start page.
        viewPager.setCurrentItem(position);
        bindSaveButton();
        setPageChangeListener();

    }


    /**
     * Downloads the image of the page on screen; the third page gives displayIndex 3 and so
     * imageUrls.get(2).
     */
    private void bindSaveButton() {
        saveText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String picUrl = imageUrls.get(displayIndex - 1);
                System.out.println("当前选择的是 点击的是第几张  " + displayIndex + "   picurl   " + picUrl);
                savePicture(picUrl);
            }
        });
    }

    /**
     * 保存图片
     */
    public void showSaveDialog() {
        // Only cached images get the action sheet; for any other source the call does nothing.
        if (isNative) {
            ActionSheetDialog dialog = new ActionSheetDialog(this);
            dialog.createDialog(false);
            // The single item saves the current page through the same savePicture path as the save
            // button.
            dialog.addItem("保存到手机", ActionSheetDialog.SheetItemColor.default_color,
                    new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            String picUrl = imageUrls.get(displayIndex - 1);
                            System.out.println("当前选择的是 点击的是第几张  " + displayIndex + "   picurl   " + picUrl);
                            savePicture(picUrl );
                        }
                    });
            dialog.show();
        }
    }



    /**
     * Downloads fileUrl into a folder on external storage under a new file name, shows a
     * non-cancelable progress dialog until the download ends, then asks the media scanner to index
     * the saved file.
     */
    private void savePicture(String fileUrl) {
        try {
            // Declared final so the download callbacks can update and dismiss it; it starts
            // indeterminate until the first progress event.
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setIndeterminate(true);
            pd.setMessage(DeviceUtils.getString(R.string.publictools_info_wait));
            pd.show();
            pd.setCancelable(false);
            // The folder is created on the first save and reused afterwards.
            File picDir = new File(Environment.getExternalStorageDirectory(), "longyan_picture");
            if (!picDir.exists()) {
                picDir.mkdirs();
            }
            // The current time in milliseconds plus ".jpg" makes each save a new file rather than
            // overwriting an earlier one.
            String fileName = System.currentTimeMillis() + ".jpg";
            // Kept in a field so onFinished can point the scan broadcast at it.
            savedFile = new File(picDir, fileName);
            FileDownloader.download(fileUrl, savedFile.getAbsolutePath(), true,false, new DownloadCallback<File>() {
                @Override
                public void onSuccess(File file) {
                    super.onSuccess(file);
                    ToastHelper.getInstance().showAppProgress(ViewPagerActivity.this,true,"图片保存成功");
                }

                @Override
                public void onError(Throwable error, boolean isOnCallback) {
                    super.onError(error, isOnCallback);
                    ToastHelper.getInstance().showProgress("下载失败");
                }

                // Runs after either onSuccess or onError: it dismisses the dialog and broadcasts a
                // scan only if the file exists, so a download that wrote nothing sends no
                // broadcast.
                @Override
                public void onFinished() {
                    super.onFinished();
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        if (savedFile.exists()) {
                            intent.setData(Uri.fromFile(savedFile));
                            sendBroadcast(intent);

                        }
                    } catch (Exception e) {
                        Logger.getInstance().logException(e);

                    }

                }

                // Converts bytes to a percentage: 512 of 2048 gives 51200 / 2048 = 25; the first
                // call switches the dialog to a determinate 0 to 100 bar.
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    super.onLoading(total, current, isUploading);
                    int progress = (int) ((current * 100) / total);
                    pd.setIndeterminate(false);
                    pd.setMax(100);
                    pd.setProgress(progress);
                }
            });
        } catch (Exception e) {
            Logger.getInstance().logException(e);

        }
    }


    /**
     * Each page is a new PhotoView loaded by Glide; the adapter and the page listener share
     * progressBar and loadedPages to decide whether the bar is shown.
     */
    private void initAdapter() {
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                PhotoView photoView = new PhotoView(ViewPagerActivity.this);
                if (zoomEnabled) {
                    photoView.enable();//开启缩放
                } else {
                    photoView.disable();//关闭缩放，点击关闭页面
                    photoView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                }
                // Lets a zoomable page scale up to ten times its fitted size.
                photoView.setMaxScale(10);


                // The placeholder is shown until the bitmap arrives; the memory cache is skipped,
                // the disk cache stays on, and dontTransform keeps Glide from cropping or resizing
                // the bitmap before the PhotoView shows it.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.publictools_default_loading)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);


                // Tests the pager's current item, not the page being created, scanning from the
                // newest entry: a match hides the bar, and reaching index 0 without one shows it.
                // The non-numeric first entry keeps the list non-empty, so the scan always reaches
                // index 0.
                try {
                    if (loadedPages != null) {
                        for (int i = loadedPages.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(viewPager.getCurrentItem() + "", loadedPages.get(i))) {
                                progressBar.setVisibility(View.GONE);

                                break;
                            }
                            if (i == 0) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                // Uses the adapter's position parameter, so each page loads its own URL even when
                // it is created off screen.
                Glide.with(ViewPagerActivity.this).asBitmap()
                        .load(imageUrls.get(position))
                        .apply(requestOptions)
                        .listener(new RequestListener<Bitmap>() {
                            // Hides the bar and shows the placeholder image; returning false lets
                            // Glide go on with its own failure handling.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                photoView.setImageResource(R.mipmap.publictools_default_loading);
                                Logger.getInstance().logException(e);
                                return false;
                            }

                            // Marks this page as loaded so later scans hide the bar for it;
                            // returning false lets Glide place the bitmap into the view.
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                System.out.println("ViewPagerActivity:onLoadingComplete " );
                                loadedPages.add(position + "");
                                progressBar.setVisibility(View.GONE);

                                return false;
                            }

                        }).into(photoView);

                container.addView(photoView);
                return photoView;
            }

            // Removes the first entry for this page, so a page created again later shows the bar
            // until its image loads again; then the page view leaves the container.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                try {
                    if (loadedPages != null) {
                        for (int i = 0; i < loadedPages.size(); i++) {
                            if (TextUtils.equals(position + "", loadedPages.get(i))) {
                                loadedPages.remove(i);
                                break;
                            }
                        }
                    }
                    container.removeView((View) object);
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
        });
    }
    /**
     * Has an empty body here; onClick calls it only after the local count and icons have changed,
     * so the visible like does not depend on it.
     */
    protected void sendLikeRequest(String id,LikeCallback callback){

    }

    /**
     * Three outcomes of a like request; onClick passes a callback whose handlers are all empty.
     */
    public interface LikeCallback{
        void onSuccess(String msg);
        void onError(int errorCode, String msg);
        void onFailure(int code, String msg);
    }

    /**
     * 返回时保存点赞数据并关闭页面
     */
    public void finishAndSaveLikes() {
        // Puts the possibly changed like records back under the same cache key readIntentExtras
        // reads, so the caller can pick up the new counts, and sets RESULT_CANCELED; other sources
        // just finish.
        if(isNative){
                WeakReferenceCache.getInstance().put("pic_like_meeting", likeBeans);
                this.setResult(RESULT_CANCELED);
        }
                this.finish();

    }


    /**
     * Puts a 15 dp gap between pages, converted to pixels: a density of 3 gives 45 px.
     */
    private void initPageMargin() {
        final float density = getResources().getDisplayMetrics().density;

        viewPager.setPageMargin((int) (15 * density));
    }

    /**
     * Fills imageUrls and the display fields from the intent extras: a cached list when "isnative"
     * is set, otherwise a JSON string under "parameter". Any exception is logged and leaves
     * whatever was set so far.
     */
    @SuppressWarnings("unchecked")
    private void readIntentExtras() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                //本地图片传 isnative，网络图片通过 parameter 传 json 参数
                isNative = bundle.getBoolean("isnative");

                if (isNative) {//本地图片
                    try {
                        if (likedIndexes != null && likedIndexes.size() > 0) {
                            likedIndexes.clear();
                        }
                        // displayIndex is derived here so the counter and the save button agree
                        // with the start page.
                        position = bundle.getInt("position");
                        displayIndex = position + 1;
                        boolean isNotice = bundle.getBoolean("isNotice", false);
                        // Without "isNotice", the images come from the cached like records; a "!"
                        // is appended to each record's URL. A missing or empty cache shows a toast
                        // and leaves the gallery empty.
                        if (!isNotice) {
                            ArrayList<MeetingLikeBean> cacheLikes = (ArrayList<MeetingLikeBean>) WeakReferenceCache.getInstance().get("pic_like_meeting");
                            if (cacheLikes != null && cacheLikes.size() > 0) {
                                likeBeans = cacheLikes;
                                for (int i = 0; i < likeBeans.size(); i++) {
                                    imageUrls.add(likeBeans.get(i).getUrl() + "!");
                                }
                            } else {
                                ToastHelper.getInstance().showProgress("网络异常,请稍后重试");
                            }
                        } else {
                            // The notice list is used only when its first element is a String;
                            // isNative is then reset, which turns off the like UI, the save dialog
                            // and the back-key write-back.
                            Object o = WeakReferenceCache.getInstance().get("pic_notice_detail");
                            if (o != null && o instanceof List) {
                                List objects = (List) o;
                                if (objects.size() > 0 && objects.get(0) instanceof String) {
                                    imageUrls.clear();
                                    imageUrls.addAll((List<String>) o);
                                }
                            }
                            isNative = false;
                        }
                    } catch (Exception e) {
                        ToastHelper.getInstance().showProgress("网络异常,请稍后重试");
                    }

                } else
                {
                    // An empty JSON object returns early, leaving the defaults, an empty imageUrls
                    // and a null displayIndex.
                    String parameter = bundle.getString("parameter");
                    JSONObject jsonObject = JSONObject.parseObject(parameter);
                    if (jsonObject.size() == 0) {
                        return;
                    }
                    zoomEnabled = jsonObject.getBoolean("zoom");
                    backgroundColor = jsonObject.getString("background_color");
                    // Wrapped on its own so that a missing or unreadable "allow_save" is only
                    // logged, leaving allowSave false while parsing continues.
                    try {
                        allowSave = jsonObject.getBoolean("allow_save");//是否允许保存图片，默认不允许
                    } catch (Exception e) {
                        Logger.getInstance().logException(e);
                    }
                    //背景不透明度，0 为完全透明
                    opacity = jsonObject.getInteger("opacity");
                    position = jsonObject.getInteger("default_index");
                    displayIndex = position + 1;
                    // Each element of "url" is re-serialized with toString and parsed by Gson into
                    // a UrlBean whose getUrl value becomes one page.
                    JSONArray urls = jsonObject.getJSONArray("url");
                    List<Object> urlAry = urls.subList(0, urls.size());
                    imageUrls = new ArrayList<String>();
                    for (int i = 0; i < urlAry.size(); i++) {
                        ViewNativeImageBean.UrlBean bean = new Gson().fromJson(urlAry.get(i).toString(), ViewNativeImageBean.UrlBean.class);
                        imageUrls.add(bean.getUrl());
                    }
                }
            }
            // Logs the final URL list at error level, for both branches.
            Logger.getInstance().error("mImgsId", imageUrls.toString());
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    /**
     * Binds the views and applies the like state, background, save button, opacity and counter
     * from the fields readIntentExtras set, so it must run after it.
     */
    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        numberText = (TextView) findViewById(R.id.viewpager_number);
        saveText = (TextView) findViewById(R.id.viewpager_save);
        RelativeLayout lRootView = (RelativeLayout) findViewById(R.id.parent_view);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        //图片点击喜欢
        heartLayout = (HeartLayout) findViewById(R.id.hl_viewpager);
        LinearLayout llLikeLayout = (LinearLayout) findViewById(R.id.ll_like_viewpager);
        likeCountText = (TextView) findViewById(R.id.tv_zan_viewpager);
        unlikedIcon = (ImageView) findViewById(R.id.iv_like1_viewpager);
        likedIcon = (ImageView) findViewById(R.id.iv_like2_viewpager);
        llLikeLayout.setOnClickListener(this);
        // The heart and like controls show only for cached images that have like records.
        if (isNative && likeBeans != null && likeBeans.size() > 0) {
            heartLayout.setVisibility(View.VISIBLE);
            llLikeLayout.setVisibility(View.VISIBLE);
        } else {
            heartLayout.setVisibility(View.GONE);
            llLikeLayout.setVisibility(View.GONE);
        }
        if (isNative) {
            // Guards against a start position with no matching record; displayIndex - 1 equals
            // position here.
            if (likeBeans.size() > position) {
                if (likeBeans.get(position).isLike()) {
                    unlikedIcon.setVisibility(View.GONE);
                    likedIcon.setVisibility(View.VISIBLE);
                } else {
                    unlikedIcon.setVisibility(View.VISIBLE);
                    likedIcon.setVisibility(View.GONE);
                }
                likeCountText.setText(String.valueOf(likeBeans.get(displayIndex - 1).getHotCount()));
            }
        }


       // Rebuilt empty plus one non-numeric entry that can never equal a page index, so the
       // progress scans always reach index 0.
       loadedPages = new ArrayList<>();
        loadedPages.add("aaa");


        if (backgroundColor != null) {
            if (backgroundColor.length() == 7 && backgroundColor.startsWith("#")) {
                lRootView.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
        if (allowSave) {
            saveText.setVisibility(View.VISIBLE);
        } else {
            saveText.setVisibility(View.GONE);
        }
        // Opacity 40 gives alpha 40 * 2.55 = 102; 120 gives 306, clamped to 255. The alpha is set
        // on the root view's background drawable.
        if (opacity != null) {
            if (opacity >= 0) {
//                这里的图片透明度转换要乘以一个 2.55 才是正确的  达到一个 255相当于100的效果 0 相当于 完全透明
                double alpha = opacity * 2.55;
                if (alpha > 255) {
                    alpha = 255;
                }
                lRootView.getBackground().setAlpha((int) alpha);
            }
        }


        // Shows a one-based counter such as "3/5" for start position 2 of five images; it is
        // skipped when displayIndex is null or the list is empty.
        if (displayIndex != null) {
            if (displayIndex > 0) {
                if (imageUrls != null && imageUrls.size() > 0) {
                    String text = displayIndex + "/" + String.valueOf(imageUrls.size());
                    numberText.setText(text);
                }
            }
        }
    }

    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Brings the like icons and count, displayIndex and the counter up to date with the
            // newly selected page.
            @Override
            public void onPageSelected(final int position) {
                System.out.println("当前选择的是  " + position);
                if (isNative) {
                    if (likeBeans != null) {
                        if (likeBeans.size() > 0) {
                            if (likeBeans.get(position).isLike()) {
                                unlikedIcon.setVisibility(View.GONE);
                                likedIcon.setVisibility(View.VISIBLE);
                            } else {
                                unlikedIcon.setVisibility(View.VISIBLE);
                                likedIcon.setVisibility(View.GONE);
                            }
                            likeCountText.setText(String.valueOf(likeBeans.get(position).getHotCount()));
                        }
                    }
                }
                displayIndex = position + 1;
                String text = String.valueOf(displayIndex) + "/" + imageUrls.size();
                numberText.setText(text);

                try {
                    // Re-checks the progress bar only when the first or the last page becomes
                    // current, using the same backward scan as instantiateItem.
                    if ((viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == imageUrls.size() - 1) && loadedPages != null)//切换到首页或末页时
                    {
                        for (int i = loadedPages.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(viewPager.getCurrentItem() + "", loadedPages.get(i))) {
                                progressBar.setVisibility(View.GONE);
                                break;
                            }
                            if (i == 0) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the heart animation view when the activity is destroyed.
        if (heartLayout != null) {
            heartLayout.clearAnimation();
            heartLayout.clearHearts();
            heartLayout.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // For cached images, back is consumed and the activity closes through finishAndSaveLikes
        // so likes are stored; other keys and sources get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isNative){
                finishAndSaveLikes();
                flag=true;
            }else {
                flag=super.onKeyDown(keyCode,event);
            }
        } else {
            flag=super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        // A page that is already liked only shows a toast and keeps the liked icon. Otherwise,
        // with a network connection, the count is raised locally (7 becomes 8), the record is
        // marked liked, the index is recorded, a heart animates and sendLikeRequest is called.
        // Offline, only a toast is shown; exceptions are logged.
        if (v.getId() == R.id.ll_like_viewpager) {
            try {
                if (likeBeans.get(displayIndex - 1).isLike()) {
                    ToastHelper.getInstance().showProgress(DeviceUtils.getString(R.string.publictools_meeting_like_exceed));
                    unlikedIcon.setVisibility(View.GONE);
                    likedIcon.setVisibility(View.VISIBLE);
                } else {
                        //调用接口
                    if (NetworkUtils.isConnected(this)){
                        likeBeans.get(displayIndex - 1).setHotCount(likeBeans.get(displayIndex - 1).getHotCount() + 1);
                        likeBeans.get(displayIndex - 1).setLike(true);
                        unlikedIcon.setVisibility(View.GONE);
                        likedIcon.setVisibility(View.VISIBLE);
                        String hotCount = likeBeans.get(displayIndex - 1).getHotCount() + "";
                        likeCountText.setText(hotCount);
                        heartLayout.addHeart(12);
                        likedIndexes.add(displayIndex - 1);
                        sendLikeRequest(likeBeans.get(displayIndex - 1).getId() + "", new LikeCallback() {
                            @Override
                            public void onSuccess(String msg) {

                            }

                            @Override
                            public void onError(int errorCode, String msg) {

                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }
                                });
                    }else{
                        ToastHelper.getInstance().showProgress("网络已断开！");

                    }


                }
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }
    }

}
