/*
 * Second feedback tab. Tapping the call button opens a confirmation dialog that shows the fixed
 * phoneNumber. The dialog's dial button dismisses it and opens the system dialer filled with that
 * number. The dialog and all listeners are built once in onCreateViews and reused on every tap.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;

public class FeedBackCallFragment extends BaseLazyFragment{

    @BindView(R.id.feed_back_call_btn) LinearLayout tv_call;


    private String phoneNumber = "400 000 0000";


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_feed_back_call;
    }

    @Override
    protected void onCreateViews(Bundle savedInstanceState) {
        super.onCreateViews(savedInstanceState);

        // Built once per view creation and held as final, so the two button callbacks and the
        // click listener all share the same dialog.
        final ExitConfirmDialog dialog = new ExitConfirmDialog(getActivity());

        dialog.setMessage(phoneNumber);
        dialog.setYesButton("拨号", new ExitConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                //拨号
                dialPhone(phoneNumber);
            }
        });
        dialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });


    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();



    }


    /**
     * ACTION_DIAL only fills the dialer with the number from the tel: URI, and the user still
     * places the call, so no call permission is needed here.
     */
    public void dialPhone(String number){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

}
