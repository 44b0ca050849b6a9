/*
 * Response envelope like BaseBean, except that dataMap holds a list of payload items.
 */
package com.ralbetra.efficacy.bean.base;

import java.util.List;

/**
 * @describe 接口返回的基础bean，dataMap是具体的List<泛型bean>
 */

public class BaseListBean<T> {
    public boolean ok;
    public int code;
    public String message;
    public List<T> dataMap;
}
