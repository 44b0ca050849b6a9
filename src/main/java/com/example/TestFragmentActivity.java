/*
 * Hosts two fragments in one content frame and lets two buttons swap between them. Both fragments
 * are created once in onCreate and kept in fields, so every click reuses the same instance, and
 * each click runs its own replace transaction on the fl_content container, removing whatever
 * fragment is there and adding the chosen one.
 */
package com.example;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.h5sdk.SdkWebAppFragment;
import com.ralbetra.longyan.ui.fragment.UserFragment;

public class TestFragmentActivity extends AppCompatActivity{
    private FrameLayout contentLayout;
    private Button webAppButton;
    private Button userButton;

    private UserFragment userFragment;
    private SdkWebAppFragment webFragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_fragment);
        contentLayout = (FrameLayout)findViewById(R.id.fl_content);
        webAppButton = (Button)findViewById(R.id.web_app);
        userButton = (Button)findViewById(R.id.user_btn);

        // Created once here rather than per click, so switching back reattaches the same fragment
        // object instead of a new one.
        userFragment = new UserFragment();
        webFragment = new SdkWebAppFragment();

        webAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // There is no addToBackStack call, so Back does not undo the swap; commit
                // schedules the transaction rather than applying it at once.
                transaction.replace(R.id.fl_content, webFragment);
                transaction.commit();
            }
        });

        userButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_content, userFragment);
                transaction.commit();

            }
        });


    }
}
