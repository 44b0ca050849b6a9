/*
 * Shows the text from a scan, read from the "text" extra, under the title "扫描内容", with a back
 * arrow that closes the page. initViewsAndEvents binds the views first because showScanText writes
 * into them.
 */
package com.ralbetra.longyan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.publictools.utils.ImageUtils;

/*扫描文本结果页*/
public class TextScanActivity extends BaseActivity {

    private TextView scanTextView;
    private TextView titleText;
    private ImageView backButton;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_text_scan;
    }

    @Override
    protected void initViewsAndEvents() {
        bindViews();
        showScanText();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void showScanText(){
        Bundle bundle = getIntent().getExtras();
        String text = null;
        if(bundle != null){
            text = bundle.getString("text");
        }
        // With no extras or no "text" entry, the text view keeps whatever the layout sets.
        if(text != null){
            scanTextView.setText(text);
        }

        titleText.setText("扫描内容");
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextScanActivity.this.finish();
            }
        });
    }

    private void bindViews() {
        scanTextView = (TextView) findViewById(R.id.text_scan_textv);
        titleText = (TextView) findViewById(R.id.title_bar_title_text);
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        // The title guider is only adjusted for the status bar here and is not stored in any
        // field.
        TextView titleNullView = (TextView) findViewById(R.id.title_bar_guider);
        ImageUtils.adjustViewForStatusBar(titleNullView,TextScanActivity.this);
    }

}
