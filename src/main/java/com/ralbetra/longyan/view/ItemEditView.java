package com.ralbetra.longyan.view;

/**
 * Two results shown by an edit screen, title and subtitle, or an error.
 */
public interface ItemEditView {

    void showTitle(String text);

    void showSubtitle(String text);

    void showError(int code, String message);
}
