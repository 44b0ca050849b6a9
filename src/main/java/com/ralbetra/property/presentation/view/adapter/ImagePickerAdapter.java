/*
 * Backs a picture-picking grid that holds a copy of the chosen ImageItems. While fewer than
 * maxCount are chosen, it appends one empty item that is drawn as an add button. Each row forwards
 * clicks on the picture or its delete badge to one OnItemClickListener, passing the row position,
 * or -1 for the add button. getImages returns the list without that trailing placeholder, so
 * setImages followed by getImages gives back the real selection.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbetra.property.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {
    private int maxCount;
    private List<ImageItem> images;
    /**
     * Only stored and returned here; nothing in this adapter reads it.
     */
    private int selectedIndex;
    private boolean hasAddButton;

    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener itemClickListener;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setImages(List<ImageItem> images) {
        // The count check below calls getItemCount, which reads this new list, so the list must be
        // assigned first. With maxCount 9, three images give four rows, the last being the add
        // button; nine images give nine rows and no button.
        this.images = new ArrayList<>(images);
        // 未达到最大数量时，在末尾追加一个空项作为“添加”按钮
        if (getItemCount() < maxCount) {
            this.images.add(new ImageItem());
            hasAddButton = true;
        }else{
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (hasAddButton){
            // Drops the trailing placeholder; when there is no button, the adapter's own list is
            // returned rather than a copy.
            return new ArrayList<>(images.subList(0,images.size()-1));
        }else{
            return images;
        }
    }

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(this.context);
        // maxCount must already be set when this runs, since setImages compares the count against
        // it.
        setImages(images);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.property_item_repair_add_icon, parent,false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bindImage(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private ImageView deleteView;
        private int position;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_sub);
        }

        void bindImage(int position) {
            imageView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            ImageItem item = images.get(position);
            // The add cell reports -1 from both of its views, so listeners must check for -1
            // before indexing the image list; the View argument tells which view was tapped.
            if (hasAddButton && position == getItemCount() - 1){
                imageView.setImageResource(R.drawable.property_selector_image_add);
                // -1 表示点击的是“添加”按钮
                this.position = -1;
                deleteView.setVisibility(View.GONE);
            }else{
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, imageView, 0, 0);
                this.position = position;
                deleteView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null){
                itemClickListener.onItemClick(v,position);
            }
        }
    }
}
