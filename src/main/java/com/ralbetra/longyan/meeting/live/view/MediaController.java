/*
 * Drives a control bar over a player from the pldroid library through the IMediaController
 * contract. The player hands itself in with setMediaPlayer; show() makes the bar visible and posts
 * two callbacks, and hide() cancels both. The tick callback refreshes the seek bar and time labels
 * every second while the bar is visible, and autoHide removes the bar a fixed time after the last
 * show(). Touching the play button or releasing the seek bar calls show() again, which restarts
 * that countdown. All callbacks run on the view's own message queue.
 */
package com.ralbetra.longyan.meeting.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.ralbetra.longyan.R;

import java.util.Locale;

/**
 * The player's control bar (layout children: play button, seek bar, current and total time). It
 * shows for a few seconds after a touch and follows the playing position meanwhile.
 */
public class MediaController extends RelativeLayout implements IMediaController {
    /**
     * Time the bar stays up after the last show(), in milliseconds.
     */
    private static final long SHOW_MS = 3000;
    private static final long TICK_MS = 1000;

    private MediaPlayerControl player;
    private ImageView playButton;
    private SeekBar progressBar;
    private TextView currentTime;
    private TextView totalTime;

    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Reschedules itself only while the bar is visible, so once hide() sets GONE a running chain
     * stops on its own; hide() also removes any pending tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (getVisibility() == VISIBLE) {
                postDelayed(this, TICK_MS);
            }
        }
    };

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any of these children may be missing from the layout, and each later use checks for
        // null.
        playButton = (ImageView) findViewById(R.id.mediacontroller_play_pause);
        progressBar = (SeekBar) findViewById(R.id.mediacontroller_progress);
        currentTime = (TextView) findViewById(R.id.mediacontroller_time_current);
        totalTime = (TextView) findViewById(R.id.mediacontroller_time_total);
        if (playButton != null) {
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pausing refreshes the button inside pause(). After start(), refreshState()
                    // marks the button as playing only if the player already reports it.
                    if (isPlaying()) {
                        pause();
                    } else if (player != null) {
                        player.start();
                        refreshState();
                    }
                    // Either branch restarts the countdown, so the bar does not vanish right after
                    // the tap.
                    show();
                }
            });
        }
        if (progressBar != null) {
            // The bar works in thousandths of the duration. For example, with a duration of 120000
            // ms and a value of 250, the player seeks to 30000 ms.
            progressBar.setMax(1000);
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    if (fromUser && player != null) {
                        // Only user drags seek. Progress set by updateProgress arrives with
                        // fromUser false, so it does not feed back into the player.
                        player.seekTo(player.getDuration() * value / 1000);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops auto-hide while the thumb is held, so a long drag keeps the bar;
                    // onStopTrackingTouch restarts it through show().
                    removeCallbacks(autoHide);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    show();
                }
            });
        }
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        refreshState();
        // Removing before posting keeps a single tick chain; otherwise repeated show() calls would
        // stack chains that each reschedule every second.
        removeCallbacks(tick);
        post(tick);
        // Restarts the countdown from now, dropping any earlier one.
        removeCallbacks(autoHide);
        postDelayed(autoHide, SHOW_MS);
    }

    @Override
    public void hide() {
        removeCallbacks(autoHide);
        removeCallbacks(tick);
        setVisibility(GONE);
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
        refreshState();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Shows the play button in the player's state. */
    public void refreshState() {
        if (playButton != null) {
            // Selected stands for playing here.
            playButton.setSelected(isPlaying());
        }
    }

    /** After the end of a recording: shows play again. */
    public void resetPlayButton() {
        if (playButton != null) {
            playButton.setSelected(false);
        }
    }

    /**
     * Both accessors return 0 while no player is attached.
     */
    public long getCurrentPlayPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getTotalDuration() {
        return player == null ? 0 : player.getDuration();
    }

    private void updateProgress() {
        long duration = getTotalDuration();
        long position = getCurrentPlayPosition();
        // Skips the seek bar while the duration is 0, which avoids a division by zero. For
        // example, position 45000 of 180000 ms gives 250 of 1000.
        if (progressBar != null && duration > 0) {
            progressBar.setProgress((int) (1000 * position / duration));
        }
        if (currentTime != null) {
            currentTime.setText(formatTime(position));
        }
        if (totalTime != null) {
            totalTime.setText(formatTime(duration));
        }
    }

    private static String formatTime(long ms) {
        // Shows minutes, never hours. For example, 3725000 ms is 3725 s and shows as 62:05, so
        // minutes can exceed two digits.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
