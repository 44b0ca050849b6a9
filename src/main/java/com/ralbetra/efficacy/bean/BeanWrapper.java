/*
 * Pairs an integer item type with an untyped data payload.
 */
package com.ralbetra.efficacy.bean;

public class BeanWrapper {
    int itemType;
    Object data;
}
