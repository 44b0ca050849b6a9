/*
 * Plays a video stream full-width in a PLVideoTextureView; playType 1 means live and 0 means
 * recorded, and it shapes the player options, the controls and how completion is handled. onCreate
 * restores the pause flag, builds the views and player options, then attaches the player, click
 * and network listeners. Errors that can be retried go through showLoading, which posts MSG_RETRY
 * to the handler. The retry reloads playUrl and starts playback, waits while the screen is in the
 * background, and polls every five seconds while there is no network. Orientation changes are
 * requested by code, and the play area is resized to 16:9 for portrait or landscape.
 */
package com.ralbetra.longyan.meeting.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.longyan.meeting.live.view.MediaController;
import com.ralbetra.publictools.utils.ToastHelper;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 视频直播
 */
public class VideoPlayerActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Points to the most recently created player. It is assigned in onCreate and cleared in
     * onDestroy.
     */
    public static VideoPlayerActivity instance = null;

    /**
     * 是否网络可连接
     */
    protected boolean isNetworkAvailable = true;

    /**
     * 是否播放正常
     */
    protected boolean isPlayerActive = true;

    /**
     * 播放进度条
     */
    private SeekBar mediaProgress;

    /**
     * 播放地址
     */
    protected String playUrl = null;

    /**
     * view
     */
    protected PLVideoTextureView videoView; // 视频
    protected View loadingView;
    protected RelativeLayout playScreen;
    protected ImageView fullscreenButton;
    private ImageView closeButton;
    private LinearLayout controlsLayout;
    protected MediaController mediaController;
    private int originalNavigationBarColor;// 获取原来导航栏颜色

    /**
     * 是否为第一次进来播放
     */
    protected boolean isFirstPrepare = true;

    /**
     * 0 录播 | 1 直播
     */
    protected int playType = 0;

    /**
     * Handler 消息
     */
    protected static final int MSG_INIT = 1;
    /**
     * MSG_RETRY reloads and restarts the stream; MSG_HIDE_LOADING only hides the loading view.
     */
    protected static final int MSG_RETRY = 2;
    protected static final int MSG_HIDE_LOADING = 3;
    /**
     * Written in onCompletion and used by onPrepared to seek back after any prepare except the
     * first.
     */
    protected long playPosition; // 播放位置
    /**
     * Pause state carried through onPause, onResume and saved instance state under the key
     * "ispause".
     */
    private boolean isPaused = false;
    protected long seekPosition = 0;
    protected boolean loopPlayback;
    protected boolean hasSeeked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every create and cleared in onDestroy only if it still points to this activity,
        // so an older activity cannot clear a newer one's reference.
        instance = this;
        // Runs before the views exist, so the restored pause flag is known when the first
        // onPrepared fires.
        restoreState(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_video_player);

        // initViews reads playType when building the player options, so a subclass must set
        // playType (and playUrl) in initData, which runs first.
        initData();
        initViews();
        initListeners();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Saved before any orientation change, so showSystemUi can put this color back
                // later.
                originalNavigationBarColor = getWindow().getNavigationBarColor();
                System.out.println("=====111   0" + originalNavigationBarColor);
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState (Bundle}
     */
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isPaused = savedInstanceState.getBoolean("ispause");
        }
    }

    /**
     * initViews 初始化view
     */
    protected void initViews() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadingView = findViewById(R.id.LoadingView);
        videoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        fullscreenButton = (ImageView) findViewById(R.id.img_max);
        mediaController = (MediaController) findViewById(R.id.rel_play_controller);
        mediaProgress = (SeekBar) findViewById(R.id.mediacontroller_progress);
        controlsLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        closeButton = (ImageView) findViewById(R.id.live_big_close);
        playScreen = (RelativeLayout) findViewById(R.id.rel_play_screen);

        // Picks the first layout from the orientation at startup; any orientation other than
        // portrait or landscape gets neither layout.
        screenOrientation = getResources().getConfiguration().orientation;

        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout();
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout();
        }

        AVOptions options = new AVOptions();
        // Both timeouts are in milliseconds, so each is 10 seconds.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        // Passes playType straight through: 1 turns on live-stream mode and 0 turns it off.
        options.setInteger("live-streaming", playType);
        if (playType == 1) {
            options.setInteger("delay-optimization", 1);
        }
        // Codec choice comes from the launching intent and is 0 when the extra is missing.
        options.setInteger("mediacodec", getIntent().getIntExtra("mediaCodec", 0));
        // 准备完成后不自动开始播放
        options.setInteger("start-on-prepared", 0);

        videoView.setAVOptions(options);
        videoView.setMediaController(mediaController);

        if (playType == 1) { // 如果是直播的话 操作视频进度的地方不显示
            mediaProgress.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.GONE);
        } else {
            mediaController.setVisibility(View.VISIBLE);
            mediaProgress.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initListeners 监听器
     */
    protected void initListeners() {

        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer plMediaPlayer) {
                // Acts only for recorded playback. Live streams are started by the MSG_RETRY
                // branch right after setVideoPath.
                if (plMediaPlayer != null && playType != 1) {

                    plMediaPlayer.start();
                    // The first prepare plays from the start. Later prepares, after a retry
                    // reloads the path, seek back to playPosition.
                    if (isFirstPrepare) {
                        seekPosition = 0;
                        isFirstPrepare = false;
                    } else {
                        plMediaPlayer.seekTo(playPosition);
                    }

                    // A restored pause is applied once and then cleared, so later prepares play
                    // normally.
                    if (isPaused) {
                        mediaController.pause();
                    }
                    isPaused = false;
                }
            }
        });

        fullscreenButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // 网络状态变化
        registerReceiver(networkReceiver, intentFilter);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Same key that restoreState reads back.
        outState.putBoolean("ispause", isPaused);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        // Writes the flag into the regular bundle and calls the one-argument super, so
        // restoreState finds it the same way.
        savedInstanceState.putBoolean("ispause", isPaused);
        super.onSaveInstanceState(savedInstanceState);
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The only place isNetworkAvailable changes; completionListener reads it.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean networkAvailable = NetworkUtils.isNetworkConnected(context);

                if (networkAvailable) {
                    isNetworkAvailable = true;
                } else {
                    isNetworkAvailable = false;
                }
            }
        }
    };


    @Override
    public void onClick(View view) {
        // Both buttons toggle orientation. The close button is visible only in landscape, so in
        // practice it returns to portrait.
        switch (view.getId()) {
            case R.id.live_big_close:
                toggleOrientation();
                break;
            case R.id.img_max:
                toggleOrientation();
                break;
        }
    }

    /**
     * Uses the shorter screen side as the width and 9/16 of it as the height. For a 1080x1920
     * display: width 1080, height 1080*9/16 = 607 with integer division.
     */
    protected void setPortraitLayout() {
        mediaProgress.setThumb(getResources().getDrawable(R.mipmap.icon_seekbar_thumb1));

        fullscreenButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);

        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        System.out.println("=====111   000=" + screenHeight + "==" + screenWidth);
        if (screenHeight > screenWidth) {
            screenHeight = screenWidth;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playScreen.getLayoutParams();
        layoutParams.width = screenHeight;
        layoutParams.height = screenHeight * 9 / 16;
    }

    /**
     * Uses the shorter screen side as the height and 16/9 of it as the width. For a 1920x1080
     * display: height 1080, width 1080*16/9 = 1920.
     */
    protected void setLandscapeLayout() {
        mediaProgress.setThumb(getResources().getDrawable(R.mipmap.icon_seekbar_thumb_big));

        closeButton.setVisibility(View.VISIBLE);

        loadingView.setVisibility(View.GONE);

        // INVISIBLE instead of GONE keeps the button's space in the layout.
        fullscreenButton.setVisibility(View.INVISIBLE);
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        System.out.println("=====111   111=" + screenHeight + "==" + screenWidth);
        if (screenHeight < screenWidth) {
            screenWidth = screenHeight;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playScreen.getLayoutParams();
        layoutParams.height = screenWidth;
        layoutParams.width = screenWidth * 16 / 9;
    }

    /**
     * Tells onResume whether playback had stopped before the lifecycle pause.
     */
    private boolean wasPausedByUser = false;
    /**
     * Set by the handler when a retry arrives while the activity is in the background.
     */
    private boolean retryOnResume = false;

    @Override
    protected void onPause() {
        super.onPause();
        isPlayerActive = false;

        // Read before videoView.pause, so it shows whether playback was already stopped rather
        // than stopped by this call.
        wasPausedByUser = !mediaController.isPlaying();
        isPaused = wasPausedByUser;

        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPlayerActive = true;
        // Replays a deferred retry: showLoading clears pending messages and reposts MSG_RETRY.
        if (retryOnResume) {
            retryOnResume = false;
            showLoading();
        }

        // 由于在后台已经pause过了，这里需要根据状态，判断是否继续播放
        if (!isPaused && !wasPausedByUser) {
            // Plays only when neither flag is set. After a normal pause the two flags are equal,
            // but a pause flag restored from saved state keeps a recreated activity paused.
            videoView.start();
        }
        mediaController.refreshState();

        if (isPaused && wasPausedByUser) {
            // Playback stays paused on purpose, so the loading view is hidden.
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(networkReceiver);

        videoView.stopPlayback();

        handler.removeMessages(MSG_INIT);
        // Clears every pending retry and hide message, so no MSG_RETRY restarts the player after
        // stopPlayback.
        handler.removeCallbacksAndMessages(null);

        if (instance == this) {
            instance = null;
        }
    }

    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) { //播放结束

            // A finished live stream closes the screen. A finished recording stores its position
            // for a later seek and pauses, whatever the network state.
            if (playType == 1) {
                finish();
            } else {
                playPosition = mediaController.getCurrentPlayPosition();
                mediaController.getTotalDuration();

                if (isNetworkAvailable) {
                    mediaController.pause();

                } else {
                    mediaController.pause();
                }

            }

        }
    };


    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) { //播放错误

            String message;
            boolean callRetry = false;

            // Codes fall into three groups: show a toast and finish the screen, schedule a retry
            // through showLoading, or only show a toast. The default branch shows a toast and
            // neither retries nor finishes.
            switch (errorCode) {
                case -2:
                    message = "直播地址无效";
                    showToast(message);
                    finish();
                    break;
                case -875574520:
                    message = "播放地址不存在";
                    showToast(message);
                    finish();
                    break;
                case -111:
                    message = "请求被拒绝";
                    showToast(message);
                    break;
                case -110:
                    message = "连接超时";
                    showToast(message);
                    callRetry = true;
                    break;
                case -541478725:
                    message = "Empty playlist !";
                    showToast(message);
                    break;
                case -11:
                    message = "播放流中断";
                    showToast(message);
                    callRetry = true;
                    break;
                case -5:
                    // This code retries without showing a toast.
                    message = "";
                    callRetry = true;
                    break;
                case -825242872:
                    message = "鉴权失败";
                    showToast(message);
                    finish();
                    break;
                case -2001:
                    message = "播放准备失败";
                    showToast(message);
                    callRetry = true;
                    break;
                case -2002:
                    message = "读帧超时";
                    showToast(message);
                    callRetry = true;
                    break;
                default:
                    message = "未知错误";
                    showToast(message);
                    break;
            }

            if (callRetry) {
                // Every retrying error ends here, and showLoading collapses repeated errors into
                // one retry 500 ms later.
                showLoading();
            }
            return true;
        }
    };

    private int screenOrientation;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape switches to portrait and consumes the key; in portrait it falls
        // through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            toggleOrientation();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void toggleOrientation() {
        // Reads the live configuration rather than the cached field. The layout is applied at once
        // instead of waiting for the configuration change.
        screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setLandscapeLayout();
            hideSystemUi();
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setPortraitLayout();
            showSystemUi();
        }
    }

    /**
     * 横屏时系统栏设置为透明
     */
    public void hideSystemUi() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                // 清除透明状态栏 | 透明导航栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // 布局延伸到状态栏和导航栏下方
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // On Lollipop and later the content extends under both system bars and the bars
                // are drawn transparent. KitKat uses the translucent-bar flags instead. Exceptions
                // are ignored.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                Window window = getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * 竖屏时恢复原来的导航栏颜色
     */
    public void showSystemUi() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                // 清除透明状态栏 | 透明导航栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // 布局延伸到状态栏和导航栏下方
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // Same window setup as hideSystemUi, except the navigation bar gets back the color
                // saved in onCreate.
                window.setNavigationBarColor(originalNavigationBarColor);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                Window window = getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * show/hide Loading
     */
    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.bringToFront();
        // Removing all pending messages first means repeated calls leave only the newest retry,
        // and any pending MSG_HIDE_LOADING is cancelled.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_RETRY), 500);
    }

    protected void hideLoading() {
        loadingView.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        // Hiding the view also schedules a retry 500 ms later.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_RETRY), 500);
    }

    protected void showLoadingWithTimeout() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.bringToFront();
        handler.removeCallbacksAndMessages(null);
        // The longer 5000 ms delay is used when the network is down, so the handler checks again
        // every five seconds until it returns.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_RETRY), 5000);
    }

    /**
     * toast
     */
    private void showToast(String str) {
        // Messages go through ToastHelper's showProgress rather than a plain Toast.
        ToastHelper.getInstance().showProgress(str);
    }

    /**
     * handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RETRY:
                    // isPlayerActive is true while the screen is in front and set false in onPause.
                    // A retry arriving in the background waits for onResume.
                    if (!isPlayerActive) {
                        // The retry waits for onResume, which sees this flag and schedules it
                        // again.
                        retryOnResume = true;
                        return;
                    }
                    // Checks connectivity directly rather than using the flag kept by the
                    // receiver.
                    if (!NetworkUtils.isNetworkAvailable(VideoPlayerActivity.this)) {
                        showLoadingWithTimeout();
                        return;
                    }
                    // The loading view hides two seconds after the restart is issued, whether or
                    // not the stream has started by then.
                    handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 2000);

                    // Reloading the path prepares the player again; for recordings onPrepared then
                    // seeks back to playPosition.
                    videoView.setVideoPath(playUrl);
                    videoView.start();
                    break;
                case MSG_HIDE_LOADING:
                    loadingView.setVisibility(View.GONE);
                    break;
            }
        }
    };

}
