package com.ralbetra.publictools.utils.animation.heartanimation;

/**
 * Sizes (px) and timing of the floating hearts.
 */
public class Config2 {
    /** Size of one heart view. */
    public int width;
    public int height;
    /** Flight time in ms. */
    public int duration;
    /** Base height of the flight; buildPath scales it. */
    public int rise;
    /** Largest sideways swing of the path. */
    public int sway;
}
