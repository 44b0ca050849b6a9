package com.ralbetra.publictools.utils.animation.heartanimation;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the heart animators: random flight paths and tilts from one Config2.
 */
public abstract class AnimatorBase {
    private final Random random = new Random();
    protected final Config2 config;

    public AnimatorBase(Config2 config) {
        this.config = config;
    }

    /**
     * A random tilt between -15 and 15 degrees.
     */
    public float nextRotation() {
        return random.nextFloat() * 30f - 15f;
    }

    /**
     * A path for a view's top-left corner, from the bottom centre of group upward in two curves
     * that swing sideways at random. It rises config.rise * factor / 2, plus 15 px for every
     * heart already in flight, and never above the group's top.
     */
    public Path buildPath(AtomicInteger inFlight, ViewGroup group, int factor) {
        float x0 = (group.getWidth() - config.width) / 2f;
        float y0 = Math.max(0, group.getHeight() - config.height);
        float rise = Math.min(y0, config.rise * factor / 2f + inFlight.get() * 15);
        float mid = y0 - rise / 2;
        float top = y0 - rise;
        float x1 = x0 + (random.nextFloat() * 2 - 1) * config.sway;
        float x2 = x0 + (random.nextFloat() * 2 - 1) * config.sway;
        Path path = new Path();
        path.moveTo(x0, y0);
        path.cubicTo(x0, y0 - rise / 6, x1, mid + rise / 6, x1, mid);
        path.cubicTo(x1, mid - rise / 6, x2, top + rise / 6, x2, top);
        return path;
    }

    /**
     * Adds view to group, flies it along a path and removes it at the end.
     */
    public abstract void animate(View view, ViewGroup group);
}
