/*
 * Plain holder that pairs a title and an int type tag with an untyped data object.
 */
package com.ralbetra.newdevelop.bean;

public class BeanWrapper {
    public String title;
    public Object data;
    public int type;
}
