package com.ralbetra.longyan.meeting.live.view;

/**
 * The admire gauge of the live screen: full at first, each admire lowers it by a step, and while
 * started it fills up again slowly and its wave moves.
 */
public class WaveViewController {
    private static final float STEP = 0.1F;
    private static final float REFILL = 0.005F;
    private static final long FRAME_MS = 50;

    private final WaveView waveView;
    private float progress = 1.0F;
    private float phase;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            phase += 0.2F;
            waveView.setPhase(phase);
            setProgress(progress + REFILL);
            waveView.postDelayed(this, FRAME_MS);
        }
    };

    public WaveViewController(WaveView waveView) {
        this.waveView = waveView;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0F, Math.min(1F, progress));
        waveView.setProgress(this.progress);
    }

    /** Sets the level kept from before a pause. */
    public void restoreProgress(float progress) {
        setProgress(progress);
    }

    public void decreaseProgress() {
        setProgress(progress - STEP);
    }

    public void setAmplitude(float amplitude) {
        waveView.setAmplitude(amplitude);
    }

    public void start() {
        if (!running) {
            running = true;
            waveView.post(frame);
        }
    }

    public void stop() {
        running = false;
        waveView.removeCallbacks(frame);
    }
}
