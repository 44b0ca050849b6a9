// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), which no registry serves: only the
// members this app calls. A video view over a TextureView, played by Android's MediaPlayer.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

/**
 * A video view that builds a new PLMediaPlayer on each setVideoPath, releasing the previous one,
 * hooks Android MediaPlayer's callbacks to the listeners held here, and prepares the stream
 * asynchronously. The TextureView's surface is attached to the player by whichever of the two
 * arrives second: the surface callback or setVideoPath. start and pause also set
 * startWhenPrepared, so the last of them called before preparation ends decides whether playback
 * begins once prepared. The "start-on-prepared" option is read only in setVideoPath, so options
 * must be set before it; listeners are read when each callback fires.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {

    private final TextureView textureView;
    private Surface surface;
    private PLMediaPlayer plPlayer;
    private AVOptions options = new AVOptions();
    private IMediaController mediaController;
    private PLMediaPlayer.OnPreparedListener onPreparedListener;
    private PLMediaPlayer.OnCompletionListener onCompletionListener;
    private PLMediaPlayer.OnErrorListener onErrorListener;
    private PLMediaPlayer.OnInfoListener onInfoListener;
    private boolean startWhenPrepared;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(-1, -1));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (plPlayer != null) {
                    plPlayer.playerSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    /** Kept for the layout; the picture fills the view. */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** Opens the stream and prepares it; it plays on start(), or at once with "start-on-prepared". */
    public void setVideoPath(String path) {
        stopPlayback();
        startWhenPrepared = options.getInteger("start-on-prepared", 1) != 0;
        final PLMediaPlayer pl = new PLMediaPlayer();
        plPlayer = pl;
        MediaPlayer mp = pl.player();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                pl.setPrepared();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(pl);
                }
                if (startWhenPrepared) {
                    pl.start();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(pl);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                return reportError(pl, extra != 0 ? extra : what);
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(pl, what, extra);
            }
        });
        try {
            mp.setDataSource(path);
            if (surface != null) {
                pl.playerSurface(surface);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            reportError(pl, -2);
        }
    }

    private boolean reportError(PLMediaPlayer pl, int code) {
        return onErrorListener != null && onErrorListener.onError(pl, code);
    }

    @Override
    public void start() {
        startWhenPrepared = true;
        if (plPlayer != null) {
            plPlayer.start();
        }
        if (mediaController != null) {
            mediaController.show();
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (plPlayer != null) {
            plPlayer.pause();
        }
    }

    public void stopPlayback() {
        if (plPlayer != null) {
            plPlayer.player().release();
            plPlayer = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return plPlayer != null && plPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return plPlayer == null ? 0 : plPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return plPlayer == null ? 0 : plPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        if (plPlayer != null) {
            plPlayer.seekTo(position);
        }
    }
}
