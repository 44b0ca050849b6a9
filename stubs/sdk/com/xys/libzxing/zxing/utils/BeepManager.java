// Stand-in for the LibZXing scanner module (com.xys.libzxing), which no registry serves: the beep
// and vibration after a scan are device output, so this one is silent.
package com.xys.libzxing.zxing.utils;

import android.app.Activity;

public class BeepManager {

    public BeepManager(Activity activity) {
    }

    public void playBeepSoundAndVibrate() {
    }
}
