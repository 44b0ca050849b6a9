// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), which no registry serves: only the
// members this app calls. A control bar that a player view drives.
package com.pili.pldroid.player;

public interface IMediaController {
    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void hide();

    interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);
    }
}
