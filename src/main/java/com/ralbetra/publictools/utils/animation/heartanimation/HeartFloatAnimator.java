/*
 * Adds a view to a group, moves it along a path from the base class while turning it, and removes
 * it when the animation ends. animate sizes the view from the config and builds a PathAnimation
 * from buildPath and nextRotation. It keeps an atomic count of animations in flight, and that
 * count is passed into buildPath. On every frame, PathAnimation samples the path with a
 * PathMeasure and writes the position into the transformation matrix. It then sets rotation, a
 * fixed scale and alpha on the target.
 */
package com.ralbetra.publictools.utils.animation.heartanimation;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

public class HeartFloatAnimator extends AnimatorBase {

    /**
     * Goes up in onAnimationStart and down in onAnimationEnd, so it counts hearts in flight;
     * animate hands this live counter to buildPath on each call.
     */
    private final AtomicInteger runningCount = new AtomicInteger(0);
    /**
     * Main-thread handler used only to defer each view's removal until the end callback has
     * returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public HeartFloatAnimator(Config2 config2){
        super(config2);
    }


    @Override
    public void animate(final View view, final ViewGroup group) {

        // The view must be in the group before startAnimation; it gets the configured width and
        // height, not its own measured size.
        group.addView(view, new ViewGroup.LayoutParams(config.width, config.height));

        // The path and the end rotation are fixed for each heart when its animation is created.
        PathAnimation animation = new PathAnimation(buildPath(runningCount,group,2), nextRotation(), group, view);
        animation.setDuration(config.duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                runningCount.incrementAndGet();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        group.removeView(view);
                    }
                });
                // The count drops at once, while the posted runnable removes the view later, so
                // for a moment the count can be lower than the number of attached hearts.
                runningCount.decrementAndGet();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }


    /**
     * Maps val linearly from in1..in2 onto out1..out2; for example val 1/30 in 0..1/15 onto
     * 0.2..1.1 is halfway and gives 0.65. Equal in1 and in2 divide by zero.
     */
    private static float remap(double val, double in1, double in2, double out1, double out2) {
        return  (float) ((val - in1) / (in2 - in1) * (out2 - out1) + out1);
    }

    static class PathAnimation extends Animation {
        private PathMeasure pathMeasure;
        private float pathLength;
        private View target;
        private float rotation;

        public PathAnimation(Path path, float rotation, View layout, View target) {
            // forceClosed false measures the path as drawn, so progress 1 ends at the path's last
            // point rather than back at its start.
            this.pathMeasure = new PathMeasure(path, false);
            this.pathLength = pathMeasure.getLength();
            this.target = target;
            this.rotation = rotation;

            // The hardware layer is set on the container passed as layout, not on the moving view,
            // and nothing here sets it back.
            layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        /**
         * Moves the target along the path and rotates it with the progress.
         * The scale for the first phases is computed, but a fixed scale is applied.
         * @param interpolatedTime progress from 0 to 1
         * @param transformation
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            Matrix matrix = transformation.getMatrix();
            // Distance grows linearly with progress, so at 0.25 the heart is a quarter of the path
            // length along; POSITION_MATRIX_FLAG writes only the translation, so the path's
            // tangent does not turn the heart.
            float length = pathLength * interpolatedTime;
            pathMeasure.getMatrix(length, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            // Rotation is set on the view itself and rises from 0 to the chosen angle.
            target.setRotation(rotation * interpolatedTime);

            float time = interpolatedTime * 3000;


            if (time < 200) {
                float scale = remap(interpolatedTime, 0, .2f / 3, .2f, 1.1f);
            } else if (time < 300) {
                float scale = remap(interpolatedTime, .2f / 3, .3f / 3, 1.1f, 1);
            }

            float scale = 0.3f;
            target.setScaleX(scale);
            target.setScaleY(scale);
            // Opacity stays at 0.7 for the whole run because it is written on every frame.
            transformation.setAlpha(0.7f);
        }
    }
}
