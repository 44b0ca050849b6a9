/*
 * Same four public fields as BaseDevBean, but the payload is fixed to WaitTodoDetailBean.
 */
package com.ralbetra.newdevelop.bean.base;

import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBean;

public class BaseWaitTodoBean {
    public String message;
    public int code;
    public WaitTodoDetailBean data;
    public boolean ok;

}
