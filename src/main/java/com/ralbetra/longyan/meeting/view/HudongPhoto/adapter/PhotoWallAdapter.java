/*
 * Drives a RecyclerView of photos with like counts: each row shows a MeetingLikeBean's image, hot
 * count and liked state. Tapping a row's like area animates hearts, marks the bean liked, bumps
 * its count locally and hands the photo id to the PhotoItemListener. The adapter owns one Timer,
 * shared by all rows, that clears the hearts 600 ms after a like, and click-time fields, also
 * shared by all rows, that debounce taps. Recycling clears a row's hearts. After cancelTimer has
 * run, a like tap that reaches timer.schedule throws IllegalStateException, so cancel only once
 * the list is no longer shown.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.meeting.view.HudongPhoto.holder.PhotoViewHolder;
import com.ralbetra.longyan.meeting.view.HudongPhoto.presenter2.PhotoItemListener;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.publictools.utils.imagebrowser.MeetingLikeBean;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PhotoWallAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    private Context context;
    /**
     * Target width in pixels for every photo; it is also written into the image URL suffix and
     * used to scale the photo's height.
     */
    private int itemWidth;
    /**
     * Height of the photo most recently sized by loadPhoto, copied onto the heart overlay; 0 means
     * no photo with known dimensions has been bound yet, so the overlay keeps its layout height.
     */
    private int itemHeight = 0;
    /**
     * One Timer thread for the whole adapter; its tasks run off the main thread.
     */
    private Timer timer;
    private PhotoItemListener callback;
    /**
     * Adapter fields rather than per-row fields, so the 600 ms debounce applies across the whole
     * list, not per photo.
     */
    private long clickTime = 0;
    private long lastClickTime = 0;
    private ArrayList<MeetingLikeBean> likeList;

    public PhotoWallAdapter(Context context, int itemWidth,
                            ArrayList<MeetingLikeBean> likeList, PhotoItemListener callback) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.callback = callback;
        timer = new Timer();
        this.likeList = likeList;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        bindPhoto(holder, position);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        releaseHolder(holder);
    }

    /**
     * Calls the base onViewRecycled() first, then stops and clears any heart animation so a reused row starts
     * empty. A null holder returns right after the base call.
     */
    public void releaseHolder(PhotoViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder == null)
            return;

        holder.heartLayout.clearAnimation();
        holder.heartLayout.release();
        holder.heartLayout.clearHearts();
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int type) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_wall, parent, false);
        return new PhotoViewHolder(holderView);
    }

    public void bindPhoto(final PhotoViewHolder holder, final int positon) {
        // A null list or an out-of-range position returns without touching the holder.
        if (likeList == null || positon >= likeList.size()) {
            return;
        }
        final MeetingLikeBean photoBean = likeList.get(positon);
        holder.likeCountView.setText(String.valueOf(photoBean.getHotCount()));
        String photoUrl = photoBean.getUrl();
        // Splits on literal dots and takes the last piece as the extension: "img/a.jpg" with
        // itemWidth 300 becomes "img/a.jpg!300x1.jpg!"; a URL with no dot is loaded unchanged.
        String[] sp = photoUrl.split("\\.");//根据后缀名分割字符串
        if (sp.length > 1) {//加
            String suffix = sp[sp.length - 1];
            photoUrl = photoUrl + "!" + itemWidth + "x1." + suffix + "!";
        }
        // Load failures are only logged, so the count, icons and listeners below are still set.
        try {
            loadPhoto(photoUrl, holder.photoView, photoBean.getPhotoHeight(), photoBean.getPhotoWidth());
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
        // Relies on loadPhoto having just updated itemHeight, so the heart overlay matches this
        // photo's scaled height; the layout params object is changed in place.
        if (itemHeight != 0) {
            ViewGroup.LayoutParams layoutParams = holder.heartLayout.getLayoutParams();
            layoutParams.height = itemHeight;
        }

        // getAdapterPosition is read at tap time, so the listener gets the row's current position,
        // not the one it was bound at.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onLikesClick(v, holder.getAdapterPosition(),likeList);
            }
        });

        if (likeList.get(positon).isLike()) {
            holder.likeFilledIcon.setVisibility(View.VISIBLE);
            holder.likeOutlineIcon.setVisibility(View.GONE);
        } else {
            holder.likeOutlineIcon.setVisibility(View.VISIBLE);
            holder.likeFilledIcon.setVisibility(View.GONE);
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTime = System.currentTimeMillis();
                // Taps at 1000 ms and 1400 ms: the second is dropped (400 is not over 600); a tap
                // at 1700 ms passes (700) and becomes the new reference.
                if (clickTime - lastClickTime > 600) {
                    lastClickTime = clickTime;
                } else {
                    return;
                }

                // An already liked photo only shows a toast and keeps the filled icon; no listener
                // call is made and the count stays the same.
                if (likeList.get(holder.getAdapterPosition()).isLike()) {
                    ToastHelper.getInstance().showProgress(AppUtils.getResString(R.string.meeting_like_exceed));
                    holder.likeFilledIcon.setVisibility(View.VISIBLE);
                    holder.likeOutlineIcon.setVisibility(View.GONE);
                } else {
                    holder.heartLayout.addHeart(6);
                    holder.likeFilledIcon.setVisibility(View.VISIBLE);
                    holder.likeOutlineIcon.setVisibility(View.GONE);

                    // Clears the hearts 600 ms later on the Timer's thread, not the main thread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                if (holder.heartLayout != null) {
                                    holder.heartLayout.release();
                                    holder.heartLayout.clearHearts();
                                }
                            } catch (Exception e) {
                                Logger.getInstance().logException(e);
                            }
                        }
                    }, 600);
                    // The liked flag is set before the listener is told, then the hot count is
                    // raised and shown locally, e.g. 12 becomes 13 with no server reply needed.
                    likeList.get(holder.getAdapterPosition()).setLike(true);
                    callback.onItemClick(v, photoBean.getId(), holder.getAdapterPosition());
                    likeList.get(holder.getAdapterPosition()).setHotCount(likeList.get(holder.getAdapterPosition()).getHotCount() + 1);
                    holder.likeCountView.setText(String.valueOf(likeList.get(holder.getAdapterPosition()).getHotCount()));
                }
            }
        });
    }

    private void loadPhoto(String url, ImageView target, int photoH, int photoW) {
        // With known dimensions the photo keeps its aspect ratio at itemWidth: width 600 and
        // height 800 with itemWidth 300 give 300 / 600 * 800 = 400. Otherwise the holder's default
        // size is kept and itemHeight is left as it was.
        if (photoH > 0 && photoW > 0) {
            //根据相片的宽高来给定imageview的宽高
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            itemHeight = (int) (itemWidth / (photoW + 0f) * photoH);
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            target.setLayoutParams(layoutParams);
        }
        GlideImageLoader loader = new GlideImageLoader();
        // The adapter's context must be an Activity for this cast.
        loader.displayImage((Activity) context, url, target, R.mipmap.zx_mrt);
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows.
        return likeList != null ? likeList.size() : 0;
    }

    /**
     * Only swaps the list reference; no notify call is made here, so the caller has to refresh the
     * adapter.
     */
    public void setLikeList(ArrayList<MeetingLikeBean> likeList) {
        this.likeList = likeList;
    }

    /**
     * A null timer is skipped; a failure while cancelling is logged, not thrown.
     */
    public void cancelTimer() {
        if (timer != null)
            try {
                timer.cancel();
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
    }
}
