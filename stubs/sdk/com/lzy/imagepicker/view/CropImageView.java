// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), which no registry serves: only
// the crop frame styles.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
