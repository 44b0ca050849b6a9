/*
 * Carries one tracking event as a flat set of optional values, which BuryClient passes to
 * ObjectUtil.objectToMap before posting. Every value is a String except ts, a primitive long, so
 * unset strings stay null while an unset ts stays 0. Each field's Gson SerializedName equals its
 * own name, so JSON keys match the Java names exactly. It is Serializable with no declared
 * serialVersionUID, so Java derives one from the class shape, and adding or removing fields
 * changes it. The accessors do no checking or conversion: the caller must turn numbers,
 * coordinates and lists into strings.
 */
package com.ralbetra.burylib;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * page	页面标识	page
 * p_domain	域名	p_domain
 * tr	请求前域名	tr
 * p_channel	渠道名称	p_channel
 * p_type	内容类型	p_type
 * p_id	页面id	p_id
 * p_title	页面标题	p_title
 * p_item	挂件id	p_item
 * p_action	动作类型	p_action
 * p_action_length	按压时长	p_action_length
 * p_action_pos	按压位置	p_action_pos
 * p_action_total	按压总数	p_action_total
 * p_action_id	按压挂件id	p_action_id
 * p_url	页面地址	p_url
 * r_url	请求地址	r_url
 * r_from	请求页面来源	r_from
 * r_keyword	搜索关键字	r_keyword
 * p_part	分片,用逗号隔开	p_part
 * ts	时间戳 精确到毫秒	ts
 * d_prixel_x	分辨率x	d_prixel_x
 * d_prixel_y	分辨率y	d_prixel_y
 * d_model	机型	d_model
 * d_os	操作系统名称	d_os
 * d_os_version	操作系统版本号	d_os_version
 * d_mark	标识码	d_mark
 * d_browser	浏览器指纹	d_browser
 * app_v	app版本	app_v
 * app_b	应用包名	app_b
 * p_v1	自定义特殊字段1	p_v1
 * p_v2	自定义特殊字段2	p_v2
 * p_v3	自定义特殊字段3	p_v3
 * path	路径	path
 * p_x	手指点击或滑动坐标x	p_x
 * p_y	手指点击或滑动坐标y	p_y
 * u_mid	用户统一标识	u_mid
 * u_guid	用户唯一标识	u_guid
 * u_id	用户登录id	u_id
 * l_ip	终端IP	l_ip
 * l_gps	终端gps信息	l_gps
 * l_dist	行政区域代码	l_dist
 * l_country	地址国家名称	l_country
 * l_province	地址省份	l_province
 * l_city	地址城市	l_city
 * u_phone 手机号
 */
public class BuryModel implements Serializable {

    /**
     * Not in the key table above. The annotation fixes the Gson key at "service", so renaming the
     * Java field leaves the key unchanged as long as the annotation stays.
     */
    @SerializedName("service")
    private String service;

    /**
     * The only primitive field, so it can never be null: a model built without setTs still holds
     * 0, while every String field left unset holds null.
     */
    @SerializedName("ts")
    private long ts;
    @SerializedName("page")
    private String page;
    @SerializedName("p_domain")
    private String p_domain;
    @SerializedName("p_channel")
    private String p_channel;
    @SerializedName("p_type")
    private String p_type;//内容类型	p_type
    @SerializedName("p_id")
    private String p_id;//页面id	p_id
    @SerializedName("p_title")
    private String p_title;//页面标题
    @SerializedName("p_item")
    private String p_item;//挂件id
    @SerializedName("p_action_id")
    private String p_action_id;//按压挂件id
    @SerializedName("p_action")
    private String p_action;//动作类型
    /**
     * Position is kept as text, and the class neither parses nor checks it, so its format is
     * whatever the caller sets.
     */
    @SerializedName("p_action_pos")
    private String p_action_pos;//按压位置
    /**
     * A count stored as a String: a total of 3 must be set as "3", and a non-numeric value is
     * accepted just as readily.
     */
    @SerializedName("p_action_total")
    private String p_action_total;//按压总数
    @SerializedName("p_url")
    private String p_url;//页面地址
    @SerializedName("r_url")
    private String r_url;//请求地址
    /**
     * Also missing from the key table. It is a separate key from app_v, and no setter links the
     * two.
     */
    @SerializedName("version")
    private String version;
    @SerializedName("u_id")
    private String u_id;//用户登录id
    @SerializedName("u_mid")
    private String u_mid;//用户统一标识
    @SerializedName("u_guid")
    private String u_guid;//用户唯一标识
    @SerializedName("d_browser")
    private String d_browser;//浏览器指纹
    @SerializedName("r_from")
    private String r_from;//请求页面来源
    /**
     * The comma-separated list is held as one string, and nothing here splits it, so "a,b,c" is
     * stored and returned unchanged.
     */
    @SerializedName("p_part")
    private String p_part;//分片,用逗号隔开	p_part
    @SerializedName("path")
    private String path;//路径
    @SerializedName("d_os")
    private String d_os; //操作系统名称	d_os
    @SerializedName("d_os_version")
    private String d_os_version; //操作系统版本号	d_os_version
    @SerializedName("app_v")
    private String app_v;
    @SerializedName("tr")
    private String tr;
    /**
     * Screen size fields are Strings, so a 1080 by 2340 display must be set as "1080" and "2340";
     * the class never derives them itself.
     */
    @SerializedName("d_prixel_x")
    private String d_prixel_x;
    @SerializedName("d_prixel_y")
    private String d_prixel_y;
    /**
     * Touch coordinates are text too, so a value such as 12.5 keeps whatever formatting the
     * caller's conversion produced.
     */
    @SerializedName("p_x")
    private String p_x;
    @SerializedName("p_y")
    private String p_y;
    /**
     * GPS information is one string, not separate latitude and longitude fields, and its layout is
     * left to the caller.
     */
    @SerializedName("l_gps")
    private String l_gps;
    @SerializedName("l_dist")
    private String l_dist;
    @SerializedName("l_country")
    private String l_country;
    @SerializedName("l_province")
    private String l_province;
    @SerializedName("l_city")
    private String l_city;
    /**
     * Stored exactly as given; the class applies no format check or masking to the number.
     */
    @SerializedName("u_phone")
    private String u_phone;
    /**
     * Press duration as text. No unit is enforced here, so the caller decides how the value is
     * expressed.
     */
    @SerializedName("p_action_length")
    private String p_action_length;

    @SerializedName("d_model")
    private String d_model;
    @SerializedName("d_mark")
    private String d_mark;
    @SerializedName("app_b")
    private String app_b;
    @SerializedName("r_keyword")
    private String r_keyword;
    @SerializedName("l_ip")
    private String l_ip;
    @SerializedName("p_v1")
    private String p_v1;
    @SerializedName("p_v2")
    private String p_v2;
    @SerializedName("p_v3")
    private String p_v3;
    /**
     * Not in the key table above. Like service and version, it is defined only by this field and
     * its accessors.
     */
    @SerializedName("p_even")
    private String p_even;

    /**
     * The getters and setters below only read and write the matching field. None validate, trim or
     * convert, so null and empty strings pass straight through.
     */
    public long getTs() {
        return ts;
    }

    /**
     * Accepts any long, including 0 and negative values; nothing checks that the value is a
     * millisecond timestamp.
     */
    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getP_domain() {
        return p_domain;
    }

    /**
     * Domain and channel values are kept verbatim, with no normalisation such as lower-casing.
     */
    public void setP_domain(String p_domain) {
        this.p_domain = p_domain;
    }

    public String getP_channel() {
        return p_channel;
    }

    public void setP_channel(String p_channel) {
        this.p_channel = p_channel;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_title() {
        return p_title;
    }

    public void setP_title(String p_title) {
        this.p_title = p_title;
    }

    public String getP_item() {
        return p_item;
    }

    public void setP_item(String p_item) {
        this.p_item = p_item;
    }

    public String getP_action_id() {
        return p_action_id;
    }

    public void setP_action_id(String p_action_id) {
        this.p_action_id = p_action_id;
    }

    public String getP_action() {
        return p_action;
    }

    public void setP_action(String p_action) {
        this.p_action = p_action;
    }

    public String getP_action_pos() {
        return p_action_pos;
    }

    /**
     * The position string is stored unparsed, so a malformed value is kept as is.
     */
    public void setP_action_pos(String p_action_pos) {
        this.p_action_pos = p_action_pos;
    }

    public String getP_action_total() {
        return p_action_total;
    }

    /**
     * Takes a String rather than an int, so callers convert counts themselves: String.valueOf(3)
     * gives "3".
     */
    public void setP_action_total(String p_action_total) {
        this.p_action_total = p_action_total;
    }

    public String getP_url() {
        return p_url;
    }

    public void setP_url(String p_url) {
        this.p_url = p_url;
    }

    public String getR_url() {
        return r_url;
    }

    public void setR_url(String r_url) {
        this.r_url = r_url;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Sets the version key only; app_v keeps its own value.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_mid() {
        return u_mid;
    }

    public void setU_mid(String u_mid) {
        this.u_mid = u_mid;
    }

    public String getU_guid() {
        return u_guid;
    }

    public void setU_guid(String u_guid) {
        this.u_guid = u_guid;
    }

    public String getD_browser() {
        return d_browser;
    }

    public void setD_browser(String d_browser) {
        this.d_browser = d_browser;
    }

    public String getR_from() {
        return r_from;
    }

    public void setR_from(String r_from) {
        this.r_from = r_from;
    }

    public String getP_part() {
        return p_part;
    }

    /**
     * The caller must join the parts into the comma-separated form, such as "1,2,3"; this setter
     * stores the string as is.
     */
    public void setP_part(String p_part) {
        this.p_part = p_part;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getD_os() {
        return d_os;
    }

    public void setD_os(String d_os) {
        this.d_os = d_os;
    }

    public String getD_os_version() {
        return d_os_version;
    }

    public void setD_os_version(String d_os_version) {
        this.d_os_version = d_os_version;
    }

    public String getApp_v() {
        return app_v;
    }

    public void setApp_v(String app_v) {
        this.app_v = app_v;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    /**
     * The y accessors come before the x ones, but each pair touches only its own field.
     */
    public String getD_prixel_y() {
        return d_prixel_y;
    }

    public void setD_prixel_y(String d_prixel_y) {
        this.d_prixel_y = d_prixel_y;
    }

    public String getD_prixel_x() {
        return d_prixel_x;
    }

    public void setD_prixel_x(String d_prixel_x) {
        this.d_prixel_x = d_prixel_x;
    }

    public String getP_x() {
        return p_x;
    }

    /**
     * No range check: negative or off-screen coordinates are stored like any other string.
     */
    public void setP_x(String p_x) {
        this.p_x = p_x;
    }

    public String getP_y() {
        return p_y;
    }

    public void setP_y(String p_y) {
        this.p_y = p_y;
    }

    public String getL_gps() {
        return l_gps;
    }

    /**
     * Stores the whole GPS string; splitting or validating it is left to the caller.
     */
    public void setL_gps(String l_gps) {
        this.l_gps = l_gps;
    }

    public String getL_dist() {
        return l_dist;
    }

    public void setL_dist(String l_dist) {
        this.l_dist = l_dist;
    }

    public String getL_country() {
        return l_country;
    }

    public void setL_country(String l_country) {
        this.l_country = l_country;
    }

    public String getL_province() {
        return l_province;
    }

    public void setL_province(String l_province) {
        this.l_province = l_province;
    }

    public String getL_city() {
        return l_city;
    }

    public void setL_city(String l_city) {
        this.l_city = l_city;
    }

    public String getU_phone() {
        return u_phone;
    }

    /**
     * Passing null clears a previously set number.
     */
    public void setU_phone(String u_phone) {
        this.u_phone = u_phone;
    }

    public String getP_action_length() {
        return p_action_length;
    }

    /**
     * Overwrites the duration outright, so repeated calls do not add up: "200" then "350" leaves
     * "350".
     */
    public void setP_action_length(String p_action_length) {
        this.p_action_length = p_action_length;
    }

    public String getD_model() {
        return d_model;
    }

    public void setD_model(String d_model) {
        this.d_model = d_model;
    }

    public String getD_mark() {
        return d_mark;
    }

    public void setD_mark(String d_mark) {
        this.d_mark = d_mark;
    }

    public String getApp_b() {
        return app_b;
    }

    public void setApp_b(String app_b) {
        this.app_b = app_b;
    }

    public String getR_keyword() {
        return r_keyword;
    }

    public void setR_keyword(String r_keyword) {
        this.r_keyword = r_keyword;
    }

    public String getL_ip() {
        return l_ip;
    }

    public void setL_ip(String l_ip) {
        this.l_ip = l_ip;
    }

    public String getP_v1() {
        return p_v1;
    }

    /**
     * p_v1 to p_v3 are free-form slots; the class gives them no meaning and applies no check.
     */
    public void setP_v1(String p_v1) {
        this.p_v1 = p_v1;
    }

    public String getP_v2() {
        return p_v2;
    }

    public void setP_v2(String p_v2) {
        this.p_v2 = p_v2;
    }

    public String getP_v3() {
        return p_v3;
    }

    public void setP_v3(String p_v3) {
        this.p_v3 = p_v3;
    }

    public String getP_even() {
        return p_even;
    }

    /**
     * Last setter; p_even follows the same unchecked store-and-return pattern as every other
     * field.
     */
    public void setP_even(String p_even) {
        this.p_even = p_even;
    }
}
