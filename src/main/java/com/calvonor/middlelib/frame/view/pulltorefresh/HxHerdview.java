/*
 * A pull-to-refresh header with a status text and an image, driven by the library's UI callbacks.
 * Position changes scroll the content into view, swap the pull and release texts when the refresh
 * offset is crossed, and stretch the image while a manual refresh holds the header past that
 * offset. Refresh begin plays a short bounce followed by an endless spin, and complete or reset
 * end it. setUp must run first, because it stores the layout that position handling reads.
 */
package com.calvonor.middlelib.frame.view.pulltorefresh;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.middlelib.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * Header with a status text and an image. Refresh prepare and begin update the text, begin
 * starts the bounce-then-spin animation, and complete shows completion and ends it.
 */
public class HxHerdview extends FrameLayout implements PtrUIHandler {

    private LinearLayout rootView;

    private ImageView arrowImage;
    private TextView statusText;

    private int headerHeight;
    /**
     * Height of the bounce, 8 dp converted to pixels.
     */
    private int bounceDistance;
    /**
     * Duration of one full spin in ms; an XML ptr_rotate_ani_time value replaces the 1000 default.
     */
    private int rotateAniTime = 1000;
    private int ballbackTime = 400;
    private AnimatorSet rotateAnimator;

    private RefreshIndicator indicator;
    private PtrFrameLayout frameLayout;
    private boolean refreshing;

    /**
     * Image height latched on the first position at or past the refresh offset; 0 means it is not
     * yet latched.
     */
    private int imageHeight;
    private Context context;

    public HxHerdview(Context context) {
        super(context);
        init(null);
    }

    public HxHerdview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HxHerdview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void cancelAnimation() {
        if (rotateAnimator.isStarted())
            rotateAnimator.end();
    }

    private void init(AttributeSet attrs) {
        this.context = getContext();
        // Reads the library's classic-header attribute set, so a layout can give
        // ptr_rotate_ani_time here; without that attribute the default stays.
        TypedArray arr = getContext().obtainStyledAttributes(attrs,
                in.srain.cube.views.ptr.R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            rotateAniTime = arr.getInt(in.srain.cube.views.ptr.R.styleable.PtrClassicHeader_ptr_rotate_ani_time,
                    rotateAniTime);
            arr.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_pull_to_refresh_header_view, this);
        rootView = (LinearLayout) view.findViewById(R.id.root_view);

        statusText = (TextView) view.findViewById(R.id.msg);
        arrowImage = (ImageView) view.findViewById(R.id.img);

        PtrLocalDisplay.init(context);
        headerHeight = getResources().getDimensionPixelOffset(
                R.dimen.pull_to_refresh_view_height);
        // dp2px depends on the PtrLocalDisplay.init call above.
        bounceDistance = PtrLocalDisplay.dp2px(8.0f);
        createAnimation();
        cancelAnimation();
    }

    private void createAnimation() {
        rotateAnimator = new AnimatorSet();

        ObjectAnimator rotateAni = ObjectAnimator.ofFloat(arrowImage, "rotationY",
                0.0f, 180.0f, 360.0f);
        rotateAni.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAni.setDuration(rotateAniTime);
        rotateAni.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAni.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator ballBackAni = ObjectAnimator.ofFloat(arrowImage, "translationY", 0.0f,
                -bounceDistance, 0.0f);
        ballBackAni.setInterpolator(new AccelerateDecelerateInterpolator());
        ballBackAni.setDuration(ballbackTime);

        // Bounces up by bounceDistance and back in ballbackTime ms, then spins about the Y axis to
        // 180 and then 360 degrees per rotateAniTime, forever.
        rotateAnimator.play(ballBackAni).before(rotateAni);
    }


    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        cancelAnimation();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = ptrFrameLayout.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        int offset = headerHeight - currentPos;
        if (offset >= 0) {
            rootView.scrollTo(0, -offset);
        } else {
            rootView.scrollTo(0, 0);
        }

        // Crossing back below the offset restores the pull text and crossing above it shows the
        // release text, only while a finger is down and status equals 2; e.g. offset 80, last 85
        // and current 78 switch to the pull text.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                statusText.setText(context.getString(
                        R.string.pull_refresh));
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                statusText.setText(context.getString(
                        R.string.release_to_refresh));
            }
        }
        // 动态增加高度，填补手指松开后的空白
        if (currentPos >= mOffsetToRefresh) {
            int distance = currentPos - mOffsetToRefresh;
            ViewGroup.LayoutParams params = arrowImage.getLayoutParams();
            // initImgHeight is the current height and imageHeight the first latched one; the image
            // grows by the distance past the offset, e.g. latched 60, offset 80 and position 100
            // give 80.
            int initImgHeight = params.height;
            if (0 == imageHeight) {
                imageHeight = params.height;
            }
            // frameLayout comes from setUp. Growth happens during a manual refresh, and once the
            // image is taller than its latched height it keeps following the distance.
            if ((!frameLayout.isAutoRefresh() && refreshing) || imageHeight < initImgHeight) {
                params.height = imageHeight + distance;
                arrowImage.requestLayout();
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        statusText.setText(context.getString(
                R.string.pull_refresh));
        // refreshing stays true from refresh prepare until refresh complete.
        refreshing = true;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        statusText.setText(context.getString(
                R.string.refreshing));
        // Runs the bounce, then the spin, until cancelAnimation ends the set.
        rotateAnimator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        statusText.setText(context.getString(
                R.string.refresh_complete));
        // Clearing the flag stops the stretch that depends on an active manual refresh.
        refreshing = false;
        cancelAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same exact height rule as the dot header: headerHeight plus the image height dimension
        // plus vertical padding.
        int spec = MeasureSpec
                .makeMeasureSpec(headerHeight
                                + getResources().getDimensionPixelOffset(
                                R.dimen.pull_to_refresh_img_height)
                                + getPaddingBottom() + getPaddingTop(),
                        MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, spec);
    }

    public void setBallbackTime(int time) {
        // Ignores non-positive or unchanged values. Otherwise it ends and rebuilds the set, which
        // stays idle until the next refresh begin.
        if (time != ballbackTime && time > 0) {
            ballbackTime = time;
            cancelAnimation();
            createAnimation();
        }
    }

    public void setRotateAniTime(int time) {
        // Same rule, for the spin duration.
        if (time != rotateAniTime && time > 0) {
            rotateAniTime = time;
            cancelAnimation();
            createAnimation();
        }
    }

    public void setUp(PtrFrameLayout ptrLayout) {
        // Keeps the layout for the isAutoRefresh check and installs the RefreshIndicator whose
        // offset getters define the refresh threshold here.
        this.frameLayout = ptrLayout;
        indicator = new RefreshIndicator();
        frameLayout.setPtrIndicator(indicator);
    }

}
