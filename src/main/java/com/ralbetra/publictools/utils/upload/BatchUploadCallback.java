/*
 * Receives per-file and whole-batch results from ImageUploadManager.uploadAll; currentItem counts
 * results so far, not a list index.
 */
package com.ralbetra.publictools.utils.upload;

import java.util.ArrayList;

public interface BatchUploadCallback {
    void onAllFailure(ArrayList<String> failedFiles);

    void onAllSuccess(ArrayList<String> successFiles);

    void onItemFailure(int currentItem, String errorMessage);

    void onItemSuccess(int currentItem, String url);
}
