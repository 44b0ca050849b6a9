/*
 * Public-field holder for a list of strings kept in list_unique_value.
 */
package com.ralbetra.property.domain.model;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

import java.util.List;

public class RepairApplyReponse extends BaseBean {
    public List<String> list_unique_value;
}
