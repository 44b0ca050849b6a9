package com.calvonor.library.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base screen: the header layout (if any) above the page layout, then the hooks initValue,
 * initWidget, initListener and initData, in that order.
 */
public class BaseActivity extends AppCompatActivity {
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getHeaderLayoutId() != 0) {
            headerView = getLayoutInflater().inflate(getHeaderLayoutId(), root, false);
            root.addView(headerView);
        }
        if (getLayoutId() != 0) {
            getLayoutInflater().inflate(getLayoutId(), root, true);
        }
        setContentView(root);
        initValue(savedInstanceState);
        initWidget(savedInstanceState);
        initListener(savedInstanceState);
        initData(savedInstanceState);
    }

    protected int getHeaderLayoutId() {
        return 0;
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * The header view, or null when the screen has none.
     */
    public View getHeaderView() {
        return headerView;
    }

    protected void initValue(Bundle savedInstanceState) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initListener(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    public void close() {
        finish();
    }
}
