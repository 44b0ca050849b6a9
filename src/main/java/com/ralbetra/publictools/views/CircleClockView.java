/*
 * Draws a filled circle with a status word and, under it, the running clock-in count. startClock()
 * turns the circle green and shows the success word for DONE_MS. A posted reset then restores the
 * blue circle and raises count by one.
 */
package com.ralbetra.publictools.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round clock-in button: the word, the time, and which clock-in of the day a tap makes.
 * startClock() marks a clock-in as made; the count then names the next one.
 */
public class CircleClockView extends View {

    private static final long DONE_MS = 2000;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shown in the second text line; starts at 1 and setCount can replace it.
     */
    private int count = 1;
    private boolean done;

    public CircleClockView(Context context) {
        this(context, null);
    }

    public CircleClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#0091EA"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void startClock() {
        done = true;
        circlePaint.setColor(Color.parseColor("#2E7D32"));
        invalidate();
        // Each call posts its own reset, so two calls within DONE_MS add two to count, and a value
        // set by setCount during the wait is still raised by one.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                done = false;
                count++;
                circlePaint.setColor(Color.parseColor("#0091EA"));
                invalidate();
            }
        }, DONE_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is half the shorter side, so the circle fits inside the view.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
        canvas.drawText(done ? "打卡成功" : "打卡", cx, cy, textPaint);
        // The count line sits 1.5 text sizes below the first baseline.
        canvas.drawText("第" + count + "次", cx, cy + textPaint.getTextSize() * 1.5f, textPaint);
    }
}
