/*
 * Wraps an Android Dialog holding a message and either one neutral button or a positive and
 * negative pair. Builder collects the texts, listener and button mode, and create then applies
 * them to a new dialog. Each button click first informs the AlertDialogListener, if one is set,
 * and then dismisses the dialog it belongs to. The views are public fields looked up in the
 * constructor, so create and outside code set them directly.
 */
package com.ralbetra.property.presentation.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.property.R;

public class CustomAlertDialog {

	public static class Builder {

		private AlertDialogListener listener;
		private String negativeText;
		private String positiveText;
		private String neutralText;
		private CustomAlertDialog dialog;
		private String messageText;
		// 1 show neutral button ， 2 show two buttons
        private int buttonMode;

		/**
		 * Each call builds a fresh CustomAlertDialog from the values stored so far and points
		 * dialog at it, so one builder can produce several dialogs with the same settings.
		 */
		public CustomAlertDialog create(Context context, boolean cancelable) {

			final CustomAlertDialog created = new CustomAlertDialog(context, cancelable);
			dialog = created;
			// The handlers read a local, not the builder's dialog field, so each acts on the
			// dialog it was attached to.
			dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNegative();
                    }
                    created.dismiss();
                }
            });
			dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPositive();
					}
					created.dismiss();
				}
			});
            dialog.neutralButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNeutral();
                    }
                    created.dismiss();
                }
            });
			// Null or empty texts are skipped, keeping whatever label the layout gives the button.
			if (!TextUtils.isEmpty(positiveText)) {
				dialog.positiveButton.setText(positiveText);
			}
			if (!TextUtils.isEmpty(negativeText)) {
				dialog.negativeButton.setText(negativeText);
			}
            if (!TextUtils.isEmpty(neutralText)) {
                dialog.neutralButton.setText(neutralText);
            }
			dialog.messageText.setText(messageText);

            // Example: setButtonMode(1) with a neutral text gives a single-button dialog whose
            // click calls onNeutral; mode 2 hides that button and shows the positive and negative
            // row instead.
            if(buttonMode == 1){
                dialog.neutralButton.setVisibility(View.VISIBLE);
                dialog.buttonLayout.setVisibility(View.GONE);
            } else if(buttonMode == 2){
                dialog.neutralButton.setVisibility(View.GONE);
                dialog.buttonLayout.setVisibility(View.VISIBLE);
            }

			return dialog;
		}

		public Builder setListener(AlertDialogListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setButtons(String positive, String negative) {
			this.positiveText = positive;
			this.negativeText = negative;
			return this;
		}

		public Builder setMessage(String message) {
			this.messageText = message;
			return this;
		}

        public Builder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        public Builder setButtonMode(int mode) {
            this.buttonMode = mode;
            return this;
        }
    }

	public TextView messageText;
	public Button positiveButton;
	public Button negativeButton;
	public Button neutralButton;
	public Dialog dialog;
    public LinearLayout buttonLayout;

    public interface AlertDialogListener {
        public void onPositive();

        public void onNegative();

        public void onNeutral();
    }

	public CustomAlertDialog(Context context, boolean cancelable) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.property_alert_dialog_custom, null);
		Dialog dialog = new Dialog(context, R.style.propertyWyDialogTheme);
		// setContentView must come before the lookups below, which search the dialog's content for
		// these ids.
		dialog.setContentView(view);
		messageText = (TextView) dialog.findViewById(R.id.message);
		negativeButton = (Button) dialog.findViewById(R.id.no);
		positiveButton = (Button) dialog.findViewById(R.id.yes);
        neutralButton = (Button) dialog.findViewById(R.id.button);
        buttonLayout = (LinearLayout) dialog.findViewById(R.id.ll_button);
		// cancelable governs the back key only; the buttons wired by create dismiss the dialog
		// regardless.
		dialog.setCancelable(cancelable);
		this.dialog = dialog;
	}

	public void setMessage(String msg) {
		messageText.setText(msg);
	}

	/**
	 * The isShowing checks turn repeated show or dismiss calls into no-ops.
	 */
	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
