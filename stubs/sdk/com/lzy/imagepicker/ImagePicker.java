// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), which no registry serves: only
// the members this app calls.
package com.lzy.imagepicker;

public class ImagePicker {
    private static ImagePicker instance;
    private int selectLimit = 1;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /**
     * Most images one pick may return.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
