/*
 * Title bar that inflates its own child layout into itself and finds the title, back, guider and
 * four right-side views. It exposes setters for their text, icons, visibility and click listeners.
 * The back click goes through a stored listener field that is checked for null. Each other button
 * wraps the given listener in a new OnClickListener on every call, replacing any earlier one.
 */
package com.ralbetra.publictools.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.publictools.R;

/**
 * Title bar: a centred title and a back button (hidden until setBackVisible(true)); on the right
 * an icon button, a second icon button, an OK text or a share icon, each hidden until shown; above
 * them the status bar room (getGuider()).
 */
public class LyNavigationBar extends RelativeLayout {
    /**
     * Views looked up once in the constructor from the inflated layout; findViewById gives null
     * for an id it cannot find.
     */
    private TextView titleView;
    private TextView backView;
    private OnBackClickListener backListener;
    private View guiderView;
    private ImageView rightView;
    private ImageView rightSecondView;
    private TextView okView;
    private ImageView shareView;

    public interface OnBackClickListener {
        void onTitleBarBackClick(View v);
    }

    public interface OnButtonRightClickListener {
        void onButtonRightClick(View v);
    }

    public interface OnButtonRightSecondClickListener {
        void onButtonRightSecondClick(View v);
    }

    public interface TitleBarOkClickListener {
        void onTitleBarOkClick(View v);
    }

    public interface OnIvShareClickListener {
        void onIvShareClick(View v);
    }

    public LyNavigationBar(Context context) {
        this(context, null);
    }

    public LyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToRoot is true, the inflated views become children of this bar, so the
        // lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.publictools_navigation_bar, this, true);
        // A background set in XML is kept; only a bar without one gets the default colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.publictools_navigation_bar_bg);
        }
        titleView = (TextView) findViewById(R.id.navigation_bar_title);
        backView = (TextView) findViewById(R.id.navigation_bar_back);
        guiderView = findViewById(R.id.navigation_bar_guider);
        rightView = (ImageView) findViewById(R.id.navigation_bar_right);
        rightSecondView = (ImageView) findViewById(R.id.navigation_bar_right_second);
        okView = (TextView) findViewById(R.id.navigation_bar_ok);
        shareView = (ImageView) findViewById(R.id.navigation_bar_share);
        // Registered once; setOnBackClickListener only swaps the field, and until a listener is
        // set a click does nothing.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onTitleBarBackClick(v);
                }
            }
        });
    }

    public void setTitlText(String title) {
        titleView.setText(title);
    }

    /**
     * GONE also frees the space the back button took.
     */
    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backListener = listener;
    }

    /** The room above the bar for a translucent status bar. */
    public View getGuider() {
        return guiderView;
    }

    public void setGuiderVisible(boolean visible) {
        guiderView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleVisible(boolean visible) {
        // INVISIBLE, unlike the GONE used elsewhere, keeps the title's space in the layout.
        titleView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** The back button shows this icon instead of its text. */
    public void setBackResource(int resId) {
        // Clearing the text leaves only the left drawable, drawn at its intrinsic size.
        backView.setText("");
        backView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Sets only the image; visibility is changed separately.
     */
    public void setButtonRightResource(int resId) {
        rightView.setImageResource(resId);
    }

    public void setButtonRightVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The given listener is called directly on each click and replaces any earlier one.
     */
    public void setOnButtonRightClickListener(final OnButtonRightClickListener listener) {
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonRightClick(v);
            }
        });
    }

    public void showRightSecondButton(boolean visible) {
        rightSecondView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Follows the same pattern as the right button: a new wrapper on each call, replacing the
     * previous one.
     */
    public void setOnButtonRightSecondClickListener(final OnButtonRightSecondClickListener listener) {
        rightSecondView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonRightSecondClick(v);
            }
        });
    }

    public void setTitleBarOkVisible(boolean visible) {
        okView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets only the text; setTitleBarOkVisible controls whether it shows.
     */
    public void setTitleBarOkText(String text) {
        okView.setText(text);
    }

    public void setOnTitleBarOkClickListener(final TitleBarOkClickListener listener) {
        okView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleBarOkClick(v);
            }
        });
    }

    public void setIvShareVisible(boolean visible) {
        shareView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Share listener, replacing any earlier one; setIvShareVisible controls whether the icon
     * shows.
     */
    public void setOnIvShareClickListener(final OnIvShareClickListener listener) {
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIvShareClick(v);
            }
        });
    }

    /** Light mode: white title and buttons (over dark or transparent backgrounds); else dark grey. */
    public void setLightMode(boolean light) {
        // Only the title, back and OK text views change colour; the icon views keep their images.
        // The non-light colour is 0xFF333333.
        int color = light ? Color.WHITE : 0xFF333333;
        titleView.setTextColor(color);
        backView.setTextColor(color);
        okView.setTextColor(color);
    }
}
