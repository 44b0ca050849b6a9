/*
 * ListCallback that also receives an OfficialDetailBean through showOfficialDetail.
 */
package com.ralbetra.newdevelop.callback;

import com.ralbetra.newdevelop.bean.detail.OfficialDetailBean;

public interface OfficialDetailCallback<T extends Object> extends ListCallback<T> {
    void showOfficialDetail(OfficialDetailBean data);
}
