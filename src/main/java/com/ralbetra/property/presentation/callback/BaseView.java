/*
 * Empty marker interface that the view callbacks in this package extend, directly or through
 * LoadingView.
 */
package com.ralbetra.property.presentation.callback;

public interface BaseView {
}
