package com.ralbetra.publictools.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.UUID;

public class FormatUtils {

    /**
     * Null and "" are empty; whitespace is not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A random id of 32 hex digits (a UUID without dashes).
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The text, or "--" when there is none.
     */
    public static String format(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    public static String formatText(String text) {
        return format(text);
    }

    public static String toDisplayText(String text) {
        return format(text);
    }

    /**
     * A number without trailing zeros (12.50 gives "12.5"), or "--" when there is none.
     */
    public static String format(Number number) {
        return number == null ? "--" : new DecimalFormat("0.####").format(number);
    }

    /**
     * The text followed by its unit, or "--" when there is no text.
     */
    public static String formatWithUnit(String text, String unit) {
        return TextUtils.isEmpty(text) ? "--" : text + unit;
    }

    /**
     * An amount with two decimals and thousands separators (1234.5 gives "1,234.50"); none is 0.
     */
    public static String formatAmount(Number amount) {
        return new DecimalFormat("#,##0.00").format(amount == null ? 0 : amount);
    }

    /**
     * Numeric text without trailing zeros ("12.0" gives "12"); text that is no number gives "".
     */
    public static String formatNumber(String text) {
        try {
            return format(Double.valueOf(text));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * A bank account in groups of four digits ("6006229721" gives "6006 2297 21").
     */
    public static String formatBankCode(String code) {
        return code == null ? "" : code.replaceAll("(\\d{4})(?=\\d)", "$1 ");
    }

    /**
     * The text, or "" when it is null.
     */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }
}
