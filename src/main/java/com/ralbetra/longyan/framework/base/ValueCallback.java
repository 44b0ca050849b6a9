/*
 * Single-method callback that hands one untyped value to its receiver.
 */
package com.ralbetra.longyan.framework.base;

public interface ValueCallback {
    void accept(Object object);
}
