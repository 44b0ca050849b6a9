package com.ralbetra.longyan.meeting.view;

import android.content.Context;
import android.view.View;

import com.ralbetra.longyan.R;

import xyz.doikki.videocontroller.component.CompleteView;

/**
 * Shown when a recording has ended; its replay button and label are the child R.id.ll_replay.
 */
public class XYVideoCompleteView extends CompleteView {

    public XYVideoCompleteView(Context context) {
        super(context);
        ((View) findViewById(R.id.iv_replay).getParent()).setId(R.id.ll_replay);
    }
}
