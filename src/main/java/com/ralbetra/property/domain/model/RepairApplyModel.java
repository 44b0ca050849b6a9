/*
 * Public-field holder for one repair request whose identity rests only on id: equals and hashCode
 * ignore every other field, so two instances with the same id count as one in sets and maps.
 */
package com.ralbetra.property.domain.model;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

public class RepairApplyModel extends BaseBean {

    public String create_date;

    public String task_status;

    public String finish_task_describe;

    public String id;

    public String update_name;

    public String urgent;

    public String task_name;

    public String market_id;

    public String finish_img_url;

    public String create_name;

    public String market_name;

    public String assign_user_id;

    public String create_user_id;

    public String update_date;

    public String task_describe;

    public String assign_user_name;

    public String position_describe;

    public String img_url;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepairApplyModel)) return false;

        RepairApplyModel that = (RepairApplyModel) o;

        // Calls id.equals, so this object's id must be non-null; a null id on the other object
        // just yields false.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Nested holder for a single code string.
     */
    public static class RepairAssignResult extends BaseBean{

        public String code;
    }
}
