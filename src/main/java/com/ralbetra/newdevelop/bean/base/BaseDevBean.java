/*
 * Holds a message, code, success flag and a payload of any type T.
 */
package com.ralbetra.newdevelop.bean.base;

import java.io.Serializable;

public class BaseDevBean<T> implements Serializable{

    public String message;
    public int code;
    public T data;
    public boolean ok;


}
