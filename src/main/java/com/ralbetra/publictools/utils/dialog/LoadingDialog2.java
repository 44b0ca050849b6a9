/*
 * Shows one shared loading dialog at a time through static methods, keeping the Dialog and its
 * text view in static fields. All show overloads funnel into the four-argument show. It builds the
 * dialog on first use, updates its text and shows it if hidden; later calls reuse the existing
 * dialog. dismiss and the dialog's own dismiss listener both clear the static reference, so the
 * next show builds a fresh one.
 */
package com.ralbetra.publictools.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.publictools.utils.Logger;
import com.example.resources.R;

public class LoadingDialog2 {

    /**
     * Null whenever no loading dialog is held. The cancelable and background settings apply only
     * when the dialog is created.
     */
    private static Dialog dialog;
    private static TextView loadingText;

    private static Dialog createDialog(Context context, boolean cancelable, boolean whiteBack) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.publictools_dialog_dragon, null);
        LinearLayout loadingBackgroud = (LinearLayout) layout.findViewById(R.id.dialog_background);
        loadingText = (TextView) layout.findViewById(R.id.loading_text);
        ImageView ivLoading = (ImageView) layout.findViewById(R.id.iv_loading_dragon);
        ivLoading.setImageResource(R.drawable.publictools_animation_loading1);
        AnimationDrawable animator = (AnimationDrawable) ivLoading.getDrawable();
        // getDrawable returns the animation resource set just above, so the cast holds; the
        // animation is started once here.
        animator.start();

        Dialog dialog ;
        if(whiteBack){
            loadingBackgroud.setBackgroundResource(R.drawable.publictools_white_bg_shap);
            dialog = new Dialog(context,R.style.PublictoolsMyDialog);
        }else{
            loadingBackgroud.setBackgroundResource(R.color.publictools_transparent);
            dialog = new Dialog(context, R.style.PublictoolsDialog_NoTitle);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the static reference only if it still points at this dialog, so
                // dismissing an older instance cannot drop a newer one.
                if (LoadingDialog2.dialog == d) {
                    LoadingDialog2.dialog = null;
                }
            }
        });
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        // With centered gravity, a negative y moves the dialog 120 px above the center.
        lp.y = -120;
        window.setAttributes(lp);
        return dialog;
    }

    public static void show(Context context, boolean cancelable, String msg, boolean whiteBackground) {
        if (context != null) {
            try {
                if (dialog == null) {
                    dialog = createDialog(context, cancelable, whiteBackground);
                }
                // A null or empty msg leaves the text from an earlier call, or the layout default,
                // in place.
                if (loadingText != null && msg != null && msg.length() > 0) {
                    loadingText.setText(msg);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                // Any exception while building or showing is logged and swallowed, so callers
                // never see it.
                Logger.getInstance().logException(e);
            }
        }
    }

    public static void setMessage(String strTxt) {
        if (!TextUtils.isEmpty(strTxt)) {
            loadingText.setText(strTxt);
        }
    }

    /**
     * @param context
     * @param cancelable 是否可以通过返回键来取消
     * @param msg
     */
    public static void show(Context context, boolean cancelable, String msg) {
        show(context, cancelable, msg, false);
    }

    public static void show(Context context, boolean cancelable) {
        show(context, cancelable, null, false);
    }

    public static void show(Context context) {
        show(context, true);
    }

    public static void show(Context context, String msg) {
        show(context, true, msg, false);
    }

    /**
     * Only a dialog that is showing is dismissed and released; a dialog that is held but hidden
     * stays in the field.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
            dialog = null;
        }
    }

}
