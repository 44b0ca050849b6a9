/*
 * Helpers for status-bar spacing and for shrinking images. encodeImageToBase64 decodes a file with
 * loadScaledBitmap, then JPEG-compresses it with compressBitmap until it is under a size limit. It
 * then encodes the result as a Base64 string.
 */
package com.ralbetra.publictools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ImageUtils {

	/**
	 * 调整View占用空间（状态栏高度）
	 */
	public static void adjustViewForStatusBar(View view, Context context) {

		//  Android 4.4以下版本不支持沉浸式
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;

		// With any other layout parameter type, the view is only made visible and its size is
		// unchanged.
		view.setVisibility(View.VISIBLE);

		int height = getStatusBarHeight(context);

		if (view.getLayoutParams() != null && view.getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams) {
			android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
			params.height = height;
			view.setLayoutParams(params);
		} else if (view.getLayoutParams() != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

			// The view grows by the status-bar height and its top is padded by the same amount, so
			// its content keeps its measured height below the bar.
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			params.height = view.getMeasuredHeight() + height;
			view.setLayoutParams(params);

			view.setPadding(0, height, 0, 0);
		}
	}

	/**
	 * 获取状态栏高度～
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;//默认为0
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
				"android");
		// Returns 0 when the platform has no such dimension resource.
		if (resourceId > 0) {
			//根据资源ID获取响应的尺寸值
			result = context.getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}

	/**
	 * 计算图片加载时的缩放比，取宽高缩放比中较大的一个
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
		final int rawHeight = options.outHeight;
		final int rawWidth = options.outWidth;
		int inSampleSize = 1;

		// Ratios are rounded, not floored. A 4000x3000 image for 1000x1000 gives round(3.0)=3 and
		// round(4.0)=4, so 4. A 1400x1000 image gives round(1.4)=1, so no subsampling.
		if (rawHeight > reqHeight || rawWidth > reqWidth) {
			final int heightRatio = Math.round((float) rawHeight
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) rawWidth / (float) reqWidth);

			inSampleSize = heightRatio <= widthRatio ? widthRatio : heightRatio;
		}

		System.out.println(inSampleSize);
		return inSampleSize;
	}

	/**
	 * 把大图根据尺寸缩小 返回自定义尺寸图
	 */
	public static Bitmap loadScaledBitmap(String url, int reqSize) {
		DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
		Bitmap bitmap = BitmapFactory.decodeFile(url);
		if (bitmap != null) {
			// widthScale fits the height and heightScale fits the width. The smaller of the two
			// makes the longer side reqSize: 2000x1000 with reqSize 800 gives 0.8 and 0.4, so 0.4
			// and 800x400.
			Float widthScale = (float) reqSize / bitmap.getHeight();
			Float heightScale = (float) reqSize / bitmap.getWidth();
			// Images already within reqSize on both sides are returned as decoded, never enlarged.
			if (!(widthScale >= 1 && heightScale >= 1)) {

				Float scale = (widthScale > heightScale) ? heightScale : widthScale;

				// Rounded to one decimal (unrounded if that gives zero), so the final size can differ slightly from reqSize.
				float newScale = Float.parseFloat(df.format(scale));
				if (newScale <= 0) newScale = scale;
				Matrix matrix = new Matrix();
				matrix.setScale(newScale, newScale);
				Bitmap newBitmap = Bitmap.createBitmap(bitmap,
						0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// The original is recycled once the scaled copy exists.
				bitmap.recycle();
				bitmap = newBitmap;
			}
		}
		return bitmap;
	}

	public static Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到bos中
		int options = 90;
		// Integer division means compression continues while the JPEG is at least 101 × 10240 =
		// 1,034,240 bytes. Quality starts at 90 and drops by 10 each round.
		while (bos.toByteArray().length / 10240 > 100) { // 压缩后的数据仍然过大时继续压缩
			bos.reset();// 重置bos即清空bos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);// 这里压缩options%，把压缩后的数据存放到bos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(bos.toByteArray());// 把压缩后的数据bos存放到ByteArrayInputStream中
		// The result is decoded from the JPEG bytes, so it carries the compression loss and has no
		// alpha channel.
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}

	/**
	 * 大图片进行缩放后再转换成base64
	 */
	public static String encodeImageToBase64(String url, int size) {
		File file = new File(url);
		if (file.exists()) {
			Bitmap bitmap = loadScaledBitmap(url, size);
			// Returns null when the file is missing or cannot be decoded.
			if (bitmap == null) return null;
			bitmap = compressBitmap(bitmap);
			return bitmapToBase64(bitmap);
		}
		return null;
	}

	/**
	 * bitmap转为base64
	 */
	private static String bitmapToBase64(Bitmap bitmap) {

		StringBuffer bitmapString = new StringBuffer();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		int options = 100;// 不压缩

		try {
			// Re-encodes at quality 100, so the Base64 payload comes from this encoding, not from
			// the bytes compressBitmap measured.
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			baos.flush();
			baos.close();

			byte[] bitmapBytes = baos.toByteArray();
			bitmapString.append(Base64.encodeToString(bitmapBytes, Base64.NO_WRAP));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmapString.toString();
	}
}
