package com.ralbetra.longyan.meeting.view;

import android.content.Context;

import com.ralbetra.longyan.R;

import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The player's title bar (shown in full screen), whose clock can be hidden and which can take the
 * player out of full screen.
 */
public class XYVideoTitleView extends TitleView {
    private ControlWrapper controlWrapper;

    public XYVideoTitleView(Context context) {
        super(context);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        super.attach(controlWrapper);
        this.controlWrapper = controlWrapper;
    }

    public void setSysTimeVisible(int visibility) {
        findViewById(R.id.sys_time).setVisibility(visibility);
    }

    public void exitFullScreen() {
        if (controlWrapper != null && controlWrapper.isFullScreen()) {
            controlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
        }
    }
}
