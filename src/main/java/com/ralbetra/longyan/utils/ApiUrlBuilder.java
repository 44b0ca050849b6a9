/*
 * Builds request URLs by splitting a query-like string on '&', filling empty or known keys from
 * stored preferences, and appending token, time and source when they are absent. buildUrl and
 * buildRoutedUrl both end in buildParamUrl, which rewrites each piece through fillParamValue or
 * applyParam and then hands the list to appendCommonParams. The baseUrl and suffix fields of the
 * shared instance carry state between these steps and across calls, and appendCommonParams clears
 * suffix after each build.
 */
package com.ralbetra.longyan.utils;

import android.net.Uri;

import com.ralbetra.publictools.utils.PreferenceHelper;

import java.util.ArrayList;

public class ApiUrlBuilder {

    private static ApiUrlBuilder instance;

    /**
     * Lazy synchronized singleton, so callers of getInstance share the same baseUrl and suffix
     * state.
     */
    public static synchronized ApiUrlBuilder getInstance() {
        if (instance == null) {
            instance = new ApiUrlBuilder();
        }
        return instance;
    }

    /**
     * 基础路径
     */
    private String baseUrl;

    /**
     * Fragment such as '#tab' added to the end of the next built URL; set from a '#' route or from
     * a router= value.
     */
    private String suffix;

    private String deptId;

    public ApiUrlBuilder() {
        deptId = PreferenceHelper.getInstance().getString("deptid", "");
    }

    /**
     * A null url becomes an empty base, which keeps the baseUrl left by the previous build.
     */
    public String buildUrl(String url, String route) {
        if (url != null) {
            return buildParamUrl(url, route);
        } else {
            return buildParamUrl("", route);
        }

    }

    public String buildRoutedUrl(String url, String route,String baseUrl) {
        if (route.contains("#")) {
            String[] str = route.split("[#]");
            String route1 = str[0];
            if (str.length > 1) {
                suffix = "#" + str[1];
            }
            baseUrl = baseUrl.replace(url, route1);
            return buildUrl(null, baseUrl);
        } else {
            // Clearing suffix keeps a fragment left by an earlier call off this URL.
            suffix = "";
            baseUrl = baseUrl.replace(url, route);
            return buildUrl(null, baseUrl);
        }
    }

    /**
     * A null or empty param returns an empty string with no common parameters. A piece containing
     * '?' is split so its left side becomes baseUrl and its right side the first parameter, which
     * lets a full URL be passed as param.
     */
    public String buildParamUrl(String base, String param) {
        if (base != null && base.length() > 0) {
            baseUrl = base;
        }
        String result = "";
        if (param != null && param.length() > 0) {
            String[] pList = param.split("[&]");
            ArrayList<String> paramList = new ArrayList<>();
            for (String p : pList) {
                String pp = p.trim();
                if (pp != null && pp.length() > 0 && pp.contains("?")) {
                    String pArray[] = pp.split("[?]");
                    baseUrl = pArray[0];
                    if (pArray.length > 1) {
                        pp = pArray[1];
                    }
                }
                // Empty values such as 'token=' are filled from preferences, valued pieces go
                // through applyParam, and bare words are kept as they are.
                if (pp.endsWith("=")) {
                    String applyParam = fillParamValue(pp);
                    paramList.add(applyParam);
                } else if (pp.contains("=")) {
                    String applyParam = applyParam(pp);
                    paramList.add(applyParam);
                } else {
                    paramList.add(pp);
                }
            }
            // 公用参数添加
            result = appendCommonParams(param, paramList);
        }
        return result;
    }

    private String appendCommonParams(String param, ArrayList<String> paramList) {
        String result = "";
        for (String s : paramList) {
            // 含路由或消息地址时不拼接参数
            if (!param.contains("router") && !param.contains("msg_url")) {
                if (result.length() > 0) {
                    result += "&" + s;
                } else {
                    result += s;
                }
            }
        }
        if (!result.contains("token=")) {
            if (result.length() != 0 && !result.endsWith("&")) {
                result += ("&token=" + PreferenceHelper.getInstance().
                        getString("TOKEN", ""));
            } else {
                result += ("token=" + PreferenceHelper.getInstance().
                        getString("TOKEN", ""));
            }
        }
        if (!result.contains("time=")) {
            result += ("&time=" + System.currentTimeMillis());
        }
        if (!result.contains("source=")) {
            result += "&source=LY";
        }
        // baseUrl is prefixed only when param had a '?', and a '?' is inserted only if neither
        // baseUrl nor the parameters already hold one.
        if (param.contains("?") && baseUrl != null && baseUrl.length() > 0) {
            if (baseUrl.contains("?")) {
                result = baseUrl + result;

            } else {
                if (result.length() > 0 && !result.contains("?")) {
                    result = baseUrl + "?" + result;
                } else {
                    result = baseUrl + result;
                }
            }
        }
        // When param already contains '#', suffix is left off.
        if (!param.contains("#") && suffix != null && suffix.length() > 0) {
            result += suffix;
        }
        suffix = "";
        return result;
    }

    /**
     * router= moves its value into suffix and msg_url= makes its value the new baseUrl; in both
     * cases the piece is returned unchanged. Any piece containing token= or empCode= has its value
     * replaced by the stored TOKEN or emplId.
     */
    private String applyParam(String param) {
        if (param.contains("router=")) {
            suffix = param.replace("router=", "");
        } else {
            if (param.contains("msg_url=")) {
                baseUrl = param.replace("msg_url=", "");

            } else {
                if (param.contains("token=")) {
                    param = "token="
                            + PreferenceHelper.getInstance().getString("TOKEN", "");
                } else if (param.contains("empCode=")) {
                    param = "empCode="
                            + PreferenceHelper.getInstance().getString("emplId", "");
                }
            }
        }
        return param;
    }

    /**
     * Matches the whole piece exactly and case-sensitively: 'empCode=' and 'empcode=' get emplId,
     * 'empname=' gets the URL-encoded user name, 'source=' gets 'LY', and location keys get their
     * stored values. 'router=' and 'msg_url=' clear suffix and baseUrl instead, and any other key
     * stays empty.
     */
    private String fillParamValue(String param) {
        switch (param) {
            case "empCode=":
                param = param.replace("empCode=", "empCode="
                        + PreferenceHelper.getInstance().
                        getString("emplId", ""));
                break;
            case "empcode=":
                param = param.replace("empcode=", "empcode="
                        + PreferenceHelper.getInstance().
                        getString("emplId", ""));
                break;
            case "empname=":
                param = param.replace("empname=", "empname="
                        + Uri.encode(PreferenceHelper.getInstance().
                        getString("sp_username", "")));
                break;
            case "token=":
                param = param.replace("token=", "token="
                        + PreferenceHelper.getInstance().
                        getString("TOKEN", ""));
                break;
            case "source=":
                param = param.replace("source=", "source=LY");
                break;
            case "router=":
                suffix = "";
                break;
            case "msg_url=":
                baseUrl = "";
                break;
            case "latitude=":
                param = param.replace("latitude=", "latitude="
                        + PreferenceHelper.getInstance().
                        getString("latitude", ""));
                break;
            case "longitude=":
                param = param.replace("longitude=", "longitude="
                        + PreferenceHelper.getInstance().
                        getString("longitude", ""));
                break;
            case "province=":
                param = param.replace("province=", "province="
                        + PreferenceHelper.getInstance().
                        getString("province", ""));
                break;
            case "city=":
                param = param.replace("city=", "city="
                        + PreferenceHelper.getInstance().
                        getString("cityName", ""));
                break;
            case "address=":
                param = param.replace("address=", "address="
                        + PreferenceHelper.getInstance().
                        getString("address", ""));
                break;

            case "messageType=":
                break;
            default:

                break;
        }
        return param;
    }
}
