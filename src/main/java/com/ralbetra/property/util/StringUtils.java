package com.ralbetra.property.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串操作公用方法
 */

public class StringUtils {

    /**
     * 不允许实例化
     */
    private StringUtils() {
    }

    /**
     * 检测字符串是否为空（null或空字符串）
     *
     * @param text 待检测的字符串
     * @return 是否为空字符串
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 检测字符串是否为非空（定义参见 {@link #isEmpty(CharSequence)}）
     *
     *
     * @return 是否为非空字符串
     */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /**
     * 检测多个字符串是否皆为空
     *
     * @param texts 待检测的多个字符串
     * @return 是否皆为空
     */
    public static boolean isAllEmpty(CharSequence...texts) {
        // A null array and zero arguments both count as all empty.
        if (texts != null) {
            for (CharSequence text : texts) {
                if (!isEmpty(text)) return false;
            }
        }
        return true;
    }

    /**
     * 检测多个字符串是否皆为非空（定义参见 {@link #isEmpty(CharSequence)}）
     *
     * @param texts 待检测的多个字符串
     * @return 是否皆为非空
     */
    public static boolean isAllNotEmpty(CharSequence...texts) {
        // Unlike isAllEmpty, a null array gives false, but zero arguments give true.
        if (texts != null) {
            for (CharSequence text : texts) {
                if (isEmpty(text)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 检测多个字符串是否任一非空 （定义参见 {@link #isEmpty(CharSequence)}）
     *
     * @param texts 待检测的多个字符串
     * @return 是否任一非空
     */
    public static boolean isAnyNotEmpty(CharSequence...texts) {
        return !isAllEmpty(texts);
    }

    /**
     * 检测字符串是否为空白（null，空字符串或空白字符）
     *
     * @param text 待检测的字符串
     * @return 是否为空白字符串
     */
    public static boolean isBlank(String text) {
        // trim strips only chars up to U+0020, so an ideographic space U+3000 is not blank here,
        // while isWhitespaceOnly accepts it.
        return text == null || text.trim().length() == 0;
    }

    /**
     * 检测字符串是否完全由空白字符组成
     *
     * @param text 待检测的字符串
     * @return 是否为空白字符串
     */
    public static boolean isWhitespaceOnly(String text) {
        // Both null and "" return true.
        if (text != null) {
            final int N = text.length();
            for (int i = 0; i < N; i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * 比较两个字符串是否相等，对null值容错
     *
     * @param s1 待比较的字符串1
     * @param s2 待比较的字符串2
     * @return 是否相等
     */
    public static boolean equals(String s1, String s2) {
        return s1 == s2 || s1 != null && s1.equals(s2);
    }

    /**
     * 比较两个字符串是否不等，对null值容错
     *
     * @param s1 待比较的字符串1
     * @param s2 待比较的字符串2
     * @return 是否不等
     */
    public static boolean notEquals(String s1, String s2) {
        return !equals(s1, s2);
    }

    /**
     * 将任意{@link java.lang.Object}转为字符串，若该对象为null则返回空串
     *
     * @param object Object（或子类）对象
     * @return 该对象的字符串，若该对象为null则返回空串
     */
    public static String objectToString(Object object) {
        return object == null ? "" : object instanceof String ? (String) object : object.toString();
    }

    /**
     * 对字节数与字符数不等的字符串进行UTF-8 URL编码
     *
     * @param url 待编码的网络地址或参数
     * @return 若传入的字符串的字节数等于其字符数，返回传入的字符串，
     *         否则为传入字符串进行UTF-8 URL编码并返回编码结果
     * @see java.net.URLEncoder#encode(String, String)
     * @throws RuntimeException 将UnsupportedEncodingException封装为RuntimeException抛出
     */
    public static String encodeUrl(String url) {
        if (!isEmpty(url) && url.getBytes().length != url.length()) {
            try {
                url =  URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return url;
    }

    /**
     * 在网络地址转换出现异常时加以缺省值
     */
    public static String encodeUrlOrDefault(String url, String defaultIfException) {
        // The default is returned only when the encoding fails. Unencoded input is returned as is.
        if (!isEmpty(url) && url.getBytes().length != url.length()) {
            try {
                return URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return defaultIfException;
            }
        } else {
            return url;
        }
    }

    /**
     * 检测字符串是否含有汉字
     *
     *
     * @return 若该字符串含有汉字，返回true，否则返回false
     */
    public static boolean containsChinese(String str) {
        // Matches only U+4E00 to U+9FA5, so Chinese punctuation and extension ideographs do not
        // count. A null str throws.
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    /**
     * 模板字符串中用花括号括起的占位符依次被参数替换
     *
     *
     * @return 字符串填充结果
     */
    public static String fillPlaceholders(String template, Object...args) {
        for (Object arg : args) {
            // Each argument replaces the first remaining {name}, and an empty "{}" is not matched.
            // arg.toString() is inserted literally, so '$' or '\' in it are kept as is.
            // fillPlaceholders("{a} and {b}", 1, 2) gives "1 and 2". Extra arguments have no
            // effect, and a null one throws.
            template = template.replaceFirst("\\{[^\\}]+\\}", Matcher.quoteReplacement(arg.toString()));
        }
        return template;
    }
}
