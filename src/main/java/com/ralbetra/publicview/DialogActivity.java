/*
 * Demo screen that wires five buttons to the shared dialog and toast helpers. onCreate sets up the
 * navigation bar, whose back action finishes the activity, and then setupButtons binds the clicks.
 * Both dialogs are built once, before any click, and the same instance is shown on every tap.
 * Their message and button handlers are therefore configured only once, and each button simply
 * dismisses its own dialog.
 */
package com.ralbetra.publicview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.UpdateDialog;
import com.ralbetra.publictools.views.LyNavigationBar;

public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publicview_activity_dialog);
        LyNavigationBar titleBar = (LyNavigationBar) findViewById(R.id.titleBar);
        titleBar.setTitlText("dialog");
        titleBar.setBackVisible(true);
        titleBar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        // This must run after setContentView, because setupButtons looks up its views in this
        // layout.
        setupButtons();
    }

    private void setupButtons() {
        TextView success = (TextView) findViewById(R.id.dialog_success);
        TextView fail = (TextView) findViewById(R.id.dialog_fail);
        TextView text = (TextView) findViewById(R.id.dialog_text);
        TextView style1 = (TextView) findViewById(R.id.dialog_style1);
        TextView style2 = (TextView) findViewById(R.id.dialog_style2);
        // Declared final so the anonymous listeners below can reach it and dismiss it from its own
        // buttons. The dialog is created once here rather than inside a click handler, so repeated
        // taps reuse the same configured instance.
        final ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(this);
        exitConfirmDialog.setMessage("蓝海统一dialog样式一");
        exitConfirmDialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                exitConfirmDialog.dismiss();
            }
        });
        exitConfirmDialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                exitConfirmDialog.dismiss();
            }
        });
        final UpdateDialog updateDialog = new UpdateDialog(this);
        updateDialog.setMessage("蓝海统一dialog样式二");
        updateDialog.setYesButton("确定", new UpdateDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                updateDialog.dismiss();
            }
        });
        // The success and fail handlers both call showAppProgress with this activity, and they
        // differ only in the boolean flag and the message passed.
        success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.getInstance().showAppProgress(DialogActivity.this, true, "成功");
            }
        });
        fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.getInstance().showAppProgress(DialogActivity.this, false, "失败");
            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two calls above, showProgress is given no context and no flag, only
                // the message.
                ToastHelper.getInstance().showProgress("萨法哈哈发几款高科技啊更健康");
            }
        });
        // The names cross over here: style1 shows updateDialog, which has only a yes button, and
        // style2 shows exitConfirmDialog, which has both buttons.
        style1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.show();
            }
        });
        style2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitConfirmDialog.show();
            }
        });
    }
}
