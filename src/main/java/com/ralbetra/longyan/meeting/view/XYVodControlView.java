package com.ralbetra.longyan.meeting.view;

import android.content.Context;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * The recording's control bar (play, position, total time, full screen).
 */
public class XYVodControlView extends VodControlView {

    public XYVodControlView(Context context) {
        super(context);
    }
}
