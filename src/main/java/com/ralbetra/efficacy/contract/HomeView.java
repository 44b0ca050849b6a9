/*
 * Callbacks through which the home screen is told that its module list loaded, came back empty, or
 * failed with a message and code.
 */
package com.ralbetra.efficacy.contract;

import com.ralbetra.efficacy.bean.EffHomeBean;
import com.ralbetra.efficacy.base.ViewMarker;

import java.util.List;

public interface HomeView extends ViewMarker {
    void showEmpty();
    void showData(List<EffHomeBean> modules);
    void showError(String errMsg, String errCode);
}
