/*
 * Fetches a URL into a file on a shared background pool and reports to a DownloadCallback through
 * a main-thread Handler. download() picks the target file, which may be a free "name(n).ext" from
 * freeName. It sends a Range header when resuming and accepts only 200 or 206. It then streams the
 * body in 8 KB chunks, posting onLoading after each one. At the end it posts either onSuccess or
 * onError, each followed by onFinished.
 */
package com.ralbetra.publictools.utils.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a URL into a file on a background thread and reports to a DownloadCallback on the
 * main thread.
 */
public class FileDownloader {
    /**
     * The cached pool runs each call on a new or reused thread, so several downloads proceed at
     * once, and no code here cancels one.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param autoResume an existing partial file is continued with a Range request
     * @param autoRename an existing file is kept and the download goes to "name(n).ext" instead
     */
    public static void download(final String url, final String savePath, final boolean autoResume,
                                final boolean autoRename, final DownloadCallback<File> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // With autoRename the chosen file does not exist yet, so done below is 0 and
                    // autoRename overrides autoResume.
                    File file = autoRename ? freeName(new File(savePath)) : new File(savePath);
                    long done = autoResume && file.exists() ? file.length() : 0;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // Example: 1000 bytes already on disk send "bytes=1000-".
                    if (done > 0) {
                        conn.setRequestProperty("Range", "bytes=" + done + "-");
                    }
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                        conn.disconnect();
                        throw new java.io.IOException("HTTP " + code + " for " + url);
                    }
                    // A 200 answer means the whole body is coming despite the Range, so the count
                    // restarts and the stream below opens without append, overwriting the partial
                    // file.
                    if (code == HttpURLConnection.HTTP_OK) {
                        done = 0;
                    }
                    // -1 when the server sends no length.
                    final long total = conn.getContentLength() < 0 ? -1 : done + conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = null;
                    try {
                        // Appends only when continuing after a 206 answer.
                        out = new FileOutputStream(file, done > 0);
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // done keeps changing, so each post captures its own copy; posts on
                            // one Handler run in order, so progress values arrive rising.
                            final long current = done;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onLoading(total, current, false);
                                }
                            });
                        }
                    } finally {
                        // These closes run even when a read or write throws; that exception then
                        // reaches the outer catch and becomes onError.
                        if (out != null) {
                            out.close();
                        }
                        in.close();
                        conn.disconnect();
                    }
                    final File result = file;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                            callback.onFinished();
                        }
                    });
                } catch (final Exception e) {
                    // Any failure, including a status other than 200 or 206, ends as onError(e,
                    // false) followed by onFinished, both on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e, false);
                            callback.onFinished();
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns file itself when it is absent, else the first free "base(i)ext" in the same folder,
     * counting i from 1. Example: with "a.txt" and "a(1).txt" present it returns "a(2).txt";
     * "data" becomes "data(1)"; "a.tar.gz" splits at its last dot into "a.tar(1).gz".
     */
    private static File freeName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        File candidate = file;
        for (int i = 1; candidate.exists(); i++) {
            candidate = new File(file.getParentFile(), base + "(" + i + ")" + ext);
        }
        return candidate;
    }
}
