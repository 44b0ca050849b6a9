package com.ralbetra.newdevelop.bean;

import com.ralbetra.newdevelop.bean.base.BaseDevBean;

import java.io.Serializable;

/**
 * 新开发提交日报
 */

public class ReportCommitBean extends BaseDevBean<ReportCommitBean> implements Serializable {
}
