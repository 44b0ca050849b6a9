/*
 * Module record held in public fields with no accessors; it extends BaseListBean parameterized
 * with its own type.
 */
package com.ralbetra.efficacy.bean;

import com.ralbetra.efficacy.bean.base.BaseListBean;

public class EffHomeBean extends BaseListBean<EffHomeBean> {

    public String moduleId;
    public String moduleIndex;
    public String moduleName;
    public String moduleDescription;
    public String moduleStatus;
    public int backlogNumber;
    public String url;
    public int type;
}
