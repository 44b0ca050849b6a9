/*
 * Request-and-cancel contract extended with a flag saying whether selection is allowed.
 */
package com.ralbetra.longyan.presenter;

import com.ralbetra.longyan.presenter.base.UserInfoContract;

public interface SelectablePresenter extends UserInfoContract {
    boolean isSelectable();
}
