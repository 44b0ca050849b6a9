/*
 * Text view that draws its normal text shrunk toward the bottom-left and paints a rounded count
 * badge in the top-right corner. The badge appears only while the count is above zero. The badge
 * size and colours come from XML attributes, read once at construction. setNotificationNumber
 * stores the count, marks the badge rectangle for rebuilding and requests a redraw; drawBadge then
 * runs after the text on each draw.
 */
package com.ralbetra.property.presentation.view.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ralbetra.property.R;

/**
 * <p>消息Dot气泡</p>
 */
public class DotTextView extends AppCompatTextView {

    private int notificationNumber = 0;
    private int circleBgColor;
    private int textColor;
    /**
     * Badge radius in pixels. The badge is twice this tall and two to four times this wide. It
     * defaults to 20 when the attribute is absent.
     */
    private float circleSize = 20;
    private Paint paint;
    private RectF badgeRect;
    /**
     * Set when the count changes so the cached badgeRect is rebuilt on the next draw.
     */
    private boolean rectDirty;

    public DotTextView(Context context) {
        this(context, null);
    }

    public DotTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PropertyDotTextView);

        circleSize = ta.getDimension(R.styleable.PropertyDotTextView_propertyCircleSize, 20);
        circleBgColor = ta.getColor(R.styleable.PropertyDotTextView_propertyCircleBgColor, Color.RED);
        textColor = ta.getColor(R.styleable.PropertyDotTextView_propertyTextColor, Color.WHITE);

        paint = new Paint();
        paint.setAntiAlias(true);
        ta.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        int numPreHeight = getHeight();
        int numPreWidth = getWidth();

        // Shrink the text content so the badge fits in the top-right corner
        float scaleWidth = (numPreWidth - circleSize) / numPreWidth;
        // For a 100x60 view with circleSize 20, the scales are 0.8 and about 0.67, freeing 20px on
        // the right and at the top for the badge.
        float scaleHeight = (numPreHeight - circleSize) / numPreHeight;

        canvas.save();
        canvas.scale(scaleWidth, scaleHeight);
        // The translate comes after the scale, so it is applied in scaled units; the 20 above
        // moves the text down about 13 real pixels.
        canvas.translate(0, circleSize);
        super.draw(canvas);
        canvas.restore();
        // Drawn after restore, so the badge uses unscaled view coordinates.
        drawBadge(canvas);
    }

    private void drawBadge(Canvas canvas) {
        if (notificationNumber > 0) {
            paint.setColor(circleBgColor);
            if (badgeRect == null || rectDirty) {
                if (notificationNumber < 10) {
                    // The badge grows with the number of digits: with width 100 and circleSize 20,
                    // a count of 5 gets (60,0,100,40), a count of 42 gets (40,0,100,40) and 100 or
                    // more gets (20,0,100,40).
                    badgeRect = new RectF(getWidth() - circleSize * 2, 0, getWidth(), circleSize * 2);
                } else if (notificationNumber < 100) {
                    badgeRect = new RectF(getWidth() - circleSize * 3, 0, getWidth(), circleSize * 2);
                } else {
                    badgeRect = new RectF(getWidth() - circleSize * 4, 0, getWidth(), circleSize * 2);
                }
            }
            // Because the corner radius equals half the height, a one-digit badge is a full circle
            // and the wider ones are pill shapes.
            canvas.drawRoundRect(badgeRect, circleSize, circleSize, paint);
            paint.setColor(textColor);
            paint.setTextSize(circleSize * 3 / 2);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the text vertically: the font's top and bottom metrics are subtracted from
            // the badge's top and bottom sum and the result halved, giving the baseline.
            int baseline = (int) ((badgeRect.bottom + badgeRect.top - fontMetrics.bottom - fontMetrics.top) / 2);
            // Text is centred horizontally on the badge, because the x is the view width minus
            // half the badge width and the alignment is CENTER.
            canvas.drawText(String.valueOf(notificationNumber), getWidth() - badgeRect.width() / 2f + 1, baseline - 2, paint);
        }

    }

    public void setNotificationNumber(int notificationNumber) {
        if (notificationNumber != this.notificationNumber) {
            rectDirty = true;
        }
        this.notificationNumber = notificationNumber;
        invalidate();
    }

}
