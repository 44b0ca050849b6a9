/*
 * Shows a two-button confirmation dialog with a message; its texts, colors and click callbacks are
 * stored in fields before it is shown. On first creation, onCreate inflates the layout. initViews
 * then finds the views and applies colors, fillTexts copies the stored texts, and bindListeners
 * hooks the buttons to the callbacks. Neither button closes the dialog by itself; the callbacks
 * must do that.
 */
package com.ralbetra.publictools.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralbetra.publictools.views.JustifyTextView;
import com.example.resources.R;

public class ExitConfirmDialog extends Dialog {
    private OnYesClickListener yesListener;
    private OnNoClickListener noListener;
    private JustifyTextView messageView;
    private Button yesButton;
    private Button noButton;
    private String noText, yesText;
    private String title;
    private String message;
    private String yesColor,noColor;

    public interface OnYesClickListener {
        void onYesClick();
    }

    public interface OnNoClickListener {
        void onNoClick();
    }

    /**
     * A null name keeps any text already set. The text reaches the button only in fillTexts during
     * onCreate, while the listener is read at click time and can change later.
     */
    public void setNoButton(String noName, OnNoClickListener listener) {
        if (noName != null) {
            this.noText = noName;
        }
        this.noListener = listener;
    }

    public void setYesButton(String yesText, OnYesClickListener listener) {
        if (yesText != null) {
            this.yesText = yesText;
        }
        this.yesListener = listener;
    }

    public ExitConfirmDialog(Context context) {
        super(context, R.style.PublictoolsMyDialog);
        setCanceledOnTouchOutside(true);
    }
    /**
     * Unlike the other constructors, this one lets the caller decide whether a touch outside
     * closes the dialog.
     */
    public ExitConfirmDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, R.style.PublictoolsMyDialog);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
    /**
     * Colors are hex strings parsed in initViews; an unparseable one makes Color.parseColor throw
     * there.
     */
    public ExitConfirmDialog(Context context, String yesColor, String noColor ) {
        super(context, R.style.PublictoolsMyDialog);
        this.noColor = noColor;
        this.yesColor = yesColor;
        setCanceledOnTouchOutside(true);
    }
    public ExitConfirmDialog(Context context,String message, String yesText, String noText) {
        super(context, R.style.PublictoolsMyDialog);
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the views must exist before fillTexts and bindListeners touch them.
        setContentView(R.layout.publictools_app_exit);
        initViews();
        fillTexts();
        bindListeners();
    }

    private void bindListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick();
                }
            }
        });
    }

    private void fillTexts() {
        if (message != null) {
            messageView.setText(message);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
    }

    private void initViews() {
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        messageView = (JustifyTextView) findViewById(R.id.message);
        if(yesColor !=null){
            yesButton.setTextColor(Color.parseColor(yesColor));
        }
        if(noColor !=null){
            noButton.setTextColor(Color.parseColor(noColor));
        }
    }

    public void setTitleText(String titleText) {
        this.title = titleText;
    }

    /**
     * Works before and after creation. Before, fillTexts picks up the field; after, messageView is
     * non-null and is updated directly.
     */
    public void setMessage(String message) {
        this.message = message;
        if (this.messageView != null) {
            this.messageView.setText(message);
        }
    }
}
