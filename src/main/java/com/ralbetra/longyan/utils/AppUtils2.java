/*
 * Static helpers: a guide-shown flag kept in the 'Dragon Eye' shared preferences, string helpers
 * for a version substring and an 'a-b' range, a blocking file download to a fixed external-storage
 * path, and the distance between two coordinates.
 */
package com.ralbetra.longyan.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ralbetra.longyan.MyApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AppUtils2 {
    public static boolean isImgGuideShown() {
        return MyApplication.getAppContext().getSharedPreferences("Dragon Eye", 0).getBoolean("img_guide", false);
    }

    public static void setImgGuideShown(boolean value) {
        // commit writes synchronously, so a read made right after sees the new value.
        MyApplication.getAppContext().getSharedPreferences("Dragon Eye", 0).edit().putBoolean("img_guide", value).commit();
    }

    /**
     * 截取第一个“-”与第一个空格之间的版本串
     */
    public static String extractVersion(String phpVer) {
        String returnValue;
        if (!TextUtils.isEmpty(phpVer)) {
            // Without a '-', indexOf gives -1 and the copy starts at index 0. Example: 'x-1.2.3
            // build' gives start 2 and end 7 and returns '1.2.3'; with no later space the copy
            // runs to the end.
            int versionStart = phpVer.indexOf("-") + 1;
            int versionEnd = phpVer.indexOf(" ", versionStart);
            if (versionEnd < 0) {
                versionEnd = phpVer.length();
            }
            returnValue = phpVer.substring(versionStart, versionEnd);
        } else {
            returnValue = "";
        }
        return returnValue;
    }

    /**
     * 组成start-end串
     */
    public static String joinRange(int start, int end) {
        // joinRange(3, 7) returns '3-7'.
        StringBuffer range = new StringBuffer();
        range.append(start).append("-").append(end);
        return range.toString();
    }

    /**
     * 下载文件，失败时返回 null
     */
    public static File downloadApk(String filePath) {
        // Returns the written file, or null when the URL is malformed, the response code is 400 or
        // more, or an IOException occurs; the connection and both streams are closed on every
        // path. It blocks on network I/O, so callers need a background thread.
        File file = new File("//sdcard");
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File("//sdcard//longyan.apk");

        try {
            URL url = new URL(filePath);
            HttpURLConnection con = null;
            InputStream is = null;
            FileOutputStream fs = null;
            try {
                con = (HttpURLConnection) url.openConnection();
                is = con.getInputStream();
                fs = new FileOutputStream(file);
                byte[] buffer = new byte[256];
                double downloadTotal = 0.0;
                //连接
                con.connect();
                // Copies in 256-byte chunks until read returns 0 or -1.
                if (con.getResponseCode() < 400) {
                    while (downloadTotal < 100 && is != null) {
                        int readNum = is.read(buffer);
                        if (readNum <= 0) {
                            break;// 下载完成
                        }

                        fs.write(buffer, 0, readNum);
                    }
                } else {
                    Log.i("time", "time exceed");
                    file = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            } finally {
                if (con != null) {
                    con.disconnect();
                }
                closeQuietly(fs);
                closeQuietly(is);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            file = null;
        }

        return file;
    }

    /**
     * 计算两点坐标位置间距离
     */
    public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        // Haversine formula with the radius in metres, so the result is in metres; all inputs are
        // in degrees.
        double radius = 6.378137E06;
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lon1) - toRadians(lon2);
        double c = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));// 计算出来的相差弧度
        c = c * radius;
        // Rounds to four decimals: 1234.56789 becomes 12345678.9, rounds to 12345679, and returns
        // 1234.5679.
        c = Math.round(c * 10000) / 10000.0;
        return c;
    }

    private static double toRadians(double degrees) {
        // 180 degrees gives π.
        return (degrees * Math.PI) / (180);
    }

    /**
     * A null is skipped and a failed close is only printed, so cleanup never throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
