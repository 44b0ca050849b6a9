package com.ralbetra.property.presentation.app;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.e.g;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.engine.h;
import com.ralbetra.property.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片加载类-Glide
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Loads either a remote URL or a local file into imageView. Does nothing when activity is
     * null.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (activity != null){
            try{
                // The same placeholder drawable is passed to both f and h.
                g options = new g()
                        .f(R.drawable.publictools_icon_place_holder)
                        .h(R.drawable.publictools_icon_place_holder).u()
                        .b(h.a);


                // "https" paths also take this branch. Any path not starting with "http" is
                // treated as a local file path.
                if (path.startsWith("http")) {
                    e_2.a(activity)
                            .a(path)
                            .a(options)
                            .a(imageView);
                } else {
                    e_2.a(activity)
                            .a(Uri.fromFile(new File(path)))
                            .a(options)
                            .a(imageView);
                }
            }catch (Exception e){
                //加载失败时忽略异常
            }

        }

    }

    /**
     * Same loading rules as displayImage, used for the preview screen.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        if (activity != null){
            try{
                g options = new g()
                        .f(R.drawable.publictools_icon_place_holder)
                        .h(R.drawable.publictools_icon_place_holder).u()
                        .b(h.a);


                // Same remote/local split as displayImage.
                if (path.startsWith("http")) {
                    e_2.a(activity)
                            .a(path)
                            .a(options)
                            .a(imageView);
                } else {
                    e_2.a(activity)
                            .a(Uri.fromFile(new File(path)))
                            .a(options)
                            .a(imageView);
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
