/*
 * Shows toasts through static methods and reuses two Toast instances held in static fields, one
 * for centered custom views and one for plain text. Icon and layout toasts inflate a view and hand
 * it to showCenteredView. Calls made off the main thread are dropped without showing anything.
 */
package com.calvonor.middlelib.frame.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetra.base.R;

/**
 * 提示框工具类
 */
public class ToastUtils {

    /**
     * Created by the first showTextToast call and reused afterwards, so a new message replaces the
     * text of the same toast.
     */
    private static Toast textToast;
    // 复用同一个居中Toast
    static Toast centerToast;

    /**
     * 显示成功图标的居中Toast
     */
    public static void showSuccessToast(Context context, int message) {
        showIconToastRes(context, R.mipmap.icon_comment_success, message);
    }

    public static void showIconToastRes(Context context, int res, int message) {
        showIconToast(context, res, context.getResources().getString(message));
    }

    /**
     * 显示icon+文字的居中toast
     *
     * @param context
     * @param res
     * @param message
     */
    public static void showIconToast(Context context, int res, String message) {
        if (context == null) {
            return;
        }
        // The layout must contain an ImageView with id icon and a TextView with id message; the
        // casts and setters below depend on both.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_comment_toast, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        TextView textView = (TextView) view.findViewById(R.id.message);

        imageView.setImageResource(res);
        textView.setText(message);
        showCenteredView(context, view);
    }

    public static void showCenteredView(Context context, View view) {
        // The main-thread check comes first, so a background caller gets no toast and no error.
        if (!isMainThread() || view == null || context == null) {
            return;
        }

        // The application context of the first context passed creates the toast, and the gravity
        // is set only then. Later calls only swap the view.
        if (centerToast == null) {
            centerToast = new Toast(context.getApplicationContext());
            centerToast.setGravity(Gravity.CENTER, 0, 0);
        }
        centerToast.setView(view);
        centerToast.show();
    }


    /**
     * 文字提示toast展示
     *
     * @param tipContent
     */
    public static void showTextToast(Context context, String tipContent) {
        if (!isMainThread()) {
            return;
        }
        if (textToast == null) {
            // Holding the application context keeps the static field from referencing an Activity.
            textToast = Toast.makeText(context.getApplicationContext(), tipContent, Toast.LENGTH_SHORT);
        } else {
            textToast.setText(tipContent);
            textToast.setDuration(Toast.LENGTH_SHORT);
        }
        textToast.show();
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void showLayoutToast(Context context, int resId) {
        // A resource id of 0 or less shows nothing.
        if (resId > 0) {
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(resId, null);
            showCenteredView(context, view);
        }
    }

}
