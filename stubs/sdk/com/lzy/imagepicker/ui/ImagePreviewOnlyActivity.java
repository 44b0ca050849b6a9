// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), which no registry serves: the
// preview shows the picked pictures one at a time, a tap moves to the next.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewOnlyActivity extends Activity {
    protected ArrayList<ImageItem> images;
    protected int current;
    protected ImageView imageView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        current = getIntent().getIntExtra("selected_image_position", 0);
        imageView = new ImageView(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!images.isEmpty()) {
                    current = (current + 1) % images.size();
                    show();
                }
            }
        });
        setContentView(imageView);
        show();
    }

    protected void show() {
        if (current < images.size() && ImagePicker.getInstance().getImageLoader() != null) {
            // Width and height go to the loader as zero, where the library passes the screen's
            // size, so a loader that sizes images by them gets no hint here.
            ImagePicker.getInstance().getImageLoader().displayImagePreview(this, images.get(current).path,
                    imageView, 0, 0);
        }
    }
}
