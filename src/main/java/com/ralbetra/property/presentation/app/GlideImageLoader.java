/*
 * Lets the image picker show thumbnails and previews through Glide. Both display methods build the
 * same request options, then pick the source by the path prefix: a path starting with "http" is
 * loaded as a URL, and anything else is loaded as a local file. Any exception thrown while setting
 * up the load is caught and ignored, so a bad path leaves the view without the requested image
 * rather than crashing.
 */
package com.ralbetra.property.presentation.app;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralbetra.property.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片加载类-Glide
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // With a null activity nothing is loaded, because Glide binds each request to the given
        // activity.
        if (activity != null){
            try{
                // The same placeholder drawable is passed to both placeholder and error.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.publictools_icon_place_holder)
                        .error(R.drawable.publictools_icon_place_holder).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);


                // The check is case-sensitive: "https" URLs also match, while "HTTP" falls through
                // to the file branch. A null path throws here and is swallowed by the catch below.
                if (path.startsWith("http")) {
                    Glide.with(activity)
                            .load(path)
                            .apply(options)
                            .into(imageView);
                } else {
                    Glide.with(activity)
                            .load(Uri.fromFile(new File(path)))
                            .apply(options)
                            .into(imageView);
                }
            }catch (Exception e){
                //加载失败时忽略异常
            }

        }

    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        if (activity != null){
            try{
                // No crossfade animation, and DiskCacheStrategy.ALL keeps both the original data
                // and the decoded image on disk.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.publictools_icon_place_holder)
                        .error(R.drawable.publictools_icon_place_holder).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);


                // Uses the same source selection as displayImage, so any change to one method
                // should be made to the other as well.
                if (path.startsWith("http")) {
                    Glide.with(activity)
                            .load(path)
                            .apply(options)
                            .into(imageView);
                } else {
                    Glide.with(activity)
                            .load(Uri.fromFile(new File(path)))
                            .apply(options)
                            .into(imageView);
                }
            }catch (Exception e){
                //加载失败时忽略异常
            }

        }

    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
