/*
 * An ImageView that draws its image as a center-cropped disc with an optional stroked ring around
 * it. Every image setter turns the drawable into a bitmap and calls setup. setup builds a
 * BitmapShader, fits the ring and disc radii to the view size minus the border, then computes the
 * shader matrix. onSizeChanged and setBorderWidth rerun it. setup calls made before construction
 * finishes are recorded and replayed at its end.
 */
package com.ralbetra.longyan.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralbetra.longyan.R;

@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {
    private static final int SHAPE_NONE = 0;
    private static final int SHAPE_CIRCLE = 1;

    /**
     * 默认是不需要边框的
     */
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private float borderRadius;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = 0;
    /**
     * Stays false while the ImageView constructor runs, when image setters can already call setup
     * while this class's final fields are still null; such calls only set pendingSetup.
     */
    private boolean setupDone;
    private boolean pendingSetup;
    private Bitmap bitmap;
    private BitmapShader shader;
    private float circleRadius;
    private int bitmapHeight;
    private int bitmapWidth;

    /**
     * Delegates to the three-argument constructor, which sets setupDone and replays any pending
     * setup.
     */
    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The override never forwards to ImageView, so this direct call is what actually applies
        // CENTER_CROP.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // Index 0 of the styleable is read as the border width in pixels (default 0) and index 1
        // as the border color (default black).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Newdevelop_CircleImageView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(0, 0);
        borderColor = a.getColor(1, DEFAULT_BORDER_COLOR);
        a.recycle();

        setupDone = true;
        // 构造完成前请求过的setup在这里补做
        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other scale type throws; CENTER_CROP is accepted and ignored, since it is already
        // set.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the image appears only through imagePaint's shader; with
        // no drawable nothing is drawn.
        if (getDrawable() == null) {
            return;
        }
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        setup();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        // Only the paint color changes, so a redraw is enough; setBorderWidth reruns setup
        // instead, because the radii depend on the width.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = getBitmapFromDrawable(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        Bitmap mBitmap = null;
        // A BitmapDrawable's own bitmap is used. Other drawables are rendered into a new ARGB_8888
        // bitmap, and a ColorDrawable gets one pixel that the clamped shader spreads over the
        // whole disc.
        if (drawable instanceof BitmapDrawable) {
            mBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                if (drawable instanceof ColorDrawable) {
                    mBitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                } else {
                    // A drawable with no intrinsic size (-1) gets one pixel in that dimension, as
                    // with ColorDrawable.
                    mBitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), BITMAP_CONFIG);
                }

                Canvas canvas = new Canvas(mBitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (OutOfMemoryError e) {
                // Running out of memory yields null, and setup then returns without rebuilding the
                // shader.
                mBitmap = null;
            }
        }

        return mBitmap;
    }

    private void setup() {
        if (!setupDone) {
            pendingSetup = true;
            return;
        }

        if (null == bitmap) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // Example: a 100x100 view with a 4px border gives borderRadius 48, so the stroke spans
        // radii 46 to 50. imageRect (4,4,96,96) gives circleRadius 46, which meets the ring's
        // inner edge.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);

        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        circleRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);


        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        // Resetting to identity first keeps scale and translation from piling up across setup
        // calls.
        shaderMatrix.set(null);

        // Center-crop: the side that overflows the image rect is cropped. A 200x100 bitmap in a
        // 92x92 rect scales by 0.92 and dx is -46. The translation is (int)(-45.5)+4 = -41 on x
        // and 4 on y, since the cast truncates toward zero.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }
}
