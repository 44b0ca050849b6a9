/*
 * Wraps a platform Dialog built from a custom layout that holds a message and two buttons. The
 * constructor inflates the layout and looks up the views. showConfirm attaches a listener, sets a
 * mail-confirmation message and shows the dialog. setButtonTexts relabels the buttons, and dismiss
 * closes the dialog.
 */
package com.ralbetra.longyan.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbetra.longyan.R;

public class CustomDialog {

    public Dialog dialog;
    public TextView messageView;
    public Button noButton;
    public Button yesButton;

    public CustomDialog(Context context, boolean needConfirm) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_dialog_custom, null, false);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);

        messageView = (TextView) dialog.findViewById(R.id.message);

        noButton = (Button) dialog.findViewById(R.id.no);
        yesButton = (Button) dialog.findViewById(R.id.yes);

        // needConfirm goes straight to setCancelable: true lets the back key dismiss the dialog,
        // false leaves the buttons as the way out.
        dialog.setCancelable(needConfirm);
        this.dialog = dialog;
    }

    public void showConfirm(String addresser, final String content, final ConfirmListener listener) {

        // Each call replaces both listeners; neither button closes the dialog, so the
        // ConfirmListener has to call dismiss itself.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(content);
            }
        });

        messageView.setText("您确定发邮件给" + addresser + ":\n" + content);
        dialog.show();
    }

    public void setButtonTexts(String yesString, String noString) {

        // A null or empty string keeps the label the layout defines.
        if (!TextUtils.isEmpty(yesString)) {
            yesButton.setText(yesString);
        }

        if (!TextUtils.isEmpty(noString)) {
            noButton.setText(noString);
        }

    }

    public void dismiss() {
        dialog.dismiss();
    }


    public interface ConfirmListener {

        void onCancel();

        void onConfirm(String content);

    }

}
