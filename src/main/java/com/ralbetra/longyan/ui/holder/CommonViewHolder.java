package com.ralbetra.longyan.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Generic holder that caches child views by id. It serves RecyclerView directly and
 * convertView-style adapters through obtain.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {


    private SparseArray<View> viewCache;
    private View rootView;
    private Context context;
    private int layoutId;
    private int viewType;

    public CommonViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        viewCache = new SparseArray<>();
        // Storing this holder in the root's tag is what lets obtain recover it from a recycled
        // convertView.
        this.rootView.setTag(this);

    }

    public CommonViewHolder(Context context, View rootView, ViewGroup parent, int viewType) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        this.viewType = viewType;
        viewCache = new SparseArray<>();
        this.rootView.setTag(this);
    }

    /**
     * Inflates and wraps a new holder when convertView is null, otherwise reuses the holder kept
     * in its tag. convertView must have been created here, or the cast fails.
     */
    public static CommonViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int viewType) {

        CommonViewHolder holder;

        if (convertView == null) {
            View rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new CommonViewHolder(context, rootView, parent, viewType);
            // layoutId is recorded only for newly inflated holders. A reused holder keeps the id
            // it was created with, and the layoutId argument is not compared against it.
            holder.layoutId = layoutId;

        } else {
            holder = (CommonViewHolder) convertView.getTag();
            // Only viewType is refreshed when a holder is reused.
            holder.viewType = viewType;
        }

        return holder;

    }

    /**
     * Looks for the child view with the given id. If this view has the given
     * id, return this view.
     * 通过viewId获取控件
     *
     * @param viewId The id to search for.
     * @return The view that has the given id in the hierarchy or null
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // findViewById runs once per id while its result is non-null. A null result is stored, but
        // get returns null for it, so the lookup repeats on every call.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        // Unchecked cast: a wrong T shows up as ClassCastException at the caller's assignment.
        return (T) view;
    }


    public View getRootView() {
        return rootView;
    }

    // <editor-fold desc=" 常用的简便方法 ">

    /**
     * 用法: .setText(viewId, text)
     */

    public CommonViewHolder setText(int viewId, CharSequence value) {
        // Like every setter below, this throws NullPointerException when viewId is absent from the
        // hierarchy, and returns this so calls can be chained.
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }


    public CommonViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public CommonViewHolder setBackgroundResource(int viewId, int resid) {
        View view = findView(viewId);
        view.setBackgroundResource(resid);
        return this;
    }

    /**
     * Will set the text color of a TextView.
     *
     * @param viewId    The view id.
     * @param textColor The text color (not a resource id).
     * @return self
     */
    public CommonViewHolder setTextColor(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public CommonViewHolder setTextColorFromRes(int viewId, int textColorId) {
        TextView view = findView(viewId);
        // context is set only by the four-argument constructor, so the view's own context is
        // used here.
        view.setTextColor(view.getContext().getResources().getColor(textColorId));
        return this;
    }

    public CommonViewHolder setEnabled(int viewId, boolean value) {
        View view = findView(viewId);
        view.setEnabled(value);
        return this;
    }

    /**
     * Equivalent to calling View.setAlpha or setting up an {@link AlphaAnimation}
     * that holds the given alpha.
     *
     * @param viewId The view id.
     * @param value  The alpha value of the view.
     * @return self
     */
    @SuppressLint("NewApi")
    public CommonViewHolder setAlpha(int viewId, float value) {
        // On API 11 and above alpha is set directly. Below that, a zero-length animation kept with
        // fillAfter shows the same alpha without changing the view's property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            findView(viewId).startAnimation(alpha);
        }
        return this;
    }

    /**
     * 方便快捷的设置控件的可见与不可见,不想用每次都调用
     *
     * @param viewId    The view id.
     * @param isVisible true为显示,false为隐藏
     * @return self
     */
    public CommonViewHolder setVisible(int viewId, boolean isVisible) {
        View view = findView(viewId);
        // Hiding uses GONE, so the view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder addLinks(int viewId) {
        TextView view = findView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Will set the typeface and enable subpixel text rendering.
     *
     * @param typeface The new typeface.
     * @param viewIds  View id.
     * @return self
     */
    public CommonViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
            // OR-ing keeps the existing paint flags and only adds subpixel rendering.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public CommonViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    public CommonViewHolder setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar view = findView(viewId);
        // Max is set before progress so that a progress above the old max is not clamped to it.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }


    public CommonViewHolder setMax(int viewId, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    public CommonViewHolder setRating(int viewId, float rating) {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    public CommonViewHolder setRatingWithMax(int viewId, float rating, int max) {
        RatingBar view = findView(viewId);
        // Max is applied before the rating, in the same order as setProgressWithMax.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * Will set the tag of a view.
     *
     * @param viewId The view id.
     * @param tag    The tag;
     * @return self
     */
    public CommonViewHolder setTag(int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * Will set the tag of a view.
     *
     * @param viewId The view id.
     * @param key    The key of tag;
     * @param tag    The tag;
     * @return self
     */
    public CommonViewHolder setTagForKey(int viewId, int key, Object tag) {
        View view = findView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public CommonViewHolder setChecked(int viewId, boolean checked) {
        // Throws ClassCastException if the view does not implement Checkable.
        Checkable view = (Checkable) findView(viewId);
        view.setChecked(checked);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        findView(viewId).setOnTouchListener(listener);
        return this;
    }

    public CommonViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        findView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getLayoutId() {
        return layoutId;
    }

    // </editor-fold>
}
