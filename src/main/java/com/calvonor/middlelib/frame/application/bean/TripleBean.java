/*
 * Holds three string values in public fields, each null until assigned.
 */
package com.calvonor.middlelib.frame.application.bean;

// 保存三个字符串值的通用 Bean
public class TripleBean {

    public String first;

    public String second;

    public String third;

}
