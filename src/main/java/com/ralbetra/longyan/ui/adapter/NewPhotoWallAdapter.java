/*
 * Lays out a two-column photo wall with like counts and a like button, and hands taps to a
 * NewPhotoActionListener. The constructor fixes each cell's width from the screen width. bind
 * appends a size suffix to the photo URL, and loadImage sizes the image and its heart overlay to
 * the photo's aspect ratio before loading it with Glide. A like tap on a photo not yet liked plays
 * a short heart animation, and the tap reports the requested like state through the listener.
 * loadPage refreshes either a range of rows or the whole list.
 */
package com.ralbetra.longyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.photowall.PhotoWallImgBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ThrottledClickListener;
import com.ralbetra.publictools.utils.animation.heartanimation.HeartLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewPhotoWallAdapter extends StatefulRecyclerAdapter<PhotoWallImgBean> {
    /**
     * Held weakly so the adapter does not keep the context alive; Glide is given whatever it still
     * refers to.
     */
    private WeakReference<Context> contextRef;
    private int itemWidth;

    public NewPhotoWallAdapter(Context context, List items) {
        super(context, items);
        this.contextRef = new WeakReference<>(context);
        // Half the screen width after 16px of gaps: a 1080px screen gives (1080 - 16) / 2 = 532.
        // The cast requires the context to be a BaseActivity.
        this.itemWidth = ((DeviceUtils.getScreenWidth((BaseActivity) context) - 16) / 2);
    }

    @Override
    public BaseViewHolder<PhotoWallImgBean> onCreateViewHolder(ViewGroup container, int viewType) {
        Logger.getInstance().info("PhotoWallNewAdapter", "11111");
        return new NewPhotoWallViewHolder(inflateView(R.layout.item_new_photo_wall, container));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * A null page or pageSize fails on unboxing inside the try and is only printed. pageSize up to
     * items.size() calls notifyItemRangeChanged(page, pageSize + 1); anything else refreshes
     * every item.
     */
    public void loadPage(Integer page, Integer pageSize) {
        try {
            if (page >= 0 && pageSize < (items.size() + 1)) {
                this.notifyItemRangeChanged(page, pageSize + 1);
            } else {
                this.notifyItemRangeChanged(0, items.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the height given to the image, or 0 when either photo dimension is not positive, in
     * which case the view keeps its current layout size.
     */
    private int loadImage(final String url, ImageView imageView, int photoHeight, int photoWidth) {
        int iHeight = 0;
        if (photoHeight > 0 && photoWidth > 0) {
            // scale the height to keep the photo's aspect ratio at item width
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // With itemWidth 532 and an 800 x 1200 photo, 532 / 800 * 1200 = 798 px high.
            iHeight = (int) (((float) itemWidth / (float) photoWidth * photoHeight));
            lp.width = itemWidth;
            lp.height = iHeight;
            imageView.setLayoutParams(lp);
        }
        // The memory cache is skipped while the disk cache keeps both source and transformed
        // images; one default image shows while loading and on error.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zx_mrt)
                .error(R.mipmap.zx_mrt)
                .skipMemoryCache(true)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // asBitmap decodes a still bitmap, so an animated source shows as a single frame.
        Glide.with(contextRef.get()).asBitmap().load(url).apply(options).into(imageView);
        return iHeight;
    }

    private class NewPhotoWallViewHolder extends BaseViewHolder<PhotoWallImgBean> {
        private View rootView;
        private ImageView image;
        private TextView likeCount;
        private LinearLayout likeLayout;
        private ImageView likeIcon;
        private HeartLayout heartLayout;
        private RelativeLayout parentLayout;

        public NewPhotoWallViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            likeCount = (TextView) itemView.findViewById(R.id.tv_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_like);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_photo_like);
            heartLayout = (HeartLayout) itemView.findViewById(R.id.item_photo_heart_layout);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.item_photo_parent);
        }

        @Override
        public void bind(final int position, List<PhotoWallImgBean> data) {
            // Empty or null data, or a null entry, leaves the holder as last bound.
            if (data == null || data.size() == 0 || data.get(position) == null) {
                return;
            }
            final PhotoWallImgBean bean = data.get(position);
            likeCount.setText(String.valueOf(bean.sumHotPoint));
            // isHitLike 1 shows the liked heart; any other value shows the unliked one.
            likeIcon.setImageResource(bean.isHitLike == 1 ? R.mipmap.publictools_icon_xin01 :
                    R.mipmap.publictools_icon_xin02);
            String picUrl = bean.dfsURL;
            // The split sees every dot in the URL, so type is whatever follows the last dot
            // anywhere in it; a URL with no dot is loaded unchanged.
            String[] temp = picUrl.split("\\.");
            if (temp.length > 1) {
                // append a size suffix matching the item width
                String type = temp[temp.length - 1];
                // "p/a.jpg" with itemWidth 532 becomes "p/a.jpg!532x1.jpg!".
                picUrl = picUrl + "!" + itemWidth + "x1." + type + "!";
            }
            try {
                int iHeight = loadImage(picUrl, image, bean.photoHeight, bean.photoWidth);
                if (iHeight != 0) {
                    // The heart overlay is made as tall as the image so the animation covers it;
                    // when the height is 0 the overlay keeps its size.
                    heartLayout.getLayoutParams().height = iHeight;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Listeners are replaced on every bind and capture this position and bean, so clicks
            // report the values from the latest bind.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onItemClick(view, position);
                    }
                }
            });

            likeIcon.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // With no listener set, a like tap does nothing, not even the animation.
                    if (actionListener != null) {
                        // The third argument to onLikeClick is the requested state: 0 to unlike a
                        // liked photo, 1 to like an unliked one.
                        if (bean.isHitLike == 1) {
                            //  原图已点赞
                            actionListener.onLikeClick(position, bean, 0);
                        } else {
                            //  原图未点赞
                            heartLayout.addHeart(6);
                            // After 800ms the hearts and animation are cleared; an exception there
                            // is only logged.
                            likeIcon.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (heartLayout != null) {
                                            heartLayout.clearAnimation();
                                            heartLayout.release();
                                            heartLayout.clearHearts();
                                        }
                                    } catch (Exception e) {
                                        Logger.getInstance().error("PhotoWallNewAdapter", e
                                                .getMessage());
                                    }
                                }
                            }, 800);
                            // The listener is told at once, without waiting for the animation to
                            // finish.
                            actionListener.onLikeClick(position, bean, 1);
                        }
                    }
                }
            });
        }
    }


    /**
     * Null until setOnPhotoActionListener is called; every click path checks it first.
     */
    private NewPhotoActionListener actionListener;

    public void setOnPhotoActionListener(NewPhotoActionListener listener) {
        this.actionListener = listener;
    }

    public interface NewPhotoActionListener {
        void onItemClick(View view, int position);

        /**
         * isHitLike is the like state the tap asks for, not the photo's current state.
         */
        void onLikeClick(int position, PhotoWallImgBean bean, int isHitLike);
    }


}
