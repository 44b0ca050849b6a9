/*
 * Adds nothing to the parent header; with only a Context constructor it must be created in code,
 * not from XML.
 */
package com.ralbetra.property.presentation.view.weight;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * 下拉刷新头部，沿用 ultra-ptr 的经典样式
 */
public class WyPtrClassicDefaultHeader extends PtrClassicDefaultHeader {

    public WyPtrClassicDefaultHeader(Context context) {
        super(context);
    }
}
