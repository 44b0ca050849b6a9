/*
 * Shows a grid of image cells from a list of path strings and opens a full-screen preview when a
 * cell is tapped. The constructor installs a GlideImageLoader on the instance returned by
 * ImagePicker.getInstance(), and each holder reads that loader back when it binds. A tap wraps the
 * whole list in ImageItem objects and starts ImagePreviewOnlyActivity at the tapped index.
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

public class FormsImageAdapter extends PlaceholderAdapter {

    private ImagePicker imagePicker = ImagePicker.getInstance();

    private Context mContext;

    /**
     * Package-private; FormsInspectionDetailsAdapter builds one for each answer that has photos,
     * and the context must be an Activity because bindData casts it.
     */
    FormsImageAdapter(Context context, List data) {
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
        // super.createStateHolder returns a holder for the types it handles itself; only when it
        // returns null is an image cell inflated.
        return baseStateViewHolder == null ? new FormsImageViewHolder(inflateView(R.layout.property_item_forms_image, parent))
                : baseStateViewHolder;
    }


    private class FormsImageViewHolder extends BaseViewHolder<String> {

        private ImageView imageView;

        FormsImageViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        @Override
        public void bindData(final int position, final List<String> data) {
            // The default drawable clears any image left from an earlier bind of this recycled
            // holder and stays until the loader replaces it.
            imageView.setImageResource(R.drawable.property_main_fix);

            imagePicker.getImageLoader().displayImage((Activity) mContext, data.get(position), imageView, 60
                    , 60);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<ImageItem> images = new ArrayList<>();

                    // Every path is wrapped, not just the tapped one, so the preview can page
                    // through all of them; each name is the fixed prefix plus the tapped position
                    // and the index, so position 1 and index 2 append "12".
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
                    intent.putExtra("selected_image_position", position);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
