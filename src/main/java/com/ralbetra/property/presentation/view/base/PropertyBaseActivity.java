/*
 * Base screen for the sub-app. onCreate makes sure the shared app container matches this
 * application, lets the subclass inject from it, sets the subclass layout, and then calls initView
 * and initData in that order. It also builds the common title bar, with a back button, a title and
 * either a right text or a share icon. It switches a shared empty-state area among net error, load
 * error with retry, and no data. The title and empty-state helpers act only after their views have
 * been looked up by a title-bar setup or initEmptyView; before that they do nothing.
 */
package com.ralbetra.property.presentation.view.base;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.data.net.ILoading;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.app.AppContainer;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.util.LoadingDialogUtil;
import com.ralbetra.publictools.utils.ImageUtils;

/**
 * 顶级Activity基类
 */
public abstract class PropertyBaseActivity extends AppCompatActivity implements ILoading {

    private TextView rightActionText;
    public TextView extraTextView;
    private TextView titleTextView;
    private RelativeLayout emptyView;
    private TextView emptyTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status exists only from KitKat on; with it, window content is drawn under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The sub-app starts with the first of its screens that opens (the home, the web report or
        // the scan list, each reached from the shell): its component is made once per application.
        if (AppContainer.getInstance() == null || AppContainer.getContext() != getApplicationContext()) {
            // Must come before injectComponent, which reads the component from this container.
            AppContainer.init(getApplicationContext());
        }
        injectComponent(AppContainer.getInstance().getComponent());
        // Injection runs first so both init steps can use injected fields, and the layout is set
        // before initView so subclasses can find their views there.
        setContentView(getLayoutId());
        initView();
        initData();
        // Runs last, after the subclass has built its views, and looks up the guide view in the
        // subclass layout.
        ImageUtils.adjustViewForStatusBar((TextView) findViewById(R.id.title_bar_guider), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected abstract void injectComponent(AppComponent appComponent);

    protected abstract void initView();

    protected abstract void initData();

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Both shorter title-bar setups fall through to setupTitleBarExtended; a null back listener
     * makes the back button finish the activity, and the share icon stays off.
     */
    public void setupTitleBar(Title title, final ActionClickListener actionListener) {
        setupTitleBarWithListener(title, null, actionListener);
    }

    public void setupTitleBarWithListener(Title title, View.OnClickListener backClickListener,
                                          final ActionClickListener actionListener) {
        setupTitleBarExtended(title, backClickListener, actionListener, false, 0);
    }

    public void setupTitleBarExtended(Title title, View.OnClickListener backClickListener,
                                      final ActionClickListener actionListener ,boolean isShowShare, int btnShareResId) {
        ImageView backButton = (ImageView) findViewById(R.id.title_bar_back);
        ImageView btnShare = (ImageView) findViewById(R.id.iv_share_information);
        backButton.setVisibility(View.VISIBLE);
        if (backClickListener == null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            backButton.setOnClickListener(backClickListener);
        }
        // Caching the title and right-action views here is what lets setTitleText and
        // setRightTitle work later; until a title bar is set up they are no-ops.
        titleTextView = (TextView) findViewById(R.id.title_bar_title_text);
        titleTextView.setText(title.getTitle());
        rightActionText = (TextView) findViewById(R.id.title_bar_ok);
        // The right action is shown only for a non-empty right title; otherwise it is made
        // INVISIBLE, so it still keeps its space in the bar.
        if (!TextUtils.isEmpty(title.getRightTitle())) {
            rightActionText.setVisibility(View.VISIBLE);
            rightActionText.setText(title.getRightTitle());
            rightActionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onActionClick(v);
                }
            });
        } else if(rightActionText != null){
            rightActionText.setVisibility(View.INVISIBLE);
        }
        // The share icon replaces the right text (GONE, not INVISIBLE) and reports its clicks to
        // the same ActionClickListener, which can tell the two apart by the view it receives.
        if (isShowShare){
            rightActionText.setVisibility(View.GONE);
            btnShare.setVisibility(View.VISIBLE);
            btnShare.setImageResource(btnShareResId);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onActionClick(v);
                }
            });
        }
    }

    public void onStatus(String msg, int type) {

    }

    public void setRightTitle(String rightTitle) {
        if (rightActionText != null)
            rightActionText.setText(rightTitle);
    }

    public void setTitleText(String title) {
        if (titleTextView != null)
            titleTextView.setText(title);
    }

    /**
     * Must be called before showNetError, showLoadError, showEmpty or hideEmpty, which all do
     * nothing while emptyView is null.
     */
    public void initEmptyView() {
        emptyView = (RelativeLayout) findViewById(R.id.commonEmptyViewRR);
        emptyTextView = (TextView) findViewById(R.id.commonEmptyViewTv);
    }

    /**
     * 显示网络断开显示
     */
    public void showNetError() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText("网络断开，努力连接中...");
            // Each empty state sets its icon as the top compound drawable, above the text.
            Drawable drawable = getResources().getDrawable(R.drawable.property_icon_net_error);
            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    public void showLoadError(final int errorCode, final ErrorRetryListener retryListener) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            // The span starts at index 5, after the four-character failure notice and its comma,
            // and ends at length 9, so it covers indices 5 to 8 and only the trailing retry words
            // are drawn in main_blue.
            SpannableString spannableString = new SpannableString("加载失败，重新加载");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_blue)), 5, spannableString.length(), Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            emptyTextView.setText(spannableString);
            Drawable drawable = getResources().getDrawable(R.drawable.property_error_load);
            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            // The whole text is the retry target, and the click passes back the errorCode captured
            // when this state was shown.
            emptyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retryListener.onRetry(errorCode);
                }
            });
        }
    }

    public void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText("暂无数据");
            Drawable drawable = getResources().getDrawable(R.drawable.property_empty);
            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    public void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        LoadingDialogUtil.showLoadingDialog(this, false);
    }

    @Override
    public void dismissLoading() {
        LoadingDialogUtil.dismissLoadingDialog();
    }

    public interface ActionClickListener {
        void onActionClick(View actionView);
    }

    public interface ErrorRetryListener {
        void onRetry(int errorCode);
    }
}
