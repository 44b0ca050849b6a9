/*
 * Shows a titled wait page and reacts to EventBus events. Each open event casts its data to a
 * String, uses it to start the matching screen and then finishes this page. A static reference to
 * the live page is set when the views are built and cleared on destroy. The back arrow simply
 * finishes the page.
 */
package com.ralbetra.longyan.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.callback.TaskCallback;
import com.ralbetra.longyan.common.ActivityNavigation;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.meeting.ListForMeetingHelper;
import com.ralbetra.longyan.ui.activity.community.CellDigitActivity;
import com.ralbetra.longyan.ui.activity.contact.ContactsActivity;
import com.ralbetra.longyan.ui.function.AppMarketActivity;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Wait page shown while an app's H5 packages download (title: extra "itemName"). When the last
 * package is unpacked, its event opens the app as an already downloaded app opens, and this page
 * closes: 201709110 a web page by its address, 201709113 the community hub and 201801126 the
 * meeting list by their item address, 201709112 a native screen by the item id.
 */
public class LoadingActivity extends BaseActivity {
    public static final int EVENT_OPEN_URL = 201709110;
    public static final int EVENT_OPEN_ITEM = 201709112;
    public static final int EVENT_OPEN_CELL_DIGIT = 201709113;
    public static final int EVENT_OPEN_MEETING = 201801126;

    /** The page on screen, closed with the error page when a download fails. */
    @SuppressLint("StaticFieldLeak")
    public static LoadingActivity instance;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_loading;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // Each new page overwrites this reference, so at any moment it points to the most recently
        // built page.
        instance = this;
        TextView titleView = (TextView) findViewById(R.id.title_bar_title_text);
        ImageView backButton = (ImageView) findViewById(R.id.title_bar_back);
        ImageUtils.adjustViewForStatusBar(findViewById(R.id.title_null), this);
        // A missing "itemName" extra gives a null title, which the TextView shows as empty text.
        titleView.setText(getIntent().getStringExtra("itemName"));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // The event data must be a String, or the cast throws. For this event it is the
            // address, passed to WebActivity under "url".
            case EVENT_OPEN_URL:
                Bundle bundle = new Bundle();
                bundle.putString("url", (String) eventCenter.getData());
                readyGoThenKill(WebActivity.class, bundle);
                break;
            case EVENT_OPEN_CELL_DIGIT:
                // The address goes in the "itemUrl" extra, and this page finishes right after
                // starting the hub.
                Intent intent = new Intent(this, CellDigitActivity.class);
                intent.putExtra("itemUrl", (String) eventCenter.getData());
                startActivity(intent);
                finish();
                break;
            case EVENT_OPEN_MEETING:
                // This page stays open until the helper calls onTaskFinished, and only then is it
                // finished.
                ListForMeetingHelper.getInstance().openMeetingList(this, (String) eventCenter.getData(), new TaskCallback() {
                    @Override
                    public void onTaskFinished() {
                        finish();
                    }
                });
                break;
            case EVENT_OPEN_ITEM:
                openItem((String) eventCenter.getData());
                break;
            default:
                break;
        }
    }

    /**
     * A switch on a String throws a NullPointerException for a null id. Known ids open their
     * screen, and any other id just closes this page without opening anything.
     */
    private void openItem(String itemId) {
        switch (itemId) {
            case "LY0999":
                readyGoThenKill(AppMarketActivity.class);
                break;
            case "LY0201":
                readyGoThenKill(ContactsActivity.class);
                break;
            case "LY0218":
                // The route is taken through ActivityNavigation, and this page then finishes
                // explicitly.
                ActivityNavigation.routeToWyMainActivity();
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this page from the default EventBus, so no further open events reach a
        // destroyed page.
        EventBus.getDefault().unregister(this);
        // The reference is cleared only while it is still this page, so a newer page's reference
        // survives an older page's destroy.
        if (instance == this) {
            instance = null;
        }
    }
}
