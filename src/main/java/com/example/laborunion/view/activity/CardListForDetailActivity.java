/*
 * Displays one card's title, date and HTML body, all taken from the intent extras "title",
 * "createTime" and "content". setupWebView configures the WebView and its two clients, and it also
 * shows a LoadingDialog2. That dialog is dismissed when page progress reaches 100, when the
 * content is empty, or in onStop. mailto and tel links are handed to system apps, and every other
 * link loads inside the WebView.
 */
package com.example.laborunion.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.publictools.utils.HtmlImageFixer;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.example.laborunion.R;
import com.example.laborunion.constant.AppContext;

/**
 * 卡片详情
 */

public class CardListForDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Tag for the console messages forwarded to Logger.
     */
    private static final String TAG = "CardListForDetailActivity";
    private TextView titleBarGuider;
    private ImageView titleBarBack;
    private TextView titleBarTitle;
    private TextView titleText;//标题
    private TextView dateText;//时间
    private WebView contentWebView;//内容


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_cardlistfordetail;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        titleBarGuider = (TextView) findViewById(R.id.title_bar_guider);
        titleBarTitle = (TextView) findViewById(R.id.title_bar_title_text);
        titleBarBack = (ImageView) findViewById(R.id.title_bar_back);
        titleText = (TextView) findViewById(R.id.tv_title_cardlist);
        dateText = (TextView) findViewById(R.id.tv_date_cardlist);
        contentWebView = (WebView) findViewById(R.id.wv_descrip_cardlist);

        // Runs before any content is loaded, so both clients are attached in time to receive the
        // page's progress and link events.
        setupWebView(contentWebView);

        ImageUtils.adjustViewForStatusBar(titleBarGuider, this);
        titleBarBack.setVisibility(View.VISIBLE);
        titleBarBack.setOnClickListener(this);
        // Without an intent nothing is loaded, and the dialog shown by setupWebView stays until
        // onStop.
        if(getIntent()==null){
            return;
        }
        Bundle bundle=getIntent().getExtras();
        String title = bundle.getString("title");
        String content = bundle.getString("content");
        // getLong yields 0 when the key is missing, so the date then formats as the epoch.
        Long createTime=bundle.getLong("createTime");
        String datetime = DateUtils.getInstance().formatMillis("yyyy.MM.dd", createTime);
        titleBarTitle.setText(title);
        titleText.setText(title);
        dateText.setText(datetime);
        // An empty body loads nothing, so the progress callback never dismisses the dialog; it is
        // dismissed here instead.
        if(TextUtils.isEmpty(content)){
            LoadingDialog2.dismiss();
            return;
        }
        // The body passes through HtmlImageFixer.fixImages first. With a null base URL it is
        // loaded as an inline HTML string.
        contentWebView.loadDataWithBaseURL(null, HtmlImageFixer.fixImages(content), "text/html", "UTF-8", null);


    }


    private void setupWebView(WebView contentWebView) {
        // Shown here and paired with the three dismiss paths described above.
        LoadingDialog2.show(this);
        WebSettings webSettings = contentWebView.getSettings();
        contentWebView.setHorizontalScrollBarEnabled(false);
        contentWebView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A single-column layout with the wide viewport and overview mode turned off makes the
        // HTML flow to the view's width instead of a desktop-width page.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        // setMixedContentMode exists only from API 21. It lets an https page load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        // The app cache is stored in the application's cache directory.
        webSettings.setAppCachePath(AppContext.getInstance().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        contentWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Intermediate progress values are ignored. The dialog closes only once a page
                // with a URL reports 100.
                if (view != null && view.getUrl() != null && newProgress == 100) {
                    LoadingDialog2.dismiss();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {


                // Cancelling and returning true consumes every JavaScript alert, so no dialog is
                // shown.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Confirm, prompt and before-unload each show a toast, then fall back to the
                // default handling.
                ToastHelper.getInstance().showProgress("------>onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                ToastHelper.getInstance().showProgress("------>onJsPrompt");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                ToastHelper.getInstance().showProgress("------>onJsBeforeUnload");
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks the message as handled after it is sent to Logger.
                Logger.getInstance().info(TAG, consoleMessage);
                return true;
            }

        });
        contentWebView.setWebViewClient(new WebViewClient() {
            // Both intercept overloads defer to the default, so requests load normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels on any certificate error, so that page or resource is not loaded.
                handler.cancel();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto opens a compose screen via ACTION_SENDTO, and tel opens the dialer with
                // the number via ACTION_DIAL. Returning true stops the WebView from loading them
                // itself.
                if (url.startsWith("mailto")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // false lets the WebView load every other URL in place.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception from dismissing is ignored, so stopping never fails here even when the
        // dialog is already gone.
        try {
            LoadingDialog2.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener.
        if(v.getId()==R.id.title_bar_back){
            finish();
        }
    }

}
