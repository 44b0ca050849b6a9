// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), which no registry serves: the
// preview of the picked pictures, where a long press deletes the shown one. Leaving returns the
// remaining list as the library does: result code 1005 with it in "extra_image_items".
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ImagePreviewDelActivity extends ImagePreviewOnlyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (current < images.size()) {
                    images.remove(current);
                    current = images.isEmpty() ? 0 : current % images.size();
                    show();
                }
                return true;
            }
        });
    }

    @Override
    public void finish() {
        setResult(1005, new Intent().putExtra("extra_image_items", images));
        super.finish();
    }
}
