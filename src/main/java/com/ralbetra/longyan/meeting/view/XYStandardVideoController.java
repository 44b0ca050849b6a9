package com.ralbetra.longyan.meeting.view;

import android.content.Context;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The playback screen's controller: DKPlayer's standard controller, to which the screen adds its
 * own components.
 */
public class XYStandardVideoController extends StandardVideoController {

    public XYStandardVideoController(Context context) {
        super(context);
    }
}
