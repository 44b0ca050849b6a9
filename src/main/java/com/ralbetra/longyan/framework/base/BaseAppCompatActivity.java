package com.ralbetra.longyan.framework.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the app's screens: the support library's AppCompatActivity, under which BaseActivity
 * adds its own setup.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
}
