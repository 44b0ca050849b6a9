/*
 * Photo-wall grid that works in one of two modes fixed at construction. Mode 0 shows like counts
 * and a like button. Mode 1 can show a selection mark per photo once select mode is on. Cell
 * width, the URL size suffix and aspect-ratio sizing follow the same steps as NewPhotoWallAdapter.
 * Selection lives in each bean's isChecked and is shown through selectText's enabled flag;
 * setSelectMode clears every isChecked and refreshes rows, and the attach and detach callbacks
 * re-read it as holders scroll. Taps on the photo, like button and check area go to a
 * PhotoActionListener.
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

public class PhotoWallAdapter extends StatefulRecyclerAdapter<PhotoWallImgBean> {
    /**
     * Stored as a double from an int and compared with 0 and 1; any other value hides both likes
     * and selection.
     */
    private double mode;
    /**
     * False until setSelectMode turns it on; it only has an effect in mode 1.
     */
    private boolean selectMode;
    private int itemWidth;
    private WeakReference<Context> contextRef;

    public PhotoWallAdapter(Context context, List<PhotoWallImgBean> items, int mode) {
        super(context, items);
        this.contextRef = new WeakReference<>(context);
        // (1080 - 16) / 2 = 532 px on a 1080px screen; the context must be a BaseActivity for the
        // cast.
        this.itemWidth = ((DeviceUtils.getScreenWidth((BaseActivity) context) - 16) / 2);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<PhotoWallImgBean> onCreateViewHolder(ViewGroup container, int viewType) {

        return new PhotoWallViewHolder(inflateView(R.layout.item_photo_wall_collect_like, container));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-reads visibility and checked state each time a holder comes on screen, so changes
        // from setSelectMode or the listener show without a rebind; any exception from the cast or
        // the lookup is only printed.
        try {
            ((PhotoWallViewHolder) holder).refreshSelection();
            Logger.getInstance().error("11111111===", "+" + holder.getLayoutPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Runs the same refresh on detach; any exception is printed and the detach carries on.
        try {
            ((PhotoWallViewHolder) holder).refreshSelection();
            Logger.getInstance().error("2222222===", "+" + holder.getLayoutPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PhotoWallViewHolder extends BaseViewHolder<PhotoWallImgBean> {
        private View rootView;
        private ImageView image;
        private TextView likeCount;
        private TextView selectText;
        private LinearLayout likeLayout;
        private ImageView likeIcon;
        private LinearLayout checkLayout;
        private HeartLayout heartLayout;
        private RelativeLayout parentLayout;


        public PhotoWallViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            likeCount = (TextView) itemView.findViewById(R.id.tv_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_like);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like_layout);
            selectText = (TextView) itemView.findViewById(R.id.tv_select);
            checkLayout = (LinearLayout) itemView.findViewById(R.id.ll_check);
            heartLayout = (HeartLayout) itemView.findViewById(R.id.item_photo_heart_layout);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.item_photo_parent);
        }

        @Override
        public void bind(final int position, List<PhotoWallImgBean> data) {
            if (data == null || data.size() == 0 || data.get(position) == null) {
                return;
            }
            final PhotoWallImgBean bean = data.get(position);
            // likes are shown in mode 0, selection only in mode 1
            likeLayout.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
            // The mark shows only when select mode is on and the adapter is in mode 1.
            selectText.setVisibility(selectMode && mode == 1 ? View.VISIBLE : View
                    .GONE);
            likeCount.setText(String.valueOf(bean.sumHotPoint));
            likeIcon.setImageResource(bean.isHitLike == 1 ? R.mipmap.publictools_icon_xin01 :
                    R.mipmap.publictools_icon_xin02);
            String picUrl = bean.dfsURL;
            // The type is the text after the last dot anywhere in the URL; a URL without a dot is
            // used unchanged.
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
                    // The heart overlay matches the image height so the animation covers the
                    // photo.
                    heartLayout.getLayoutParams().height = iHeight;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Listeners are set again on each bind and capture this position and bean.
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
                    if (actionListener != null) {
                        // onLikeClick receives the requested state: 0 to unlike a liked photo, 1
                        // to like an unliked one. Liking also plays six hearts, which are cleared
                        // after 800ms.
                        if (bean.isHitLike == 1) {
                            //  原图已点赞
                            actionListener.onLikeClick(position, bean, 0);
                        } else {
                            //  原图未点赞
                            heartLayout.addHeart(6);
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
                            // Reported at once, before the animation ends.
                            actionListener.onLikeClick(position, bean, 1);
                        }
                    }
                }
            });
            // selectText's enabled flag carries the checked state; the check tap below reads it
            // back.
            selectText.setEnabled(bean.isChecked);
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        // Only the current state is reported; the adapter flips neither isChecked
                        // nor the view, so the new state comes from the listener.
                        boolean isChecked = selectText.isEnabled();
                        actionListener.onSelectClick(isChecked, bean, position);
                    }
                }
            });


        }

        /**
         * Re-applies the mark's visibility and checked state without a full rebind; called from
         * the attach and detach callbacks.
         */
        public void refreshSelection() {
            if (selectText != null) {
                selectText.setVisibility(selectMode && mode == 1 ? View.VISIBLE
                        : View.GONE);
                // Reads isChecked from items at the holder's layout position, not from the bound
                // data.
                selectText.setEnabled(items.get(getLayoutPosition()).isChecked);
            }

        }

    }

    /**
     * Returns the height set on the image, or 0 when a photo dimension is not positive and the
     * view keeps its layout size; 532 wide with an 800 x 1200 photo gives 798.
     */
    private int loadImage(final String url, ImageView imageView, int photoHeight, int photoWidth) {
        int iHeight = 0;
        if (photoHeight > 0 && photoWidth > 0) {
            // scale the height to keep the photo's aspect ratio at item width
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            iHeight = (int) (((float) itemWidth / (float) photoWidth * photoHeight));
            lp.width = itemWidth;
            lp.height = iHeight;
            imageView.setLayoutParams(lp);
        }
        // One default image for loading and error; the memory cache is skipped, and the disk cache
        // keeps both source and resized images.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zx_mrt)
                .error(R.mipmap.zx_mrt)
                .skipMemoryCache(true)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(contextRef.get()).asBitmap().load(url).apply(options).into(imageView);
        return iHeight;
    }

    /**
     * Turning select mode on or off always starts with nothing checked.
     */
    public void setSelectMode(boolean selectMode, int page, int pageSize) {
        try {
            if (items != null && items.size() > 0) {
                // Every bean is unchecked before the mode changes, so no earlier selection carries
                // over.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).isChecked = false;
                }
            }
            this.selectMode = selectMode;
            // With 20 items, pageSize 20 calls notifyItemRangeChanged(page, 21), while pageSize 21
            // refreshes every item.
            // Errors are only printed, after the new mode is already set.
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
     * Same range rule as setSelectMode but without touching selection: page 0 with pageSize 10 on
     * 20 items refreshes 11 rows from 0, while a negative page or a pageSize above items.size()
     * refreshes every item.
     */
    public void loadPage(int page, int pageSize) {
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
     * Null until set; each click path checks it before calling.
     */
    private PhotoActionListener actionListener;

    public void setOnPhotoActionListener(PhotoActionListener listener) {
        this.actionListener = listener;
    }

    public interface PhotoActionListener {
        void onItemClick(View view, int position);

        void onLikeClick(int position, PhotoWallImgBean bean, int isHitLike);

        /**
         * isChecked is the state before the tap, read from selectText.
         */
        void onSelectClick(boolean isChecked, PhotoWallImgBean bean, int pos);
    }

}
