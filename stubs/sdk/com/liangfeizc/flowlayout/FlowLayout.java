// Stand-in for FlowLayout (com.liangfeizc.flowlayout), which no registry serves: the app's own flow
// layout (publictools), which lays its children out left to right and starts a new row when one no
// longer fits.
package com.liangfeizc.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.ralbetra.publictools.views.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
