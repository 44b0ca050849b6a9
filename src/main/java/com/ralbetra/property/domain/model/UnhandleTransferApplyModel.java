/*
 * Generic holder whose data_list is a WyListDelegate of T, so one class can wrap lists of any
 * element type.
 */
package com.ralbetra.property.domain.model;

import com.ralbetra.property.data.net.WyListDelegate;
import com.calvonor.middlelib.frame.base.bean.BaseBean;

public class UnhandleTransferApplyModel<T> extends BaseBean{

    public WyListDelegate<T> data_list;

}
