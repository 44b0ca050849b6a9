/*
 * Demo screen in which tapping a TextView reveals an EditLayoutView input bar, focuses its field
 * and forces the soft keyboard open. Text sent from the bar is appended to that same TextView.
 * Tapping the numeric field hides the bar again, and the bar also hides itself when the keyboard
 * closes.
 */
package com.ralbetra.publicview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.publictools.views.LyNavigationBar;

public class KeyBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publicview_activity_key_board);
        LyNavigationBar titleBar =  (LyNavigationBar) findViewById(R.id.titleBar);
        titleBar.setTitlText("KeyBoard");
        titleBar.setBackVisible(true);
        titleBar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        EditText editText_num = (EditText) findViewById(R.id.editText_num);
        final TextView editText = (TextView) findViewById(R.id.editText);
        // This field lives inside the EditLayoutView, and it can be found from the activity
        // because the inflated bar is part of this view hierarchy.
        final EditText editText_edit = (EditText) findViewById(R.id.edit_layout_edit);
        final EditLayoutView editLayout = (EditLayoutView) findViewById(R.id.edit_layout);
        final InputMethodManager inputManager =
                (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is moved to the bar's field before the keyboard is toggled, so typed input
                // lands there. toggleSoftInput flips the keyboard's current state rather than only
                // opening it.
                editText_edit.requestFocus();
                editLayout.setVisibility(View.VISIBLE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
        editLayout.setOnSendListener(new EditLayoutView.OnSendListener() {
            @Override
            public void onSend(int targetId, String text) {
                // The sent text is appended rather than replacing the content, so existing "ab"
                // plus sent "c" gives "abc". The targetId argument is not used here.
                editText.setText(editText.getText() + text);
            }
        }, editText.getId());
        editText_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLayout.setVisibility(View.GONE);
            }
        });
    }
}
