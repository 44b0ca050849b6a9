package com.ralbetra.longyan.interactor;

/**
 * Adds start, stop and running-state checks to the inherited load.
 */
public interface TaskInteractor extends LoadInteractor {
    void runTask(Object[] params);

    boolean isRunning();

    void stopTask();
}
