/*
 * A page of an image browser that inflates a layout holding a PhotoView and a ProgressBar, loads
 * an image URL into the PhotoView with Glide, and forwards long presses to a listener. setImage
 * stores the URL and requested size, shows the progress bar and starts loadImage. loadImage caps
 * the size at the screen width and hides the bar when Glide reports success or failure. recycle
 * clears the PhotoView's Glide request.
 */
package com.ralbetra.longyan.view2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralbetra.longyan.R;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PhotoView;

import java.lang.ref.WeakReference;

public class BrowserPageView extends FrameLayout {

    private View rootView;
    private PhotoView photoView;
    private ProgressBar progressBar;

    private ImageLongClickListener longClickListener;

    private String imageUrl;
    private int targetWidth;
    private int targetHeight;
    private int screenWidth;
    /**
     * Held weakly; every inflater and Glide call goes through contextRef.get().
     */
    private WeakReference<Context> contextRef;

    public BrowserPageView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contextRef = new WeakReference<>(context);
        // The context is cast to Activity, so the view must be created with an Activity context or
        // this throws ClassCastException.
        this.screenWidth = DeviceUtils.getScreenWidth((Activity) context);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.image_browser_view, this);
        photoView = (PhotoView) rootView.findViewById(R.id.photoview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

        photoView.enable();
        //设置fit
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onImageLongClick(v);
                }
                // Returns true even with no listener set, so the long press is always consumed.
                return true;
            }
        });
    }

    public void setImage(String url, int targetWidth, int targetHeight) {
        // An empty or null URL cancels any load into the PhotoView and shows the default image,
        // leaving the stored URL and size untouched.
        if (TextUtils.isEmpty(url)) {
            Glide.with(contextRef.get()).clear(photoView);
            progressBar.setVisibility(GONE);
            photoView.setImageResource(R.mipmap.publictools_default_loading);
        } else {
            this.imageUrl = url;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            progressBar.setVisibility(VISIBLE);
            loadImage();
        }
    }

    private void loadImage() {
        // Scales down to the screen width and keeps the aspect ratio, using integer arithmetic:
        // 2160x1440 on a 1080px screen becomes 1080x720. Narrower images keep their requested
        // size.
        if (targetWidth > screenWidth) {
            targetHeight = screenWidth * targetHeight / targetWidth;
            targetWidth = screenWidth;
        }
        // Each load skips the memory cache but caches both source and decoded data on disk, and
        // decodes at the override size, fitted to center.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.publictools_default_loading)
                .skipMemoryCache(true)
                .override(targetWidth, targetHeight)
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(contextRef.get())
                .asDrawable()
                .load(imageUrl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(GONE);
                        // Returning false lets Glide go on with its normal handling of the target
                        // after the progress bar is hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(GONE);
                        return false;
                    }
                })
                .into(photoView);
    }

    public void recycle() {
        // Any Exception raised while clearing or logging is caught and printed, so callers do not
        // see it.
        try {
            if (photoView != null) {
                Glide.with(contextRef.get()).clear(photoView);
            }
            Logger.getInstance().error("BrowserPageView", "释放");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one listener is held; a new call replaces the old one, and null stops forwarding.
     */
    public void setLongClickListener(ImageLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * 添加长按事件监听
     *
     */
    public interface ImageLongClickListener {
        /**
         * 长按事件
         */
        void onImageLongClick(View view);
    }
}
