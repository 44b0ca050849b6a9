package com.ralbetra.longyan.interactor;

/**
 * Adds login, captcha loading and a stored-token check to the inherited load.
 */
public interface TaskInteractor extends LoadInteractor {
    void runTask(Object[] params);

    boolean hasToken();

    void loadCaptcha();
}
