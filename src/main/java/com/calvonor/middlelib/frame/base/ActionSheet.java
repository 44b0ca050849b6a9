/*
 * Shows a bottom sheet of option buttons and a cancel button over the current activity, built as a
 * support Fragment that attaches a full-window overlay to the activity's decor view instead of
 * placing its content through the view it returns. Builder packs the cancel title, option titles
 * and cancelable flag into the fragment arguments, instantiates the fragment, sets the listener
 * and calls show, which posts an add-to-back-stack transaction. onCreateView then loads the theme
 * style, builds a dimmed background and a column of buttons and animates them in; onDestroyView
 * animates them out, removes the overlay after the fade and reports to the listener. The dismissed
 * flag makes repeated show or dismiss calls do nothing and is carried across instance-state saves;
 * a WebView subclass pinned at its origin is nested here as well.
 */
package com.calvonor.middlelib.frame.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralbetra.lib.R;

/**
 * A bottom action sheet fragment in the style of the iOS 7 UIActionSheet component.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

    /**
     * Argument keys written by Builder.toBundle and read back by getCancelButtonTitle,
     * getOtherButtonTitles and isCancelableOnTouchOutside; both sides must use the same key.
     */
    private static final String CANCEL_BUTTON_TITLE_KEY = "cancel_button_title";
    private static final String OTHER_BUTTON_TITLES_KEY = "other_button_titles";
    private static final String CANCELABLE_KEY = "cancelable_ontouchoutside";

    /**
     * onClick decodes clicks from view tags: the cancel button carries 100, option i carries 101 +
     * i, the dimmed background carries 10, so the background tag must stay outside the button
     * range.
     */
    private static final int BUTTON_TAG_OFFSET = 100;
    private static final int BACKGROUND_TAG = 10;
    /**
     * The slide is shorter than the fade, so waiting FADE_DURATION milliseconds in onDestroyView
     * lets both exit animations finish before the overlay is removed.
     */
    private static final int SLIDE_DURATION = 200;
    private static final int FADE_DURATION = 300;

    /**
     * Bundle key under which onSaveInstanceState stores dismissed and onCreate restores it.
     */
    private static final String DISMISSED_KEY = "extra_dismissed";

    /**
     * Visual settings for one sheet: the constructor fills pixel defaults and loadStyle replaces
     * each value the theme's actionSheetStyle defines.
     */
    private static class ActionSheetStyle {
        private Context context;

        Drawable actionSheetBackground; // 背景
        Drawable cancelButtonBackground; // 取消按钮背景
        Drawable otherButtonTopBackground; // 第一个按钮的背景
        Drawable otherButtonMiddleBackground; // 三个及以上按钮时中间按钮的背景
        Drawable otherButtonBottomBackground; // 最后一个按钮的背景
        Drawable otherButtonSingleBackground; // 只有一个按钮时的背景
        int cancelButtonTextColor; // 取消按钮字体颜色
        int otherButtonTextColor; // 其他按钮的字体颜色

        int padding; // 容器的内边距
        int otherButtonSpacing; // 其他按钮上下边距
        int cancelButtonMarginTop; // 取消按钮的上边距
        float textSize;

        public ActionSheetStyle(Context context) {
            this.context = context;

            // Defaults used when the theme gives nothing: transparent container, black cancel
            // button, gray option buttons, white cancel text and black option text.
            actionSheetBackground = new ColorDrawable(Color.TRANSPARENT);
            cancelButtonBackground = new ColorDrawable(Color.rgb(0, 0, 0));
            otherButtonTopBackground =
                    otherButtonMiddleBackground =
                            otherButtonBottomBackground =
                                    otherButtonSingleBackground = new ColorDrawable(Color.GRAY);
            cancelButtonTextColor = Color.WHITE;
            otherButtonTextColor = Color.BLACK;
            // Sizes are given in dp and turned into pixels for the current screen; at density 2.0
            // this gives 40 px padding, 4 px spacing, 20 px cancel margin and 32 px text.
            padding = dpToPx(20);
            otherButtonSpacing = dpToPx(2);
            cancelButtonMarginTop = dpToPx(10);
            textSize = dpToPx(16);
        }

        /**
         * applyDimension multiplies dp by the display density and the int cast truncates; 20 dp at
         * density 1.33 gives 26.6, stored as 26.
         */
        private int dpToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        /**
         * When the middle background is a StateListDrawable, each call loads a new drawable from
         * the theme and stores it, so each middle button gets its own instance with its own
         * pressed state; any other drawable is returned as the shared instance.
         */
        public Drawable getOtherButtonMiddleBackground() {
            if (otherButtonMiddleBackground instanceof StateListDrawable) {
                TypedArray actionSheetStyle  =
                        context.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet,
                                R.attr.actionSheetStyle, 0);
                otherButtonMiddleBackground = actionSheetStyle.getDrawable(R.styleable.ActionSheet_otherButtonMiddleBackground);
                // The TypedArray is recycled only after the drawable has been read from it.
                actionSheetStyle.recycle();
            }
            return otherButtonMiddleBackground;
        }
    }

    /**
     * Just an interface for a callback.
     */
    public interface ActionSheetListener {
        /**
         * position is the zero-based index into the option titles; the cancel button and
         * background taps never reach this method.
         */
        public void onItemSelected(ActionSheet actionSheet, int position);

        /**
         * isCancel stays true unless an option button was clicked before the sheet went away.
         */
        public void onDismiss(ActionSheet actionSheet, boolean isCancel);

    }

    /**
     * An ActionSheet builder.
     */
    public static class Builder {
        /**
         * Values gathered here end up partly in the argument bundle and partly set straight on the
         * created fragment.
         */
        private Context context;
        private FragmentManager fragmentManager;

        private ActionSheetListener listener;
        private String tag = "actionSheet";
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        /**
         * Left false unless setCancelable is called, so taps on the dimmed area are ignored by
         * default.
         */
        private boolean cancelable;

        /**
         * Constructor.
         *
         * @param context         The Context to use.
         * @param fragmentManager The FragmentManager to use.
         */
        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        /**
         * Return a bundle to be used for the content of the ActionSheet.
         */
        public Bundle toBundle() {
            // Only the titles and cancelable flag go into the bundle; the listener is set on the
            // instance by create and the tag is passed to show.
            Bundle b = new Bundle();
            b.putString(CANCEL_BUTTON_TITLE_KEY, cancelButtonTitle);
            b.putStringArray(OTHER_BUTTON_TITLES_KEY, otherButtonTitles);
            b.putBoolean(CANCELABLE_KEY, cancelable);
            return b;
        }

        /**
         * Set the cancel button's title using a string resource.
         *
         * @param resId String resource ID.
         */
        public Builder setCancelButtonTitleRes(int resId) {
            return setCancelButtonTitle(context.getString(resId));
        }

        /**
         * Set a listener.
         *
         * @param listener The listener.
         */
        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Sets the cancel button title.
         *
         * @param cancelButtonTitle The Cancel Button title.
         */
        public Builder setCancelButtonTitle(String cancelButtonTitle) {
            this.cancelButtonTitle = cancelButtonTitle;
            return this;
        }

        /**
         * Is cancelable by clicking outside the sheet or not.
         * Default false.
         *
         * @param cancelable Flag.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Sets the other button titles.
         */
        public Builder setOtherButtonTitles(String... otherButtonTitles) {
            // The array is kept as given; null leaves only the cancel button, since addButtons
            // skips the option loop in that case.
            this.otherButtonTitles = otherButtonTitles;
            return this;
        }

        /**
         * Sets the FragmentManager tag. Default is "actionSheet".
         *
         * @param tag The FragmentManager tag.
         */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Creates and shows an ActionSheet.
         */
        public ActionSheet create() {
            // Fragment.instantiate builds the fragment through its no-argument constructor and
            // sets the bundle as its arguments, which the getters below read later.
            ActionSheet actionSheet =
                    (ActionSheet) Fragment.instantiate(context, ActionSheet.class
                            .getName(), toBundle());
            actionSheet.setListener(listener);
            // show posts its transaction, so the sheet is attached on a later pass of the main
            // loop, after create has already returned.
            actionSheet.show(fragmentManager, tag);

            return actionSheet;
        }
    }

    private ActionSheetListener listener;
    private ViewGroup decorView;
    private View backgroundView;
    private LinearLayout sheetContainer;
    private View rootView;

    private ActionSheetStyle style;
    /**
     * dismissed starts true so the first show goes through; cancelled starts true and turns false
     * only when an option button is clicked.
     */
    private boolean dismissed = true;
    private boolean cancelled = true;

    /**
     * Return the correct helper drawable for the button.
     */
    private Drawable getButtonBackground(String[] otherButtonTitles, int i) {
        // Picks the background by position: one title gets the single background, two get top then
        // bottom, four get top, middle, middle, bottom; the null return is not reached for the
        // indices addButtons passes.
        if (otherButtonTitles.length == 1) {
            return style.otherButtonSingleBackground;
        } else if (otherButtonTitles.length == 2) {
            switch (i) {
                case 0:
                    return style.otherButtonTopBackground;
                case 1:
                    return style.otherButtonBottomBackground;
            }
        } else if (otherButtonTitles.length > 2) {
            if (i == 0) {
                return style.otherButtonTopBackground;
            } else if (i == otherButtonTitles.length - 1) {
                return style.otherButtonBottomBackground;
            } else {
                return style.getOtherButtonMiddleBackground();
            }
        }
        return null;
    }

    /**
     * Return a Builder.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    private boolean isLargeScreen(Context context) {
        // Masks the size bits of screenLayout, so both large and extra-large screens count as
        // large.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private Animation createSlideInAnimation() {
        // The Y delta runs from 1.0 to 0.0 of the sheet's own height, so the sheet starts one full
        // height below its place and slides up into it.
        TranslateAnimation anim =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);

        anim.setDuration(SLIDE_DURATION);
        return anim;
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        return anim;
    }

    private Animation createSlideOutAnimation() {
        // The reverse of the slide in; fill-after keeps the sheet at its end position off screen
        // until onDestroyView removes the overlay.
        TranslateAnimation anim =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f);

        anim.setDuration(SLIDE_DURATION);
        anim.setFillAfter(true);
        return anim;
    }

    private Animation createFadeOutAnimation() {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(FADE_DURATION);
        anim.setFillAfter(true);
        return anim;
    }

    private View createRootView() {
        // The background is added before the sheet, so the sheet draws on top; taps on buttons go
        // to the buttons and taps elsewhere land on the background.
        FrameLayout rootView = new FrameLayout(getActivity());
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        backgroundView = new View(getActivity());
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Black at alpha 136 of 255, about 53 percent opaque, dims the activity behind the sheet.
        backgroundView.setBackgroundColor(Color.argb(136, 0, 0, 0));
        backgroundView.setTag(BACKGROUND_TAG);
        backgroundView.setOnClickListener(this);

        sheetContainer = new LinearLayout(getActivity());
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM;
        sheetContainer.setLayoutParams(p);
        sheetContainer.setOrientation(LinearLayout.VERTICAL);

        // The overlay lives in the decor view, which spans the whole window, so bottom padding
        // equal to the navigation bar height keeps the sheet above such a bar.
        int padding = getNavigationBarHeight(getActivity());
        rootView.setPadding(0, 0, 0, padding);

        rootView.addView(backgroundView);
        rootView.addView(sheetContainer);

        return rootView;
    }

    /**
     * Requires style and sheetContainer to be set, so loadStyle and createRootView must run first,
     * as onCreateView does.
     */
    private void addButtons() {
        String[] otherButtonTitles = getOtherButtonTitles();
        if (otherButtonTitles != null) {
            for (int i = 0; i < otherButtonTitles.length; i++) {
                Button b = new Button(getActivity());
                // Option i gets tag i + 101, for example the third option (i = 2) gets 103, which
                // onClick turns back into position 2.
                b.setTag(i + BUTTON_TAG_OFFSET + 1);
                b.setOnClickListener(this);
                b.setBackgroundDrawable(getButtonBackground(
                        otherButtonTitles, i));
                b.setText(otherButtonTitles[i]);
                b.setTextColor(style.otherButtonTextColor);
                b.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);

                // Only options after the first get a top margin, so spacing appears between
                // options but not above the first one.
                if (i > 0) {
                    LinearLayout.LayoutParams params = createButtonLayoutParams();
                    params.topMargin = style.otherButtonSpacing;
                    sheetContainer.addView(b, params);
                } else {
                    // Without explicit params a vertical LinearLayout gives the child full width
                    // and wrapped height, the same as createButtonLayoutParams.
                    sheetContainer.addView(b);
                }
            }
        }

        // The cancel button is always added last, below the options with its own larger top
        // margin, and uses bold text.
        Button b = new Button(getActivity());
        b.getPaint().setFakeBoldText(true);
        b.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
        b.setTag(BUTTON_TAG_OFFSET);
        b.setBackgroundDrawable(style.cancelButtonBackground);
        b.setText(getCancelButtonTitle());
        b.setTextColor(style.cancelButtonTextColor);
        b.setOnClickListener(this);
        LinearLayout.LayoutParams params = createButtonLayoutParams();
        params.topMargin = style.cancelButtonMarginTop;
        sheetContainer.addView(b, params);
        sheetContainer.setBackgroundDrawable(style.actionSheetBackground);
        // The padding is applied to the container around all buttons, not to each button.
        sheetContainer.setPadding(style.padding, style.padding, style.padding,
                style.padding);
    }

    /**
     * Reads the ActionSheet attributes from the style named by the theme attribute
     * actionSheetStyle; drawables replace the defaults only when present, while colors and sizes
     * pass the default in as the fallback value.
     */
    private ActionSheetStyle loadStyle() {
        ActionSheetStyle res = new ActionSheetStyle(getActivity());
        TypedArray actionSheetStyle =
                getActivity().getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet,
                        R.attr.actionSheetStyle, 0);
        Drawable background = actionSheetStyle.getDrawable(R.styleable.ActionSheet_actionSheetBackground);
        if (background != null) {
            res.actionSheetBackground = background;
        }
        Drawable cancelButtonBackground =
                actionSheetStyle.getDrawable(R.styleable.ActionSheet_cancelButtonBackground);
        if (cancelButtonBackground != null) {
            res.cancelButtonBackground = cancelButtonBackground;
        }
        Drawable otherButtonTopBackground =
                actionSheetStyle.getDrawable(R.styleable.ActionSheet_otherButtonTopBackground);
        if (otherButtonTopBackground != null) {
            res.otherButtonTopBackground = otherButtonTopBackground;
        }
        Drawable otherButtonMiddleBackground =
                actionSheetStyle.getDrawable(R.styleable.ActionSheet_otherButtonMiddleBackground);
        if (otherButtonMiddleBackground != null) {
            res.otherButtonMiddleBackground = otherButtonMiddleBackground;
        }
        Drawable otherButtonBottomBackground =
                actionSheetStyle.getDrawable(R.styleable.ActionSheet_otherButtonBottomBackground);
        if (otherButtonBottomBackground != null) {
            res.otherButtonBottomBackground = otherButtonBottomBackground;
        }
        Drawable otherButtonSingleBackground =
                actionSheetStyle.getDrawable(R.styleable.ActionSheet_otherButtonSingleBackground);
        if (otherButtonSingleBackground != null) {
            res.otherButtonSingleBackground = otherButtonSingleBackground;
        }

        res.cancelButtonTextColor =
                actionSheetStyle.getColor(R.styleable.ActionSheet_cancelButtonTextColor, res.cancelButtonTextColor);

        res.otherButtonTextColor =
                actionSheetStyle.getColor(R.styleable.ActionSheet_otherButtonTextColor, res.otherButtonTextColor);

        res.padding =
                (int) actionSheetStyle.getDimension(R.styleable.ActionSheet_actionSheetPadding, res.padding);

        res.otherButtonSpacing =
                (int) actionSheetStyle.getDimension(R.styleable.ActionSheet_otherButtonSpacing, res.otherButtonSpacing);

        res.cancelButtonMarginTop =
                (int) actionSheetStyle.getDimension(R.styleable.ActionSheet_cancelButtonMarginTop, res.cancelButtonMarginTop);

        res.textSize =
                actionSheetStyle.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetTextSize, (int) res.textSize);

        actionSheetStyle.recycle();
        return res;
    }

    private String getCancelButtonTitle() {
        // These getters depend on the arguments bundle from Builder.toBundle; a missing key gives
        // null or false.
        return getArguments().getString(CANCEL_BUTTON_TITLE_KEY);
    }

    private String[] getOtherButtonTitles() {
        return getArguments().getStringArray(OTHER_BUTTON_TITLES_KEY);
    }

    private boolean isCancelableOnTouchOutside() {
        return getArguments().getBoolean(CANCELABLE_KEY);
    }

    /**
     * Assumes a navigation bar on API 14 and above only when the device has neither a permanent
     * menu key nor a back key; on older versions or with either key it returns 0.
     */
    public int getNavigationBarHeight(Context context) {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            boolean hasMenuKey = ViewConfiguration.get(context)
                    .hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap
                    .deviceHasKey(KeyEvent.KEYCODE_BACK);
            if ((hasMenuKey) || (hasBackKey)) {
                hasNavigationBar = false;
            } else {
                hasNavigationBar = true;
            }
        }

        if (hasNavigationBar) {
            Resources rs = context.getResources();
            int orientation = getResources().getConfiguration().orientation;
            int identifier;

            // Large screens read navigation_bar_height_landscape in landscape, other screens read
            // navigation_bar_width; portrait always reads navigation_bar_height.
            if (isLargeScreen(context)) {
                identifier = rs.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height"
                        : "navigation_bar_height_landscape", "dimen", "android");
            } else {
                identifier = rs.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height"
                        : "navigation_bar_width", "dimen", "android");
            }

            // getIdentifier returns 0 when the named system dimension does not exist, and then no
            // padding is added.
            if (identifier > 0) {
                return getResources().getDimensionPixelSize(identifier);
            }
        }
        return 0;
    }

    /**
     * Dismisses the sheet.
     */
    public void dismiss() {
        // The flag is set at once so a second call before the posted work runs does nothing;
        // popBackStack undoes the back-stack entry added by show and the remove detaches the
        // fragment.
        if (!dismissed) {
            dismissed = true;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    getFragmentManager().popBackStack();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.remove(ActionSheet.this);
                    // Committing allowing state loss lets the removal run even after the activity
                    // has saved its state.
                    transaction.commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Call to show the sheet.
     *
     * @param fragmentManager The FragmentManager.
     * @param tag             The FragmentManager tag.
     */
    public void show(final FragmentManager fragmentManager, final String tag) {
        // The Handler is bound to the calling thread's looper, so the transaction runs on a later
        // message of that thread; dismissed is cleared right away so repeated show calls are
        // ignored.
        if (dismissed) {
            dismissed = false;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(ActionSheet.this, tag);
                    // The back-stack entry lets the back key remove the sheet like any
                    // back-stacked fragment, and dismiss pops the same entry.
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Set the listener.
     *
     * @param listener The listener.
     */
    public void setListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    /**
     * Is the sheet showing.
     */
    public boolean isShowing() {
        // Reports true from the moment show is called, even before the posted transaction has
        // attached the sheet.
        return !dismissed;
    }

    /**
     * Create the LayoutParams for the buttons.
     */
    public LinearLayout.LayoutParams createButtonLayoutParams() {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // Every view given this listener carries an Integer tag, so the cast holds for clicks
        // coming from this sheet.
        Integer tag = (Integer) view.getTag();
        if (tag != null) {
            // A background tap is ignored unless the sheet is cancelable on touch outside; any
            // other tagged click always dismisses.
            if (tag != BACKGROUND_TAG || isCancelableOnTouchOutside()) {
                dismiss();
                if (tag != BUTTON_TAG_OFFSET && tag != BACKGROUND_TAG) {
                    // Only option buttons reach this branch; tag 102, for example, gives position
                    // 1.
                    int which = tag - BUTTON_TAG_OFFSET - 1;
                    if (listener != null) {
                        listener.onItemSelected(this, which);
                    }
                    // dismiss only posts the removal, so this runs before onDestroyView and the
                    // later onDismiss call sees cancelled as false.
                    cancelled = false;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores whether the sheet was dismissed so show and dismiss keep working after the
            // fragment is recreated.
            dismissed = savedInstanceState.getBoolean(DISMISSED_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard of the focused view before the overlay is added over the window.
        if (manager.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Order matters: the style must exist before addButtons, and createRootView must create
        // sheetContainer before buttons go into it.
        style = loadStyle();
        rootView = createRootView();
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        addButtons();
        decorView.addView(rootView);
        backgroundView.startAnimation(createFadeInAnimation());
        sheetContainer.startAnimation(createSlideInAnimation());

        // The sheet is already attached through the decor view; the returned view plays no part in
        // showing it.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Both exit animations start together; the overlay is removed after FADE_DURATION, the
        // longer of the two, and fill-after keeps both hidden until then.
        sheetContainer.startAnimation(createSlideOutAnimation());
        backgroundView.startAnimation(createFadeOutAnimation());
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
            }
        }, FADE_DURATION);
        // This runs whenever the fragment's view is destroyed, so the listener also hears
        // onDismiss when the host activity itself is destroyed.
        if (listener != null) {
            listener.onDismiss(this, cancelled);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the dismissed flag is saved; titles and the cancelable flag survive through the
        // arguments bundle.
        outState.putBoolean(DISMISSED_KEY, dismissed);
    }

    /**
     * WebView that ignores over-scroll and turns any scrollTo call into a scroll to the origin,
     * and holds a 1 by 1 pixel transparent EditText as a child.
     */
    public static class NoScrollWebView extends WebView {
        public EditText editText;
        public Context context;

        @SuppressLint("NewApi")
        public NoScrollWebView(Context context, AttributeSet attrs,
                               int defStyle, boolean privateBrowsing) {
            super(context, attrs, defStyle, privateBrowsing);
            init(context);
        }

        public NoScrollWebView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        public NoScrollWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public NoScrollWebView(Context context) {
            super(context);
            init(context);
        }

        /**
         * 初始化
         *
         * @param context
         */
        public void init(Context context) {
            // In layout preview nothing is added, so editText and context stay null there.
            if (isInEditMode()) {
                // 如果是xml布局预览，直接返回
                return;
            }
            this.context = context;
            this.editText = new EditText(context);
            this.editText.setBackgroundResource(android.R.color.transparent);
            this.addView(this.editText);
            // addView has already given the EditText layout params, so they can be changed to a 1
            // by 1 pixel size here.
            this.editText.getLayoutParams().width = 1;
            this.editText.getLayoutParams().height = 1;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Requests a redraw on every measure pass before measuring normally.
            this.invalidate();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // Returning false without calling super means over-scroll is never applied.
            return false;// 直接返回，不处理过度滚动
        }

        // 始终停留在原点，不自行滚动
        @Override
        public void scrollTo(int x, int y) {
            super.scrollTo(0, 0);
        }
    }
}
