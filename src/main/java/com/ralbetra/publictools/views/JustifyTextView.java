/*
 * TextView that draws its own layout line by line instead of calling super. Wrapped lines get
 * extra spacing so they reach the full inner width.
 */
package com.ralbetra.publictools.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose wrapped lines fill the whole width: the free space of each line but the last of
 * a paragraph is spread between its characters.
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout there are no lines to walk, so the default drawing is used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Because the text is drawn by hand, the current state colour is copied onto the paint.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float y = getPaddingTop() + layout.getLineBaseline(i);
            boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            // Paragraph-ending lines, and lines with fewer than two characters (which have no gap
            // to share), are drawn as laid out.
            if (paragraphEnd || line.length() < 2) {
                canvas.drawText(line, getPaddingLeft() + layout.getLineLeft(i), y, paint);
                continue;
            }
            float x = getPaddingLeft();
            // Example: 300 px inner width, 270 px of text and 11 characters give 30 px over 10
            // gaps, so 3 px after each character.
            float gap = (width - paint.measureText(line)) / (line.length() - 1);
            for (int c = 0; c < line.length(); c++) {
                String ch = String.valueOf(line.charAt(c));
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
