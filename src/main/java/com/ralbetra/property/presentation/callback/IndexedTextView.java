/*
 * Loading view that also receives an item or a text, each keyed by an integer index.
 */
package com.ralbetra.property.presentation.callback;

public interface IndexedTextView extends LoadingView {

    void showItem(int index, Object data);

    void showText(int index, String text);

}
