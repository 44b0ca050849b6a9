/*
 * Returns the 32-character lowercase hex MD5 of a string's bytes, or an empty string for null or
 * empty input.
 */
package com.ralbetra.burylib.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String str) {
        String result = "";
        if (TextUtils.isEmpty(str)) {
            return result;
        } else {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset, which decides the digest for
                // non-ASCII text.
                byte[] bytes = messageDigest.digest(str.getBytes());
                for (byte b : bytes) {
                    // The 0xff mask turns byte -1 into 255 ("ff"). A single digit such as "a" is
                    // padded to "0a".
                    String hex = Integer.toHexString(b & 0xff);
                    if (hex.length() == 1) {
                        result = result + "0" + hex;
                    } else {
                        result += hex;
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
