/*
 * Shows one invitation dialog at a time, filled with the signed-in user's name and a form of
 * address taken from BaseMgr. showInvitation dismisses any previous dialog before createDialog
 * builds a new one. Because the new dialog is stored in the static field, later callbacks can tell
 * whether they still belong to it. With a remote cover image, the dialog is only shown once the
 * image has loaded. Tapping the image closes the dialog and opens WebActivity with either the
 * built-in invitation page or the given redirect URL.
 */
package com.ralbetra.longyan.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.InvitationBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.Logger;

public class InvitationDialog {

    /**
     * The one dialog currently owned by this class. It is null after dismissDialog, and it is
     * replaced by each showInvitation call.
     */
    private static Dialog dialog;

    @SuppressLint("SetTextI18n")
    private static Dialog createDialog(final Context context, final InvitationBean.InviteInfoBean inviteInfo) {
        LinearLayout llDialog = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_invitation, null);
        dialog = new Dialog(context, R.style.commonDialog);
        // The dialog cannot be dismissed with back or an outside tap. It only closes through the
        // close icon, the image tap, or a failed image load.
        dialog.setCancelable(false);
        dialog.setContentView(llDialog);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        TextView tvName = llDialog.findViewById(R.id.dialog_invitation_tv_name);
        final String userName = BaseMgr.getInstance().getUserName();
        // A two-character name is shown with a space between its characters: "AB" becomes "A B".
        // Other lengths are shown as they are.
        if (userName.length() == 2) {
            char[] name = userName.toCharArray();
            String firName = String.valueOf(name[0]);
            String secNamel = String.valueOf(name[1]);
            tvName.setText(firName + " " + secNamel);
        } else {
            tvName.setText(userName);
        }
        TextView tvSex = llDialog.findViewById(R.id.dialog_invitation_tv_sex);
        final String sex = BaseMgr.getInstance().getSex();
        // Only "M" gives the male form of address. Any other value, null included, gives the
        // female form.
        if ("M".equals(sex)) {
            tvSex.setText("先生");
        } else {
            tvSex.setText("女士");
        }

        ImageView imgClose = llDialog.findViewById(R.id.dialog_invitation_iv_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        final ImageView ivBg = llDialog.findViewById(R.id.dialog_invitation_iv_bg);
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                Bundle bundle = new Bundle();
                // Without a redirect URL, the built-in invitation page is opened with the message
                // id as its query.
                if (TextUtils.isEmpty(inviteInfo.getRedirectURL())) {
                    bundle.putBoolean("isAdWebView", true);
                    bundle.putString("detailtitle", "邀请涵");
                    bundle.putString("url", ApiConstants.GET_INVITATION + "?id=" + inviteInfo.getMessageID());
                } else {
                    String redirectURL = inviteInfo.getRedirectURL();
                    // Adds "&" if the redirect URL already has a query and "?" otherwise, then
                    // appends the encoded id, name and sex: "p?x=1" becomes
                    // "p?x=1&id=7&name=…&sex=…".
                    bundle.putString("url", redirectURL + (redirectURL.contains("?") ? "&" : "?") + "id=" + Uri.encode(String.valueOf(inviteInfo.getMessageID())) + "&name=" + Uri.encode(userName) + "&sex=" + Uri.encode(sex));
                }
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(inviteInfo.getCoverApp())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.invitation_bg)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // Only covers starting with "http" are loaded remotely. Any other non-empty value
            // falls back to the bundled image and shows the dialog at once.
            if (inviteInfo.getCoverApp().startsWith("http")) {
                // Records which dialog this load belongs to, so that a load finishing after
                // another showInvitation call neither shows nor dismisses the newer dialog.
                final Dialog current = dialog;
                Glide.with(context)
                        .load(inviteInfo.getCoverApp())
                        .apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ivBg.setImageDrawable(resource);
                                // Only the dialog this request was made for is shown, and only
                                // while it is still the current one.
                                if (current == dialog) {
                                    current.show();
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // A failed cover load dismisses the dialog before it is ever
                                // shown, so the user sees nothing.
                                if (current == dialog) {
                                    dismissDialog();
                                }
                            }

                            @Override
                            public void onDestroy() {
                                if (current == dialog) {
                                    dismissDialog();
                                }
                            }
                        });
            } else {
                ivBg.setImageResource(R.drawable.invitation_bg);
                dialog.show();
            }
        } else {
            // With no cover set, the dialog is shown right away with the bundled background.
            dialog.show();
            ivBg.setImageResource(R.drawable.invitation_bg);
        }

        return dialog;
    }

    public static void showInvitation(Context context, InvitationBean.InviteInfoBean inviteInfo) {
        // A null context is ignored. Any exception from building the dialog is logged and not
        // rethrown.
        if (context == null) {
            return;
        }
        try {
            // The old dialog is cleared first, so callbacks from its image load see a different
            // current dialog and do nothing.
            InvitationDialog.dismissDialog();
            InvitationDialog.dialog = InvitationDialog.createDialog(context,inviteInfo);
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    private static void dismissDialog() {
        // A showing dialog is dismissed, and the field is cleared whether or not it was shown.
        if (InvitationDialog.dialog != null) {
            if (InvitationDialog.dialog.isShowing()) {
                try {
                    InvitationDialog.dialog.dismiss();
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
            // The field is cleared even when the dialog was never shown, for example while its
            // cover is still loading.
            InvitationDialog.dialog = null;
        }
    }
}
