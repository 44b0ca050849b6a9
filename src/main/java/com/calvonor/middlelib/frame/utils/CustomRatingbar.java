/*
 * Star-rating view: a horizontal row of ImageViews built once from XML attributes, holding a
 * rating from 0 to starNumber. starViews keeps a placeholder ImageView at index 0 so that each
 * star's list index equals its tag and its rank. Touch events on the row, clicks on a single star
 * and setStarRating all go through updateStars, which repaints the stars, stores the clamped
 * rating and notifies the listener. setClickable installs or removes the touch and click listeners
 * together.
 */
package com.calvonor.middlelib.frame.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralbetra.middlelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的ratingbar
 * 可以设置星级数，星星选中的图片，默认的图片，星级宽高等
 */
public class CustomRatingbar extends LinearLayout {

	/**
	 * 星级
	 */
	private List<ImageView> starViews = new ArrayList<>();

	/**
	 * 评分结果回调
	 *
	 */
	public interface OnRatingBarChangeListener {
		void onRatingChanged(int rating);
	}

	/**
	 * 最大星数
	 */
	private static final int MAX_STARS = 10;

	/**
	 * 当选中某一星时用到的Drawable
	 */
	private Drawable starSelectDrawable = getResources().getDrawable(R.mipmap.icon_gray_star);

	/**
	 * 默认星级图片
	 */
	private Drawable starUnSelectDrawable = getResources().getDrawable(R.mipmap.icon_yellow_star);

	private float starImageWidth;
	private float starImageHeight;
	private float starImagePadding;
	private float starImageMargin;

	/**
	 * 点击部分的回调接口
	 */
	private OnRatingBarChangeListener ratingListener;

	/**
	 * After initAttributes, starViews holds starNumber + 1 entries. updateStars reads indexes
	 * 1..starNumber, so setStarNumber keeps starNumber within the count built.
	 */
	private int starNumber = 5;
	private int rating;
	private boolean clickable = true;

	/**
	 * 在星上滑动的回调
	 */
	private OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			float x = event.getX();
			// Each star owns an equal slice of the measured width; with 500 pixels and 5 stars, a
			// slice is 100 pixels.
			float averageWidth = getMeasuredWidth() * 1f / starNumber;
			switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					float rating = x / averageWidth;
					// While moving, x 250 gives 2.5 and rates 3 stars, while x 20 gives 0.2, which
					// is under the 0.3 cutoff, and clears the rating.
					int starRating = rating < 0.3 ? 0 : (int) rating + 1;
					updateStars(starRating);
					break;
				case MotionEvent.ACTION_DOWN:
					float newRating = x / averageWidth;
					// On press, a touch in the last slice or beyond rates every star. With 5
					// stars, x 420 gives 4.2 and rates 5, x 150 rates 2, and a press never rates
					// 0.
					int start = newRating >= starNumber - 1 ? starNumber : (int) newRating + 1;
					updateStars(start);
					break;
			}
			// Returning true consumes the gesture, so the move events that follow keep arriving
			// here.
			return true;
		}
	};

	/**
	 * 点击星星的回调
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each star's tag is its 1-based index, so clicking the third star rates 3.
			int tag = (int)v.getTag();
			updateStars(tag);
		}
	};

	/**
	 * 更新星星的显示
	 */
	private void updateStars(int end) {
		// Stars are painted from the raw value before it is clamped. A value of 7 with 5 stars
		// paints all five and stores 5; a negative value paints none and stores 0.
		for (int i = 1; i <= starNumber; i ++) {
			ImageView imageView = starViews.get(i);
			imageView.setImageDrawable( i <= end ? starSelectDrawable : starUnSelectDrawable);
		}
		if (end < 0) {
			end = 0;
		} else if (end > starNumber) {
			end = starNumber;
		}
		this.rating = end;
		// The listener fires on every call, including each move event, even when the rating is
		// unchanged.
		if (ratingListener != null) {
			ratingListener.onRatingChanged(rating);
		}
	}

	public CustomRatingbar(Context context) {
		this(context, null);
	}

	public CustomRatingbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomRatingbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	/**
	 * 初始化参数
	 */
	private void initAttributes(AttributeSet attrs) {
		TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.RatingBar);
		starNumber = typedArray.getInteger(R.styleable.RatingBar_starNumber, 5);
		rating = typedArray.getInteger(R.styleable.RatingBar_starRaing, 0);
		// Defaults given to getDimension are used as raw pixels, not dp.
		starImageWidth = typedArray.getDimension(R.styleable.RatingBar_starImageWidth, 20);
		starImageHeight = typedArray.getDimension(R.styleable.RatingBar_starImageHeight, 20);
		starImagePadding = typedArray.getDimension(R.styleable.RatingBar_starImagePadding, 0f);
		starImageMargin = typedArray.getDimension(R.styleable.RatingBar_starImageMargin, 5);
		if (typedArray.hasValue(R.styleable.RatingBar_starSelectDrawable)) {
			starSelectDrawable = typedArray.getDrawable(R.styleable.RatingBar_starSelectDrawable);
		}
		if (typedArray.hasValue(R.styleable.RatingBar_starUnSelectDrawable)) {
			starUnSelectDrawable = typedArray.getDrawable(R.styleable.RatingBar_starUnSelectDrawable);
		}
		clickable = typedArray.getBoolean(R.styleable.RatingBar_clickable, true);
		typedArray.recycle();
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		// The index 0 placeholder is never added to the layout; it keeps list indexes aligned with
		// star numbers.
		starViews.add(new ImageView(getContext()));
		for (int i = 1; i <= starNumber; i ++) {
			ImageView imageView = new ImageView(getContext());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					Math.round(starImageWidth), Math.round(starImageHeight));
			imageView.setLayoutParams(param);
			imageView.setPadding(0, 0, Math.round(starImagePadding), 0);
			// The margin is set on the params object already attached to this star, so it still
			// applies.
			param.setMargins(0, 0, Math.round(starImageMargin), 0);
			imageView.setImageDrawable(starUnSelectDrawable);
			imageView.setTag(i);
			starViews.add(imageView);
			addView(imageView);
		}
		// Runs after the stars exist, so their click listeners can be attached.
		setClickable(clickable);
		// Paints the rating read from the attributes; ratingListener is still null here, so
		// nothing is notified.
		updateStars(rating);
	}

	public boolean isStarClickable() {
		return clickable;
	}

	public float getStarImageHeight() {
		return starImageHeight;
	}

	public float getStarImageMargin() {
		return starImageMargin;
	}

	public float getStarImagePadding() {
		return starImagePadding;
	}

	public float getStarImageWidth() {
		return starImageWidth;
	}

	public int getStarNumber() {
		return starNumber;
	}

	public int getStarRating() {
		return rating;
	}


	public Drawable getStartSelectDrawable() {
		return starSelectDrawable;
	}

	public Drawable getStartUnSelectDrawable() {
		return starUnSelectDrawable;
	}

	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
		if (!clickable) {
			setOnTouchListener(null);
			for (ImageView imageView : starViews) {
				imageView.setOnClickListener(null);
			}
		} else {
			setOnTouchListener(touchListener);
			for (ImageView imageView : starViews) {
				imageView.setOnClickListener(clickListener);
			}
		}
	}

	public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
		this.ratingListener = listener;
	}

	/**
	 * The size, padding, margin and drawable setters only store the value. Stars already built
	 * keep their size, while new drawables appear at the next repaint.
	 */
	public void setStarImageHeight(float starImageHeight) {
		this.starImageHeight = starImageHeight;
	}

	public void setStarImageMargin(float starImageMargin) {
		this.starImageMargin = starImageMargin;
	}

	public void setStarImagePadding(float starImagePadding) {
		this.starImagePadding = starImagePadding;
	}

	public void setStarImageWidth(float starImageWidth) {
		this.starImageWidth = starImageWidth;
	}

	public void setStarNumber(int starNumber) {
		// Lowering the count leaves the extra star views visible but no longer repainted, and
		// touch slices are then computed from the new count.
		this.starNumber = Math.min(starNumber, starViews.size() - 1);
	}

	public void setStarRating(int rating) {
		updateStars(rating);
	}

	public void setStartSelectDrawable(Drawable startSelectDrawable) {
		this.starSelectDrawable = startSelectDrawable;
	}

	public void setStartUnSelectDrawable(Drawable startUnSelectDrawable) {
		this.starUnSelectDrawable = startUnSelectDrawable;
	}

	public void setmClickable(boolean clickable) {
		// Only stores the flag read by isStarClickable; the listeners stay as they were.
		this.clickable = clickable;
	}
}
