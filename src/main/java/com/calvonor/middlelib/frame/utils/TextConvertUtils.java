/*
 * Two standalone string helpers: one maps full-width characters to half-width, the other joins
 * strings while dropping duplicates.
 */
package com.calvonor.middlelib.frame.utils;

import android.text.TextUtils;

import java.util.LinkedHashSet;

/**
 * 文本转换工具类
 */
public class TextConvertUtils {

    /**
     * 转半角的函数(DBC case)
     *
     * @param input 输入字符串
     *              任意字符串
     * @return 半角字符串
     * <p/>
     *         全角空格为12288，半角空格为32
     *         其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     */

    public static String toHalfWidth(String input) {

        if (TextUtils.isEmpty(input)) {
            return "";
        }

        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Characters 65281 to 65374 move down by 65248 into 33 to 126, so full-width 'Ａ'
            // (65313) becomes 'A' (65); the ideographic space is handled just above.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 去除重复的属性值，并以空格拼接
     *
     * @param strAttrs
     * @return
     */
    public static String joinUnique(String... strAttrs) {
        // The set keeps first-seen order and drops repeats. Each entry carries a trailing space,
        // so ("a", "b", "a") gives "a b ", and no arguments give "".
        LinkedHashSet<String> attrs = new LinkedHashSet<>();
        StringBuffer sb = new StringBuffer();
        for (String strAttr : strAttrs) {
            attrs.add(strAttr + " ");
        }

        for (String str : attrs) {
            sb.append(str);
        }

        return sb.toString();
    }

}
