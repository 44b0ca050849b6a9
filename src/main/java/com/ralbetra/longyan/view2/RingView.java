/*
 * A square sign-in badge whose onDraw fills a gradient disc, draws a progress arc from the top,
 * then adds a label or an animated check mark, all chosen by one progress code. Codes 0 to 99 show
 * an arc of that fraction plus a label. 100 shows a full arc plus a check mark that grows by
 * redrawing itself every 10 ms. 101 shows a full gradient circle and a label, and 102 and 103 show
 * only a label. setProgress and setProgressNotInUiThread store the code and request a redraw.
 */
package com.ralbetra.longyan.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ralbetra.publictools.utils.DeviceUtils;

public class RingView extends View {

    public static final String TAG = "RingView";
    /**
     * 签到字体颜色
     */
    public static final int COLOR_SIGN_TEXT = 0xFF78471C;
    /**
     * 签到进度弧线颜色
     */
    public static final int COLOR_PROGRESS = 0xFFBC863B;
    /**
     * 渐变色开始
     */
    public static final int COLOR_GRADIENT_START = 0xFFF3E7B2;
    /**
     * 渐变色结束
     */
    public static final int COLOR_GRADIENT_END = 0xFFC79B4E;
    /**
     * 渐变色组
     */
    public static final int[] GRADIENT_COLORS = new int[]{COLOR_GRADIENT_START, COLOR_GRADIENT_END};
    /**
     * 最大进度
     */
    private static final int MAX_PROGRESS = 100;
    /**
     * 环形宽度
     */
    private static final int STROKE_WIDTH = DeviceUtils.dp2px(10.0F);
    /**
     * 上下文环境
     */
    private final Context context;
    /**
     * 绘制渐变弧的区域
     */
    private final RectF arcRect;
    /**
     * 画笔
     */
    private final Paint progressPaint;
    private final Paint textPaint;
    /**
     * 进度
     */
    private int progress = 0;
    /**
     * 最小步伐
     */
    private final int minStep = 5;
    /**
     * 小线段1部分长度
     */
    int segmentLength;
    /**
     * 每次延时多走的距离
     */
    private int deltaX = 0, deltaY = 0, secondDeltaX = 0, secondDeltaY = 0;
    /**
     * 步值
     */
    int step = 2;
    /**
     * 是否开始绘制第二个线段
     */
    boolean secondSegmentStarted = false;
    /**
     * 绘制线段的起始位置
     */
    int startX, startY;

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcRect = new RectF();
        progressPaint = new Paint();
        textPaint = new Paint();

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int square = width;
        // Drawing uses the top-left square of side min(width, height), so a non-square view leaves
        // its extra width or height empty.
        if (width != height) {//必须保证画出来的是正方形圆
            square = Math.min(width, height);
        }
        // Recomputed on every draw; the check's first stroke stops at a third of this length and
        // the second at its full length.
        segmentLength = square / 3;
        startY = square / 2;
        startX = square / 3;
        //--------------------外部进度背景-----------------------
        progressPaint.setAntiAlias(true);//抗锯齿
        //添加渐变色
        LinearGradient linearGradient = new LinearGradient(
                0, 0, 0, square,
                GRADIENT_COLORS,
                null, Shader.TileMode.CLAMP);
        progressPaint.setShader(linearGradient);
        progressPaint.setStrokeWidth(STROKE_WIDTH);//画笔宽
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);//实心
        // The gradient disc is inset by a full stroke width; with FILL_AND_STROKE its painted edge
        // reaches square/2 - STROKE_WIDTH/2.
        canvas.drawCircle(square / 2, square / 2, square / 2 - STROKE_WIDTH, progressPaint);

        //--------------------中间文字-----------------------
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(COLOR_SIGN_TEXT);//颜色
        textPaint.setStrokeWidth(5);
        int textSize = square / 6;
        textPaint.setTextSize(textSize);

        //--------------------前进度里面弧形-----------------------
        arcRect.left = STROKE_WIDTH / 2;
        arcRect.top = STROKE_WIDTH / 2;
        arcRect.right = square - STROKE_WIDTH / 2;
        arcRect.bottom = square - STROKE_WIDTH / 2;
        // 画进度的弧
        if (progress <= MAX_PROGRESS) {//小于可签的进度
            // Codes up to 100 clear the gradient to draw the arc in solid color. 101 skips this
            // branch, keeping the gradient and FILL_AND_STROKE, and its 363.6 degree sweep closes
            // the oval, so a full gradient circle reaches the square's edge.
            progressPaint.setShader(null);//使用纯色前需要清除渐变
            progressPaint.setColor(COLOR_PROGRESS);//进度弧线颜色
            // Starts at 12 o'clock and sweeps clockwise; progress 25 gives 90 degrees.
            canvas.drawArc(arcRect, -90,
                    (progress / (float) MAX_PROGRESS) * 360, false, progressPaint);
            progressPaint.setShader(linearGradient);
            //重新绘制内部渐变圆
            canvas.drawCircle(square / 2, square / 2, square / 2 - DeviceUtils.dp2px(10.0F), progressPaint);

        } else if (progress == MAX_PROGRESS + 1) {//已签到是整个圆
            // 画进度的弧
            canvas.drawArc(arcRect, -90,
                    (progress / (float) MAX_PROGRESS) * 360, false, progressPaint);
        }

        //--------------------文字-----------------------
        if (progress == MAX_PROGRESS + 2 || progress == MAX_PROGRESS + 3) {//否定文字
            // Labels are centered horizontally by half their measured width. The baseline sits
            // half a text size below center, with the text size a sixth of the square.
            String noSignText = progress == MAX_PROGRESS + 2 ? "不可签到" : "签到";
            int signTextWidth = (int) textPaint.measureText(noSignText, 0, noSignText.length());//文字宽度
            canvas.drawText(noSignText, square / 2 - signTextWidth / 2, square / 2 + textSize / 2, textPaint);
        } else if (progress == MAX_PROGRESS + 1) {//已签到文字
            String signedText = "已签到";
            int signTextWidth = (int) textPaint.measureText(signedText, 0, signedText.length());//文字宽度
            canvas.drawText(signedText, square / 2 - signTextWidth / 2, square / 2 + textSize / 2, textPaint);
        } else {
            if (progress < MAX_PROGRESS) {//可签文字

                String signText = "签到";
                int signTextWidth = (int) textPaint.measureText(signText, 0, signText.length());//文字宽度
                canvas.drawText(signText, square / 2 - signTextWidth / 2, square / 2 + textSize / 2, textPaint);
            } else if (progress == MAX_PROGRESS) {//绘制对号
                progressPaint.setStrokeCap(Paint.Cap.ROUND);
                progressPaint.setShader(null);//使用纯色前需要清除渐变
                progressPaint.setColor(COLOR_PROGRESS);
                progressPaint.setStrokeWidth(STROKE_WIDTH / 2);
                // Each frame lengthens the first stroke by step pixels down and to the right until
                // deltaX reaches a third of segmentLength.
                if (deltaX < segmentLength / 3) {//第一个线段未达到预期
                    deltaX += step;
                    deltaY += step;
                }
                canvas.drawLine(startX, startY, startX + deltaX, startY + deltaY, progressPaint);
                if (deltaX >= segmentLength / 3) {//第一个线段达到预期长度
                    // The second stroke starts where the first ended, then grows up and to the
                    // right by step pixels per frame.
                    if (!secondSegmentStarted) {
                        secondDeltaX = deltaX;
                        secondDeltaY = deltaY;
                        secondSegmentStarted = true;
                    }
                    if (secondDeltaX <= segmentLength) {//第二个线段未达到预期
                        secondDeltaX += step;
                        secondDeltaY -= step;
                    }
                    canvas.drawLine(startX + deltaX, startY + deltaY, startX + secondDeltaX, startY + secondDeltaY, progressPaint);
                }

                // Example with a 300px square: segmentLength is 100 and the start is (100,150).
                // The first stroke stops at deltaX 34, ending at (134,184). The second stops when
                // secondDeltaX reaches 102, ending at (202,116). Frames repeat every 10 ms until
                // then.
                if (secondDeltaX <= segmentLength) {
                    postInvalidateDelayed(10);
                }
                progressPaint.setShader(null);//清除渐变
            }
        }
    }

    /**
     * 设置进度
     * 0-99: 进度弧并显示“签到”；100: 绘制对号动画；101: 已签到；102: 不可签到；103: 显示“签到”
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * postInvalidate queues the redraw on the UI thread, so this may be called from a worker
     * thread; setProgress uses invalidate and belongs on the UI thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();
    }

}
