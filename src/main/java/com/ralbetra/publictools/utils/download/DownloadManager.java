/*
 * Runs the queued tasks one at a time: start resets the cursor and the saved count, downloadNext
 * hands the next task to FileDownloader.download, and that task's onFinished callback starts the
 * one after it. When the cursor passes the end, every listener gets onProgress with the saved
 * count and the task total. The task list, cursor and count live in the singleton.
 */
package com.ralbetra.publictools.utils.download;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a batch of pictures into the "longyan_picture" folder of external storage, one after
 * the other; when the batch has ended the listeners hear how many were saved.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final List<DownloadInfo> tasks = new ArrayList<>();
    private final List<DownloadProgressListener> listeners = new ArrayList<>();
    private int next;
    private int saved;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void addListener(DownloadProgressListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadProgressListener listener) {
        listeners.remove(listener);
    }

    /** Drops the tasks of the last batch. */
    public void clear() {
        tasks.clear();
    }

    public void addTask(String url, String fileName, boolean autoResume, boolean autoRename) {
        tasks.add(new DownloadInfo(url, fileName, autoResume, autoRename));
    }

    public int getTaskCount() {
        return tasks.size();
    }

    public DownloadInfo getDownloadInfo(int index) {
        return tasks.get(index);
    }

    /**
     * Tasks are kept after a batch ends, so calling start again without clear runs them again.
     */
    public void start() {
        next = 0;
        saved = 0;
        downloadNext();
    }

    private void downloadNext() {
        if (next >= tasks.size()) {
            // Iterates a copy, so a listener may remove itself inside onProgress.
            for (DownloadProgressListener listener : new ArrayList<>(listeners)) {
                listener.onProgress(saved, tasks.size());
            }
            return;
        }
        // The cursor advances before the download begins, so the next downloadNext call moves on
        // even when this task fails.
        final DownloadInfo info = tasks.get(next++);
        File dir = new File(Environment.getExternalStorageDirectory(), "longyan_picture");
        dir.mkdirs();
        FileDownloader.download(info.getUrl(), new File(dir, info.getFileName()).getAbsolutePath(),
                info.isAutoResume(), info.isAutoRename(), new DownloadCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        info.setSaveFile(result);
                        // Only successes are counted; a failed task still ends in onFinished,
                        // which moves on, so three tasks with one failure report 2 of 3.
                        saved++;
                    }

                    @Override
                    public void onFinished() {
                        downloadNext();
                    }
                });
    }
}
