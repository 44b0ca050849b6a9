/*
 * Builds and shows a loading indicator. createDialog inflates a layout, dims its background, adds
 * a LoadingDialog view sized to the screen width and wraps it in a themed, centred Dialog. All
 * show overloads lead to one method that dismisses the current dialog before creating the next,
 * and the kept text view lets setDownloadMessage change the text of the open one.
 */
package com.ralbetra.property.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.weight.LoadingDialog;
import com.calvonor.middlelib.frame.utils.ScreenUtils;

/**
 * Keeps at most one loading dialog in static fields, and every show replaces it. The fields are
 * cleared when the dialog is dismissed or cancelled.
 */
public class LoadingDialogUtil {
    private static Dialog progressDialog;
    private static RelativeLayout dialogBackground;
    private static TextView loadingText;

    private static Dialog createDialog(Context context, boolean isCancelable) {
        final LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.publictools_dialog_dialog, null);
        dialogBackground = root.findViewById(R.id.dialog_background);
        // 204 of 255 gives about 80 percent opacity.
        dialogBackground.getBackground().setAlpha(204);
        loadingText = root.findViewById(R.id.loading_text);
        RelativeLayout dialog = root.findViewById(R.id.loading_dialog);
        LoadingDialog loadingDialog = new LoadingDialog(context);
        // The spinner side is 120/750 of the screen width, so 1080 pixels gives 172.8, truncated
        // to 172.
        int v = (int)(ScreenUtils.getScreenWidth() * 120.0 / 750.0);
        loadingDialog.setLayoutParams(new LinearLayout.LayoutParams(new FrameLayout.LayoutParams(v, v)));
        dialog.addView(loadingDialog);
        final Dialog ret = new Dialog(context, R.style.propertyWyDialogTheme);
        ret.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Only clears the fields if they still point at this dialog, so a late dismiss of
                // an older dialog cannot wipe the one shown after it.
                if (progressDialog == ret) {
                    progressDialog = null;
                    dialogBackground = null;
                    loadingText = null;
                }
            }
        });
        ret.setCancelable(isCancelable);
        ret.setContentView(root);
        Window dialogWindow = ret.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.x = 0; // 新位置X坐标
        // With centre gravity these are offsets from the centre, so the dialog sits 120 pixels
        // above it.
        lp.y = -120; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        return ret;
    }

    public static void showLoadingDialog(Context context, boolean isCancelable, String showText) {
        // Any exception from creating or showing is ignored, so a failed show leaves the caller
        // running with no dialog.
        try {
            if (context == null) {
                return;
            }
            dismissLoadingDialog();
            progressDialog = createDialog(context, isCancelable);

            if (loadingText != null) {
                // Null or empty text keeps whatever the layout sets.
                if (showText != null && showText.length() > 0) {
                    loadingText.setText(showText);
                }
            }
            progressDialog.show();
        } catch (Exception e) {

        }
    }

    public static void showLoadingDialog(Context context, boolean isCancelable) {
        showLoadingDialog(context, isCancelable, null);
    }

    /**
     * These overloads default to a cancellable dialog showing the layout's own text.
     */
    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, true, null);
    }

    public static void showLoadingDialog(Context context, String showText) {
        showLoadingDialog(context, true, showText);
    }

    public static void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }
        }
        // The references are cleared whether or not the dialog was showing.
        progressDialog = null;
        dialogBackground = null;
        loadingText = null;
    }

    public static void setDownloadMessage(String content) {
        if (loadingText != null) {
            if (content != null && content.length() > 0) {
                // Allows wrapping so the fixed first line and the content show on separate lines.
                // Calls made before a show or after dismissal do nothing.
                loadingText.setSingleLine(false);
                loadingText.setText("正在下载\n" + content);
            }
        }
    }
}
