package com.ralbetra.longyan.callback;

/**
 * Told once a started task has opened its screen, whichever way it went.
 */
public interface TaskCallback {

    void onTaskFinished();
}
