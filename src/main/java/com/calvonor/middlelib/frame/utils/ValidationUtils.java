/*
 * Collects independent input helpers: decimal formatting, mobile number checking and masking, path
 * joining, checks for installed packages, and rules for passwords, names and email. Each
 * install*Filter method attaches a TextWatcher to an EditText. Its afterTextChanged pass deletes
 * every character that fails a one-character pattern, so disallowed text is removed right after it
 * is entered. The three static flags are shared state that only isValidPassword writes.
 */
package com.calvonor.middlelib.frame.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 信息校验工具类
 */
public class ValidationUtils {

    /**
     * Overwritten by each isValidPassword call that reaches the character scan; an all-digit
     * password leaves them holding the previous result.
     */
    static boolean hasSymbol;// 有符号
    static boolean hasDigit;// 有数字
    static boolean hasLetter;// 有字母

    /**
     * 两位小数格式化
     */
    public static String formatTwoDecimals(double number) {
        // DecimalFormat rounds half-even and always prints two decimals with at least one integer
        // digit: 3 gives "3.00" and 0.125 gives "0.12". The decimal separator follows the default
        // locale.
        DecimalFormat df = new DecimalFormat("#0.00");
        //format 返回的是字符串
        return df.format(number);
    }

    /**
     * 一位小数格式化去位
     */
    public static String formatOneDecimal(double number) {
        // Same rules with one decimal: 0.25 gives "0.2" and 7 gives "7.0".
        DecimalFormat df = new DecimalFormat("#0.0");
        //format 返回的是字符串
        return df.format(number);
    }

    /**
     * 屏蔽手机号中的间4位 3开头 8结束 索引号 4,5,6,7
     *
     * @param phoneNo 手机号
     * @return String
     */
    public static String maskMiddleDigits(String phoneNo) {
        String mobileNo = "";
        // A string that fails isMobileNumber is returned unchanged; null throws inside that check.
        if (isMobileNumber(phoneNo)) {//屏蔽手机号中间四位
            // Splitting on the empty pattern gives one element per character; the elements at
            // indices 4 to 7 of that array are each replaced by a single "*".
            String[] mSplit = phoneNo.split("");
            for (int i = 0; i < mSplit.length; i++) {
                if (i > 3 && i < 8) {
                    mobileNo += "*";
                } else {
                    mobileNo += mSplit[i];
                }

            }
        } else {
            mobileNo = phoneNo;
        }
        return mobileNo;
    }

    /**
     * 拼接路径，若第二个参数已是完整的http(s)地址则直接使用它
     *
     * @param pathName    基础路径
     * @param addressInfo 追加的路径或完整地址
     * @return String 拼接后的地址
     */
    public static String concatPath(String pathName, String addressInfo) {

        String path = pathName;
        if (!TextUtils.isEmpty(addressInfo)) {
            if (addressInfo.contains("http://") || addressInfo.contains("https://")) {
                path = addressInfo;
            } else {
                path += addressInfo;
            }
        }

        return path;
    }


    /**
     * 禁止输入除字母和数字以外的字符
     *
     * @param editText 需要过滤的字符
     */
    public static void installAlphaNumericFilter(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String regEx = "[a-zA-Z0-9_]";
                Pattern p = Pattern.compile(regEx);
                if (s.length() > 0) {
                    for (int j = 0; j < s.length(); j++) {
                        Matcher m = p.matcher(String.valueOf(s.charAt(j)));
                        if (!m.matches()) {
                            s = "";
                        }
                    }
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int before, int start, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only letters, digits and the underscore survive.
                String regEx = "[a-zA-Z0-9_]";
                Pattern p = Pattern.compile(regEx);
                if (s.length() > 0) {
                    for (int j = 0; j < s.length(); j++) {
                        Matcher m = p.matcher(String.valueOf(s.charAt(j)));
                        if (!m.matches()) {
                            // Deleting shifts the next character into index j, so j is decremented
                            // to test that position again. The edit also notifies watchers again,
                            // so this method runs nested on the shortened text until nothing is
                            // left to remove.
                            s.delete(j, j + 1);
                            j--;
                        }
                    }
                }
            }

        });

    }


    /**
     * 过滤掉不符合条件的字符
     *
     * @param editText
     * @param regExp   正则表达式
     */
    public static void installRegexFilter(final EditText editText, String regExp) {
        final String regEx;
        regEx = regExp;

        // A null or empty expression installs no watcher at all.
        if (!TextUtils.isEmpty(regEx)) {

            // Compiled once and shared by the watcher. Each character is matched on its own with
            // matches(), so the expression must describe exactly one character; for example,
            // "[0-9]" keeps only digits. An invalid expression throws PatternSyntaxException here,
            // when the filter is installed.
            final Pattern pattern = Pattern.compile(regEx);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (s.length() > 0) {
                        for (int j = 0; j < s.length(); j++) {
                            Matcher m = pattern.matcher(String.valueOf(s.charAt(j)));
                            if (!m.matches()) {
                                s = "";
                            }
                        }
                    }

                }

                @Override
                public void onTextChanged(CharSequence s, int before, int start, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.length() > 0) {
                        for (int j = 0; j < s.length(); j++) {
                            Matcher m = pattern.matcher(String.valueOf(s.charAt(j)));
                            if (!m.matches()) {
                                s.delete(j, j + 1);
                                j--;
                            }
                        }
                    }


                }
            });
        }


    }

    /**
     * 判断是否已安装微信客户端
     *
     * @return true为已经安装微信客户端
     */
    public static boolean isWeChatInstalled(Context context) {

        boolean isinstalled = false;
        PackageManager pms = context.getPackageManager();
        // Scans every installed package for an exact name match and stops at the first hit; a null
        // list gives false.
        List<PackageInfo> installedList = pms.getInstalledPackages(0);
        if (installedList != null) {
            for (int i = 0; i < installedList.size(); i++) {
                String pn = installedList.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    isinstalled = true;
                    break;
                }
            }
        }
        return isinstalled;
    }

    /**
     * 禁止输入非法字符
     *
     * @param editText 需要过滤的字符
     */
    public static void installChineseAlphaNumericFilter(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String regEx = "[a-zA-Z0-9\u4E00-\u9FA5_]";
                Pattern p = Pattern.compile(regEx);
                if (s.length() > 0) {
                    for (int j = 0; j < s.length(); j++) {
                        Matcher m = p.matcher(String.valueOf(s.charAt(j)));
                        if (!m.matches()) {
                            s = "";
                        }
                    }
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int before, int start, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Allows ASCII letters, digits, the underscore and characters from U+4E00 to
                // U+9FA5, the main CJK ideograph range.
                String regEx = "[a-zA-Z0-9\u4E00-\u9FA5_]";
                Pattern p = Pattern.compile(regEx);
                if (s.length() > 0) {
                    for (int j = 0; j < s.length(); j++) {
                        Matcher m = p.matcher(String.valueOf(s.charAt(j)));
                        if (!m.matches()) {
                            s.delete(j, j + 1);
                            j--;
                        }
                    }
                }
            }


        });

    }


    /**
     * 判断是否已安装QQ客户端
     *
     * @return true为已经安装QQ客户端
     */
    public static boolean isQqInstalled(Context context) {

        boolean isinstalled = false;
        PackageManager pms = context.getPackageManager();
        List<PackageInfo> installedList = pms.getInstalledPackages(0);
        if (installedList != null) {
            for (int i = 0; i < installedList.size(); i++) {
                String pn = installedList.get(i).packageName;
                // Same scan as isWeChatInstalled, with a different package name.
                if (pn.equals("com.tencent.mobileqq")) {
                    isinstalled = true;
                    break;
                }
            }
        }
        return isinstalled;
    }

    /**
     * 判断手机号码是否合法
     *
     * @param mobiles
     * @return 检测结果
     */
    public static boolean isMobileNumber(String mobiles) {
        // Eleven digits starting with 13, 14, 15, 17, 18, 19 or 166. A null argument throws from
        // the matcher.
        String telRegex = "^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[0-9])|(166))\\d{8}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    /**
     * 禁止输入非法字符
     *
     * @param editText 需要过滤的字符
     */
    public static void installSymbolFilter(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String regEx = "[a-zA-Z0-9!@#$%&*()_+-=]";
                Pattern p = Pattern.compile(regEx);
                if (s.length() > 0) {
                    for (int j = 0; j < s.length(); j++) {
                        Matcher m = p.matcher(String.valueOf(s.charAt(j)));
                        if (!m.matches()) {
                            s = "";
                        }
                        if (!TextUtils.isEmpty(s) && String.valueOf(s.charAt(j)).equals("<")) {
                            s = "";
                        }

                    }
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int before, int start, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Inside the brackets, "+-=" is a range from '+' to '=', so the class also admits
                // digits and , - . / : ; < — which is why '<' needs the separate check below.
                String regEx = "[a-zA-Z0-9!@#$%&*()_+-=]";
                Pattern p = Pattern.compile(regEx);
                if (s.length() > 0) {
                    for (int j = 0; j < s.length(); j++) {
                        Matcher m = p.matcher(String.valueOf(s.charAt(j)));
                        if (!m.matches()) {
                            s.delete(j, j + 1);
                            // After a deletion at index 0, j becomes -1; the j >= 0 test in the
                            // next check keeps charAt from being called with it.
                            j--;
                        }
                        // Deletes "<" at any position.
                        if (!TextUtils.isEmpty(s) && j >= 0 && String.valueOf(s.charAt(j)).equals("<")) {
                            s.delete(j, j + 1);
                            j--;
                        }

                    }
                }
            }


        });

    }

    /**
     * 校验密码规则，不能为纯数字，含数字，字母，符号中的两种以上
     *
     * @param password
     * @return
     */

    public static boolean isValidPassword(String password) {
        boolean isValid = false;

        // An all-digit password is rejected at once, before the flags are reset; a null password
        // throws here.
        if (password.matches("^\\d+$")) {

        } else {
            hasSymbol = false;
            hasDigit = false;
            hasLetter = false;
            // An empty password splits into one empty element that matches no class, so its count
            // is 0 and it is rejected.
            String[] mSplitPass = password.split("");

            for (int i = 0; i < mSplitPass.length; i++) {
                // This class holds the same range from '+' to '=', so a digit sets hasSymbol as
                // well as hasDigit.
                if (mSplitPass[i].matches("[!@#$%&*()_+-=]")) {
                    hasSymbol = true;
                }
                if (mSplitPass[i].matches("[0-9]")) {
                    hasDigit = true;
                }
                if (mSplitPass[i].matches("[a-zA-Z]")) {
                    hasLetter = true;
                }

            }

            // Two or more of the three kinds make the password valid: "abc" counts 1 and fails,
            // while "abc!" counts 2 and passes.
            int count = (hasSymbol ? 1 : 0) + (hasDigit ? 1 : 0) + (hasLetter ? 1 : 0);
            if (count > 1) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 转换为双位元
     *
     * @param str
     * @return
     */
    public static String toFullWidth(String str) {
        char[] charStr = str.toCharArray();
        for (int i = 0; i < charStr.length; i++) {
            if (charStr[i] == ' ') {
                charStr[i] = (char) 12288;
            } else if (charStr[i] < 127) {
                charStr[i] += 65248;
            }
        }
        return new String(charStr);
    }

    /**
     * 姓名的校验规则，包含汉字和数字，字母，!@#$&*+=.|等符号
     *
     * @param name
     * @return
     */
    public static boolean isValidName(String name) {
        boolean isValid = false;

        // Needs one or more characters drawn from CJK ideographs, digits, letters and _ ! @ # $ &
        // * + = . |, so an empty name fails; a null name throws from the matcher.
        String regex = "^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$";
        if (Pattern.compile(regex).matcher(name).matches()) {
            isValid = true;
        }
        return isValid;
    }


    /**
     * 姓名过滤特殊字符
     *
     * @param editText 需要过滤的字符
     */
    public static void installNameFilter(final EditText editText) {
        // The class admits letters, digits, CJK ideographs, full-width and ASCII parentheses, '[',
        // ']', '#' and '-'. The letters between the escaped brackets add nothing beyond a-z and
        // A-Z.
        String regex = "[a-zA-Z0-9\u4E00-\u9FA5（）()\\[Item\\]#-]";
        installRegexFilter(editText, regex);
    }

    /**
     * 校验邮箱的规则
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        // The local part takes letters, digits, _, - and '.'. After @ comes either '[' with three
        // numbers each followed by a dot, or one or more dot-terminated labels. The address then
        // ends in 2 to 4 letters or 1 to 3 digits, so a five-letter top-level domain fails.
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})$";
        return Pattern.compile(regex).matcher(email).matches();
    }

    /**
     * 收货地址过滤特殊字符
     *
     * @param editText 需要过滤的字符
     */
    public static void installAddressFilter(final EditText editText) {
        // Allows letters, digits, CJK ideographs, both kinds of parentheses, '#', '-', full-width
        // quotes and Chinese punctuation such as 、，。！？：；.
        String regex = "[a-zA-Z0-9\u4E00-\u9FA5（）()#\\-“”‘’、，。！？：；]";
        installRegexFilter(editText, regex);
    }

}
