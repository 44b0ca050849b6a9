/*
 * Picks a reference screen width once, when the class loads, and derives fixed image sizes from
 * it: fractions of that width and heights for several aspect ratios. Image URLs are built by
 * appending a ".WIDTHxHEIGHT.jpg" suffix and, in most cases, a trailing "!". Both sides are first
 * reduced by the GlobalConstants.IMAGE_QUALITY level. getImageUriByType, getImageUri,
 * getImageUriByScale and getScaledImageUri all feed buildImageUri, which calls buildImagePath and
 * then scaleByLevel. Empty input or a thrown exception gives null rather than an error.
 */
package com.calvonor.middlelib.frame.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.calvonor.middlelib.frame.constants.FrameConstants;
import com.calvonor.middlelib.frame.constants.GlobalConstants;

/**
 * 图片大小类型转换工具类
 */

public class ImageSizeUtils {

    /**
     * Thresholds tested from largest to smallest in computeScreenWidth; the chosen value is the
     * base of every size field.
     */
    private static final float REF_WIDTH_1080 = 1080;
    private static final float REF_WIDTH_720 = 720;
    private static final float REF_WIDTH_640 = 640;
    private static final float REF_WIDTH_540 = 540;
    private static final float REF_WIDTH_480 = 480;
    private static final float REF_WIDTH_320 = 320;
    private static final float REF_WIDTH_240 = 240;

    /**
     * Divisors of the reference width: SCALE_1 gives the full width, SCALE_1_5 two thirds, and so
     * on down to a fifth.
     */
    private static final float SCALE_1 = 1f;

    private static final float SCALE_1_5 = 1.5f;


    private static final float SCALE_2 = 2f;

    private static final float SCALE_3 = 3f;

    private static final float SCALE_4 = 4f;

    private static final float SCALE_5 = 5f;


    /**
     * Holds the reference width and stays 0 until the static block runs. Every size field is
     * declared after that block, so it is initialized from the computed width; a size field moved
     * above the block would stay 0.
     */
    private static float screenWidth = 0;

    static {
        // Example with a reference width of 720: sizeFull 720, sizeDiv1_5 480, sizeHalf 360,
        // sizeThird 240, sizeQuarter 180, sizeFifth 144. The ratio fields round by adding 0.5
        // before truncating, so sizeRatio6To5 is 864, sizeRatio2To3 480, sizeRatio4To5 576,
        // sizeRatio4To7 411 and sizeRatio4To9 320.
        screenWidth = computeScreenWidth();
    }

    /**
     * 屏幕大小
     */
    public static int sizeFull = (int) (screenWidth / SCALE_1);
    /**
     * 2/3 Screen width
     */
    public static int sizeDiv1_5 = (int) (screenWidth / SCALE_1_5);
    /**
     * 1/2 Screen width
     */
    public static int sizeHalf = (int) (screenWidth / SCALE_2);
    /**
     * 1/3 Screen width
     */
    public static int sizeThird = (int) (screenWidth / SCALE_3);
    /**
     * 1/4 Screen width
     */
    public static int sizeQuarter = (int) (screenWidth / SCALE_4);
    /**
     * 1/5 Screen width
     */
    public static int sizeFifth = (int) (screenWidth / SCALE_5);


    /**
     * 5:6
     */
    public static final int sizeRatio6To5 =(int)(screenWidth*6/5.0f+0.5f);
    /**
     * 3:2
     */
    public static final int sizeRatio2To3 =(int)(screenWidth*2/3.0f+0.5f);

    /**
     * 5:4
     */
    public static final int sizeRatio4To5 =(int)(screenWidth*4/5.0f+0.5f);

    /**
     * 7:4
     */
    public static final int sizeRatio4To7 =(int)(screenWidth*4/7.0f+0.5f);

    /**
     * 9:4
     */
    public static final int sizeRatio4To9 =(int)(screenWidth*4/9.0f+0.5f);


    /**
     * 图片尺寸类型
     */

    public static final int IMAGE_SIZE_TYPE_1 = 1;

    /**
     * Each type code selects a width and height pair in getImageUriByType; any other value has its
     * URL parsed with no size suffix and no trailing "!".
     */
    public static final int IMAGE_SIZE_TYPE_2 = 2;

    public static final int IMAGE_SIZE_TYPE_3 = 3;

    public static final int IMAGE_SIZE_TYPE_4 = 4;

    public static final int IMAGE_SIZE_TYPE_5 = 5;

    public static final int IMAGE_SIZE_TYPE_6 = 6;

    public static final int IMAGE_SIZE_TYPE_7 = 7;

    public static final int IMAGE_SIZE_TYPE_8 = 8;

    public static final int IMAGE_SIZE_TYPE_9 = 9;


    private static float computeScreenWidth() {


        // Returns a width that was already chosen; on the static block's call the field is still
        // 0, so the selection below runs.
        if (screenWidth > 0) {
            return screenWidth;
        }

        float scale = FrameConstants.LARGE_SIZE;

        // The comparisons are strict, so a value snaps to the next lower bucket: 1000 gives 720,
        // exactly 1080 also gives 720, anything above 1080 gives 1080, and 320 or less gives 240.
        if (scale > REF_WIDTH_1080) {
            screenWidth = REF_WIDTH_1080;
        } else if (scale > REF_WIDTH_720) {
            screenWidth = REF_WIDTH_720;
        } else if (scale > REF_WIDTH_640) {
            screenWidth = REF_WIDTH_640;
        } else if (scale > REF_WIDTH_540) {
            screenWidth = REF_WIDTH_540;
        } else if (scale > REF_WIDTH_480) {
            screenWidth = REF_WIDTH_480;
        } else if (scale > REF_WIDTH_320) {
            screenWidth = REF_WIDTH_320;
        } else {
            screenWidth = REF_WIDTH_240;
        }

        return screenWidth;
    }

    /**
     * 根据当前设定的图片画质加载图片
     *
     * @param size 原始大小
     * @return 根据当前设定的图片画质计算后的大小
     */
    private static int scaleByLevel(int size) {

        // Quality 1 keeps 60 percent and quality 2 keeps 80 percent; any other level leaves the
        // size as it is. Multiplying before dividing keeps integer precision: 720 becomes 432 at
        // level 1 and 576 at level 2.
        if (GlobalConstants.IMAGE_QUALITY == 1) {
            size = (size * 3) / 5;
        } else if (GlobalConstants.IMAGE_QUALITY == 2) {
            size = (size * 4) / 5;
        }

        return size;
    }

    /**
     * 图片UrlParseUtils为URI
     *
     * @param url 图片原始Url
     * @return url parsed
     */
    public static Uri parseUri(String url) {
        Uri resultUri = null;
        // A null or empty URL returns null; a parse exception is printed and also returns null.
        if (!TextUtils.isEmpty(url)) {
            try {
                resultUri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultUri;
    }


    /**
     * 根据图片的原始类型转化为适应手机型号的Uri
     *
     * @param url  图片原始Url
     * @param type 图片返回流类型
     * @return
     */

    public static Uri getImageUriByType(String url, int type) {
        Uri uri = null;
        switch (type) {
            case IMAGE_SIZE_TYPE_1://满屏宽，6:5
                // Example at a 720 reference width: this calls getImageUri(url, 720, 864), which,
                // with no quality reduction, gives the URL plus ".720x864.jpg!".
                uri = ImageSizeUtils.getImageUri(url, ImageSizeUtils.sizeFull, ImageSizeUtils.sizeRatio6To5);
                break;
            case IMAGE_SIZE_TYPE_2://满屏宽，2:3
                uri = ImageSizeUtils.getImageUri(url, ImageSizeUtils.sizeFull, ImageSizeUtils.sizeRatio2To3);
                break;
            case IMAGE_SIZE_TYPE_3://1/3屏幕宽，正方形
                uri = ImageSizeUtils.getImageUri(url, ImageSizeUtils.sizeThird, ImageSizeUtils.sizeThird);
                break;
            case IMAGE_SIZE_TYPE_4://2/3屏幕宽，正方形
                uri = ImageSizeUtils.getImageUri(url, ImageSizeUtils.sizeDiv1_5, ImageSizeUtils.sizeDiv1_5);
                break;
            case IMAGE_SIZE_TYPE_5://1/4屏幕宽，正方形
                uri = ImageSizeUtils.getImageUri(url, ImageSizeUtils.sizeQuarter, ImageSizeUtils.sizeQuarter);
                break;
            case IMAGE_SIZE_TYPE_6://1:1
                uri = ImageSizeUtils.getImageUri(url, ImageSizeUtils.sizeFull, ImageSizeUtils.sizeFull);
                break;
            case IMAGE_SIZE_TYPE_7://满屏宽，4:5
                uri = ImageSizeUtils.getImageUri(url, ImageSizeUtils.sizeFull, ImageSizeUtils.sizeRatio4To5);
                break;
            case IMAGE_SIZE_TYPE_8://满屏宽，4:7
                uri = ImageSizeUtils.getImageUri(url, ImageSizeUtils.sizeFull, ImageSizeUtils.sizeRatio4To7);
                break;
            case IMAGE_SIZE_TYPE_9://满屏宽，4:9
                uri = ImageSizeUtils.getImageUri(url, ImageSizeUtils.sizeFull, ImageSizeUtils.sizeRatio4To9);
                break;
            default:
                uri = parseUri(url);
                break;
        }

        return uri;
    }


    /**
     * 图片UrlParseUtils为URI，并依据系数进行缩放
     *
     * @param url   图片原始Url
     * @param width 宽度原始值
     * @param ratio 缩放系数
     * @return image uri
     */
    public static Uri getImageUriByScale(String url, int width, float ratio) {
        // The height is the width times ratio, truncated: width 300 with ratio 1.5 gives a height
        // of 450.
        return getImageUri(url, width, (int) (width * ratio));
    }


    /**
     * 图片UrlParseUtils为URI
     *
     * @param url    图片原始Url
     * @param width  宽度原始值
     * @param height 高度原始值
     * @return image uri
     */
    public static Uri getImageUri(String url, int width, int height) {
        return buildImageUri(url, width, height, false);
    }

    /**
     * 图片UrlParseUtils为URI，并依据系数进行缩放
     *
     * @param url            图片原始Url
     * @param width          宽度原始值
     * @param height         高度原始值
     * @param noTralingAtSgn 表示生成的URL无结尾的！
     * @return 处理后的URL
     */
    public static Uri getScaledImageUri(String url, int width, int height, boolean noTralingAtSgn) {
        // Both sides are multiplied by FrameConstants.SCALE_RATIO and truncated; the quality
        // reduction in buildImagePath is applied after that.
        return buildImageUri(url, (int) (width * FrameConstants.SCALE_RATIO), (int) (height * FrameConstants.SCALE_RATIO), noTralingAtSgn);
    }

    /**
     * 图片UrlParseUtils为URI
     *
     * @param url            图片原始Url
     * @param width          宽度原始值
     * @param height         高度原始值
     * @param noTralingAtSgn 表示生成的URL无结尾的！
     * @return 处理后的URL
     */
    public static Uri buildImageUri(String url, int width, int height, boolean noTralingAtSgn) {
        Uri resultUri = null;

        if (!TextUtils.isEmpty(url)) {
            try {
                String parsedUrl = buildImagePath(url, width, height);
                // buildImagePath has already removed any trailing "!", so this line puts it back
                // after the size suffix unless noTralingAtSgn is true. The endsWith test keeps the
                // "!" from being doubled.
                if (!noTralingAtSgn && !parsedUrl.endsWith("!")) {
                    parsedUrl = parsedUrl + "!";
                }
                resultUri = Uri.parse(parsedUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultUri;
    }

    /**
     * 根据图片的原始尺寸，转化为指定的图片尺寸
     *
     * @param path   图片系统路径
     * @param width  原始尺寸
     * @param height 原始尺寸
     * @return parsed path
     */
    public static String buildImagePath(String path, int width, int height) {

        if (TextUtils.isEmpty(path)) {
            return "";
        }

        // Removing the "!" first lets the suffix go in front of it: "a.png!" with 200x100 and no
        // quality reduction becomes "a.png.200x100.jpg".
        if (path.endsWith("!")) {
            path = path.substring(0, path.length() - 1);
        }
        int newWidth = scaleByLevel(width);
        int newHeight = scaleByLevel(height);

        // If either reduced side is 0 or negative, the path is returned unchanged apart from the
        // removed "!".
        if (newHeight > 0 && newWidth > 0) {
            path = path + "." + newWidth + "x" + newHeight + ".jpg";
        }

        return path;
    }


    /**
     * 根据水印设置的原始尺寸，转化为指定的水印设置尺寸。
     * 例如水印设置90*30，返回.90@30.jpg!
     *
     * @param path   图片系统路径
     * @param width  原始尺寸
     * @param height 原始尺寸
     * @return parsed path
     */
    public static String buildWatermarkPath(String path, int width, int height) {

        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int newWidth = scaleByLevel(width);
        int newHeight = scaleByLevel(height);

        if (newHeight > 0 && newWidth > 0) {
            path = path + "." + newWidth + "@" + newHeight + ".jpg!";
        }

        return path;
    }
}
