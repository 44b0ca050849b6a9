package com.ralbetra.publictools.views.glidehelper;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Loads a picture into an ImageView with Glide: an "http" path from the net, any other path from
 * a local file. It is also the image picker's loader.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * placeholder shows while loading and when the load fails (0: none).
     */
    public void displayImage(Activity activity, String path, ImageView imageView, int placeholder) {
        load(activity, path, imageView, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    /**
     * placeholder shows while loading, error when the load fails; skipMemoryCache loads past
     * Glide's memory cache.
     */
    public void displayImage(Activity activity, String path, ImageView imageView, int placeholder, int error,
                             boolean skipMemoryCache) {
        load(activity, path, imageView, new RequestOptions().placeholder(placeholder).error(error)
                .skipMemoryCache(skipMemoryCache));
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        load(activity, path, imageView, options);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        displayImage(activity, path, imageView, width, height);
    }

    @Override
    public void clearMemoryCache() {
    }

    private static void load(Activity activity, String path, ImageView imageView, RequestOptions options) {
        // A finished screen has no view left to load into.
        if (activity == null || activity.isFinishing() || path == null || imageView == null) {
            return;
        }
        Object model = path.startsWith("http") ? path : Uri.fromFile(new File(path));
        Glide.with(activity).load(model).apply(options).into(imageView);
    }
}
