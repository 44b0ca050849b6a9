/*
 * Builds dialogs in one of two themes, either from a caller's view or from a stock layout with a
 * title, a cancel button and a confirm button. Builder setters only record values. create() turns
 * them into a Dialog, wires the stock buttons so each one dismisses the dialog and then calls its
 * optional listener, and finally sizes and places the window. show() reuses the dialog from an
 * earlier create() or builds one first.
 */
package com.ralbetra.property.presentation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.calvonor.middlelib.frame.utils.ScreenUtils;

public class CommonDialog {

    /**
     * Private, so dialogs are made only through Builder.
     */
    private CommonDialog() {
    }

    public static final class Builder {

        private Activity activity;
        private LayoutInflater inflater;
        private Dialog dialog;

        private String title;
        private String cancelText;
        private String sureText;
        /**
         * A color of 0 counts as unset and keeps the stock layout's own color.
         */
        private int cancelColor;
        private int sureColor;
        /**
         * The screen width is divided by this value, and 0 keeps the theme's width.
         */
        private float widthRatio;
        private int offsetY;
        private boolean backgroundDimEnabled = true;
        private ButtonClickListener cancelListener;
        private ButtonClickListener sureListener;
        private int gravity = Gravity.CENTER;
        private View customView;
        private int titlePaddingLeft = 0;
        private int titlePaddingRight = 0;

        /**
         * The inflater comes from the activity, so the stock layout is inflated with that
         * activity's theme and resources.
         */
        public Builder(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitlePadding(int left, int right) {
            this.titlePaddingLeft = left;
            this.titlePaddingRight = right;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSureText(String sureText) {
            this.sureText = sureText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSureColor(int sureColor) {
            this.sureColor = sureColor;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public Builder setBackgroundDimEnabled(boolean backgroundDimEnabled) {
            this.backgroundDimEnabled = backgroundDimEnabled;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 取消按钮点击监听，回调前对话框已自动关闭
         */
        public Builder setCancelListener(ButtonClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 确定按钮点击监听，回调前对话框已自动关闭
         */
        public Builder setSureListener(ButtonClickListener sureListener) {
            this.sureListener = sureListener;
            return this;
        }

        public Dialog create() {

            // Dimming is chosen through the theme, so it must be set before create() is called.
            if (backgroundDimEnabled) {
                dialog = new Dialog(activity, R.style.propertyWyDialogTheme);
            } else {
                dialog = new Dialog(activity, R.style.propertyWyDialogTheme_BackgroundDimDisabled);
            }
            //如果已经设置自定义view，就不再设置上面的属性
            if (customView == null) {
                // Storing the inflated layout in customView lets the single setContentView below
                // serve both the stock and the custom path.
                customView = inflater.inflate(R.layout.property_dialog_common_layout, null);
                TextView titleTV = (TextView) customView.findViewById(R.id.tv_dialog_title);
                TextView cancelTV = (TextView) customView.findViewById(R.id.tv_dialog_cancelbtn);
                TextView sureTV = (TextView) customView.findViewById(R.id.tv_dialog_surebtn);
                if (!TextUtils.isEmpty(title)) {
                    // Padding values are taken as dp and converted to pixels, with a fixed 40 dp
                    // at top and bottom; this padding is applied only when a title is given.
                    titleTV.setPadding(ScreenUtils.dpToPx(activity, titlePaddingLeft), ScreenUtils.dpToPx(activity, 40.0F), ScreenUtils.dpToPx(activity, titlePaddingRight), ScreenUtils.dpToPx(activity, 40.0F));
                    titleTV.setText(title);
                }

                // Empty or null texts keep whatever the stock layout defines.
                if (!TextUtils.isEmpty(cancelText)) {
                    cancelTV.setText(cancelText);
                }

                if (!TextUtils.isEmpty(sureText)) {
                    sureTV.setText(sureText);
                }
                if (0 != cancelColor) {
                    cancelTV.setTextColor(cancelColor);
                }
                if (0 != sureColor) {
                    sureTV.setTextColor(sureColor);
                }
                cancelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read at click time, so a listener set after
                        // create() but before the click is still called.
                        dialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick(view);
                        }
                    }
                });
                sureTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (sureListener != null) {
                            sureListener.onClick(view);
                        }
                    }
                });
            }

            dialog.setContentView(customView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a ratio of 1.25 on a 1080-pixel-wide screen gives 1080 / 1.25 = 864
            // pixels; a ratio below 1 asks for more than the screen width.
            if (0.0f != widthRatio) {
                lp.width = (int) (DeviceUtils.getScreenWidth(activity) / widthRatio);
            }
            // Offset and gravity are applied on every create, so the defaults of 0 and CENTER
            // place the dialog in the middle.
            lp.y = offsetY;
            lp.gravity = gravity;
            window.setAttributes(lp);
            return dialog;
        }

        /**
         * 不执行create的话，执行show的时候，会自动执行create
         */
        public Dialog show() {
            // A dialog from an earlier create() is shown as it is, without being rebuilt.
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }
    }

    public interface ButtonClickListener {
        void onClick(View v);
    }

}
