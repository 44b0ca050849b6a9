/*
 * Pairs an int view type with an untyped data object, both public fields.
 */
package com.calvonor.middlelib.frame.base;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

public class BeanWrapper extends BaseBean {
	public int    viewType;
	public Object data;
}
