/*
 * Unchecked exception carrying a numeric error code alongside its message.
 */
package com.ralbetra.longyan.framework.http;

public class Fault extends RuntimeException {
    public int mErrorCode;

    public Fault(int errorCode, String detailMessage) {
        super(detailMessage);
        mErrorCode = errorCode;
    }

    /**
     * Returns the same value as the public field.
     */
    public int getErrorCode() {
        return mErrorCode;
    }
}
