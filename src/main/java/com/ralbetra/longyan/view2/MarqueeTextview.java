/*
 * A TextView that always reports itself as focused, so a single-line marquee set on it keeps
 * scrolling even while another view holds focus; its constructors only pass through to TextView.
 */
package com.ralbetra.longyan.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
/**
 * 
 * @ClassName: MarqueeTextview
 * @Description: 选择框显示不下时不换行（单行，状态为选择状态时就可以开始滚动）
 */
public class MarqueeTextview extends TextView {

    public MarqueeTextview(Context context) {
        super(context);
    }

    public MarqueeTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextview(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 始终视为已获得焦点，使跑马灯一直滚动
    @Override
    public boolean isFocused() {
        return true;
    }

}
