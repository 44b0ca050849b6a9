/*
 * Matches BaseWaitTodoBean field for field, except that the payload is typed WaitTodoDetailBeanV2.
 */
package com.ralbetra.newdevelop.bean.base;

import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBeanV2;

public class BaseWaitTodoBeanV2 {
    public String message;
    public int code;
    public WaitTodoDetailBeanV2 data;
    public boolean ok;

}
