/*
 * An EditText that rejects some insertions by showing a toast and restoring the text saved just
 * before the change. An insertion of two or more characters is rejected when it contains a UTF-16
 * unit outside the allowed ranges, and a single character is rejected when it is in the
 * special-character set. beforeTextChanged records the pre-change text and insertion point, and
 * onTextChanged slices out the inserted run and tests it. ignoreChange lets the restoring setText
 * pass through unchecked.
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

public class ContainsEmojiEditText extends AppCompatEditText {

    private Context context;
    /**
     * Set just before setText restores the old text. That setText fires the watcher again:
     * beforeTextChanged skips saving, and onTextChanged clears the flag instead of checking, so
     * exactly one callback is swallowed.
     */
    private boolean ignoreChange;
    private int selectionEnd;
    /**
     * Full text before the change in progress; a rejected edit is reverted to this.
     */
    private String previousText;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        initTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTextWatcher();
    }

    private void initTextWatcher() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!ignoreChange) {

                    // The start of the changed range is where inserted text begins;
                    // onTextChanged slices count characters starting here.
                    selectionEnd = start;
                    previousText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!ignoreChange) {
                    // An emoji above U+FFFF arrives as a surrogate pair, so even one typed emoji
                    // has count 2 and lands in this emoji test. One-unit insertions take the
                    // special-character test below instead.
                    if (count >= 2) {
                        try {
                            CharSequence input = s.subSequence(selectionEnd, selectionEnd + count);
                            // 判断复制的文本是否包含表情符号, 限制不能粘贴表情符号小方格
                            if (containsEmoji(input.toString())) {
                                ignoreChange = true;

                                Toast.makeText(context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();

                                setText(previousText);
                                CharSequence text = getText();

                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    // Puts the caret at the end of the restored text, not where
                                    // the edit happened.
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        } catch (Exception e) {
                        }

                    } else if (count == 1) {
                        try {
                            CharSequence input = s.subSequence(selectionEnd, selectionEnd + count);
                            // 判断特殊字符
                            if (containsSpecialChar(input.toString())) {
                                ignoreChange = true;

                                Toast.makeText(context, "不支持输入特殊符号", Toast.LENGTH_SHORT).show();

                                setText(previousText);
                                CharSequence text = getText();

                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        } catch (Exception e) {
                        }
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

    private boolean containsSpecialChar(String source) {
        // String.matches needs the whole input to match and the class matches one character, so
        // this is true only for a one-character string in the set. That is what the count == 1
        // branch passes. Whitespace is included through \s.
        String regex = "[-_——`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\s]";
        return source.matches(regex);
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Scans UTF-16 units, not code points. Any surrogate unit (0xD800–0xDFFF), a control unit
        // other than tab, newline or carriage return, or 0xFFFE/0xFFFF makes this return true. An
        // empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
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
