/*
 * Runs a Compressor over the images map on a new thread and hands the finished map to an
 * OnUploadListener on the main thread; a listener that also implements OnCompressListener hears of
 * each compressed image as it finishes, on the worker thread.
 */
package com.ralbetra.property.util;

import com.ralbetra.publictools.utils.MainHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 提交前处理所选图片：在后台线程把尚未处理的图片（值为 null）压缩为本地文件，
 * 完成后在主线程回调 原路径 -> 处理后路径。图片随待提交记录稍后上传。
 */
public class ImageUploader {

    public interface Compressor {
        String compress(String filePath);
    }

    public interface OnCompressListener {
        void onCompressed(String originPath, String outPath);
    }

    public interface OnUploadListener {
        void onUploadSuccess(Map<String, String> successPictures);
    }

    public static void uploadImages(final Map<String, String> images, final Compressor compressor,
                                    final OnUploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new LinkedHashMap<>();
                // Entries already holding a path are kept as is: for {a: null, b: p} only a is
                // compressed, giving {a: out, b: p} in the input's iteration order.
                for (Map.Entry<String, String> entry : images.entrySet()) {
                    String out = entry.getValue();
                    if (out == null) {
                        out = compressor.compress(entry.getKey());
                        if (listener instanceof OnCompressListener) {
                            ((OnCompressListener) listener).onCompressed(entry.getKey(), out);
                        }
                    }
                    result.put(entry.getKey(), out);
                }
                MainHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // If compress throws, the thread ends and this callback never runs;
                        // listener must be non-null when it is called here.
                        listener.onUploadSuccess(result);
                    }
                });
            }
        }).start();
    }
}
