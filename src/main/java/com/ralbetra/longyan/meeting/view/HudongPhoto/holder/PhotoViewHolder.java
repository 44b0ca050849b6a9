/*
 * Holds one photo-wall row's views, looked up once by id. The constructor gives the photo a
 * default size from the screen width so that two rows fit side by side before the adapter rescales
 * a photo whose dimensions are known.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.holder;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.utils.animation.heartanimation.HeartLayout;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout parentLayout;
    public ImageView photoView;
    public ImageView likeOutlineIcon;
    public ImageView likeFilledIcon;
    public TextView likeCountView;
    public HeartLayout heartLayout;
    public Resources resources;
    public LinearLayout likeLayout;

    public PhotoViewHolder(View view) {
        super(view);
        parentLayout = (RelativeLayout) view.findViewById(R.id.item_photo_parent);
        photoView = (ImageView) view.findViewById(R.id.item_photo_wall_img);
        likeOutlineIcon = (ImageView) view.findViewById(R.id.iv_photo_like1);
        likeFilledIcon = (ImageView) view.findViewById(R.id.iv_photo_like2);
        likeCountView = (TextView) view.findViewById(R.id.item_photo_wall_tv_zan);
        heartLayout = (HeartLayout) view.findViewById(R.id.item_photo_heart_layout);
        likeLayout = (LinearLayout)view.findViewById(R.id.ll_photo_like);
        // The view's context must be an Activity to read the display width.
        int scrW = ((Activity) photoView.getContext()).getWindowManager().getDefaultDisplay().getWidth();//布局  现在先规定 每列宽高
        ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
        // On a 1080-pixel-wide screen this gives (1080 - 25) / 2 = 527 pixels in integer division,
        // with the maximum height set to 527 * 5 = 2635 so a very tall photo is capped.
        layoutParams.width = (scrW - 25) / 2;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        photoView.setLayoutParams(layoutParams);
        photoView.setMaxWidth((scrW - 25) / 2);
        photoView.setMaxHeight((scrW - 25) / 2 * 5);//防止相片过长 太奇怪

        // Cached for callers that need resource lookups.
        resources = view.getContext().getResources();
    }
}
