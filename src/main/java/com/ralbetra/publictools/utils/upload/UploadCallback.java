/*
 * Reports one upload: raw server reply on success, path-prefixed message on failure.
 */
package com.ralbetra.publictools.utils.upload;

public interface UploadCallback {
    void getUrlSuccess(String url);

    void getUrlFailed(String errorMessage);
}
