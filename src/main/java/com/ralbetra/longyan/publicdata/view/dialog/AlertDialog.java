/*
 * Wraps AlertDialogHelper behind a chained builder, where each setter forwards its value to the
 * helper and returns this, and show() displays the result. Button listeners are adapted so that
 * the caller's View.OnClickListener runs when the button is pressed.
 */
package com.ralbetra.longyan.publicdata.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.calvonor.middlelib.frame.utils.AlertDialogHelper;

/**
 * 确认对话框：标题、内容与取消/确定按钮，由 AlertDialogHelper 显示。按钮点击先关闭对话框再回调。
 */
public class AlertDialog {
    private final AlertDialogHelper helper;

    /**
     * The context is cast to Activity, so passing any other Context throws a ClassCastException
     * here.
     */
    public AlertDialog(Context context) {
        helper = new AlertDialogHelper((Activity) context);
    }

    /**
     * Returns this unchanged, which only lets a call chain start with builder() before the
     * setters.
     */
    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setTitle(String title) {
        helper.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        helper.setMessage(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        helper.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        helper.setNegativeButton(text, toButtonListener(listener));
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        helper.setPositiveButton(text, toButtonListener(listener));
        return this;
    }

    public void show() {
        helper.show();
    }

    /**
     * With a null listener, a press does nothing more. Otherwise the listener is called with a
     * null View, so it must not use its argument.
     */
    private static AlertDialogHelper.OnButtonClickListener toButtonListener(final View.OnClickListener listener) {
        return new AlertDialogHelper.OnButtonClickListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        };
    }
}
