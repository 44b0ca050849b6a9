package com.calvonor.middlelib.frame.application.bean;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

/**
 * 启动配置的Bean
 */
public class LaunchConfigDataBean extends BaseBean {

    /**
     * sdk控制
     */
    public int sdkControl;

    /**
     * So 控制
     */
    public int soControl;

    /**
     * Td 控制
     */
    public int tdControl;

    /**
     * 版本控制
     */
    public int versionControl;
}
