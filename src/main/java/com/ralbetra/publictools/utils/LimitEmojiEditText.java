/*
 * An EditText that rejects an insertion of two or more characters containing a UTF-16 unit outside
 * the allowed ranges, showing a toast and restoring the text saved just before the change. It uses
 * the same before/on-change handshake as ContainsEmojiEditText but has no special-character check,
 * so single-unit insertions are never tested.
 */
package com.ralbetra.publictools.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Toast;

public class LimitEmojiEditText extends AppCompatEditText {

    private Context context;
    /**
     * Set before the restoring setText. The callback that setText causes clears the flag instead
     * of checking, so the revert is neither tested nor saved.
     */
    private boolean ignoreChange;
    private int selectionEnd;
    private String previousText;

    public LimitEmojiEditText(Context context) {
        super(context);
        this.context = context;
        initTextWatcher();
    }

    public LimitEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTextWatcher();
    }

    public LimitEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTextWatcher();
    }

    private void initTextWatcher() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!ignoreChange) {

                    // The insertion begins at start, so onTextChanged slices count characters from
                    // here.
                    selectionEnd = start;
                    previousText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!ignoreChange) {
                    try {
                        // 判断复制的文本是否包含表情符号, 限制不能粘贴表情符号小方格
                        if (count >= 2) {
                            CharSequence input = s.subSequence(selectionEnd, selectionEnd + count);
                            if (containsEmoji(input.toString())) {
                                ignoreChange = true;

                                Toast.makeText(context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();

                                setText(previousText);
                                CharSequence text = getText();

                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    // Moves the caret to the end of the restored text.
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                } else {
                    ignoreChange = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            // Checks each UTF-16 unit: any surrogate, most control units, 0xFFFE or 0xFFFF makes
            // this return true. An empty string returns false.
            char codePoint = source.charAt(i);
            if (!isLegalChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLegalChar(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
