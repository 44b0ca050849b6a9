package com.calvonor.middlelib.frame.application.bean;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

/**
 * 开放服务的城市Bean类
 */
public class OpenServiceCityBean extends BaseBean {

    /**
     * 省份ID
     */
    public int provinceId;

    /**
     * 省份名称
     */
    public String provinceName;

    /**
     * 城市ID
     */
    public int cityId;

    /**
     * 城市名称
     */
    public String cityName;
}
