/*
 * Runs a QR scan screen on top of a capture activity, with extra rule handling. Each time the
 * screen resumes it fetches scan rules, and the scan frame stays hidden until rules arrive or
 * until the user chooses to continue from a warning dialog shown when none come back. Each decoded
 * text is passed with the loaded rules to ScanLifeUtils, and a resulting app item is posted over
 * EventBus for the home screen before the screen closes.
 */
package com.ralbetra.longyan.ui.function;

import android.os.Bundle;
import android.view.View;

import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.base.ActivityStack;
import com.ralbetra.longyan.ui.fragment.HomeFragment;
import com.ralbetra.longyan.utils.ScanLifeUtils;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.google.zxing.Result;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫一扫二维码扫描界面
 */

public class ScanLifeActivity extends CaptureActivity {
    //获取到的扫描规则列表
    private List<ScanLifeUtils.ScanRuleResponse.ScanRuleData.ScanRuleItem> scanRules = new ArrayList<>();
    /**
     * Created on the first warning and reused afterwards; its message and buttons are set again on
     * each show.
     */
    private ExitConfirmDialog rulesDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scan frame stays hidden until rules are loaded or the user chooses to continue
        // without them.
        scanCropView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rules are fetched on every resume, so returning to the screen refreshes them.
        loadScanRules();
    }

    /**
     * 加载扫描规则
     */
    private void loadScanRules() {
        ScanLifeUtils.getInstance().getonLineSanRule(new ScanLifeUtils.ScanRuleCallback() {
            @Override
            public void onRulesLoaded(List<ScanLifeUtils.ScanRuleResponse.ScanRuleData.ScanRuleItem> response) {
                System.out.println("获取成功！！！！！");
                // Replacing the contents rather than the list keeps the same object that later
                // decodes read.
                scanRules.clear();
                scanRules.addAll(response);
                scanCropView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoRule() {
                showSyncWarning();
            }
        });
    }

    /**
     * 规则同步异常
     */
    private void showSyncWarning(){
        if (rulesDialog == null){
            rulesDialog = new ExitConfirmDialog(this,false);
        }
        rulesDialog.setMessage("部分应用规则未同步，仅能识别文字及链接，请保持网络稳定");
        rulesDialog.setYesButton("继续", new ExitConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                // Continuing leaves scanRules as they were, possibly empty, so decoding proceeds
                // with whatever rules are held.
                scanCropView.setVisibility(View.VISIBLE);//继续扫描二维码
                rulesDialog.dismiss();
            }
        });
        rulesDialog.setNoButton("退出", new ExitConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                rulesDialog.dismiss();
                finish();
            }
        });
        rulesDialog.show();
    }
    /**
     * 处理扫描结果
     */
    @Override
    public void handleDecode(Result result, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        // The crop frame's size is stored in the bundle before the result is handled.
        bundle.putInt("width", mCropRect.width());
        bundle.putInt("height", mCropRect.height());
        String scanResult = result.getText();
        System.out.println("二维码扫描结果！==" + scanResult);
        // A null item posts no event; the screen closes either way.
        AppItemBean itemBean = ScanLifeUtils.getInstance().dealScanLifeResult(scanResult, scanRules);
        if (itemBean != null) {
            EventBus.getDefault().post(new EventCenter<>(HomeFragment.EVENT_APP_ITEM_CLICK, itemBean));
        }
        this.finish();
    }

    @Override
    protected void initActivity() {
        // Registers this screen on the app's activity stack.
        ActivityStack.getInstance().push(this);
    }
}
