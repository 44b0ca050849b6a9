/*
 * Lists image URLs as rows as wide as the screen with a fixed height ratio, and opens an image
 * browser at the tapped image. The URL list is copied at creation and replaced by setImageUrls. A
 * tap puts the whole list into a shared cache under a key, then starts the browser with the tapped
 * position.
 */
package com.ralbetra.longyan.information.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.utils.imagebrowser.ViewPagerActivity;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.publictools.utils.WeakReferenceCache;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告详情页，图文混排图片列表数据适配器
 *
 */
public class NoticeImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private int imageWidth;//item图片宽度(和屏幕同等宽度)
    private List<String> imageUrls = new ArrayList<>();

    public NoticeImageAdapter(List<String> imageUrls, Activity activity) {
        this.activity = activity;
        // The screen width is read once here and reused for every row.
        imageWidth = AppUtils.getScreenWidth(activity);
        if (null != imageUrls && imageUrls.size() > 0) {
            this.imageUrls.addAll(imageUrls);
        }
    }

    /**
     * 图片重置
     *
     * @param urls
     */
    public void setImageUrls(List<String> urls) {
        // Null or empty input is ignored, so the list cannot be emptied this way; the caller must
        // notify the adapter.
        if (null != urls && urls.size() > 0) {
            this.imageUrls.clear();
            this.imageUrls.addAll(urls);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contentView = inflater.inflate(R.layout.item_notice_detail_img, parent, false);
        return new ImageViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        final ImageViewHolder holder = (ImageViewHolder) holder0;
        String imgPath = imageUrls.get(position);

        // Uses the adapter position at tap time, which stays right even if rows have shifted since
        // binding.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageBrowser(holder.getAdapterPosition());
            }
        });

        loadImage(holder.image, imgPath);
    }

    /**
     * 加载图片
     *
     * @param view    imageview
     * @param imgPath 图片path
     */
    private void loadImage(ImageView view, String imgPath) {
        if (imageWidth > 0) {//高度为宽度的1.4142857倍
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Height is the width times 1.4142857, truncated; e.g. a width of 1080 gives 1527.
            // With a width of 0 or less, neither the size nor the image is set.
            int imageHeight = (int) (1.4142857F * imageWidth);
            params.width = imageWidth;
            params.height = imageHeight;
            view.setLayoutParams(params);

            new GlideImageLoader().displayImage(activity, imgPath, view, R.mipmap.zx_mrt);
        }
    }


    @Override
    public int getItemCount() {
        return (imageUrls == null) ? 0 : imageUrls.size();
    }

    /**
     * 打开图片浏览页
     */
    private void openImageBrowser(int position) {
        // The list travels through the cache under a key rather than in the Intent, and the flags
        // and position travel in the Bundle.
        WeakReferenceCache.getInstance().put("pic_notice_detail", imageUrls);
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isnative", true);
        bundle.putBoolean("isNotice", true);
        bundle.putInt("position", position);//所点击的图片位置
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        private ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_notice_detail_img);
        }
    }

}
