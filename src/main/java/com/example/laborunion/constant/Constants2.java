/*
 * Holds the app's fixed text and keys as public static final fields of one class that has no
 * methods. The fields fall into long Chinese display texts, numeric response codes, JSON-style key
 * names, web addresses, short category keys and menu labels. Being compile-time constants, the
 * strings and ints are inlined into the classes that read them, so changing a value needs those
 * classes rebuilt too.
 */
package com.example.laborunion.constant;

/**
 * Description  : 常量.
 *
 */

public class Constants2 {

    /**
     * The card description is followed by three numbered requirements, each a separate line that
     * starts with a number and a tab, so it is meant for a multi-line text view.
     */
    public static final String UNION_CARD_INFO =  "上海工会会员服务卡由上海农商银行与上海市总工会联名发行，既是上海工会会员身份的标识，又是一张具备金融服务功能的借记卡。该卡集大病医疗保险、费率减免、专属理财产品、优惠活动力度大、工会会员专享服务等众多权益于一身。\n" +
            "办理要求：\n" +
            "1、\t集团总部员工请联系部门工会小组长，填写相应数据，提交身份证复印件\n" +
            "2、\t会员卡每年办理一次，大约每年3月份办理。请于之前提交集团工会。\n" +
            "3、\t蓝海员工需通过公司试用期且在上海交金满6个月（于当年办理前满足即可）\n";

    /**
     * A single line with no newline, unlike the other long texts.
     */
    public static final String FUND_INFO = "基金会宗旨：关爱集团员工，帮扶困难员工，热心社会公益，促进企业凝心聚力，促进社会和谐发展。";

    /**
     * Both contact blocks give the same email and office address but name different contacts, and
     * this one lists one more phone line than the second.
     */
    public static final String CONTACT_INFO_1 = "如有特殊情况说明，请联系集团工会：\n联系人：王老师 \n邮箱地址： union@company.example\n"
            + "集团工会电话： 021-55500001（公租房专线）、021-55500002\n集团工会地址：上海市示例区示例路100号示例大厦B座20楼工会办公室\n";


    public static final String CONTACT_INFO_2 = "如有特殊情况说明，请联系集团工会：\n联系人：李明 \n邮箱地址： union@company.example\n"
            + "集团工会电话： 021-55500002\n集团工会地址：上海市示例区示例路100号示例大厦B座20楼工会办公室\n";


    //请求响应码
    public static final int SUCCESS_CODE = 200;
    /**
     * Negative, unlike SUCCESS_CODE, so code comparing against it must not treat every non-200
     * value as this case.
     */
    public static final int ERROR_AUTH_CODE = -401;
    public static final int CODE_10001 = 10001;
    public static final int CODE_11003 = 11003;

    //关键字
    public static final String KEY_CODE = "code";
    /**
     * Key names sit next to the codes so parsing code reads the "code" field and compares it with
     * the ints above.
     */
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_FUNCTION = "function";
    //url
    public static final String URL_USER_CENTER = "http://m.ikang.com/#/userCenter";
    public static final String URL_VALIDATOR = "http://report.ruicitijian.com:8088/Mobile_UI/validator.html";

    /**
     * Short ASCII keys, listed in the same order as the first five menu labels below.
     */
    public static final String CATEGORY_RENTAL = "gongzufang";
    public static final String CATEGORY_CHECKUP= "tijian";
    public static final String CATEGORY_MEDICAL= "yiliao";
    public static final String CATEGORY_MEMBER = "huiyuan";
    public static final String CATEGORY_LOVE = "love";

    //item category
    public static final String MENU_ITEM_1 = "公租房申请";
    public static final String MENU_ITEM_2 = "体检报告查询";
    public static final String MENU_ITEM_3 = "医疗绿色通道";
    public static final String MENU_ITEM_4 = "会员卡专区";
    public static final String MENU_ITEM_5 = "蓝海挚爱基金";
    /**
     * Labels 6 to 9 name actions inside a section rather than top-level sections.
     */
    public static final String MENU_ITEM_6 = "进入申请";
    public static final String MENU_ITEM_7 = "查看申请进度";
    public static final String MENU_ITEM_8 = "爱康国宾查询";
    public static final String MENU_ITEM_9 = "查看优惠活动";

    //公租房申请
    public static final String RENT_APPLY_TEXT = "公租房申请：集团工会积极利用国家政策，保障改善员工的居住问题，积极为蓝海人申请的保障性住房，满足员工不同层次的住房需求，为企业发展人才、留住人才保驾护航。" +
            "    注：申请公租房，需持有上海市居住证或临时居住证。";
    //体检报告查询
    public static final String CHECKUP_QUERY_TEXT = "提供2011-2017年蓝海家居员工全国体检数据查询  ，员工可对现有数据和历史数据规律性的串联，形成记录对比，反映过去一段时间的健康状况，同时预测未来一段时间的健康走势，帮助身体进行更好的健康疗养。  \n" +
            "【瑞慈体检 2013年 2014年】  \n" +
            "【爱康国宾 2011、2012、2015、2016、2017年】\n";
    //医疗绿色通道
    public static final String SERVICE_TEXT = "我们旨在为员工、员工家属、经销商/商户提供集专家门诊挂号、专家上门服务、专业医院咨询、体检折扣预约、体检增值服务为一体的健康咨询管理方案。帮助蓝海员工及时改善健康状况，预防和减少病并发率，提高工作绩效。";
}
