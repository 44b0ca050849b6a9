/*
 * A pull-to-refresh header that scrolls a row of three dots into view as the content is pulled and
 * animates the dots through the library's UI callbacks. Position changes scroll the row, refresh
 * prepare plays the drop-in set, refresh begin starts three endless pulse sets, and reset or
 * complete end any running set. The animators are built from the two duration fields, so changing
 * either one rebuilds them. setUp installs RefreshIndicator on the owning layout.
 */
package com.calvonor.middlelib.frame.view.pulltorefresh;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralbetra.middlelib.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * Header with three dots. They drop in on refresh prepare and pulse in turn on refresh begin; reset
 * and refresh complete end all animations.
 */
public class DotAnimationView extends FrameLayout implements PtrUIHandler {

    private LinearLayout headerLayout;
    /**
     * Pixel height of the header area; it is both the drop distance of each dot and the base of
     * the measured height.
     */
    private int headerHeight;

    private ImageView firstDot;
    private ImageView secondDot;
    private ImageView thirdDot;

    private AnimatorSet pullDownAnimator;
    private AnimatorSet firstDotScale;
    private AnimatorSet secondDotScale;
    private AnimatorSet thirdDotScale;

    /**
     * Half-period of one pulse, in ms; also the delay before the second dot's pulse starts.
     */
    private int scaleAniTime = 300;
    /**
     * Duration of each dot's drop, in ms; the drop delays are derived from it.
     */
    private int pullDownAniTime = 500;

    public DotAnimationView(Context context) {
        super(context);
        init(null);
    }

    public DotAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DotAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * end() rather than cancel() jumps each started set to its end values; sets that have not
     * started are left alone.
     */
    private void cancelAnimations() {
        if (pullDownAnimator.isStarted())
            pullDownAnimator.end();
        if (firstDotScale.isStarted())
            firstDotScale.end();
        if (secondDotScale.isStarted())
            secondDotScale.end();
        if (thirdDotScale.isStarted())
            thirdDotScale.end();
    }

    private void init(AttributeSet attrs) {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this view itself, so view is this FrameLayout and the ids are looked up
        // inside it.
        View view = inflater.inflate(R.layout.dot_header_layout, this);
        headerLayout = (LinearLayout) view.findViewById(R.id.header_view);

        firstDot = (ImageView) view.findViewById(R.id.first);
        secondDot = (ImageView) view.findViewById(R.id.second);
        thirdDot = (ImageView) view.findViewById(R.id.third);

        PtrLocalDisplay.init(context);
        // Must be read before createAnimations, whose drop distance uses it.
        headerHeight = getResources().getDimensionPixelOffset(
                R.dimen.pull_to_refresh_view_height);
        createAnimations();
        cancelAnimations();
    }

    private void createAnimations() {
        pullDownAnimator = new AnimatorSet();
        firstDotScale = new AnimatorSet();
        secondDotScale = new AnimatorSet();
        thirdDotScale = new AnimatorSet();

        // Animations to show the dot
        ObjectAnimator animatorShow1 = ObjectAnimator.ofFloat(firstDot,
                "translationY", -headerHeight, 0);
        animatorShow1.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorShow1.setDuration(pullDownAniTime);
        animatorShow1.setStartDelay(pullDownAniTime / 5);
        ObjectAnimator animatorShow2 = ObjectAnimator.ofFloat(secondDot,
                "translationY", -headerHeight, 0);
        animatorShow2.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorShow2.setDuration(pullDownAniTime);
        animatorShow2.setStartDelay(pullDownAniTime / 10);
        ObjectAnimator animatorShow3 = ObjectAnimator.ofFloat(thirdDot,
                "translationY", -headerHeight, 0);
        animatorShow3.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorShow3.setDuration(pullDownAniTime);
        // The start delays stagger the drop: the third dot starts at 0, the second after a tenth
        // and the first after a fifth of pullDownAniTime. With 500 ms that is 0, 50 and 100 ms,
        // and each dot falls headerHeight px to 0.
        pullDownAnimator.playTogether(animatorShow3, animatorShow2,
                animatorShow1);

        // Animations to make the dot scale
        ObjectAnimator scaleDot1AnimatorX = ObjectAnimator.ofFloat(firstDot,
                "scaleX", 1.0f, 1.5f);
        // Each dot grows to 1.5 times in both axes and shrinks back, 300 ms each way by default,
        // repeating until the set is ended.
        scaleDot1AnimatorX.setDuration(scaleAniTime);
        scaleDot1AnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDot1AnimatorX.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAnimator scaleDot1AnimatorY = ObjectAnimator.ofFloat(firstDot,
                "scaleY", 1.0f, 1.5f);
        scaleDot1AnimatorY.setDuration(scaleAniTime);
        scaleDot1AnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDot1AnimatorY.setRepeatMode(ObjectAnimator.REVERSE);
        firstDotScale.play(scaleDot1AnimatorX).with(scaleDot1AnimatorY);
        ObjectAnimator scaleDot2AnimatorX = ObjectAnimator.ofFloat(secondDot,
                "scaleX", 1.0f, 1.5f);
        scaleDot2AnimatorX.setDuration(scaleAniTime);
        scaleDot2AnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDot2AnimatorX.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAnimator scaleDot2AnimatorY = ObjectAnimator.ofFloat(secondDot,
                "scaleY", 1.0f, 1.5f);
        scaleDot2AnimatorY.setDuration(scaleAniTime);
        scaleDot2AnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDot2AnimatorY.setRepeatMode(ObjectAnimator.REVERSE);
        secondDotScale.play(scaleDot2AnimatorX).with(scaleDot2AnimatorY);
        // Only the second set is delayed, by one scaleAniTime, so the first and third dots pulse
        // together and the second peaks while they are back at normal size.
        secondDotScale.setStartDelay(scaleAniTime);
        ObjectAnimator scaleDot3AnimatorX = ObjectAnimator.ofFloat(thirdDot,
                "scaleX", 1.0f, 1.5f);
        scaleDot3AnimatorX.setDuration(scaleAniTime);
        scaleDot3AnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDot3AnimatorX.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAnimator scaleDot3AnimatorY = ObjectAnimator.ofFloat(thirdDot,
                "scaleY", 1.0f, 1.5f);
        scaleDot3AnimatorY.setDuration(scaleAniTime);
        scaleDot3AnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDot3AnimatorY.setRepeatMode(ObjectAnimator.REVERSE);
        thirdDotScale.play(scaleDot3AnimatorX).with(scaleDot3AnimatorY);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        cancelAnimations();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch,
            byte status, PtrIndicator ptrIndicator) {
        // Worked numbers: headerHeight 100 and position 30 give offset 70, so the row is scrolled to y
        // -70 and its content sits 70 px lower. At position 100 or more the scroll is reset to 0.
        int currentPos = ptrIndicator.getCurrentPosY();
        int offset = headerHeight - currentPos;
        if (offset >= 0) {
            headerLayout.scrollTo(0, -offset);
        } else {
            headerLayout.scrollTo(0, 0);
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        // Plays the drop once per refresh prepare; the dots begin at -headerHeight, above their
        // rest position.
        pullDownAnimator.start();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The three sets run until cancelAnimations ends them, because each animator repeats
        // infinitely.
        firstDotScale.start();
        secondDotScale.start();
        thirdDotScale.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        cancelAnimations();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an exact height of headerHeight plus the image height dimension plus vertical
        // padding, whatever the parent offers; e.g. 100 + 40 + 0 gives 140 px.
        int spec = MeasureSpec
                .makeMeasureSpec(
                        headerHeight
                                + getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.pull_to_refresh_img_height)
                                + getPaddingBottom() + getPaddingTop(),
                        MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, spec);
    }

    public void setPullDownAniTime(int time) {
        // Non-positive or unchanged values are ignored. Otherwise running sets are ended and
        // rebuilt, and the new sets stay idle until the next prepare or begin callback.
        if (time != pullDownAniTime && time > 0) {
            pullDownAniTime = time;
            cancelAnimations();
            createAnimations();
        }
    }

    public void setScaleAniTime(int time) {
        // Same rule as setPullDownAniTime, for the pulse half-period.
        if (time != scaleAniTime && time > 0) {
            scaleAniTime = time;
            cancelAnimations();
            createAnimations();
        }
    }

    public void setUp(PtrFrameLayout ptrLayout) {
        // Gives the layout a RefreshIndicator, whose damped pull and four-fifths refresh offset
        // produce the positions this header receives.
        ptrLayout.setPtrIndicator(new RefreshIndicator());
    }
}
