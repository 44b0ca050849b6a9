// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), which no registry serves: only the
// members this app calls. Plays through Android's MediaPlayer; an error passes on MediaPlayer's
// extra code (its what code when extra is 0).
package com.pili.pldroid.player;

import android.media.MediaPlayer;

public class PLMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;

    /** For the player view of this stand-in. */
    public MediaPlayer player() {
        return player;
    }

    public void setPrepared() {
        prepared = true;
    }

    public void playerSurface(android.view.Surface surface) {
        player.setSurface(surface);
    }

    public void start() {
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void seekTo(long position) {
        if (prepared) {
            player.seekTo((int) position);
        }
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }
}
