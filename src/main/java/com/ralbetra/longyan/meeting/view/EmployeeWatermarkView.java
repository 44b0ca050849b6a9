/*
 * Provides a text view that a DKPlayer controller can hold as a component, showing the employee id
 * given to the constructor as faint, centred text. Every IControlComponent callback is empty and
 * getView returns the view itself. The text therefore stays as it is through any change of play
 * state, player state, lock or visibility.
 */
package com.ralbetra.longyan.meeting.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * The viewer's employee number laid faintly over the video, whatever the player's state.
 */
public class EmployeeWatermarkView extends TextView implements IControlComponent {

    public EmployeeWatermarkView(Context context, String employeeId) {
        super(context);
        setText(employeeId);
        // White at alpha 80 of 255, about 31 percent opacity.
        setTextColor(Color.argb(80, 255, 255, 255));
        setTextSize(18);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        // The component is added as itself. attach keeps no ControlWrapper, so this view cannot
        // act on the player.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
