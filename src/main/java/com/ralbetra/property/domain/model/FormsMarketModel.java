/*
 * Public-field holder for one market's id and name with its total, finished and unfinished task
 * counts.
 */
package com.ralbetra.property.domain.model;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

public class FormsMarketModel extends BaseBean {
    public String market_id;
    public String market_name;
    public int taskCount;
    public int taskFinish;
    public int taskUnFinish;
}
