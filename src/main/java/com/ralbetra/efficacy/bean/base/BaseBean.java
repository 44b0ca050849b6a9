/*
 * Typed response envelope holding the ok flag, code, message and dataMap payload.
 */
package com.ralbetra.efficacy.bean.base;

/**
 * @describe 接口返回的基础bean，dataMap是具体的泛型bean
 */

public class BaseBean<T> {
    public boolean ok;
    public int code;
    public String message;
    public T dataMap;
}
