/*
 * Callbacks for a tapped photo, reported by picture id and position, and for tapped likes, passed
 * along with the like entries.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.presenter2;

import android.view.View;

import com.ralbetra.publictools.utils.imagebrowser.MeetingLikeBean;

import java.util.ArrayList;

public interface PhotoItemListener {
    void onItemClick(View view, int pictureId, int position);
    void onLikesClick(View view, int position, ArrayList<MeetingLikeBean> list);
}
