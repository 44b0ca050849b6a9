/*
 * Plain ProgressBar with only a Context constructor, so it is created in code, not inflated from
 * XML.
 */
package com.ralbetra.property.presentation.view.weight;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中的转圈视图
 */
public class LoadingDialog extends ProgressBar {

    public LoadingDialog(Context context) {
        super(context);
    }
}
