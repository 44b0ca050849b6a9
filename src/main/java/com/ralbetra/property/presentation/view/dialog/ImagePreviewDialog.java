/*
 * Full-width dialog that pages through images given by URL, starting at a chosen index and showing
 * a counter such as 2/5. Each page is a zoomable PhotoView filled by Glide, and a tap on an image
 * closes the dialog. The dialog listens to its own pager so the counter follows page changes.
 */
package com.ralbetra.property.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbetra.property.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewDialog extends Dialog implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView pointerText;
    /**
     * Holds a private copy of the caller's list; null images leave it empty, and the pager then
     * shows no pages.
     */
    private List<String> imageUrls = new ArrayList<>();
    private int startPosition;

    public ImagePreviewDialog(@NonNull Context context ,List<String> images, int position) {
        super(context, R.style.propertyWyDialogTheme);
        setContentView(R.layout.property_dialog_image_preview);

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        // Both the back key and a touch outside cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (images != null){
            imageUrls.addAll(images);
        }
        startPosition = position;
        // Runs last, because the adapter's page count and the counter read imageUrls and the views
        // exist only after setContentView.
        initViews();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class ImagePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView item = new PhotoView(container.getContext());
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Each page is added at match-parent size so the image fills its page.
            container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(container.getContext())
                    .load((Object) imageUrls.get(position)).into(item);
            // A tap dismisses the whole dialog, not just the current page.
            item.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dismiss();
                }
            });
            return item;
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_image_perview);
        pointerText = (TextView)findViewById(R.id.tv_pointer);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(startPosition);
        // The counter is set directly for the starting page rather than left to the page-change
        // callbacks.
        updateIndicator(startPosition);

    }

    private void updateIndicator(int position) {
        // Integer addition runs before the string join, so position 0 of 3 images reads 1/3.
        pointerText.setText(position + 1 + "/" + imageUrls.size());
    }


}
