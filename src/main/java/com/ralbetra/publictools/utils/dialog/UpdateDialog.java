/*
 * Shows a single-button dialog with a message; the button text, color and callback are stored
 * before it is shown and applied when onCreate inflates the layout. Touching outside does not
 * close it, and the button does not dismiss it on its own; the callback decides what happens.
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

public class UpdateDialog extends Dialog {
    private OnYesClickListener yesListener;
    private JustifyTextView messageView;
    private Button yesButton;
    private String yesText;
    private String titleText;
    private String message;
    private String yesColor;

    /**
     * A null name keeps any earlier text. Text set after creation does not reach the button, but
     * the listener is read at each click.
     */
    public void setYesButton(String yesName, OnYesClickListener listener) {
        if (yesName != null) {
            yesText = yesName;
        }
        yesListener = listener;
    }

    public interface OnYesClickListener {

        void onYesClick();
    }

    public UpdateDialog(Context context) {
        super(context, R.style.PublictoolsMyDialog);
    }
    /**
     * yesColor is a hex string for Color.parseColor in initViews; an unparseable one throws there.
     */
    public UpdateDialog(Context context,String yesColor) {
        super(context, R.style.PublictoolsMyDialog);
        this.yesColor=yesColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publictools_app_update);
        setCanceledOnTouchOutside(false);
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
    }

    private void fillTexts() {
        if (message != null) {
            messageView.setText(message);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
    }

    private void initViews() {
        yesButton = (Button) findViewById(R.id.yes);
        messageView = (JustifyTextView) findViewById(R.id.message);
        if(yesColor !=null){
            yesButton.setTextColor(Color.parseColor(yesColor));
        }

    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Before creation the message waits for fillTexts; after creation it is written straight to
     * messageView.
     */
    public void setMessage(String message) {
        this.message = message;
        if(messageView!=null){
            messageView.setText(message);
        }
    }
}
