/*
 * Shows toasts and progress views through one shared instance. setGravity and the offset setters
 * return the singleton for chaining and apply only to the next showShortToast or showLongToast,
 * which uses them and then resets them. The last toast is kept so that a new one cancels it first,
 * and each progress call replaces progressDialog.
 */
package com.ralbetra.publictools.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ralbetra.longyan.framework.BaseApplication;

public class ToastHelper {
    private Toast toast;
    private com.ralbetra.longyan.publicdata.view.toast.Toast progressDialog;
    /**
     * -1 means no gravity was set, so the toast keeps the system's default position.
     */
    private int gravity = -1;
    private int xOffset = 0;
    private int yOffset = 0;
    private static volatile ToastHelper instance;

    public static ToastHelper getInstance() {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    private ToastHelper() {
    }

    /**
     * Returns getInstance(), which is this same object because the constructor is private.
     */
    public ToastHelper setGravity(int gravity) {
        this.gravity = gravity;
        return getInstance();
    }

    public ToastHelper setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return getInstance();
    }

    public ToastHelper setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return getInstance();
    }

    /**
     * 显示短时间的提示
     */
    public void showShortToast(String text, View v) {
        // Cancelling the previous toast makes the new message replace it instead of queueing
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application context, so the toast holds no activity.
        toast = Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT);

        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        if (v != null) {
            toast.setView(v);
        }

        toast.show();

        // Because of the reset after show, options must be set again before each toast, e.g.
        // setGravity(Gravity.TOP).setYOffset(100) followed by a show call.
        resetToastOptions();
    }

    /**
     * 显示长时间的提示
     */
    public void showLongToast(String text, View v) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_LONG);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        if (v != null) {
            toast.setView(v);
        }
        toast.show();

        resetToastOptions();
    }

    private void resetToastOptions() {
        gravity = -1;
        xOffset = 0;
        yOffset = 0;
    }

    public void showProgressFromContext(Context context, String text) {
        progressDialog = new com.ralbetra.longyan.publicdata.view.toast.Toast(context,
                false, text, false);

        progressDialog.show();
    }

    public void showProgressDialog(String text) {
        showProgressFromContext(BaseApplication.getAppContext(), text);
    }

    public void showAppProgress(Context context, boolean isCancelAble, String text) {
        // Unlike the other progress methods, passes the application context and true, plus the
        // caller's cancel flag, where the others pass false and false.
        progressDialog  = new com.ralbetra.longyan.publicdata.view.toast.Toast(context.getApplicationContext(),
                true, text, isCancelAble);

        progressDialog.show();
    }

    /**
     * Does the same as showProgressDialog, going through showProgressFromContext with the
     * application context.
     */
    public void showProgress(String text) {
        showProgressFromContext(BaseApplication.getAppContext(), text);
    }

    public void showProgressWithContext(Context context, String text) {
        progressDialog = new com.ralbetra.longyan.publicdata.view.toast.Toast(context,
                false, text, false);

        progressDialog.show();
    }

}
