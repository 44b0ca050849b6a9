/*
 * Base activity for screens with an optional header bar: a title, a back area, and right-side
 * slots at positions 0 to 3. It also manages a full-screen overlay, a loading dialog driven
 * through a main-looper Handler, at most one Timer, guarded fragment transactions, and page
 * analytics. initValue must run first. It sets context and inflater, and it looks up the header
 * views only when getHeaderView() is non-null. Most setters depend on those fields and catch the
 * exception they throw while a field is still null. onResume reports the page start with A/B
 * parameters to two analytics SDKs and PageTracker, and onPause ends all three.
 */
package com.calvonor.middlelib.frame.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ralbetra.resource.R;
import com.calvonor.library.base.BaseActivity;
import com.calvonor.middlelib.frame.application.AppPageParams;
import com.calvonor.middlelib.frame.base.common.PageTracker;
import com.calvonor.middlelib.frame.constants.GlobalConstants;
import com.calvonor.middlelib.frame.utils.LoadingDialogs;
import com.calvonor.middlelib.frame.utils.StatKeys;
import com.calvonor.middlelib.frame.utils.easypermissions.PermissionHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HeaderActivity extends BaseActivity {
    /**
     * The runtime subclass's simple name, so each subclass reports its own page. onResume and
     * onPause pass the same string, so page start and end match.
     */
    public final String pageName = getClass().getSimpleName();
    protected LayoutInflater inflater;
    protected Context context;
    private RelativeLayout headerLayout;
    private TextView titleView;
    private RelativeLayout backLayout, rightLayout;
    private View overlayView;
    private Dialog dialog;
    private View maskView;
    private LinearLayout contentLayout;
    private Handler handler;
    private Timer timer;
    /**
     * Set at the start of each fragment method and cleared after commit in the same call. It
     * therefore only blocks a re-entrant call made while the transaction is being built.
     */
    private boolean replacing = false;

    /**
     * 保存图片到本地
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        // A null or empty name falls back to "temp", so unnamed saves overwrite one another.
        if (TextUtils.isEmpty(name)) {
            name = "temp";
        }
        File bmpFile = new File(GlobalConstants.imageDir, name);
        // Any older file with this name is deleted before writing.
        if (bmpFile.exists()) {
            bmpFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(bmpFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // The returned path is built by string concatenation, not taken from bmpFile.
            return GlobalConstants.imageDir + name;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when opening or writing the file fails; callers get an empty string instead of a
        // path.
        return "";
    }

    private Dialog loadingDialog = null;

    /**
     * position is a view id, not a slot index. A missing view throws a NullPointerException here,
     * which setPositionButton catches.
     */
    private void setButton(int resId, OnClickListener clickListener, int position) {
        ImageButton btn = (ImageButton) findViewById(position);
        btn.setImageResource(resId);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(clickListener);
    }

    /**
     * Cancels any earlier timer first, so at most one timer from this method is active. Delay and
     * period are both delaySec converted to milliseconds; for example, delaySec 5 with repeat runs
     * after 5000 ms and then every 5000 ms. A negative result, including int overflow above about
     * 2,147,483 seconds, or a task that was already scheduled, makes schedule throw. In that case
     * null is returned.
     */
    public Timer scheduleTimer(TimerTask task, int delaySec, boolean repeat) {
        Timer temptimer = null;
        try {
            cancelTimer();
            timer = new Timer();
            if (repeat) {
                timer.schedule(task, delaySec * 1000, delaySec * 1000);
            } else {
                timer.schedule(task, delaySec * 1000);
            }
            temptimer = timer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temptimer;
    }

    /**
     * Positions 0 to 2 are image buttons and take a drawable. Position 3 is a text view and resId
     * must be a string resource. Other positions are ignored. Nothing happens when initValue found
     * no right layout, and the layout itself is not made visible here.
     */
    public void setPositionButton(int position, int resId, OnClickListener clickListener) {
        try {
            if (getRightLayout() != null) {
                switch (position) {
                    case 0:
                        setButton(resId, clickListener, R.id.position_0);
                        break;
                    case 1:
                        setButton(resId, clickListener, R.id.position_1);
                        break;
                    case 2:
                        setButton(resId, clickListener, R.id.position_2);
                        break;
                    case 3:
                        TextView textView = findTextView(R.id.position_3);
                        textView.setText(resId);
                        textView.setVisibility(View.VISIBLE);
                        textView.setOnClickListener(clickListener);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        if (!replacing) {
            replacing = true;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The arguments are enter, exit, popEnter and popExit. Reusing the same pair for pop
            // means back navigation plays the same slide animations.
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left,
                    R.anim.slide_out_right);
            // replace removes every fragment currently in the container before adding this one.
            transaction.replace(containerId, fragment);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            // commit throws IllegalStateException once the activity has saved its state.
            // switchFragment uses commitAllowingStateLoss instead.
            transaction.commit();
            replacing = false;
        }
    }

    /**
     * Same as replaceFragment, except the slide animations are applied only when animate is true.
     */
    protected void replaceFragmentAnimated(int containerId, Fragment fragment,
                                           boolean addToBackStack, boolean animate) {
        if (!replacing) {
            replacing = true;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
            transaction.replace(containerId, fragment);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
            replacing = false;
        }
    }

    /**
     * Adds fragment on top of the container instead of replacing, so the hidden fragments stay
     * attached and keep their state. Passing a fragment that is already added makes the
     * transaction throw.
     */
    protected void replaceFragments(int containerId, Fragment fragment, boolean animate,
                                    boolean addToBackStack, Fragment... fragments) {
        if (!replacing) {
            replacing = true;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
            // A null varargs array and null entries are both skipped.
            if (fragments != null) {
                for (Fragment fragment2 : fragments) {
                    if (fragment2 != null) {
                        transaction.hide(fragment2);
                    }
                }
            }
            transaction.add(containerId, fragment);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
            replacing = false;
        }
    }

    /**
     * Shortcut for slot 0 of setPositionButton.
     */
    public void setHeaderButton(int resId, OnClickListener clickListener) {
        setPositionButton(0, resId, clickListener);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission helper receives the result after the framework's handling.
        PermissionHelper.onRequestResult(requestCode, permissions, grantResults, this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only shows fra and never adds it, so fra must already be added. Fragments not yet added are
     * skipped when hiding, so passing every candidate fragment is harmless.
     */
    protected void switchFragment(Fragment fra, boolean animate, boolean addToBackStack,
                                  Fragment... fragments) {
        if (!replacing) {
            replacing = true;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
            if (fragments != null) {
                for (Fragment fragment2 : fragments) {
                    if (fragment2 != null && fragment2.isAdded()) {
                        transaction.hide(fragment2);
                    }
                }
            }
            if (fra != null) {
                transaction.show(fra);
            }
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            // Unlike the other fragment methods, this commit also runs after state is saved, at
            // the cost of that transaction possibly being lost on restore.
            transaction.commitAllowingStateLoss();
            replacing = false;
        }
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void attachContentView(ViewGroup contentLayout) {

    }

    /**
     * The first call inflates and adds the overlay. Later calls ignore layout and id and only make
     * the existing overlay visible again. The empty click listener makes the overlay consume taps
     * so views beneath it get none. Exceptions are dropped silently, for example when inflater is
     * still null before initValue.
     */
    public void addOverlayLayout(ViewGroup layout, int id) {
        try {
            if (overlayView == null) {
                // Inflating with a null root drops the layout params from the XML root. That is
                // why explicit MATCH_PARENT params are passed to addView.
                overlayView = inflater.inflate(id, null);
                overlayView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layout.addView(overlayView, params);
            } else {
                overlayView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * There are three cases. On the first call the view is attached. If the same view is passed
     * again, it is only made visible. If a different view is passed, it replaces the old one in
     * layout. On the replacement path no empty click listener is attached, so the new overlay
     * consumes taps only if it has its own listener.
     */
    public void addOverlayView(ViewGroup layout, View view) {
        try {
            if (overlayView == null) {
                overlayView = view;
                overlayView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layout.addView(overlayView, params);
            } else {
                if (overlayView == view) {
                    overlayView.setVisibility(View.VISIBLE);
                } else {
                    layout.removeView(overlayView);
                    overlayView = view;
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layout.addView(overlayView, params);
                    overlayView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * color is a color value, not a resource id. The listener goes on the text view, unlike
     * setRightButton.
     */
    public void setRightButtonColored(String title, int color, OnClickListener l) {
        try {
            RelativeLayout layout = getRightLayout();
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
                TextView titleView = (TextView) layout.findViewById(R.id.position_3);
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTextColor(color);
                titleView.setOnClickListener(l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is set on the whole right layout, so a tap anywhere in it fires.
     * hideRightButtons clears this listener.
     */
    public void setRightButton(String title, OnClickListener l) {
        try {
            RelativeLayout layout = getRightLayout();
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
                TextView titleView = (TextView) layout.findViewById(R.id.position_3);
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
                layout.setOnClickListener(l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook called from onResume only when page params exist. abPageParams arrives empty, and
     * eventParams already holds the four A/B keys; both maps are then passed to PageTracker.
     */
    protected void putTrackingParams(HashMap<String, Object> abPageParams, HashMap<String, Object> eventParams) {

    }

    public void setRightButtons(List<Integer> icons, List<OnClickListener> listeners) {
        try {
            RelativeLayout layout = getRightLayout();
            if (layout != null && icons != null && listeners != null) {
                layout.setVisibility(View.VISIBLE);
                // The count is the smallest of the icon count, the listener count and the child
                // count. For example, 3 icons, 2 listeners and 4 children set 2 buttons.
                int num = Math.min(Math.min(icons.size(), listeners.size()), layout.getChildCount());
                for (int i = 0; i < num; i++) {
                    // Children are cast in index order. A non-ImageButton child throws, the catch
                    // prints it, and the buttons set before it keep their changes.
                    ImageButton button = (ImageButton) layout.getChildAt(i);
                    button.setVisibility(View.VISIBLE);
                    button.setImageResource(icons.get(i));
                    button.setOnClickListener(listeners.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super is not called, and every key returns false, including back after close().
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return false;
    }

    protected int getHeaderLayoutId() {
        return R.layout.base_common_activity_header;
    }

    /**
     * If headerLayout is still null because initValue has not run, the text is set and the
     * resulting exception is caught.
     */
    public void setTitleRes(int resId) {
        if (getHeaderView() != null) {
            try {
                // The title view is looked up on every call, so titleView follows the current
                // layout.
                titleView = (TextView) findViewById(R.id.tv_title);
                titleView.setText(getStringRes(resId));
                titleView.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void initValue(Bundle createSavedInstanceState) {
        super.initValue(createSavedInstanceState);
        // context and inflater are set before any lookup. getHandler, showLoading and
        // addOverlayLayout rely on them.
        context = this;
        inflater = LayoutInflater.from(context);
        try {
            if (getHeaderView() != null) {
                backLayout = (RelativeLayout) findViewById(R.id.rel_back);
                rightLayout = (RelativeLayout) findViewById(R.id.rel_right);
            }
            // Looked up whether or not a header exists. If lin_wrapper is absent, this stays null
            // and getContentLayout builds a fallback.
            contentLayout = (LinearLayout) findViewById(R.id.lin_wrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This lookup is outside the try, so headerLayout is still assigned if a cast above
        // throws.
        if (getHeaderView() != null) {
            headerLayout = (RelativeLayout) findViewById(R.id.rel_header);
        }
    }

    protected int getLayoutId() {
        return R.layout.base_common_activity_layout;
    }

    /**
     * The argument is a View visibility constant. While headerLayout is null, the exception is
     * swallowed without a trace.
     */
    public void setHeaderVisibility(int resId) {
        if (getHeaderView() != null) {
            try {
                headerLayout.setVisibility(resId);
            } catch (Exception e) {
            }
        }
    }

    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling stops future timer tasks after the activity is gone. The dialog is
            // dismissed directly, not posted, because a posted runnable could run after
            // destruction.
            cancelTimer();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View visibility constant. The back layout is looked up if initValue did not find it.
     */
    public void setBackVisibility(int resId) {
        if (getHeaderView() != null) {
            try {
                if (backLayout == null) {
                    backLayout = (RelativeLayout) findViewById(R.id.rel_back);
                }
                backLayout.setVisibility(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The back click is wired only if initValue found the back layout. A later lookup in
     * setBackVisibility does not add it.
     */
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        try {
            if (getHeaderView() != null && backLayout != null) {
                backLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike setTitleRes, this does not make the title visible, so a title hidden by hideTitle
     * stays invisible.
     */
    public void setTitleText(String title) {
        if (getHeaderView() != null) {
            try {
                titleView = (TextView) findViewById(R.id.tv_title);
                titleView.setText(title);
                headerLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the inflater if initValue has not run yet. A null root with attachToRoot false
     * returns a detached view without root layout params.
     */
    public final View inflateView(final int resource) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        return inflater.inflate(resource, null, false);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, pageName);
        // Subclasses that override releaseTracker without calling super skip
        // PageTracker.trackPause.
        releaseTracker();
    }

    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onBeforeLoad() {

    }

    /**
     * Posting to the main looper lets any thread call this, but context must already be set. The
     * dialog is created once, so str is used only on the first call, and later messages are
     * ignored. The isFinishing check avoids showing on a finishing activity.
     */
    public void showLoading(final String str) {
        getHandler().post(new Runnable() {

            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialogs.createLoadingDialog(context, str);
                }
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public String getStringRes(int resId) {
        // An unknown id throws Resources.NotFoundException; setTitleRes catches it.
        return "" + getResources().getString(resId);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, pageName);
        // The flag is true here, while LazyFragment passes false for the same lookup.
        HashMap<String, Object> pageParams = AppPageParams.getPageParams(getClass().getName(), true);
        HashMap<String, Object> abPageParams = null;
        if (pageParams != null) {
            abPageParams = new HashMap<>();
            HashMap<String, Object> eventParams = new HashMap<>();
            // Keys missing from pageParams are stored with null values.
            eventParams.put(StatKeys.AbKeys.TEST_ID, pageParams.get(StatKeys.AbKeys.TEST_ID));
            eventParams.put(StatKeys.AbKeys.GROUP_ID, pageParams.get(StatKeys.AbKeys.GROUP_ID));
            eventParams.put(StatKeys.AbKeys.PLAN_ID, pageParams.get(StatKeys.AbKeys.PLAN_ID));
            eventParams.put(StatKeys.AbKeys.VERSION, pageParams.get(StatKeys.AbKeys.VERSION));
            // After this block, abPageParams and pageParams are either both set or both null. The
            // last argument to trackResume is therefore true exactly when AppPageParams returned
            // params.
            pageParams = eventParams;
            putTrackingParams(abPageParams, eventParams);
        }
        PageTracker.trackResume(this, getClass().getName(), abPageParams, pageParams, abPageParams != null || pageParams != null);
    }


    /**
     * Like the other find helpers, this is an unchecked cast. It returns null for a missing id and
     * throws ClassCastException for a view of another type.
     */
    public TextView findTextView(int resId) {
        return (TextView) findViewById(resId);
    }

    /**
     * 取消计时器
     */
    public void cancelTimer() {
        // Timer.cancel discards scheduled tasks. A task that is already running may still finish.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Built lazily on the main looper. context must already be set by initValue.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }
        return handler;
    }

    public EditText findEditText(int resId) {
        return (EditText) findViewById(resId);
    }

    public Button findButton(int resId) {
        return (Button) findViewById(resId);
    }

    /**
     * Fallback when initValue found no lin_wrapper: a vertical LinearLayout is added with
     * addContentView on top of the existing content. Exceptions are ignored, so this can still
     * return null.
     */
    public LinearLayout getContentLayout() {
        try {
            if (contentLayout == null) {
                contentLayout = new LinearLayout(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                this.addContentView(contentLayout, params);
            }
        } catch (Exception e) {
        }
        return contentLayout;
    }

    public ImageView findImageView(int resId) {
        return (ImageView) findViewById(resId);
    }

    /**
     * titleView is assigned only by setTitleRes, setTitleText or setTitleColor. Before those run,
     * this throws and the exception is printed. INVISIBLE keeps the title's space in the header.
     */
    public void hideTitle() {
        if (getHeaderView() != null) {
            try {
                titleView.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ListView findListView(int resId) {
        return (ListView) findViewById(resId);
    }

    /**
     * Returns null without a header. Otherwise the back layout is looked up once and cached.
     */
    public RelativeLayout getBackLayout() {
        if (getHeaderView() == null) {
            return null;
        } else {
            if (backLayout == null) {
                backLayout = (RelativeLayout) findViewById(R.id.rel_back);
            }
            return backLayout;
        }
    }

    /**
     * No lazy lookup here, unlike getBackLayout. It stays null unless initValue found the view.
     */
    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public RelativeLayout findRelativeLayout(int resId) {
        return (RelativeLayout) findViewById(resId);
    }

    public LinearLayout findLinearLayout(int resId) {
        return (LinearLayout) findViewById(resId);
    }

    /**
     * Acts only while the layout is visible. Children become GONE, but the layout becomes
     * INVISIBLE and keeps its space. Only the layout's own listener is cleared; child listeners
     * remain.
     */
    public void hideRightButtons() {
        try {
            RelativeLayout layout = getRightLayout();
            if (layout != null && layout.getVisibility() == View.VISIBLE) {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    layout.getChildAt(i).setVisibility(View.GONE);
                }
                layout.setVisibility(View.INVISIBLE);
                layout.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void releaseTracker() {
        PageTracker.trackPause(this);
    }

    /**
     * resId is a color resource. The field is re-read before the header check, so it may be
     * overwritten with null.
     */
    public void setHeaderBackground(int resId) {
        headerLayout = (RelativeLayout) findViewById(R.id.rel_header);
        if (getHeaderView() != null && headerLayout != null) {
            headerLayout.setBackgroundColor(getResources().getColor(resId));
        }
    }

    public View getHeaderLayout() {
        // Re-read on every call, overwriting the field initValue set.
        headerLayout = (RelativeLayout) findViewById(R.id.rel_header);
        return headerLayout;
    }

    /**
     * resId is a color resource, resolved through getResources().getColor.
     */
    public void setTitleColor(int resId) {
        if (getHeaderView() != null) {
            try {
                headerLayout = (RelativeLayout) findViewById(R.id.rel_header);
                titleView = (TextView) findViewById(R.id.tv_title);
                titleView.setTextColor(getResources().getColor(resId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void showDefaultLoading() {
        // The empty message only matters if the dialog has not been created yet.
        this.showLoading("");
    }

    public void dismissLoading() {
        // Runs on the same handler queue as showLoading, so calling show and then dismiss back to
        // back always ends dismissed.
        getHandler().post(new Runnable() {

            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public void hideMask() {
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the overlay; addOverlayLayout or addOverlayView makes it visible again.
     */
    public void hideOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }
}
