package com.ralbetra.publictools.utils.download;

/**
 * Told when a batch of DownloadManager ends: how many files were saved, of how many.
 */
public interface DownloadProgressListener {
    void onProgress(int downloadedCount, int totalCount);
}
