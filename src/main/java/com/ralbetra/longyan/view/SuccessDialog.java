/*
 * Builds the dialog once in the constructor, from the dlg_success layout and the commonDialog
 * style. show() only displays it, so one instance can be shown again.
 */
package com.ralbetra.longyan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;

/**
 * A success message with one confirm button; the dialog closes, then the listener is told.
 */
public class SuccessDialog {
    private final Dialog dialog;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public SuccessDialog(Context context, String message, final OnConfirmListener listener) {
        dialog = new Dialog(context, R.style.commonDialog);
        dialog.setContentView(R.layout.dlg_success);
        // The back key and outside taps cannot close it, so the confirm button is the only way
        // out.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dlg_success_message)).setText(message);
        dialog.findViewById(R.id.dlg_success_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener may be null, in which case the button only closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
