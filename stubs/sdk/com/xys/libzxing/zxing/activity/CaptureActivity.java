// Stand-in for the LibZXing scanner module (com.xys.libzxing), which no registry serves. A camera
// is a device, so this screen only shows the scan frame; a decoded code reaches the app through
// handleDecode (ZXing's Result), as the library hands it on. Only the members the app uses.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.xys.libzxing.zxing.utils.BeepManager;
import com.xys.libzxing.zxing.utils.InactivityTimer;

public class CaptureActivity extends Activity {
    /** The scanner on screen, so that a page can close it; null when none is. */
    public static CaptureActivity instance;
    protected InactivityTimer inactivityTimer;
    protected BeepManager beepManager;
    /** The scan frame, in window coordinates. */
    protected Rect mCropRect = new Rect();
    /** The scan frame view. */
    protected View scanCropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        scanCropView = new View(this);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.GREEN);
        scanCropView.setBackground(frame);
        scanCropView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mCropRect.set(left, top, right, bottom);
            }
        });
        root.addView(scanCropView, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
        setContentView(root);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        initActivity();
    }

    /**
     * Hook for subclasses, run at the end of onCreate.
     */
    protected void initActivity() {
    }

    /**
     * A code was decoded inside the scan frame: its text goes back to the caller as "result".
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        bundle.putString("result", rawResult.getText());
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
