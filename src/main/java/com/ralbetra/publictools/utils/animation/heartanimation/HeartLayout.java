/*
 * Overlay that floats heart images up from its bottom centre: the constructor fixes heart size,
 * flight time, rise and sway in density-scaled pixels, addHeart schedules one new ImageView per
 * heart on a main-thread handler and hands it to HeartFloatAnimator, and clearHearts and release
 * stop hearts in flight and hearts still waiting.
 */
package com.ralbetra.publictools.utils.animation.heartanimation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.publictools.R;

/**
 * Overlay in which hearts float up from the bottom centre (a "like" burst).
 */
public class HeartLayout extends FrameLayout {
    /**
     * Bound to the main looper, so hearts are created on the UI thread even when addHeart is
     * called from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HeartFloatAnimator animator;

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        Config2 config = new Config2();
        // On a density of 2 this gives 120 px hearts, a 400 px rise and a 100 px sway.
        config.width = (int) (60 * density);
        config.height = config.width;
        config.duration = 3000;
        config.rise = (int) (200 * density);
        config.sway = (int) (50 * density);
        animator = new HeartFloatAnimator(config);
    }

    /**
     * Sends count hearts up, one every 100 ms.
     */
    public void addHeart(int count) {
        for (int i = 0; i < count; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageView heart = new ImageView(getContext());
                    heart.setImageResource(R.drawable.publictools_heart);
                    animator.animate(heart, HeartLayout.this);
                }
            }, i * 100L);
        }
    }

    /**
     * Removes the hearts in flight.
     */
    public void clearHearts() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }

    /**
     * Drops the hearts that have not started yet.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
