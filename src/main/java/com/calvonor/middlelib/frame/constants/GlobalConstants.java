package com.calvonor.middlelib.frame.constants;

import android.os.Environment;

public class GlobalConstants {
    /**
     * Folder for saved pictures, ending in a separator.
     */
    public static String imageDir = Environment.getExternalStorageDirectory().getPath() + "/longyan_picture/";

    /**
     * Picture quality level: 1 and 2 scale images down (see ImageSizeUtils), 0 keeps full size.
     */
    public static int IMAGE_QUALITY = 0;
}
