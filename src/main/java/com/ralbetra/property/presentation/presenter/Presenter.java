/*
 * Generic contract by which a presenter is given, and hands back, the view it reports to.
 */
package com.ralbetra.property.presentation.presenter;

import com.ralbetra.property.presentation.callback.BaseView;

public interface Presenter<T extends BaseView> {

    T getView();
    void setView(T view);
}
