/*
 * Compound view made of an input field and a send control; every constructor inflates them into
 * this LinearLayout through init. Tapping send passes the typed text, together with the targetId
 * stored by setOnSendListener, to the registered listener, and then clears the field. A keyboard
 * observer attached to the hosting activity clears the field when the soft keyboard opens and
 * hides this whole view when the keyboard closes.
 */
package com.ralbetra.publicview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.publictools.utils.KeyboardVisibilityObserver;

public class EditLayoutView extends LinearLayout{
    public EditLayoutView(Context context) {
        super(context);
        init(context);
    }

    public EditLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Assigned only by setOnSendListener, and called unconditionally by the send click, so it must
     * be registered before the user can tap send.
     */
    private OnSendListener listener;
    /**
     * Handed back unchanged to the listener on every send, so the host can tell which target the
     * text belongs to.
     */
    private int targetId;
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.publicview_edit_layout, null);
        // The layout is inflated with no parent, so its root layout params are dropped and
        // replaced here by full width and content height.
        addView(view, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final EditText editText = (EditText) view.findViewById(R.id.edit_layout_edit);
        TextView send = (TextView) view.findViewById(R.id.edit_layout_send);
       // This cast requires the view to be created with an Activity context; any other context
       // throws ClassCastException at this point.
       KeyboardVisibilityObserver.attach((Activity) context, new KeyboardVisibilityObserver.KeyboardListener() {
           @Override
           public void onKeyboardOpen(int heightDiff) {
               editText.setText("");
           }

           @Override
           public void onKeyboardClose(int heightDiff) {
               setVisibility(GONE);
           }
       });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSend(targetId, editText.getText().toString());
                // The field is cleared only after the listener returns, so the listener receives
                // the text before it is reset.
                editText.setText("");
            }
        });
    }
    public void setOnSendListener(OnSendListener listener, int targetId) {
        this.listener = listener;
        this.targetId = targetId;
    }

    public interface OnSendListener {
        void onSend(int targetId, String text);
    }
}
