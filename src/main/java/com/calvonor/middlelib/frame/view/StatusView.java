/*
 * A status page that inflates an image, a description and an action text, and forwards clicks on
 * the action text to an optional listener. Whether the action text shows is fixed in init from the
 * clickable flag, which only the Boolean constructor sets; the other constructors leave it false,
 * so the text stays gone.
 */
package com.calvonor.middlelib.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.middlelib.R;

/**
 * Description:自定义状态页
 */
public class StatusView extends RelativeLayout {
    private TextView descText;
    private TextView clickText;
    private ImageView statusImage;
    private boolean clickable;
    private OnStatusClickListener clickListener;

    public StatusView(Context context) {
        super(context);
        init(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 能不能点击
     * @param context
     * @param isClickabled
     */
    public StatusView(Context context,Boolean isClickabled) {
        super(context);
        // Must be set before init, which reads it once to choose the action text's visibility.
        this.clickable = isClickabled;
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_status_view, this);

        statusImage = (ImageView) findViewById(R.id.img_status);
        descText = (TextView) findViewById(R.id.tv_status_desc);
        clickText = (TextView) findViewById(R.id.tv_status_click);
        clickText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after construction; with
                // none set, clicks do nothing.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        if(clickable){
            clickText.setVisibility(View.VISIBLE);
        }else{
            clickText.setVisibility(View.GONE);
        }
    }


    /**
     * Takes a drawable resource id for the status image.
     */
    public void setImageStatusResource(int screen) {
        statusImage.setImageResource(screen);
    }

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener){
        clickListener = onStatusClickListener;
    }

    public void setStatusClickText(String text) {
        clickText.setText(text);
    }

    public void setStatusDecText(String text) {
        descText.setText(text);
    }

    public interface OnStatusClickListener {
        void onClick(View v);
    }

}
