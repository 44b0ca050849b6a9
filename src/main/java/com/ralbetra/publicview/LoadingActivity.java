/*
 * Demo screen for the loading styles. onCreate configures the navigation bar, and bindListeners
 * then attaches click handlers to three of the four buttons it looks up. One handler opens
 * ListActivity, one shows LoadingDialog2, and one shows an inline progress bar for three seconds.
 */
package com.ralbetra.publicview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.LyNavigationBar;

public class LoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publicview_activity_test_loading);
        LyNavigationBar titleBar =  (LyNavigationBar) findViewById(R.id.titleBar);
        titleBar.setTitlText("loading");
        titleBar.setBackVisible(true);
        titleBar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        bindListeners();
    }
    private void bindListeners(){
        TextView loading1 = (TextView) findViewById(R.id.loading_turn_loading);
        TextView loading2 = (TextView) findViewById(R.id.loading_this_loading);
        TextView loading3 = (TextView) findViewById(R.id.loading_part_loading);
        TextView loading4 = (TextView) findViewById(R.id.loading_list_Refresh);
        // Declared final so that both the click handler and its delayed Runnable can reach it.
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        loading1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ListActivity, whose own onCreate shows a loading dialog and then dismisses
                // it after a delay.
                startActivity(new Intent(LoadingActivity.this, ListActivity.class));
            }
        });
        loading2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only shows the dialog; nothing on this screen calls LoadingDialog2.dismiss.
                LoadingDialog2.show(LoadingActivity.this, true);
            }
        });
        loading3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                // Each tap posts its own 3000 ms hide. With taps at 0 s and 2 s, the first
                // Runnable hides the bar at 3 s even though the second tap was more recent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
    }
}
