/*
 * Handler for one response code; ErrorCodeInterceptor calls handle() when match() accepts.
 */
package com.ralbetra.burylib.utils;

public interface ErrorCode {
    boolean match(int errCode);

    void handle();
}
