/*
 * Draws a circular level gauge. onDraw builds a closed path from the bottom edge up to a
 * sine-shaped surface at the height set by progress, clips it to a circle inset by the border
 * width and fills it, then strokes the border circle on top. setProgress, setAmplitude and
 * setPhase only store a value and invalidate, so a caller animates the wave by calling setPhase
 * repeatedly.
 */
package com.ralbetra.longyan.meeting.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled up to its progress (0 to 1), the surface drawn as a sine wave whose phase
 * moves while it is animated.
 */
public class WaveView extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private float progress;
    private float amplitude = 1.0F;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(0xFFFF5A5F);
        wavePaint.setColor(0xCCFF5A5F);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** Height of the wave as a share of the default (1 = a tenth of the view). */
    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
        invalidate();
    }

    public void setPhase(float phase) {
        this.phase = phase;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Inset by the stroke width so the border stays inside the view; when the view is too
        // small for that, nothing is drawn.
        float radius = Math.min(w, h) / 2f - borderPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        // The surface height is measured from the top. On a 200 px view, progress 0.3 puts it at
        // 140, progress 1 at 0 and progress 0 at the bottom.
        float level = h - h * progress;
        // The wave flattens to 0 when the gauge is empty or full, so a full gauge has a flat top.
        // At 200 px and amplitude 1 it swings 20 px either side.
        float wave = h / 10f * amplitude * (progress > 0 && progress < 1 ? 1 : 0);
        wavePath.reset();
        wavePath.moveTo(0, h);
        // One sine period spans the width, sampled every 4 px, and the phase shifts it sideways.
        for (int x = 0; x <= w; x += 4) {
            wavePath.lineTo(x, level + wave * (float) Math.sin(2 * Math.PI * x / w + phase));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to the fill, so the border drawn after it is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        canvas.drawCircle(w / 2f, h / 2f, radius, borderPaint);
    }
}
