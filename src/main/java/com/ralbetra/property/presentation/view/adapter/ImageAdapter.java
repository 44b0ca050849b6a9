/*
 * Shows image paths as grid cells and opens ImagePreviewOnlyActivity on tap, the same way
 * FormsImageAdapter does, but inflates property_item_image. The constructor installs a
 * GlideImageLoader on the instance returned by ImagePicker.getInstance(), and each holder fetches
 * the loader from there when it binds. RepairApplyAdapter creates one for scene photos and one for
 * finishing photos.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbetra.property.presentation.app.GlideImageLoader;
import com.ralbetra.property.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewOnlyActivity;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends PlaceholderAdapter {

    private ImagePicker imagePicker = ImagePicker.getInstance();

    private Context mContext;

    /**
     * Package-private; the context must be an Activity, because bindData casts it before passing
     * it to the loader.
     */
    ImageAdapter(Context context, List data) {
        super(context, data);
        this.mContext = context;
        imagePicker.setImageLoader(new GlideImageLoader());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStateHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createStateHolder(ViewGroup parent, int placeholderType) {
        BaseViewHolder baseStateViewHolder = super.createStateHolder(parent, placeholderType);
        // Only when the base class returns no placeholder holder is an image cell inflated.
        return baseStateViewHolder == null ? new ImageViewHolder(inflateView(R.layout.property_item_image, parent))
                : baseStateViewHolder;
    }


    private class ImageViewHolder extends BaseViewHolder<String> {

        private ImageView imageView;

        ImageViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        @Override
        public void bindData(final int position, final List<String> data) {
            // The default drawable clears a recycled cell's old image and stays until the loader
            // replaces it.
            imageView.setImageResource(R.drawable.property_main_fix);

            // Passes 60 and 60 as the width and height arguments; the cast throws
            // ClassCastException for any context that is not an Activity.
            imagePicker.getImageLoader().displayImage((Activity) mContext, data.get(position), imageView, 60
                    , 60);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<ImageItem> images = new ArrayList<>();

                    // Every path becomes an ImageItem so the preview can page through all of them;
                    // each name is the prefix plus the tapped position and the index, and size is
                    // always 1000.
                    for (int i = 0; i < data.size(); i++) {
                        ImageItem item = new ImageItem();
                        item.path = data.get(i);
                        item.name = "apic15734" + position + i;
                        item.size = 1000;
                        images.add(item);
                    }

                    // startActivity
                    Intent intent = new Intent(mContext, ImagePreviewOnlyActivity.class);
                    intent.putExtra("extra_image_items", images);
                    intent.putExtra("extra_from_items", true);
                    // The preview opens at the tapped index, which lines up with the order of the
                    // list built above.
                    intent.putExtra("selected_image_position", position);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
