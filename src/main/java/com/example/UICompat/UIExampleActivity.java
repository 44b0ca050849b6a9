/*
 * Menu screen of four text entries, each opening a separate demo activity. ButterKnife.bind in
 * onCreate fills the @BindView fields and wires the @OnClick methods to those views, so the layout
 * has to be set before binding. The navigation bar's back control finishes the activity.
 */
package com.example.UICompat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publicview.DialogActivity;
import com.ralbetra.publicview.KeyBoardActivity;
import com.ralbetra.publicview.ListActivity;
import com.ralbetra.publicview.LoadingActivity;

public class UIExampleActivity extends AppCompatActivity {

    @BindView(R.id.example_ui_input) TextView example_ui_input;
    @BindView(R.id.example_ui_loading) TextView example_ui_loading;
    @BindView(R.id.example_ui_dialog) TextView example_ui_dialog;
    @BindView(R.id.example_ui_list) TextView example_ui_list;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_example);
        // Must follow setContentView, because binding looks up each annotated id in the inflated
        // layout and fails if a required view is missing.
        ButterKnife.bind(this);

        LyNavigationBar titleBar = (LyNavigationBar) this.findViewById(R.id.titleBar);
        titleBar.setTitlText("UIExample");
        titleBar.setBackVisible(true);
        titleBar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            // Back on the title bar only finishes this activity, returning to whatever screen
            // started it.
            @Override public void onTitleBarBackClick(View backButton) {
                UIExampleActivity.this.finish();
            }
        });

    }

    /**
     * Runs through the click listener that binding installs on example_ui_input, and starts
     * KeyBoardActivity with no extras.
     */
    @OnClick(R.id.example_ui_input) public void UiInput() {
        startActivity(new Intent(this, KeyBoardActivity.class));
    }

    /**
     * Runs from the example_ui_loading click and starts LoadingActivity with no extras.
     */
    @OnClick(R.id.example_ui_loading) public void UiLoading() {
        startActivity(new Intent(this, LoadingActivity.class));
    }

    /**
     * Runs from the example_ui_dialog click and starts DialogActivity with no extras.
     */
    @OnClick(R.id.example_ui_dialog) public void UiDialog() {
        startActivity(new Intent(this, DialogActivity.class));
    }

    /**
     * Runs from the example_ui_list click and starts ListActivity with no extras.
     */
    @OnClick(R.id.example_ui_list) public void UiList() {
        startActivity(new Intent(this, ListActivity.class));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
