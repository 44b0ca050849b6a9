/*
 * Tests the live-video screen opened from a meeting's 会议直播 menu entry, using Robolectric's
 * MediaPlayer shadow. Each test first calls stream to register a length, and optionally an error,
 * for the address the player will open. It then opens the meeting's menu through MeetingHall. A
 * live room must play and show its three-item agenda with the current item highlighted. A replay
 * must close at its end, and a failed replay must show an ended dialog that closes the screen.
 */
package com.ralbetra.longyan.meeting.live;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.meeting.view.MeetingHall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 会议直播: the room and its agenda come from the stand-in; the stream plays in the player stand-in
 * (Android's MediaPlayer, here Robolectric's, given each stream's length).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoPlayerActivityTest {

    /** The device can play the stream: it lasts this long, or breaks as it starts with this code. */
    private static void stream(String path, int millis, int error) {
        // The second argument is the preparation delay; zero lets the shadow prepare at once.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(millis, 0);
        if (error != 0) {
            // Raises an error 100 ms into playback with what=1 and the given code as extra; a code
            // of 0 schedules no error.
            info.scheduleErrorAtOffset(100, 1, error);
        }
        // The key must equal the full address the app gives the player, so the path is joined to
        // the local host and port.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080" + path), info);
    }

    @Test
    public void liveRoomPlaysWithItsAgenda() {
        // 60 s is long enough that the stream is still playing when polled.
        stream("/live/M2024A.m3u8", 60000, 0);
        Activity live = MeetingHall.menu(MeetingHall.meeting(MeetingHall.main(), "年度工作会议"), "会议直播");
        assertTrue(live instanceof LiveVideoPlayerActivity);
        assertEquals("年度工作会议直播", ((TextView) live.findViewById(R.id.tv_liver_title)).getText().toString());
        // Reads the activity's videoView field directly.
        TestHost.waitFor("the stream", 10000, () -> ((LiveVideoPlayerActivity) live).videoView.isPlaying());

        RecyclerView agenda = (RecyclerView) live.findViewById(R.id.recycleview_getlivedetail);
        // The adapter is set only after the agenda loads, so null is checked before the count.
        TestHost.waitFor("the agenda", 10000, () -> agenda.getAdapter() != null && agenda.getAdapter().getItemCount() == 3);
        assertEquals("年度工作会议", ((TextView) live.findViewById(R.id.tv_getlivedetail_title)).getText().toString());
        TextView now = MeetingHall.reveal(agenda, "年度工作报告");
        // The current agenda item is drawn in this exact ARGB color.
        assertEquals("the item under way is marked", 0xFF0091EA, now.getCurrentTextColor());
    }

    @Test
    public void replayClosesAtItsEnd() {
        // A 2 s recording ends well inside the 15 s wait below.
        stream("/live/M2019B.mp4", 2000, 0);
        Activity replay = MeetingHall.menu(MeetingHall.meeting(MeetingHall.main(), "春季培训会"), "会议直播");
        assertEquals("春季培训会回放", ((TextView) replay.findViewById(R.id.tv_liver_title)).getText().toString());
        // The screen finishes itself when playback completes.
        TestHost.waitFor("the end of the recording", 15000, replay::isFinishing);
    }

    @Test
    public void brokenStreamOfAnEndedLiveSaysItHasEnded() {
        // Same replay, but playback now fails as it starts.
        stream("/live/M2019B.mp4", 2000, -2002);
        Activity replay = MeetingHall.menu(MeetingHall.meeting(MeetingHall.main(), "春季培训会"), "会议直播");
        // Polls until a dialog exists and contains the ended text, since an earlier dialog could
        // also be the latest.
        TestHost.waitFor("the stand-in's answer", 10000, () -> ShadowDialog.getLatestDialog() != null
                && MeetingHall.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该直播已结束") != null);
        Dialog ended = ShadowDialog.getLatestDialog();
        ended.findViewById(R.id.yes).performClick();
        // Confirming the dialog finishes the screen.
        assertTrue(replay.isFinishing());
    }
}
